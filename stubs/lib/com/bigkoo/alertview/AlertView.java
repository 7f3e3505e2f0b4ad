/*
 * Show builds a dialog whose labels are the destructive ones followed by the others, and a click
 * reports the label's index, counted from 0. The cancel label reports -1. In the Alert style the
 * labels sit side by side in one row and share its width equally. In the ActionSheet style each
 * label is a full-width row of the box, shown at the bottom of the screen.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replaces bigkoo AlertView: Alert = centred box with optional title and message and one
 * button per label; ActionSheet = bottom list with a row per label and a cancel row.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> labels = new ArrayList<>();
    private final Context context;
    private final boolean sheet;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) labels.addAll(Arrays.asList(destructive));
        if (others != null) labels.addAll(Arrays.asList(others));
        this.context = context;
        this.sheet = style == Style.ActionSheet;
        this.listener = listener;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        text(box, title, true);
        text(box, msg, false);
        LinearLayout buttons = box;
        if (!sheet) {
            buttons = new LinearLayout(context);
            box.addView(buttons);
        }
        for (int i = 0; i < labels.size(); i++) {
            button(dialog, buttons, labels.get(i), i);
        }
        if (cancel != null) {
            button(dialog, buttons, cancel, -1);
        }
        dialog.setContentView(box);
        if (sheet) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        if (sheet) dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(LinearLayout parent, String s, boolean bold) {
        if (s == null) return null;
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        parent.addView(tv, sheet || parent.getOrientation() == LinearLayout.VERTICAL
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void button(final Dialog dialog, LinearLayout parent, String label, final int position) {
        TextView tv = text(parent, label, false);
        tv.setTextColor(Color.rgb(0x00, 0x7a, 0xff));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the dialog is dismissed, so it still runs when the
                // listener is null.
                if (listener != null) listener.onItemClick(AlertView.this, position);
                dialog.dismiss();
            }
        });
    }
}
