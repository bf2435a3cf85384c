/*
 * Singleton Dagger factory; each get() returns a new EndpointMatcher, which holds no state.
 */
package ru.belnorex.modules.network.cache2;

import dagger.internal.Factory;

public enum EndpointMatcherProvider implements Factory<EndpointMatcher> {

    INSTANCE;

    @Override
    public EndpointMatcher get() {
        return new EndpointMatcher();
    }

    public static Factory<EndpointMatcher> create() {
        return INSTANCE;
    }
}
