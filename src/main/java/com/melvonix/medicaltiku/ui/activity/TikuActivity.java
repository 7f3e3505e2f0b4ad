/*
 * Lets the user browse exam categories level by level and pick one, or search them by keyword.
 * Each instance asks AllPresenter for the root list or for the children of the id in its Intent,
 * and the presenter answers through showJson and the progress and error callbacks. Tapping a row
 * records that row's fields in static fields and opens another instance for its id. When a
 * drill-down load does not return status "1", the recorded selection is saved to preferences and
 * storage and the app restarts at MainActivity. A keyword search uses the same showJson path with
 * IsSearch set.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.TikuAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.KSTKList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UrlUtil;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TikuActivity extends BaseActivity implements TextWatcher, AllView {
    @Bind(R.id.search)
    BaseTextView search;
    @Bind(R.id.ed_sousuo)
    EditText edSousuo;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.tiku_lv)
    ListView tikuLv;
    @Bind(R.id.btv_back)
    BaseTextView btvBack;
    /**
     * Static so that the row tapped in one instance can still be read by the next instance, which
     * saves it once its own load ends the drill-down.
     */
    private static String id = null;
    private static String tname = null;
    private static String Kstid = null;
    private static String bookzxdir = null;
    private static String ztid = null;
    private static String ztidName = null;
    private static String lnztNum = null;
    private static String mnktNum = null;
    private static String ytmjNum = null;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private AllPresenter allPresenter;
    private Dialog dialog;
    /**
     * Rebuilt on each status "1" response, with one map per row that holds only "tname".
     */
    private ArrayList list = new ArrayList();
    private Map<String, String> map = new HashMap<>();
    /**
     * Rows currently shown. The adapter and the click listener both read this field.
     */
    List<KSTKList> kstkList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_tiku;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // initView must run first because it creates allPresenter, which is used below.
        initView();
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        // A null or empty id selects the root list and the fixed title instead.
        if (!"".equals(id) && id != null) {
            title.setText(name);
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", id);
            map.put("isflag", "1,2");
            // Cleared so that showJson treats the answer as a drill-down result and not a search
            // result.
            IsSearch = false;
            allPresenter.getAllJson(AllHttp.GetKSTKClassByID, map);
        } else {
            title.setText("选择考试");
            allPresenter.getAllJson(AllHttp.GetKSTKClassList);
        }

        // A true "back" extra hides the back button. Without the extra, the default is false and
        // the button stays visible.
        boolean isback = intent.getBooleanExtra("back", false);
        if (isback) btvBack.setVisibility(View.GONE);
    }

    private void initView() {
        preferences = ToolAll.readSharedPreferences(this);
        editor = ToolAll.accessSharedPreferences(this);
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        allPresenter = new AllPresenter(this);
        // The handler and task are created before the text watcher is added, because onTextChanged
        // uses both.
        mHandler = new Handler();
        mSearchTesk = new SearchTask();
        edSousuo.addTextChangedListener(this);
        edSousuo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search action runs the same search() as the search button. Returning true
        // consumes the event, and other actions get default handling.
        edSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btv_back})
    public void reg(View v) {
        switch (v.getId()) {
            case R.id.btv_back:
                // Closes only this level, which returns to the previous instance on the back
                // stack.
                finish();
                break;
        }
    }

    @Override
    public void showJson(String json) {
        GetKSTK mKSTK = ToolAll.parseJsonAllGson(json, GetKSTK.class);
        String s = ToolAll.parseBaseAllJson(mKSTK.getS());
        // Status "1" means the response carries a list to show. Any other status goes to the else
        // branch.
        if ("1".equals(s)) {
            List<KSTKList> kstkList1 = ToolAll.parseBaseAllJson(mKSTK.getKSTKList());
            // In search mode the parsed rows are copied into the existing list. Otherwise the
            // field is pointed at the parsed list.
            if (IsSearch) {
                kstkList.clear();
                for (int i = 0; i < kstkList1.size(); i++) {
                    kstkList.add(kstkList1.get(i));
                }
                L.e("筛选搜索" + kstkList.toString());
            } else
                kstkList = kstkList1;
            // An empty result leaves the previously set adapter on screen.
            if (kstkList.size() != 0) {
                list.clear();
                for (int i = 0; i < kstkList.size(); i++) {
                    map = new HashMap<>();
                    map.put("tname", kstkList.get(i).getTname());
                    list.add(map);
                }
                TikuAdapter tikuAdapter = new TikuAdapter(kstkList, TikuActivity.this);
                tikuLv.setAdapter(tikuAdapter);
                L.e("搜索" + kstkList.toString());
                // The listener reads the kstkList field at click time, so it always indexes the
                // list given to the newest adapter.
                tikuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Qualified because the id parameter of onItemClick shadows the static
                        // field.
                        TikuActivity.id = kstkList.get(position).getId();
                        TikuActivity.tname = kstkList.get(position).getTname();
                        TikuActivity.Kstid = kstkList.get(position).getKstid();
                        TikuActivity.bookzxdir = kstkList.get(position).getZxdir();

                        TikuActivity.lnztNum = kstkList.get(position).getLnztNum();
                        TikuActivity.mnktNum = kstkList.get(position).getMnktNum();
                        TikuActivity.ytmjNum = kstkList.get(position).getYtmjNum();

                        TikuActivity.ztid = kstkList.get(position).getZtid();
                        TikuActivity.ztidName = kstkList.get(position).getZtidName();

                        // Opens a new instance for the tapped row's children, with the row's name
                        // as its title. This instance stays on the back stack.
                        Intent intent = new Intent(TikuActivity.this, TikuActivity.class);
                        intent.putExtra("id", kstkList.get(position).getId());
                        intent.putExtra("name", kstkList.get(position).getTname());
                        startActivity(intent);
                    }
                });
            }
        } else {
            // A search with no hits only shows a toast. The return also skips the reset of
            // IsSearch at the end.
            if (IsSearch) {
                Toast.makeText(this, "没有找到相关考试，试试其他关键词!", Toast.LENGTH_SHORT).show();
                return;
            }
            // A non-"1" status on a drill-down load is taken as the end of selection.
            HttpUtils mHttpUtil = new HttpUtils();
            //收藏
            UserList user = UserUtil.getUser(this);
            // The request is sent only when a user is stored. It posts the selected id, the user's
            // credentials and Source=App to AddUserSubject. The reply is only logged, and failures
            // are ignored.
            if (user != null) {
                mHttpUtil.responseData(AllHttp.AddUserSubject +
                        "&Tid=" + TikuActivity.id +
                        "&UserID=" + user.getUserID() +
                        "&UserToken=" + user.getUserToken() +
                        "&Source=" + "App", new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccese(String data) {
                        L.e("添加收藏结果" + data);
                    }

                    @Override
                    public void onFaild(String err) {

                    }
                });
            }
            // finish does not stop this method, so the preference and storage writes below still
            // run after MainActivity is started.
            this.finish();
            MyApp.getInstance().exit();
            startActivity(new Intent(TikuActivity.this, MainActivity.class));
            // Saves the static fields set by the last row tap. Both tikuid and bookid receive
            // TikuActivity.id, and defSelect is reset to 0. commit writes synchronously.
            editor.putString("tikuid", TikuActivity.id);
            editor.putString("booktname", tname);
            editor.putString("bookKstid", Kstid);
            editor.putString("bookid", id);
            editor.putString("lnztNum", lnztNum);
            editor.putString("mnktNum", mnktNum);
            editor.putString("ytmjNum", ytmjNum);
            editor.putString("bookzxdir", bookzxdir);
            editor.putString("ztid", ztid);
            editor.putString("ztidName", ztidName);
            editor.putInt("defSelect", 0);
            editor.commit();
            // The same tname and bookzxdir are also written through Storageutil.
            new Storageutil(TikuActivity.this).writeKemu(tname);
            new Storageutil(TikuActivity.this).writeString("bookzxdir", bookzxdir);
            new Storageutil(TikuActivity.this).writeString("tname", tname);
            L.e("选择的bookzxdir" + bookzxdir);
        }
        // Reset after each handled response, so the next load defaults to drill-down handling.
        IsSearch = false;
    }

    @Override
    public void showProgressDialog() {
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click handlers through TikuActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    Handler mHandler;
    SearchTask mSearchTesk;
    /**
     * Chooses how showJson treats the next response: true for a keyword result, false for a
     * drill-down result.
     */
    boolean IsSearch = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.e(getPackageName(), "---beforeTextChanged---");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Log.e(getPackageName(), "---onTextChanged---" + s.length());
        // Debounce: each non-empty change cancels the pending SearchTask and reposts it 500 ms
        // later. Typing "abc" quickly gives one run 500 ms after the "c". Clearing the field
        // cancels it.
        if (s.length() > 0) {
            mHandler.removeCallbacks(mSearchTesk);
            mHandler.postDelayed(mSearchTesk, 500);
        } else {
            mHandler.removeCallbacks(mSearchTesk);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.search})
    public void onClick() {
        search();
    }

    private void search() {
        // Empty text shows a toast and sends no request.
        if ("".equals(edSousuo.getText().toString()) && edSousuo.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入关键词查询", Toast.LENGTH_SHORT).show();

        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("tname", UrlUtil.getURLEncoderString(edSousuo.getText().toString()));
            IsSearch = true;
            // The keyword is URL-encoded and appended to the SelectKSTKClass URL with the same
            // isflag value as the drill-down load. IsSearch is set before the request so that the
            // answer is handled as a search result.
            allPresenter.getAllJson(AllHttp.SelectKSTKClass + "&tname=" + UrlUtil.getURLEncoderString(edSousuo.getText().toString()) + "&isflag=1,2");
            L.e(AllHttp.SelectKSTKClass + "&tname=" + UrlUtil.getURLEncoderString(edSousuo.getText().toString()) + "&isflag=1,2");

        }
    }

    /**
     * Target of the debounce in onTextChanged. run only writes a log entry.
     */
    class SearchTask implements Runnable {
        public void run() {
            Log.e("---SearchTask---", "开始查询");

        }
    }

    public static boolean isChineseChar(String str) {
        boolean temp = false;
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
        Matcher m = p.matcher(str);
        if (m.matches()) {
            temp = true;
        }
        return !temp;
    }

    /**
     * Encodes one char at a time. Letters and digits are copied as they are, other chars below 256
     * become "%" plus two lowercase hex digits, and all others become "%u" plus their hex digits.
     */
    public static String escape(String src) {
        int i;
        char j;
        StringBuffer tmp = new StringBuffer();
        // Reserves room for the longest output per char, which is "%u" plus four hex digits.
        tmp.ensureCapacity(src.length() * 6);
        for (i = 0; i < src.length(); i++) {
            j = src.charAt(i);
            // These checks accept any Unicode digit or cased letter, so 'é' is copied unencoded.
            if (Character.isDigit(j) || Character.isLowerCase(j)
                    || Character.isUpperCase(j))
                tmp.append(j);
            else if (j < 256) {
                tmp.append("%");
                // Padding keeps codes below 16 at two digits: tab (9) gives "%09", and space (32)
                // gives "%20".
                if (j < 16)
                    tmp.append("0");
                tmp.append(Integer.toString(j, 16));
            } else {
                tmp.append("%u");
                tmp.append(Integer.toString(j, 16));
            }
        }
        return tmp.toString();
    }
}
