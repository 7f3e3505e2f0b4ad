package dialog;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface OnItemClickListener extends com.bigkoo.alertview.OnItemClickListener {
}
