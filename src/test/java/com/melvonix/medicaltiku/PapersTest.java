/*
 * Runs the exam-paper flows under Robolectric against the stub server. It covers timed and
 * practice papers and their scores, a hand-in the server refuses, the login and membership gates,
 * the end of the secret-paper list, buying packs, wrong questions and favourites. setUp snapshots
 * the Store collections the tests write to, and tearDown trims them back and resets the seeded
 * user's membership, so tests sharing the static Store leave no trace for each other. Papers are
 * reached through tapPaper, openPaper and start, answered with page and pick, and finished with
 * handIn, which returns the report's score text.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvonix.medicaltiku.ui.activity.AllQuestionsActivity;
import com.melvonix.medicaltiku.ui.activity.AnswerReportActivity2;
import com.melvonix.medicaltiku.ui.activity.Datika2Activity;
import com.melvonix.medicaltiku.ui.activity.ExamMain2;
import com.melvonix.medicaltiku.ui.activity.GetExamCardActivity;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.OnlineRrecharge2Activity;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.ui.activity.WebViewActivity;
import com.melvonix.medicaltiku.ui.activity.WrongTopicRecordActivity;
import com.melvonix.medicaltiku.ui.activity.ExamMain;
import com.melvonix.medicaltiku.ui.activity.ExamMain5;
import com.melvonix.medicaltiku.ui.activity.MyCollectionActivity;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.util.ToolAll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Store;
import server.StubServer;

/** Exam papers, secret papers, wrong questions and favourites, from the 题库 and 我的 tabs. */
@RunWith(RobolectricTestRunner.class)
public class PapersTest {
    /** What the tests add to the shared server (wrong questions, favourites, handed-in papers) is taken back after each. */
    private final List<Store.Wrong> wrongs = new ArrayList<>();
    private final List<Store.Fav> favs = new ArrayList<>();
    /**
     * Only the keys of this copy are used: tearDown keeps just the answer keys that were present
     * before.
     */
    private final Map<String, Store.Answer> paperAnswers = new HashMap<>();
    /**
     * Copied whole because tearDown clears the scores and refills them from here.
     */
    private final Map<String, Integer> paperScores = new HashMap<>();

    @Before
    public void setUp() {
        Host.server();
        synchronized (Store.class) {
            // The snapshot is taken after the server is set up, so it holds the seeded entries.
            wrongs.addAll(Store.wrongs);
            favs.addAll(Store.favs);
            paperAnswers.putAll(Store.paperAnswers);
            paperScores.putAll(Store.paperScores);
        }
        // tikuid 1201 selects the subject whose papers these tests open.
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putBoolean("isFirstIn", false)
                .putString("tikuid", "1201").commit();
    }

    @After
    public void tearDown() {
        Host.idle();
        synchronized (Store.class) {
            Store.User u = Store.users.get("10001");
            // Undoes member(): GroupID goes back to 0 and EndDate to empty.
            u.GroupID = "0";
            u.EndDate = "";
            // Keeps only the entries present in the snapshot, dropping every wrong question and
            // favourite added during the test.
            Store.wrongs.retainAll(wrongs);
            Store.favs.retainAll(favs);
            Store.paperAnswers.keySet().retainAll(paperAnswers.keySet());
            // Cleared and refilled, so any score the test added or replaced goes back to its
            // snapshot value.
            Store.paperScores.clear();
            Store.paperScores.putAll(paperScores);
        }
    }

    /** Logs the seeded user in through LoginActivity; the app then opens the home screen of the chosen exam. */
    private static MainActivity login() {
        return Host.login();
    }

    private static void member() {
        synchronized (Store.class) {
            Store.User u = Store.users.get("10001");
            // Makes user 10001 a running member, with an EndDate far ahead; tearDown resets both
            // fields.
            u.GroupID = "17";
            u.EndDate = "2099-12-31 00:00:00";
        }
    }

    private static Activity openPapers(MainActivity main, int entry) {
        // Waits until the entry is shown, since the home tab may still be loading.
        assertTrue(Host.until(() -> main.findViewById(entry).isShown()));
        Host.click(main.findViewById(entry));
        return Host.awaitNext();
    }

