/*
 * Shows the user's saved test papers as a paged list and, when one is tapped, loads its answer
 * card and questions before opening it. Each page comes from the GetUserSJFavorite request with
 * the user's ID, token and page number. setjson appends each page to list2 and to the row maps in
 * maplist, then rebuilds the adapter. Letting the list come to rest on its last row asks for the
 * next page, and a reply without data ends paging by adding one footer. A tap calls btn, which
 * fetches the paper's rule groups and fires one ViewAnswer request per group. It then uses the
 * shared count, num and arrays to start ExamMain2 once the last reply has arrived.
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
import com.melvonix.medicaltiku.bean.FavoriteList2;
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

/**
 * 试卷Fragment
 */
public class TestPaperFragment extends Fragment {
    /**
     * Page number sent with each favorites request; it starts at 1 and is raised before each fetch
     * triggered by scrolling.
     */
    private int page = 1;
    private Map<String, String> map = new HashMap<>();
    /**
     * One title-and-id map per row, kept in the same order as list2 so that row positions match.
     */
    private ArrayList<Map<String, String>> maplist = new ArrayList<>();
    QuestionsAdapter adapter;
    /**
     * Stays true until a page with data arrives, and decides whether a reply without data shows
     * the empty view or the end-of-list footer.
     */
    boolean nodate = true;
    /**
     * Counts the footers added, so the end-of-list footer is added at most once however many times
     * the last row is reached.
     */
    int footerCount = 0;
    @Bind(R.id.lv_test)
    ListView lvTest;
    View footview;
    /**
     * count tallies ViewAnswer replies, whether they succeed or fail, and num is the number of
     * rule groups; btn's work is finished when the two are equal.
     */
    private int count = 0;
    private int num = 0;
    private Dialog dialog;
    /**
     * Collects the rules of each ViewAnswer reply for one paper at its rule group's index. btn
     * replaces it before each paper.
     */
    JSONArray arrays = new JSONArray();
    /**
     * Holds every parsed page in list order, which the item click listener indexes by list
     * position.
     */
    List<FavoriteList2> list2 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads page 1 as soon as the view exists; on a network failure the list shows the No_Data
        // view under an empty header and is resized to fit its rows.
        new HttpUtils().responseData(AllHttp.GetUserSJFavorite + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken() + "&Page=" + page, new HttpUtils.HttpReturn() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String json) {
                setjson(json);
            }

