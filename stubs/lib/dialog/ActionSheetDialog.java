package dialog;

import android.content.Context;

import com.bigkoo.alertview.AlertView;

/** Replaces bigkoo AlertView under another name (shared implementation: com.bigkoo.alertview.AlertView). */
public class ActionSheetDialog extends AlertView {

    public enum SheetStyle {
        ActionSheet
    }

    public ActionSheetDialog(String title, String msg, String cancel, String[] destructive, String[] others, Context context, Style style, OnItemClickListener listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }

    public ActionSheetDialog(String title, String msg, String cancel, String[] destructive, String[] others, Context context, SheetStyle style, OnItemClickListener listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }
}
