/*
 * Tests the exam picker under Robolectric against the server that Host.server starts. The tests
 * walk the launcher down the category tree to a leaf, check that server values are Base64-decoded,
 * open an id that has no children, and search by keyword. Before each test the first-launch flag
 * is cleared, so SplashActivity goes straight to the picker, and Host.idle runs after each one.
 * The walk also checks that the leaf is stored in shared preferences and that a second launch
 * lands on MainActivity.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.melvonix.medicaltiku.ui.activity.TikuActivity;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Picking the exam: the category tree from the launcher down to a leaf, which is stored and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Before
    public void pastGuide() {
        Host.server();
        // Clearing isFirstIn is what sends SplashActivity to TikuActivity instead of the guide.
        // commit writes synchronously, so the flag is in place before the test body starts any
        // activity.
        ToolAll.accessSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).putBoolean("isFirstIn", false).commit();
    }

    @After
    public void idle() {
        Host.idle();
    }

    /**
     * The picker counts as loaded only once the 护理类 row is found. Until then the root categories
     * have not arrived from the server.
     */
    private static Activity picker() {
        Host.start(SplashActivity.class);
        Activity picker = Host.awaitNext();
        assertTrue(picker instanceof TikuActivity);
        assertTrue(Host.until(() -> Host.find(picker, "护理类") != null));
        return picker;
    }

    @Test
    public void chooseAnExamThroughACategory() {
        Activity root = picker();
        assertNotNull(Host.find(root, "临床执业医师"));
        Host.click(root, "护理类");
        Activity category = Host.awaitNext();
        assertTrue(Host.until(() -> Host.find(category, "护士执业资格") != null));
        Host.click(category, "护士执业资格");
        Host.awaitNext();               // the leaf's own screen: the server has no children for it
        // The leaf screen above gets no children from the server, so it treats the leaf as the
        // final choice and moves on to the home screen.
        Activity home = Host.awaitNext();
        assertTrue(home instanceof MainActivity);

        SharedPreferences prefs = ToolAll.readSharedPreferences(home);
        // The stored id belongs to the chosen leaf, not to the 护理类 category it was reached
        // through.
        assertEquals("1203", prefs.getString("tikuid", null));
        assertEquals("护士执业资格", new Storageutil(home).readKemu());
        // The home page then opens the exam's first subject.
        assertTrue(Host.until(() -> "基础护理学".equals(prefs.getString("booktname", null))));

        // With tikuid already stored, a fresh launch must go to MainActivity without showing the
        // picker again.
        Host.start(SplashActivity.class);
        assertTrue(Host.awaitNext() instanceof MainActivity);
    }

    /** Every server value arrives Base64-encoded; an id the server does not know answers no children, which the picker takes as the final choice. */
    @Test
    public void encodedValuesAndAnUnknownId() {
        // "MQ==" decodes to "1", while "True" and "" come back exactly as given, as these
        // assertions require.
        assertEquals("1", ToolAll.parseBaseAllJson("MQ=="));
        assertEquals("True", ToolAll.parseBaseAllJson("True"));
        assertEquals("", ToolAll.parseBaseAllJson(""));

        // The picker is started directly, not through SplashActivity, with an id the server
        // answers with no children; it must go straight on to MainActivity.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), TikuActivity.class);
        Host.start(TikuActivity.class, intent.putExtra("id", "9999").putExtra("name", "未知"));
        assertTrue(Host.awaitNext() instanceof MainActivity);
    }

    @Test
    public void searchTheExams() {
        Activity root = picker();
        ((EditText) root.findViewById(R.id.ed_sousuo)).setText("药师");
        Host.click(root.findViewById(R.id.search));
        // The search must replace the list: a matching exam appears and the non-matching 临床执业医师
        // row is gone.
        assertTrue(Host.until(() -> Host.find(root, "执业药师") != null && Host.find(root, "临床执业医师") == null));

        ((EditText) root.findViewById(R.id.ed_sousuo)).setText("牙科");
        Host.click(root.findViewById(R.id.search));
        // A keyword with no match only raises this toast. The earlier result stays listed, and
        // nothing is stored as the chosen exam.
        assertTrue(Host.until(() -> "没有找到相关考试，试试其他关键词!".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(Host.find(root, "执业药师"));
        assertNull(ToolAll.readSharedPreferences(root).getString("tikuid", null));
    }
}
