package prompt;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface OnPromptItemClickListener extends com.bigkoo.alertview.OnItemClickListener {
}
