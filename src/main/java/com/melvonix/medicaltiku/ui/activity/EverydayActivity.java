/*
 * Shows a daily-practice screen with a horizontal row of fifteen day tabs, running from fourteen
 * days before the current date up to it, and a list of question sets for the selected day and up
 * to six days before it. initResource builds two parallel label lists, and initGroup turns them
 * into radio buttons whose selection fires one request per day. Each successful reply for the
 * current tab goes through showJson, which appends to the shared allli list and hands it to
 * EverydayAdapter for sorting and de-duplication by name. A generation counter discards replies
 * that belong to an earlier selection. Tapping a row fetches that set's exam content and opens
 * ExamMain with it.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.KSTKDayList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.StringUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EverydayActivity extends BaseActivity implements AllView{
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private Dialog dialog;
    private AllPresenter allPresenter;
    @Bind(R.id.lv_everyday)
    ListView lvEveryday;


    //选项卡key
    private List<String> titleList;
    /**
     * Same entries as titleList but with the full yyyy-MM-dd date. Each radio button carries its
     * entry as tag, and the day requests cut the date out of these strings.
     */
    private List<String> titleList2 =new ArrayList();

    private ArrayList<Map<String, Object>> list = new ArrayList();
    private Map<String, Object> map = new HashMap();
    String year;
    String month;
    String date;
    String day;
    /**
     * Indexed by Date.getDay(), which counts from 0 for Sunday, so index 0 holds Sunday's label.
     */
    String[] show_day = new String[]{ "周日","周一", "周二", "周三", "周四", "周五", "周六"};
    EverydayAdapter adapter;
    private String channel;
    /**
     * Items gathered from all day replies of the current selection. It is cleared on every tab
     * change and first handed to the adapter as its own list.
     */
    private List<KSTKDayList> allli=new ArrayList<>();
    /**
     * List parsed from the most recent successful reply.
     */
    private List<KSTKDayList> li;


    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_everyday;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        dialog= DialogUtils.createLoadingDialog(this, "加载中...");
        allPresenter = new AllPresenter(this);
        toolbarTitle.setText("每日一练");
        titleList = new ArrayList<>();

        Date date=new Date();
        // Starts 14 days back (14 × 86,400,000 ms = 1,209,600,000 ms), so the 15 passes of the
        // loop end on the current day at i == 14.
        date.setTime(date.getTime()-1209600000);
        for (int i=0; i<15;i++){
             year = date.getYear()+"";
            // getYear counts from 1900, so a value of 1xx loses its first digit and becomes
            // "20xx".
            year = "20"+ year.substring(1);
            month = date.getMonth()+"";
            // The field date is shadowed by the local Date here, which is why the field is reached
            // through this.
            this.date = date.getDate()+"";
            day = date.getDay()+"";
            // getMonth counts from 0. The month and the day of month are both padded to two digits
            // so the stored text reads yyyy-MM-dd.
            month = (Integer.parseInt(month)+1)+"";
            if (Integer.parseInt(month)<10){
                month = "0"+month;
            }
            if (Integer.parseInt(this.date)<10){
                this.date = "0"+this.date;
            }
            // The last pass is the current day, so it is labelled as today instead of with a
            // weekday.
            if (i==14){
                titleList2.add("今日"+"\n"+year+"-"+month+"-"+this.date);
                titleList.add("今日"+"\n"+this.date);
            }else {
                titleList2.add(show_day[Integer.parseInt(day)]+"\n"+year+"-"+month+"-"+this.date);
                titleList.add(show_day[Integer.parseInt(day)]+"\n"+this.date);
            }

            // Advances one day (86,400,000 ms) for the next tab.
            date.setTime(date.getTime()+86400000);
        }

        findViewById(R.id.btv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initGroup reads both label lists, so it has to run after the loop has filled them.
        initGroup();


    }

    private HorizontalScrollView hs_activity_tabbar;
    private RadioGroup myRadioGroup;
    private float mCurrentCheckedRadioLeft;
    private LinearLayout ll_activity_tabbar_content;
    /**
     * Builds one radio button per titleList entry inside the scrollable bar and wires the
     * selection listener that loads data. It then checks the last button, which fires that
     * listener once for the initial load.
     */
    private void initGroup() {
        hs_activity_tabbar = (HorizontalScrollView) findViewById(R.id.hs_activity_tabbar);
        ll_activity_tabbar_content = (LinearLayout) findViewById(R.id.ll_activity_tabbar_content);
        myRadioGroup = new RadioGroup(this);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        ll_activity_tabbar_content.addView(myRadioGroup);
        for (int i = 0; i < titleList.size(); i++) {
            String title = titleList.get(i);
            RadioButton radioButton =new RadioButton(this);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setBackgroundResource(R.drawable.everyday_selector);
            radioButton.setTextColor(getResources().getColorStateList(R.color.radiobtn_text_color));
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(ToolAll.dp2px(this,50),ViewGroup.LayoutParams.MATCH_PARENT,17));
            radioButton.setTextSize(12);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(title);
            // The tag keeps the full dated label, and the listener reads its newline position.
            radioButton.setTag(titleList2.get(i));
            myRadioGroup.addView(radioButton);
        }

        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //checkedId 是被选中的RadioButton的id
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                // All tabs go back to 12sp before the checked one is raised to 16sp, so only one
                // tab stands out.
                for (int r = 0; r < myRadioGroup.getChildCount(); r++) {
                    RadioButton rb = (RadioButton)  myRadioGroup.getChildAt(r);
                    rb.setTextSize(12);
                }
                radioButton.setTextSize(16);
                //滚动到中间位置
                mCurrentCheckedRadioLeft = radioButton.getLeft();

                // Scrolls so the checked tab sits 140dp to the right of the bar's left edge.
                int px = ToolAll.dp2px(EverydayActivity.this,140);
                hs_activity_tabbar.smoothScrollTo((int)mCurrentCheckedRadioLeft-px,0);

                Log.d("-----", getIntent().getStringExtra("tid")+"--...");
                final Map<String, Object> map = new HashMap<>();
                map.put("tid", getIntent().getStringExtra("tid"));
                try{
                    map.put("date",radioButton.getTag().toString().substring(radioButton.getTag().toString().indexOf("1")));
                }catch(Exception e){

                }
                // Each selection starts a new batch. count restarts, items of the previous tab are
                // dropped, and gen captures the new generation that the callbacks compare against.
                count = 0;
                allli.clear();
                final int gen = ++requestGen;

                //请求所选日期及之前最多7天的题目
                for (int i = myRadioGroup.indexOfChild(radioButton); i>=0;i--){
                    count++;
                    final int finalI = i;
                    // count rises on every pass, so only the first seven passes send a request:
                    // the selected day and up to six earlier tabs. Selecting index 3 sends four
                    // requests, for indices 3, 2, 1 and 0.
                    if (count<8){
                        // Every entry of titleList2 begins with a two-character label and a
                        // newline. The newline index of the checked tag therefore also cuts the
                        // yyyy-MM-dd part out of each earlier entry.
                        map.put("date", titleList2.get(finalI).substring(radioButton.getTag().toString().indexOf("\n") + 1));
                        HttpUtils httpUtils = new HttpUtils();
                        String url= AllHttp.GetKstkDayByTid + "&tid="+getIntent().getStringExtra("tid")+"&date="+titleList2.get(finalI).substring(radioButton.getTag().toString().indexOf("\n") + 1);
                        httpUtils.responseData(url, new HttpUtils.HttpReturn() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccese(String msg) {
                                // Each day's response arrives separately and in any order, and
                                // each one for the current tab is merged through showJson.
                                hideProgressDialog();
                                // A reply from an earlier selection still dismisses the dialog but
                                // stops here, so old days are not mixed into allli.
                                if (gen != requestGen) return;
                               showJson(msg);
                            }

                            @Override
                            public void onFaild(String msg) {

                            }
                        });
                    }

                }
            }
        });
        //默认选中尾部
        if(!titleList.isEmpty()){
            // Checking the last button, the current day, triggers the listener above and so the
            // first load.
            myRadioGroup.check(myRadioGroup.getChildAt(titleList.size()-1).getId());
        }

        // post defers the scroll until after layout, when the bar has its width, so it reaches the
        // right end where the current day sits.
        hs_activity_tabbar.post(new Runnable() {
            @Override
            public void run() {
                hs_activity_tabbar.fullScroll(ScrollView.FOCUS_RIGHT);
            }
        });


    }


    /**
     * Runs once per accepted day reply. Items pile up in allli across a selection's replies, so
     * the list grows as replies arrive.
     */
    @Override
    public void showJson(String data) {
        list.clear();

        GetKSTK mgetKSTK = ToolAll.parseJsonAllGson(data, GetKSTK.class);


        String s=  ToolAll.parseBaseAllJson(mgetKSTK.getS());
        // A status of "1" means the response holds a day list. Any other status switches the
        // list to the empty-state adapter only while no items have been gathered.
        if ("1".equals(s)){
           li  = ToolAll.parseBaseAllJson(mgetKSTK.getKSTKDayList());

            // Appended rather than replaced, because several day replies make up one list.
            allli.addAll(li);



        L.e("每日一练"+li.toString());
        if (allli.size() != 0) {
            // The first non-empty reply wraps allli itself without sorting. Later replies go
            // through setList, which sorts and de-duplicates.
            if (adapter == null) {
                adapter = new EverydayAdapter(this,allli);
                lvEveryday.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvEveryday.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row's ids go out as examIdList, and getShowJson opens the exam once
                        // the reply returns.
                        String url = AllHttp.getExamCon+"&examIdList="+adapter.adapterlist.get(position).getIds();

                        getShowJson(url, adapter.adapterlist.get(position).getIds());
                    }
                });

            } else {
                adapter.setList(allli);
            }
        }

    }else if (allli.isEmpty()) {
            // Dropping the adapter makes the next successful reply build a fresh EverydayAdapter
            // and click listener instead of calling setList on one that is no longer attached.
            adapter = null;
            No_Data  no_data=new No_Data(this);
            lvEveryday.setAdapter(no_data);
            no_data.notifyDataSetChanged();
        }
    }
    /**
     * Counts the passes of the request loop for the current selection and caps the requests at
     * seven.
     */
    private int count=0;
    /**
     * Increases on each tab selection. Callbacks compare it with the value they captured to ignore
     * replies of earlier selections.
     */
    private int requestGen=0;

    /**
     * Keeps the first item for each Tname and drops later ones, preserving order. Names A, B, A
     * give A, B with the first A. After setList's sort, this keeps the newest item of each name.
     */
    public List<KSTKDayList> quchong(List<KSTKDayList> list) {
        Set<Object> set = new HashSet<>();
        List<KSTKDayList> newList = new ArrayList<>();
        for (KSTKDayList str : list) {

            if (set.add(str.getTname())) {
                newList.add(str);
            }
        }

        return newList;
    }

    /**
     * Fetches exam content for the given ids with the loading dialog shown, then opens ExamMain
     * with the reply.
     */
    private void getShowJson(String url, final String stringBuffer) {
        showProgressDialog();
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.responseData(url, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String msg) {
                hideProgressDialog();
                Intent intent = new Intent(EverydayActivity.this, ExamMain.class);
                // The same ids are passed under both "everyday" and "examIdList", next to the raw
                // reply under "getShowJson".
                intent.putExtra("everyday", stringBuffer);
                intent.putExtra("getShowJson", msg);
                intent.putExtra("examIdList",stringBuffer);
                startActivity(intent);
            }

            @Override
            public void onFaild(String msg) {
                // On failure only the dialog closes, and no screen is opened.
                hideProgressDialog();
            }
        });

    }


    @Override
    public void showProgressDialog() {
        if (dialog!=null){
            dialog.show();
        }

    }

    @Override
    public void hideProgressDialog() {

        // The isShowing check lets every day reply call this without harm, even after the dialog
        // has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }


    /**
     * Caches the row's text views in the view's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView questionsNewTitle;
        TextView doneNumber;

    }


    /**
     * Supplies the day list rows. Its adapterlist is also read by the activity's click listener to
     * find the tapped item.
     */
    class EverydayAdapter extends BaseAdapter {

        /**
         * Starts as the activity's allli itself and is replaced by a de-duplicated copy on each
         * setList.
         */
        private List<KSTKDayList> adapterlist;

        private LayoutInflater mInflater = null;

        private EverydayAdapter(Context context, List<KSTKDayList> list) {
            this.mInflater = LayoutInflater.from(context);
            this.adapterlist = list;
        }

        public void setList(List<KSTKDayList> list) {

            // Sorts the list passed in, which is allli, in place and newest first, so quchong
            // below keeps the newest item of each name.
            Collections.sort(list,new Comparator<KSTKDayList>(){

                //按添加日期从新到旧排序
                @Override
                public int compare(KSTKDayList p1, KSTKDayList p2) {
                    // Equal add dates compare as 0, an older p1 gives 1, and a parse
                    // failure gives -1.
                    int i = -1;

                   try {
                       if (p1.getAdddate().equals(p2.getAdddate())) {
                           i = 0;
                       } else if(ToolAll.isDateOneBigger(p1.getAdddate(), p2.getAdddate()) == true){
                           i=-1;
                       } else {
                           i=1;
                       }

                    }catch (Exception e){

                    }
                    return i;
                }

            });

                    // adapterlist becomes a new list here and is no longer the same object as
                    // allli.
                    adapterlist =quchong(list);

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return adapterlist.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A view is inflated only when none is recycled, and its holder is stored in the tag
            // for reuse.
            if (view == null) {

                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.ereryday_item, null);

                holder.questionsNewTitle = (TextView) view.findViewById(R.id.questions_new_title);
                holder.doneNumber = (TextView) view.findViewById(R.id.done_number);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
                try {
                    // IsToday picks the suffix style: style4 for items added on the current day
                    // and style5 otherwise. The title part uses style3 in both cases.
                    if (ToolAll.IsToday(adapterlist.get(i).getAdddate())){
                      // p is the index of "(" in the raw name. Removing ")" and turning "(" into a
                      // space leaves the text before p unchanged. For example, "内科(12)" becomes
                      // "内科 12", with p = 2 splitting the title from the suffix. A name without
                      // "(" gives p = -1 and keeps the plain text without spans.
                      int p=  adapterlist.get(i).getTname().indexOf("(");
                        SpannableString spannableString = new SpannableString(StringUtil.ToDBC(adapterlist.get(i).getTname().replace(")","").replace("("," ")));
                        if (p >= 0) {
                            spannableString.setSpan(new TextAppearanceSpan(EverydayActivity.this,R.style.style3), 0, p, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new TextAppearanceSpan(EverydayActivity.this,R.style.style4), p, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder.questionsNewTitle.setText(spannableString, TextView.BufferType.SPANNABLE);
                    }else{
                        int p=  adapterlist.get(i).getTname().indexOf("(");
                        SpannableString spannableString = new SpannableString(StringUtil.ToDBC(adapterlist.get(i).getTname().replace(")","").replace("("," ")));
                        if (p >= 0) {
                            spannableString.setSpan(new TextAppearanceSpan(EverydayActivity.this,R.style.style3), 0, p, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new TextAppearanceSpan(EverydayActivity.this,R.style.style5), p, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder.questionsNewTitle.setText(spannableString, TextView.BufferType.SPANNABLE);
                    }
                }catch (ParseException e){
                    // A date that fails to parse is only logged, and the title is not set for this
                    // row.
                    e.printStackTrace();
                }

            return view;
        }

    }
}
