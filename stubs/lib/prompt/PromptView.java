package prompt;

import android.content.Context;

import com.bigkoo.alertview.AlertView;

/** Replaces bigkoo AlertView under another name (shared implementation: com.bigkoo.alertview.AlertView). */
public class PromptView extends AlertView {

    public PromptView(String title, String msg, String cancel, String[] destructive, String[] others, Context context, Style style, OnPromptItemClickListener listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }
}
