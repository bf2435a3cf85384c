/*
 * Dagger factory, kept as a one-constant enum. Each get() builds a fresh
 * ResponseTypeAdapterFactory, so no instance is shared between requests for it.
 */
package ru.belnorex.modules.network.parse;

import dagger.internal.Factory;

public enum ResponseFactoryProvider implements Factory<ResponseTypeAdapterFactory> {
    INSTANCE;

    @Override
    public ResponseTypeAdapterFactory get() {
        return newFactory();
    }

    public ResponseTypeAdapterFactory newFactory() {
        return new ResponseTypeAdapterFactory();
    }

    public static Factory<ResponseTypeAdapterFactory> getInstance() {
        return INSTANCE;
    }
}
