// Stand-in for the maker's private com.always.library (not served): the vertical layout manager of PullRecyclerView.
package com.always.library.pullrecyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
