package m;

import android.content.Context;

import com.bigkoo.alertview.AlertView;

/** Replaces bigkoo AlertView under another name (shared implementation: com.bigkoo.alertview.AlertView). */
public class MessageDialog extends AlertView {

    public MessageDialog(String title, String msg, String cancel, String[] destructive, String[] others, Context context, Style style, ItemClickListener listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }
}
