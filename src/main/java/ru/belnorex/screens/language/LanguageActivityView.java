/*
 * Activity that lists the available languages and switches the app's locale. onCreate sets up a
 * RecyclerView with LanguageAdapter and wires the close button and the background to finish the
 * screen. The presenter, injected through the component from createComponent, pushes the list back
 * through showLanguages. Choosing a row calls changeLanguage, which stores the locale, applies it
 * to the process and the resources, and then restarts the app from its launch activity.
 */
package ru.belnorex.screens.language;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.belnorex.R;
import ru.belnorex.app.App;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.activity.MvpActivity;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.LanguageItem;

public class LanguageActivityView extends MvpActivity
{
	@Inject LanguagePresenter presenter;
	private LanguageAdapter adapter;

	public static void start(Context context)
	{
		context.startActivity(new Intent(context, LanguageActivityView.class));
	}

	@Override protected int getLayoutId()
	{
		return R.layout.activity_language_layout;
	}

	@Override public String getScreenName()
	{
		return "Language settings";
	}

	@Override public ObservablePresenter getPresenter()
	{
		return presenter;
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// showLanguages dereferences adapter, so it works only after onCreate has created it here.
		adapter = new LanguageAdapter();
		adapter.setLocaleListener(LanguageSelectAction.create(this));
		RecyclerView view = ((RecyclerView) findViewById(R.id.activity_language_recycler_view));
		view.setLayoutManager(new LinearLayoutManager(this));
		view.setAdapter(adapter);
		findViewById(R.id.activity_language_close_btn).setOnClickListener(CloseClickListener.create(this));
		findViewById(R.id.activity_language_background).setOnClickListener(BackgroundClickListener.create(this));
	}

	@Override public ActivityComponent createComponent()
	{
		return DaggerLanguageComponent.builder()
				.appComponent(getAppComponent())
				.screenModule(createScreenModule())
				.build();
	}

	void onCloseClick(View view)
	{
		finish();
	}

	void onBackgroundClick(View view)
	{
		finish();
	}

	public void showLanguages(List<LanguageItem> languages)
	{
		adapter.setLanguages(languages);
	}

	/**
	 * The locale is saved first so that loadLanguages can read it from the store after the
	 * restart. Locale.setDefault, App.initLocale and updateConfiguration then apply it to this
	 * process before the relaunch.
	 */
	void changeLanguage(Locale locale)
	{
		presenter.saveLocale(locale);
		Locale.setDefault(locale);
		App.initLocale(this);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);
		// Restart from the launcher activity so every screen picks up the new locale
		Intent intent = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		// finishAffinity closes this activity and those below it in the same task, so screens
		// built with the old configuration do not stay on the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finishAffinity();
	}
}
