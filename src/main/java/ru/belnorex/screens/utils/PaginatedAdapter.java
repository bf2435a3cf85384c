/*
 * RecyclerView adapter base that adds one footer row after the data rows and asks a
 * LoadMoreListener for the next page as the user nears the end. Subclasses supply the data rows.
 * Depending on LoadState, the footer shows a progress bar, a tappable title or nothing. The
 * loadPending flag gates loading: it is set after each request and cleared only by
 * setLoadState(READY), so each page is requested once. A tap on the footer's title reaches retry
 * through FooterClickListener and AdapterLoadMoreListener.
 */
package ru.belnorex.screens.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.belnorex.R;

public abstract class PaginatedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

  private LoadState loadState = LoadState.READY;
  /**
   * Starts true, so no load is requested until the first setLoadState(READY).
   */
  private boolean loadPending = true;
  private LoadMoreListener loadMoreListener;
  /**
   * Null until the adapter is attached to a RecyclerView, and until then maybeLoadMore never
   * fires.
   */
  private LinearLayoutManager layoutManager;

  protected int getDataItemViewType(final int pos) {
    return 0;
  }

  protected int getFooterPosition() {
    // The footer is always the last row.
    return this.getItemCount() - 1;
  }

  abstract protected int getDataCount();

  abstract protected VH createItemViewHolder(ViewGroup parent, int viewType);

  abstract protected void bindItem(VH holder, int position);

  // 2002 is the view type of the footer row
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Item view types from getDataItemViewType must not be 2002, or the row would get a footer
    // holder.
    return viewType == 2002 ?
            FooterViewHolder.create(parent, AdapterLoadMoreListener.create(this)) :
            createItemViewHolder(parent, viewType);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (position == getFooterPosition()) {
      ((FooterViewHolder) holder).setState(loadState);
    } else {
      bindItem((VH) holder, position);
    }
  }

  @Override
  public final int getItemViewType(int position) {
    return position == getFooterPosition() ?
            2002 : getDataItemViewType(position);
  }

  @Override
  public final int getItemCount() {
    // With no data the footer is hidden too: a data count of 0 gives 0 rows, and 3 gives 4.
    if (getDataCount() == 0) {
      return 0;
    }
    return getDataCount() + 1;
  }

  public LoadState getLoadState() {
    return loadState;
  }

  public void setLoadState(LoadState loadState) {
    this.loadState = loadState;
    // COMPLETE and ERROR keep loading blocked; only READY allows the next request.
    this.loadPending = loadState != LoadState.READY;
    notifyItemChanged(getFooterPosition());
    maybeLoadMore();
  }

  public void setLoadMoreListener(LoadMoreListener listener) {
    this.loadMoreListener = listener;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // The layout manager must be a LinearLayoutManager or a subclass such as GridLayoutManager, or
    // this cast throws.
    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    configureGridSpan(layoutManager);
    attachScrollListener(recyclerView, layoutManager);
  }

  private void attachScrollListener(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    // Each attach adds another scroll listener, and every scroll re-checks whether to load.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        maybeLoadMore();
      }
    });
  }

  private void configureGridSpan(LinearLayoutManager layoutManager) {
    if (layoutManager instanceof GridLayoutManager) {
      final GridLayoutManager grid = (GridLayoutManager) layoutManager;
      final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
      grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int pos) {
          // The footer takes its span size from grid.getSpanCount(); other positions keep the earlier
          // lookup's answer.
          return pos == getFooterPosition() ? grid.getSpanCount() : old.getSpanSize(pos);
        }
      });
    }
  }

  /**
   * Tapping the footer comes here. READY brings the progress bar back before the listener is
   * called; the listener is called here only if setLoadState has not already asked it.
   */
  final void retry() {
    setLoadState(LoadState.READY);
    if (!loadPending && loadMoreListener != null) loadMoreListener.loadMore();
    loadPending = true;
  }

  private void maybeLoadMore() {
    // Fires when 10 or fewer rows remain past the last visible one. With 50 data rows plus the
    // footer (51) and last visible position 41, 51 - 41 = 10 triggers a load.
    if (loadMoreListener != null && !loadPending && layoutManager != null && layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition() <= 10) {
      // Trigger the loader callback
      loadMoreListener.loadMore();
      // Marks a request as in flight, so further scrolls don't repeat it until
      // setLoadState(READY).
      loadPending = true;
    }
  }

  public enum LoadState {READY, COMPLETE, ERROR}

  public interface LoadMoreListener {

    void loadMore();
  }

  private static class FooterViewHolder extends RecyclerView.ViewHolder {

    private View progressBar;
    private TextView titleView;

    public static FooterViewHolder create(ViewGroup parent, LoadMoreListener listener) {
      return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_recyler_layout, parent, false), listener);
    }

    public FooterViewHolder(View itemView, LoadMoreListener listener) {
      super(itemView);
      progressBar = itemView.findViewById(R.id.footer_progress_bar);
      titleView = (TextView) itemView.findViewById(R.id.footer_title);
      // Clicks on the title go through FooterClickListener to the listener, which here calls
      // retry.
      titleView.setOnClickListener(FooterClickListener.create(listener));
    }

    public void setState(LoadState state) {
      // ERROR shows the title to tap, READY shows the progress bar, and COMPLETE shows neither.
      switch (state) {
        case ERROR:
          progressBar.setVisibility(View.INVISIBLE);
          titleView.setVisibility(View.VISIBLE);
          break;
        case READY:
          progressBar.setVisibility(View.VISIBLE);
          titleView.setVisibility(View.INVISIBLE);
          break;
        case COMPLETE:
          progressBar.setVisibility(View.INVISIBLE);
          titleView.setVisibility(View.INVISIBLE);
          break;
      }
    }
  }
}
