package popup;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface OnPopupItemClickListener extends com.bigkoo.alertview.OnItemClickListener {
}
