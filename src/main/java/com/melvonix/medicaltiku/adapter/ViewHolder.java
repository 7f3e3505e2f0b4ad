/*
 * Package-private holder of five row views; it has no methods or behavior.
 */
package com.melvonix.medicaltiku.adapter;

import android.view.View;
import android.widget.TextView;

class ViewHolder {
    TextView questionsNewTitle;
    View sj_bgright;
    TextView sj_bgright_tv;
    TextView doneNumber;
    TextView isNew;
}
