// Stand-in for the maker's private com.always.library (not served): a one-layout RecyclerView adapter.
package com.always.library.Adapter.recycleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.always.library.Adapter.recycleAdapter.base.ViewHolder;

/**
 * Every item is inflated from layoutId and bound by the subclass's convert.
 */
public abstract class RCommonAdapter<T> extends RMultiItemTypeAdapter<T> {

    private final int layoutId;

    public RCommonAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = mContext != null ? mContext : parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }
}
