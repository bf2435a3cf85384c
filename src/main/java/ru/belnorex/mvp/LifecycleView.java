package ru.belnorex.mvp;

/**
 * A view that names its screen for the "screenview" analytics event.
 */
public interface LifecycleView {

    String getScreenName();
}
