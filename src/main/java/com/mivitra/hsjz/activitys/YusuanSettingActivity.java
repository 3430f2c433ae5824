/*
 * Collects a budget amount from a text field and hands it back to the screen that started it.
 * Saving with an empty field shows a toast and stays on screen. Otherwise the text goes back under
 * the key "value" with result code 100, the pair YusuanActivity's onActivityResult looks for, and
 * the screen closes.
 */
package com.mivitra.hsjz.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity;

public class YusuanSettingActivity extends BaseActivity {

    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_input)
    EditText et_input;

    @Override
    protected int getContentView() {
        return R.layout.activity_yusuan_setting;
    }


    @Override
    protected void initData() {
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Only an empty field is rejected; no trimming or number check happens here, so
                // the text is returned exactly as typed.
                if (TextUtils.isEmpty(et_input.getText().toString())) {
                    Toast.makeText(this, "请输入预算金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(YusuanSettingActivity.this, YusuanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("value", et_input.getText().toString());
                intent.putExtras(bundle);
                setResult(100, intent);
                finish();
                break;
        }
    }
}
