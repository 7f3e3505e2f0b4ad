package dialog;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface OnSheetItemClickListener extends com.bigkoo.alertview.OnItemClickListener {
}
