/*
 * Presenter for the language screen. It builds a fixed two-entry language list, marks the entry
 * matching the stored or default locale, and sends the list to the view on every visibility
 * change. saveLocale writes the chosen locale through the AuthRepository.
 */
package ru.belnorex.screens.language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.LanguageItem;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;

public class LanguagePresenter extends ObservablePresenter<LanguageActivityView>
{
	private AuthRepository localeStore;

	public LanguagePresenter(SchedulerProvider schedulers, Analytics analytics,
			AuthRepository localeStore, ErrorHandler errorHandler)
	{
		super(schedulers, analytics, errorHandler);
		this.localeStore = localeStore;
	}

	public void saveLocale(Locale locale)
	{
		localeStore.setLocale(locale);
	}

	@Override public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Reloads on every call, whether visible is true or false.
		loadLanguages();
	}

	private void loadLanguages()
	{
		List<LanguageItem> languages = new ArrayList<>();
		languages.add(new LanguageItem("Русский", new Locale("ru", "RU"), false));
		languages.add(new LanguageItem("English", Locale.US, false));

		Locale locale = localeStore.getLocale();
		if (locale == null)
		{
			locale = Locale.getDefault();
		}

		// Matching compares only the language code, so a stored en_GB still selects English. The
		// break keeps at most one row selected.
		for (int i = 0; i < languages.size(); i++)
		{
			if (languages.get(i).getLocale().getLanguage().equals(locale.getLanguage()))
			{
				languages.get(i).setSelected(true);
				break;
			}
		}

		getView().showLanguages(languages);
	}
}
