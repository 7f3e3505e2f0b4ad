package m;

/** Replaces AlertView's OnItemClickListener under another name. */
public interface f_2 extends com.bigkoo.alertview.OnItemClickListener {
}
