// Stand-in for the maker's private com.always.library (not served): a list with header views, pull-to-refresh and load-more.
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout holding a RecyclerView. The list shows the header views first, then the items
 * of the adapter given to setAdapter (its notify calls refresh the list), then, when
 * enableLoadDoneTip(true, text) is on and there are items, a line with that text. Like
 * LRecyclerView, it keeps the pull-to-refresh and load-more switches but has no gestures behind
 * them, so the listener is kept and not called.
 */
public class PullRecyclerView extends FrameLayout {

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1;

    private final RecyclerView recyclerView;
    private final List<View> headers = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();

    private OnRecyclerRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled;
    private int[] colorResIds;
    private boolean loadDoneTipEnabled;
    private int loadDoneTipRes;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(wrapAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        wrapAdapter.setInner(adapter);
    }

    public void setColorSchemeResources(int... colorResIds) {
        this.colorResIds = colorResIds;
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
        wrapAdapter.notifyDataSetChanged();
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

        void setInner(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(observer);
            }
            inner = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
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

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < headers.size()) {
                FrameLayout box = (FrameLayout) holder.itemView;
                View header = headers.get(position);
                if (header.getParent() != box) {
                    if (header.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    box.removeAllViews();
                    box.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return;
            }
            int itemPosition = position - headers.size();
            if (itemPosition < innerCount()) {
                inner.onBindViewHolder(holder, itemPosition);
                return;
            }
            ((TextView) holder.itemView).setText(loadDoneTipRes);
        }
    }
}
