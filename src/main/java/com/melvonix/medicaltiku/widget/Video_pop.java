/*
 * Shows a bottom popup for buying video courses, offering either a course package or a single
 * course and then sending the purchase over HTTP. initPopuptWindow inflates the layout and fills
 * the single-course grid at once from static data held by PenFragment and StudyZhangjie. It also
 * requests the package list, whose JSON is passed to mHandler and turned into the package grid.
 * Tapping an item in either grid records the chosen ID in buyID and the kind of choice in key, and
 * updates the price and hint text. The buy button checks login and calls a registration endpoint,
 * and only after that succeeds does it send the package or course purchase that key selects.
 */
package com.melvonix.medicaltiku.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.PackageList;
import com.melvonix.medicaltiku.bean.beanlist.CourseList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.Apresenter;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.OnlineRrechargeActivity;
import com.melvonix.medicaltiku.ui.activity.StudyZhangjie;
import com.melvonix.medicaltiku.ui.fragments.PenFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UrlUtil;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Video_pop implements View.OnClickListener {

    private View mMenuView;
    private Context context;
    private PopupWindow popupWindow;
    private View view;
    private GoodsViewGroup grid;
    private GoodsViewGroup2 grid2;
    private Apresenter apresenter;
    private TextView tishi;
    private List<PackageList> packageLists;
    /**
     * Labels for the package grid, added in the same order as packageLists, so an index in the
     * grid is also an index into packageLists.
     */
    private ArrayList<String> viewtexts = new ArrayList<>();
    private ArrayList<String> viewtexts2 = new ArrayList<>();
    private List data;
    private TextView price;
    private View reduce;
    private View plus;
    /**
     * map holds one flag per package name; each starts false and is flipped on every tap of that
     * package.
     */
    Map<String, Boolean> map = new HashMap<>();
    Map<String, Boolean> map2 = new HashMap<>();
    /**
     * Handles the package list response on the looper of the thread that created this object; what
     * 0 carries the raw JSON text from showJson. It uses grid, which initPopuptWindow assigns
     * after starting the request, so grid must be set before the message is handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        // Packages are built only when field S parses to "1". Any other value
                        // leaves the package grid empty, and a JSONException is only printed.
                        if (ToolAll.parseBaseAllJson(object.getString("S")).equals("1")) {
                            List<PackageList> lists = ToolAll.parseJsonArrayGson(object.getString("PackageList"), PackageList.class);
                            packageLists = (List<PackageList>) ToolAll.parseBaseAllJson(lists);

                            L.e("视频课程套餐packageLists" + packageLists.toString());
                            // Each package adds its name as a grid label and a false entry in map.
                            // Two packages with the same name get separate labels but share one
                            // map entry.
                            for (int i = 0; i < lists.size(); i++) {
                                viewtexts.add(packageLists.get(i).getPName());
                                map.put(packageLists.get(i).getPName(), false);
                            }
                            grid.addItemViews(viewtexts, "TEVMODE");
                            grid.setGroupClickListener(new GoodsViewGroup.OnGroupItemClickListener() {
                                @Override
                                public void onGroupItemClick(int positon) {
                                    // Choosing a package sets key to 0, so the buy handler sends
                                    // the package purchase with buyID holding the PID.
                                    key = 0;

                                    // Builds the hint from the package's course titles joined by
                                    // commas: for titles A, B and C the text is the prefix
                                    // followed by A,B,C. The get(0) call requires each package to
                                    // have at least one course.
                                    StringBuffer buffer = new StringBuffer("*该套餐包含" + ToolAll.parseBaseAllJson(packageLists.get(positon).getCourseList().get(0).getTitle()));
                                    for (int i = 1; i < packageLists.get(positon).getCourseList().size(); i++) {
                                        buffer.append("," + ToolAll.parseBaseAllJson(packageLists.get(positon).getCourseList().get(i).getTitle()));
                                    }
                                    tishi.setVisibility(View.VISIBLE);
                                    tishi.setText(buffer);
                                    buyID = packageLists.get(positon).getPID();
                                    // Only one selection is shown at a time, so the course grid's
                                    // highlight is cleared before this grid marks the tapped item.
                                    grid2.clearItemsStyle();
                                    // Flips the flag: a package read as false becomes true, and a
                                    // second tap sets it back to false. The lookup uses viewtexts
                                    // at the same index, which holds that package's name.
                                    map.put(packageLists.get(positon).getPName(), map.get(viewtexts.get(positon)) ?false : true);

                                    grid.chooseItemStyle(positon);
                                    setpricle(positon);
                                }
                            });

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

            }
        }

    };
    /**
     * ID sent with the purchase: a package PID when key is 0, a course CID when key is 1.
     */
    private String buyID;
    private String usertoken;
    private String userid;
    private Dialog dialog;
    /**
     * Reset to 0.0 each time a package is picked.
     */
    double sum = 0.0;
    private List<UserList> userLists;
    List<CourseList> dankeList = new ArrayList<>();
    /**
     * Stays -1 until a grid item is tapped; 0 means a package is chosen and 1 a single course. The
     * buy handler branches on it, and -1 falls through to a prompt toast.
     */
    private int key =-1 ;
    /**
     * Shows the package price after parsing it as a double, so a Price of "99" is shown as ￥99.0.
     * A non-numeric price throws NumberFormatException.
     */
    private void setpricle(int positon) {
        sum = 0.0;
        price.setText("￥" + Double.parseDouble(packageLists.get(positon).getPrice()));

    }

    /**
     * Shows the course's MaxPrice as it is stored, without parsing it.
     */
    private void setpricle2( int positons) {
        price.setText("￥" +dankeList.get(positons).getMaxPrice());

    }
    /**
     * Replaces dankeList with the courses stored in PenFragment.maplist under the ID of the parent
     * at index StudyZhangjie.icount. Those static values must be filled before the popup is built.
     */
    private void setList(){
        dankeList.clear();
        dankeList.addAll(PenFragment.maplist.get(PenFragment.parents.get(StudyZhangjie.icount).getID()));
    }
    /**
     * The context must be an Activity because backgroundAlpha casts it. The view is the anchor the
     * popup is shown against.
     */
    public Video_pop(Context context, View view) {
        this.context = context;
        this.view = view;

        apresenter = new Apresenter();
    }


    /**
     * Builds and shows the popup; each call inflates a fresh layout and starts a new package
     * request.
     */
    public void initPopuptWindow() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupWindowView = inflater.inflate(R.layout.shopcar_popu, null, false);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowView.findViewById(R.id.finish).setOnClickListener(this);
        popupWindowView.findViewById(R.id.pop_buy).setOnClickListener(this);

        TextView video_title = (TextView) popupWindowView.findViewById(R.id.pop_title);
        tishi = (TextView) popupWindowView.findViewById(R.id.tishi);
        // The title shows the stored subject wrapped in brackets.
        video_title.setText("【" + new Storageutil(context).readKemu() + "】");
        L.e("获取套餐"+AllHttp.GetWXCoursePackage + "&zxdir=" + new Storageutil(context).readString("bookzxdir") + "&tname=" + UrlUtil.getURLEncoderString((new Storageutil(context).readString("tname"))));
        // The package request sends zxdir as stored and tname URL-encoded. Only showJson acts,
        // forwarding the body to mHandler, so an error leaves the package grid empty.
        apresenter.getAllJson(AllHttp.GetWXCoursePackage + "&zxdir=" + new Storageutil(context).readString("bookzxdir") + "&tname=" + UrlUtil.getURLEncoderString(new Storageutil(context).readString("tname")), new AllView() {
            @Override
            public void showProgressDialog() {

            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void showJson(String s) {

                // Routing the response through mHandler moves the grid update onto the handler's
                // thread instead of the callback's.
                Message m = new Message();
                m.what = 0;
                m.obj = s;
                mHandler.sendMessage(m);

            }

            @Override
            public void hideProgressDialog() {

            }
        });


        // The single-course grid is filled right away from dankeList, unlike the package grid,
        // which waits for the network.
        grid2 = (GoodsViewGroup2) popupWindowView.findViewById(R.id.stagegrid2);
        setList();
        for (int i = 0; i < dankeList.size(); i++) {
            viewtexts2.add(dankeList.get(i).getTitle());

        }
        grid2.addItemViews(viewtexts2, "TEVMODE");
        L.e("viewtexts2"+viewtexts2.toString());
        grid2.setGroupClickListener(new GoodsViewGroup2.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int positons) {
                // Choosing a course sets key to 1, hides the package hint and records the CID in
                // buyID.
                key=1;
                tishi.setVisibility(View.GONE);


                buyID =dankeList.get(positons).getCID();

                grid.clearItemsStyle();
                grid2.chooseItemStyle(positons);

                setpricle2(positons);


            }
        });
        grid = (GoodsViewGroup) popupWindowView.findViewById(R.id.stagegrid);
        price = (TextView) popupWindowView.findViewById(R.id.price);
        // Setting a background drawable, together with setOutsideTouchable, lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Dims the activity window to 40% opacity while the popup is open. The dismiss listener
        // restores full opacity whether the popup was closed by the finish button or by an outside
        // tap.
        backgroundAlpha(0.4f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });

    }

    /**
     * Entry point for callers; it only delegates to initPopuptWindow.
     */
    public void getPopupWindow() {
        initPopuptWindow();
    }

    /**
     * Changes the alpha of the whole activity window, not just the popup, on a scale from 0
     * (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.finish:

                popupWindow.dismiss();
                break;
            case R.id.pop_buy:
                // A logged-out user is sent to LoginActivity and no request is made.
                if(!ToolAll.whether_to_log_in(context)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Uses the first stored user's ID and token, so an empty user list would throw
                // here.
                userLists =UserUtil.getUsers(context);
                dialog =DialogUtils.createLoadingDialog(context, "加载中...");
                userid = userLists.get(0).getUserID();
                usertoken = userLists.get(0).getUserToken();
                HttpUtils http =new HttpUtils();
                L.e(AllHttp.OnlineSchoolRegMD5+"&UserID="+userid);
                // The registration call comes first. The purchase request is sent only from its
                // onSuccese, and a failure just dismisses the loading dialog without buying.
                http.responseData(AllHttp.OnlineSchoolRegMD5+"&UserID="+userid+"&UserToken="+usertoken, new HttpUtils.HttpReturn() {
                    @Override
                    public void onSuccese(String s) {
                        dialog.dismiss();
                        L.e("购买"+s);
                        // key decides which purchase endpoint is called: the package endpoint with
                        // PID or the course endpoint with CID.
                        switch (key) {
                            case 0:
                                L.e("套餐购买"+AllHttp.OnlineSchoolBuyPackage+"&UserID="+ userid +"&PID="+buyID);
                                http.responseData(AllHttp.OnlineSchoolBuyPackage+"&UserID="+userid+"&UserToken="+usertoken+"&PID="+buyID, new HttpUtils.HttpReturn() {
                                    @Override
                                    public void onSuccese(String s) {
                                        L.e("套餐购买"+s);
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            Toast.makeText(context, ToolAll.parseBaseAllJson(object.getString("msg")), Toast.LENGTH_SHORT).show();
                                            // The server message is shown as a toast for every
                                            // parsed reply. An S of "-10" also opens
                                            // OnlineRrechargeActivity with the first user's name,
                                            // ID, token and face.
                                            if(ToolAll.parseBaseAllJson(object.getString("S")).equals("-10")){
                                                Intent intent=new Intent(context,OnlineRrechargeActivity.class);
                                                intent.putExtra("title","在线充值");
                                                intent.putExtra("UserName",userLists.get(0).getRealName());
                                                intent.putExtra("UserID",userLists.get(0).getUserID());
                                                intent.putExtra("UserToken",userLists.get(0).getUserToken());
                                                intent.putExtra("UserFace",userLists.get(0).getUserFace());
                                                context.startActivity(intent);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFaild(String s) {

                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                                break;
                            // Handled the same way as the package branch, but sent to the course
                            // endpoint with CID.
                            case 1:
                                L.e("单科购买"+AllHttp.OnlineSchoolBuyCourse+"&UserID="+ userid +"&CID="+buyID);
                                http.responseData(AllHttp.OnlineSchoolBuyCourse+"&UserID="+ userid +"&UserToken="+usertoken+"&CID="+buyID, new HttpUtils.HttpReturn() {
                                    @Override
                                    public void onSuccese(String s) {
                                        L.e("单科购买"+s);

                                        try {
                                            JSONObject object = new JSONObject(s);
                                            Toast.makeText(context, ToolAll.parseBaseAllJson(object.getString("msg")), Toast.LENGTH_SHORT).show();
                                            if(ToolAll.parseBaseAllJson(object.getString("S")).equals("-10")){
                                                Intent intent=new Intent(context,OnlineRrechargeActivity.class);
                                                intent.putExtra("title","在线充值");
                                                intent.putExtra("UserName",userLists.get(0).getRealName());
                                                intent.putExtra("UserID",userLists.get(0).getUserID());
                                                intent.putExtra("UserToken",userLists.get(0).getUserToken());
                                                intent.putExtra("UserFace",userLists.get(0).getUserFace());
                                                context.startActivity(intent);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFaild(String s) {

                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                                break;

                            // Reached while key is still -1, after the registration call has
                            // already been made.
                            default:
                                Toast.makeText(context, "请选择购买科目!", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onFaild(String s) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onStart() {

                    }
                });

                break;



            default:
                break;
        }


    }
}
