package m;

import android.content.Context;

import com.bigkoo.alertview.AlertView;

/** Replaces bigkoo AlertView under another name (shared implementation: com.bigkoo.alertview.AlertView). */
public class b_2 extends AlertView {

    public enum b_3 {
        ActionSheet, Alert
    }

    public b_2(String title, String msg, String cancel, String[] destructive, String[] others, Context context, b_3 style, f_2 listener) {
        super(title, msg, cancel, destructive, others, context, style, listener);
    }

    /** show() */
    public void e() {
        show();
    }
}
