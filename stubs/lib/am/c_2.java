package am;

import android.content.Context;

/** Stand-in for the page-analytics agent that BaseActivity reports to (an analytics service: nothing is sent). */
public class c_2 {

    /** The page is shown. */
    public static void b(Context context) {
    }

    /** The page is left. */
    public static void a(Context context) {
    }
}
