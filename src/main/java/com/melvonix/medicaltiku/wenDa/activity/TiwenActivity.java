/*
 * Screen for posting a question with a reward, a title, a body and optional images. A picked or
 * captured photo arrives in onActivityResult and is compressed and uploaded in UpImageview. The
 * handler then adds the stored file's path to imageurls, which the grid adapter displays.
 * Submitting sends the title, text and reward through AllPresenter, whose reply lands in showJson.
 * With no images that closes the screen at once; otherwise setiamge links each image to the new
 * topic id and counts the replies. AccessPath and ActualPath are shared between the upload and
 * link steps and hold the values from the latest upload-path reply.
 */
package com.melvonix.medicaltiku.wenDa.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.entity.InputStreamUploadEntity;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UriToPathUtil;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.wenDa.adapter.Tiwen_GirviewAdapter;
import com.melvonix.medicaltiku.wenDa.photo.CapturePhoto;
import com.melvonix.medicaltiku.wenDa.photo.PictureUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TiwenActivity extends BaseActivity implements AllView{

    @Bind(R.id.tiwen_et01)
    EditText tiwen_et01;
    @Bind(R.id.tiwen_et02)
    EditText tiwen_et02;
    @Bind(R.id.score)
    EditText score;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tiwen_gv)
    GridView tiwen_gv;
    private Tiwen_GirviewAdapter adapter;
    /**
     * Server-side paths of uploaded images, each prefixed with ActualPath. The list is only ever
     * appended to, and its size is the number of link replies setiamge waits for before closing.
     */
    private List<String> imageurls = new ArrayList<>();
    private CapturePhoto capture;
    /**
     * Counts successful image-link replies for the current submission and is compared with
     * imageurls.size().
     */
    private int count = 0;
    private AllPresenter presenter;
    @OnClick(R.id.wenda_allll)
    public void OnClick2(View v){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_tiwen;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbar_title.setText("我要提问");
        presenter = new AllPresenter(this);
        capture = new CapturePhoto(this);
        adapter = new Tiwen_GirviewAdapter(this,imageurls,capture);
        tiwen_gv.setAdapter(adapter);
    }

    @OnClick({R.id.tiwen_sub, R.id.btv_back})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tiwen_sub:
                // Fields are checked in the order reward, title, content; the first empty one
                // shows its toast and stops the submit.
                if (score.getText().length() == 0){
                    Toast.makeText(this,"悬赏积分不能为空！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tiwen_et01.getText().length() == 0){
                    Toast.makeText(this,"提问标题不能为空！",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (tiwen_et02.getText().length() == 0){
                    Toast.makeText(this,"提问内容不能为空！",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Restarting the count here makes setiamge's replies for this submission be
                // counted from zero.
                count = 0;
                L.e(AllHttp.Insert_AspTopicInfo+"&UserID=" + UserUtil.getUser(this).getUserID()
                        + "&Text=" + ToolAll.btnBase64Encode(tiwen_et02.getText().toString()).replace("+","%2B") + "&title=" + ToolAll.btnBase64Encode(tiwen_et01.getText().toString()).replace("+","%2B") + "&Reward=" + score.getText().toString());
                // Text and title are Base64-encoded, and each '+' is escaped to %2B so the query
                // string does not read it as a space; for example 'a+b=' is sent as 'a%2Bb='. The
                // reward is sent exactly as typed. The logged line above omits UserToken.
                presenter.getAllJson(AllHttp.Insert_AspTopicInfo+"&UserID=" + UserUtil.getUser(this).getUserID()
                        + "&UserToken=" + UserUtil.getUser(this).getUserToken()
                        + "&Text=" + ToolAll.btnBase64Encode(tiwen_et02.getText().toString()).replace("+","%2B") + "&title=" + ToolAll.btnBase64Encode(tiwen_et01.getText().toString()).replace("+","%2B") + "&Reward=" + score.getText().toString());
                break;

            case R.id.btv_back:
                finish();
                break;
        }
    }

    /**
     * Links one uploaded image to topic questid. The stored path has its ActualPath part replaced
     * by AccessPath, so ActualPath + "x.jpg" is sent as AccessPath + "x.jpg". imgOrder is 0 for
     * every image.
     */
    private void setiamge(String url,String questid){
        url = url.replace(ActualPath,AccessPath);
        L.e("问题提交图片"+ AllHttp.Insert_AspImg +
                "&UserID=" + UserUtil.getUser(this).getUserID()
                + "&imgUrl=" + url
                + "&TopicID=" + questid);
        new HttpUtils().responseData(AllHttp.Insert_AspImg +
                "&UserID=" + UserUtil.getUser(this).getUserID()
                + "&UserToken=" + UserUtil.getUser(this).getUserToken()
                + "&imgUrl=" + url
                + "&TopicID=" + questid
                + "&imgOrder=" + 0, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String httpReturnJson) {
                L.e("问题提交图片结果"+httpReturnJson);
                // count is shared by all link callbacks of one submission; with three images, the
                // third success shows the toast and closes the screen.
                count++;
                // A failed link is reported in onFaild, which closes the screen so the topic is not
                // submitted again.
                if (count == imageurls.size()){
                    Toast.makeText(TiwenActivity.this,"提问成功！",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFaild(String errorReturn) {
                Toast.makeText(TiwenActivity.this,"# 上传失败!",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.e("获取图片中。。。");
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == Activity.RESULT_OK) {
            if (capture.getActionCode() == 2) {
                System.err.println(data.getData().toString());
                Uri uri = data.getData();
                path = UriToPathUtil.getRealFilePath(this, uri);
                File f = path != null ? new File(path) : null;
                L.e("相册图片路径" + f);
            } else {
                path = capture.getFile();
            }
            if (path != null) {
                UpImageview(path);
            }
        }
    }

    private void uploadPic(byte[] my_avatar_bytes) {
        L.e("uploadAvatar上传中");
        final com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils(10000);
        final RequestParams params = new RequestParams();
        InputStream input = new ByteArrayInputStream(my_avatar_bytes);
        http.configTimeout(20000);
        InputStreamUploadEntity entity = new InputStreamUploadEntity(input, my_avatar_bytes.length);
        params.setBodyEntity(entity);
        params.setContentType("image/jpeg");
        http.configResponseTextCharset("utf-8");
        http.configRequestRetryCount(5);
        handler.post(new Runnable() {
            @Override
            public void run() {
                http.send(HttpRequest.HttpMethod.PUT, AllHttp.Insert_Up_File_Img, params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        L.e("上传图片失败!");

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        L.e("上传图片结果" + responseInfo.result);
                    }
                });
            }
        });
    }

    private String AccessPath = "";
    private String ActualPath = "";
    private void UpImageview(final String path) {
        // Each pick compresses to its own file, so a new image leaves earlier compressed files
        // intact. The copy is deleted once its upload ends; the picked file itself (returned when
        // compressing fails) is kept.
        String filePath = "/storage/emulated/0/compressPic" + System.currentTimeMillis() + ".jpg";
        String file = PictureUtil.compressImage(path, filePath, 30);
        final File f = new File(file);
        // compressImage returns filePath when it wrote the copy, so this comparison alone decides
        // whether f may be deleted after upload.
        final boolean copy = file.equals(filePath);
        // Upload takes two steps. This request fetches AccessPath, ActualPath and SubmitPath, and
        // the file then goes to SubmitPath. Every outcome ends in a handler message, what=1
        // carrying the upload reply and what=0 for any failure, so the toast and list update run
        // on the handler's thread.
        new HttpUtils().responseData(AllHttp.Insert_Up_File_Img, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String httpReturnJson) {
                try {
                    JSONObject object = new JSONObject(httpReturnJson);
                    // These overwrite the shared fields on every upload, so setiamge and the
                    // handler use whatever the latest reply set.
                    AccessPath = ToolAll.parseBaseAllJson(object.getString("AccessPath"));
                    ActualPath = ToolAll.parseBaseAllJson(object.getString("ActualPath"));
                    //上传图片文件
                    new HttpUtils().uploadMultiFile(ToolAll.parseBaseAllJson(object.getString("SubmitPath")), f, new AllView() {
                        @Override
                        public void showProgressDialog() {

                        }

                        @Override
                        public void hideProgressDialog() {

                        }

                        @Override
                        public void showJson(String json) {
                            // The copy is removed before the reply is passed on, because the
                            // handler needs only the JSON.
                            if (copy) f.delete();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = json;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void showError(String error) {
                            L.e("上传结果失败2" + error);
                            if (copy) f.delete();
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without any of the three path keys counts as an upload failure,
                    // after the copy is cleaned up.
                    if (copy) f.delete();
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void onFaild(String errorReturn) {
                L.e("上传结果失败1" + errorReturn);
                if (copy) f.delete();
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        });
                }

    /**
     * Created during field initialisation, so it runs on the activity's thread, where Toast and
     * adapter calls belong. what=0 shows the failure toast; what=1 parses the upload reply. Other
     * values fall through to the superclass only.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Toast.makeText(TiwenActivity.this,"# 上传失败!",Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    L.e("上传结果" + msg.obj);
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String s = ToolAll.parseBaseAllJson(object.getString("S"));
                        // S equal to "1" marks success, and the stored path is ActualPath plus
                        // FileUrl; for example "/a/" and "b.jpg" give "/a/b.jpg", which setiamge
                        // later rewrites to its AccessPath form. Any other S shows the server's
                        // msg instead.
                        if (s.equals("1")){
                            String imageurl = ActualPath + ToolAll.parseBaseAllJson(object.getString("FileUrl"));
                            imageurls.add(imageurl);
                            // The grid is refreshed with the whole list after each successful
                            // upload, so it shows every image so far.
                            adapter.setList(imageurls);

                            L.e(imageurls.toString());
                        }else {
                            Toast.makeText(TiwenActivity.this,ToolAll.parseBaseAllJson(object.getString("msg")),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Set when the submission's reply reaches showJson. AllPresenter never calls showError: a
     * failed request only ends in hideProgressDialog, which reports it when no reply came.
     */
    private boolean answered;

    @Override
    public void showProgressDialog() {
        // Clearing answered pairs with hideProgressDialog: if showJson does not run in between,
        // the failure toast appears.
        answered = false;
    }

    @Override
    public void hideProgressDialog() {
        if (!answered) {
            Toast.makeText(TiwenActivity.this,"提问失败！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showJson(String json) {
        L.e("提交问题结果"+json);
        // Set before parsing, so even a reply that fails to parse counts as answered for
        // hideProgressDialog.
        answered = true;
        try {
            JSONObject object = new JSONObject(json);
            String s = ToolAll.parseBaseAllJson(object.getString("S"));
            if (s.equals("1")){
                // With no images the screen closes at once; otherwise closing waits for every
                // image link to succeed, or for one to fail.
                if (imageurls.size() == 0){
                    Toast.makeText(TiwenActivity.this,"提问成功！",Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    // One link request is started per image, in list order, each carrying the
                    // topic id decoded from the reply's msg field.
                    for (int i = 0;i<imageurls.size();i++){
                        setiamge(imageurls.get(i), ToolAll.parseBaseAllJson(object.getString("msg")));
                    }
                }
            }else {
                Toast.makeText(TiwenActivity.this,"提问失败！",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON or lacks S or msg is only logged; no toast is shown and the
            // screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {

    }
}
