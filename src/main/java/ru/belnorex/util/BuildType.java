/*
 * Tells whether the app was built with the release build type by comparing the generated build
 * constant.
 */
package ru.belnorex.util;

import ru.belnorex.BuildConfig;

public class BuildType {

    public static boolean isRelease() {
        return BuildConfig.BUILD_TYPE.equals("release");
    }

}
