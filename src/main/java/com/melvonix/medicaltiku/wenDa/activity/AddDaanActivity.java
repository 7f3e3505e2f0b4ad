/*
 * Screen where the user writes an answer to a topic and attaches photos. A picked or captured
 * photo arrives in onActivityResult, which passes its file path to UpImageview. That method
 * compresses the image, requests an upload descriptor from Insert_Up_File_Img and posts the file
 * to the descriptor's SubmitPath. The reply reaches handler, which appends ActualPath plus FileUrl
 * to imageurls and refreshes the grid. Submitting sends the text and the image list, with the
 * ActualPath prefix swapped for AccessPath, through AllPresenter. The activity is that presenter's
 * AllView, and showJson closes the screen when the reply's S field is "1".
 */
package com.melvonix.medicaltiku.wenDa.activity;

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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户回答问题 可上传图片
 *
 */
public class AddDaanActivity extends BaseActivity implements AllView{

    @Bind(R.id.tiwen_et02)
    EditText tiwen_et02;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.tiwen_gv)
    GridView tiwen_gv;

    /**
     * Shared with the grid adapter. Its getActionCode tells onActivityResult whether the album or
     * the camera supplied the picture.
     */
    private CapturePhoto capture;
    private Tiwen_GirviewAdapter adapter;
    /**
     * Uploaded image paths, each prefixed with ActualPath. The adapter receives this same list
     * instance, both at construction and in setList.
     */
    private List<String> imageurls = new ArrayList<String>();
    AllPresenter presenter;
    /**
     * Counts successful image-address submissions in setiamge and is compared against
     * imageurls.size().
     */
    private int count=0;//已提交图片计数

    /**
     * AccessPath and ActualPath are overwritten by every descriptor reply in UpImageview;
     * setImageHtml and setiamge replace ActualPath with AccessPath.
     */
    private String AccessPath = "";
    private String ActualPath = "";

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_adddaan;
    }
    /**
     * Uses the bound fields, so view binding must already have run. The adapter receives the live
     * imageurls list and the same CapturePhoto instance.
     */
    @Override
    protected void initResource(Bundle savedInstance){
        toolbar_title.setText("回答问题");
        capture = new CapturePhoto(this);
        adapter = new Tiwen_GirviewAdapter(this,imageurls,capture);
        tiwen_gv.setAdapter(adapter);
        presenter = new AllPresenter(this);
    }
    /**
     * Hides the soft keyboard using the window token of the clicked view.
     */
    @OnClick(R.id.wenda_allll)
    public void OnClick2(View view){
        InputMethodManager manager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    @OnClick({R.id.btv_back,R.id.tiwen_sub})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btv_back:
                this.finish();
                break;
            case R.id.tiwen_sub:
                // Only an empty text is rejected here; no trimming is done.
                if (tiwen_et02.getText().length()==0){
                    Toast.makeText(this,"回答内容不能为空！",Toast.LENGTH_SHORT).show();
                }else{
                    // count restarts at zero for each submission.
                    count = 0;
                    L.e(AllHttp.Insert_AspPostsInfo+"&UserID="+ UserUtil.getUser(this).getUserID()+"&UserToken=***"
                            +"&content="+ToolAll.btnBase64Encode2(tiwen_et02.getText().toString())+ "&ImgJSON=" + ToolAll.btnBase64Encode2(setImageHtml())
                            +"&TopicID="+getIntent().getStringExtra("TopicID")+"&ParentID=0");
                    // The query carries the user ID and token, the encoded answer text, the
                    // encoded image list, the TopicID string extra from the launching intent, and
                    // a fixed ParentID of 0. With no images, setImageHtml yields "[]" before
                    // encoding.
                    presenter.getAllJson(AllHttp.Insert_AspPostsInfo+"&UserID="+ UserUtil.getUser(this).getUserID()+"&UserToken="+ UserUtil.getUser(this).getUserToken()
                            +"&content="+ToolAll.btnBase64Encode2(tiwen_et02.getText().toString())+ "&ImgJSON=" + ToolAll.btnBase64Encode2(setImageHtml())
                            +"&TopicID="+getIntent().getStringExtra("TopicID")+"&ParentID=0");
                }
                break;
        }
    }
    /**
     * 生成图片访问地址列表的字符串
     *
     * @return
     */
    private String setImageHtml() {
        // String.replace swaps every occurrence of ActualPath, not only the prefix. For example,
        // with ActualPath "/store/" and AccessPath "/web/", the paths "/store/1.jpg" and
        // "/store/2.jpg" become "[/web/1.jpg, /web/2.jpg]" through List.toString.
        List<String> iamges = new ArrayList<String>();
        for (int i = 0; i < imageurls.size(); i++) {
            iamges.add(imageurls.get(i).replace(ActualPath,AccessPath));
        }
        return iamges.toString();
    }
    /**
     * 提交图片地址 全部提交后关闭界面
     */
    private void setiamge(String url,String TopicID){
        // The path gets the same ActualPath-to-AccessPath swap as in setImageHtml before it is
        // sent. imgOrder is always 0.
        url = url.replace(ActualPath, AccessPath);
        L.e("问题提交图片"+AllHttp.Insert_AspImg+"&UserID="+UserUtil.getUser(this).getUserID()
                +"&UserToken=***"+"&imgUrl="+url+"&TopicID="
                +TopicID);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.responseData(AllHttp.Insert_AspImg+"&UserID="+UserUtil.getUser(this).getUserID()
                        +"&UserToken="+UserUtil.getUser(this).getUserToken()+"&imgUrl="+url+"&TopicID="
                        +TopicID+"&imgOrder="+0
                , new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccese(String result) {
                        L.e("问题提交图片结果"+result);
                        count ++;
                        // Failed calls never increment count. With three images, the screen closes
                        // only after the third success; the equality check fires once even if more
                        // replies arrive.
                        if (count == imageurls.size()){
                            Toast.makeText(AddDaanActivity.this, "提问成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                    @Override
                    public void onFaild(String reason) {
                    }
                });
    }

    /**
     * Activity的回调方法 //如果当前回调不是来自相册就是相机
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        L.e("获取图片中。。。");
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1; a cancelled picker or camera skips everything below.
        if (resultCode == RESULT_OK) {//resultCode:状态值 -1 正常
            String uriStr = "";
            // Action code 2 means the album was opened. Any other code is treated as the camera,
            // whose output file capture reports.
            if (capture.getActionCode() == 2) {//相册
                System.err.println(data.getData().toString());
                Uri uri = data.getData();//selectedImage:安卓系统的图片路径连接
                uriStr = UriToPathUtil.getRealFilePath(this, uri);//将Uri路径转换为真实的路径--- 找到本地文件路径
                L.e("相册图片路径"+uriStr);
            } else {//拍照
                uriStr = capture.getFile();
            }
            // A null path from either source ends here without an upload.
            if (uriStr == null) {
                return;
            }
            UpImageview(uriStr);
        }
    }
    /**
     * Sends raw image bytes as image/jpeg in a PUT to Insert_Up_File_Img with up to five retries.
     * The result does not touch imageurls or the adapter.
     */
    private void uploadPic(byte[] binaryData) {
        L.e("uploadAvatar上传中");
        final com.lidroid.xutils.HttpUtils hu = new com.lidroid.xutils.HttpUtils(10 * 1000);
        final RequestParams params = new RequestParams();
        ByteArrayInputStream bais = new ByteArrayInputStream(binaryData);
        // 指定连接超时时间
        hu.configTimeout(20000);
        InputStreamUploadEntity b = new InputStreamUploadEntity(bais, binaryData.length);
        params.setBodyEntity(b);
        params.setContentType("image/jpeg");
        hu.configResponseTextCharset("utf-8");
        hu.configRequestRetryCount(5);
        // The send is queued on handler, which is bound to the looper of the thread that created
        // the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                hu.send(HttpRequest.HttpMethod.PUT, AllHttp.Insert_Up_File_Img, params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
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
    /**
     * 图片上传 先压缩图片 获取上传地址后 上传压缩后的图片
     *
     * @param picPath
     */
    private void UpImageview(String picPath) {
        // PictureUtil.compressImage always gets the same fixed output path, so every upload reuses
        // one compressed file location.
        String fPath = PictureUtil.compressImage(picPath, "/storage/emulated/0/compressPic.jpg", 30);
        final File pic = new File(fPath);
        final HttpUtils httpUtils = new HttpUtils();
        // Two steps: this request returns JSON with AccessPath, ActualPath and SubmitPath, each
        // passed through ToolAll.parseBaseAllJson, and only then is the file posted to SubmitPath.
        httpUtils.responseData(AllHttp.Insert_Up_File_Img, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccese(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    AccessPath = ToolAll.parseBaseAllJson(jsonObject.getString("AccessPath"));
                    ActualPath = ToolAll.parseBaseAllJson(jsonObject.getString("ActualPath"));
                    HttpUtils httpUtils = new HttpUtils();
                    // The anonymous AllView turns the upload result into a Message (what 1
                    // carrying the reply, what 0 on error). handler then runs the Toast and the
                    // list update on its own looper thread.
                    httpUtils.uploadMultiFile(ToolAll.parseBaseAllJson(jsonObject.getString("SubmitPath")), pic, new AllView() {
                        @Override
                        public void showJson(String json) {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = json;
                            handler.sendMessage(message);
                        }
                        @Override
                        public void showProgressDialog() {
                        }
                        @Override
                        public void hideProgressDialog() {
                        }
                        @Override
                        public void showError(String message) {
                            L.e("上传结果失败2" + message);
                            Message message1 = new Message();
                            message1.what = 0;
                            handler.sendMessage(message1);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFaild(String error) {
                L.e("上传结果失败1" + error);
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        });
    }
    /**
     * 图片处理Handler -- 上传图片的实时呈现
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(AddDaanActivity.this, "# 上传失败!", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    L.e("上传结果" + msg.obj);
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        if (ToolAll.parseBaseAllJson(json.getString("S")).equals("1")) {
                            String str = ActualPath + ToolAll.parseBaseAllJson(json.getString("FileUrl"));
                            imageurls.add(str);
                            // setList receives the same list object that was just modified.
                            adapter.setList(imageurls);
                            L.e(imageurls.toString());
                        } else {
                            Toast.makeText(AddDaanActivity.this, ToolAll.parseBaseAllJson(json.getString("msg")), Toast.LENGTH_SHORT).show();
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
     * 解码%编码的字符串 并按UTF-8重新解析
     * @param str
     * @return
     */
    private String utf8Togb2312(String str) {
        StringBuffer sb = new StringBuffer();
        for ( int i=0; i<str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '+':
                    sb.append(' ');
                    break;
                case '%':
                    try {
                        // A non-hex pair becomes an IllegalArgumentException. A '%' within two
                        // chars of the end makes substring throw, and that exception is not
                        // caught. The i += 2 skips the two consumed hex digits.
                        sb.append((char)Integer .parseInt(str.substring(i+1,i+3),16));
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException();
                    }
                    i += 2;
                    break;
                default :
                    sb.append(c);
                    break;
            }
        }
        String result = sb.toString();
        String res=null;
        try{
            // "8859_1" is Java's alias for ISO-8859-1, which maps each char up to 255 to a single
            // byte. If either conversion fails, the method returns null.
            byte[] inputBytes = result.getBytes("8859_1");
            res= new String(inputBytes, "UTF-8");
        }catch(Exception e){}
        return res;
    }

    /**
     * The AllView callback for the answer submission: S equal to "1" shows a toast and closes the
     * screen, otherwise the server's msg is shown. A reply without S or msg only prints the
     * JSONException.
     */
    @Override
    public void showJson(String json) {
        L.e("提交答案"+json);
        try {
            JSONObject jo = new JSONObject(json);
            if (ToolAll.parseBaseAllJson(jo.getString("S")).equals("1")){
                Toast.makeText(this, "提交答案成功！", Toast.LENGTH_SHORT).show();
                finish();
            }else{
                Toast.makeText(this,ToolAll.parseBaseAllJson(jo.getString("msg")),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    /**
     * Errors passed to this callback produce no on-screen message.
     */
    @Override
    public void showError(String message) {
    }
}
