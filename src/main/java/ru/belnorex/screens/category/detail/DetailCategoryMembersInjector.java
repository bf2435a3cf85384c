/*
 * Injects the activity's single dependency: injectMembers pulls a presenter from the provider and
 * writes it into the activity's package-private field. The component caches that provider, so
 * repeated injections receive one presenter.
 */
package ru.belnorex.screens.category.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailCategoryMembersInjector implements MembersInjector<DetailCategoryActivityView> {
    private final Provider<DetailCategoryPresenter> presenterProvider;

    public DetailCategoryMembersInjector(Provider<DetailCategoryPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DetailCategoryActivityView> create(Provider<DetailCategoryPresenter> presenterProvider) {
        return new DetailCategoryMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DetailCategoryActivityView instance) {
        // A null activity is rejected with an explicit NullPointerException before the provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

}
