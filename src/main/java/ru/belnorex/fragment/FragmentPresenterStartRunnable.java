package ru.belnorex.fragment;

/**
 * Posted after FragmentStartRunnable, so it starts a presenter that is already bound.
 */
final class FragmentRefreshRunnable implements Runnable {

    private final BaseFragment fragment;

    private FragmentRefreshRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BaseFragment fragment) {
        return new FragmentRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onStopPresenter();
    }
}