    /** From the home tab's paper entry, through the list of papers, a tap on a paper: the screen it opens. */
    private static Activity tapPaper(MainActivity main, int entry, String title) {
        Activity list = openPapers(main, entry);
        assertTrue(list instanceof AllQuestionsActivity);
        assertTrue(Host.until(() -> Host.find(list, title) != null));
        Host.click(list, title);
        return Host.awaitNext();
    }

    private static GetExamCardActivity openPaper(MainActivity main, int entry, String title) {
        Activity card = tapPaper(main, entry, title);
        assertTrue(card instanceof GetExamCardActivity);
        return (GetExamCardActivity) card;
    }

    private static ExamMain2 start(GetExamCardActivity card, int mode) {
        // mode is the button id on the card: kaoshimoshi for the timed exam, lianximoshi for
        // practice.
        Host.click(card.findViewById(mode));
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain2);
        return (ExamMain2) exam;
    }

    /** Hands the paper in from its answer card (confirming when questions are left) and returns the report's score text. */
    private static String handIn(ExamMain2 exam, boolean unanswered) {
        Host.click(exam.findViewById(R.id.ll_answer_card));
        Activity datika = Host.awaitNext();
        assertTrue(datika instanceof Datika2Activity);
        // tv_tip hands the paper in; with questions left, a dialog asks first.
        Host.click(datika.findViewById(R.id.tv_tip));
        if (unanswered) Host.click(Host.inDialog("确定"));
        Activity report = Host.awaitNext();
        assertTrue(report instanceof AnswerReportActivity2);
        TextView score = (TextView) report.findViewById(R.id.score);
        // The score is filled in only after the server replies, so the wait is on its 得分 prefix.
        assertTrue(Host.until(() -> score.getText().toString().startsWith("得分")));
        return score.getText().toString();
    }


    @Test
    public void doAnExamPaperTimed() {
        member();
        StubServer.slow = "rulesId=8001";                                   // the first section answers last
        ExamMain2 exam;
        try {
            exam = start(openPaper(login(), R.id.book_show01, "2023年临床执业医师资格考试真题"), R.id.kaoshimoshi);
        } finally {
            StubServer.slow = null;
        }
        // The paper has seven questions.
        assertEquals("1/7", ((TextView) exam.findViewById(R.id.toolbar_num)).getText().toString());
        assertEquals(1001, page(exam, 0).getArguments().getInt("examId"));     // still first, as on the card
        // The timer reads between 2:29:50 and 2:29:59 right after the paper opens.
        assertTrue(((TextView) exam.findViewById(R.id.toolbar_title)).getText().toString().matches("2:29:5\\d"));
        // 暂停 and 开始 again within a second: the clock still loses one second a second.
        Host.click(exam.findViewById(R.id.ll_stop));
        Host.click(exam.findViewById(R.id.ll_stop));
        int left = clock(exam);
        for (int i = 0; i < 100; i++) Host.step();     // 10 s
        int fell = left - clock(exam);
        // 11 is allowed for a step boundary: for example 8999 seconds before and 8988 after gives
        // 11.
        assertTrue("the clock fell " + fell + " s in 10 s", fell >= 10 && fell <= 11);
        // In the timed mode each answer moves on to the next question.
        for (int p = 0; p < 7; p++) {
            Fragment f = page(exam, p);
            // The answer argument separates letters with commas, so "A,C" becomes "AC" for pick.
            pick(f, f.getArguments().getString("answer").replace(",", ""));
        }
        // All seven answered right scores 9.
        assertEquals("得分:9分", handIn(exam, false));
    }

    @Test
    public void paperScoreCountsRightAnswersOnly() {
        member();
        ExamMain2 exam = start(openPaper(login(), R.id.book_show02, "临床执业医师模拟考题(一)"), R.id.lianximoshi);
        // Three single-choice questions of 2 points: one answered right, one wrong, one left.
        pick(page(exam, 0), "A");
        // Practice mode needs this button to reach page 1 before answering it.
        Host.click(exam.findViewById(R.id.right));
        // B is wrong here and page 2 is left, so handIn must confirm the dialog.
        pick(page(exam, 1), "B");
        assertEquals("得分:2分", handIn(exam, true));
    }

    @Test
    public void aPaperTheServerRefusedOpensNoReport() {
        member();
        ExamMain2 exam = start(openPaper(login(), R.id.book_show02, "临床执业医师模拟考题(一)"), R.id.lianximoshi);
        pick(page(exam, 0), "A");
        // The token is changed on the shared user directly and restored in finally.
        Store.User u = Store.users.get("10001");
        String token = u.UserToken;
        u.UserToken = "expired";                                            // the login has lapsed meanwhile
        try {
            Host.click(exam.findViewById(R.id.ll_answer_card));
            Activity datika = Host.awaitNext();
            Host.click(datika.findViewById(R.id.tv_tip));
            Host.click(Host.inDialog("确定"));
            // The refusal surfaces only as a toast; no report screen opens.
            assertTrue(Host.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(Host.awaitNextIfAny());
        } finally {
            u.UserToken = token;
        }
    }

    @Test
    public void papersNeedALoginThenAMembership() {
        // A guest's tap leads to login; a logged-in user without a membership reaches
        // VIPUpActivity with a toast.
        assertTrue(tapPaper(Host.start(MainActivity.class), R.id.book_show01, "2023年临床执业医师资格考试真题") instanceof LoginActivity);
        assertTrue(tapPaper(login(), R.id.book_show01, "2023年临床执业医师资格考试真题") instanceof VIPUpActivity);
        assertEquals("您还没有购买科目!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEndOfTheSecretPaperListOpensNothing() {
        Activity list = openPapers(login(), R.id.book_show03);
        ListView lv = list.findViewById(R.id.lv_all_questions);
        assertTrue(Host.until(() -> Host.find(list, "临床提分密卷(一)") != null));
        // Scrolling to the last row and reporting an idle scroll state by hand runs the list's
        // load-more check.
        lv.setSelection(lv.getCount() - 1);
        Host.idle();
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(Host.until(() -> lv.getFooterViewsCount() == 1));       // no next page: the end footer
        // Tapping the end footer opens nothing, even after a second of steps.
        Host.tap(lv.getChildAt(lv.getChildCount() - 1));
        for (int i = 0; i < 10; i++) Host.step();
        assertNull(Host.awaitNextIfAny());
    }

    @Test
    public void buySecretPapers() {
        Activity pay = tapPaper(login(), R.id.book_show03, "临床提分密卷(一)");
        assertTrue(pay instanceof OnlineRrecharge2Activity);
        TextView total = (TextView) pay.findViewById(R.id.tv_all_money);
        // A single pack costs 29元.
        assertTrue(Host.until(() -> "29元".equals(total.getText().toString())));
        // The other pack of the exam is offered beside it; both together cost less.
        ViewGroup others = (ViewGroup) pay.findViewById(R.id.ll_ti);
        // Exactly one other pack is offered.
        assertEquals(1, others.getChildCount());
        Host.click(others.getChildAt(0));
        // Both packs together at 9.0折 cost 61.20元, so their prices add up to 68元 (68 × 0.9 =
        // 61.20).
        assertTrue(Host.until(() -> "61.20元".equals(total.getText().toString())));
        assertEquals("9.0折", ((TextView) pay.findViewById(R.id.tv_all_zhekou)).getText().toString());

        Host.click(pay.findViewById(R.id.ll_chongzhi));
        // Paying from the balance fails for the seeded user.
        Host.click(Host.inDialog("余额支付"));
        assertTrue(Host.until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast())));
        Host.click(pay.findViewById(R.id.ll_chongzhi));
        // The other payment option opens a web page whose url ends in refused.html.
        Host.click(Host.inDialog("支付宝支付"));
        Activity web = Host.awaitNext();
        assertTrue(web instanceof WebViewActivity);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/files/pay/refused.html"));
        synchronized (Store.class) {
            // Neither attempt recorded a pack purchase for the user.
            for (Store.Purchase p : Store.purchases) assertFalse("pack".equals(p.kind) && "10001".equals(p.user));
        }
    }

    @Test
    public void secretPaperNeedsAPaidPurchaseNotExpired() {
        Store.Purchase bought = new Store.Purchase();
        bought.id = "90001";
        bought.user = "10001";
        bought.kind = "pack";
        bought.tid = "4201";
        bought.IsPayment = "True";
        bought.BeginDate = "2020-01-01 00:00:00";
        // An end date in the past, so the purchase has expired.
        bought.EndDate = "2021-01-01 00:00:00";
        synchronized (Store.class) {
            Store.purchases.add(bought);
        }
        try {
            MainActivity main = login();
            // Bought but expired: the purchase page.
            assertTrue(tapPaper(main, R.id.book_show03, "临床提分密卷(一)") instanceof OnlineRrecharge2Activity);
            // Bought and running: the paper itself.
            synchronized (Store.class) {
                // The same object sits in Store, so changing its end date under the lock is enough
                // for the next tap.
                bought.EndDate = "2099-01-01 00:00:00";
            }
            assertTrue(tapPaper(main, R.id.book_show03, "临床提分密卷(一)") instanceof GetExamCardActivity);
        } finally {
            synchronized (Store.class) {
                Store.purchases.remove(bought);
            }
        }
    }

    @Test
    public void expiredPackCannotBeBought() {
        Store.Pack pack = null;
        synchronized (Store.class) {
            // Finds pack 4201 among the seeded packs; the test relies on it existing.
            for (Store.Pack p : Store.packs) if (p.id.equals("4201")) pack = p;
            pack.EndDate = "2020-01-01 00:00:00";
        }
        try {
            Activity pay = tapPaper(login(), R.id.book_show03, "临床提分密卷(一)");
            // The pay screen shows the pack's end date.
            assertTrue(Host.until(() -> "2020-01-01 00:00:00".equals(((TextView) pay.findViewById(R.id.tv_vip_expire)).getText().toString())));
            Host.click(pay.findViewById(R.id.ll_chongzhi));
            assertEquals("包含已过期密卷,无法购买!", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (Store.class) {
                // Resets the end date to a fixed far date, not to a saved earlier value.
                pack.EndDate = "2099-12-31 00:00:00";
            }
        }
    }

    @Test
    public void reviewWrongQuestions() {
        member();
        MainActivity main = login();
        // A paper answered wrong: its questions become wrong questions.
        ExamMain2 exam = start(openPaper(main, R.id.book_show02, "临床执业医师模拟考题(二)"), R.id.lianximoshi);
        // Both answers are wrong, so the paper scores 0 and both questions become wrong questions.
        pick(page(exam, 0), "B");
        Host.click(exam.findViewById(R.id.right));
        pick(page(exam, 1), "C");
        assertEquals("得分:0分", handIn(exam, false));

        Host.click(main.findViewById(R.id.book_show06));
        Activity wrongs = Host.awaitNext();
        assertTrue(wrongs instanceof WrongTopicRecordActivity);
        assertTrue(Host.until(() -> Host.find(wrongs, "急性阑尾炎最典型的症状是") != null));
        assertNotNull(Host.find(wrongs, "慢性阻塞性肺疾病最主要的危险因素是"));
        Host.click(wrongs, "急性阑尾炎最典型的症状是");
        Activity review = Host.awaitNext();
        assertTrue(review instanceof ExamMain);
        // The iserror extra opens the question in review of a wrong answer.
        assertTrue(review.getIntent().getBooleanExtra("iserror", false));
        assertTrue(Host.until(() -> Host.find(review, "急性阑尾炎最典型的症状是") != null));
    }

    @Test
    public void deleteAWrongQuestion() {
        // A wrong answer to question 1024, added straight to Store and dropped again by tearDown's
        // retainAll if the delete fails.
        Store.Wrong w = new Store.Wrong();
        w.id = "90002";
        w.user = "10001";
        w.qid = "1024";
        w.answer = "B";
        w.time = "2024-05-01 08:00:00";
        w.times = 1;
        synchronized (Store.class) {
            Store.wrongs.add(w);
        }
        MainActivity main = login();
        assertTrue(Host.until(() -> main.findViewById(R.id.book_show06).isShown()));
        Host.click(main.findViewById(R.id.book_show06));
        Activity wrongs = Host.awaitNext();
        String title = "正常成人安静状态下的呼吸频率为";
        assertTrue(Host.until(() -> Host.find(wrongs, title) != null));
        ListView lv = (ListView) wrongs.findViewById(R.id.lv_topic);
        View row = Host.find(wrongs, title);
        while (row.getParent() != lv) row = (View) row.getParent();
        // The row must be the ListView's direct child for getPositionForView to find its position.
        int position = lv.getPositionForView(row);
        lv.getOnItemLongClickListener().onItemLongClick(lv, row, position, position);    // a long press on the row
        Host.idle();
        Host.click(Host.inDialog("确定"));
        // The row leaves the screen and the entry leaves Store.
        assertTrue(Host.until(() -> Host.find(wrongs, title) == null));
        assertTrue(Host.until(() -> {
            synchronized (Store.class) {
                return !Store.wrongs.contains(w);
            }
        }));
    }

    @Test
    public void favouriteAQuestionAndItsPaper() {
        member();
        MainActivity main = login();
        ExamMain2 exam = start(openPaper(main, R.id.book_show01, "2022年临床执业医师资格考试真题"), R.id.lianximoshi);
        String title;
        synchronized (Store.class) {
            // The question text is read from Store by the first page's examId, so the test does
            // not depend on which question comes first.
            title = Store.qs.get("" + page(exam, 0).getArguments().getInt("examId")).q;
        }
        Host.click(exam.findViewById(R.id.ll_collection));
        // Favouriting the question also records paper 7002 for the user.
        assertTrue(Host.until(() -> {
            synchronized (Store.class) {
                return Store.favs.stream().anyMatch(f -> f.user.equals("10001") && f.sjid.equals("7002"));
            }
        }));

        Host.click(main.findViewById(R.id.tab_user));
        assertTrue(Host.until(() -> main.findViewById(R.id.newll_03) != null && main.findViewById(R.id.newll_03).isShown()));
        Host.click(main.findViewById(R.id.newll_03));
        Activity favourites = Host.awaitNext();
        assertTrue(favourites instanceof MyCollectionActivity);
        assertTrue(Host.until(() -> Host.find(favourites, title) != null));
        Host.click(favourites, title);
        Activity question = Host.awaitNext();
        assertTrue(question instanceof ExamMain5);
        // The tmtype extra of a favourite opened from this list is "0".
        assertEquals("0", question.getIntent().getStringExtra("tmtype"));
        assertTrue(Host.until(() -> Host.find(question, title) != null));

        assertTrue(Host.until(() -> Host.find(favourites, "2022年临床执业医师资格考试真题") != null));
        Host.click(favourites, "2022年临床执业医师资格考试真题");
        Activity paper = Host.awaitNext();
        assertTrue(paper instanceof ExamMain2);
        // The favourite paper opens with its five questions.
        assertEquals("1/5", ((TextView) paper.findViewById(R.id.toolbar_num)).getText().toString());
    }

    /** The seconds left on a timed exam's clock, as shown (h:m:s). */
    private static int clock(ExamMain2 exam) {
        String shown = ((TextView) exam.findViewById(R.id.toolbar_title)).getText().toString();
        // H:m:s accepts one- or two-digit fields; toSecondOfDay turns 2:29:59 into 8999 seconds.
        return java.time.LocalTime.parse(shown, java.time.format.DateTimeFormatter.ofPattern("H:m:s")).toSecondOfDay();
    }

    /** The question page at index p of a paper. */
    private static Fragment page(ExamMain2 exam, int p) {
        for (Fragment f : exam.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("count", -1) == p) return f;
        throw new AssertionError("no page " + p);
    }

    /** Taps the options whose letters are given (a single-choice tap answers; a multiple choice is then confirmed). */
    private static void pick(Fragment f, String letters) {
        ListView lv = (ListView) f.getView().findViewById(R.id.lv_write);
        for (char c : letters.toCharArray()) {
            // The letter gives the option's child index: 'A' is 0 and 'C' is 2. getChildAt counts
            // the rows on screen, so the options must be visible.
            int i = c - 'A';
            Host.click(lv.getChildAt(i));
        }
        View confirm = f.getView().findViewById(R.id.btn_confirm);
        // Confirm is clicked only when it is visible.
        if (confirm.getVisibility() == View.VISIBLE) Host.click(confirm);
    }
}
