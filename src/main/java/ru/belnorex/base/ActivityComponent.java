package ru.belnorex.base;

/**
 * Per-screen injector; kept in the RetainFragment across configuration changes.
 */
public interface ActivityComponent<V> {

    void inject(V view);
}
