/*
 * Sets LanguageActivityView's presenter field from the given provider; with the memoized provider
 * the component passes, every injected view gets the same presenter. A null view is rejected with
 * NullPointerException before any field is touched.
 */
package ru.belnorex.screens.language;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LanguageActivityViewMembersInjector implements MembersInjector<LanguageActivityView>
{
	private final Provider<LanguagePresenter> presenterProvider;

	public LanguageActivityViewMembersInjector(Provider<LanguagePresenter> presenterProvider)
	{
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<LanguageActivityView> create(Provider<LanguagePresenter> presenterProvider)
	{
		return new LanguageActivityViewMembersInjector(presenterProvider);
	}

	@Override public void injectMembers(LanguageActivityView instance)
	{
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
