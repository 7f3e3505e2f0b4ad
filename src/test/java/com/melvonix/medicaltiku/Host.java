package com.melvonix.medicaltiku;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** What Android does for the app under test: the server replacement, starting activities, idling, clicks. */
public final class Host {

    private Host() {
    }

    /**
     * Starts the server replacement once and points AllHttp's api.url setting at it. Also forgets
     * FileProvider's cached roots: Robolectric gives each test new storage folders.
     */
    public static int server() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return StubServer.start();
    }

    /** Logs the seeded user 13800000001 / abc123 in on the given login screen; returns the home screen the app opens. */
    public static MainActivity logIn(Activity login) {
        ((android.widget.EditText) login.findViewById(R.id.et_accounts)).setText("13800000001");
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        click(login.findViewById(R.id.login));
        Activity home = awaitNext();
        if (!(home instanceof MainActivity)) {
            throw new AssertionError("login opened " + home);
        }
        return (MainActivity) home;
    }

    public static MainActivity login() {
        return logIn(start(com.melvonix.medicaltiku.ui.activity.LoginActivity.class));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app asked Android to start (null if none), created and resumed. */
    public static Activity next() {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits (bounded, 10 s) for the next started activity, running posted and delayed work meanwhile. */
    public static Activity awaitNext() {
        long end = System.currentTimeMillis() + 10_000;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            step();
        }
        return intent == null ? null : next();
    }

    /** The next started activity if the app has started one by now (no waiting), else null. */
    public static Activity awaitNextIfAny() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null ? null : next();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets 100 ms of app time pass and gives background replies a moment to arrive. */
    public static void step() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the app until the condition holds (bounded, 10 s); returns whether it did. */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    /** The first shown view under root whose text equals text, or null. */
    public static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The view showing text in the newest open dialog that shows it (a loading dialog may open after it), or null. */
    public static View dialogView(String text) {
        idle();
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public static View inDialog(String text) {
        View v = dialogView(text);
        if (v == null) {
            throw new AssertionError("no dialog shows " + text);
        }
        return v;
    }

    /** Clicks the view (or its nearest clickable parent) that shows text; fails when none shows it. */
    public static void click(Activity activity, String text) {
        View v = find(activity, text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + activity.getClass().getSimpleName());
        }
        click(v);
    }

    /** Clicks v, or its nearest clickable parent, or the list row that holds it (as a tap on the row). */
    public static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = parent;
        }
        v.performClick();
        idle();
    }

    /** A finger tap in the middle of v, delivered to the question page (or window) that holds it, as the screen would. */
    public static void tap(View v) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));   // a finger is not instant
        View root = v;
        while (root.getParent() instanceof View && !(root.getParent() instanceof ViewPager)) {
            root = (View) root.getParent();
            if (root instanceof ScrollView) {               // scrolled into sight first, as a finger would
                root.computeScroll();                                       // a frame ends a finished scroll animation
                int[] a = new int[2], b = new int[2];
                v.getLocationInWindow(a);
                root.getLocationInWindow(b);
                root.scrollBy(0, a[1] - b[1] - root.getHeight() / 3);
            }
        }
        int[] at = new int[2], base = new int[2];
        v.getLocationInWindow(at);
        root.getLocationInWindow(base);
        float x = at[0] - base[0] + v.getWidth() / 2f, y = at[1] - base[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
