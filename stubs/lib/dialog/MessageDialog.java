package dialog;

import android.content.Context;

import com.bigkoo.alertview.AlertView;

/** Replaces bigkoo AlertView under another name (shared implementation: com.bigkoo.alertview.AlertView). */
public class MessageDialog extends AlertView {

    public enum Type {
        Alert
    }

    public enum DialogType {
        Alert
    }

    public MessageDialog(String title, String msg, String cancel, String[] destructive, String[] others, Context context, Type style, OnItemClickListener listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }

    public MessageDialog(String title, String msg, String cancel, String[] destructive, String[] others, Context context, DialogType style, OnItemClickListener listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }
}
