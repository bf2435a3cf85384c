/*
 * Runs the category search screen: a search field above a category grid and a paged channel list,
 * with only one of the two visible at a time. onCreate builds both adapters and routes their
 * clicks through small action objects back into this fragment, which forwards them to the injected
 * SearchPresenter. onViewCreated looks up views and attaches the adapters once. The presenter then
 * drives the screen through the public methods: showItems and showChannelItems swap the visible
 * list, the load-state methods set the channel list's paging state, and searchTextEvents exposes
 * typed text as an Observable.
 */
package ru.belnorex.screens.category.presenter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.fragment.PlaceholderFragment;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.category.detail.DetailCategoryAdapter;
import ru.belnorex.screens.channel.dialog.SuggestPersonDialog;
import ru.belnorex.screens.utils.PaginatedAdapter;

import rx.Observable;

public class CategoryFragment extends PlaceholderFragment {

    /**
     * Filled through DaggerCategoryComponent's members injector; it is package-private so that
     * injector can set it.
     */
    SearchPresenter presenter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private EditText searchInput;
    private View clearButton;

    private CategoryAdapter categoryAdapter;
    private ChannelAdapter channelAdapter;
    private RecyclerView categoryRecycler;
    private RecyclerView channelRecycler;

    /**
     * Cached so that onCreateView hands back the same inflated hierarchy after the fragment's view
     * is torn down, instead of inflating again.
     */
    private View rootView;

    @Override
    public String getScreenName() {
        return "Search category";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ActivityComponent createComponent() {
        // Each call builds a fresh component from the app component and this fragment's module;
        // the error-handler module falls back to its default.
        return DaggerCategoryComponent.builder()
                .appComponent(getAppComponent())
                .fragmentModule(createFragmentModule())
                .build();
    }

    @Override
    public int getPlaceholderViewId() {
        return R.id.fragment_search_category_placeholder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters are created here rather than with the view, so they outlive view recreation
        // and the cached rootView keeps using the same instances.
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setItemClickAction(ItemSelectAction.create(this));
        categoryAdapter.setHeaderClickAction(SuggestChannelAction.create(this));

        channelAdapter = new ChannelAdapter();
        channelAdapter.setHeaderClickAction(SuggestSearchedAction.create(this));
        // Subscription toggles go to toggleSubscription. Channel clicks go to onChannelClick.
        channelAdapter.setChannelClickAction(new DetailCategoryAdapter.ChannelActionListener() {
            @Override
            public void onSubscriptionToggle(ChannelItem item) {
                CategoryFragment.this.presenter.toggleSubscription(item);
            }

            @Override
            public void onChannelClick(ChannelItem item) {
                CategoryFragment.this.presenter.onChannelClick(item);
            }
        });
        channelAdapter.setLoadMoreListener(RetryAction.create(this));
    }

    void onItemClick(CategoryItem item) {
        presenter.onItemClick(item);
    }

    void suggestChannel() {
        SuggestPersonDialog.show(getActivity(), SuggestNameAction.create(this), "");
    }

    /**
     * onChannelQuery, onPersonQuery and onNameEntered all pass the text unchanged to
     * presenter.sendPersonName.
     */
    void onChannelQuery(String query) {
        presenter.sendPersonName(query);
    }

    void onPersonQuery(String query) {
        presenter.sendPersonName(query);
    }

    void suggestSearchedChannel() {
        // Prefills the suggest dialog with the current search text, or passes null when the input
        // is not set up yet. suggestChannel passes an empty string instead.
        SuggestPersonDialog.show(getActivity(), QueryAction.create(this), searchInput == null ? null : searchInput.getText().toString());
    }

    void loadMoreResults() {
        // Load-more requests from the channel list reach the presenter as a retry.
        presenter.retry();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only once, with attachToRoot false so the fragment machinery attaches
        // the view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_category_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // swipeRefreshLayout acts as a one-time setup flag. When the cached rootView is returned
        // again, the lookups and listener wiring below are not repeated.
        if (swipeRefreshLayout == null) {
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_search_category_swipe_refresh);
            swipeRefreshLayout.setOnRefreshListener(RefreshAction.create(this));

            searchInput = (EditText) view.findViewById(R.id.fragment_search_category_input);
            clearButton = view.findViewById(R.id.fragment_search_category_clear_btn);

            TextView headerTitle = (TextView) view.findViewById(R.id.fragment_search_category_header_title);
            String text = headerTitle.getText().toString();
            Spannable spannable = new SpannableString(text);
            // Only the first line of the header title is colored, from index 0 up to the first
            // newline. The title text must contain '\n', because indexOf returns -1 otherwise and
            // setSpan throws on that end value.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)), 0, text.indexOf('\n'),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            headerTitle.setText(spannable);

            placeholderView.setOnButtonClicked(SuggestTypedAction.create(this));

            categoryRecycler = (RecyclerView) view.findViewById(R.id.fragment_search_category_recycler);
            channelRecycler = (RecyclerView) view.findViewById(R.id.fragment_search_category_recycler_channels);

            // Categories use a two-column grid and channels use a vertical list.
            RecyclerView.LayoutManager categoryLayoutManager = new GridLayoutManager(getActivity(), 2);
            RecyclerView.LayoutManager channelLayoutManager = new LinearLayoutManager(getActivity());

            channelRecycler.setLayoutManager(channelLayoutManager);
            channelRecycler.setAdapter(channelAdapter);

            categoryRecycler.setLayoutManager(categoryLayoutManager);
            categoryRecycler.setAdapter(categoryAdapter);

            clearButton.setOnClickListener(ClickAction.create(this));
            searchInput.setOnEditorActionListener(EditorActionListener.getInstance());
        }
    }

