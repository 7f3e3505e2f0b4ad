package com.bigkoo.alertview;

/** Replaces AlertView's OnItemClickListener. */
public interface OnItemClickListener {

    /** position = index of the tapped label (destructive labels first, then the others), -1 = cancel. */
    void onItemClick(Object o, int position);
}
