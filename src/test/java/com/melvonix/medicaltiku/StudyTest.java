/*
 * Exercises the 学习 tab under Robolectric against a local server backed by Store: knowledge points,
 * course chapter lists, video playback and buying courses. Each test goes through study, which
 * starts at the splash screen and the exam picker as a first start does, logs in if asked, and
 * opens the tab. tap waits for server text before clicking it. Locked chapters show a purchase
 * popup rather than a new screen, and popup reads it. pastGuide skips the guide but chooses no
 * exam, which sends the splash to the picker. idle removes course purchases and restores the
 * balance.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.melvonix.medicaltiku.ui.activity.FullScreenActivity;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.OnlineRrechargeActivity;
import com.melvonix.medicaltiku.ui.activity.StudyZhangjie;
import com.melvonix.medicaltiku.ui.activity.StudyZsdZhangjie;
import com.melvonix.medicaltiku.ui.activity.VideoPlayActivity;
import com.melvonix.medicaltiku.ui.activity.ZSDActivity;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.widget.Pen_Viewpager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.Store;

/** The 学习 tab: knowledge points, course videos (free and charged chapters) and buying a course or package. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    @Before
    public void pastGuide() {
        Host.server();
        // No tikuid is stored, so every start goes from the splash to the exam picker.
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putBoolean("isFirstIn", false).commit();
    }

    @After
    public void idle() {
        Host.idle();
        synchronized (Store.class) {
            // This undoes the purchase chargedChapterPlaysOnlyWhenBought adds and the balance
            // purchaseIsRefusedUnpaid sets.
            Store.purchases.removeIf(p -> "10001".equals(p.user) && "course".equals(p.kind));
            Store.users.get("10001").Money = "0.00";
        }
    }

    /** Picks the exam through the picker as a first start does, and opens the 学习 tab of the home screen. */
    private static Activity study(String exam, boolean login) {
        Host.start(SplashActivity.class);
        Activity picker = Host.awaitNext();
        assertTrue(Host.until(() -> Host.find(picker, exam) != null));
        Host.click(picker, exam);
        // The first screen after the picker is passed over; the home screen is the one after it.
        Host.awaitNext();
        Activity main = Host.awaitNext();
        if (login) {
            // Logging in opens a new home screen, which replaces the one from the picker.
            main = Host.login();
        }
        assertTrue(main instanceof MainActivity);
        Host.click(main, "学习");
        return main;
    }

    /** Shows text once the server has answered, then taps it. */
    private static void tap(Activity a, String text) {
        // The text doubles as the assertion message, so a failure names what never appeared.
        assertTrue(text, Host.until(() -> Host.find(a, text) != null));
        Host.click(a, text);
    }

    private static String url(WebView v) {
        return shadowOf(v).getLastLoadedUrl();
    }

    /** The course's chapter list, opened from its cell on the 学习 tab. */
    private static Activity chapters(Activity main, String course) {
        tap(main, course);
        Activity list = Host.awaitNext();
        assertTrue(list instanceof StudyZhangjie);
        return list;
    }

    /** The HTML the app gave a WebView, or null. */
    private static String html(Activity a, int id) {
        ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL();
        return d == null ? null : d.data;
    }

    private static PopupWindow popup() {
        // Idling first lets a popup that is still pending appear. A popup that has been dismissed
        // counts as none.
        Host.idle();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    @Test
    public void studyKnowledgePoints() {
        // 临床执业医师 has two knowledge subjects: the tab lists them, a row opens its chapter tree.
        Activity main = study("临床执业医师", false);
        tap(main, "内科知识点");
        Activity tree = Host.awaitNext();
        assertTrue(tree instanceof StudyZsdZhangjie);
        tap(tree, "呼吸系统");
        tap(tree, "慢阻肺要点");
        Activity point = Host.awaitNext();
        assertTrue(point instanceof ZSDActivity);
        // The wait is on the second WebView only; both are then read.
        assertTrue(Host.until(() -> html(point, R.id.zsd_tv02) != null));
        assertTrue(html(point, R.id.zsd_tv).contains("慢阻肺以持续气流受限为特征"));
        assertTrue(html(point, R.id.zsd_tv02).contains("诊断") && html(point, R.id.zsd_tv02).contains("戒烟、支气管舒张剂"));
    }

    @Test
    public void oneKnowledgeSubjectShowsItsTreeInline() {
        Activity main = study("执业药师", false);
        // With a single knowledge subject the chapter tree sits in the tab itself, so no tree
        // screen opens before the point.
        tap(main, "药物代谢动力学");
        tap(main, "半衰期");
        Activity point = Host.awaitNext();
        assertTrue(point instanceof ZSDActivity);
        assertTrue(Host.until(() -> html(point, R.id.zsd_tv) != null));
        assertTrue(html(point, R.id.zsd_tv).contains("血药浓度下降一半"));
        assertEquals(View.GONE, point.findViewById(R.id.zsd_ll02).getVisibility());     // the point has no sections
    }

    @Test
    public void watchCourseVideos() {
        Activity main = study("临床执业医师", true);
        Activity list = chapters(main, "内科学精讲");
        tap(list, "第一讲 呼吸系统");
        tap(list, "1.1 慢性阻塞性肺疾病");
        VideoPlayActivity player = (VideoPlayActivity) Host.awaitNext();
        assertTrue(url(player.videowebview).endsWith("/files/video62.html"));

        // The chapter list under the player plays another chapter in place.
        tap(player, "第一讲 呼吸系统");
        tap(player, "1.2 肺炎");
        assertTrue(url(player.videowebview).endsWith("/files/video63.html"));
        // Playing another chapter loads a new page into the same player and opens no screen.
        assertNull(Host.awaitNextIfAny());

        Host.click(player, "全屏");
        Activity full = Host.awaitNext();
        assertTrue(full instanceof FullScreenActivity);
        assertEquals(url(player.videowebview), url((WebView) full.findViewById(R.id.wv_full)));
    }

    @Test
    public void buyACoursePackage() {
        Activity main = study("临床执业医师", true);
        // The tab label is matched with its padding spaces, and tapping it moves view_pager to
        // page 1.
        tap(main, "     冲刺班     ");
        assertEquals(1, ((Pen_Viewpager) main.findViewById(R.id.view_pager)).getCurrentItem());
        Activity list = chapters(main, "临床冲刺串讲");
        tap(list, "冲刺第一讲");
        // A chapter of a course that has not been bought opens no screen; it shows the purchase
        // popup instead.
        assertNull(Host.awaitNextIfAny());
        View pop = popup().getContentView();
        assertNull(Host.find(pop, "内科学精讲"));      // single courses of this tab only
        assertNotNull(Host.find(pop, "临床冲刺串讲"));
        // The package row arrives later than the single courses, hence the wait.
        assertTrue(Host.until(() -> Host.find(pop, "临床全科套餐") != null));
        Host.click(Host.find(pop, "临床全科套餐"));
        assertNotNull(Host.find(pop, "*该套餐包含外科学精讲,临床冲刺串讲"));
        assertNotNull(Host.find(pop, "￥268.0"));
        Host.click(Host.find(pop, "立即购买"));
        Activity recharge = Host.awaitNext();
        assertTrue(recharge instanceof OnlineRrechargeActivity);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseChaptersNeedALogin() {
        Activity main = study("临床执业医师", false);
        Activity list = chapters(main, "内科学精讲");
        // A guest's chapter list closes itself at once and hands over to LoginActivity.
        assertTrue(list.isFinishing());
        assertTrue(Host.awaitNext() instanceof LoginActivity);
    }

    @Test
    public void chargedChapterPlaysOnlyWhenBought() {
        Activity main = study("临床执业医师", true);
        Activity list = chapters(main, "外科学精讲");
        tap(list, "第一讲 普通外科");
        tap(list, "1.2 腹外疝");
        assertNotNull(popup());
        assertNull(Host.awaitNextIfAny());
        // Dismissing the popup makes the next popup check prove that a fresh one was shown.
        popup().dismiss();

        // A free chapter of the same charged course plays; in the player the charged one stays locked too.
        tap(list, "1.1 急性阑尾炎（试听）");
        VideoPlayActivity player = (VideoPlayActivity) Host.awaitNext();
        assertTrue(url(player.videowebview).endsWith("/files/video65.html"));
        tap(player, "第一讲 普通外科");
        tap(player, "1.2 腹外疝");
        assertNotNull(popup());
        assertTrue(url(player.videowebview).endsWith("/files/video65.html"));
        popup().dismiss();

        // A paid course purchase for course 52 with a far-off end date unlocks the charged
        // chapters; idle deletes it again.
        synchronized (Store.class) {
            Store.Purchase p = new Store.Purchase();
            p.id = "test";
            p.user = "10001";
            p.kind = "course";
            p.tid = "52";
            p.IsPayment = "True";
            p.EndDate = "2099-01-01 00:00:00";
            Store.purchases.add(p);
        }
        // The list is reopened so that it reads the new purchase.
        list = chapters(main, "外科学精讲");
        tap(list, "第一讲 普通外科");
        tap(list, "1.2 腹外疝");
        player = (VideoPlayActivity) Host.awaitNext();
        assertTrue(url(player.videowebview).endsWith("/files/video66.html"));
    }

    @Test
    public void purchaseIsRefusedUnpaid() {
        synchronized (Store.class) {
            Store.users.get("10001").Money = "250.00";          // short of the ￥299.00 shown
        }
        Activity main = study("临床执业医师", true);
        Activity list = chapters(main, "外科学精讲");
        tap(list, "第一讲 普通外科");
        tap(list, "1.2 腹外疝");
        View pop = popup().getContentView();
        Host.click(Host.find(pop, "立即购买"));
        assertTrue(Host.until(() -> "请选择购买科目!".equals(ShadowToast.getTextOfLatestToast())));
        // Only after a course is picked does the price show and the purchase go through.
        Host.click(Host.find(pop, "外科学精讲"));
        assertNotNull(Host.find(pop, "￥299.00"));
        Host.click(Host.find(pop, "立即购买"));
        assertTrue(Host.awaitNext() instanceof OnlineRrechargeActivity);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        // Nothing was bought: the chapter stays locked.
        list = chapters(main, "外科学精讲");
        tap(list, "第一讲 普通外科");
        tap(list, "1.2 腹外疝");
        assertNotNull(popup());
        assertNull(Host.awaitNextIfAny());
    }
}