    void reloadSearch() {
        presenter.reloadSearch();
    }

    void onNameEntered(String name) {
        presenter.sendPersonName(name);
    }

    void suggestTypedChannel() {
        // Unlike suggestSearchedChannel there is no null check, so this relies on onViewCreated
        // having set searchInput.
        SuggestPersonDialog.show(getActivity(), SearchTextAction.create(this), searchInput.getText().toString());
    }

    void onClearClick(View view) {
        clearSearchInput();
    }

    /**
     * Returns true only for the keyboard's search action id. The view and key event are ignored,
     * so an Enter key arriving with another action id returns false.
     */
    static boolean isSearchAction(TextView view, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEARCH;
    }

    /**
     * These three methods change paging state only on the channel list; the category grid has no
     * paging.
     */
    public void showReady() {
        channelAdapter.setLoadState(PaginatedAdapter.LoadState.READY);
    }

    public void showComplete() {
        channelAdapter.setLoadState(PaginatedAdapter.LoadState.COMPLETE);
    }

    public void showLoadError() {
        channelAdapter.setLoadState(PaginatedAdapter.LoadState.ERROR);
    }


    /**
     * Ends the pull-to-refresh spinner; StopRefreshAction calls this.
     */
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each show method hides the other list, so whichever was called last decides what the user
     * sees.
     */
    public void showItems(List<CategoryItem> items) {
        showRecycler(true);
        categoryAdapter.setItems(items);
    }

    public void showChannelItems(DataList<ChannelItem> items) {
        showRecycler(false);
        channelAdapter.setItems(items);
    }

    /**
     * Wraps searchInput, so it must be called after onViewCreated has looked up the input.
     */
    public Observable<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent> searchTextEvents() {
        return com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(searchInput);
    }

    private void showRecycler(boolean showCategory) {
        if (showCategory) {
            categoryRecycler.setVisibility(View.VISIBLE);
            channelRecycler.setVisibility(View.GONE);
        } else {
            categoryRecycler.setVisibility(View.GONE);
            channelRecycler.setVisibility(View.VISIBLE);
        }
    }

    public void setClearButtonVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so hiding it does not
        // shift the input.
        clearButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * listPosition is an adapter position, and the channel list has a header at position 0, so the
     * channel at list index i is at position i + 1.
     */
    public void refreshItem(int listPosition) {
        channelAdapter.notifyItemChanged(listPosition);
    }

    public void clearSearchInput() {
        // Setting empty text fires a text change, so subscribers to searchTextEvents also see the
        // cleared query.
        searchInput.setText("");
    }

}
