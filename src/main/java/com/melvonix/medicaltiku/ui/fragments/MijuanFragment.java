/*
 * Lists the user's purchased paper sets fetched from the server. A tap opens the question list for
 * a set if its end date passes the ToolAll.isDateBefore check; otherwise it shows an expiry toast.
 * onViewCreated fills the icon labels and calls init1. init1 requests GetUserBuyYatiBook, parses
 * the response into buylists and shows either MijuanAdapter under a placeholder header or No_Data.
 * init instead reads the static lists and userLists set by newInstance. For a subject that fails
 * the date check it opens VIPUpActivity. Otherwise it asks whether to switch subjects, stores the
 * new subject's settings and starts MainActivity.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.MijuanAdapter;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.MyPurchaseAdapter;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.UserSubjectList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.AllQuestionsActivity;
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
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class MijuanFragment extends Fragment {
    @Bind(R.id.lv_buy)
    ListView lvBuy;
    private Map<String, String> map = new HashMap<>();
    /**
     * Static, so every instance shares it. newInstance writes it, and init and the switch callback
     * nested inside init read it.
     */
    private static ArrayList<UserSubjectList> lists;
    private ArrayList viplist = new ArrayList();
    /**
     * Assigned only inside the subject-switch callback, just before the new subject's values are
     * written.
     */
    private SharedPreferences.Editor editor;
    private AllPresenter allPresenter;
    private Dialog dialog;

    /**
     * Static, set by newInstance. init reads the user name, EDays and end date from it for the
     * upgrade screen.
     */
    private static UserList userLists;
    /**
     * Filled by init1's response handler. The click listener reads it at position - 1 because of
     * the header.
     */
    private List<BuySubjectLists> buylists = new ArrayList<>();

    @Bind(R.id.btv_icon)
    BaseTextView btvIcon;
    @Bind(R.id.tv_icon)
    TextView tvIcon;

    /**
     * Both values go into static fields, not the arguments bundle, so they are not saved with the
     * fragment and the latest call wins for every instance.
     */
    public static MijuanFragment newInstance(ArrayList<UserSubjectList> list, UserList userList) {
        MijuanFragment fragment = new MijuanFragment();
        lists = list;
        userLists = userList;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Opens TikuActivity with the fixed id "1115" and category name, and passes false under
     * "back".
     */
    @OnClick({R.id.more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                Intent intent = new Intent(getActivity(), TikuActivity.class);
                intent.putExtra("back", false);
                intent.putExtra("id", "1115");
                intent.putExtra("name", "医学类");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // btvIcon shows a glyph taken from a string resource, which suits an icon font.
        btvIcon.setText(R.string.icon_iconfont_fill);
        tvIcon.setText(("购买更多科目"));

        // Only init1 runs here; the newInstance data is read only by init.
        init1();
    }

    private void init1() {
        HttpUtils httpUtils = new HttpUtils();
        // The request URL is the GetUserBuyYatiBook base with the user's UserID and UserToken
        // appended as query parameters.
        httpUtils.responseData(AllHttp.GetUserBuyYatiBook
                        + "&UserID=" + UserUtil.getUser(getActivity()).getUserID()
                        + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken(),

                new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccese(String data) {
                        // The response must be an object whose "BuyYatiBookList" value parses as a
                        // JSON array. A missing key in any element throws, which stops the loop,
                        // so no adapter is set and the error is only printed.
                        try {
                            JSONObject mObject = new JSONObject(data);
                            JSONArray mArray = new JSONArray(mObject.getString("BuyYatiBookList"));
                            buylists.clear();
                            for (int i = 0; i < mArray.length(); i++) {
                                BuySubjectLists lists1 = new BuySubjectLists();
                                lists1.setID(ToolAll.parseBaseAllJson(mArray.getJSONObject(i).getString("ID")));
                                lists1.setTid(ToolAll.parseBaseAllJson(mArray.getJSONObject(i).getString("Tid")));
                                lists1.setTName(ToolAll.parseBaseAllJson(mArray.getJSONObject(i).getString("TName")));
                                lists1.setUserName(ToolAll.parseBaseAllJson(mArray.getJSONObject(i).getString("UserName")));
                                lists1.setIsPayment(ToolAll.parseBaseAllJson(mArray.getJSONObject(i).getString("IsPayment")));
                                lists1.setBeginDate(ToolAll.parseBaseAllJson(mArray.getJSONObject(i).getString("BeginDate")));
                                lists1.setEndDate(ToolAll.parseBaseAllJson(mArray.getJSONObject(i).getString("EndDate")));
                                // buylists is a field and is cleared before this loop, so running
                                // init1 again does not append duplicate rows.
                                buylists.add(lists1);

                            }
                            // A non-empty result gets a ViewStub header, so the first set sits at
                            // position 1; the click listener below relies on this offset.
                            if (buylists.size() != 0) {
                                MijuanAdapter myCollectionsAdapter = new MijuanAdapter(buylists, getActivity());
                                lvBuy.addHeaderView(new ViewStub(getActivity()));
                                lvBuy.setAdapter(myCollectionsAdapter);
                            } else {

                                // An empty result shows a No_Data row with no header, and the list
                                // is sized to fit its children.
                                No_Data no_datas = new No_Data(getActivity());
                                lvBuy.setAdapter(no_datas);
                                ToolAll.setListViewHeightBasedOnChildren(lvBuy);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFaild(String error) {

                    }
                });
        // The listener is attached as soon as the request is sent, before the response arrives.
        // Until then buylists is empty, and the failing get is swallowed by the empty catch.
        lvBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Expects end dates in year-month-day hour:minute:second form; any other format
                // throws ParseException and the tap is ignored.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // position - 1 skips the header, so a tap at position 1 reads buylists[0].
                    // With No_Data showing, position 0 asks for index -1, which throws and is
                    // swallowed.
                    if (ToolAll.isDateBefore(dateFormat.parse(buylists.get(position - 1).getEndDate().toString()))) {
                        // Opens AllQuestionsActivity for the tapped set, passing sjtype "3" and
                        // the set's Tid as kstid.
                        Intent intent = new Intent(getActivity(), AllQuestionsActivity.class).putExtra("title", "提分密卷").putExtra("sjtype", "3").putExtra("kstid", buylists.get(position - 1).getTid());
                        getActivity().startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "该密卷已到期!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Same layout as init1, but it uses the static lists passed to newInstance and
     * MyPurchaseAdapter.
     */
    private void init() {
        // lists must already be set through newInstance; if it is null, this throws.
        if (lists.size() != 0) {
            MyPurchaseAdapter myCollectionsAdapter = new MyPurchaseAdapter(lists, getActivity());
            lvBuy.addHeaderView(new ViewStub(getActivity()));
            lvBuy.setAdapter(myCollectionsAdapter);
        } else {

            No_Data no_datas = new No_Data(getActivity());
            lvBuy.setAdapter(no_datas);
            ToolAll.setListViewHeightBasedOnChildren(lvBuy);
        }

        lvBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The ListView wraps its adapter in HeaderViewListAdapter only when a header
                // exists, so taps on the No_Data list are ignored. getItem already accounts for
                // the header, and the header itself yields a non-UserSubjectList item that the
                // check below skips.
                if (parent.getAdapter() instanceof HeaderViewListAdapter) {

                    HeaderViewListAdapter ha = (HeaderViewListAdapter) parent.getAdapter();

                    Object tmp = ha.getItem(position);

                    if (tmp instanceof UserSubjectList) {
                        UserSubjectList userSubjectList = (UserSubjectList) tmp;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            // When isDateBefore is false for the end date, the upgrade screen
                            // opens; when it is true, the user is asked whether to switch
                            // subjects.
                            if (!ToolAll.isDateBefore(dateFormat.parse(userSubjectList.getEndDate()))) {
                                Intent intent = new Intent(getActivity(), VIPUpActivity.class);
                                intent.putExtra("title", "会员升级");
                                intent.putExtra("tid", Integer.parseInt(userSubjectList.getTid()));
                                intent.putExtra("UserName", userLists.getUserName());
                                // If EDays is zero or below, tvEndDate is empty; otherwise it is
                                // the formatted end date followed by an expiry suffix.
                                if (Integer.parseInt(userLists.getEDays()) <= 0) {
                                    intent.putExtra("tvEndDate", "");
                                } else {
                                    intent.putExtra("tvEndDate", ToolAll.showDate(userLists.getEndDate()) + "到期");
                                }
                                startActivity(intent);
                            } else {
                                // The dialog has two buttons; index 1, the second button, confirms
                                // the switch.
                                new AlertView(null, "\n" +
                                        "是否切换当前科目?", null, null, new String[]{"取消",
                                        "确定"}, getActivity(), AlertView.Style.Alert,
                                        new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(Object object, int position1) {
                                                if (position1 == 1) {
                                                    HttpUtils httpUtils = new HttpUtils();
                                                    // lists.get(position - 1) points to the same row as
                                                    // userSubjectList, because the one header shifts
                                                    // adapter positions by one.
                                                    httpUtils.responseData(AllHttp.GetKSTKClassModelByID + "&Id=" + lists.get(position - 1).getTid() + "&UserID=" + UserUtil.getUser(getActivity()).getUserID()
                                                                    + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken(),

                                                            new HttpUtils.HttpReturn() {
                                                                @Override
                                                                public void onStart() {

                                                                }

                                                                @Override
                                                                public void onSuccese(String data) {
                                                                    try {
                                                                        JSONObject jsonobjet = new JSONObject(data);
                                                                        // Only the first element of KSTKList is used; its
                                                                        // fields replace the stored current-subject values
                                                                        // below.
                                                                        JSONArray array = new JSONArray(jsonobjet.getString("KSTKList"));
                                                                        MyApp.getInstance().exit();

                                                                        Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                                                                        editor = ToolAll.accessSharedPreferences(getActivity());
                                                                        editor.putString("tikuid", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("id")));
                                                                        editor.putString("booktname", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("tname")));
                                                                        editor.putString("bookKstid", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("kstid")));
                                                                        editor.putString("bookid", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("id")));
                                                                        editor.putString("lnztNum", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("lnztNum")));
                                                                        editor.putString("mnktNum", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("mnktNum")));
                                                                        editor.putString("ytmjNum", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("ytmjNum")));
                                                                        editor.putString("bookzxdir", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("zxdir")));
                                                                        editor.putString("ztid", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("ztid")));
                                                                        editor.putString("ztidName", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("ztidName")));
                                                                        // Resets the stored default selection to the first
                                                                        // entry for the new subject.
                                                                        editor.putInt("defSelect", 0);
                                                                        // commit writes synchronously, so the new values are
                                                                        // stored before MainActivity is started.
                                                                        editor.commit();
                                                                        // The subject name and zxdir value are also written
                                                                        // through Storageutil, next to the preference
                                                                        // values.
                                                                        new Storageutil(getActivity()).writeKemu(lists.get(position - 1).getTName());
                                                                        new Storageutil(getActivity()).writeString("bookzxdir", ToolAll.parseBaseAllJson(array.getJSONObject(0).getString("zxdir")));

                                                                        // Any error in this callback is dropped, so a bad
                                                                        // response starts nothing.
                                                                        startActivity(mainIntent);
                                                                    } catch (Exception e) {

                                                                    }

                                                                }

                                                                @Override
                                                                public void onFaild(String error) {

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
     * Holds one purchased set exactly as parsed from the server, every field a string. It is an
     * inner, non-static class, so init1 creates it from the enclosing fragment.
     */
    public class BuySubjectLists {
        String ID;
        String Tid;
        String TName;
        String UserName;
        String IsPayment;
        String BeginDate;
        String EndDate;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getTid() {
            return Tid;
        }

        public void setTid(String tid) {
            Tid = tid;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTName() {
            return TName;
        }

        public void setTName(String TName) {
            this.TName = TName;
        }

        public String getIsPayment() {
            return IsPayment;
        }

        public void setIsPayment(String isPayment) {
            IsPayment = isPayment;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String beginDate) {
            BeginDate = beginDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }


    }

    /**
     * ButterKnife.unbind clears lvBuy, btvIcon and tvIcon through the generated binder;
     * onCreateView binds them again if the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
