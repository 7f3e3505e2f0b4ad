/*
 * Builds one list row per case-analysis item. Each row shows a numbered question rendered from
 * HTML, the reference answer, an analysis, and either radio buttons (type 1) or checkboxes with a
 * confirm button (types 2 and 3). When the user answers, the row compares the answer with the
 * plain reference text. It then calls show(2) for a correct answer or show(1) for a wrong one on
 * whichever exam activity hosts it, and posts a "Content" string with user ID, token and chapter
 * ID through AllPresenter to AllHttp.saveAnswer. Built rows are cached per position, and answers
 * are recorded per position in mData. setTheme and setSelectIndex redraw the list through
 * notifyDataSetChanged.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.AnliList;
import com.melvonix.medicaltiku.bean.beanlist.OptionList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.ExamMain;
import com.melvonix.medicaltiku.ui.activity.ExamMain2;
import com.melvonix.medicaltiku.ui.activity.ExamMain3;
import com.melvonix.medicaltiku.ui.activity.ExamMain4;
import com.melvonix.medicaltiku.ui.activity.ExamMain5;
import com.melvonix.medicaltiku.ui.activity.ExamMain6;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.URLImageParser;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.MyCheckBox;
import com.melvonix.medicaltiku.widget.MyRadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnLiAdapter extends BaseAdapter implements AllView {
    private ArrayList<AnliList> anlis;
    private Context context;
    /**
     * Maps a row position to the recorded answer: the checked button's tag for single choice, or a
     * comma-separated list such as "A, C" for multi choice. In review mode, getView rebuilds any
     * row that has no entry here.
     */
    public HashMap<Integer, String> mData=new HashMap<>();
    private boolean isNightMode = false;
    private AllPresenter allPresenter;
    /**
     * When nonzero, answering keeps the ll_write panel hidden and leaves options and the confirm
     * button usable; when zero, the panel is shown and the options are disabled after an answer.
     */
    private int kaoshiss;
    /**
     * Starts at -1; any value above 0 means review mode, which disables new radio buttons, shows
     * ll_write and forces rebuilding of unanswered rows.
     */
    int selectedIndex = -1;
    /**
     * Rows built so far, keyed by position; getView hands these back instead of reusing the
     * convertView the list passes in.
     */
    HashMap<Integer, View> positionViews = new HashMap<>();
    /**
     * Request parameters for the latest saveAnswer call, shared by all rows and cleared and
     * refilled on each submission.
     */
    public HashMap<String,String> data=new HashMap<>();
