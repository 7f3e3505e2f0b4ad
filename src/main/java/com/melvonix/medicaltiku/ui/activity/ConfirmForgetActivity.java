/*
 * Last step of password recovery: the user types a new password twice, and a matching pair is sent
 * with the phone, code and MD5 values from the launching Intent. Each valid submit runs initView,
 * which creates the preferences, dialog and AllPresenter, then fills map and calls getAllJson. As
 * an AllView, the activity gets showJson, showProgressDialog, hideProgressDialog and showError. A
 * status of "1" stores the user, opens tiku selection or the main screen, and calls MyApp's exit.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认密码*/
public class ConfirmForgetActivity extends BaseActivity implements AllView {
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_again_pwd)
    EditText etAgainPwd;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Stays null until the first valid submit, because initView is called only from the confirm
     * branch.
     */
    private AllPresenter allPresenter;
    private Dialog dialog;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /*集合*/
    private Map<String, String> map= new HashMap<>();

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_confirm_forget;
    }

    @Override
    protected void initResource(Bundle bundle) {
        toolbar_title.setText("修改密码");
    }
    private void initView(){
        preferences = ToolAll.readSharedPreferences(this);
        editor = ToolAll.accessSharedPreferences(this);
        dialog= DialogUtils.createLoadingDialog(this,"加载中...");
        allPresenter =new AllPresenter(this);
    }
    @OnClick({R.id.btv_back, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                    finish();
                break;
            case R.id.tv_confirm:
                  // Both fields are trimmed first, so input made only of spaces counts as empty.
                  if("".equals(etPwd.getText().toString().trim())|| "".equals(etAgainPwd.getText().toString().trim())){
                      Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
                  }else{
                    // The trimmed texts are compared, and the trimmed first field is what gets
                    // sent. For example, " ab" and "ab " match and send "ab".
                    if(!etPwd.getText().toString().trim().equals(etAgainPwd.getText().toString().trim())){
                        Toast.makeText(this,"2次密码不一致",Toast.LENGTH_SHORT).show();
                    }else{
                        // Runs again on every valid submit, replacing the dialog and presenter
                        // each time.
                        initView();
                        String mobile = getIntent().getStringExtra("phone");
                        String code = getIntent().getStringExtra("code") ;
                        String MD5 = getIntent().getStringExtra("MD5") ;
                        Log.i("mobile",mobile);
                        String newpwd = etPwd.getText().toString().trim();
                        map.put("mobile",mobile);
                        map.put("newpwd",newpwd);
                        map.put("code",code);
                        map.put("MD5",MD5);
                        allPresenter.getAllJson(AllHttp.GetBackPassword,map);
                    }
                }
                break;
        }
    }
    @Override
    public void showJson(String json) {
        // The reply is parsed into a User. Its S field is passed through ToolAll.parseBaseAllJson
        // and compared with "1".
        User user =ToolAll.parseJsonAllGson(json,User.class);
        String s=ToolAll.parseBaseAllJson(user.getS());
        if("1".equals(s)){
            // The raw reply JSON is what gets stored for the user.
            PersonalUser.writeUser(json,this);
            //尚未选择题库时先去选择题库
            String tikuid = preferences.getString("tikuid", null);
            // With no stored tikuid, TikuActivity is opened with back set to true and a fixed
            // category id and name.
            if (tikuid==null){
                Intent intent1 = new Intent(this, TikuActivity.class);
                intent1.putExtra("back",true);
                intent1.putExtra("id","1115");
                intent1.putExtra("name","医学类");
                startActivity(intent1);
            }else {
                startActivity(new Intent(this,MainActivity.class));
            }
            // The next screen is started before MyApp's exit and finish run.
            MyApp.getInstance().exit();
            finish();
        }else{
            // A status other than "1" shows the server's msg and keeps the form open for another
            // try.
            Toast.makeText(this,ToolAll.parseBaseAllJson(user.getMsg()),Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void showProgressDialog() {
        // The null check covers calls made before the first valid submit has created the dialog.
        if (dialog!=null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only a dialog that exists and is showing.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }
}
