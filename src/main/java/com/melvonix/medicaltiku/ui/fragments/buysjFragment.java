/*
 * Shows the signed-in user's purchased exam papers in a list and opens a chosen paper for
 * answering. onViewCreated loads the first page, and each idle scroll to the list's bottom loads
 * one more page; both responses go through setjson, which appends rows to maplist and rebuilds the
 * adapter, or shows a no-data view or a single footer. Tapping a row passes its id to btn, which
 * fetches the paper's answer card and fires one ViewAnswer request per section. Only when the
 * reply count reaches the section count does it store the combined questions in static fields of
 * GetExamCardActivity and start ExamMain2.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.adapter.QuestionsAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.DatikaList;
import com.melvonix.medicaltiku.bean.ExanCon2;
import com.melvonix.medicaltiku.bean.beanlist.BuySJList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.ui.activity.ExamMain2;
import com.melvonix.medicaltiku.ui.activity.GetExamCardActivity;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class buysjFragment extends Fragment {


    @Bind(R.id.lv_test)
    ListView lvTest;
    private Dialog dialog;
    /**
     * Page number of the last page requested; the first request sends no Page parameter and counts
     * as page 1, so the first scroll load asks for Page=2.
     */
    private int page = 1;
    /**
     * Reassigned to a fresh map for every row in setjson, since maplist keeps references and one
     * shared map would make every row show the last entry.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Rows shown in the list, one title/id map per paper, accumulated across all loaded pages; the
     * click handler indexes it by list position.
     */
    private ArrayList<Map<String, String>> maplist = new ArrayList<Map<String, String>>();
    //是否为空
    boolean nodate = true;
    View footview;
    //底部刷新次数
    int footerCount = 0;
    /**
     * Number of ViewAnswer success callbacks received for the paper being opened; compared with
     * num to tell when every section has replied.
     */
    private int count = 0;
    /**
     * Number of sections in the answer card, which is also how many ViewAnswer requests btn fires.
     */
    private int num = 0;
    QuestionsAdapter adapter;

    List<BuySJList> list2;
    /**
     * Rule objects collected from the ViewAnswer replies for the current paper; btn resets it
     * before each open.
     */
    JSONArray arrays = new JSONArray();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_test, container, false);
        // Binding here fills lvTest before onViewCreated registers its listeners and requests
        // data.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        L.e("已购试卷"+AllHttp.GetUserBuySJ + "&UserID=" + UserUtil.getUser(getActivity()).getUserID());

        // First page request; on success the rows go through setjson, on failure a ViewStub header
        // and the No_Data adapter replace the list and its height is recomputed.
        new HttpUtils().responseData(AllHttp.GetUserBuySJ + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken(), new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String showJson) {
                setjson(showJson);

            }

            @Override
            public void onFaild(String showJson) {
                No_Data ad = new No_Data(getActivity());
                lvTest.addHeaderView(new ViewStub(getActivity()));
                lvTest.setAdapter(ad);
                ToolAll.setListViewHeightBasedOnChildren(lvTest);
            }
        });


        // Any exception here, such as arg2 past the end of maplist, is swallowed and the
        // tap does nothing.
        lvTest.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent;
                try {
                    intent = new Intent(getActivity(), ExamMain2.class);
                    // arg2 is the tapped position, used directly as an index into maplist.
                    intent.putExtra("id", maplist.get(arg2).get("id"));
                    btn(intent, maplist.get(arg2).get("id"));
                } catch (Exception e) {
                }
            }
        });

        lvTest.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
                switch (arg1) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Fires only when scrolling stops with the last item visible; each such
                        // stop bumps page before requesting, so stopping at the bottom twice asks
                        // for two further pages.
                        if (lvTest.getLastVisiblePosition() == lvTest.getCount() - 1) {
                            page++;
                            // Later pages come from the BuySJList of GetUserSJFavorite, which pages
                            // the bought papers; setjson reads only that list.
                            new HttpUtils().responseData(AllHttp.GetUserSJFavorite + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken() + "&Page=" + page, new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String showJson) {
                                    setjson(showJson);

                                }

                                @Override
                                public void onFaild(String showJson) {
                                    No_Data ad = new No_Data(getActivity());
                                    lvTest.addHeaderView(new ViewStub(getActivity()));
                                    lvTest.setAdapter(ad);
                                    ToolAll.setListViewHeightBasedOnChildren(lvTest);
                                }
                            });
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            }


        });
    }

    private void setjson(String showJson) {
        try {
            JSONObject jsonObject = new JSONObject(showJson);
            // Status 1 means the response carries a BuySJList; any other status takes the fallback
            // branches, and a missing key raises JSONException.
            if (ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")) {
                // Once any page succeeds, later non-1 responses are treated as the end of the data
                // rather than as an empty account.
                nodate = false;
                //解析
                list2 = ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonObject.getString("BuySJList"),BuySJList.class));
                L.e("已经购买试卷"+list2.toString());
                if (list2.size() != 0) {
                    // Rows are appended, so after pages of 10 and 4 entries maplist holds 14 maps
                    // in load order.
                    for (int i = 0; i < list2.size(); i++) {
                        map = new HashMap<String, String>();
                        map.put("title", list2.get(i).getTitle());
                        map.put("id", list2.get(i).getId());
                        maplist.add(map);
                    }
                    // A new adapter over the full maplist is set each time, so the list shows
                    // every page loaded so far; an empty page leaves the current adapter in place.
                    adapter = new QuestionsAdapter(maplist, getActivity());
                    lvTest.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // No page has succeeded yet, so there are no bought papers to show.
                if (nodate == true) {
                    No_Data ad = new No_Data(getActivity());
                    lvTest.setAdapter(ad);
                } else {
                    // footerCount keeps the footer to a single view: a failing page 2 adds it and
                    // sets footerCount to 1, and a failing page 3 adds nothing.
                    if (footerCount == 0) {
                        // 添加底部刷新...
                        footview = LayoutInflater.from(getActivity()).inflate(R.layout.pull_footview, null);
                        lvTest.addFooterView(footview);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        footerCount++;
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON or a missing S or BuySJList key lands here and replaces the list
            // with the no-data view, even if earlier pages had rows.
            No_Data ad = new No_Data(getActivity());
            lvTest.addHeaderView(new ViewStub(getActivity()));
            lvTest.setAdapter(ad);
            ToolAll.setListViewHeightBasedOnChildren(lvTest);
        }

    }

    /**
     * Opens paper id in the activity carried by intent once all of its questions are loaded. A
     * loading dialog stays up until the last ViewAnswer reply arrives or an error ends the
     * attempt. The questions go to the next screen through static fields of GetExamCardActivity,
     * not through the intent.
     */
    private void btn(final Intent intent, final String id) {
        dialog = DialogUtils.createLoadingDialog(getActivity(), "加载中...");
        intent.putExtra("id", id);
        // Resetting count and arrays keeps a second open from mixing in rules or counts from the
        // paper opened before.
        count = 0;
        arrays = new JSONArray();
        new HttpUtils().responseData(AllHttp.GetExamCard + "&paperId=" + id, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String showJson) {
                final List<UserList> users = UserUtil.getUsers(getActivity());
                L.e("试卷答题卡"+showJson);
                count = 0;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(showJson);
                    // Only a status of 10006 carries the section list; any other status shows the
                    // server's msg and ends the attempt.
                    if ("10006".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                        JSONArray list = new JSONArray(jsonObject.getString("list"));
                        num = list.length();
                        // num2 is the first question number of the current section: with ruleNum
                        // values 5 and 3, sections start at 1 and 6, and num2 ends at 9.
                        int num2 = 1;

                        // datikaLists is static and shared with GetExamCardActivity, so it is
                        // cleared before filling to drop the previous paper's sections.
                        GetExamCardActivity.datikaLists.clear();
                        for (int i = 0; i < list.length(); i++) {

                            GetExamCardActivity.datikaLists.add(new DatikaList(num2, Integer.parseInt(ToolAll.parseBaseAllJson(list.getJSONObject(i).getString("ruleNum"))), ToolAll.parseBaseAllJson(list.getJSONObject(i).getString("title"))));
                            num2 = Integer.parseInt(ToolAll.parseBaseAllJson(list.getJSONObject(i).getString("ruleNum"))) + num2;

                            // One ViewAnswer request per section, keyed by its rid and signed with
                            // the first stored user; an empty user list or a non-numeric ruleNum
                            // throws here and is reported by the outer catch.
                            new HttpUtils().responseData(AllHttp.ViewAnswer + "&" + "UserID=" + users.get(0).getUserID() + "&UserToken=" + users.get(0).getUserToken() + "&method=&paperId=" + id + "&rulesId=" + ToolAll.parseBaseAllJson(list.getJSONObject(i).getString("rid")) + "&completed=&page=0", new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String showJson2) {
                                    L.e("试卷showJson1"+showJson2);

                                    // count rises on every success callback before its status is
                                    // checked, so a section with a non-1 status still counts
                                    // toward num.
                                    count++;
                                    JSONObject jsonObject2 = null;
                                    try {
                                        jsonObject2 = new JSONObject(showJson2);
                                        if ("1".equals(ToolAll.parseBaseAllJson(jsonObject2.getString("S")))) {
                                            JSONArray array = new JSONArray(jsonObject2.getString("Rules"));
                                            for (int j = 0; j < array.length(); j++) {
                                                // Rules are appended in the order the callbacks run,
                                                // so the combined question list follows reply order.
                                                arrays.put(array.getJSONObject(j));
                                            }
                                            // Only the reply that brings count up to num builds
                                            // the question list and starts ExamMain2; earlier
                                            // replies just collect rules.
                                            if (count == num) {
                                                List lists = new ArrayList<>();
                                                for (int k = 0; k < arrays.length(); k++) {
                                                    ExanCon2 examconbean = ToolAll.parseJsonAllGson(arrays.getJSONObject(k).toString(), ExanCon2.class);
                                                    // Each rule object is parsed as ExanCon2 and its
                                                    // examlist is concatenated, giving one flat list of
                                                    // questions for the whole paper.
                                                    lists.addAll(examconbean.getExamlist());
                                                }
                                                // Only the paper id travels in the intent; the
                                                // questions reach the next screen through this
                                                // static field.
                                                GetExamCardActivity.initViewPagerlist = lists;
                                                intent.putExtra("id", id);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        } else {
                                            dialog.dismiss();
                                            Toast.makeText(getActivity(), ToolAll.parseBaseAllJson(jsonObject2.getString("msg")), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        dialog.dismiss();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFaild(String showJson2) {

                                }
                            });
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Besides JSON errors, this also catches the index and number-format
                    // exceptions from the section loop.
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "数据出现小问题", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaild(String showJson) {
                // When the answer-card request itself fails, only the dialog is closed, with no
                // message.
                dialog.dismiss();
            }
        });

    }
}
