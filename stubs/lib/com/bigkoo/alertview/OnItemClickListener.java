package com.bigkoo.alertview;

/** Replaces AlertView's OnItemClickListener; the listener types of the renamed copies extend it. */
public interface OnItemClickListener {

    /** position = index of the tapped label (destructive labels first, then the others), -1 = cancel. */
    void onItemClick(Object o, int position);
}
