package com.mivitra.hsjz.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity;
import com.mivitra.hsjz.bean.All_bean;
import com.mivitra.hsjz.bean.WxLogin_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;

import okhttp3.Call;

/**
 * Describe: 修改昵称
 */
public class CompileActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_save)
    TextView tv_save;

    private String token;
    private WxLogin_bean.DataBean dataBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_compile;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("修改昵称");
        token = SharedUtils.getString("token");
        //获取登录信息
        dataBean = (WxLogin_bean.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        if (dataBean != null && dataBean.getNickName() != null) {
            et_name.setText(dataBean.getNickName());
            et_name.setSelection(et_name.getText().length());
        }
    }

    @Override
    protected void setData() {
        rlFinish.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_save:
                String nickName = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(CompileActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                Http_nickNameSet(nickName);
                break;
        }
    }

    /**
     * 修改昵称；on 2000 the stored user gets the new name, so UserDataActivity shows it on return.
     */
    private void Http_nickNameSet(final String nickName) {
        OkHttpUtils.post()
                .url(Constant.nickNameSet)
                .addParams("token", token)
                .addParams("nickName", nickName)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(All_bean response, int id) {
                        if (response.getCode() == 2000) {
                            if (dataBean == null) {
                                dataBean = new WxLogin_bean.DataBean();
                            }
                            dataBean.setNickName(nickName);
                            SharedUtils.putBean(CompileActivity.this, Constant.SHARE_OBJECT_KEY, dataBean, Constant.SHARE_FILE_NAME);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Common.showShortToast(response.getMsg());
                        }
                    }
                });
    }
}