private String userIDs,userTokens,tids;
    /**
     * Overwritten each time a row is built, so every answer handler reloads them for its own
     * position before putting them into the request.
     */
    String examIds,types;
    /**
     * Keeps the given list reference, so changes to that list show up after notifyDataSetChanged.
     * The presenter gets this adapter as its view, so server replies arrive at showJson or
     * showError.
     */
    public AnLiAdapter(ArrayList<AnliList> anlis, Context context, String userIDs, String userTokens, String tids,int kaoshiss) {
        this.anlis = anlis;
        this.context = context;
        allPresenter=new AllPresenter(this);
        this.kaoshiss=kaoshiss;
        this.userIDs=userIDs;
        this.userTokens=userTokens;
        this.tids=tids;
    }

    @Override
    public int getCount() {
        return anlis.size();
    }

    @Override
    public Object getItem(int position) {
        return anlis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Cached rows are not rebuilt for a theme change; getView recolors them through applyTheme.
     */
    public void setTheme(boolean isNightMode){
        this.isNightMode=isNightMode;
        notifyDataSetChanged();
    }
    /**
     * Only rows that are rebuilt pick up the new lock state, because lock state is applied only
     * while a row is built.
     */
    public void setSelectIndex(int i) {
        selectedIndex = i;
        notifyDataSetChanged();
    }
    /**
     * Used to derive the visible number: it is set to the position and incremented before display.
     */
    int count=0;
    /**
     * Returns the cached row unless review mode is on and this position has no recorded answer; in
     * that case the row is rebuilt. Lock state is applied only while a row is built, so a cached
     * row keeps the lock state it was built with; the theme is applied to cached rows again.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        count=position;
        View v = positionViews.get(position);
        // In review mode, a row with no recorded answer is built fresh so that its options come
        // out disabled.
        if (selectedIndex > 0 && mData.get(position) == null) {
            v = null;
        }
        if (v == null) {
            final ViewHolder holder = new ViewHolder();
            // Inflated without a parent, so a new view is made for every build instead of
            // recycling convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_anli_item, null);
            holder.tv_anli_number = convertView.findViewById(R.id.tv_anli_number);
            holder.tv_anli_type = convertView.findViewById(R.id.tv_anli_type);
            holder.tv_anli_title = convertView.findViewById(R.id.tv_anli_title);
            holder.ll = convertView.findViewById(R.id.ll);
            holder.ll_write = convertView.findViewById(R.id.ll_write);
            holder.tv_answer = convertView.findViewById(R.id.tv_answer);
            holder.tv_cankao_answer = convertView.findViewById(R.id.tv_cankao_answer);
            holder.tv_my_answer = convertView.findViewById(R.id.tv_my_answer);
            holder.tv_analysis = convertView.findViewById(R.id.tv_analysis);
            holder.webv_cankao_answer=convertView.findViewById(R.id.webv_cankao_answer);
            holder.anli_tv01=convertView.findViewById(R.id.anli_tv01);
            holder.anli_tv02=convertView.findViewById(R.id.anli_tv02);
            holder.anli_allbg=convertView.findViewById(R.id.anli_allbg);
            final View finalConvertView = convertView;
            convertView.setTag(holder);
            // Cached before it is filled in; the listeners below capture this same view and
            // holder.
            positionViews.put(position, convertView);
            examIds=ToolAll.parseBaseAllJson(anlis.get(position).getExamID());
            types=ToolAll.parseBaseAllJson(anlis.get(position).getExam_Type());
            holder.tv_anli_number.setText("("+ ++count+")");
            String wenti = ToolAll.parseBaseAllJson(anlis.get(position).getWenti());
            holder.tv_anli_title.setText(Html.fromHtml(wenti, new URLImageParser(holder.tv_anli_title, context), null));
            String cankaoText = ToolAll.parseBaseAllJson(anlis.get(position).getAnswer());
            final String cankaoPlain;
            // Answers containing "<p>" or "<img" go to the WebView. cankaoPlain is the tag-free
            // text used for every correctness check in this row, for example "<p>B</p>" becomes
            // "B" after fromHtml and trim.
            if (isHtml(cankaoText)) {
                cankaoPlain = Html.fromHtml(cankaoText).toString().trim();
                // JavaScript is enabled so the load_night and load_day functions in the page can
                // run. Once the page finishes loading, the theme current at that moment is
                // applied.
                holder.webv_cankao_answer.getSettings().setJavaScriptEnabled(true);
                holder.webv_cankao_answer.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        view.loadUrl(isNightMode ? "javascript:load_night()" : "javascript:load_day()");
                    }
                });
                // Wraps the answer in a page that starts with MyApp.webjs and caps every image at
                // 90% width so images fit the row.
                String htmlText = "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + cankaoText.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n</html>";
                holder.webv_cankao_answer.loadDataWithBaseURL("about:blank", htmlText, "text/html", "utf-8", null);
                holder.webv_cankao_answer.setVisibility(View.VISIBLE);
                // Stops the list from taking over gestures that start on the WebView. Returning
                // false still lets the WebView handle the touch itself.
                holder.webv_cankao_answer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((WebView) v).requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });
            } else {
                // In the plain-text path, the comparison text is whatever the TextView displays
                // after the HTML is converted.
                holder.tv_cankao_answer.setText(Html.fromHtml(ToolAll.parseBaseAllJson(anlis.get(position).getAnswer())));
                cankaoPlain = holder.tv_cankao_answer.getText().toString();
            }
            holder.tv_analysis.setText(Html.fromHtml(ToolAll.parseBaseAllJson(anlis.get(position).getAnalysis())));
            // Appends every built row's raw answer onto the shared cankao_answer string.
            cankao_answer = cankao_answer + ToolAll.parseBaseAllJson(anlis.get(position).getAnswer());
            List<OptionList> optionList = anlis.get(position).getOptionList();
            // Integer.parseInt throws NumberFormatException if the type field is not numeric,
            // which fails the whole getView call.
            if (Integer.parseInt(ToolAll.parseBaseAllJson(anlis.get(position).getExam_Type())) == 1) {//单选题
                holder.tv_anli_type.setText("[单选题]");
                // A new RadioGroup replaces whatever ll held, so each build starts with only this
                // row's options.
                final RadioGroup rg = new RadioGroup(context);
                holder.ll.removeAllViews();
                holder.ll.addView(rg);
                for (int i = 0; i < optionList.size(); i++) {
                    MyRadioButton button = new MyRadioButton(context,null);
                    if (selectedIndex > 0) {
                        button.setEnabled(false);
                    }
                    // The tag set here is what is compared with cankaoPlain and stored in mData;
                    // the button text shows the same prefix followed by the option.
                    button.setTag(ToolAll.b[i]);
                    button.setText(Html.fromHtml(ToolAll.b[i] +". "+
                            ToolAll.parseBaseAllJson(optionList.get(i).getOption())));
                    // The answer is submitted on the touch release, not on the checked-state
                    // change.
                    button.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    // rg.check runs the group's change listener below, which sets
                                    // my_answer before it is read a few lines down.
                                    rg.check(view.getId());
                                    examIds = ToolAll.parseBaseAllJson(anlis.get(position).getExamID());// this row's question, not the last row built
                                    types = ToolAll.parseBaseAllJson(anlis.get(position).getExam_Type());
                                    answer="";
                                    try {
                                        // Takes the first character of my_answer. An empty
                                        // my_answer throws, the exception is swallowed, and answer
                                        // stays "".
                                        answer=answer+my_answer.substring(0,1);
                                    } catch (Exception e) {
                                    }
                                    data.clear();
                                    if (kaoshiss != 0) {
                                        holder.ll_write.setVisibility(View.GONE);
                                    } else {
                                        holder.ll_write.setVisibility(View.VISIBLE);
                                    }
                                    // Content uses the format examId[-]flag[-]answer[-]type, where
                                    // the flag is "1" when correct and "0" when wrong, for example
                                    // "12[-]1[-]A[-]1".
                                    if (answer.equals(cankaoPlain)) {
                                        data.put("Content", examIds + "[-]" + "1" + "[-]" + answer + "[-]" + types);
                                        // Each cast to an activity that is not the host throws
                                        // ClassCastException, which is caught and ignored, so only
                                        // the hosting activity's show runs.
                                        try{
                                            ((ExamMain) context).show(2);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain2) context).show(2);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain3) context).show(2);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain4) context).show(2);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain5) context).show(2);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain6) context).show(2);
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        data.put("Content", examIds + "[-]" + "0" + "[-]" + answer + "[-]" + types);
                                        try{
                                            ((ExamMain) context).show(1);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain2) context).show(1);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain3) context).show(1);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain4) context).show(1);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain5) context).show(1);
                                        } catch (Exception e) {
                                        }
                                        try{
                                            ((ExamMain6) context).show(1);
                                        } catch (Exception e) {
                                        }
                                    }
                                    // Credentials and chapter are added after Content, so every
                                    // submission carries all four keys.
                                    data.put("UserID",userIDs);
                                    data.put("UserToken",userTokens);
                                    data.put("ChapterID",tids);
                                    Log.i("sbsbsbsb", data.get("Content") + "---");
                                    // Sends the request; the response is delivered to showJson.
                                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                                    break;
                            }
                            // Returning false leaves the button's own touch handling in place.
                            return false;
                        }
                    });
                    // A divider goes before each option, so the group's children alternate between
                    // divider and button.
                    rg.addView(line());
                    rg.addView(button);
                }
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        int getRadioButtonID = radioGroup.getCheckedRadioButtonId();
                        RadioButton radioButton = (RadioButton) finalConvertView.findViewById(getRadioButtonID);
                        if (radioButton != null) {
                            // The analysis is shown only when it has text.
                            if ("".equals(holder.tv_analysis.getText().toString()) || holder.tv_analysis.getText().toString() == null) {
                                holder.tv_analysis.setVisibility(View.GONE);
                            } else {
                                holder.tv_analysis.setVisibility(View.VISIBLE);
                            }
                            holder.tv_my_answer.setText(Html.fromHtml(radioButton.getTag().toString()));
                            // Walks every child of the group, dividers included; the children are
                            // disabled only when kaoshiss is zero.
                            for (int j = 0, count = radioGroup.getChildCount(); j < count; j++) {
                                if (kaoshiss!=0) {
                                    radioGroup.getChildAt(j).setEnabled(true);
                                } else {
                                    radioGroup.getChildAt(j).setEnabled(false);
                                }
                            }
                            // Counts as correct only when the plain reference text (also for an
                            // HTML reference answer) equals the option letter exactly, for example "A".
                            if (cankaoPlain.equals(radioButton.getTag().toString())) {
                                holder.tv_answer.setText("回答正确");
                                holder.tv_answer.setTextColor(context.getResources().getColor(R.color.correct));
                            }
                            // Records the answer for review mode and stores it in my_answer for
                            // the touch handler to read.
                            mData.put(position, radioButton.getTag().toString());
                            my_answer = radioButton.getTag().toString();
                        }
                    }
                });
            }
            // Types 2 and 3 are both shown as multiple choice, and their boxes are added straight
            // into ll.
            if (Integer.parseInt(ToolAll.parseBaseAllJson(anlis.get(position).getExam_Type())) == 2 ||
                    Integer.parseInt(ToolAll.parseBaseAllJson(anlis.get(position).getExam_Type())) == 3) {//多选题
                holder.tv_anli_type.setText("[多选题]");
                for (int i = 0; i < optionList.size(); i++) {
                    MyCheckBox button = new MyCheckBox(context);
                    // In review mode, checkboxes are locked only when kaoshiss is zero.
                    if (selectedIndex > 0) {
                        if (kaoshiss != 0) {
                            button.setEnabled(true);
                        } else {
                            button.setEnabled(false);
                        }
                    }
                    button.setTag(ToolAll.b[i]);
                    button.setText(Html.fromHtml(ToolAll.b[i] + ". " +
                            ToolAll.parseBaseAllJson(optionList.get(i).getOption())));
                    holder.ll.addView(line());
                    holder.ll.addView(button);
                }
                holder.ll.addView(line());
                // Confirm button is 70 by 40 dp, with 20 dp margins above and below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ToolAll.dp2px(context, 70), ToolAll.dp2px(context, 40));
                final TextView textView = new TextView(context);
                textView.setText("确定");
                textView.setTextColor(context.getResources().getColor(R.color.all_black));
                textView.setGravity(Gravity.CENTER);
                params.setMargins(0, ToolAll.dp2px(context, 20), 0, ToolAll.dp2px(context, 20));
                textView.setLayoutParams(params);
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape));
                holder.ll.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        examIds = ToolAll.parseBaseAllJson(anlis.get(position).getExamID());// this row's question, not the last row built
                        types = ToolAll.parseBaseAllJson(anlis.get(position).getExam_Type());
                        String allRadioButton = "";
                        if (kaoshiss != 0) {
                            holder.ll_write.setVisibility(View.GONE);
                            textView.setClickable(true);
                        } else {
                            holder.ll_write.setVisibility(View.VISIBLE);
                            textView.setClickable(false);
                        }
                        // Collects the first character of each checked box's text in layout order,
                        // joined by ", ". mData is rewritten on each checked box, so it ends with
                        // the full list. Every checkbox is disabled along the way.
                        for (int j = 0, count = holder.ll.getChildCount(); j < count; j++) {
                            if (holder.ll.getChildAt(j) instanceof CheckBox) {
                                ((CheckBox) holder.ll.getChildAt(j)).setEnabled(false);
                                if (((CheckBox) holder.ll.getChildAt(j)).isChecked()) {
                                    allRadioButton = allRadioButton + ((CheckBox) holder.ll.getChildAt(j)).getText().toString().substring(0, 1) + ", ";
                                    mData.put(position, allRadioButton);
                                } else {
                                    allRadioButton = allRadioButton + "";
                                }
                            }
                        }
                        // If nothing is checked, the row shows "-" and no request is sent.
                        if (allRadioButton.length() == 0) {
                            holder.tv_my_answer.setText("-");
                        } else {
                            // Drops the trailing ", ", for example "A, C, " becomes "A, C".
                            allRadioButton = allRadioButton.substring(0, allRadioButton.length() - 2);
                            holder.tv_my_answer.setText(allRadioButton);
                            data.clear();
                            // A multi-choice answer counts as correct only if the reference text
                            // is written in exactly this form, such as "A, C".
                            if (cankaoPlain.equals(allRadioButton)) {
                                data.put("Content", examIds + "[-]" + "1" + "[-]" + allRadioButton + "[-]" + types);
                                try{
                                    ((ExamMain) context).show(2);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain2) context).show(2);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain3) context).show(2);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain4) context).show(2);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain5) context).show(2);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain6) context).show(2);
                                } catch (Exception e) {
                                }
                                holder.tv_answer.setText("回答正确");
                                holder.tv_answer.setTextColor(context.getResources().getColor(R.color.correct));
                            } else {
                                data.put("Content", examIds + "[-]" + "0" + "[-]" + allRadioButton + "[-]" + types);
                                try{
                                    ((ExamMain) context).show(1);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain2) context).show(1);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain3) context).show(1);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain4) context).show(1);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain5) context).show(1);
                                } catch (Exception e) {
                                }
                                try{
                                    ((ExamMain6) context).show(1);
                                } catch (Exception e) {
                                }
                            }
                            data.put("UserID",userIDs);
                            data.put("UserToken",userTokens);
                            data.put("ChapterID",tids);
                            allPresenter.getAllJson(AllHttp.saveAnswer, data);
                            Log.i("sbsbsbsb", data.get("Content") + "---");
                        }
                    }
                });
            }
            // Review mode always shows the answer panel, regardless of kaoshiss.
            if(selectedIndex>0){
                holder.ll_write.setVisibility(View.VISIBLE);
            }
            // Same colors as applyTheme, applied once at build time; the WebView call also runs
            // again from onPageFinished.
            if(isNightMode){
                holder.tv_anli_title.setTextColor(context.getResources().getColor(R.color.white));
                holder.anli_tv01.setTextColor(context.getResources().getColor(R.color.white));
                holder.anli_tv02.setTextColor(context.getResources().getColor(R.color.white));
                holder.anli_allbg.setBackgroundResource(R.color.all_black);
                holder.tv_analysis.setTextColor(context.getResources().getColor(R.color.white));
                holder.webv_cankao_answer.loadUrl("javascript:load_night()");
            } else {
                holder.tv_anli_title.setTextColor(context.getResources().getColor(R.color.night_black2));
                holder.anli_tv01.setTextColor(context.getResources().getColor(R.color.night_black2));
                holder.anli_tv02.setTextColor(context.getResources().getColor(R.color.night_black2));
                holder.anli_allbg.setBackgroundResource(R.color.white);
                holder.tv_analysis.setTextColor(context.getResources().getColor(R.color.night_black2));
                holder.webv_cankao_answer.loadUrl("javascript:load_day()");
            }
            v = convertView;

        } else {
            // A cached row keeps its content and lock state; only the colors and the WebView theme
            // follow isNightMode.
            applyTheme((ViewHolder) v.getTag());
        }
        return v;
    }

    private void applyTheme(ViewHolder holder) {
        // White text on black in night mode; night_black2 text on white otherwise.
        int textColor = context.getResources().getColor(isNightMode ? R.color.white : R.color.night_black2);
        holder.tv_anli_title.setTextColor(textColor);
        holder.anli_tv01.setTextColor(textColor);
        holder.anli_tv02.setTextColor(textColor);
        holder.anli_allbg.setBackgroundResource(isNightMode ? R.color.all_black : R.color.white);
        holder.tv_analysis.setTextColor(textColor);
        holder.webv_cankao_answer.loadUrl(isNightMode ? "javascript:load_night()" : "javascript:load_day()");
    }

    /**
     * Returns a new full-width divider 2 pixels high in the all_bg color; each call makes a
     * separate view, because a view can have only one parent.
     */
    public TextView line() {
        TextView view = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 2);
        view.setBackgroundColor(context.getResources().getColor(R.color.all_bg));
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void showJson(String json) {
        // The server reply is only logged; nothing in the row changes in response.
        Log.i("bbbbbbbbbb",json);
    }

    /**
     * Errors and progress callbacks from the presenter are ignored.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Stored as the row's tag so that a cached row can be recolored without new lookups.
     */
    class ViewHolder {
        TextView tv_anli_number;
        TextView tv_anli_type;
        TextView tv_anli_title;
        LinearLayout ll,ll_write;
        TextView tv_answer;
        TextView tv_cankao_answer;
        TextView tv_my_answer;
        TextView tv_analysis;
        WebView webv_cankao_answer;
        TextView anli_tv01,anli_tv02;
        View anli_allbg;
    }
    /**
     * Returns true when the text contains "<p>" or "<img", for example "A" gives false and
     * "<p>A</p>" gives true. A null argument throws.
     */
    private boolean isHtml(String html) {
        if(html.indexOf("<p>") != -1) {
            L.e(html);
        }
        if ((html.indexOf("<p>") == -1) &&(html.indexOf("<img") == -1)) {
            return false;
        }
        return true;
    }
    /**
     * Shared by all rows. my_answer carries the latest checked tag from the radio listener to the
     * touch handler, and answer holds the value that was last submitted.
     */
    String cankao_answer = "";
    String my_answer = "";
    String answer = "";
    
}
