/*
 * Hosts a tabbed ViewPager of feed pages whose tab titles come from the presenter's category list.
 * The component built in createComponent() injects the presenter, onCreate makes the pager
 * adapter, and the view lifecycle inflates the layout and links the tabs once. The presenter
 * pushes categories through setFeeds(), and scrollToTop() reports the current page back to it.
 */
package ru.belnorex.screens.feed.host;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.fragment.BaseFragment;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.CategoryItem;

public class FeedHostFragment extends BaseFragment {
    /**
     * Package-private so FeedHostFragmentMembersInjector can assign it. It stays null until
     * injection.
     */
    FeedPresenter presenter;
    private ViewPager viewPager;
    private View rootView;
    private FeedPagerAdapter pagerAdapter;

    @Override
    public String getScreenName() {
        return "Host feed fragment";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ActivityComponent createComponent() {
        return DaggerFeedComponent.builder()
                .setAppComponent(getAppComponent())
                .setFragmentModule(createFragmentModule())
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made once per fragment instance, before any view exists. It outlives view
        // recreation, so setFeeds() works as soon as onCreate has run.
        pagerAdapter = new FeedPagerAdapter(getChildFragmentManager(), getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached and returned again when the view is recreated, so the pager
        // keeps its state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_feed_host_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard means the tabs are linked and the adapter attached only on the first
        // onViewCreated for the cached root.
        if (viewPager == null) {
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.fragment_feed_host_tabs);
            viewPager = (ViewPager) view.findViewById(R.id.fragment_feed_host_view_pager);
            tabLayout.setupWithViewPager(viewPager, true);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Requires onCreate to have run, otherwise pagerAdapter is null.
     */
    public void setFeeds(List<CategoryItem> feeds) {
        pagerAdapter.setFeeds(feeds);
    }

    public void scrollToTop() {
        // Before the view exists this does nothing. Afterwards the current page index goes to the
        // presenter, which maps it to a category id.
        if (viewPager != null) {
            presenter.selectPage(viewPager.getCurrentItem());
        }
    }
}
