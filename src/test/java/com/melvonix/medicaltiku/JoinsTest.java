/*
 * Logs the seeded user in as a member, opens the paper list from the home screen, then adds a
 * paper to the stub server's store and checks that a short pull on the refresh layout leaves the
 * list as it was while a long pull reloads it, and that tapping the new row opens that same paper.
 * setUp starts the server and seeds preferences before any screen is built; tearDown takes the
 * paper out and turns user 10001 back into a non-member.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melvonix.medicaltiku.bean.beanlist.SJList;
import com.melvonix.medicaltiku.ui.activity.AllQuestionsActivity;
import com.melvonix.medicaltiku.util.ToolAll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.Store;

/** Parts of the first commit that other screens hand on to: the pull-to-refresh header (BaseFragment, DefaultHeaderView, VRefreshLayout). */
@RunWith(RobolectricTestRunner.class)
public class JoinsTest {
    /**
     * The paper the test inserts once the list has first loaded; tearDown removes it, and if the
     * test failed before creating it, removing null just finds nothing.
     */
    private Store.Paper added;

    @Before
    public void setUp() {
        Host.server();
        // commit() writes synchronously, so both values are stored before the first activity reads
        // them.
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putBoolean("isFirstIn", false)
                .putString("tikuid", "1201").commit();
    }

    @After
    public void tearDown() {
        Host.idle();
        // Undoes the membership the test grants (GroupID 17 with an end date) so later tests start
        // from a non-member, under the same lock as the writes.
        synchronized (Store.class) {
            Store.papers.remove(added);
            Store.users.get("10001").GroupID = "0";
            Store.users.get("10001").EndDate = "";
        }
    }

    /** Pulls v down by dy pixels from its top and lets go, as a finger does. */
    private static void pull(View v, int dy) {
        // Every event shares time t. The moves run from y=10 in steps of 20 up to 10+dy: dy=60
        // gives moves at 10, 30, 50 and 70, while dy=400 gives 21 moves from 10 to 410.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= 10 + dy; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10 + dy, 0));
        // Runs the work the release posts, such as a spring-back or a reload request.
        Host.idle();
    }

    @Test
    public void pullingThePaperListDownLoadsItAgain() {
        synchronized (Store.class) {
            Store.users.get("10001").GroupID = "17";                        // a member, who can open papers
            Store.users.get("10001").EndDate = "2099-12-31 00:00:00";
        }
        MainActivity main = Host.login();
        // The button is waited for, not clicked at once, because the home screen fills in after
        // its server replies arrive.
        assertTrue(Host.until(() -> main.findViewById(R.id.book_show01).isShown()));
        Host.click(main.findViewById(R.id.book_show01));
        Activity list = Host.awaitNext();
        assertTrue(list instanceof AllQuestionsActivity);
        assertTrue(Host.until(() -> Host.find(list, "2023年临床执业医师资格考试真题") != null));
        synchronized (Store.class) {
            // Created only after the first load has shown the 2023 paper, so that load cannot
            // include it; add(0, …) places it first in the store.
            added = new Store.Paper();
            added.id = "7901";
            added.tid = "3201";
            added.sjtype = "2";
            added.title = "2024年临床执业医师资格考试真题";
            added.year = "2024";
            added.kssj = "150";
            added.sq = "0";
            added.sj = "";
            added.rules = new ArrayList<>();
            Store.papers.add(0, added);
        }
        // A short pull springs back without asking again; one past the header's reach reloads the list.
        pull(list.findViewById(R.id.refresh_layout), 60);
        // Ten steps let one second of app time pass, so a reload the short pull had wrongly
        // started would have arrived before absence is asserted.
        for (int i = 0; i < 10; i++) Host.step();
        assertNull(Host.find(list, added.title));
        pull(list.findViewById(R.id.refresh_layout), 400);
        assertTrue(Host.until(() -> Host.find(list, added.title) != null));
        Host.click(list, added.title);                                      // the paper tapped is the paper opened
        Activity card = Host.awaitNext();
        // The opened screen's intent carries the chosen row's SJList, whose title must be the
        // inserted paper's.
        assertEquals(added.title, ((SJList) card.getIntent().getSerializableExtra("SJList")).getTitle());
    }
}
