package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvonix.medicaltiku.Host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would - the server replacement on 127.0.0.1, then the manifest's
 * LAUNCHER activity under Robolectric - follows each activity the app starts and prints each
 * screen it reaches with its visible text. The system property "clicks" (comma-separated texts)
 * plays a user: after a screen settles, the next text is clicked if the screen shows it. The app
 * is then started a second time, as a user would reopen it. Not a test (surefire's default
 * includes don't match its name); see README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Host.server();
        Application app = RuntimeEnvironment.getApplication();
        String[] clicks = System.getProperty("clicks", "").isEmpty() ? new String[0] : System.getProperty("clicks").split(",");
        System.out.println("==== first start");
        follow(app, clicks);
        System.out.println("==== second start");
        follow(app, new String[0]);
    }

    private static void follow(Application app, String[] clicks) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Host.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        int next = 0;
        for (int screens = 0; activity != null && screens < 20; screens++) {
            Activity started = settle();
            print(activity);
            if (started == null && next < clicks.length && Host.find(activity, clicks[next]) != null) {
                System.out.println("  >> click \"" + clicks[next] + "\"");
                Host.click(activity, clicks[next++]);
                started = settle();
                if (started == null) {
                    screens--;
                    continue;
                }
            }
            activity = started;
        }
    }

    /** Runs the app for a while (2 s of app time at least) and returns the activity it started, if any. */
    private static Activity settle() {
        for (int i = 0; i < 40; i++) {
            Host.step();
        }
        return Host.awaitNextIfAny();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), 1);
    }

    private static void dump(View v, int depth) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }

    /** For exec:exec / a plain java command: drive the Robolectric runner through JUnit. */
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
