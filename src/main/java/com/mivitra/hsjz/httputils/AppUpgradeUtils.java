/*
 * Checks a server for a newer app version and shows a dialog offering it. HttpUpgrade posts the
 * app type to the upgrade endpoint and compares the returned version name with the installed one.
 * It reports the result through the IUpgradeStatusCallback given to the constructor, and the
 * caller decides whether to call showUpgradeDialog with the same data. Both steps use the stored
 * context. When a forced update is cancelled, that context must be an Activity, because the cancel
 * button casts it in order to finish it.
 */
package com.mivitra.hsjz.httputils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.bean.UpgradeBean;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.utils.TheUtils;
import com.mivitra.hsjz.view.BelowDialog;
import com.mivitra.hsjz.view.wheelview.Common;

import okhttp3.Call;

public class AppUpgradeUtils {

    private Context mContext;
    /**
     * Replaced on each showUpgradeDialog call; the button listeners dismiss whichever dialog was
     * built last.
     */
    private BelowDialog upgradeDialog;
    private IUpgradeStatusCallback mUpgradeStatusCallback;

    public AppUpgradeUtils(Context context, IUpgradeStatusCallback upgradeStatusCallback) {
        mContext = context;
        mUpgradeStatusCallback = upgradeStatusCallback;
    }

    /**
     * 请求服务器最新版本信息，并与当前版本比较
     */
    public void HttpUpgrade() {
        OkHttpUtils.post()
                .url(Constant.UPGRADE)
                .addParams("appType", "huashengjizhang")
                .build()
                .execute(new MyGenericsCallback<UpgradeBean>() {
                    @Override
                    public void onResponse(UpgradeBean upgradeBean, int id) {
                        // Only code 2000 counts as success; any other code shows the server's
                        // message as a toast and makes no callback.
                        if (upgradeBean.getCode() == 2000) {
                            // Versions are compared part by part, a missing part counting as 0.
                            String[] nowVersionParts = TheUtils.versionName(mContext).split("\\.");
                            String[] newVersionParts = upgradeBean.getData().getVersionName().split("\\.");
                            int compare = 0;
                            // Stops at the first part that differs. For installed 1.2 and offered
                            // 1.10, part 0 ties and part 1 compares 10 with 2, so compare is
                            // positive; 1.2 against 1.2.0 stays 0.
                            for (int i = 0; compare == 0 && i < Math.max(nowVersionParts.length, newVersionParts.length); i++) {
                                compare = Integer.compare(i < newVersionParts.length ? Integer.parseInt(newVersionParts[i]) : 0,
                                        i < nowVersionParts.length ? Integer.parseInt(nowVersionParts[i]) : 0);
                            }
                            String downloadUrl = upgradeBean.getData().getDownloadUrl();
                            // A newer version with no download URL is reported as no update, since
                            // the confirm button would have nothing to open.
                            boolean isUpdate = compare > 0 && !Common.isEmptyString(downloadUrl);
                            //是否回调发现新版本
                            if (mUpgradeStatusCallback != null) {
                                mUpgradeStatusCallback.haveNewVersion(isUpdate, upgradeBean.getData());
                            }
                        } else {
                            Common.showShortToast(upgradeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 显示新版本更新对话框
     *
     * @param data 升级数据信息
     */
    public void showUpgradeDialog(final UpgradeBean.DataBean data) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_upgrade, null);
        upgradeDialog = new BelowDialog(mContext, R.style.ActionSheetDialogStyle1);
        TextView appVersion = view.findViewById(R.id.tv_upgrade_dialog_version);
        appVersion.setText(data.getVersionName());
        TextView appVersionDetail = view.findViewById(R.id.tv_upgrade_dialog_detail);
        appVersionDetail.setText(data.getVersionDesc());
        TextView cancelButton = view.findViewById(R.id.tv_upgrade_dialog_cancelBtn);
        TextView confirmButton = view.findViewById(R.id.tv_upgrade_dialog_confirmBtn);
        //暂不升级
        cancelButton.setOnClickListener(v -> {
            // A value of 1 marks a forced update: cancelling closes the activity instead of
            // recording the version as ignored.
            if (data.getMustUpdate() == 1) {
                ((Activity) mContext).finish();
            } else {
                //更新被用户忽略了
                SharedUtils.put(Constant.IGONRE_VERSION, data.getVersionName());
            }
            upgradeDialog.dismiss();
        });
        //确认升级
        confirmButton.setOnClickListener(v -> {
            // Hands the download URL to whatever app handles ACTION_VIEW rather than downloading
            // inside this app.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data.getDownloadUrl()));
            mContext.startActivity(intent);
            upgradeDialog.dismiss();
        });
        upgradeDialog.setContentView(view);
        upgradeDialog.show();
    }

    /**
     * 是否有新版本更新回调接口
     */
    public interface IUpgradeStatusCallback {
        void haveNewVersion(boolean isUpgrade, UpgradeBean.DataBean appVersion);
    }


}
