// Stand-in for the maker's private com.always.library (not served): the RecyclerView of its LRecyclerView widget.
package com.always.library.View.LrRecycleview.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that keeps the pull-to-refresh and load-more switches; this stand-in has no
 * refresh or load-more gestures, so both simply stay off when set to false.
 */
public class LRecyclerView extends RecyclerView {

    private boolean loadMoreEnabled;
    private boolean refreshEnabled;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreEnable(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }
}
