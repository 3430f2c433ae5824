package com.mivitra.hsjz.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;

import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity1;
import com.mivitra.hsjz.bean.UpgradeBean;
import com.mivitra.hsjz.enums.TabbarEnum;
import com.mivitra.hsjz.fragment.AddFragment;
import com.mivitra.hsjz.fragment.CalendarFragment;
import com.mivitra.hsjz.fragment.HomePageFragment;
import com.mivitra.hsjz.fragment.PersonalFragment;
import com.mivitra.hsjz.fragment.StatisticsFragment;
import com.mivitra.hsjz.httputils.AppUpgradeUtils;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 主页面，底部五个标签（TabbarEnum 的顺序）
 * All five tab fragments are added to fl_content once and then shown or hidden; a shown fragment
 * reloads itself in onHiddenChanged(false).
 */
public class MainActivity extends BaseActivity1 implements AppUpgradeUtils.IUpgradeStatusCallback {
    @BindView(R.id.iv_homepage)
    ImageView ivHomepage;
    @BindView(R.id.iv_statistcs)
    ImageView iv_statistcs;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;
    @BindViews({R.id.ll_home, R.id.ll_statistcs, R.id.ll_add, R.id.ll_calendar, R.id.ll_wode})
    List<LinearLayout> ll_viewList;

    /**
     * Index i is the fragment of TabbarEnum.values()[i].
     */
    private List<Fragment> fragmentList;
    private ImageView[] iconList;
    private AppUpgradeUtils appUpgradeUtils;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        iconList = new ImageView[]{ivHomepage, iv_statistcs, iv_add, iv_calendar, ivPersonal};
        initFragment();
    }

    @Override
    protected void setData() {
        for (LinearLayout linearLayout : ll_viewList) {
            linearLayout.setOnClickListener(this);
        }
        setTabSelection(TabbarEnum.HOMEPAGE.ordinal());

        //检查新版本
        appUpgradeUtils = new AppUpgradeUtils(this, this);
        appUpgradeUtils.HttpUpgrade();
    }

    @Override
    public void onClick(View view) {
        int index = ll_viewList.indexOf(view);
        if (index >= 0) {
            setTabSelection(index);
        }
    }

    /**
     * Adds the five fragments once. After a re-creation the fragment manager already holds them
     * (restored under their tags), so those are reused instead of added a second time.
     */
    private void initFragment() {
        fragmentList = new ArrayList<>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (TabbarEnum tab : TabbarEnum.values()) {
            Fragment fragment = fragmentManager.findFragmentByTag(tab.name());
            if (fragment == null) {
                fragment = newFragment(tab);
                transaction.add(R.id.fl_content, fragment, tab.name());
            }
            fragmentList.add(fragment);
            if (tab != TabbarEnum.HOMEPAGE) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    private Fragment newFragment(TabbarEnum tab) {
        switch (tab) {
            case STATISTICS:
                return new StatisticsFragment();
            case ADD:
                return new AddFragment();
            case CALENDAR:
                return new CalendarFragment();
            case PERSONAL:
                return new PersonalFragment();
            case HOMEPAGE:
            default:
                return new HomePageFragment();
        }
    }

    /**
     * Shows fragment index, hides the others and marks only icon index as selected.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == index) {
                transaction.show(fragmentList.get(i));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < iconList.length; i++) {
            iconList[i].setSelected(i == index);
        }
    }

    /**
     * The upgrade dialog shows only for a newer version that the user has not ignored before.
     */
    @Override
    public void haveNewVersion(boolean isUpgrade, UpgradeBean.DataBean appVersion) {
        if (isUpgrade && appVersion != null && appVersion.getVersionName() != null
                && !appVersion.getVersionName().equals(SharedUtils.getString(Constant.IGONRE_VERSION))) {
            appUpgradeUtils.showUpgradeDialog(appVersion);
        }
    }
}
