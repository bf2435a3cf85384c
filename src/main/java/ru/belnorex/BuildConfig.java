package ru.belnorex;

/**
 * Stands for the class the Android Gradle build generates for this namespace; only the members
 * the code reads are here.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
