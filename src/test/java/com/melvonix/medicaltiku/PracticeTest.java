/*
 * Tests the home tab and the practice flow for user 10001, reading and changing the server's Store
 * directly under a lock on Store.class. Before each test, that user's answers and favourites are
 * removed, and the values the picker stores for 临床执业医师 are written, so MainActivity opens on that
 * exam. After each test, Host.idle runs and the static MyApp night and text-size fields are reset.
 * Helpers chain the screens from login or guestHome through chapter and exam to page, while
 * dialogText, record and nextStarted read the results. Later tests build ExamMain from the
 * server's question JSON to check each answer widget, and they also cover the trial and login
 * gates.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.ui.activity.AnswerReportActivity;
import com.melvonix.medicaltiku.ui.activity.DatikaActivity;
import com.melvonix.medicaltiku.ui.activity.ErrorfeedbackActivity;
import com.melvonix.medicaltiku.ui.activity.EverydayActivity;
import com.melvonix.medicaltiku.ui.activity.ExamMain;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.TikuActivity;
import com.melvonix.medicaltiku.ui.activity.ZhangJieActivity;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The 题库 tab: subjects, chapter practice with its answer card and report, daily practice, favourites, error reports, settings. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void examChosen() {
        Host.server();
        // Every Store access in these tests holds the Store.class monitor. The lists and maps are
        // changed while the app's requests may also be reaching the server.
        synchronized (Store.class) {
            // Answers or favourites left by another test would throw off counts checked later,
            // such as the report figures and the "已删除1条练习记录" toast.
            Store.answers.values().removeIf(a -> a.user.equals("10001"));
            Store.favs.removeIf(f -> f.user.equals("10001"));
        }
        // What the exam picker stores for 临床执业医师 (PickerTest covers picking it).
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putBoolean("isFirstIn", false)
                .putString("tikuid", "1201").putString("bookid", "1201").putString("booktname", "临床执业医师").commit();
    }

    @After
    public void idle() {
        Host.idle();
        // MyApp keeps these settings in static fields, which outlive the activity.
        // nightModeAndTextSize changes them, so they are put back to night off and size 18 for the
        // next test.
        MyApp.isNight = false;
        MyApp.textsize = 18;
    }

    // ---- helpers ----

    /** Logs 13800000001 in through LoginActivity, which opens the home screen. */
    private static Activity login() {
        // The first chapter's title appearing is the sign that the home tab has loaded the
        // subject's chapter list.
        return shows(Host.login(), "第一章 呼吸系统疾病");
    }

    private static Activity guestHome() {
        return shows(Host.start(MainActivity.class), "第一章 呼吸系统疾病");
    }

    /**
     * The failure message names both the text and the activity class, so a timeout shows which
     * screen never displayed it.
     */
    private static Activity shows(Activity a, String text) {
        assertTrue(text + " in " + a.getClass().getSimpleName(), Host.until(() -> Host.find(a, text) != null));
        return a;
    }

    /** From the home tab: the first chapter's "练习" → ZhangJieActivity, with its type boxes loaded. */
    private static Activity chapter(Activity home) {
        Host.click(home, "练习");
        Activity zj = Host.awaitNext();
        assertTrue(zj instanceof ZhangJieActivity);
        // "全部(9)" appears only once the question-type boxes have been filled with their counts.
        return shows(zj, "全部(9)");
    }

    /** From ZhangJieActivity: a mode button → ExamMain with its first question. */
    private static Activity exam(Activity zj, String mode, String count) {
        Host.click(zj, mode);
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain);
        return shows(exam, count);
    }

    private static View page(Activity exam, int i) {
        ViewPager pager = exam.findViewById(R.id.horzontalviewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static void press(String label) {
        Host.click(Host.inDialog(label));
    }

    /**
     * When no dialog is showing this returns "". Then contains checks fail, and assertEquals("",
     * ...) can prove that no dialog opened.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        StringBuilder b = new StringBuilder();
        texts(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    /**
     * Walks the view tree depth-first and appends each TextView's text followed by '|'. Buttons
     * are TextViews, so their labels are included: a title "A" above a button "B" gives "A|B|".
     */
    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    /** flag:answer of the user's saved answer to a question, or null. */
    private static String record(String qid) {
        synchronized (Store.class) {
            // Answers are keyed by user, '|' and question id, as in "10001|1001". The result joins
            // flag and answer: "1:A" is a right answer, "0:B" a wrong one.
            Store.Answer a = Store.answers.get("10001|" + qid);
            return a == null ? null : a.flag + ":" + a.answer;
        }
    }

    private static void assertRecorded(String qid, String flagAnswer) {
        // The result of until is ignored on purpose. The assertEquals that follows fails with the
        // question id and the value actually stored, rather than a bare false.
        Host.until(() -> flagAnswer.equals(record(qid)));
        assertEquals(qid, flagAnswer, record(qid));
    }

    // ---- the jobs ----

    @Test
    public void switchTheSubject() {
        synchronized (Store.class) {                                        // one question of 外科学 done earlier
            Store.Answer a = new Store.Answer();
            a.user = "10001";
            a.qid = "1014";
            a.flag = "1";
            Store.answers.put("10001|1014", a);
        }
        Activity home = login();
        SharedPreferences prefs = ToolAll.readSharedPreferences(home);
        // Logging in moves the home tab onto the exam's first subject, so bookid changes from the
        // 1201 written in setup to 12011.
        assertEquals("12011", prefs.getString("bookid", null));

        // Tapping the toolbar opens the subject menu as a popup, and the test reads it back
        // through the latest popup window.
        Host.click(home.findViewById(R.id.toolbar));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        Host.click(Host.find(menu.getContentView(), "外科学"));
        shows(home, "第一章 普通外科");
        assertEquals("12012", prefs.getString("bookid", null));
        assertEquals("外科学", prefs.getString("booktname", null));
        assertEquals("4", ((TextView) home.findViewById(R.id.tv_all)).getText().toString());
        // The learned count of 1 comes from the single answer seeded above for question 1014,
        // which belongs to 外科学.
        assertTrue(Host.until(() -> "1".contentEquals(((TextView) home.findViewById(R.id.tv_to_learn)).getText())));

        // The 更多 popup switches subjects the same way and sets bookid back to 12011.
        Host.click(home, "更多");
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Host.click(Host.find(more.getContentView(), "内科学"));
        shows(home, "第二章 循环系统疾病");
        assertEquals("12011", prefs.getString("bookid", null));

        Host.click(home.findViewById(R.id.toolbar));
        Host.click(Host.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "切换考试"));
        Activity picker = Host.awaitNext();
        assertTrue(picker instanceof TikuActivity);
        // 切换考试 opens the picker with an id extra, not at the root of the tree.
        assertEquals("1115", picker.getIntent().getStringExtra("id"));
    }

    @Test
    public void practiseAChapter() {
        Activity exam = exam(chapter(login()), "练习模式", "1/5");
        View q1 = page(exam, 0);
        Host.tap(Host.find(q1, "A. 吸烟"));
        assertNotNull(Host.find(q1, "回答正确"));
        assertRecorded("1001", "1:A");

        // The right arrow moves the pager to the next question, which the toolbar counter shows as
        // "2/5".
        Host.click(exam.findViewById(R.id.right));
        shows(exam, "2/5");
        // 答案 shows the reference answer and the analysis on the current page without recording an
        // answer.
        Host.click(exam, "答案");
        View q2 = page(exam, 1);
        assertEquals("ABC", ((TextView) q2.findViewById(R.id.tv_cankao_answer)).getText().toString());
        assertNotNull(Host.find(q2, "慢性咳嗽、咳痰和进行性加重的气短是其典型症状。"));

        Host.click(exam, "答题卡");
        Activity card = Host.awaitNext();
        assertTrue(card instanceof DatikaActivity);
        assertNotNull(Host.find(card, "5"));
        Host.click(card, "交卷");
        // Submitting with questions left unanswered asks for confirmation first. Only 确定 opens the
        // report.
        assertTrue(dialogText().contains("还有题目未完成"));
        press("确定");
        Activity report = Host.awaitNext();
        assertTrue(report instanceof AnswerReportActivity);
        // One of five questions was answered, and correctly, so the report shows 1/5 with 1 right
        // and 4 not done.
        assertEquals("1/5", ((TextView) report.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_correctly)).getText().toString());
        assertEquals("4", ((TextView) report.findViewById(R.id.tv_not)).getText().toString());
        // Every answer given was right: the circle counts up to 100% and stays there.
        StringBuilder drawn = new StringBuilder();
        // This Canvas keeps only the last drawn text that ends in "%". That lets the test read the
        // circle's percentage without looking at pixels.
        Canvas screen = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.endsWith("%")) drawn.replace(0, drawn.length(), text);
            }
        };
        View circle = report.findViewById(R.id.circleView);
        // The circle counts up over several frames, so it is drawn again on each poll until it
        // reaches "100%".
        assertTrue(Host.until(() -> { circle.draw(screen); return "100%".contentEquals(drawn); }));
        for (int i = 0; i < 20; i++) Host.step();                         // the count has had time to go on
        circle.draw(screen);
        assertEquals("100%", drawn.toString());

        // 查看解析: back through the card to the questions, all answers shown.
        Host.click(report, "查看解析");
        // Results are handed back by hand: the report's result goes to the answer card, then the
        // card's result goes to ExamMain. Each screen was driven separately, so nothing passes
        // them along.
        shadowOf(card).receiveResult(new Intent(card, AnswerReportActivity.class), shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        shadowOf(exam).receiveResult(new Intent(exam, DatikaActivity.class), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        Host.click(exam.findViewById(R.id.right));
        Host.click(exam.findViewById(R.id.right));
        shows(exam, "3/5");
        // After 查看解析, later pages show their answer and analysis section without being answered.
        assertEquals(View.VISIBLE, page(exam, 2).findViewById(R.id.ll_write).getVisibility());
    }

    @Test
    public void clearAChaptersRecord() {
        Activity zj = chapter(login());
        // The record is added after the chapter screen has opened, so the clear action finds it on
        // the server.
        synchronized (Store.class) {
            Store.Answer a = new Store.Answer();
            a.user = "10001";
            a.qid = "1006";
            a.flag = "0";
            Store.answers.put("10001|1006", a);
        }
        Host.click(zj, "清除本章练习记录");
        press("确定");
        // Setup removed this user's earlier answers, so the count of exactly 1 is the seeded
        // record.
        assertTrue(Host.until(() -> "已删除1条练习记录".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(record("1006"));
    }

    @Test
    public void dailyPractice() {
        Activity home = guestHome();
        Host.click(Host.find(home.findViewById(R.id.viewpager), "每日一练"));
        Activity daily = Host.awaitNext();
        assertTrue(daily instanceof EverydayActivity);
        // The daily entry's title ends with today's month and day, for example "03-07".
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        shows(daily, "内科学每日一练 " + today);
        Host.click(daily, "内科学每日一练 " + today);
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain);
        shows(exam, "1/3");
        Host.tap(Host.find(page(exam, 0), "A. 吸烟"));
        assertNotNull(Host.find(page(exam, 0), "回答正确"));
        // Daily practice hides the answer card and the favourite button.
        assertEquals(View.GONE, exam.findViewById(R.id.ll_answer_card).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.ll_collection).getVisibility());
    }

    @Test
    public void favouriteAQuestion() {
        Activity exam = exam(chapter(login()), "练习模式", "1/5");
        Host.click(exam, "收藏");
        assertTrue(Host.until(() -> {
            synchronized (Store.class) {
                // The favourite must be stored for this user and question with type "kstk".
                return Store.favs.stream().anyMatch(f -> f.user.equals("10001") && f.qid.equals("1001") && f.type.equals("kstk"));
            }
        }));
        ImageView star = exam.findViewById(R.id.ll_collection_shoucang);
        // A filled star (shoucang01) marks a favourite, and shoucang02 marks a question that is
        // not one.
        assertTrue(Host.until(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.shoucang01));

        // ★ on the favourite removes it; ★ once more adds it again.
        Host.click(exam, "收藏");
        assertTrue(Host.until(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.shoucang02));
        synchronized (Store.class) {
            assertTrue(Store.favs.stream().noneMatch(f -> f.user.equals("10001") && f.qid.equals("1001")));
        }
        Host.click(exam, "收藏");
        assertTrue(Host.until(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.shoucang01));
        synchronized (Store.class) {
            // Adding the question a second time leaves exactly one favourite, not a duplicate.
            assertEquals(1, Store.favs.stream().filter(f -> f.user.equals("10001") && f.qid.equals("1001")).count());
        }
    }

    @Test
    public void reportAnErrorInAQuestion() {
        Activity exam = exam(chapter(login()), "练习模式", "1/5");
        Host.click(exam, "纠错");
        Activity fb = Host.awaitNext();
        assertTrue(fb instanceof ErrorfeedbackActivity);
        Host.click(fb, "答案错误");
        ((EditText) fb.findViewById(R.id.error_ed)).setText("参考答案应为A");
        Host.click(fb, "提交");
        assertTrue(Host.until(fb::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        synchronized (Store.class) {
            // The last report in the list is the one this test just sent.
            Map<String, Object> r = Store.errorReports.get(Store.errorReports.size() - 1);
            assertEquals("1001", r.get("examId"));
            // The 答案错误 choice is sent as errorType "12", together with the current question's id
            // and chapter and the text typed in.
            assertEquals("12", r.get("errorType"));
            assertEquals("1201111", r.get("ChapterID"));
            assertEquals("参考答案应为A", r.get("Content"));
        }
    }

    @Test
    public void nightModeAndTextSize() {
        Activity exam = exam(chapter(login()), "练习模式", "1/5");
        TextView title = page(exam, 0).findViewById(R.id.tv_exam_title);
        float size = title.getTextSize();
        Host.click(exam, "设置");
        PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A+ raises the size one step, from the 18 set in idle to 19, and the title on the open
        // page grows at once.
        Host.click(Host.find(settings.getContentView(), "A+"));
        assertEquals(19, MyApp.textsize);
        assertTrue(title.getTextSize() > size);

        Host.click(Host.find(settings.getContentView(), "夜间模式"));
        assertTrue(MyApp.isNight);
        assertTrue(new Storageutil(exam).readNight());
        // Night mode is saved through Storageutil and recolours the visible question's title
        // straight away.
        assertEquals(exam.getResources().getColor(R.color.night_text), title.getCurrentTextColor());

        MyApp.isNight = false;                                              // the app started again keeps night mode
        // The application's onCreate reads the saved flag again, and that is what puts
        // MyApp.isNight back to true.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(MyApp.isNight);
    }

    // ---- the rules they rest on ----

    /** ExamMain as ZhangJieActivity opens it, for the given questions (content fetched from the server as the app does). */
    private static Activity examOf(String ids) {
        // Fetches the question JSON from the getExamCon action at the base URL in the api.url
        // system property. The "\A" delimiter reads the whole response as one token, and an
        // IOException is rethrown unchecked so the test fails.
        String json;
        try (Scanner in = new Scanner(new URL(System.getProperty("api.url")
                + "doapi.ashx?action=getExamCon&examIdList=" + ids).openStream(), "UTF-8")) {
            json = in.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The extras mirror what the chapter screen passes: a chapter id, the id list and the JSON
        // already fetched.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamMain.class).putExtra("tid", "120111")
                .putExtra("examIdList", ids).putExtra("getShowJson", json);
        return Host.start(ExamMain.class, intent);
    }

    @Test
    public void questionsThatNoLongerExist() {
        login();
        Activity exam = examOf("9999");                                     // the server answers S=0 试题不存在
        assertEquals("刷题", ((TextView) exam.findViewById(R.id.toolbar_title)).getText().toString());
        // No adapter is set on the pager, so there are no question pages at all.
        assertNull(((ViewPager) exam.findViewById(R.id.horzontalviewpager)).getAdapter());
    }

    /**
     * Waits until the pager's current item reaches i before returning that page. Otherwise the
     * click could still be moving the pager.
     */
    private static View next(Activity exam, int i) {
        Host.click(exam.findViewById(R.id.right));
        assertTrue(Host.until(() -> ((ViewPager) exam.findViewById(R.id.horzontalviewpager)).getCurrentItem() == i));
        return page(exam, i);
    }

    private static void tapRows(View page, String... rows) {
        for (String row : rows) Host.tap(Host.find(page, row));
    }

    private static void pick(View peiwuRow, int option) {
        // The option buttons are the children of the first child of the row's brg_peiwu_rb group.
        ViewGroup group = (ViewGroup) ((ViewGroup) peiwuRow.findViewById(R.id.brg_peiwu_rb)).getChildAt(0);
        Host.tap(group.getChildAt(option));
    }

    @Test
    public void eachAnswerWidgetRecordsRightAndWrong() {
        login();
        // Most ids appear twice, once for a right answer and once for a wrong one. 1008 and 1005
        // appear once and 1011 three times, which gives fifteen pages numbered 0 to 14.
        Activity exam = examOf("1001,1001,1002,1002,1003,1003,1012,1012,1007,1007,1008,1011,1011,1011,1005");
        View p = page(exam, 0);                                             // 单选 (DanXuanAdapter), answer A
        tapRows(p, "A. 吸烟");
        assertRecorded("1001", "1:A");
        tapRows(next(exam, 1), "B. 空气污染");
        assertRecorded("1001", "0:B");

        p = next(exam, 2);                                                  // 多选 (DuoXuanAdapter), answer A,B,C
        tapRows(p, "A. 慢性咳嗽", "B. 咳痰", "C. 气短或呼吸困难");
        Host.click(p.findViewById(R.id.btn_confirm));
        assertRecorded("1002", "1:A,B,C");
        p = next(exam, 3);
        tapRows(p, "A. 慢性咳嗽");
        Host.click(p.findViewById(R.id.btn_confirm));
        assertRecorded("1002", "0:A");

        tapRows(next(exam, 4), "对");                                        // 判断 (PanDuanAdapter), answer 对
        assertRecorded("1003", "1:1");
        tapRows(next(exam, 5), "错");
        assertRecorded("1003", "0:0");

        p = next(exam, 6);                                                  // 报关编码 (BaoGuanAdapter): digits of 78 add up to 15
        // The first group's second button and the second group's sixth button are recorded as the
        // right answer "15". Later, the eighth and ninth buttons give the wrong answer "78".
        Host.tap(((ViewGroup) p.findViewById(R.id.rg0)).getChildAt(1));
        Host.tap(((ViewGroup) p.findViewById(R.id.rg1)).getChildAt(5));
        Host.click(p.findViewById(R.id.btn_confirm));
        assertRecorded("1012", "1:15");
        p = next(exam, 7);
        Host.tap(((ViewGroup) p.findViewById(R.id.rg0)).getChildAt(7));
        Host.tap(((ViewGroup) p.findViewById(R.id.rg1)).getChildAt(8));
        Host.click(p.findViewById(R.id.btn_confirm));
        assertRecorded("1012", "0:78");

        p = next(exam, 8);                                                  // 填空 (TianKongAdapter), answer 铁锈
        ((EditText) p.findViewById(R.id.et)).setText("铁锈");
        Host.click(p.findViewById(R.id.btn_confirm));
        assertRecorded("1007", "1:铁锈");
        p = next(exam, 9);
        ((EditText) p.findViewById(R.id.et)).setText("黄色");
        Host.click(p.findViewById(R.id.btn_confirm));
        assertRecorded("1007", "0:黄色");
        p = next(exam, 10);                                                 // 简答: kept, never graded right
        ((EditText) p.findViewById(R.id.et)).setText("影像学");
        Host.click(p.findViewById(R.id.btn_confirm));
        assertRecorded("1008", "0:影像学");
        assertEquals("症状与体征，胸部影像学新出现的浸润影及病原学检查。",    // its key keeps its comma
                ((TextView) p.findViewById(R.id.tv_cankao_answer)).getText().toString());

        p = next(exam, 11);                                                 // 配伍 (PeiWuAdapter), answer A|B|C
        ListView rows = p.findViewById(R.id.lv_write);
        // Row i gets option i, giving the key A|B|C. The wrong attempt below picks option 1 in
        // every row, giving B|B|B.
        for (int i = 0; i < 3; i++) pick(rows.getChildAt(i), i);
        Host.click(p.findViewById(R.id.btn_confirm));
        assertRecorded("1011", "1:A|B|C");
        p = next(exam, 12);
        rows = p.findViewById(R.id.lv_write);
        for (int i = 0; i < 3; i++) pick(rows.getChildAt(i), 1);
        Host.click(p.findViewById(R.id.btn_confirm));
        assertRecorded("1011", "0:B|B|B");
        p = next(exam, 13);                                                 // 答案 on a matching question shows the key only
        rows = p.findViewById(R.id.lv_write);
        for (int i = 0; i < 3; i++) pick(rows.getChildAt(i), i);
        Host.click(exam, "答案");
        Host.idle();
        // The picks made before pressing 答案 are not recorded, so the record still holds the
        // earlier wrong answer.
        assertEquals("0:B|B|B", record("1011"));

        p = next(exam, 14);                                                 // 案例 (AnLiAdapter): each sub-question on its own
        tapRows(p, "A. 慢阻肺急性加重");
        // A case question records each sub-question under its own id, here 1051 and 1052, not
        // under 1005.
        assertRecorded("1051", "1:A");
        tapRows(p, "B. 胃镜");
        assertRecorded("1052", "0:B");
    }

    private static String nextStarted() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Removes the next started intent and returns its class name without the package, so
        // ".ui.activity.LoginActivity" becomes "LoginActivity". It gives null when nothing was
        // started.
        return i == null ? null : i.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** The chapter row of the home tab that shows title. */
    private static View chapterRow(Activity home, String title) {
        View v = Host.find(home, title);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void trialLimitForUnpaidUser() {
        Activity home = login();
        View locked = chapterRow(home, "第二章 循环系统疾病");
        // An unpaid user sees the second chapter locked, with no 练习 button on its row.
        assertNotNull(Host.find(locked, "锁"));
        assertNull(Host.find(locked, "练习"));
        Host.click(Host.find(locked, "第二章 循环系统疾病"));
        assertTrue(dialogText().contains("是否升级会员?"));
        press("确定");
        assertEquals("VIPUpActivity", nextStarted());

        Activity zj = chapter(home);
        // For an unpaid subject, choosing a question count is refused with a dialog. 取消 leaves the
        // chapter screen usable for the default practice.
        Host.click(zj, "20题");
        assertTrue(dialogText().contains("未购买科目无法选择题型和数量"));
        press("取消");
        exam(zj, "练习模式", "1/5");

        // The server keeps its own gate: a later chapter is refused with an upgrade offer.
        Activity other = Host.start(ZhangJieActivity.class, new Intent(home, ZhangJieActivity.class).putExtra("tid", "120112"));
        shows(other, "全部(4)");
        Host.click(other, "练习模式");
        assertTrue(Host.until(() -> dialogText().contains("升级会员才能查看更多试题答案")));
        assertEquals("升级会员获取更多做题机会", ShadowToast.getTextOfLatestToast());
        press("取消");
        // Cancelling the upgrade offer closes that chapter screen.
        assertTrue(other.isFinishing());
    }

    @Test
    public void boughtSubjectOpensEveryChapter() {
        // A paid, current purchase of the whole exam for this user. It is removed in finally so
        // that other tests see an unpaid user again.
        Store.Purchase bought = new Store.Purchase();
        bought.id = "99001";
        bought.user = "10001";
        bought.kind = "subject";
        bought.tid = "1201";
        bought.name = "临床执业医师";
        bought.IsPayment = "True";
        bought.BeginDate = "2026-01-01 00:00:00";
        bought.EndDate = "2099-12-31 00:00:00";
        synchronized (Store.class) {
            Store.purchases.add(bought);
        }
        try {
            Activity home = login();
            assertTrue(Host.until(() -> Host.find(chapterRow(home, "第二章 循环系统疾病"), "锁") == null));
            Host.click(Host.find(chapterRow(home, "第二章 循环系统疾病"), "练习"));
            Activity zj = shows(Host.awaitNext(), "全部(4)");
            Host.click(zj, "20题");
            // For a paid subject, choosing 20题 opens no dialog.
            assertEquals("", dialogText());
            Host.click(zj, "单选题(1)");                                  // checked and unchecked again: no type left
            Host.click(zj, "单选题(1)");
            Host.click(zj, "练习模式");
            assertEquals("请选择至少一个题目类型", ShadowToast.getTextOfLatestToast());
            // With no question type ticked, only the toast appears and no activity starts.
            assertNull(Host.awaitNextIfAny());
            Host.click(zj, "全部(4)");
            Activity first = exam(zj, "练习模式", "1/4");
            Activity again = exam(zj, "练习模式", "1/4");                 // pressed again: the same types go out
            // Both presses must send the same leixing extra, so the chosen types are not changed
            // by the first press.
            assertEquals(first.getIntent().getStringExtra("leixing"), again.getIntent().getStringExtra("leixing"));
        } finally {
            synchronized (Store.class) {
                Store.purchases.remove(bought);
            }
        }
    }

    @Test
    public void loginChecks() {
        Activity zj = chapter(guestHome());
        Host.click(zj, "考试模式");
        // As a guest, exam mode and clearing records each start LoginActivity instead of acting.
        assertEquals("LoginActivity", nextStarted());
        Host.click(zj, "清除本章练习记录");
        assertEquals("LoginActivity", nextStarted());
        Activity exam = exam(zj, "练习模式", "1/5");
        // Guests can practise, but without the answer card or favourites.
        assertEquals(View.GONE, exam.findViewById(R.id.ll_answer_card).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.ll_collection).getVisibility());
        Host.click(exam, "纠错");
        Activity fb = Host.awaitNext();
        ((EditText) fb.findViewById(R.id.error_ed)).setText("选项有误");
        Host.click(fb, "提交");
        // A guest's error report is refused with a toast, and the login screen is opened.
        assertEquals("未登陆无法提交反馈！", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", nextStarted());

        // Logged in, exam mode opens: no answer button, an answer moves on, the card marks it.
        exam = exam(chapter(login()), "考试模式", "1/5");
        // Exam mode hides the answer button, and answering a question moves straight on to the
        // next one.
        assertEquals(View.GONE, exam.findViewById(R.id.ll_answer).getVisibility());
        Host.tap(Host.find(page(exam, 0), "A. 吸烟"));
        assertRecorded("1001", "1:A");
        assertEquals("2/5", ((TextView) exam.findViewById(R.id.toolbar_num)).getText().toString());
        Host.click(exam, "答题卡");
        Activity card = Host.awaitNext();
        // The answer card marks question 1 as answered with the datika2 background.
        assertEquals(R.drawable.datika2, shadowOf(Host.find(card, "1").getBackground()).getCreatedFromResId());
    }
}