            @Override
            public void onFaild(String message) {
                No_Data no_data = new No_Data(getActivity());
                lvTest.addHeaderView(new ViewStub(getActivity()));
                lvTest.setAdapter(no_data);
                ToolAll.setListViewHeightBasedOnChildren(lvTest);
            }
        });
        lvTest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list2 directly, so a tap on a row with no entry in list2,
                // such as the end footer, throws and the empty catch ignores it.
                try {
                    Intent intent = new Intent(getActivity(), ExamMain2.class);
                    intent.putExtra("id", list2.get(position).getSjid());
                    btn(intent, list2.get(position).getSjid());
                } catch (Exception e) {

                }

            }
        });
        lvTest.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_IDLE:
                        // Fires only when the list comes to rest with its last row visible, footer
                        // included.
                        if (lvTest.getLastVisiblePosition() == (lvTest.getCount() - 1)) {
                            // Raised before the request, so the URL below asks for the next page.
                            page++;
                            new HttpUtils().responseData(AllHttp.GetUserSJFavorite + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken() + "&Page=" + page, new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String json) {
                                    setjson(json);
                                }

                                @Override
                                public void onFaild(String message) {
                                    No_Data no_data = new No_Data(getActivity());
                                    lvTest.addHeaderView(new ViewStub(getActivity()));
                                    lvTest.setAdapter(no_data);
                                    ToolAll.setListViewHeightBasedOnChildren(lvTest);
                                }
                            });
                        }
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void setjson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // An S of "1" means the reply holds a page of favorites; any other value is treated as
            // no more data.
            if (ToolAll.parseBaseAllJson(object.getString("S")).equals("1")) {
                nodate = false;
                // Size before appending, so only the new entries get row maps: with 10 rows loaded
                // and 10 more arriving, i runs from 10 to 19.
                int loaded = list2.size();
                List<FavoriteList2> pageList = ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(object.getString("FavoriteList"), FavoriteList2.class));
                list2.addAll(pageList);
                L.e("试卷收藏" + list2.toString());
                if (list2.size() > loaded) {
                    for (int i = loaded; i < list2.size(); i++) {
                        // A new map for each row, because maplist keeps references and reusing one
                        // map would make every row show the last title and id.
                        map = new HashMap<>();
                        map.put("title", list2.get(i).getTitle());
                        map.put("id", list2.get(i).getId());
                        maplist.add(map);
                    }
                    // The top row's position and pixel offset are read before setAdapter, which
                    // scrolls a ListView back to the top, and are reapplied afterwards so the list
                    // does not jump when a page is added.
                    int first = lvTest.getFirstVisiblePosition();
                    View top = lvTest.getChildAt(0);
                    adapter = new QuestionsAdapter(maplist, getActivity());
                    lvTest.setAdapter(adapter);
                    lvTest.setSelectionFromTop(first, top == null ? 0 : top.getTop());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // If nodate is still true, no page has ever had data, so the empty view replaces
                // the list.
                if (nodate) {
                    No_Data no_data = new No_Data(getActivity());
                    lvTest.setAdapter(no_data);
                } else {
                    if (footerCount == 0) {
                        footview = LayoutInflater.from(getActivity()).inflate(R.layout.pull_footview, null);
                        lvTest.addFooterView(footview);
                        adapter.notifyDataSetChanged();
                        footerCount++;
                    }

                }
            }
        } catch (JSONException e) {
            // Malformed JSON falls back to the same empty view as a network failure.
            e.printStackTrace();
            No_Data no_data = new No_Data(getActivity());
            lvTest.addHeaderView(new ViewStub(getActivity()));
            lvTest.setAdapter(no_data);
            ToolAll.setListViewHeightBasedOnChildren(lvTest);
        }
    }

    /**
     * Fills the static fields of GetExamCardActivity that ExamMain2 reads, then starts the intent.
     */
    private void btn(final Intent intent, final String id) {
        dialog = DialogUtils.createLoadingDialog(getActivity(), "加载中...");
        intent.putExtra("id", id);
        // Reset for each paper so counts and rule arrays from an earlier tap don't mix with this
        // one.
        count = 0;
        arrays = new JSONArray();
        new HttpUtils().responseData(AllHttp.GetExamCard + "&paperId=" + id, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String json) {
                final List<UserList> lists = UserUtil.getUsers(getActivity());
                L.e("试卷答题卡" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // For this request success is signalled by an S of "10006", not "1"; the list
                    // holds one entry per rule group.
                    if ("10006".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                        JSONArray array = new JSONArray(jsonObject.getString("list"));
                        num = array.length();
                        // tikuwei is the 1-based number of each group's first question: groups
                        // with ruleNum 5 and 3 start at 1 and 6.
                        int tikuwei = 1;
                        // Cleared before refilling because the field is static and still holds the
                        // previous paper's groups.
                        GetExamCardActivity.datikaLists.clear();
                        for (int i = 0; i < array.length(); i++) {
                            GetExamCardActivity.datikaLists.add(new DatikaList(tikuwei, Integer.parseInt(ToolAll.parseBaseAllJson(array.getJSONObject(i).getString("ruleNum"))), ToolAll.parseBaseAllJson(array.getJSONObject(i).getString("title"))));
                            tikuwei += Integer.parseInt(ToolAll.parseBaseAllJson(array.getJSONObject(i).getString("ruleNum")));
                            // Copied to a final local so each reply stores its rules in its own
                            // group's slot, whatever order the replies arrive in.
                            final int index = i;
                            new HttpUtils().responseData(AllHttp.ViewAnswer + "&UserID=" + lists.get(0).getUserID() + "&UserToken=" + lists.get(0).getUserToken() + "&method=&paperId=" + id + "&rulesId=" + ToolAll.parseBaseAllJson(array.getJSONObject(i).getString("rid")) + "&completed=&page=0", new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String json) {
                                    L.e("试卷showJson1" + json);
                                    // Counted before parsing, so a reply that fails to parse still
                                    // counts toward num.
                                    count++;
                                    try {
                                        JSONObject jsonObject1 = new JSONObject(json);
                                        if ("1".equals(ToolAll.parseBaseAllJson(jsonObject1.getString("S")))) {
                                            JSONArray array1 = new JSONArray(jsonObject1.getString("Rules"));
                                            // JSONArray.put at an index pads any lower empty slots
                                            // with null, so a later group's reply can land before
                                            // an earlier one's.
                                            arrays.put(index, array1);
                                            // Only a successful reply that is the last to arrive
                                            // builds the question list and starts the screen.
                                            if (count == num) {
                                                List list = new ArrayList<>();
                                                // Walks the groups in index order so questions
                                                // follow the card's order; a null slot is a group
                                                // whose reply brought no rules, and it is skipped.
                                                for (int i = 0; i < arrays.length(); i++) {
                                                    JSONArray section = arrays.optJSONArray(i);
                                                    for (int y = 0; section != null && y < section.length(); y++) {
                                                        list.addAll(ToolAll.parseJsonAllGson(section.getJSONObject(y).toString(), ExanCon2.class).getExamlist());
                                                    }
                                                }
                                                GetExamCardActivity.initViewPagerlist = list;
                                                intent.putExtra("id", id);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        } else {
                                            // Dismisses the dialog if this is the last reply, but
                                            // shows the server's message either way.
                                            if (count == num) {
                                                dialog.dismiss();
                                            }
                                            Toast.makeText(getActivity(), ToolAll.parseBaseAllJson(jsonObject1.getString("msg")), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        if (count == num) {
                                            dialog.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onFaild(String message) {
                                    // A network failure still counts as a reply so the total can
                                    // reach num.
                                    count++;
                                    if (count == num) {
                                        dialog.dismiss();
                                    }
                                    Toast.makeText(getActivity(), "数据出现小问题", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "数据出现小问题", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaild(String message) {
                dialog.dismiss();
            }
        });
    }

}
