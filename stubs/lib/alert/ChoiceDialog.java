package alert;

import android.content.Context;

import com.bigkoo.alertview.AlertView;

/** Replaces bigkoo AlertView under another name (shared implementation: com.bigkoo.alertview.AlertView). */
public class ChoiceDialog extends AlertView {

    public enum DialogStyle {
        Alert
    }

    public ChoiceDialog(String title, String msg, String cancel, String[] destructive, String[] others, Context context, DialogStyle style, OnChoiceClickListener listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }
}
