package actionsheet;

import android.content.Context;

import com.bigkoo.alertview.AlertView;

/** Replaces bigkoo AlertView under another name (shared implementation: com.bigkoo.alertview.AlertView). */
public class ActionSheetDialog extends AlertView {

    public enum DialogType {
        ActionSheet, Alert
    }

    public ActionSheetDialog(String title, String msg, String cancel, String[] destructive, String[] others, Context context, Style style, OnDialogItemClickListener listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }

    public ActionSheetDialog(String title, String msg, String cancel, String[] destructive, String[] others, Context context, DialogType style, ActionSheetListener listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }
}
