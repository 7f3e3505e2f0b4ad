package alert;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface OnDialogItemClickListener extends com.bigkoo.alertview.OnItemClickListener {
}
