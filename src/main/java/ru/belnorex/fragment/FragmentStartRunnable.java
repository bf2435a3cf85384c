/*
 * First task that BaseFragment posts from onActivityCreated. When the queue reaches it, it runs
 * the deferred presenter setup in onStartPresenter.
 */
package ru.belnorex.fragment;

final class FragmentStartRunnable implements Runnable {

    private final BaseFragment fragment;

    private FragmentStartRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BaseFragment fragment) {
        return new FragmentStartRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onStartPresenter();
    }
}
