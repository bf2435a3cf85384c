/*
 * Dagger factory creating a new CacheRegistry from the namespace string on each get(). The assert
 * rejects a null provider only when assertions are enabled.
 */
package ru.belnorex.modules.network.cache2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheRegistryProvider implements Factory<CacheRegistry> {

    private final Provider<String> namespace;

    public CacheRegistryProvider(Provider<String> namespace) {
        assert namespace != null;
        this.namespace = namespace;
    }

    @Override
    public CacheRegistry get() {
        return new CacheRegistry(namespace.get());
    }

    public static Factory<CacheRegistry> create(Provider<String> namespace) {
        return new CacheRegistryProvider(namespace);
    }
}
