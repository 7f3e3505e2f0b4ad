/*
 * Shows a list of message rows that can be slid open, and deletes a row when its revealed holder
 * view is tapped. initResource sets the title from the "title" intent extra and finds the list,
 * then initView fills mMessageItems and attaches SlideAdapter. Each row is a SlideView that
 * reports slides back to onSlide, which closes the row that was open before. mMessageItems is
 * shared state: the adapter reads it by position, and onClick removes from it before calling
 * notifyDataSetChanged.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.ListViewCompat;
import com.melvonix.medicaltiku.widget.SlideView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SlideView.OnSlideListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private ListViewCompat mListView;
    private SlideAdapter mSlideAdapter;
    /**
     * Backing list for the adapter; a list position is an index into it, so removals shift every
     * later row down by one.
     */
    private List<MessageItem> mMessageItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private List<String> mDatas;

    /**
     * Caches the child lookups for a row and is stored as the SlideView's tag, so recycled rows
     * skip findViewById.
     */
    private static class ViewHolder {
        ViewHolder(View view) {
            messageNumber = (TextView) view.findViewById(R.id.message_number);
            msg = (TextView) view.findViewById(R.id.message_content);
            deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
        }
        public TextView messageNumber;
        public TextView msg;
        public ViewGroup deleteHolder;
    }

    /**
     * slideView is reassigned on every getView call, because a recycled row view moves between
     * items as the list scrolls.
     */
    public class MessageItem {
        public String messageNumber;
        public String msg;
        public SlideView slideView;
    }
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_message;
    }
    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        mListView = (ListViewCompat)findViewById(R.id.list);
        initView();
    }

    /**
     * Builds 20 items: i = 0, 3, ..., 18 (7 items) get "S" and the other 13 get "B". The item
     * click listener is attached after the adapter.
     */
    private void initView(){
        for (int i = 0; i < 20; ++i) {
            MessageItem item = new MessageItem();
            if (i % 3 == 0) {
                item.msg = "S";
            } else {
                item.msg = "B";
            }
            mMessageItems.add(item);
        }
        mSlideAdapter = new SlideAdapter();
        mListView.setAdapter(mSlideAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * The row last reported as slid open; onSlide uses it to close that row when a different row
     * starts sliding.
     */
    private SlideView mLastSlideViewWithStatusOn;
    @OnClick({R.id.btv_back})
    public void onClickB(View view){
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("TGA","onItemClick position="+position);
    }

    @Override
    public void onSlide(View view, int status) {
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        // status 2: the item has been slid open
        if (status == 2) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }

    /**
     * Reads mMessageItems directly and copies nothing, so any change to that list must be followed
     * by notifyDataSetChanged.
     */
    private class SlideAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        SlideAdapter() {
            super();
            mInflater = getLayoutInflater();
        }
        @Override
        public int getCount() {
            return mMessageItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessageItems.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The id is just the position, so after a deletion the ids of all later rows change.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is either null or a SlideView this method returned earlier, so the cast
            // holds for recycled rows.
            SlideView slideView =(SlideView)convertView;
            ViewHolder holder;
            if (slideView == null) {
                View itemView = mInflater.inflate(R.layout.list_item, null);
                slideView = new SlideView(MessageActivity.this);
                slideView.setContentView(itemView);
                // The holder looks up its views through the SlideView wrapper, not itemView, and
                // the tag keeps it for reuse.
                holder = new ViewHolder(slideView);
                slideView.setOnSlideListener(MessageActivity.this);
                slideView.setTag(holder);
            } else {
                holder = (ViewHolder) slideView.getTag();
            }
            MessageItem messageItem = mMessageItems.get(position);
            messageItem.slideView = slideView;
            // A recycled view may still be slid open from its previous item, so every bind closes
            // it before showing new text.
            messageItem.slideView.shrink();
            holder.msg.setText(messageItem.msg);
            // The same listener is set on every bind; onClick works out which row was tapped from
            // the view itself, not from a captured position.
            holder.deleteHolder.setOnClickListener(MessageActivity .this);
            return slideView;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.holder) {
            int pos =mListView.getPositionForView(v);
            if (pos != ListView.INVALID_POSITION) {
                mMessageItems.remove(pos);
                mSlideAdapter.notifyDataSetChanged();
            }
            Log.e("TGA","onClick v="+v);
        }
    }
}
