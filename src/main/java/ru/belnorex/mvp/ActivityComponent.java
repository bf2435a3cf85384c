package ru.belnorex.mvp;

/**
 * Per-screen injector; kept in the RetainFragment across configuration changes.
 */
public interface ActivityComponent<V> {

    void inject(V view);
}
