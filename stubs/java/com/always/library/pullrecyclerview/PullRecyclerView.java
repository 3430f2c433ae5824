// Stand-in for the maker's private com.always.library (not served): a list with header views, pull-to-refresh and load-more.
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout holding a RecyclerView. The list shows the header views first, then the items
 * of the adapter given to setAdapter (its notify calls refresh the list), then, when
 * enableLoadDoneTip(true, text) is on and there are items, a line with that text.
 * Pull-to-refresh (on by default): dragging down at the top shows a spinner, and a long enough
 * drag calls onPullRefresh(). Load-more (off by default): scrolling down to the end calls
 * onLoadMore(). Either state ends, and the spinner goes, at the adapter's next change.
 */
public class PullRecyclerView extends FrameLayout {

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1;

    private final RecyclerView recyclerView;
    private final ProgressBar refreshSpinner;
    private final List<View> headers = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private final int touchSlop;
    private final int refreshDistance;

    private OnRecyclerRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled;
    private boolean loadDoneTipEnabled;
    private int loadDoneTipRes;
    private int[] schemeColors = new int[0];
    private int nextColor;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                context.getResources().getDisplayMetrics());

        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && loadMoreEnabled && !loadingMore && !refreshing && listener != null
                        && !rv.canScrollVertically(1)) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        refreshSpinner = new ProgressBar(context);
        refreshSpinner.setVisibility(View.GONE);
        addView(refreshSpinner, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        wrapAdapter.setInner(adapter);
    }

    /**
     * The spinner's colours, one per refresh in turn.
     */
    public void setColorSchemeResources(int... colorResIds) {
        schemeColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            schemeColors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        nextColor = 0;
    }

    public void enablePullRefresh(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * When enabled, a line with the text of textResId follows the items (if there are any).
     */
    public void enableLoadDoneTip(boolean enable, int textResId) {
        loadDoneTipEnabled = enable;
        loadDoneTipRes = textResId;
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a view above the items, below the headers added before it.
     */
    public void addHeaderView(View header) {
        headers.add(header);
        wrapAdapter.notifyItemInserted(headers.size() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canStartPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    refreshSpinner.setVisibility(View.VISIBLE);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float pulled = Math.max(0f, (ev.getY() - downY - touchSlop) / 2f);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                refreshSpinner.setTranslationY(Math.min(pulled, refreshDistance * 1.5f));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= refreshDistance) {
                    startRefresh();
                } else {
                    refreshSpinner.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean canStartPull() {
        return pullRefreshEnabled && !refreshing && !loadingMore && listener != null
                && !recyclerView.canScrollVertically(-1);
    }

    private void startRefresh() {
        refreshing = true;
        if (schemeColors.length > 0) {
            refreshSpinner.setIndeterminateTintList(ColorStateList.valueOf(schemeColors[nextColor]));
            nextColor = (nextColor + 1) % schemeColors.length;
        }
        refreshSpinner.setTranslationY(refreshDistance / 2f);
        refreshSpinner.setVisibility(View.VISIBLE);
        listener.onPullRefresh();
    }

    private void onItemsChanged() {
        refreshing = false;
        loadingMore = false;
        if (!dragging) {
            refreshSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Headers, the caller's items, then the optional tip line.
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @SuppressWarnings("rawtypes")
        private RecyclerView.Adapter inner;

        private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onItemsChanged();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onItemsChanged();
                notifyItemRangeChanged(headers.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                onItemsChanged();
                notifyItemRangeChanged(headers.size() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onItemsChanged();
                if (loadDoneTipEnabled) {
                    // The tip line may appear with the first items.
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(headers.size() + positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onItemsChanged();
                if (loadDoneTipEnabled) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeRemoved(headers.size() + positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onItemsChanged();
                notifyItemMoved(headers.size() + fromPosition, headers.size() + toPosition);
            }
        };

        void setInner(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(observer);
            }
            inner = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
            onItemsChanged();
            notifyDataSetChanged();
        }

        private int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        private boolean showsTip() {
            return loadDoneTipEnabled && loadDoneTipRes != 0 && innerCount() > 0;
        }

        @Override
        public int getItemCount() {
            return headers.size() + innerCount() + (showsTip() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER_BASE + position;
            }
            int itemPosition = position - headers.size();
            if (itemPosition < innerCount()) {
                return inner.getItemViewType(itemPosition);
            }
            return TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                TextView tip = new TextView(parent.getContext());
                tip.setGravity(Gravity.CENTER);
                int pad = refreshDistance / 4;
                tip.setPadding(pad, pad, pad, pad);
                tip.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(tip) {
                };
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
                // Each holder gets its own box; the header view moves into the box being bound.
                FrameLayout box = new FrameLayout(parent.getContext());
                box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(box) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bind(holder, position, null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            bind(holder, position, payloads);
        }

        @SuppressWarnings("unchecked")
        private void bind(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (position < headers.size()) {
                FrameLayout box = (FrameLayout) holder.itemView;
                View header = headers.get(position);
                if (header.getParent() != box) {
                    if (header.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    box.removeAllViews();
                    if (header.getLayoutParams() == null) {
                        box.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        box.addView(header);
                    }
                }
                return;
            }
            int itemPosition = position - headers.size();
            if (itemPosition < innerCount()) {
                if (payloads == null) {
                    inner.onBindViewHolder(holder, itemPosition);
                } else {
                    inner.onBindViewHolder(holder, itemPosition, payloads);
                }
                return;
            }
            ((TextView) holder.itemView).setText(loadDoneTipRes);
        }
    }
}
