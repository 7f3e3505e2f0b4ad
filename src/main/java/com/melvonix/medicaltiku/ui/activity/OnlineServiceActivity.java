/*
 * Shows help topics in an expandable list. The first request fills the group list, then one
 * request per group fetches that group's entries into a map keyed by the group's ID. The adapter
 * holds this same list and map, so replies only append to or fill them and then notify it. Tapping
 * a child passes its HelpList entry to CommonProblemActivity.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.OnlineAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.HelpList;
import com.melvonix.medicaltiku.bean.beanlist.HelpTypeList;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.ToolAll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服中心: help types (GetHelpType) as groups, each with its help entries (GetHelp&TypeID=) as
 * children. A tapped entry opens in CommonProblemActivity.
 */
public class OnlineServiceActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.elv_online_service)
    ExpandableListView elv_online_service;

    /**
     * Groups in server order. The adapter was given this same list, so it must be appended to and
     * not replaced.
     */
    private List<HelpTypeList> parents = new ArrayList<>();
    /**
     * Children keyed by help-type ID; a group has no entry until its own request succeeds.
     */
    private Map<String, List<HelpList>> maplist = new HashMap<>();
    private OnlineAdapter onlineAdapter;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_online_service;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // The screen title comes from the caller's "title" extra.
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        onlineAdapter = new OnlineAdapter(parents, maplist, this);
        // No default group arrow is drawn.
        elv_online_service.setGroupIndicator(null);
        elv_online_service.setAdapter(onlineAdapter);
        elv_online_service.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child is found through its group's ID in maplist, and the HelpList object
                // itself goes into the "help" extra.
                HelpList help = maplist.get(parents.get(groupPosition).getID()).get(childPosition);
                startActivity(new Intent(OnlineServiceActivity.this, CommonProblemActivity.class).putExtra("help", help));
                return true;
            }
        });
        // HttpUtils posts replies to the main thread, so the list can be changed and the adapter
        // notified directly here.
        new HttpUtils().responseData(AllHttp.GetHelpType, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccese(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    // Only a reply whose S equals "1" is used; other replies and JSON errors leave
                    // the list empty, with no message.
                    if ("1".equals(ToolAll.parseBaseAllJson(object.getString("S")))) {
                        List<HelpTypeList> types = ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(object.getString("HelpTypeList"), HelpTypeList.class));
                        parents.addAll(types);
                        onlineAdapter.notifyDataSetChanged();
                        // Sends one follow-up request per type. The replies may finish in any
                        // order, and each fills only its own map slot.
                        for (HelpTypeList type : types) {
                            getHelp(type.getID());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaild(String str) {
                // Only a failure of the type-list request is shown to the user.
                Toast.makeText(OnlineServiceActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the entries of one help type into maplist under its ID.
     */
    private void getHelp(final String typeId) {
        // TypeID is appended to the GetHelp URL as given, without encoding.
        new HttpUtils().responseData(AllHttp.GetHelp + "&TypeID=" + typeId, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccese(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    if ("1".equals(ToolAll.parseBaseAllJson(object.getString("S")))) {
                        List<HelpList> helps = ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(object.getString("HelpList"), HelpList.class));
                        // This replaces any earlier list for the same type, and setMaplist then
                        // hands the updated shared map to the adapter.
                        maplist.put(typeId, helps);
                        onlineAdapter.setMaplist(maplist);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed entry request leaves that type without children and shows no message.
            @Override
            public void onFaild(String str) {
            }
        });
    }

    /**
     * Shared click handler; the binder routes the back button here.
     */
    @OnClick({R.id.btv_back})
    public void t(View view) {
        switch (view.getId()) {
            case R.id.btv_back: //返回
                finish();
                break;
        }
    }
}
