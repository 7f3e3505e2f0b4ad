/*
 * Shows the user's subject list and lets a tap either open an upgrade screen or switch the app to
 * that subject. newInstance stores the list and user in static fields, so every ScFragment reads
 * whatever the latest call passed in, and both must be set before the view is created.
 * onCreateView binds the views, and onViewCreated sets the icon labels and calls init, which picks
 * the adapter and installs the item listener. Switching fetches the subject's details over HTTP,
 * writes them to shared preferences and Storageutil, then calls MyApp.getInstance().exit() and
 * starts MainActivity.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.MyPurchaseAdapter;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.UserSubjectList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.TikuActivity;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScFragment extends Fragment {
    @Bind(R.id.btv_icon)
    BaseTextView btvIcon;
    @Bind(R.id.tv_icon)
    TextView tvIcon;
    @Bind(R.id.lv_buy)
    ListView lvBuy;
    private Dialog dialog;
    private SharedPreferences.Editor editor;
    /**
     * These are static, so each newInstance call overwrites them for all instances; init and the
     * click callbacks read them later, including inside the asynchronous HTTP callback.
     */
    private static ArrayList<UserSubjectList> lists;
    private static UserList userLists;
    private AllPresenter allPresenter;
    private Map<String, String> map = new HashMap<String, String>();
    private ArrayList viplist = new ArrayList();

    /**
     * Returns a new fragment but puts its arguments into the static fields instead of a Bundle, so
     * nothing ties the data to this particular instance.
     */
    public static ScFragment newInstance(ArrayList<UserSubjectList> list, UserList userList) {
        ScFragment myCollectionsFragment = new ScFragment();
        lists = list;
        userLists = userList;
        return myCollectionsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy, container, false);
        // Fills the @Bind fields from the inflated view; they stay null until this runs and are
        // cleared again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btvIcon.setText(R.string.icon_iconfont_fill);
        tvIcon.setText("收藏更多科目");
        init();
    }

    private void init() {
        // An empty or missing list gets the No_Data adapter without a header. The click listener
        // below then never sees a HeaderViewListAdapter, so taps on it do nothing.
        if (lists != null && lists.size() != 0) {
            MyPurchaseAdapter myCollectionsAdapter = new MyPurchaseAdapter(lists, getActivity());
            // The empty ViewStub header takes row 0 and makes ListView wrap the adapter in a
            // HeaderViewListAdapter. The click listener relies on both: it uses getItem(position)
            // through the wrapper and lists.get(position - 1) directly, so tapping the first
            // subject gives position 1 and list index 0.
            lvBuy.addHeaderView(new ViewStub(getActivity()));
            lvBuy.setAdapter(myCollectionsAdapter);
        } else {
            No_Data no_Data = new No_Data(getActivity());
            lvBuy.setAdapter(no_Data);
            ToolAll.setListViewHeightBasedOnChildren(lvBuy);
        }
        lvBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Filters out taps on the header, whose item is not a UserSubjectList, and every
                // tap while the No_Data adapter is set.
                if (parent.getAdapter() instanceof HeaderViewListAdapter) {
                    Object itemObject = ((HeaderViewListAdapter) parent.getAdapter()).getItem(position);
                    if (itemObject instanceof UserSubjectList) {
                        final UserSubjectList item = (UserSubjectList) itemObject;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            // The end date must match the pattern exactly. A string that doesn't
                            // parse raises ParseException, which is only printed, so the tap has
                            // no visible effect.
                            boolean dateBefore = ToolAll.isDateBefore(sdf.parse(item.getEndDate()));
                            // When isDateBefore returns false for the subject's end date, the
                            // upgrade screen opens; otherwise the user is asked whether to switch
                            // to this subject.
                            if (!dateBefore) {
                                Intent intent = new Intent(getActivity(), VIPUpActivity.class);
                                intent.putExtra("title", "会员升级");
                                intent.putExtra("tid", Integer.parseInt(item.getTid()));
                                intent.putExtra("UserName", userLists.getUserName());
                                // EDays is parsed as an integer. Zero or below sends an empty
                                // end-date label; a positive count sends the formatted end date
                                // followed by the 到期 suffix.
                                if (Integer.parseInt(userLists.getEDays()) <= 0) {
                                    intent.putExtra("tvEndDate", "");
                                } else {
                                    intent.putExtra("tvEndDate", ToolAll.showDate(userLists.getEndDate()) + "到期");
                                }
                                startActivity(intent);
                            } else {
                                new AlertView(null, "\n是否切换当前科目?", null, null, new String[]{"取消", "确定"}, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int which) {
                                        // Index 1 is the second button, 确定. Index 0, 取消, and any
                                        // other value do nothing.
                                        if (which == 1) {
                                            // Builds the query by appending Id, UserID and
                                            // UserToken to the endpoint constant. The subject id
                                            // comes from lists at position - 1, the same row that
                                            // was tapped.
                                            new HttpUtils().responseData(AllHttp.GetKSTKClassModelByID + "&Id=" + lists.get(position - 1).getTid() + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken(), new HttpUtils.HttpReturn() {
                                                // onStart and onFaild are empty, so a failed request
                                                // leaves the current subject unchanged and shows
                                                // nothing.
                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onSuccese(String result) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(result);
                                                        String kstklist = jsonObject.getString("KSTKList");
                                                        JSONArray jsonArray = new JSONArray(kstklist);
                                                        // Only the first entry of KSTKList is used. An empty
                                                        // array throws at getJSONObject(0), and the empty
                                                        // catch swallows it.
                                                        Intent intent = new Intent(getActivity(), MainActivity.class);
                                                        // All keys are staged on one editor and written by
                                                        // commit(), which finishes the write before the exit
                                                        // and restart below. tikuid and bookid both take the
                                                        // entry's id, and defSelect is reset to 0 for the
                                                        // new subject.
                                                        editor = ToolAll.accessSharedPreferences(getActivity());
                                                        editor.putString("tikuid", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("id")));
                                                        editor.putString("booktname", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("tname")));
                                                        editor.putString("bookKstid", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("kstid")));
                                                        editor.putString("bookid", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("id")));
                                                        editor.putString("lnztNum", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("lnztNum")));
                                                        editor.putString("mnktNum", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("mnktNum")));
                                                        editor.putString("ytmjNum", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("ytmjNum")));
                                                        editor.putString("bookzxdir", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("zxdir")));
                                                        editor.putString("ztid", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("ztid")));
                                                        editor.putString("ztidName", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("ztidName")));
                                                        editor.putInt("defSelect", 0);
                                                        editor.commit();
                                                        // The subject name comes from the local list row,
                                                        // while zxdir is written a second time here, into
                                                        // Storageutil, from the same JSON value.
                                                        new Storageutil(getActivity()).writeKemu(lists.get(position - 1).getTName());
                                                        new Storageutil(getActivity()).writeString("bookzxdir", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("zxdir")));
                                                        // The preference and storage writes above come
                                                        // first, so they are in place before exit() runs and
                                                        // MainActivity starts.
                                                        MyApp.getInstance().exit();
                                                        startActivity(intent);
                                                    } catch (Exception e) {

                                                    }
                                                }

                                                @Override
                                                public void onFaild(String msg) {

                                                }
                                            });
                                        }
                                    }
                                }).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }


    /**
     * Opens TikuActivity for category id 1115 with back set to false. The switch has a single case
     * because only R.id.more is bound to this handler.
     */
    @OnClick(R.id.more)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                Intent intent = new Intent(getActivity(), TikuActivity.class);
                intent.putExtra("back", false);//显示返回键
                intent.putExtra("id", "1115");
                intent.putExtra("name", "医学类");//题库名称
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lvBuy, btvIcon and tvIcon, so nothing may touch them after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
