/*
 * Drives the app under Robolectric through offline use, against the stub server. It covers
 * downloading a chapter's questions into the local xUtils database, pausing, resuming and deleting
 * that download, practising and searching the stored questions, and downloading a paper. Each test
 * seeds the server's Store as it needs (mostly with the annual purchase), logs in, and walks the
 * screens through Host, waiting with Host.until for the app's asynchronous work. What the app
 * stored is read back directly through rows and progress. tearDown takes the purchase back out of
 * Store under the Store class lock.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.melvonix.medicaltiku.bean.OfflineBean;
import com.melvonix.medicaltiku.bean.beanlist.SJList;
import com.melvonix.medicaltiku.bean.lixian_KSTKList;
import com.melvonix.medicaltiku.bean.loadingBean;
import com.melvonix.medicaltiku.bean.tixingBean;
import com.melvonix.medicaltiku.ui.activity.AllQuestionsActivity;
import com.melvonix.medicaltiku.ui.activity.ExamMain2;
import com.melvonix.medicaltiku.ui.activity.ExamMain3;
import com.melvonix.medicaltiku.ui.activity.ExamMain4;
import com.melvonix.medicaltiku.ui.activity.GetExamCardActivity;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.MyDownActivity;
import com.melvonix.medicaltiku.ui.activity.SearchActivity;
import com.melvonix.medicaltiku.ui.activity.SearchDetails2Activity;
import com.melvonix.medicaltiku.ui.activity.ZhangJieActivity;
import com.melvonix.medicaltiku.ui.activity.sectionDownloadActivity;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.util.ToolAll;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.StubServer;

/** Offline use: downloading chapters and papers, practising and searching what was downloaded, My Downloads. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    /**
     * One purchase object per test instance: annual fills it in and adds it, and tearDown removes
     * it. In tests that never call annual its id stays null, and chapters then skips waiting for
     * the membership.
     */
    private final Store.Purchase annual = new Store.Purchase();

    @Before
    public void setUp() {
        Host.server();
        // tikuid 1203 is the subject id that annual's purchase also names as tid, and the chapter
        // ids queried below (120311, 120312) start with it.
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putBoolean("isFirstIn", false)
                .putString("tikuid", "1203").commit();
    }

    @After
    public void tearDown() {
        // Pending work is let finish before the purchase leaves the shared static Store, so
        // nothing still running sees it vanish halfway.
        Host.idle();
        synchronized (Store.class) {
            Store.purchases.remove(annual);
        }
    }

    /** A year's purchase of the exam: the annual membership that downloads need (set by the test only). */
    private void annual() {
        // A paid purchase running far into the future. tid must match the tikuid preference: 1203
        // here, switched to 1201 by aShortAnswerPractisedOfflineIsSaved.
        annual.id = "90011";
        annual.user = "10001";
        annual.kind = "subject";
        annual.tid = "1203";
        annual.name = "护士执业资格";
        annual.IsPayment = "True";
        annual.BeginDate = "2024-01-01 00:00:00";
        annual.EndDate = "2099-12-31 00:00:00";
        synchronized (Store.class) {
            // Added under the lock only after every field is set, so a server reply built
            // meanwhile never sees a half-filled purchase.
            Store.purchases.add(annual);
        }
    }

    private static MainActivity login() {
        return Host.login();
    }

    /** The home tab's download entry, once the subject's chapters (and the membership, if any) are in. */
    private Activity chapters(MainActivity main) {
        // With a purchase, TypeName must already read 年费. In every case the chapter list must hold
        // two parents, the second being 120312. Without this wait the click below could reach a
        // screen whose data is not in yet.
        assertTrue(Host.until(() -> (annual.id == null || "年费".equals(BookFragment.TypeName)) && BookFragment.parents != null && BookFragment.parents.size() == 2
                && "120312".equals(BookFragment.parents.get(1).getId())));
        Host.click(main.findViewById(R.id.book_xiazai));
        return Host.awaitNext();
    }

    /** The list row that shows text. */
    private static View row(Activity a, String text) {
        // Fails with the text as its message when nothing shows it.
        View v = Host.find(a, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    private static void dialog(String button) {
        Host.click(Host.inDialog(button));
    }

    /** Starts a chapter's download from the chapter list (after the device-binding notice). */
    private static void download(Activity chapters, String chapter) {
        // The click alone only shows the binding notice; the download starts once 确定 is pressed.
        Host.click(row(chapters, chapter).findViewById(R.id.down));
        dialog("确定");
    }

    /** Lets a second of app time pass. */
    private static void letRun(int steps) {
        // Every caller passes 10, which makes up the second the comment names.
        for (int i = 0; i < steps; i++) Host.step();
    }

    private static DbUtils db() {
        // Opens the application's database through xUtils, where the assertions below look for the
        // downloaded rows.
        return DbUtils.create(RuntimeEnvironment.getApplication());
    }

    /** The stored questions of a chapter (none before the table exists). */
    private static List<lixian_KSTKList> rows(String tid) {
        try {
            // Matching on the Tid column counts each chapter's rows apart from any other chapter
            // stored.
            List<lixian_KSTKList> l = db().findAll(Selector.from(lixian_KSTKList.class).where("Tid", "=", tid));
            // findAll can give null, as before the table exists; an empty list keeps the size()
            // checks working.
            return l == null ? new ArrayList<>() : l;
        } catch (Exception e) {
            // Database errors become test failures, so callers need not declare checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    private static loadingBean progress(String tid) {
        try {
            // The progress row is keyed by the chapter id. It is null when the chapter was never
            // started or has been deleted.
            return db().findFirst(Selector.from(loadingBean.class).where("id", "=", tid));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }


    @Test
    public void downloadAChapterFollowItAndDeleteIt() {
        annual();
        Activity chapters = chapters(login());
        assertTrue(chapters instanceof sectionDownloadActivity);
        Activity downloads;
        synchronized (Store.class) {      // the server holds its replies while the progress is looked at
            // While the lock is held no page can arrive, so the screen must still show 正在下载(1) and
            // 0题/40题.
            download(chapters, "第二章 基础护理技术");
            Host.click(chapters.findViewById(R.id.xiazai_guangli));
            downloads = Host.awaitNext();
            assertTrue(downloads instanceof MyDownActivity);
            assertTrue(Host.until(() -> Host.find(downloads, "正在下载(1)") != null));
            assertNotNull(Host.find(row(downloads, "第二章 基础护理技术"), "0题/40题"));
        }
        // Once the lock is released both pages arrive: nowpage ends at 2 and 40 rows are stored,
        // 20 per page as the paused test shows.
        assertTrue(Host.until(() -> Host.find(downloads, "下载完成(1)") != null));
        assertEquals(2, progress("120312").getNowpage());
        assertEquals(40, rows("120312").size());
        View done = row(downloads, "第二章 基础护理技术");
        assertNotNull(Host.find(done, "共40题"));

        // On a finished row the same down button deletes. After 确定 both the progress row and the
        // chapter's questions are gone.
        Host.click(done.findViewById(R.id.down));
        dialog("确定");
        assertNull(progress("120312"));
        assertTrue(rows("120312").isEmpty());
    }

    @Test
    public void aResumedDownloadDoesNotDuplicateRows() {
        annual();
        Activity chapters = chapters(login());
        Activity downloads;
        synchronized (Store.class) {
            download(chapters, "第二章 基础护理技术");
            Host.click(chapters.findViewById(R.id.xiazai_guangli));
            downloads = Host.awaitNext();
            assertTrue(Host.until(() -> Host.find(downloads, "正在下载(1)") != null));
            Host.click(row(downloads, "第二章 基础护理技术").findViewById(R.id.down));     // pause
        }
        // The page on its way is kept; no further page is asked for.
        assertTrue(Host.until(() -> progress("120312").getNowpage() == 1));
        // The screen shows only the kept page: 20 of 40.
        assertTrue(Host.until(() -> Host.find(downloads, "20题/40题") != null));
        // A further second passes; still page 1 and 20 rows, so the pause stopped further
        // requests.
        letRun(10);
        assertEquals(1, progress("120312").getNowpage());
        assertEquals(20, rows("120312").size());

        Host.click(row(downloads, "第二章 基础护理技术").findViewById(R.id.down));     // resume: from the page last kept
        assertTrue(Host.until(() -> Host.find(downloads, "下载完成(1)") != null));
        // Resuming asks only for page 2, so the total is 40. Starting over from page 1 would leave
        // 60 rows.
        assertEquals(2, progress("120312").getNowpage());
        assertEquals(40, rows("120312").size());
    }

    @Test
    public void downloadsNeedALoginThenAnAnnualMembership() {
        // A guest: there is no login and no annual call, so annual.id stays null.
        MainActivity guest = Host.start(MainActivity.class);
        assertTrue(Host.until(() -> BookFragment.parents != null && BookFragment.parents.size() == 2));
        Host.click(guest.findViewById(R.id.book_xiazai));
        assertTrue(Host.awaitNext() instanceof LoginActivity);

        // Logged in but without a purchase. chapters does not wait for 年费 here because annual.id
        // is null.
        Activity chapters = chapters(login());
        Host.click(row(chapters, "第二章 基础护理技术").findViewById(R.id.down));
        // Only the membership notice appears, in place of the binding notice.
        assertNotNull(Host.inDialog("离线下载为年费会员专享特权,升级为年费会员后即可下载本章节题目离线练习。"));
        // A second later nothing has been stored for the chapter.
        letRun(10);
        assertNull(progress("120312"));
        assertTrue(rows("120312").isEmpty());
    }

    @Test
    public void practiseADownloadedChapterOffline() {
        annual();
        Activity chapters = chapters(login());
        download(chapters, "第一章 生命体征");
        // Chapter 120311 holds two questions.
        assertTrue(Host.until(() -> rows("120311").size() == 2));
        Host.click(chapters.findViewById(R.id.xiazai_guangli));
        Activity downloads = Host.awaitNext();
        assertTrue(Host.until(() -> Host.find(downloads, "下载完成(1)") != null));
        Host.click(downloads, "第一章 生命体征");
        Activity filter = Host.awaitNext();
        assertTrue(filter instanceof ZhangJieActivity);
        // The lixian extra puts the filter screen in offline mode.
        assertTrue(filter.getIntent().getBooleanExtra("lixian", false));
        // The question types come from the stored counts, the questions from the stored rows.
        assertNotNull(Host.find(filter, "全部(2)"));
        assertNotNull(Host.find(filter, "判断题(1)"));
        // Another chapter downloaded meanwhile: practice with both types still draws only this chapter's questions.
        download(chapters, "第二章 基础护理技术");
        // The second chapter finishes while the filter opened for the first is still up.
        assertTrue(Host.until(() -> rows("120312").size() == 40));
        // Practice starts from that earlier filter. A count of 1/2 rather than 42 proves only
        // 120311's two rows were drawn.
        Host.click(filter.findViewById(R.id.tv_lianxi));
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain3);
        assertEquals("1/2", ((TextView) exam.findViewById(R.id.toolbar_num)).getText().toString());
        // Either question may come first, so both texts are accepted.
        assertTrue(Host.until(() -> Host.find(exam, "正常成人安静状态下的呼吸频率为") != null
                || Host.find(exam, "测量口温时应将体温计放于舌下热窝。") != null));
    }

    @Test
    public void downloadAPaperAndOpenItFromMyDownloads() throws Exception {
        annual();
        MainActivity main = login();
        // Waits until the membership has loaded and the paper entry is shown before tapping it.
        assertTrue(Host.until(() -> "年费".equals(BookFragment.TypeName) && main.findViewById(R.id.book_show02).isShown()));
        Host.click(main.findViewById(R.id.book_show02));
        Activity list = Host.awaitNext();
        assertTrue(list instanceof AllQuestionsActivity);
        assertTrue(Host.until(() -> Host.find(list, "护士执业资格模拟考题") != null));
        Host.click(list, "护士执业资格模拟考题");
        Activity card = Host.awaitNext();
        assertTrue(card instanceof GetExamCardActivity);
        StubServer.slow = "rulesId=8012";                                   // its first section answers last
        try {
            Host.click(card.findViewById(R.id.xiazai));
            // The toast comes only after every section has answered, the slow one included.
            assertTrue(Host.until(() -> "下载成功!".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // slow is static server state, reset even on failure so later tests get ordinary
            // replies.
            StubServer.slow = null;
        }
        assertEquals("已下载", ((TextView) card.findViewById(R.id.xiazai)).getText().toString());
        // Paper 7009 is stored in both the SJList and the OfflineBean tables.
        assertNotNull(db().findFirst(Selector.from(SJList.class).where("id", "=", "7009")));
        assertNotNull(db().findFirst(Selector.from(OfflineBean.class).where("id", "=", "7009")));
        assertTrue(Host.until(() -> rows("120311").size() == 2));      // its questions, for the offline search
        Host.click(card.findViewById(R.id.lianximoshi));              // practice from the same card, still online
        Activity online = Host.awaitNext();
        assertTrue(String.valueOf(online), online instanceof ExamMain2);
        assertEquals("1/2", ((TextView) online.findViewById(R.id.toolbar_num)).getText().toString());

        // The same paper is then opened again from the 我的 tab's download entry.
        Host.click(main.findViewById(R.id.tab_user));
        assertTrue(Host.until(() -> main.findViewById(R.id.ll_user_download) != null && main.findViewById(R.id.ll_user_download).isShown()));
        Host.click(main.findViewById(R.id.ll_user_download));
        Activity downloads = Host.awaitNext();
        assertTrue(downloads instanceof MyDownActivity);
        assertNotNull(Host.find(downloads, "下载完成(1)"));
        Host.click(downloads, "护士执业资格模拟考题");
        Activity stored = Host.awaitNext();
        assertTrue(stored instanceof GetExamCardActivity);
        assertEquals("已下载", ((TextView) stored.findViewById(R.id.xiazai)).getText().toString());
        Host.click(stored.findViewById(R.id.lianximoshi));
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain2);
        // Opened from My Downloads, the paper runs with the offline flag set.
        assertTrue(exam.getIntent().getBooleanExtra("lixian", false));
        assertEquals("1/2", ((TextView) exam.findViewById(R.id.toolbar_num)).getText().toString());
        int first = 0;                                                      // in card order
        // Looks for the fragment whose count argument is 0, the first page, and reads its examId.
        // 1024 still first shows the slow first section did not reorder the stored paper.
        for (Fragment f : ((ExamMain2) exam).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("count", -1) == 0) first = f.getArguments().getInt("examId");
        assertEquals(1024, first);
    }

    @Test
    public void aShortAnswerPractisedOfflineIsSaved() {
        // Switches to subject 1201 before login; annual's tid is changed below to match.
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putString("tikuid", "1201")
                .putString("bookid", "1201").putString("booktname", "临床执业医师").commit();
        annual();
        annual.tid = "1201";                                            // the membership of 临床执业医师 instead
        MainActivity main = login();
        // Waits for the membership and for chapter 120111 among the parents before opening the
        // downloads.
        assertTrue(Host.until(() -> "年费".equals(BookFragment.TypeName) && BookFragment.parents != null
                && BookFragment.parents.stream().anyMatch(c -> "120111".equals(c.getId()))));
        Host.click(main.findViewById(R.id.book_xiazai));
        Activity chapters = Host.awaitNext();
        download(chapters, "第一章 呼吸系统疾病");
        // That chapter holds nine questions.
        assertTrue(Host.until(() -> rows("120111").size() == 9));
        Host.click(chapters.findViewById(R.id.xiazai_guangli));
        Activity downloads = Host.awaitNext();
        assertTrue(Host.until(() -> Host.find(downloads, "下载完成(1)") != null));
        Host.click(downloads, "第一章 呼吸系统疾病");
        Activity filter = Host.awaitNext();
        Host.click(filter, "简答题(1)");                                   // the short-answer question only
        Host.click(filter.findViewById(R.id.tv_lianxi));
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain3);
        Store.Answer before;
        // The key joins the user id and the question id with a bar. The earlier answer is kept so
        // it can be put back.
        synchronized (Store.class) {
            before = Store.answers.remove("10001|1008");                // as if never answered
        }
        try {
            ((EditText) exam.findViewById(R.id.et)).setText("影像学");
            Host.click(exam.findViewById(R.id.btn_confirm));
            // The answer typed offline must reach the server's store under that key.
            assertTrue(Host.until(() -> {
                synchronized (Store.class) {
                    return Store.answers.containsKey("10001|1008") && "影像学".equals(Store.answers.get("10001|1008").answer);
                }
            }));
        } finally {
            // Puts the earlier answer back, or removes the new one when there was none, so later
            // tests see Store as before.
            synchronized (Store.class) {
                if (before == null) Store.answers.remove("10001|1008");
                else Store.answers.put("10001|1008", before);
            }
        }
    }

    /** The search page (home tab's search entry) switched to its offline mode, searching word. */
    private static void searchOffline(MainActivity main, String word) {
        Host.click(main.findViewById(R.id.book_seach));
        Activity search = Host.awaitNext();
        assertTrue(search instanceof SearchActivity);
        Host.click(search.findViewById(R.id.search_leixing));
        // The type picker opens a popup; its btn_lixian button switches the search to offline
        // mode.
        Host.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_lixian));
        ((EditText) search.findViewById(R.id.tv_keyword)).setText(word);
        Host.click(search.findViewById(R.id.btv_search));
    }

    @Test
    public void searchDownloadedQuestionsOffline() {
        annual();
        MainActivity main = login();
        download(chapters(main), "第二章 基础护理技术");
        assertTrue(Host.until(() -> rows("120312").size() == 40));
        searchOffline(main, "输液");
        Activity results = Host.awaitNext();
        assertTrue(results instanceof SearchDetails2Activity);
        // Three of chapter 120312's 40 stored questions contain 输液.
        assertEquals(3, ((AdapterView<?>) results.findViewById(R.id.lv_search_details)).getCount());
        Host.click(results, "输液中发生急性肺水肿时，应立即使患者取头低足高位。");
        Activity exam = Host.awaitNext();
        // A result opens in ExamMain4, showing that question.
        assertTrue(exam instanceof ExamMain4);
        assertTrue(Host.until(() -> Host.find(exam, "输液中发生急性肺水肿时，应立即使患者取头低足高位。") != null));
    }

    @Test
    public void offlineSearchWithNoMatch() {
        annual();
        MainActivity main = login();
        // Only chapter 120311 is stored, and neither of its two questions contains 输液.
        download(chapters(main), "第一章 生命体征");
        assertTrue(Host.until(() -> rows("120311").size() == 2));
        searchOffline(main, "输液");
        assertEquals("未找到查询结果!", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no new screen opens.
        assertNull(Host.awaitNextIfAny());
    }
}
