/*
 * Shows the signed-in user's profile page: name, avatar, membership badge with expiry, the current
 * subject name, and a countdown to the exam date. onCreateView binds views and registers a
 * broadcast receiver that stores a chosen book id and refreshes the subject label. onStart renders
 * the cached user through initView, then asks AllPresenter for fresh user data. The presenter
 * answers in showJson, which saves the data and re-renders on success. onResume redraws the name,
 * avatar and countdown, and onClick maps each tappable view id to a screen or dialog. The state
 * shared across callbacks is userLists (filled by initView, read by onHiddenChanged and onClick),
 * the SharedPreferences editor, and storageutil.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.MyCollectionActivity;
import com.melvonix.medicaltiku.ui.activity.MyDownActivity;
import com.melvonix.medicaltiku.ui.activity.MyQuestionsActivity;
import com.melvonix.medicaltiku.ui.activity.MyWalletActivity;
import com.melvonix.medicaltiku.ui.activity.NewBuyActivity;
import com.melvonix.medicaltiku.ui.activity.ORCActivity;
import com.melvonix.medicaltiku.ui.activity.OnlineRrechargeActivity;
import com.melvonix.medicaltiku.ui.activity.OnlineServiceActivity;
import com.melvonix.medicaltiku.ui.activity.SettingActivity;
import com.melvonix.medicaltiku.ui.activity.TikuActivity;
import com.melvonix.medicaltiku.ui.activity.WrongTopicRecordActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.CircleImageView;
import com.melvonix.medicaltiku.widget.DateChooseWheelViewDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desci :我的个人页面
 */
public class UserFragment extends Fragment implements AllView {

