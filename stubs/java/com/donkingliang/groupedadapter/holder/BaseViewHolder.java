// Stand-in for donkingliang's GroupedRecyclerViewAdapter library (not served): the row holder.
package com.donkingliang.groupedadapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one inflated row and remembers the views found in it by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The view with this id inside the row, or null when the row has none.
     */
    public View get(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                mViews.put(id, view);
            }
        }
        return view;
    }

    /**
     * Sets the text of the TextView with this id.
     */
    public void setText(int id, String text) {
        ((TextView) get(id)).setText(text);
    }
}
