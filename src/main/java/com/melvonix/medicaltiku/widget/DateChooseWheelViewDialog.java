/*
 * Builds a date and time picker in code and shows it as a full-width dialog at the bottom of the
 * screen. The dialog has a bar with cancel, title and confirm, then five wheels for year, month,
 * day, hour and minute, all set to the current moment. Changing the year or month gives the day
 * wheel a new range taken from the calendar. Either button closes the dialog, but only confirm
 * turns the wheel positions into a string and passes it to the DateChooseInterface.
 * setTimePickerGone decides whether hours and minutes are added to that string.
 */
package com.melvonix.medicaltiku.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.data.NumericWheelAdapter;
import com.melvonix.medicaltiku.data.OnWheelChangedListener;
import com.melvonix.medicaltiku.data.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and optionally time) picker dialog of year, month, day, hour and minute wheels, starting
 * at today. 确定 hands the choice to DateChooseInterface.getDateTime as "yyyy-MM-dd", or
 * "yyyy-MM-dd HH:mm" while the time wheels are shown.
 */
public class DateChooseWheelViewDialog implements View.OnClickListener {
    /**
     * The year wheel holds this many years, counting the current one, so with a current year Y it
     * runs from Y to Y + 10.
     */
    private static final int YEARS = 11;
    private final Context context;
    private final DateChooseInterface dateChooseInterface;
    private final Dialog dialog;
    private final TextView title;
    private final WheelView year, month, day, hour, minute;
    private final TextView sure;
    /**
     * The year at wheel index 0. Wheel index i stands for year firstYear + i, both in days() and
     * in onClick.
     */
    private final int firstYear;
    /**
     * This is false by default, so the result includes the time unless setTimePickerGone(true) has
     * been called.
     */
    private boolean timePickerGone;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.context = context;
        this.dateChooseInterface = dateChooseInterface;
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(bar);
        TextView cancel = button("取消");
        bar.addView(cancel);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sure = button("确定");
        bar.addView(sure);

        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        year = wheel(wheels, new NumericWheelAdapter(firstYear, firstYear + YEARS - 1, "%d年"), 0);
        // Calendar.MONTH counts from zero, so it can be used directly as the item index; onClick
        // adds 1 back when it formats the month.
        month = wheel(wheels, new NumericWheelAdapter(1, 12, "%02d月"), now.get(Calendar.MONTH));
        // days() reads the year and month wheels, so this line must come after both exist. Day of
        // month counts from one, hence the -1.
        day = wheel(wheels, days(), now.get(Calendar.DAY_OF_MONTH) - 1);
        hour = wheel(wheels, new NumericWheelAdapter(0, 23, "%02d时"), now.get(Calendar.HOUR_OF_DAY));
        minute = wheel(wheels, new NumericWheelAdapter(0, 59, "%02d分"), now.get(Calendar.MINUTE));
        // The year and month wheels share this listener. When either changes, the day wheel gets a
        // new adapter sized to the chosen month, e.g. 1..28 for February of a non-leap year.
        OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                day.setAdapter(days());
            }
        };
        year.addChangingListener(monthChanged);
        month.addChangingListener(monthChanged);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Puts the dialog at the bottom of the screen at full width, with the height of its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(String text) {
        TextView tv = new TextView(context);
        // Converts 14dp of padding to pixels with the display density, e.g. 42 px at density 3.0.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(0xff1fb37c);
        // Both buttons use this listener, and onClick tells them apart by comparing the view with
        // sure.
        tv.setOnClickListener(this);
        return tv;
    }

    private WheelView wheel(LinearLayout parent, NumericWheelAdapter adapter, int item) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(adapter);
        wheel.setCurrentItem(item);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Days of the month chosen on the year and month wheels.
     */
    private NumericWheelAdapter days() {
        Calendar c = Calendar.getInstance();
        // clear() removes the current time fields, so only the year, the month and day 1 are set
        // when the month's length is asked for.
        c.clear();
        c.set(firstYear + year.getCurrentItem(), month.getCurrentItem(), 1);
        // getActualMaximum gives 28 to 31 for that year and month; e.g. month index 1 in a leap
        // year gives 29.
        return new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d日");
    }

    public void setTimePickerGone(boolean gone) {
        timePickerGone = gone;
        hour.setVisibility(gone ? View.GONE : View.VISIBLE);
        minute.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setDateDialogTitle(String text) {
        title.setText(text);
    }

    public void showDateChooseDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog, and cancel does nothing more.
        dialog.dismiss();
        if (v == sure) {
            // Locale.US keeps the digits ASCII. With year index 1, month index 2 and day index 4
            // this gives "(firstYear+1)-03-05".
            String time = String.format(Locale.US, "%d-%02d-%02d", firstYear + year.getCurrentItem(),
                    month.getCurrentItem() + 1, day.getCurrentItem() + 1);
            if (!timePickerGone) {
                time += String.format(Locale.US, " %02d:%02d", hour.getCurrentItem(), minute.getCurrentItem());
            }
            // This class always passes false as the second argument.
            dateChooseInterface.getDateTime(time, false);
        }
    }

    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }
}
