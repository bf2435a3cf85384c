/*
 * Injector that fills a ProfileFragment's presenter field from a provider. The component passes
 * its cached presenter provider, so each injected fragment gets whatever that provider returns.
 */
package ru.belnorex.screens.home2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileMembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<ProfilePresenter> presenterProvider;

    public ProfileMembersInjector(Provider<ProfilePresenter> presenterProvider) {
        // Checked only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProfileFragment> create(Provider<ProfilePresenter> presenterProvider) {
        return new ProfileMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        // A null fragment is rejected with an explicit message before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
