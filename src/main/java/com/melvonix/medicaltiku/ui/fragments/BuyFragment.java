/*
 * Shows the user's purchased subjects in a list and acts on a tapped one. newInstance stores the
 * subject list and the user in the fragment arguments. onCreateView binds the views, and
 * onViewCreated sets the header labels and calls init(). init() reads the arguments back, fills
 * the list or an empty-state adapter, and installs the item click handler. A tap on a subject
 * either opens NewBuyActivity for it or, after the user confirms, fetches that subject's details
 * over HTTP, saves them to shared preferences and Storageutil, and restarts into MainActivity.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.MyPurchaseAdapter;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.UserSubjectList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.NewBuyActivity;
import com.melvonix.medicaltiku.ui.activity.TikuActivity;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyFragment extends Fragment{
    @Bind(R.id.lv_buy)
    ListView lvBuy;
    private Dialog dialog;
    /**
     * Read back from the arguments in init(); the confirm callback indexes it with the clicked
     * position minus one.
     */
    private ArrayList<UserSubjectList> lists;
    private UserList userLists;
    private Map<String, String> map = new HashMap<String, String>();
    private ArrayList viplist = new ArrayList();
    private AllPresenter allPresenter;
    /**
     * Assigned only inside the HTTP success callback, where it writes the chosen subject's
     * settings.
     */
    private SharedPreferences.Editor editor;
    @Bind(R.id.btv_icon)
    BaseTextView btvIcon;
    @Bind(R.id.tv_icon)
    TextView tvIcon;
    /**
     * Arguments go into the fragment's Bundle, so a fragment that the system recreates gets them
     * back. lists must be non-null, because init() calls lists.size().
     */
    public static BuyFragment newInstance(ArrayList<UserSubjectList> userSubjectLists,UserList userList){
        BuyFragment fragment = new BuyFragment();
        Bundle args = new Bundle();
        args.putSerializable("lists", userSubjectLists);
        args.putSerializable("userLists", userList);
        fragment.setArguments(args);
        return fragment;
    }
    @OnClick(R.id.more)
    public void onClick(View view) {
        // Only the more id is handled, which is the single view the binder wires to this method;
        // it opens TikuActivity with back set to false and fixed id and name extras.
        switch (view.getId()){
            case R.id.more:
                Intent intent = new Intent(getActivity(), TikuActivity.class);
                intent.putExtra("back",false);
                intent.putExtra("id", "1115");
                intent.putExtra("name", "医学类");
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy, container, false);
        // Fills the @Bind fields; they stay set until onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btvIcon.setText(R.string.icon_buy_car);
        tvIcon.setText("购买更多科目");
        // init() has to run after binding because it uses lvBuy.
        init();
    }

    private void init() {
        // Both casts assume the types that newInstance stored. A fragment created without
        // newInstance has null arguments and fails here.
        lists = (ArrayList<UserSubjectList>) getArguments().getSerializable("lists");
        userLists = (UserList) getArguments().getSerializable("userLists");
        // A non-empty list gets an invisible ViewStub header, so ListView wraps the adapter in a
        // HeaderViewListAdapter. The click handler depends on that wrapper and on the one-row
        // shift the header adds.
        if(lists.size()!=0){
            MyPurchaseAdapter adapter = new MyPurchaseAdapter(lists,getActivity());
            lvBuy.addHeaderView(new ViewStub(getActivity()));
            lvBuy.setAdapter(adapter);
        }else{
            // No header is added for the empty-state adapter, so ListView keeps it unwrapped and
            // the click handler below ignores every tap.
            No_Data nodata = new No_Data(getActivity());
            lvBuy.setAdapter(nodata);
            ToolAll.setListViewHeightBasedOnChildren(lvBuy);
        }
        lvBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long l) {
                if(parent.getAdapter() instanceof HeaderViewListAdapter){
                    // The wrapper's getItem already allows for the header. Position 0 returns the
                    // header's null data and is ignored; position 1 is lists.get(0).
                    Object item = ((HeaderViewListAdapter)parent.getAdapter()).getItem(i);
                    if(item instanceof UserSubjectList){
                        UserSubjectList subjectList = (UserSubjectList) item;
                        try {
                            // The end date is parsed with the pattern yyyy-MM-dd HH:mm:ss. If
                            // ToolAll.isDateBefore returns false, NewBuyActivity opens for this
                            // subject; otherwise the user is asked whether to switch to it. A date
                            // in another layout throws ParseException, and the tap only prints the
                            // trace.
                            if(!ToolAll.isDateBefore(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(subjectList.getEndDate()))){
                                Intent intent = new Intent(getActivity(), NewBuyActivity.class);
                                intent.putExtra("tikuid", subjectList.getTid());
                                intent.putExtra("Kemuname", subjectList.getTName());
                                L.e("item:"+ subjectList.toString());
                                startActivity(intent);
                            }else{
                                // The buttons are indexed in array order, so index 1 is the second
                                // label; only that index starts the request.
                                new AlertView(null,"\n是否切换当前科目?", null,null,new String[]{"取消","确定"},
                                        getActivity(), AlertView.Style.Alert,new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int i1) {
                                        switch (i1){
                                            case 1:
                                                // The URL appends the subject's Tid and the current
                                                // user's ID and token. lists.get(i - 1) is the same
                                                // subject as item, because i counts the header row.
                                                new HttpUtils().responseData(AllHttp.GetKSTKClassModelByID+"&Id="+ lists.get(i - 1).getTid()+ "&UserID="+UserUtil.getUser(getActivity()).getUserID()+"&UserToken="+UserUtil.getUser(
                                                        getActivity()).getUserToken(),new HttpUtils.HttpReturn() {
                                                    @Override
                                                    public void onStart() {

                                                    }

                                                    @Override
                                                    public void onSuccese(String result) {
                                                        try {
                                                            JSONObject object = new JSONObject(result);
                                                            // KSTKList arrives as a string and is parsed again
                                                            // as an array. Only its first entry is used; an
                                                            // empty array throws, which ends the callback
                                                            // without switching.
                                                            JSONArray jsonArray = new JSONArray(object.getString("KSTKList"));
                                                            Intent intent2 = new Intent(getActivity(), MainActivity.class);
                                                            editor = ToolAll.accessSharedPreferences(getActivity());
                                                            // Each value goes through ToolAll.parseBaseAllJson
                                                            // before it is stored. tikuid and bookid both take
                                                            // the entry's id.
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
                                                            // defSelect is reset to 0 on every switch.
                                                            editor.putInt("defSelect", 0);
                                                            // commit() writes synchronously, so the settings are
                                                            // stored before the Storageutil writes, MyApp's
                                                            // exit() and the MainActivity start that follow.
                                                            editor.commit();
                                                            new Storageutil(getActivity()).writeKemu(lists.get(i - 1).getTName());

                                                            new Storageutil(getActivity()).writeString("bookzxdir", ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("zxdir")));
                                                            MyApp.getInstance().exit();
                                                            startActivity(intent2);
                                                        }catch (Exception ignored){

                                                        }
                                                    }

                                                    // The start and failure callbacks are empty, so a
                                                    // failed request leaves the current subject and
                                                    // screen unchanged.
                                                    @Override
                                                    public void onFaild(String result) {

                                                    }
                                                });
                                                break;
                                            default:
                                                break;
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null so the fragment holds no views after they are destroyed.
        ButterKnife.unbind(this);
    }
}
