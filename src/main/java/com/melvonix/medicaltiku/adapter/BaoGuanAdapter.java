/*
 * Shows a single row with two radio groups and stores the integer printed on each group's checked
 * button under key 0 of r0 and r1. group0Answers and group1Answers refer to those same two maps.
 * Calling answer with a value above 0 disables every child of both groups on the next redraw, and
 * setTheme switches the row background between night and day colors.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvonix.medicaltiku.R;

import java.util.HashMap;

public class BaoGuanAdapter extends BaseAdapter{
    private Context context;
    public HashMap<Integer,Integer> r0=new HashMap<>();
    public HashMap<Integer,Integer> r1=new HashMap<>();
    public HashMap<Integer,Integer> group0Answers = r0, group1Answers = r1;// r0/r1 under the names ExamWriteFragment* read
    /**
     * Any value above 0 locks both groups; 0 attaches the listeners that record choices.
     */
    int answeredIndex = 0;
    private boolean isNightMode = false;
    public BaoGuanAdapter(Context context) {
        this.context = context;
    }
    public void setTheme(boolean isNightMode){
        this.isNightMode=isNightMode;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Always a single row, so getItem has nothing to return and gives null.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void answer(int i) {
        answeredIndex = i;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_baoguan_item, null);
            holder. rg0=convertView.findViewById(R.id.rg0);
            holder. rg1=convertView.findViewById(R.id.rg1);
            holder. baoguan_allbg=convertView.findViewById(R.id.baoguan_allbg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Once the row is locked, no listeners are attached, but listeners attached earlier stay
        // on the groups.
        if(answeredIndex>0){
            for(int i = 0,count = holder. rg0.getChildCount();i<count;i++){
                holder. rg0.getChildAt(i).setEnabled(false);
            }
            for(int i = 0,count = holder. rg1.getChildCount();i<count;i++){
                holder. rg1.getChildAt(i).setEnabled(false);
            }
        } else {
            final View finalConvertView = convertView;
            holder.rg0.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    int getRadioButtonID = radioGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) finalConvertView.findViewById(getRadioButtonID);
                    // The button text must parse as an integer, otherwise NumberFormatException is
                    // thrown. Only key 0 is used, so r0 holds just the latest choice.
                    r0.put(0,Integer.parseInt(radioButton.getText().toString()));
                }
            });
            holder.rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    int getRadioButtonID = radioGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) finalConvertView.findViewById(getRadioButtonID);
                    // Same as rg0, with the result kept under key 0 of r1.
                    r1.put(0,Integer.parseInt(radioButton.getText().toString()));
                }
            });
        }
        if(isNightMode){
            holder. baoguan_allbg.setBackgroundResource(R.color.night_black2);
        } else {
            holder. baoguan_allbg.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    class ViewHolder {
        RadioGroup rg0, rg1;
        View baoguan_allbg;
    }

}
