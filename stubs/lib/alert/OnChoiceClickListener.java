package alert;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface OnChoiceClickListener extends com.bigkoo.alertview.OnItemClickListener {
}
