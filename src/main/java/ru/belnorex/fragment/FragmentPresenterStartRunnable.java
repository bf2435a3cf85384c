/*
 * Second task that BaseFragment posts from onActivityCreated. It runs after FragmentStartRunnable
 * has injected and bound the presenter, then triggers the presenter's onStart.
 */
package ru.belnorex.fragment;

final class FragmentPresenterStartRunnable implements Runnable {

    private final BaseFragment fragment;

    private FragmentPresenterStartRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BaseFragment fragment) {
        return new FragmentPresenterStartRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.notifyPresenterStart();
    }
}
