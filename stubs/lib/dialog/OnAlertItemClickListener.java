package dialog;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface OnAlertItemClickListener extends com.bigkoo.alertview.OnItemClickListener {
}
