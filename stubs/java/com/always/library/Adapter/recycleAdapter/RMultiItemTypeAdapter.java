// Stand-in for the maker's private com.always.library (not served): a RecyclerView adapter over a list of items.
package com.always.library.Adapter.recycleAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.always.library.Adapter.recycleAdapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items; subclasses make the holders and bind each item in convert. clear() and
 * add(list) change the items without notifying: callers call notifyDataSetChanged().
 */
public abstract class RMultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();

    public RMultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mDatas.clear();
    }

    public void add(List<? extends T> items) {
        if (items != null) {
            mDatas.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
