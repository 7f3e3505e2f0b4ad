package actionsheet;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface ActionSheetListener extends com.bigkoo.alertview.OnItemClickListener {
}
