/*
 * Profile screen fragment. It shows the user's avatar, name and language code, two tabs that
 * switch a pager between favorites and subscriptions, and a refresh button that asks for a new
 * random name. The inflated root and the pager are kept in fields, so the views are set up only
 * once even when the fragment's view is recreated. The presenter is injected through the component
 * from createComponent. The fragment calls the presenter for language navigation, name randomizing
 * and the locale; the presenter calls back bindProfile, disableRefreshClick and onRefreshDone.
 * During a refresh, refreshState is 2 while the progress animation loops and 3 once a result or
 * error arrives; the idle animation then plays on the next loop repeat.
 */
package ru.belnorex.screens.home2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Locale;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.fragment.BaseFragment;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.UserProfile;
import ru.belnorex.screens.utils.ImageLoader;

public class ProfileFragment extends BaseFragment {

    /**
     * Package-private so ProfileMembersInjector can assign it; it is null until injection runs.
     */
    ProfilePresenter presenter;

    private ImageView avatarView;
    private TextView nameView;
    private TextView languageView;
    private TextView favoritesButton;
    private TextView subscribesButton;
    private ViewPager viewPager;
    private int selectedColor;
    private int unselectedColor;
    private ImageLoader imageLoader;
    private LottieAnimationView refreshView;
    /**
     * 0 at start, 2 after a refresh tap, 3 once the presenter reports the refresh done; only 3
     * triggers the switch back to idle.
     */
    private int refreshState = 0;
    private View rootView;

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public String getScreenName() {
        return "Profile";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ActivityComponent createComponent() {
        // build requires both appComponent and fragmentModule and throws IllegalStateException if
        // either is missing.
        return DaggerProfileComponent.builder()
                .appComponent(getAppComponent())
                .fragmentModule(createFragmentModule())
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is inflated once and returned again on later calls, so the same view tree is
        // reused when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profile_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // viewPager doubles as a done-once flag: because rootView is reused, onViewCreated can see
        // the same views again and must not add the listeners and adapter a second time.
        if (viewPager == null) {
            selectedColor = ContextCompat.getColor(view.getContext(), R.color.colorPrimary);
            unselectedColor = ContextCompat.getColor(view.getContext(), R.color.profile_tab_color);
            imageLoader = new ImageLoader().setContext(view.getContext());
            avatarView = (ImageView) view.findViewById(R.id.fragment_profile_avatar);
            nameView = (TextView) view.findViewById(R.id.fragment_profile_name);
            languageView = (TextView) view.findViewById(R.id.fragment_profile_language_text_view);
            languageView.setOnClickListener(LanguageClickListener.create(this));
            favoritesButton = (TextView) view.findViewById(R.id.fragment_profile_favorite_btn);
            subscribesButton = (TextView) view.findViewById(R.id.fragment_profile_subscribes_btn);
            favoritesButton.setOnClickListener(FavoritesClickListener.create(this));
            subscribesButton.setOnClickListener(SubscribesClickListener.create(this));
            refreshView = (LottieAnimationView) view.findViewById(R.id.fragment_profile_refresh_name);
            // The progress animation loops, so onAnimationRepeat fires at the end of each cycle;
            // the switch to idle waits for that point instead of cutting the progress animation
            // off partway.
            refreshView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (refreshState == 3) {
                        // Re-enables the clicks that disableRefreshClick disabled when the refresh
                        // started.
                        refreshView.setClickable(true);
                        // loop(false) with progress 0 plays the idle animation once from its
                        // start.
                        refreshView.setAnimation("anim/new_name_idle.json");
                        refreshView.loop(false);
                        refreshView.setProgress(0);
                        refreshView.playAnimation();
                    }
                }
            });
            refreshView.setOnClickListener(RefreshClickListener.create(this));
            viewPager = (ViewPager) view.findViewById(R.id.fragment_profile_view_pager);
            // Uses the child fragment manager, so the pager's pages belong to this fragment.
            ProfilePagerAdapter adapter = new ProfilePagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            // Colors the tabs before any page event arrives; the pager starts on page 0.
            selectTab(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes and tab taps both end here, so the tab colors follow the page however
                    // it changed.
                    selectTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    void onLanguageClick(View v) {
        presenter.onLanguageClick();
    }

    /**
     * A tab tap only moves the pager; onPageSelected then recolors the tabs.
     */
    void onFavoritesClick(View v) {
        selectPage(0);
    }

    void onSubscribesClick(View v) {
        selectPage(1);
    }

    /**
     * The state is set to 2 before loading starts, so a result that arrives during
     * randomizeName can still move it to 3.
     */
    void onRefreshClick(View v) {
        refreshState = 2;
        presenter.randomizeName();
        // The progress animation starts after the request and loops until refreshState reaches 3.
        refreshView.setAnimation("anim/new_name_progress.json");
        refreshView.loop(true);
        refreshView.setProgress(0);
        refreshView.playAnimation();
    }

    public void bindProfile(UserProfile profile) {

        imageLoader
                .setUrl(profile.getUserAvatar())
                .setPlaceholder(R.drawable.ic_placeholder_square)
                .setError(R.drawable.ic_placeholder_square)
                .into(avatarView);

        // A null or empty name falls back to the default-name string.
        nameView.setText(TextUtils.isEmpty(profile.getUserName()) ? getResources().getString(R.string.settings_user_default_name) : profile.getUserName());
        // The language code is rebuilt from the presenter's locale on every bind, so a language
        // change made since the last bind is shown.
        languageView.setText(getLanguageCode());
    }

    private void setTabSelected(TextView v, boolean selected) {
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is the left
        // drawable. The layout must set it, or this line fails on null.
        v.getCompoundDrawables()[0].setColorFilter(selected ? selectedColor : unselectedColor, PorterDuff.Mode.MULTIPLY);
        v.setTextColor(selected ? selectedColor : unselectedColor);
    }

    private void selectTab(int position) {
        // Position 0 highlights favorites and 1 highlights subscriptions; any other position
        // clears both.
        setTabSelected(favoritesButton, position == 0);
        setTabSelected(subscribesButton, position == 1);
    }

    private void selectPage(int position) {
        // true asks the pager for a smooth scroll to the page.
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Falls back to the device default locale when the presenter returns null. For example, a
     * locale with language "en" gives "EN". Locale.ROOT keeps the uppercasing independent of the
     * current locale.
     */
    private String getLanguageCode() {
        Locale locale = presenter.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage().toUpperCase(Locale.ROOT);
    }

    /**
     * Called by the presenter at the start of randomizeName, so further taps are ignored while a
     * request runs.
     */
    public void disableRefreshClick() {
        refreshView.setClickable(false);
    }

    /**
     * Only records the state; the idle animation and the re-enabled click come at the next loop
     * repeat.
     */
    public void onRefreshDone() {
        refreshState = 3;
    }
}
