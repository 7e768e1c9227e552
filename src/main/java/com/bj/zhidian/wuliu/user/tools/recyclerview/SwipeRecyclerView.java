package com.bj.zhidian.wuliu.user.tools.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with pull-to-refresh and load-more.
 * <p>
 * A pull, or {@code setRefreshing(true)}, calls {@link OnLoadListener#onRefresh()}; scrolling to
 * the end of the list calls {@link OnLoadListener#onLoadMore()} while load-more is enabled, no
 * page is loading and the end was not reported with {@link #onNoMore(String)}. The caller marks
 * a page request with {@link #onLoadingMore()} and ends it with {@link #stopLoadingMore()} or
 * {@link #complete()}. While a page loads, or once there is no more, a footer row says so.
 */
public class SwipeRecyclerView extends FrameLayout {

    /** Callbacks for a refresh (first page) and for the next page. */
    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private FooterAdapter footerAdapter;
    private OnLoadListener listener;

    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean noMore;
    private String noMoreText;

    public SwipeRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    // Posted, so the caller's state changes happen outside the scroll callback.
                    rv.post(loadMoreRunnable);
                }
            }
        });
    }

    private final Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null && loadMoreEnable && !loadingMore && !noMore
                    && !swipeRefreshLayout.isRefreshing()) {
                listener.onLoadMore();
            }
        }
    };

    /** A new first page: paging starts over and the listener reloads. */
    private void startRefresh() {
        loadingMore = false;
        noMore = false;
        updateFooter();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /** Shows the adapter's rows; the footer row is added after them. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (footerAdapter != null) {
            footerAdapter.release();
        }
        footerAdapter = new FooterAdapter(adapter);
        recyclerView.setAdapter(footerAdapter);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    /** Turns pull-to-refresh on or off. */
    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    /** Turns load-more at the end of the list on or off. */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        updateFooter();
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    /**
     * Shows or hides the refresh spinner; showing it also starts a refresh through the listener.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        if (refreshing) {
            startRefresh();
        }
    }

    /** Marks a next-page request as running (footer shows "loading"). */
    public void onLoadingMore() {
        loadingMore = true;
        updateFooter();
    }

    /** Ends a next-page request; load-more may fire again. */
    public void stopLoadingMore() {
        loadingMore = false;
        updateFooter();
    }

    /**
     * Reports that every page is loaded: load-more stops until the next refresh, and the footer
     * shows {@code text} (a default text when empty).
     */
    public void onNoMore(String text) {
        noMore = true;
        loadingMore = false;
        noMoreText = text;
        updateFooter();
    }

    /** Ends whatever request ran: stops the refresh spinner and any next-page request. */
    public void complete() {
        swipeRefreshLayout.setRefreshing(false);
        if (loadingMore) {
            loadingMore = false;
            updateFooter();
        }
    }

    private void updateFooter() {
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    private boolean showFooter(int innerCount) {
        return loadMoreEnable && innerCount > 0 && (loadingMore || noMore);
    }

    private String footerText() {
        if (loadingMore) {
            return "正在加载...";
        }
        return TextUtils.isEmpty(noMoreText) ? "没有更多了" : noMoreText;
    }

    /** Wraps the caller's adapter and adds the footer row after its rows. */
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter inner;
        private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            int count = inner.getItemCount();
            return showFooter(count) ? count + 1 : count;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                footer.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footer.setGravity(Gravity.CENTER);
                footer.setTextColor(Color.GRAY);
                footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        getResources().getDisplayMetrics());
                footer.setPadding(0, pad, 0, pad);
                return new RecyclerView.ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_FOOTER) {
                ((TextView) holder.itemView).setText(footerText());
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
