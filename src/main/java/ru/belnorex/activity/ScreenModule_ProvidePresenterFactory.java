/*
 * Dagger factory that supplies an ActivityProvider by calling ScreenModule.providePresenter on
 * every get. Without a scope around this factory, each request therefore gets a new provider.
 */
package ru.belnorex.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.belnorex.base.ActivityProvider;

public final class ScreenModule_ProvidePresenterFactory implements Factory<ActivityProvider> {

    private final ScreenModule module;

    public ScreenModule_ProvidePresenterFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ActivityProvider get() {
        return createPresenter();
    }

    public ActivityProvider createPresenter() {
        // If the module returns null, this fails at once with a NullPointerException carrying this
        // message, instead of injecting null.
        return Preconditions.checkNotNull(module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActivityProvider> create(ScreenModule module) {
        return new ScreenModule_ProvidePresenterFactory(module);
    }
}
