// Stand-in for donkingliang's GroupedRecyclerViewAdapter library (not served): a RecyclerView adapter of groups.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Lays out each group as its header (when hasHeader), its children, then its footer (when
 * hasFooter), one list position each. The subclass tells the counts, the layouts and the binding.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** View types, also handed to getHeaderLayout, getFooterLayout and getChildLayout. */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;

    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;

    // For each list position: its view type, its group and (for a child) its index in the group.
    private int[] mTypes = new int[0];
    private int[] mGroups = new int[0];
    private int[] mChildren = new int[0];
    // The subclass sets its data after this constructor, so the first count waits for first use.
    private boolean mCounted;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /**
     * Counts the groups again and redraws the list; call it after the group data changed.
     */
    public void notifyDataChanged() {
        count();
        notifyDataSetChanged();
    }

    private void count() {
        int groupCount = getGroupCount();
        int total = 0;
        for (int g = 0; g < groupCount; g++) {
            total += getChildrenCount(g) + (hasHeader(g) ? 1 : 0) + (hasFooter(g) ? 1 : 0);
        }
        int[] types = new int[total];
        int[] groups = new int[total];
        int[] children = new int[total];
        int position = 0;
        for (int g = 0; g < groupCount; g++) {
            if (hasHeader(g)) {
                types[position] = TYPE_HEADER;
                groups[position] = g;
                children[position] = -1;
                position++;
            }
            int childCount = getChildrenCount(g);
            for (int c = 0; c < childCount; c++) {
                types[position] = TYPE_CHILD;
                groups[position] = g;
                children[position] = c;
                position++;
            }
            if (hasFooter(g)) {
                types[position] = TYPE_FOOTER;
                groups[position] = g;
                children[position] = -1;
                position++;
            }
        }
        mTypes = types;
        mGroups = groups;
        mChildren = children;
        mCounted = true;
    }

    private void countOnce() {
        if (!mCounted) {
            count();
        }
    }

    @Override
    public int getItemCount() {
        countOnce();
        return mTypes.length;
    }

    @Override
    public int getItemViewType(int position) {
        countOnce();
        return mTypes[position];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        Context context = mContext != null ? mContext : parent.getContext();
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        countOnce();
        int type = mTypes[position];
        int group = mGroups[position];
        // The row click listener is set before binding, so a listener that the binding puts on
        // the row's root view itself takes its place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows moved since binding report their
                // current group and child.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION || clicked >= mTypes.length) {
                    return;
                }
                if (mTypes[clicked] == TYPE_HEADER && mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder,
                            mGroups[clicked]);
                } else if (mTypes[clicked] == TYPE_CHILD && mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder,
                            mGroups[clicked], mChildren[clicked]);
                }
            }
        });
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            onBindChildViewHolder(holder, group, mChildren[position]);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
