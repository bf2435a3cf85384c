/*
 * Dagger factory that builds a new CacheInterceptor on every get(), resolving the registry and
 * matcher providers at that moment. The asserts reject null providers only when assertions are
 * enabled.
 */
package ru.belnorex.modules.network.cache2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheInterceptorProvider implements Factory<CacheInterceptor> {

    private final Provider<CacheRegistry> registry;
    private final Provider<EndpointMatcher> matcher;

    public CacheInterceptorProvider(Provider<CacheRegistry> registry, Provider<EndpointMatcher> matcher) {
        assert registry != null;
        this.registry = registry;
        assert matcher != null;
        this.matcher = matcher;
    }

    @Override
    public CacheInterceptor get() {
        return new CacheInterceptor(registry.get(), matcher.get());
    }

    public static Factory<CacheInterceptor> create(Provider<CacheRegistry> registry,
                                                   Provider<EndpointMatcher> matcher) {
        // Wraps the two providers without resolving them; resolution waits until get().
        return new CacheInterceptorProvider(registry, matcher);
    }
}
