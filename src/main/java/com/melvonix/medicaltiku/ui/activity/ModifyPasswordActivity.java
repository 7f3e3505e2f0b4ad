/*
 * Changes the user's password. initView reads the first UserList from the "userLists" intent
 * extra. OnClick validates the three trimmed inputs and stops at the first failure. A valid
 * submission creates the loading dialog and presenter, fills the shared map, and asks AllPresenter
 * for the UpdatePwd call. The presenter reports back through the AllView callbacks:
 * showProgressDialog and hideProgressDialog act only once dialog exists, and showJson either
 * stores the returned user and closes the screen or shows the server's message.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements AllView {

    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_new_pwd0)
    EditText etNewPwd0;
    @Bind(R.id.et_new_pwd1)
    EditText etNewPwd1;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    private Dialog dialog;
    private AllPresenter allPresenter;
    /**
     * Reused across submissions; each submit overwrites the same four keys.
     */
    private Map<String, String> map = new HashMap<>();
    private SharedPreferences.Editor editor;
    UserList userList;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        toolbar_title.setText("修改密码");
        editor = ToolAll.accessSharedPreferences(this);
        // The extra must be a non-empty List of UserList; only the first element is used.
        userList = ((List<UserList>) getIntent().getSerializableExtra("userLists")).get(0);
    }

    @OnClick({R.id.btv_back, R.id.old_pwd})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.old_pwd:
                String oldPwd = etOldPwd.getText().toString().trim();
                String newPwd = etNewPwd0.getText().toString().trim();
                String newPwd1 = etNewPwd1.getText().toString().trim();
                // Checks run in a fixed order: old password present, new password length, then the
                // two new entries match.
                if (oldPwd.length() == 0) {
                    Toast.makeText(this, "旧密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length counts after trimming: "abc12" (5) fails, 6 through 20 characters pass.
                if (newPwd.length() < 6 || newPwd.length() > 20) {
                    Toast.makeText(this, "密码长度只能在6-20之间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newPwd.equals(newPwd1)) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is created before the request is started, so showProgressDialog has
                // something to show.
                dialog = DialogUtils.createLoadingDialog(this, "加载中...");
                allPresenter = new AllPresenter(this);
                map.put("mobile", userList.getUserID());
                map.put("pwd", oldPwd);
                map.put("newpwd", newPwd);
                // The MD5 field is a hash of the user id, old password, new password and a fixed
                // suffix, joined in that order.
                map.put("MD5", ToolAll.getMd5(userList.getUserID() + oldPwd + newPwd + "salt.example"));
                allPresenter.getAllJson(AllHttp.UpdatePwd, map);

                break;
        }
    }

    @Override
    public void showJson(String json) {
        User user = ToolAll.parseJsonAllGson(json, User.class);
        if ("1".equals(ToolAll.parseBaseAllJson(user.getS()))) {
            PersonalUser.writeUser(json,this);
            finish();
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, ToolAll.parseBaseAllJson(user.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog() {
        // dialog stays null until a submission passes validation, so a callback that arrives
        // earlier does nothing.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
