/*
 * Knowledge-point chapter screen that loads the top-level chapters for the ztid extra. It fetches
 * a group's children the first time that group is tapped and caches them in the static maplist2,
 * keyed by tid plus id. A child tap opens ZSDActivity with a query fragment built from the child's
 * tid and id and the group's kid. The list is hidden when the server's S is not "1" or the reply
 * is not valid JSON.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.StudyVideoAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.chapterList;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyZsdZhangjie extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.elv_zhangjie)
    ExpandableListView elv_zhangjie;

    private Map<String, String> map;
    private Dialog dialog;
    private boolean isBuy = false;
    private List<chapterList> parents2;
    /**
     * Static, so fetched children outlive this activity. A key already present here skips the
     * network request for that group.
     */
    public static Map<String, List<chapterList>> maplist2 = new HashMap<>();

    private StudyVideoAdapter studyVideoAdapter;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_study_zhangjie;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        elv_zhangjie.setGroupIndicator(null); //去除列表左侧的图标
    }


    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("知识点");
        initView();

    }

    @OnClick({R.id.btv_back})
    public void t(View tv) {
        switch (tv.getId()) {
            case R.id.btv_back: //返回
                finish();
                break;
        }
    }

    private void initView() {


        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        // A missing ztid extra is null, which string concatenation turns into the text "null" in
        // the URL.
        String ztid = getIntent().getStringExtra("ztid");
        setZsd01(ztid);

    }

    private void setZsd01(String ztid) {
        // final so the group-click listener can reuse the same HttpUtils instance for child
        // requests.
        final HttpUtils http = new HttpUtils();
        http.responseData(AllHttp.GetChapterByKSTid + "&kstid=" + ztid, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String str) {
                // Dismissed first, so the dialog closes whatever the reply contains.
                dialog.dismiss();
                L.e("知识点"+str);
                try {
                    JSONObject object = new JSONObject(str);
                    // Only an S of "1" makes the list visible and installs the listeners and
                    // adapter; any other value hides the list.
                    if ("1".equals(ToolAll.parseBaseAllJson(object.getString("S")))) {
                        //解析公有部分
                        elv_zhangjie.setVisibility(View.VISIBLE);
                        String list = object.getString("chapterList");
                        List<chapterList> list2 = (List<chapterList>) ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(list, chapterList.class));
                        parents2 = list2;
                        L.e("知识点"+parents2.toString());
                        elv_zhangjie.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {

                                L.e("子级列表" + AllHttp.GetChapterSonList + "&tid=" + parents2.get(groupPosition).getTid() + "&id=" + parents2.get(groupPosition).getId());
                                // The key joins tid and id as text with no separator; for example,
                                // tid "12" and id "3" give "123".
                                final String key = parents2.get(groupPosition).getTid() + parents2.get(groupPosition).getId();
                                // Only a group with no cached entry sends a request. If the reply
                                // is a failure or S is not "1", nothing is stored, so the next tap
                                // asks again.
                                if (maplist2.get(parents2.get(groupPosition).getTid() + parents2.get(groupPosition).getId()) == null) {
                                    http.responseData(AllHttp.GetChapterSonList + "&tid=" + parents2.get(groupPosition).getTid() + "&id=" + parents2.get(groupPosition).getId(), new HttpUtils.HttpReturn() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccese(String str) {
                                            try {
                                                JSONObject object = new JSONObject(str);
                                                if ("1".equals(ToolAll.parseBaseAllJson(object.getString("S")))) {
                                                    //解析公有部分
                                                    String list = object.getString("chapterList");
                                                    List<chapterList> list2 = ToolAll.parseJsonArrayGson(list, chapterList.class);
                                                    maplist2.put(key, ToolAll.parseBaseAllJson(list2));
                                                }
                                                // The whole map is passed to the adapter again
                                                // before the refresh, even when nothing new was
                                                // stored.
                                                studyVideoAdapter.setlist(maplist2);
                                                studyVideoAdapter.notifyDataSetChanged();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFaild(String str) {

                                        }
                                    });
                                }


                                // false keeps the list's default expand/collapse. Fetched children
                                // appear once the reply triggers notifyDataSetChanged.
                                return false;
                            }
                        });
                        elv_zhangjie.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                Intent intent = new Intent(StudyZsdZhangjie.this, ZSDActivity.class);
                                // Builds "&tid=…&id=…&kid=…" from the tapped child's tid and id,
                                // found through its group's cache key, and the group's own kid.
                                intent.putExtra("map", "&tid=" + maplist2.get(parents2.get(groupPosition).getTid() + parents2.get(groupPosition).getId()).get(childPosition).getTid() + "&id=" + maplist2.get(parents2.get(groupPosition).getTid() + parents2.get(groupPosition).getId()).get(childPosition).getId()
                                        + "&kid=" + parents2.get(groupPosition).getKid());
                                startActivity(intent);
                                return false;
                            }
                        });

                        // Created in the same callback as the listeners, so studyVideoAdapter is
                        // set before any group tap can reach the child-request code that uses it.
                        studyVideoAdapter = new StudyVideoAdapter(parents2, maplist2, StudyZsdZhangjie.this);
                        elv_zhangjie.setAdapter(studyVideoAdapter);
                        elv_zhangjie.setGroupIndicator(null);

                        studyVideoAdapter.notifyDataSetChanged();
                    } else {
                        L.e("知识点没有数据");
                        elv_zhangjie.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    elv_zhangjie.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaild(String str) {
                // On failure only the dialog is dismissed; the list keeps the visibility it had
                // from the layout.
                dialog.dismiss();
            }
        });
    }


}
