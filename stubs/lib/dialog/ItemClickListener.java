package dialog;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface ItemClickListener extends com.bigkoo.alertview.OnItemClickListener {
}
