/*
 * Shows a paged list of one user's wrong-answer records and lets the user delete records or start
 * practice from a tapped one. Pages arrive through the presenter's showJson callback, or through a
 * direct HTTP call after ExamMain returns. Both paths append to the parallel lists lis and
 * mMessageItems, which the adapter reads by index. Reaching the bottom while idle requests the
 * next page, and a failed or empty reply rolls the page counter back and shows either a no-data
 * view or a one-time footer. Tapping a row gathers up to twenty question ids and opens ExamMain
 * with the fetched exam content.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.UserSTRecordList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.SlideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * The presenter reports back through the AllView methods (showJson, the progress dialog and
 * showError). The OnClickListener handles taps on a row's delete holder, and the OnSlideListener
 * tracks which sliding row is open.
 */
public class WrongTopicRecordActivity extends BaseActivity implements View.OnClickListener, AllView,SlideView.OnSlideListener {
    private AllPresenter allPresenter;
    private Dialog dialog;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.lv_topic)
    ListView lvTopic;
    WrongTopicRecordAdapter2 adapter;
    View footview;
    /**
     * Page last requested, starting at 1. It is raised before each next-page request and lowered
     * again when a reply for a page above 1 fails or lacks status "1".
     */
    int page=1;
    /**
     * Title maps added only by the onActivityResult path; its size minus one is the position that
     * path scrolls to.
     */
    private ArrayList<Map<String, String>> list = new ArrayList<>();
    private Map<String, String> map = new HashMap<String, String>();
    UserList userList;
    /**
     * Stays 0 until the end-of-list footer is added, then becomes 1 so the footer is never added
     * twice.
     */
    int footerCount=0;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_wrong_topic_record;
    }

    @OnClick(R.id.btv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
        }
    }

    List<UserList> userLists;
    /**
     * True until any reply carries status "1"; after that, an empty reply shows the footer instead
     * of the no-data view.
     */
    boolean nodate=true;
    @Override
    protected void initResource(Bundle savedInstanceState) {
        // Requires a serializable "userLists" extra with at least one entry, because get(0) throws
        // on an empty list. Only the first user's id and token are sent with every request.
        userLists = (List<UserList>) getIntent().getSerializableExtra("userLists");
        userList = userLists.get(0);
        initView();
    }

    private void initView() {
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        // showProgressDialog and hideProgressDialog use this dialog; their null checks cover calls
        // that arrive before it exists.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        allPresenter = new AllPresenter(this);
        map=new HashMap<>();
        map.put("UserID",userList.getUserID());
        map.put("UserToken",userList.getUserToken());
        map.put("page",page+"");
        // The first page sends its parameters as a map, while later page requests in this class
        // append UserID, page and UserToken to the URL string instead.
        allPresenter.getAllJson(AllHttp.GetUserErrorST, map);
        L.e("错题记录"+AllHttp.GetUserErrorST+"&UserID="+userList.getUserID()+"&page="+page);
        lvTopic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Confirmation dialog with two buttons; only index 1, the second button, goes on
                // to delete.
                new AlertView(null, "\n" +
                        "是否删除？", null, null, new String[]{"取消", "确定"}, WrongTopicRecordActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position1) {
                        if(position1== 1){
                            try {
                                L.e("删除结果"+ AllHttp.DeleteUserErrorST+"&UserID="+userList.getUserID()+"&ID="+lis.get(position).getId());
                                // The position used for both the request id and the later removal
                                // is the long-pressed row captured from the outer callback, not
                                // the dialog's button index.
                                new HttpUtils().responseData(AllHttp.DeleteUserErrorST+"&UserID="+userList.getUserID()+"&ID="+lis.get(position).getId()+"&UserToken="+userList.getUserToken(), new HttpUtils.HttpReturn() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccese(String json) {
                                        L.e("删除结果"+json);
                                        // Removing the same index from both lists keeps
                                        // mMessageItems and lis aligned, which the adapter and
                                        // later deletes rely on.
                                        mMessageItems.remove(position);
                                        lis.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFaild(String msg) {
                                        // On failure both lists stay as they were and only a toast
                                        // is shown.
                                        showError(msg);
                                    }
                                });
                            }catch (Exception e){

                            }
                        }
                    }
                }).show();
                return true;
            }
        });
        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {

                    // Builds a comma-separated id list from the tapped row plus at most 19 rows
                    // after it. For example, tapping row 3 of 30 sends rows 3 to 22 (20 ids), and
                    // tapping row 3 of 10 sends rows 3 to 9.
                    StringBuffer sb = new StringBuffer(lis.get(i).getStid());
                    int kk = 0;
                    for (int k = i+1; k < lis.size(); k++) {
                        if (kk < 19) {
                            sb.append("," + lis.get(k).getStid());
                            kk++;
                        }
                    }
                    // ExamMain is opened only once the exam content for these ids has been fetched
                    // successfully; any exception while building the list is swallowed.
                    getJson(sb.toString());
                }catch (Exception e){

                }
            }
        });
        lvTopic.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 滚动到底部
                        if(lvTopic.getLastVisiblePosition() == (lvTopic.getCount()-1)){
                            // The page is raised before the request, and showJson lowers it again
                            // if the reply is empty or failed.
                            page++;
                            L.e("下拉"+AllHttp.GetUserErrorST+"&UserID="+userList.getUserID()+"&page="+page);
                            allPresenter.getAllJson(AllHttp.GetUserErrorST+"&UserID="+userList.getUserID()+"&page="+page+"&UserToken="+userList
                                    .getUserToken());
                        }
                        break;
                    // 触摸滚动屏幕
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    // 惯性滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }
    private void getJson(final String examIdList) {
        new HttpUtils().responseData(AllHttp.getExamCon+"&examIdList="+examIdList, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccese(String json) {
                // Starts ExamMain with request code 10001 and passes the id list under both
                // "everyday" and "examIdList". A result code of 10001 makes onActivityResult load
                // the next page.
                startActivityForResult(new Intent(WrongTopicRecordActivity.this, ExamMain.class).putExtra("everyday",examIdList).putExtra("examIdList", examIdList).putExtra("iserror", true).putExtra("getShowJson", json), 10001);
            }
            @Override
            public void onFaild(String msg) {
                showError(msg);
            }
        });
    }


    /**
     * One item per record in lis, in the same order; both adapters count and read rows from this
     * list.
     */
    private List<MessageItem> mMessageItems = new ArrayList<MessageItem>();
    @Override
    public void showJson(String json) {
        Log.i("qweqwe", json);
        GetKSTK getKSTK= ToolAll.parseJsonAllGson(json,GetKSTK.class);
        // Only status "1" appends records. Any other status goes to the rollback branch.
        if("1".equals(ToolAll.parseBaseAllJson(getKSTK.getS()))){
            nodate=false;
            List<UserSTRecordList> list = ToolAll.parseBaseAllJson(getKSTK.getUserSTRecordList());
            L.e("错题:"+list.toString());
            // A status "1" reply with an empty record list still clears nodate but adds no rows.
            if(list.size()!=0) {
                lis.addAll(list);
                for (int i = 0; i < list.size(); i++) {
                    MessageItem mMessageItem;
                    mMessageItem = new MessageItem();
                    mMessageItem.msg=list.get(i);
                    mMessageItems.add(mMessageItem);
                }
                // The adapter is created and installed only for page 1; later pages reuse it and
                // just notify it.
                if(page==1) {
                    adapter = new WrongTopicRecordAdapter2(this);
                    lvTopic.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        }else {
            // Example: a failed reply for page 3 sets page back to 2, so the next bottom scroll
            // asks for page 3 again. Page 1 is never lowered.
            if(page>1) page--;
            if(nodate){
                // With nothing ever loaded, the list adapter is replaced by the no-data adapter
                // and the list height is recalculated from its children.
                No_Data no_Data = new No_Data(this);
                lvTopic.setAdapter(no_Data);
                ToolAll.setListViewHeightBasedOnChildren(lvTopic);
            }else {
                if(footerCount==0) {
                    footview= LayoutInflater.from(this).inflate(R.layout.pull_footview, null);
                    lvTopic.addFooterView(footview);
                    if(adapter!=null) adapter.notifyDataSetChanged();
                    footerCount++;
                }
            }
        }
    }

    @Override
    public void showProgressDialog() {
        if (dialog != null) dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Records in load order. Their indices match mMessageItems and the list positions, and they
     * supply the ids for deletes and the stid values for practice.
     */
    List<UserSTRecordList> lis = new ArrayList<>();


    /**
     * Adapter that wraps each row in a SlideView whose delete holder sends clicks to the
     * activity's onClick; this adapter is not the one setAdapter installs in this class.
     */
    class WrongTopicRecordAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;

        private WrongTopicRecordAdapter(Context context) {
            //根据context上下文加载布局
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            //How many items are in the data set represented by this Adapter.
            //在此适配器中所代表的数据集中的条目数
            return mMessageItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Get the data item associated with the specified position
            // in the data set.
            //获取数据集中与指定索引对应的数据项
            return mMessageItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            //Get the row id associated with the specified position in the list.
            //获取在列表中与指定索引对应的行id
            return position;
        }

        //Get a View that displays the data at the specified
        //position in the data set
        //获取一个在数据集中指定索引的视图来显示数据

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SlideView slideView = (SlideView) convertView;
            ViewHolder holder;
            if (slideView == null) {
                View itemView = mInflater.inflate(R.layout.list_item, null);

                slideView = new SlideView(WrongTopicRecordActivity.this);
                slideView.setContentView(itemView);

                holder = new ViewHolder(slideView);
                slideView.setOnSlideListener(WrongTopicRecordActivity.this);
                slideView.setTag(holder);
            } else {
                holder = (ViewHolder) slideView.getTag();
            }
            WrongTopicRecordActivity.MessageItem item = mMessageItems.get(position);
            item.slideView = slideView;
            // A recycled SlideView is shrunk so that a reused row does not show another item's
            // slid-open state. The item keeps a reference to the view now showing it.
            item.slideView.shrink();

            holder.msg.setText(item.msg.getTitle());
            // The activity's onClick finds the row for this holder with getPositionForView rather
            // than capturing the position here.
            holder.deleteHolder.setOnClickListener(WrongTopicRecordActivity.this);
            holder.messageNumber.setVisibility(View.INVISIBLE);
            return slideView;
        }

        private class ViewHolder {
            public TextView messageNumber;
            public TextView msg;
            public ViewGroup deleteHolder;

            ViewHolder(View view) {
                messageNumber = (TextView) view.findViewById(R.id.message_number);
                msg = (TextView) view.findViewById(R.id.message_content);
                deleteHolder = (ViewGroup)view.findViewById(R.id.holder);
            }
        }
    }
    /**
     * Plain-row adapter that the activity installs; each row shows only the record title.
     */
    class WrongTopicRecordAdapter2 extends BaseAdapter {
        private LayoutInflater mInflater = null;

        private WrongTopicRecordAdapter2(Context context) {
            //根据context上下文加载布局
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            //How many items are in the data set represented by this Adapter.
            //在此适配器中所代表的数据集中的条目数
            return mMessageItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the MessageItem at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            //Get the row id associated with the specified position in the list.
            //获取在列表中与指定索引对应的行id
            return position;
        }

        //Get a View that displays the data at the specified
        //position in the data set
        //获取一个在数据集中指定索引的视图来显示数据

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The holder caches only the title TextView; its other fields are left null.
            WrongTopicRecordAdapter2.ViewHolder2 holder = null;
            if (convertView == null) {

                holder = new WrongTopicRecordAdapter2.ViewHolder2();

                convertView = mInflater.inflate(R.layout.list_item,
                        null);
                holder.msg = (TextView) convertView.findViewById(R.id.message_content);
                convertView.setTag(holder);

            } else {
                holder = (WrongTopicRecordAdapter2.ViewHolder2) convertView.getTag();
            }
            MessageItem item = mMessageItems.get(position);


            holder.msg.setText(item.msg.getTitle());
            return convertView;
        }

        private class ViewHolder2 {
            public TextView messageNumber;
            public TextView msg;
            public ViewGroup deleteHolder;

        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.holder){
            // getPositionForView gives -1 when the clicked view is not inside a list row, and then
            // nothing is deleted.
            int b=lvTopic.getPositionForView(v);
            if(b!=-1){
                L.e("删除结果"+ AllHttp.DeleteUserErrorST+"&UserID="+userList.getUserID()+"&ID="+lis.get(b).getId());
                new HttpUtils().responseData(AllHttp.DeleteUserErrorST+"&UserID="+userList.getUserID()+"&ID="+lis.get(b).getId()+"&UserToken="+userList.getUserToken(), new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccese(String json) {
                        L.e("删除结果"+json);
                    }

                    @Override
                    public void onFaild(String msg) {

                    }
                });
                // The row is removed locally as soon as the request is sent. The server's reply is
                // only logged, and its failure callback does nothing.
                mMessageItems.remove(b);
                lis.remove(b);
                adapter.notifyDataSetChanged();
            }
            Log.e("TGA", "onClick v=" + v);
        }
    }
    /**
     * Pairs one wrong-answer record with the SlideView currently displaying it; slideView is set
     * in WrongTopicRecordAdapter.getView.
     */
    public class MessageItem {
        public String messageNumber;
        public UserSTRecordList msg;
        public SlideView slideView;
    }
    /**
     * The SlideView last reported with status 2, kept so it can be shrunk when a different row
     * slides.
     */
    private SlideView mLastSlideViewWithStatusOn;
    @Override
    public void onSlide(View view, int status) {
        // Shrinking the previously recorded view whenever a different view reports a slide keeps
        // only the latest one open.
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        if (status == 2) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request code and the result code are 10001, matching the request
        // getJson starts.
        switch (requestCode) {
            case 10001:
                switch (resultCode) {
                    case 10001:
                        // The page is raised before the request; a status other than "1" or a
                        // failure lowers it again for pages above 1.
                        page++;
                        new HttpUtils().responseData(AllHttp.GetUserErrorST+"&UserID="+userList.getUserID()+"&page="+page+"&UserToken="+userList
                                .getUserToken(), new HttpUtils.HttpReturn() {
                            @Override
                            public void onStart() {
                            }
                            @Override
                            public void onSuccese(String json) {
                                GetKSTK getKSTK= ToolAll.parseJsonAllGson(json,GetKSTK.class);
                                if("1".equals(ToolAll.parseBaseAllJson(getKSTK.getS()))){
                                    nodate=false;
                                    List<UserSTRecordList> list = ToolAll.parseBaseAllJson(getKSTK.getUserSTRecordList());
                                    L.e("错题:"+list.toString());
                                    // ib is the size of lis before the append, so it is the index
                                    // of the first newly loaded record.
                                    int ib=lis.size();
                                    if(list.size()!=0) {
                                        lis.addAll(list);
                                        for (int i = 0; i < list.size(); i++) {
                                            map = new HashMap<>();
                                            map.put("title", list.get(i).getTitle());
                                            WrongTopicRecordActivity.this.list.add(map);
                                            MessageItem mMessageItem = new MessageItem();
                                            mMessageItem.msg = list.get(i);
                                            mMessageItems.add(mMessageItem);
                                        }
                                        if (page == 1) {
                                            adapter = new WrongTopicRecordAdapter2(WrongTopicRecordActivity.this);
                                            lvTopic.setAdapter(adapter);
                                        }
                                        adapter.notifyDataSetChanged();
                                        // Moves the list to the position given by the title-map
                                        // list's size minus one, using that list rather than lis.
                                        lvTopic.setSelection(WrongTopicRecordActivity.this.list.size() - 1);
                                        lvTopic.smoothScrollToPosition(WrongTopicRecordActivity.this.list.size() - 1);

                                        try{
                                            // Starts practice at the first new record with at most
                                            // 19 more. For example, if ib is 20 and 15 records
                                            // arrive, rows 20 to 34 are sent; if 30 arrive, rows
                                            // 20 to 39 are sent. Opening ExamMain again lets each
                                            // 10001 result pull yet another page.
                                            StringBuffer sb=new StringBuffer(lis.get(ib).getStid());
                                            int kk=0;
                                            for(int k=ib+1;k<lis.size();k++){
                                                if(kk<19){
                                                    sb.append(","+lis.get(k).getStid());
                                                    kk++;
                                                }
                                            }
                                            getJson(sb.toString());
                                        }catch (Exception e){

                                        }
                                    }
                                }else {
                                    if(page>1) page--;
                                    if(nodate){
                                        No_Data no_Data = new No_Data(WrongTopicRecordActivity.this);
                                        lvTopic.setAdapter(no_Data);
                                        ToolAll.setListViewHeightBasedOnChildren(lvTopic);
                                    }else {
                                        // Matches showJson: the footer is added only once, the
                                        // first time a reply after data has loaded comes back
                                        // without status "1".
                                        if(footerCount==0) {
                                            footview= LayoutInflater.from(WrongTopicRecordActivity.this).inflate(R.layout.pull_footview, null);
                                            lvTopic.addFooterView(footview);
                                            adapter.notifyDataSetChanged();
                                            footerCount++;
                                        }
                                    }
                                }
                            }
                            @Override
                            public void onFaild(String msg) {
                                // A network failure rolls the page back just like an empty reply
                                // and shows the message as a toast.
                                if(page>1) page--;
                                showError(msg);
                            }
                        });
                        break;
                }
                break;
        }
    }
}
