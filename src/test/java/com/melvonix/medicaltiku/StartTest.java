package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.melvonix.medicaltiku.ui.activity.StartActivity;
import com.melvonix.medicaltiku.ui.activity.TikuActivity;
import com.melvonix.medicaltiku.util.ToolAll;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The launcher's path: splash → first-run guide → start page → exam picker; a second start skips the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() {
        Host.server();
    }

    @After
    public void idle() {
        Host.idle();
    }

    @Test
    public void firstRunThenSecondStart() {
        SplashActivity splash = Host.start(SplashActivity.class);
        assertTrue(((TextView) splash.findViewById(R.id.tv_version)).getText().toString().startsWith("版本号:v"));

        Activity guide = Host.awaitNext();
        assertTrue(guide instanceof FirstActivity);
        Host.click(guide.findViewById(R.id.tv_first_start));
        assertFalse(ToolAll.readSharedPreferences(guide).getBoolean("isFirstIn", true));

        Activity start = Host.awaitNext();
        assertTrue(start instanceof StartActivity);
        Host.click(start.findViewById(R.id.tv_gratis));
        Activity picker = Host.awaitNext();
        assertTrue(picker instanceof TikuActivity);
        assertEquals("1115", picker.getIntent().getStringExtra("id"));

        // No exam is chosen yet: the second start goes past the guide straight to the picker.
        Host.start(SplashActivity.class);
        assertTrue(Host.awaitNext() instanceof TikuActivity);
    }

    /** Back during the splash, confirmed with 确定: the app quits and no next screen opens after the delay. */
    @Test
    public void quitDuringSplash() {
        SplashActivity splash = Host.start(SplashActivity.class);
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.click(Host.inDialog("确定"));
        assertTrue(splash.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(Host.awaitNextIfAny());
    }
}
