/*
 * Presenter for the profile screen. It loads the user's account once, keeps the result, and binds
 * it to the fragment whenever visibility changes. Loading and name randomizing both go through
 * subscribeWithErrorHandler with small action classes; on success the result reaches showProfile,
 * and a failed account load reaches showError. showProfile and showError both call onRefreshDone,
 * which lets the fragment's refresh animation return to idle.
 */
package ru.belnorex.screens.home2;

import java.util.Locale;

import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.UserProfile;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

import rx.Subscription;

public class ProfilePresenter extends ObservablePresenter<ProfileFragment> {

    private AuthRepository repository;
    private ScreenNavigator router;
    /**
     * Cached result of fetchAccount or randomizeName. It is null until the first success, and that
     * decides whether a visibility change binds or loads.
     */
    private UserProfile profile;
    /**
     * Tracks only the account load, so a visibility change starts a new load only when
     * isUnsubscribed reports this one finished.
     */
    private Subscription loadSubscription;

    public ProfilePresenter(SchedulerProvider schedulerProvider,
                            Analytics analytics,
                            AuthRepository repository,
                            ScreenNavigator router,
                            ErrorHandler errorHandler) {

        super(schedulerProvider, analytics, errorHandler);

        this.repository = repository;
        this.router = router;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Runs on every visibility change, whether visible is true or false.
        applyProfile();
    }

    private void applyProfile() {
        if (profile != null) {
            getView().bindProfile(profile);
            getView().onRefreshDone();
        } else if (isUnsubscribed(loadSubscription)) {
            loadProfile();
        }
    }

    private void loadProfile() {
        loadSubscription =
                subscribeWithErrorHandler(repository.fetchAccount(), ProfileSuccessAction.create(this), ProfileErrorAction.create(this));
    }

    void randomizeName() {
        // Disables the refresh button first; the fragment re-enables it after onRefreshDone, at
        // the next animation repeat.
        getView().disableRefreshClick();
        // On success, NewNameAction passes the returned profile to showProfile, which replaces the
        // cached one.
        subscribeWithErrorHandler(repository.randomizeName(), NewNameAction.create(this), ErrorConsumer.create(this));
    }

    void showProfile(UserProfile profile) {
        // Cached before binding, so the next visibility change rebinds this profile instead of
        // loading again.
        this.profile = profile;
        getView().bindProfile(this.profile);
        getView().onRefreshDone();
    }

    void showError(Throwable error) {
        // On failure the cached profile stays as it was; only the refresh state moves on, so the
        // button can leave its progress state.
        getView().onRefreshDone();
    }

    public void onLanguageClick() {
        this.router.openLanguage();
    }

    public Locale getLocale() {
        // The fragment handles a null result by falling back to the default locale.
        return repository.getLocale();
    }
}
