/*
 * Dagger factory that, on each get, takes a PrefsStorage from its provider and passes it to
 * RepositoryModule.provideSourceHolder; a null result throws through Preconditions.checkNotNull.
 */
package ru.belnorex.modules.feed.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.belnorex.modules.prefs.PrefsStorage;

public final class SourceHolderFactory implements Factory<SourceHolder> {
    private final RepositoryModule module;
    private final Provider<PrefsStorage> prefsStorageProvider;

    public SourceHolderFactory(RepositoryModule module, Provider<PrefsStorage> prefsStorageProvider) {
        assert module != null;
        this.module = module;
        assert prefsStorageProvider != null;
        this.prefsStorageProvider = prefsStorageProvider;
    }

    @Override
    public SourceHolder get() {
        return Preconditions.checkNotNull(this.module.provideSourceHolder(this.prefsStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor, whose null checks only fire when
     * assertions are enabled.
     */
    public static Factory<SourceHolder> create(RepositoryModule module, Provider<PrefsStorage> prefsStorageProvider) {
        return new SourceHolderFactory(module, prefsStorageProvider);
    }
}
