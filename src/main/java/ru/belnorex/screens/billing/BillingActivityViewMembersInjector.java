/*
 * Injects BillingActivityView by setting its presenter field from the given provider; with the
 * component's cached provider, every injection receives the same presenter.
 */
package ru.belnorex.screens.billing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingActivityViewMembersInjector implements MembersInjector<BillingActivityView> {
    private final Provider<BillingPresenter> presenterProvider;

    public BillingActivityViewMembersInjector(Provider<BillingPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider fails later,
        // in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BillingActivityView> create(Provider<BillingPresenter> presenterProvider) {
        return new BillingActivityViewMembersInjector(presenterProvider);
    }

    @Override public void injectMembers(BillingActivityView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
