/*
 * Dagger factory that supplies an ActivityProvider by calling FragmentModule.providePresenter on
 * every get. Without a scope around this factory, each request therefore gets a new provider.
 */
package ru.belnorex.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.belnorex.base.ActivityProvider;

public final class FragmentModule_ProvidePresenterFactory implements Factory<ActivityProvider> {

    private final FragmentModule module;

    public FragmentModule_ProvidePresenterFactory(FragmentModule module) {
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

    public static Factory<ActivityProvider> create(FragmentModule module) {
        return new FragmentModule_ProvidePresenterFactory(module);
    }
}
