/*
 * Shows the statistics tab: a list of monthly summaries, each with year, month, income, balance
 * and expense, under a header holding a one-page banner. setData builds the list through getdata
 * and bind_data, which also sends the first request; onHiddenChanged later repeats only the
 * request. Http_data replaces the contents of list_data, which the adapter holds, so every
 * response path that changes it ends with a notify. Tapping a row opens StatisticsActivity with
 * that row's month string.
 */
package com.mivitra.hsjz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.activitys.StatisticsActivity;
import com.mivitra.hsjz.base.BaseFragment;
import com.mivitra.hsjz.bean.CustomViewsInfo;
import com.mivitra.hsjz.bean.statistics_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.RoundedCornersTransformation;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.utils.TheUtils;
import com.mivitra.hsjz.view.wheelview.Common;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @功能描述：统计
 */
public class StatisticsFragment extends BaseFragment {

    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.pull_recyclerview)
    PullRecyclerView pullRecyclerview;

    private BaseRecyclerAdapter right_adapter;
    private String token;
    private int page = 1;
    private List<statistics_bean.DataBean> list_data;
    private View headerView;
    /**
     * Assigned to the current instance in initData, giving access to the most recently initialised
     * instance through the class.
     */
    public static StatisticsFragment statisticsFragment;

    @Override
    protected void initData() {
        statisticsFragment = this;
        tv_title_name.setText("统计");//标题
        token = SharedUtils.getString("token");
        list_data = new ArrayList<>();

    }

    @Override
    protected void setData() {
        getdata();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_statistics;
    }

    @Override
    public void onClick(View v) {

    }

    //接口数据
    public void getdata() {
        // Reads the token again rather than relying on initData's copy, so a token saved since
        // then is used.
        token = SharedUtils.getString("token");
        // Each call builds a new layout manager and adapter, adds a header view and starts a
        // request.
        bind_data();
    }

    /**
     * The banner has one entry whose colour string is never read by the loader below; its page
     * shows the bundled banner image.
     */
    private void initBanner(XBanner xBanner){
        List<CustomViewsInfo> infos = new ArrayList<>();
        infos.add(new CustomViewsInfo("#FFA54F"));
        xBanner.setBannerData(R.layout.layout_custom_view, infos);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.iv_img);

                // Placeholder and error both use the same bundled image that is being loaded, so a
                // failed load looks like a loaded one.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.banner)
                        .transform(new RoundedCornersTransformation(TheUtils.dip2px(getContext(), 10), 0))
                        .placeholder(R.mipmap.banner);

                Glide.with(getContext())
                        .load(R.mipmap.banner)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions)
                        .into(imageView);


            }

        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
    }

    //列表不开启上刷下拉
    private void bind_data() {
        XLinearLayoutManager linearLayoutManager = new XLinearLayoutManager(getContext());
        pullRecyclerview.setLayoutManager(linearLayoutManager);
        right_adapter = new BaseRecyclerAdapter<statistics_bean.DataBean>(getContext(), R.layout.item_statistics, list_data) {
            @Override
            protected void convert_item(BaseViewHolder holder, statistics_bean.DataBean bean, int position) {
                // monthTime is split by position: the first four characters become the year and
                // the rest the month, so a six-character value gives a two-digit month with its
                // leading zero kept, e.g. a value ending in "03" shows "03月". Strings shorter than
                // four characters throw here.
                holder.setText(R.id.tv_month,bean.getMonthTime().substring(4,bean.getMonthTime().length())+"月");//月份
                holder.setText(R.id.tv_year,bean.getMonthTime().substring(0,4)+"年");//年份
                // Amounts are printed as received, prefixed with the yuan sign and a space.
                holder.setText(R.id.tv_incomeSum,"¥ "+bean.getIncomeSum());//收入
                holder.setText(R.id.tv_balance,"¥ "+bean.getBalance());//结余
                holder.setText(R.id.tv_consumeSum,"¥ "+bean.getConsumeSum());//支出

                //点击跳到该月份的统计表
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Passes the raw month string under "monthTime", the key that
                        // StatisticsAFragment and StatisticsBFragment read in setArguments.
                        bundle.putString("monthTime",bean.getMonthTime());
                        Intent intent = new Intent(getContext(), StatisticsActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            }
        };

        pullRecyclerview.setAdapter(right_adapter);
        pullRecyclerview.setColorSchemeResources(R.color.color_ff);
        // Pull-to-refresh and load-more are both switched off and the listener registered below
        // has empty bodies, so data reloads only through getdata or onHiddenChanged.
        pullRecyclerview.enablePullRefresh(false);
        pullRecyclerview.enableLoadMore(false);

        pullRecyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {

            }

            @Override
            public void onLoadMore() {
            }
        });

        pullRecyclerview.enableLoadDoneTip(false, R.string.list_footer_end);

        // The banner lives in this header, so it is found through headerView rather than the
        // fragment's own view.
        headerView = View.inflate(getContext(), R.layout.fragment_header, null);
        pullRecyclerview.addHeaderView(headerView);
        XBanner xbanner =   headerView.findViewById(R.id.banner);
        initBanner( xbanner);
        // The request is sent only after the adapter is attached, since every callback path
        // notifies right_adapter.
        Http_data();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads every time the fragment is shown again, with the token stored now, so switching
        // back picks up changes made elsewhere, a login or log-out included.
        if (!hidden) {
            token = SharedUtils.getString("token");
            Http_data();
        }
    }

    /**
     * Posts only the token; the reply carries a list of monthly summaries.
     */
    private void Http_data() {
        OkHttpUtils
                .post()
                .url(Constant.statistics)
                .addParams("token", token)
                .build()
                .execute(new MyGenericsCallback<statistics_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        // A network failure empties the list rather than keeping stale rows.
                        list_data.clear();
                        right_adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onResponse(statistics_bean response, int id) {

                        if (response.getCode() == 2000) {

                            // A 2000 reply with no data leaves the current rows untouched instead
                            // of clearing them.
                            if (response.getData() != null) {
                                list_data.clear();
                                list_data.addAll(response.getData());
                                right_adapter.notifyDataSetChanged();
                            }

                        } else if (response.getCode() == 4120){
                            // Code 4120 clears the list without a toast, while any other
                            // non-success code keeps the rows and shows the server message.
                            list_data.clear();
                            right_adapter.notifyDataSetChanged();
                        } else {
                            Common.showShortToast(response.getMsg());
                        }
                    }
                });
    }

}
