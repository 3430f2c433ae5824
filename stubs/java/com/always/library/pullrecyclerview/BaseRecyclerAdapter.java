// Stand-in for the maker's private com.always.library (not served): a one-layout adapter over a caller's list.
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the caller's list as it is at each bind (the list is not copied), one item per
 * layoutId; the subclass binds each in convert_item. A null list shows nothing.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    private final int layoutId;
    private final List<T> items;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = context != null ? context : parent.getContext();
        View itemView = LayoutInflater.from(ctx).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert_item(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected abstract void convert_item(BaseViewHolder holder, T item, int position);
}
