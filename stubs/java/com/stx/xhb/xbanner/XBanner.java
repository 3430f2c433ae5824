// Stand-in for xhb's XBanner library (not served): a banner view that pages through one inflated view per model.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager filling this frame shows one page per model. Each page is inflated from the layout
 * given to setBannerData; loadImage fills the pages, and a tap on a page reaches the item click
 * listener. setBannerData and loadImage may come in either order.
 */
public class XBanner extends FrameLayout {

    private final ViewPager mViewPager;
    private final List<View> mPages = new ArrayList<>();
    private final List<Object> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new PagesAdapter());
    }

    /**
     * Shows one page per model, each inflated from layoutRes. Pages are filled by the adapter of
     * loadImage, now if it is already set, else when it is set.
     */
    public void setBannerData(int layoutRes, List<?> models) {
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        mPages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            final View page = inflater.inflate(layoutRes, mViewPager, false);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), page, position);
                    }
                }
            });
            mPages.add(page);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        loadPages();
    }

    /**
     * Sets the adapter that fills each page and fills the pages there are.
     */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadPages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && !mPages.isEmpty()) {
            // A ViewPager has no height of its own, so a banner without a fixed height takes the
            // height of its first page.
            View page = mPages.get(0);
            int width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
            ViewGroup.LayoutParams lp = page.getLayoutParams();
            int pageHeightSpec;
            if (lp != null && lp.height > 0) {
                pageHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                pageHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), heightMode);
            }
            page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), pageHeightSpec);
            int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void loadPages() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mPages.size(); i++) {
            mAdapter.loadBanner(this, mModels.get(i), mPages.get(i), i);
        }
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mPages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages of an earlier setBannerData are dropped; the current ones keep their place.
            int index = mPages.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
