/*
 * Shows the about screen: its title, the installed version, a back button, a link to the online
 * service screen and an update check. Pressing servercode builds an AllPresenter with this
 * activity as its AllView. The JSON that reaches showJson is compared with the installed version,
 * and a newer server version leads to showAler. showAler asks for confirmation, downloads the
 * package into /sdcard/ppkao behind a progress bar, and passes the file to openFile, which starts
 * the system installer. The progress dialog is a field shared by showAler and its download
 * callbacks.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.utils.L;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.PackageInfoUtils;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.view.AllView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class GuanyuActivity extends BaseActivity implements AllView {
    private static final int ERRORINFO = 2222;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.banben)
    TextView banben;
    private String downloadpath;
    private static final int SHOW_UPDATE = 1111;
    private AllPresenter presenter;
    ProgressDialog progress;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_guanyu;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbar_title.setText("关于");
        String m = PackageInfoUtils.getVersion(this);
        banben.setText("版本号V" + m);
    }

    /**
     * All three ids share this handler and the switch picks the action by id; any other id does
     * nothing.
     */
    @OnClick({R.id.btv_back, R.id.servercode, R.id.help})
    public void start(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.servercode:
                // Only builds the presenter with this activity as its view; no request method is
                // called here, and each press replaces the previous presenter.
                presenter = new AllPresenter(this);
                break;
            case R.id.help:
                startActivity(new Intent(this, OnlineServiceActivity.class).putExtra("title", "客服中心"));
                break;
        }
    }

    public void showAler(final String url, final Context mContext) {
        // Each call stores a new horizontal progress dialog in the field, and the download
        // callbacks read that field. Cancel is disabled so the dialog cannot be dismissed while
        // the download runs.
        progress = new ProgressDialog(mContext);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCancelable(false);
        Log.e("网址", url);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("是否更新版本？");
        // The confirming label sits on the negative button and starts the download; the positive
        // button carries the cancel label and only closes the dialog.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new HttpUtils().download(url, "/sdcard/ppkao", new HttpUtils.DownReturn() {
                    @Override
                    public void onSuccese(String mString) {
                        Log.e("更新","更新成功");
                        progress.dismiss();
                        // The file name is taken from the url, starting at its last slash, and
                        // joined to the directory passed to download, so the path points where the
                        // download was written.
                        openFile(new File("/sdcard/ppkao/" + url.substring(url.lastIndexOf("/"))),mContext);

                    }

                    @Override
                    public void onStart() {
                        progress.show();
                    }

                    @Override
                    public void onLoading(String s) {
                        progress.setMax(100);
                        // onLoading delivers the percentage as text; parseInt throws on anything
                        // that is not a whole number, and the maximum is fixed at 100.
                        progress.setProgress(Integer.parseInt(s));
                    }

                    @Override
                    public void onFaild(String s) {
                        progress.dismiss();
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }


        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Builds an ACTION_VIEW intent with the package-archive MIME type so the system installer
     * opens the file. Below API 24 a plain file uri is used. From API 24 file uris can't be handed
     * to other apps, so the file is shared through the FileProvider authority with read permission
     * granted.
     */
    private static void openFile(File file, Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
//设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
//设置intent的data和Type属性。
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT < 24) {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Uri uri = FileProvider.getUriForFile(context, "com.melvonix.medicaltiku.fileProvider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
//跳转
        context.startActivity(intent);
    }

    @Override
    public void showJson(String s) {
        try {
            JSONObject json = new JSONObject(s);
            String version = json.getString("version");
            String downloadpath = json.getString("downloadpath");
            // getString throws when a key is missing, so version, downloadpath and description
            // must all be present even though description is not used; such a failure ends in the
            // check-failed toast.
            json.getString("description");
            L.e("自己版本号" + SystemUtil.getVersionName(this) + "服务器版本" + version);
            // Versions are compared as numbers after the dots are removed. For example, installed
            // 1.2 becomes 12 and server 1.3 becomes 13, and 12 < 13 offers the update. Only
            // JSONException is caught, so a version that is still not numeric after this step
            // escapes the handler.
            if (Double.parseDouble(SystemUtil.getVersionName(this).replace(".", "")) < Double.parseDouble(version.replace(".", ""))) {
                this.downloadpath = downloadpath;
                showAler(downloadpath,GuanyuActivity.this);
            } else {
                Toast.makeText(GuanyuActivity.this, "已是最新版本!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(GuanyuActivity.this, "检测更新失败!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The AllView progress and error callbacks do nothing on this screen; the only progress shown
     * is the download dialog.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String error) {

    }

}
