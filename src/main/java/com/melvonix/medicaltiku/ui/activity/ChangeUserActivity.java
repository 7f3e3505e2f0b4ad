/*
 * Lets the user edit their nickname, sex and province/city, then sends the change to the server.
 * initResource fills the form from the cached user and opens a CityPicker when the city row is
 * tapped. pickValue keeps the chosen province and city in shen and chengshi. On submit, OnClick
 * checks the inputs, shows a loading dialog and sends everything as one query string through
 * HttpUtils. A status of "1" updates the cached UserList and closes the screen; any other status,
 * a JSON error or a network failure shows a toast and leaves the screen open.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.utils.L;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UrlUtil;
import com.melvonix.medicaltiku.util.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

import citypicker.CityPicker;

public class ChangeUserActivity extends BaseActivity implements CityPicker.OnPickListener {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_username)EditText tv_username;//用户昵称
    @Bind(R.id.cu_bt01)
    RadioButton cu_bt01;
    @Bind(R.id.cu_bt02) RadioButton cu_bt02;
    @Bind(R.id.tv_city) TextView tv_city;
    @Bind(R.id.cu_llcity) LinearLayout cu_llcity;
    /**
     * Set in initResource and used only later, when selectCity builds the picker.
     */
    private Activity mContext;
    /**
     * A new dialog is created on each submit. Both the success and failure callbacks dismiss it.
     */
    private Dialog dialog;
    /**
     * Both place parts stay null until pickValue gets a non-empty address. Until then the submit
     * check refuses to send.
     */
    private String shen;//省
    private String chengshi;//城市

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_changgeuser;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // initView reads the bound views and the cached user, so the views must already be bound
        // when this runs.
        initView();
        mContext=this;
        cu_llcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });
    }
    @OnClick({R.id.btv_back, R.id.cu_sub})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
               finish();
                break;
            case R.id.cu_sub:
               // Only an empty field is rejected. A nickname made of spaces passes this check.
               if(tv_username.getText().length()==0){
                   Toast.makeText(this,"昵称不能为空!",Toast.LENGTH_SHORT).show();
                   return;
               }
                if(shen==null||chengshi==null){
                    Toast.makeText(this,"请选择城市!",Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog = DialogUtils.createLoadingDialog(this, "加载中...");
                // Sex is sent as 1 when cu_bt01 is checked and 0 otherwise. The birthday is resent
                // unchanged from the cached user. Nickname, birthday, province and city are
                // URL-encoded; UserID and UserToken are appended as they are.
                new HttpUtils().responseData(AllHttp.UpdateUserInfo + "&UserID=" + UserUtil.getUser(this).getUserID() + "&UserToken=" + UserUtil.getUser(this).getUserToken()
                        + "&RealName=" + UrlUtil.getURLEncoderString(tv_username.getText().toString()) + "&sex=" + (cu_bt01.isChecked() ? 1 : 0)
                        + "&Birthday=" + UrlUtil.getURLEncoderString(UserUtil.getUser(this).getBirthday())+"&Province="+UrlUtil.getURLEncoderString(shen)+"&City="+UrlUtil.getURLEncoderString(chengshi),
                        new HttpUtils.HttpReturn() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccese(String json) {
                                L.e("保存答案结果"+json);
                                // The dialog is dismissed before parsing, so it also closes when
                                // the reply is not valid JSON.
                                dialog.dismiss();
                                try {
                                    JSONObject jsonObject=new JSONObject(json);
                                      // The S field is passed through ToolAll.parseBaseAllJson and
                                      // compared with "1". Any other value shows the server's msg,
                                      // processed the same way.
                                      if(ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")){
                                          Toast.makeText(ChangeUserActivity.this,"修改成功!",Toast.LENGTH_SHORT).show();
                                          // Only nickname and sex are written back to the cached
                                          // user. Sex becomes "男" or "女", the same values initView
                                          // tests. Province and city are not stored on it.
                                          UserList user = UserUtil.getUser(ChangeUserActivity.this);
                                          user.setRealName(tv_username.getText().toString());
                                          user.setSex(cu_bt01.isChecked()?"男":"女");
                                          UserUtil.userList=user;
                                          finish();
                                      }else {
                                          Toast.makeText(ChangeUserActivity.this,ToolAll.parseBaseAllJson(jsonObject.getString("msg")),Toast.LENGTH_SHORT).show();
                                      }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(ChangeUserActivity.this,"修改失败!",Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onFaild(String error) {
                                dialog.dismiss();
                                Toast.makeText(ChangeUserActivity.this,"网络错误!",Toast.LENGTH_SHORT).show();
                            }
                        });

                break;
        }
    }

    private void initView() {
        toolbar_title.setText("个人信息");
        tv_username.setText(UserUtil.getUser(this).getRealName());
        // Puts the cursor after the prefilled nickname.
        tv_username.setSelection(tv_username.getText().length());
        L.e("性别"+UserUtil.getUser(this).getSex());
        // Any value other than "男", including an empty string, checks cu_bt02.
        if(UserUtil.getUser(this).getSex().equals("男")){
            cu_bt01.setChecked(true);
        }else {
            cu_bt02.setChecked(true);
        }
    }

    //省市联动
    public void selectCity() {
        // A new picker is built on each tap and anchored to the city row.
        CityPicker cityPicker=new CityPicker(mContext);
        cityPicker.show(cu_llcity);
        cityPicker.setOnPickListener(this);
    }

    @Override
    public void pickValue(String address) {
        // An empty pick is ignored and keeps the earlier selection. Otherwise the text is split on
        // "-". For example, "广东-广州" gives shen "广东" and chengshi "广州", shown as "广东 广州". Text with
        // no dash has no second part, so shengshi[1] throws.
        if(!address.equals("")){
            String []shengshi=address.split("-");
            shen=shengshi[0];
            chengshi=shengshi[1];
            tv_city.setText(shen+" "+chengshi);
        }
    }


}
