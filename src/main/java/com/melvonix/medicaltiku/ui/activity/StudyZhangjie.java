/*
 * Video chapter screen that reads a course ID from the launching intent, saves it in shared
 * preferences and asks the server whether the user bought it. It then asks the presenter for the
 * chapter tree. showGroup receives the chapter JSON, splits the flat list into top-level parents
 * and children keyed by parent ID, builds the adapter and installs the click handlers. A tap on a
 * childless group or on a child shows a purchase popup if the item is charged and not bought.
 * Otherwise it opens VideoPlayActivity with the whole tree and the isBuy flag. A user with no
 * stored login is sent to LoginActivity and the screen closes.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.StudyZhangjieAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.beanlist.ChapterList;
import com.melvonix.medicaltiku.bean.beanlist.GetStudyZhangjie;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.StudyZhangJiePresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.StudyZhangJieView;
import com.melvonix.medicaltiku.widget.Video_pop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyZhangjie extends BaseActivity implements StudyZhangJieView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.elv_zhangjie)
    ExpandableListView elv_zhangjie;

    StudyZhangjieAdapter studyZhangjieAdapter;
    private StudyZhangJiePresenter studyZhangJiePresenter;
    private Map<String, String> map;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Dialog dialog;
    /**
     * Becomes true only when the purchase reply has S equal to "1". The chapter request is sent
     * only after that reply or failure, so the adapter and click checks see the settled value.
     */
    private boolean isBuy = false;
    /**
     * Top-level chapters (ParentID "0") in server order; a group position in the list indexes into
     * this.
     */
    List<ChapterList> parents = new ArrayList<>();
    /**
     * Children per top-level chapter, keyed by its ID; every parent gets an entry, possibly an
     * empty list.
     */
    Map<String, List<ChapterList>> maplist = new HashMap<>();
    List<ChapterList> GroupList;
    ChapterList chapterList;
    /**
     * Static, so the value from the icount extra stays readable from other classes until another
     * StudyZhangjie replaces it.
     */
    public static int icount = 0;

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
        toolbarTitle.setText("学习视频章节");
        // Must run first: it creates the editor used just below and the presenter the HTTP
        // callbacks call.
        initView();
        String id = getIntent().getStringExtra("ID");
        icount = getIntent().getIntExtra("icount", 0);
        // commit writes synchronously, so the course ID is stored under StudyZhangJie_CID before
        // any network request.
        editor.putString("StudyZhangJie_CID", id);
        editor.commit();

        map = new HashMap<>();
        map.put("CID", id);

        // Without a stored user there is no user ID or token for the purchase query, so the screen
        // hands off to login and finishes.
        UserList user = UserUtil.getUser(StudyZhangjie.this);
        if (user == null) {
            Intent intent = new Intent(StudyZhangjie.this, LoginActivity.class);
            startActivity(intent);
            hideProgressDialog();
            finish();
        } else {
            L.e("是否购买科目" + AllHttp.GetUserBuyData + "&UserID=" +
                    user.getUserID() + "&" +
                    "BuyType=1&ID=" + id);
            HttpUtils httpUtils = new HttpUtils();
            // Purchase check for BuyType=1 and this course ID. Both the success and failure paths
            // go on to load chapters, so a failed check only leaves isBuy false.
            httpUtils.responseData(AllHttp.GetUserBuyData + "&UserID=" +
                    user.getUserID() + "&UserToken=" + user.getUserToken() + "&" +
                    "BuyType=1&ID=" + id, new HttpUtils.HttpReturn() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccese(String str) {
                    L.e("是否购买科目" + str);
                    try {
                        JSONObject object = new JSONObject(str);
                        // Only an S of "1" marks the course bought. A missing S or unparsable body
                        // throws JSONException, which is caught and leaves isBuy false.
                        if (object.getString("S").equals("1")) {
                            isBuy = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    studyZhangJiePresenter.getGroup(AllHttp.GetWXChapter, map);
                    L.e("学习视频章节" + AllHttp.GetWXChapter + map.toString());
                }

                @Override
                public void onFaild(String str) {
                    studyZhangJiePresenter.getGroup(AllHttp.GetWXChapter, map);
                    L.e("学习视频章节" + AllHttp.GetWXChapter + map.toString());
                }
            });
        }
    }

    @OnClick({R.id.btv_back})
    public void t(View tv) {
        switch (tv.getId()) {
            case R.id.btv_back: //返回
                finish();
                break;
        }
    }

    /**
     * Creates the preferences, editor, loading dialog and presenter. The dialog backs
     * showProgressDialog and hideProgressDialog.
     */
    private void initView() {

        preferences = ToolAll.readSharedPreferences(this);
        editor = ToolAll.accessSharedPreferences(this);

        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        studyZhangJiePresenter = new StudyZhangJiePresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void showChild(String Child) {

    }

    @Override
    public void showGroup(String Group) {
        L.e("网校StudyZhangjie" + Group);
        GetStudyZhangjie getStudyZhangjie = ToolAll.parseJsonAllGson(Group, GetStudyZhangjie.class);
        // If S is not "1" or the list is empty, parents and maplist stay as they were, and the
        // adapter is still built, so the list shows nothing new.
        if ("1".equals(ToolAll.parseBaseAllJson(getStudyZhangjie.getS()))) {
            GroupList = (List<ChapterList>) ToolAll.parseBaseAllJson(getStudyZhangjie.getChapterList());
            L.e("网校StudyZhangjie" + GroupList.toString());

            if (GroupList.size() != 0) {
                // setlist appends to parents rather than replacing it, so it expects one run per
                // screen.
                setlist();
            }

        }

        L.e("网校StudyZhangjie+++maplist" + maplist.toString());
        // A new adapter is built on each call but holds the same parents and maplist objects.
        studyZhangjieAdapter = new StudyZhangjieAdapter(parents, maplist, StudyZhangjie.this, isBuy);
        elv_zhangjie.setAdapter(studyZhangjieAdapter);
        elv_zhangjie.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View view,
                                        int groupPosition, long id) {
                // Only a group with no children acts as a playable item; a group with children
                // just expands.
                if (studyZhangjieAdapter.getChildrenCount(groupPosition) == 0) {
                    // Any IsCharge other than the exact string "False" counts as charged. A
                    // charged item plays only if isBuy is true; otherwise the purchase popup opens
                    // anchored to the tapped row.
                    if (!parents.get(groupPosition).getIsCharge().equals("False") && !isBuy) {
                        Video_pop videoPop = new Video_pop(StudyZhangjie.this, view);
                        videoPop.initPopuptWindow();
                    } else {
                        Intent intent = new Intent(StudyZhangjie.this, VideoPlayActivity.class);
                        intent.putExtra("Video", parents.get(groupPosition).getVideo());
                        Bundle bundle = new Bundle();
                        // The full tree goes to the player. ArrayList and HashMap are
                        // Serializable, and the ChapterList elements must be too for the bundle to
                        // serialize.
                        bundle.putSerializable("parents", (Serializable) parents);
                        bundle.putSerializable("maplist", (Serializable) maplist);
                        intent.putExtras(bundle);
                        intent.putExtra("isBuy", isBuy);
                        startActivity(intent);
                    }
                }
                // Returning false leaves the list's own expand/collapse handling in place.
                return false;
            }
        });

        elv_zhangjie.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Finds the child through its parent's ID in maplist, then applies the same charge
                // and isBuy rule as for groups.
                if (!maplist.get(parents.get(groupPosition).getID()).get(childPosition).getIsCharge().equals("False") && !isBuy) {
                    Video_pop videoPop = new Video_pop(StudyZhangjie.this, v);
                    videoPop.initPopuptWindow();
                } else {
                    Intent intent = new Intent(StudyZhangjie.this, VideoPlayActivity.class);
                    intent.putExtra("Video", maplist.get(parents.get(groupPosition).getID()).get(childPosition).getVideo());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("parents", (Serializable) parents);
                    bundle.putSerializable("maplist", (Serializable) maplist);
                    intent.putExtras(bundle);
                    intent.putExtra("isBuy", isBuy);
                    startActivity(intent);
                }
                // true marks the child click as handled.
                return true;
            }
        });
    }

    @Override
    public void showJson(String Json) {

    }

    @Override
    public void showProgressDialog() {
        // dialog stays null until initView runs; the null checks here and in hideProgressDialog
        // cover calls made before that.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String Error) {
        Toast.makeText(this, Error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Works in two passes. The first collects rows with ParentID "0" as groups, in order. The
     * second scans the whole list, once per group, for rows whose ParentID equals that group's ID.
     * Example: A(ID 5, parent 0), B(ID 7, parent 5) and C(ID 8, parent 0) give parents [A, C] and
     * maplist {5:[B], 8:[]}. Rows nested under a child are never placed, since only top-level IDs
     * become keys.
     */
    private void setlist() {
        for (int i = 0; i < GroupList.size(); i++) {
            if (GroupList.get(i).getParentID().equals("0")) {
                parents.add(GroupList.get(i));
            }
        }
        for (int i = 0; i < parents.size(); i++) {
            List<ChapterList> chapterList = new ArrayList<>();
            for (int j = 0; j < GroupList.size(); j++) {
                if (parents.get(i).getID().equals(GroupList.get(j).getParentID())) {
                    chapterList.add(GroupList.get(j));
                }
            }
            maplist.put(parents.get(i).getID(), chapterList);
        }
    }


}
