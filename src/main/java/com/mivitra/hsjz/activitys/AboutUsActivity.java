package com.mivitra.hsjz.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity;
import com.mivitra.hsjz.utils.TheUtils;

/**
 * Describe: 关于我们 (the app's name and version)
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("关于我们");
        tv_app_name.setText(getString(R.string.app_name));
        tv_version.setText("V" + TheUtils.versionName(this));
    }

    @Override
    protected void setData() {
        rlFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }
}