    @Bind(R.id.user_phote)
    CircleImageView userPhote;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.btv_vip)
    ImageView btvVip;
    @Bind(R.id.user_tiku_name)
    TextView userTikuName;
    @Bind(R.id.tv_endDate)
    TextView tvEndDate;
    @Bind(R.id.user_kaoshi_time)
    TextView user_kaoshi_time;
    @Bind(R.id.ll_orc)
    View ll_orc;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private BroadcastReceiver dynamicReceiver;
    User user;
    private AllPresenter allPresenter;
    private Storageutil storageutil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);

        // A retained fragment instance can have onCreateView called again. Unregistering the
        // previous receiver first keeps at most one registered at a time.
        if (dynamicReceiver != null) {
            getActivity().unregisterReceiver(dynamicReceiver);
        }
        dynamicReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Only this action is added to the filter, so the check is the one case that
                // matters. A broadcast with a null action would throw here.
                if (intent.getAction().equals("com.ppkao.tikuname")) {
                    String bookname = intent.getStringExtra("booktname");
                    String bookid = intent.getStringExtra("bookid");
                    // The editor is assigned in onViewCreated, which runs after onCreateView
                    // returns, so this line relies on no matching broadcast arriving in between.
                    editor.putString("bookid", bookid).apply();
                    try {
                        // The label is rebuilt from Storageutil's stored subject, not from the
                        // broadcast extras. The catch swallows failures such as userTikuName
                        // having been nulled by unbind.
                        userTikuName.setText("【" + new Storageutil(getActivity()).readKemu() + "】");
                    } catch (Exception e) {
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ppkao.tikuname");
        getActivity().registerReceiver(dynamicReceiver, filter);

        // Kept for onResume and the exam-date dialog, which read and write the exam date through
        // it.
        storageutil = new Storageutil(getActivity());
        isFrist();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = ToolAll.readSharedPreferences(getActivity());
        editor = ToolAll.accessSharedPreferences(getActivity());
    }

    private void isFrist() {
    }

    List<UserList> userLists;

    @Override
    public void onResume() {
        L.e("userfragment  onresume");
        // The name shown here comes from UserUtil.getUser, while initView uses UserUtil.getUsers.
        // Either source can set the label, depending on which callback ran last.
        userName.setText(UserUtil.getUser(getActivity()).getRealName());
        //加载头像
        MyApp.getImageLoader(getActivity());
        ImageLoader.getInstance().loadImage(UserUtil.getUser(getActivity()).getUserFace()
                , new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // The image callback can arrive after onDestroyView has unbound userPhote.
                        // The catch drops that late result.
                        try {
                            userPhote.setImageBitmap(loadedImage);
                        } catch (Exception e) {
                        }
                    }
                });
        try {
            // Both dates are parsed with the same pattern so that getGapCount compares day values.
            // The stored exam date is looked up under the current "bookzxdir" string, so each book
            // keeps its own date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = sdf.parse(SystemUtil.getCurrentDateOnly());
                date2 = sdf.parse(storageutil.readExamTime(storageutil.readString("bookzxdir")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If getGapCount returns 12, the label reads "距考试倒计时12天". Any result of 0 or below
            // shows 0 days, so a past exam never yields a negative count.
            if (SystemUtil.getGapCount(date1, date2) > 0) {
                user_kaoshi_time.setText("距考试倒计时" + SystemUtil.getGapCount(date1, date2) + "天");
            } else {
                user_kaoshi_time.setText("距考试倒计时" + 0 + "天");
            }
        } catch (Exception e) {
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Nulling the receiver after unregistering stops the onCreateView check from
            // unregistering it a second time. The catch covers getActivity() returning null once
            // detached.
            if (dynamicReceiver != null) {
                getActivity().unregisterReceiver(dynamicReceiver);
                dynamicReceiver = null;
            }
        } catch (Exception e) {
        }
    }

    /*刷新页面数据*/
    private void initView(User user) {
        userLists = UserUtil.getUsers(getActivity());
        // Every read goes through element 0, so the list must be non-empty. Otherwise get(0)
        // throws, which onStart's catch absorbs but showJson does not.
        userName.setText(userLists.get(0).getRealName());
        // The branches are checked in order. GroupID "17" with EDays "30" gives svip and the
        // user's end date. Otherwise, if BookFragment.canCheck is true, the result is svip with
        // BookFragment.endDate. Otherwise EDays "10" gives vip. EDays "0" falls through to no_vip
        // and hides ll_orc. A non-numeric EDays makes parseInt throw.
        if ("17".equals(userLists.get(0).getGroupID()) && Integer.parseInt(userLists.get(0).getEDays()) > 0) {
            btvVip.setImageResource(R.drawable.svip);
            tvEndDate.setText(ToolAll.showDate(userLists.get(0).getEndDate()) + "日到期");
        } else if (BookFragment.canCheck) {
            btvVip.setImageResource(R.drawable.svip);
            tvEndDate.setText(ToolAll.showDate(BookFragment.endDate) + "日到期");
        } else if (Integer.parseInt(userLists.get(0).getEDays()) > 0) {
            btvVip.setImageResource(R.drawable.vip);
            tvEndDate.setText(ToolAll.showDate(userLists.get(0).getEndDate()) + "日到期");
        } else {
            btvVip.setImageResource(R.drawable.no_vip);
            tvEndDate.setText("您暂未开通会员");
            ll_orc.setVisibility(View.GONE);
        }
        // The user parameter is not read. Everything displayed comes from the list reloaded above
        // and from Storageutil.
        userTikuName.setText("【" + new Storageutil(getActivity()).readKemu() + "】");

        Log.i("asdasdasd", userLists.get(0).getUserFace() + " ======");
        //加载头像
        MyApp.getImageLoader(getActivity());
        ImageLoader.getInstance().loadImage(userLists.get(0).getUserFace(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                try {
                    userPhote.setImageBitmap(loadedImage);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            userTikuName.setText("【" + new Storageutil(getActivity()).readKemu() + "】");
            // This repeats initView's badge rules each time the fragment is shown or hidden,
            // except that ll_orc visibility is left alone. If initView has not run yet, userLists
            // is null and the catch swallows the resulting exception.
            if ("17".equals(userLists.get(0).getGroupID()) && Integer.parseInt(userLists.get(0).getEDays()) > 0) {
                btvVip.setImageResource(R.drawable.svip);
                tvEndDate.setText(ToolAll.showDate(userLists.get(0).getEndDate()) + "日到期");
            } else if (BookFragment.canCheck) {
                btvVip.setImageResource(R.drawable.svip);
                tvEndDate.setText(ToolAll.showDate(BookFragment.endDate) + "日到期");
            } else if (Integer.parseInt(userLists.get(0).getEDays()) > 0) {
                btvVip.setImageResource(R.drawable.vip);
                tvEndDate.setText(ToolAll.showDate(userLists.get(0).getEndDate()) + "日到期");
            } else {
                btvVip.setImageResource(R.drawable.no_vip);
                tvEndDate.setText("您暂未开通会员");
            }

        } catch (Exception e) {
        }
    }

    /*刷新页面数据*/
    @Override
    public void onStart() {
        super.onStart();
        try {
            // The cached user is rendered immediately, so the page is filled before the network
            // reply arrives.
            user = UserUtil.getUser1(getActivity());
            initView(user);
            // The presenter is given this fragment as its AllView, so its reply comes back through
            // showJson.
            allPresenter = new AllPresenter(this);
            Map<String, String> params = new HashMap<>();
            // Only the first entry's id and token are sent. If the cached user has no entries, the
            // catch skips the request entirely.
            params.put("UserID", ToolAll.parseBaseAllJson(user.getUserList().get(0).getUserID()));
            params.put("UserToken", ToolAll.parseBaseAllJson(user.getUserList().get(0).getUserToken()));
            allPresenter.getAllJson(AllHttp.GetUserModel, params);
        } catch (Exception e) {
        }
    }

    /**
     * Every id listed here is also wired by the generated binder. Adding a case below needs the id
     * in both places and in the layout.
     */
    @OnClick({R.id.user_tiku_name, R.id.tv_change_tiku, R.id.ll_user_setting, R.id.ll_myquestions, R.id.ll_mywellet,
            R.id.ll_message, R.id.ll_online_service, R.id.ll_setting, R.id.ll_vip_up, R.id.ll_user_download
            , R.id.ll_user_Pay, R.id.ll_user_time, R.id.ll_my_collect02, R.id.newll_01, R.id.newll_02, R.id.newll_03
            , R.id.ll_name, R.id.ll_orc
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
            // Three entry points (name area, subject label, change link) share this branch and
            // open the same selection screen with fixed id and name extras.
            case R.id.user_tiku_name:// 选择题库页面
            case R.id.tv_change_tiku:
                Intent intent = new Intent(getActivity(), TikuActivity.class);
                intent.putExtra("id", "1115");
                intent.putExtra("name", "医学类");
                startActivity(intent);
                break;
            case R.id.ll_user_setting:
                // 设置账号页面
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity
                        .class).putExtra("title", "账号设置").putExtra("userLists", (Serializable) userLists));
                break;
            case R.id.ll_message:
                // 消息中心页面
                Toast.makeText(getActivity(), "暂时没有数据!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_mywellet:
                // 钱包页面
            case R.id.ll_my_collect02:
                startActivity(new Intent(getActivity(), MyWalletActivity
                        .class).putExtra("title", "我的钱包").putExtra("userLists", (Serializable) userLists));
                break;
            case R.id.ll_myquestions:
                // 已购题库页面
            case R.id.newll_02:
                startActivity(new Intent(getActivity(), MyQuestionsActivity
                        .class).putExtra("title", "已购题库").putExtra("userLists", (Serializable) userLists));
                break;
            case R.id.newll_01:
                // 我的错题本页面
                startActivity(new Intent(getActivity(), WrongTopicRecordActivity
                        .class).putExtra("title", "错题记录").putExtra("userLists", (Serializable) userLists));
                break;
            case R.id.newll_03:
                // 我的收藏页面
                startActivity(new Intent(getActivity(), MyCollectionActivity
                        .class).putExtra("title", "我的收藏").putExtra("userLists", (Serializable) userLists));
                break;
            case R.id.ll_vip_up:
                // 升级VIP
                startActivity(new Intent(getActivity(), NewBuyActivity.class));
                break;
            case R.id.ll_orc:
                startActivity(new Intent(getActivity(), ORCActivity.class));
                break;
            case R.id.ll_user_Pay:
                // 在线充值页面
                Intent intent1 = new Intent(getActivity(), OnlineRrechargeActivity.class);
                intent1.putExtra("title", "在线充值");
                intent1.putExtra("UserName", userLists.get(0).getRealName());
                intent1.putExtra("UserID", userLists.get(0).getUserID());
                intent1.putExtra("UserToken", userLists.get(0).getUserToken());
                intent1.putExtra("UserFace", userLists.get(0).getUserFace());
                getActivity().startActivity(intent1);
                break;
            case R.id.ll_user_time:
                // The chosen date goes through the same countdown rule as onResume. It is then
                // saved under the current "bookzxdir" key, which is where onResume reads it back.
                DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(getActivity(), new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date1 = null;
                        Date date2 = null;
                        try {
                            date1 = sdf.parse(SystemUtil.getCurrentDateOnly());
                            date2 = sdf.parse(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (SystemUtil.getGapCount(date1, date2) > 0) {
                            user_kaoshi_time.setText("距考试倒计时" + SystemUtil.getGapCount(date1, date2) + "天");
                        } else {
                            user_kaoshi_time.setText("距考试倒计时" + 0 + "天");
                        }
                        storageutil.writeExamTime(storageutil.readString("bookzxdir"), time);
                    }
                });
                dateChooseDialog.setTimePickerGone(true);
                dateChooseDialog.setDateDialogTitle("选择考试日期");
                dateChooseDialog.showDateChooseDialog();
                break;
            case R.id.ll_user_download:
                // 我的下载页面
                startActivity((new Intent(getActivity(), MyDownActivity.class)));
                break;
            case R.id.ll_online_service:
                // 在线服务页面
                startActivity((new Intent(getActivity(), OnlineServiceActivity.class).putExtra("title", "客服中心")));
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs the binder's unbind, which nulls the view fields. That is why later image and
        // broadcast callbacks guard their view access with try/catch.
        ButterKnife.unbind(this);
    }

    @Override
    public void showJson(String Jsondata) {

        Log.i("qweqe", Jsondata);
        // The reply is treated as success only when the parsed status field equals "1". For any
        // other value, nothing is saved or redrawn.
        User user = ToolAll.parseJsonAllGson(Jsondata, User.class);
        if ("1".equals(ToolAll.parseBaseAllJson(user.getS()))) {
            //存储User文件
            PersonalUser.writeUser(Jsondata, getActivity());
            initView(user);
        }
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    /**
     * The three AllView callbacks are empty, so the request shows no progress indicator and
     * presenter errors leave the page as it was.
     */
    @Override
    public void showError(String errorMsg) {
    }
}
