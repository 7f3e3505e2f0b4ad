/*
 * Shows the user's account settings: name, phone, avatar, password change, WeChat login and
 * logout. initResource reads the "userLists" extra and fills the texts from its first entry. It
 * also prepares a loading dialog and registers the WeChat API. Changing the avatar runs in a
 * chain: the result of the camera or gallery pick reaches onActivityResult, then UpImageview
 * compresses and uploads the file in two requests. The results come back as Messages to handler,
 * which updates the cached user and calls setPhoto on the server. onResume hides the dialog and
 * refreshes the name and phone.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UriToPathUtil;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.wenDa.photo.CapturePhoto;
import com.melvonix.medicaltiku.wenDa.photo.PictureUtil;
import com.melvonix.medicaltiku.widget.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.setting_user_phote)
    CircleImageView settingUserPhote;
    @Bind(R.id.tv_username)
    TextView tvUserName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_username1)
    TextView tvUserName1;
    @Bind(R.id.BindPhone)
    View BindPhone;
    /**
     * Shared preferences editor from ToolAll. Logout uses it to blank the "user" entry.
     */
    private SharedPreferences.Editor editor;
    /**
     * Loading dialog, shown only for the WeChat login request and hidden again in onResume.
     */
    private Dialog dialog;
    /**
     * First element of userLists. initView and onResume read the name, username and mobile from
     * it.
     */
    UserList userList;
    List<UserList> userLists;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        // The list arrives as a Serializable extra. It must be non-null and non-empty, or the
        // get(0) below throws.
        userLists = (List<UserList>) getIntent().getSerializableExtra("userLists");
        userList = userLists.get(0);
        initView();
        // The dialog is created and dismissed at once, so showProgressDialog and
        // hideProgressDialog can rely on it existing later.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        dialog.dismiss();
        // Weixin must run before any click on ll_modify_wx, because that case calls api.sendReq.
        Weixin();
        // The capture helper must exist before the avatar action sheet or onActivityResult uses
        // it.
        capture = new CapturePhoto(this);
    }

    private void initView() {
        editor = ToolAll.accessSharedPreferences(this);
        tvUserName.setText(userList.getRealName());
        tvUserName1.setText(userList.getUserName());
        // Example: a mobile of null makes "".equals false, so the first test passes, but the null
        // test fails and the "未绑定" branch runs. A mobile of "" fails the first test. Only a
        // non-empty number is shown.
        if (!"".equals(userList.getMobile()) && userList.getMobile() != null && userList.getMobile().length() > 0) {
            tvPhone.setText(userList.getMobile());
        } else {
            tvPhone.setText("未绑定");
            // The tap-to-bind listener is only attached when there is no phone number.
            BindPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SettingActivity.this, BindPhoneActivity.class));
                }
            });
        }

        // MyApp.getImageLoader is called, and its result ignored, before ImageLoader.getInstance()
        // is used.
        MyApp.getImageLoader(this);
        // The avatar URL comes from UserUtil's stored user, not from the userList extra.
        ImageLoader.getInstance().loadImage(UserUtil.getUser(this).getUserFace(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                super.onLoadingComplete(s, view, bitmap);
                try {
                    // Any exception while setting the bitmap is swallowed, so a failed set leaves
                    // the current image in place.
                    settingUserPhote.setImageBitmap(bitmap);
                } catch (Exception e) {

                }

            }
        });
    }

    @OnClick({R.id.btv_back, R.id.ll_modify_user, R.id.ll_modify_password, R.id.ll_modify_wx, R.id.ll_exit, R.id.guanyu, R.id.set_userimage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.set_userimage:
                // Action sheet with a cancel button. Position 0 asks capture for a camera shot,
                // position 1 for a gallery pick. onActivityResult later checks
                // capture.getActionCode() to choose which path to read.
                new AlertView(null, null, "取消", null,
                        new String[]{"拍照", "相册选择"},
                        SettingActivity.this,
                        AlertView.Style.ActionSheet,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                switch (position) {
                                    case 0:
                                        capture.dispatchTakePictureIntent(1, 0);
                                        break;
                                    case 1:
                                        capture.dispatchTakePictureIntent(2, 1);
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.ll_modify_user:
                startActivity(new Intent(this, ChangeUserActivity.class));
                break;
            case R.id.ll_modify_password:
                // The list is passed on as received. It came from getSerializableExtra, so the
                // Serializable cast holds.
                startActivity(new Intent(this, ModifyPasswordActivity.class).putExtra("userLists", (Serializable) userLists));
                break;

            case R.id.ll_modify_wx:
                // MyApp.WXgo is reset before the auth request is sent.
                MyApp.WXgo = 0;
                L.e("微信登录");
                // The loading dialog stays up until onResume hides it when the user returns from
                // WeChat.
                showProgressDialog();
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo requests the user-info scope. The state string is sent along
                // with the request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            case R.id.guanyu:
                startActivity(new Intent(this, GuanyuActivity.class));
                break;
            case R.id.ll_exit:
                new AlertView(null,
                        "\n是否确定退出当前帐号?",
                        null, null,
                        new String[]{"取消", "确定退出"},
                        SettingActivity.this,
                        AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int which) {
                                // which == 1 is the second button, "确定退出". The "取消" button at 0
                                // does nothing.
                                if (which == 1) {
                                    Storageutil storageutil = new Storageutil(SettingActivity.this);
                                    // The stored user is blanked in three places: Storageutil, the
                                    // shared preferences "user" key and PersonalUser. After that,
                                    // LoginActivity is started.
                                    storageutil.writeUser("", "");
                                    editor.putString("user", "");
                                    editor.commit();
                                    PersonalUser.writeUser("",SettingActivity.this);
                                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                    // MyApp's exit runs before the "weixin" value is cleared and
                                    // before this activity finishes.
                                    MyApp.getInstance().exit();
                                    new Storageutil(SettingActivity.this).writeString("weixin","");
                                    finish();
                                }
                            }
                        }).show();
                break;
        }
    }

    /**
     * app注册
     */
    private void Weixin() {
        // api is a static field, so the registered instance is shared by every SettingActivity and
        // reused by later ones.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public void showProgressDialog() {
        // The null guard covers calls made before initResource has created the dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 隐藏对话框
     */
    public void hideProgressDialog() {
        // dismiss is skipped when the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume after creation, so it covers returning from WeChat,
        // BindPhoneActivity or ChangeUserActivity.
        hideProgressDialog();
        // The real name is re-read from UserUtil, so edits saved elsewhere show up here. The phone
        // below is still read from the userList that came with the intent.
        tvUserName.setText(UserUtil.getUser(this).getRealName());
        if (!"".equals(userList.getMobile()) && userList.getMobile() != null && userList.getMobile().length() > 0) {
            tvPhone.setText(userList.getMobile());
        } else {
            tvPhone.setText("未绑定");
            BindPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SettingActivity.this, BindPhoneActivity.class));
                }
            });
        }

    }

    //拍照类
    private CapturePhoto capture;
    /**
     * Database-side avatar path built by handler: ActualPath + FileUrl.
     */
    private  String imageurl  = "";
    /**
     * Public path prefix from the AvatarSettings reply. setPhoto receives the URL with ActualPath
     * replaced by this prefix.
     */
    private String AccessPath = "";
    /**
     * Server-side path prefix from the AvatarSettings reply. handler uses it as the start of the
     * stored avatar path.
     */
    private String ActualPath = "";
    //修改头像
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 获取图库路径
        L.e("获取图片中。。。");
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. When no path can be found, no upload starts.
        if (resultCode == RESULT_OK) {
            String imagePath = null;
            // Action code 2 is treated as a gallery pick: the returned content Uri is resolved to
            // a file path. Any other code reads the file that capture itself wrote.
            if (capture.getActionCode() == 2) {
                System.err.println(data.getData().toString());

                Uri uri = data.getData();
                imagePath = UriToPathUtil.getRealFilePath(this, uri);
                File file = imagePath != null ? new File(imagePath) : null;
                L.e("相册图片路径" + file);
            } else {
                imagePath = capture.getFile();
            }
            if (imagePath != null) {
                UpImageview(imagePath);
            }
        }
    }

    /**
     * Compresses the picked image to a fixed file and then uploads it in two steps. Every outcome
     * reaches handler as a Message, so the UI updates run on the main thread.
     */
    private void UpImageview(String imagePath) {
        String path = "/storage/emulated/0/compressPic.jpg";
        // The compressed copy is written to a fixed path under external storage. Each upload
        // overwrites the previous one, and the returned path is what gets uploaded.
        String s = PictureUtil.compressImage(imagePath, path, 30);
        File file = new File(s);
        // Step one asks AvatarSettings, with the user's ID and token, for the paths to use. The
        // query string is built by plain concatenation.
        new HttpUtils().responseData(AllHttp.AvatarSettings + "&UserID=" + UserUtil.getUser(SettingActivity.this).getUserID() + "&UserToken=" + UserUtil.getUser(SettingActivity.this).getUserToken(), new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String data) {

                L.e("设置头像路径" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // Each path field is passed through ToolAll.parseBaseAllJson before use.
                    // AccessPath and ActualPath are kept in fields for handler.
                    AccessPath = ToolAll.parseBaseAllJson(jsonObject.getString("AccessPath"));

                    ActualPath = ToolAll.parseBaseAllJson(jsonObject.getString("ActualPath"));

                      // Step two sends the compressed file to SubmitPath. showJson forwards the
                      // reply as a what = 1 Message, and showError sends a what = 0 Message.
                      new  HttpUtils().uploadMultiFile(ToolAll.parseBaseAllJson(jsonObject.getString("SubmitPath")), file, new AllView() {


            @Override
            public void showProgressDialog() {

            }

            @Override
            public void hideProgressDialog() {

            }

            @Override
            public void showError(String data) {
                L.e("上传结果失败2" + data);
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void showJson(String data) {


                Message message = new Message();
                message.what = 1;
                message.obj = data;
                handler.sendMessage(message);
            }


        });
                } catch (JSONException e) {
                    // A reply without one of the three path keys ends in the same failure toast as
                    // a network error.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFaild(String data) {
                L.e("上传结果失败1" + data);
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);

            }
        });

    }

    /**
     * Created as a field on the thread that builds the activity, so the toasts and image updates
     * run on that thread. what = 1 carries the upload reply; what = 0 only shows the failure
     * toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    L.e("上传结果" + msg.obj);
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String S = ToolAll.parseBaseAllJson(jsonObject.getString("S"));
                        // S equal to "1" means success. Any other value shows the server's "msg".
                        if (S.equals("1")) {
                            // Example: an ActualPath of "/a/" and a FileUrl of "x.jpg" give
                            // "/a/x.jpg". That is stored as the user's face, and setPhoto is sent
                            // the AccessPath form, e.g. "/b/x.jpg".
                            String filename = ActualPath + ToolAll.parseBaseAllJson(jsonObject.getString("FileUrl"));

                            imageurl = filename;


                            UserList userList = UserUtil.getUser(SettingActivity.this);
                            userList.setUserFace(imageurl);
                            // The edited user is written back into UserUtil.userList, so later
                            // UserUtil.getUser calls, such as in initView, see the new face.
                            UserUtil.userList =userList;
                            setPhoto(imageurl.replace(ActualPath,AccessPath));
                            MyApp.getImageLoader(SettingActivity.this);
                            // The preview loads getUserFace(), which is the ActualPath form built
                            // above.
                            ImageLoader.getInstance().loadImage(userList.getUserFace(), new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    super.onLoadingComplete(s, view, bitmap);
                                    try {
                                        settingUserPhote.setImageBitmap(bitmap);
                                    } catch (Exception e) {

                                    }

                                }
                            });

                        }else {
                            Toast.makeText(SettingActivity.this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SettingActivity.this, "# 上传失败!", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 0:
                    Toast.makeText(SettingActivity.this, "# 上传失败!", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void setPhoto(String imageurl) {

        // Tells the server the new avatar URL through UpdateAvatar. The URL is appended to the
        // query string as is. Success is only logged, and failure is ignored.
        new HttpUtils().responseData(AllHttp.UpdateAvatar +"&UserID="+UserUtil.getUser(this).getUserID()+"&UserToken="+UserUtil.getUser(this).getUserToken()+"&UserFace="+imageurl, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String data) {
                L.e("修改头像结果"+data);
            }



            @Override
            public void onFaild(String data) {

            }

        });

    }

    // IWXAPI是第三方app和微信通信的openapi接口
    private static IWXAPI api;
    /**
     * The same id is used both to create the API and to register the app in Weixin.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
