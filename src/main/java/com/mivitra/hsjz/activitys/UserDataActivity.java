/*
 * Shows the signed-in user's nickname and round avatar from the login bean kept by SharedUtils,
 * and lets the user change the avatar, edit the name in CompileActivity, or log out. An avatar
 * change runs in order: Http_qntoken stores an upload token when the screen starts, show_dialog
 * opens the picture selector with request code 188, onActivityResult passes the first chosen path
 * to upImg, and upImg uploads it with that token and sends the new URL to the server through
 * Http_editUser. initData reads dataBean and token, and the later steps share them. A successful
 * edit writes dataBean back to shared storage, and a logout replaces it with an empty bean and
 * clears the token.
 */
package com.mivitra.hsjz.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity1;
import com.mivitra.hsjz.bean.All_bean;
import com.mivitra.hsjz.bean.Qntoken_bean;
import com.mivitra.hsjz.bean.WxLogin_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.utils.TheUtils;
import com.mivitra.hsjz.view.BelowDialog;
import com.mivitra.hsjz.view.wheelview.Common;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户资料页面
 */
public class UserDataActivity extends BaseActivity1 {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_user_data)
    LinearLayout llUserData;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    /**
     * Starts empty and is replaced in initData by the session token from shared storage; it is
     * sent with the avatar edit and logout requests.
     */
    private String token = "";
    /**
     * Cached login record from shared storage; both loads check it for null before filling the
     * views, and Http_editUser changes it in place before writing it back.
     */
    private WxLogin_bean.DataBean dataBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_data;
    }

    /**
     * Sets the bar style, reads the token and creates the buffer that upImg reuses. It then fills
     * the name and avatar from the stored login bean, passing default_head to the image loader.
     */
    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
        tvTitleName.setText("用户资料");
        token = SharedUtils.getString("token");
        // Must exist before any upload completes, because the upload callback in upImg clears and
        // refills it.
        stringBuffer = new StringBuffer();
        //获取登录信息
        dataBean = (WxLogin_bean.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        if (dataBean != null) {
            tv_name.setText(dataBean.getNickName());
            TheUtils.loadCircleCrop(this, dataBean.getHeadImgUrl(), iv_head, R.mipmap.default_head);
        }
    }


    /**
     * Starts the permission request and the upload-token fetch as soon as the screen is set up, so
     * both are under way before the user can pick a picture.
     */
    @Override
    protected void setData() {
        getPermission();
        Http_qntoken();
    }

    /**
     * Single handler for the four bound views; ll_compile_name has no field but still routes here.
     * Opening CompileActivity with request code 1000 lets onActivityResult reload the name when it
     * returns.
     */
    @OnClick({R.id.rl_finish, R.id.ll_user_data, R.id.tv_log_out, R.id.ll_compile_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.ll_user_data:
                show_dialog();
                break;
            case R.id.tv_log_out:
                Http_outToken();
                break;
            case R.id.ll_compile_name:
                startActivityForResult(new Intent(this, CompileActivity.class), 1000);
                break;
        }
    }

    /**
     * Left empty: the bound views send their clicks to onViewClicked, and the dialog buttons use
     * their own listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the result code, so returning from CompileActivity reloads the stored
        // bean even when that screen was cancelled, picking up any name saved there.
        if (requestCode == 1000) {
            //获取登录信息
            dataBean = (WxLogin_bean.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
            if (dataBean != null) {
                tv_name.setText(dataBean.getNickName());
                TheUtils.loadCircleCrop(this, dataBean.getHeadImgUrl(), iv_head, R.mipmap.default_head);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 188 is the code given to forResult in show_dialog; with single selection only
                // the first entry is used.
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    upImg(selectList.get(0).getPath());
                    break;
            }
        }
    }


    /**
     * 权限
     */
    private void getPermission() {
        // Runtime requests only apply from Android 6.0 (M) on. The rationale callback resumes at
        // once, so no explanation is shown first, and the outcome is only logged, so a denial does
        // not block the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(this)
                    .requestCode(101)
                    .permission(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            rationale.resume();
                        }
                    })
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                            LogUtils.e("ggg", "获取成功");
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            LogUtils.e("ggg", "获取权限失败");
                        }
                    }).start();
        }
    }

    /**
     * 图片选择dialog
     */
    private void show_dialog() {
        // Builds a bottom sheet from layout_bottom_dialog. One listener serves the album, camera
        // and cancel buttons and dismisses the sheet after each choice. Album and camera both come
        // back through onActivityResult with code 188, which starts the upload.
        View view = View.inflate(this, R.layout.layout_bottom_dialog, null);
        BelowDialog dialog = new BelowDialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        //显示
        dialog.show();

        TextView tv_album = view.findViewById(R.id.tv_album);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        //相册
                        PictureSelector.create(UserDataActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .previewImage(true)// 是否可预览图片 true or false
                                .selectionMode(1)// 单选
                                .compress(true)// 是否压缩
                                .forResult(188);//结果回调onActivityResult code
                        dialog.dismiss();
                        break;
                    case R.id.tv_camera:
                        //拍照
                        PictureSelector.create(UserDataActivity.this)
                                .openCamera(PictureMimeType.ofImage())// 单独拍照
                                .compress(true)// 是否压缩
                                .forResult(188);//结果回调onActivityResult code
                        dialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        };
        //设置监听
        tv_album.setOnClickListener(onclick);
        tv_camera.setOnClickListener(onclick);
        tv_cancel.setOnClickListener(onclick);
    }


    /**
     * Upload token filled by Http_qntoken; it stays null until that request succeeds and is passed
     * unchanged to every upload.
     */
    private String qntoken;
    /**
     * Holds the full URL of the latest successful upload; it is reset before each append, so it
     * never joins two keys.
     */
    private StringBuffer stringBuffer;

    /**
     * Uploads the image with the Qiniu UploadManager on a new thread. The object is named with a
     * fixed prefix plus the current time to the second, so a call at 12:30:05 gives a key ending
     * in 123005 after the eight-digit day part. On success the avatar is shown from QN_IMG_URL
     * plus the key before the server is told, and Http_editUser shows the old picture again if
     * that call fails.
     */
    public void upImg(String imagePath) {
        // Copied into a final local so the anonymous thread can capture it.
        final String path_up = imagePath;

        new Thread() {
            private UploadManager uploadManager;
            private SimpleDateFormat sdf;

            public void run() {
                uploadManager = new UploadManager();
                sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String format = sdf.format(new Date());
                String key = "wsappbqwj" + format;
                // The last argument to put is null, so no extra upload options are set.
                uploadManager.put(path_up, key, qntoken, new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        LogUtils.e("ggg", "info.isOK()=======" + info.isOK());
                        if (info.isOK()) {
                            // 只保留本次上传的图片地址
                            stringBuffer.setLength(0);
                            stringBuffer.append(Constant.QN_IMG_URL + key);
                            LogUtils.e("ggg", stringBuffer.toString());

                            TheUtils.loadCircleCrop(UserDataActivity.this, stringBuffer.toString(), iv_head, R.mipmap.default_head);
                            // This URL is what the server stores and what onResponse writes into
                            // dataBean.
                            Http_editUser(stringBuffer.toString());
                        } else {
                            // A failed upload is reported, not repeated; the user can pick again.
                            Common.showShortToast("上传失败");
                        }
                    }

                }, null);
            }
        }.start();
    }

    /**
     * 修改
     */
    private void Http_editUser(final String headImgUrl) {
        // Posts the token and the new avatar URL. On code 2000 the stored login bean gets the URL,
        // so the next read of it shows the new avatar. Any other code only shows the server's
        // message, which leaves the uploaded picture on screen while the stored bean keeps the old
        // URL.
        OkHttpUtils
                .post()
                .url(Constant.headImgUrlSet)
                .addParams("token", token)
                .addParams("headImgUrl", headImgUrl)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onResponse(All_bean all_bean, int id) {
                        if (all_bean.getCode() == 2000) {
                            dataBean.setHeadImgUrl(headImgUrl);
                            SharedUtils.putBean(UserDataActivity.this, Constant.SHARE_OBJECT_KEY, dataBean, Constant.SHARE_FILE_NAME);
                        } else {
                            Common.showShortToast(all_bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The server kept the old avatar, so it is shown again.
                        TheUtils.loadCircleCrop(UserDataActivity.this, dataBean.getHeadImgUrl(), iv_head, R.mipmap.default_head);
                        Common.showShortToast("修改失败");
                    }
                });
    }

    /**
     * 获取七牛的token
     */
    private void Http_qntoken() {
        // Fetches the upload token with a POST that has no parameters. On code 2000 its data
        // becomes qntoken; otherwise the server message is shown and qntoken keeps its previous
        // value. A network error is only logged.
        OkHttpUtils
                .post()
                .url(Constant.qntoken)
                .build()
                .execute(new MyGenericsCallback<Qntoken_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Qntoken_bean qntoken_bean, int id) {
                        if (qntoken_bean.getCode() == 2000) {
                            qntoken = qntoken_bean.getData();
                        } else {
                            Common.showShortToast(qntoken_bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 退出登录
     */
    private void Http_outToken() {
        // Logs out on the server first. Only a 2000 reply overwrites the stored bean with a fresh
        // empty DataBean, blanks the token and closes the screen. Errors and other codes leave the
        // session stored and the screen open.
        OkHttpUtils
                .post()
                .url(Constant.outToken)
                .addParams("token", token)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onResponse(All_bean all_bean, int id) {
                        if (all_bean.getCode() == 2000) {
                            SharedUtils.putBean(UserDataActivity.this, Constant.SHARE_OBJECT_KEY, new WxLogin_bean.DataBean(), Constant.SHARE_FILE_NAME);
                            SharedUtils.put("token", "");
                            finish();
                        } else {
                            Common.showShortToast(all_bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Common.showShortToast("退出失败");
                    }
                });
    }
}
