// Stand-in for the maker's private com.always.library (not served): wraps a page with loading and error overlays.
package com.always.library.View;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * attchView() returns a FrameLayout holding the page view, with a spinner overlay and an error
 * overlay above it, both hidden at first. The page view's own context is used when the given one
 * is null.
 */
public class LoadingView {

    public interface LayoutUIListener {
        void onClickRetry();
    }

    private final FrameLayout root;
    private final FrameLayout loadingLayout;
    private final TextView errorLayout;
    private LayoutUIListener retryListener;

    public LoadingView(Context context, View view) {
        Context ctx = context != null ? context : view.getContext();
        root = new FrameLayout(ctx);
        ViewGroup.LayoutParams pageParams = view.getLayoutParams();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (pageParams != null) {
            // The wrapper takes the page's place (size, margins) in whatever holds it.
            root.setLayoutParams(pageParams);
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            root.addView(view);
        }

        loadingLayout = new FrameLayout(ctx);
        // Clickable, so the page below takes no taps while loading.
        loadingLayout.setClickable(true);
        loadingLayout.addView(new ProgressBar(ctx), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingLayout.setVisibility(View.GONE);
        root.addView(loadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        errorLayout = new TextView(ctx);
        errorLayout.setText("加载失败，点击重试");
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setBackgroundColor(Color.WHITE);
        errorLayout.setVisibility(View.GONE);
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                LayoutUIListener listener = retryListener;
                if (listener != null) {
                    listener.onClickRetry();
                }
            }
        });
        root.addView(errorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout attchView() {
        return root;
    }

    public void showLoadingLayout() {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * A tap on the error text hides it and calls listener.onClickRetry().
     */
    public void showErrorLayout(LayoutUIListener listener) {
        retryListener = listener;
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
