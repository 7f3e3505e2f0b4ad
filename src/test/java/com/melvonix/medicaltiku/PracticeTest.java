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
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
        synchronized (Store.class) {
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
        MyApp.isNight = false;
        MyApp.textsize = 18;
    }

    // ---- helpers ----

    /** Logs 13800000001 in through LoginActivity, which opens the home screen. */
    private static Activity login() {
        Activity a = Host.start(LoginActivity.class);
        ((EditText) a.findViewById(R.id.et_accounts)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("abc123");
        Host.click(a.findViewById(R.id.login));
        Activity home = Host.awaitNext();
        assertTrue(home instanceof MainActivity);
        return shows(home, "第一章 呼吸系统疾病");
    }

    private static Activity guestHome() {
        return shows(Host.start(MainActivity.class), "第一章 呼吸系统疾病");
    }

    private static Activity shows(Activity a, String text) {
        assertTrue(text + " in " + a.getClass().getSimpleName(), Host.until(() -> Host.find(a, text) != null));
        return a;
    }

    /** From the home tab: the first chapter's "练习" → ZhangJieActivity, with its type boxes loaded. */
    private static Activity chapter(Activity home) {
        Host.click(home, "练习");
        Activity zj = Host.awaitNext();
        assertTrue(zj instanceof ZhangJieActivity);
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

    /** A finger tap in the middle of v, delivered through the window as the screen would. */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    private static void press(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        Host.click(Host.find(d.getWindow().getDecorView(), label));
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        StringBuilder b = new StringBuilder();
        texts(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), b);
    }

    /** flag:answer of the user's saved answer to a question, or null. */
    private static String record(String qid) {
        synchronized (Store.class) {
            Store.Answer a = Store.answers.get("10001|" + qid);
            return a == null ? null : a.flag + ":" + a.answer;
        }
    }

    private static boolean recorded(String qid, String flagAnswer) {
        return Host.until(() -> flagAnswer.equals(record(qid)));
    }

    // ---- the jobs ----

    @Test
    public void switchTheSubject() {
        Activity home = guestHome();
        SharedPreferences prefs = ToolAll.readSharedPreferences(home);
        assertEquals("12011", prefs.getString("bookid", null));

        Host.click(home.findViewById(R.id.toolbar));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        Host.click(Host.find(menu.getContentView(), "外科学"));
        shows(home, "第一章 普通外科");
        assertEquals("12012", prefs.getString("bookid", null));
        assertEquals("外科学", prefs.getString("booktname", null));
        assertEquals("4", ((TextView) home.findViewById(R.id.tv_all)).getText().toString());

        Host.click(home, "更多");
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Host.click(Host.find(more.getContentView(), "内科学"));
        shows(home, "第二章 循环系统疾病");
        assertEquals("12011", prefs.getString("bookid", null));

        Host.click(home.findViewById(R.id.toolbar));
        Host.click(Host.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "切换考试"));
        Activity picker = Host.awaitNext();
        assertTrue(picker instanceof TikuActivity);
        assertEquals("1115", picker.getIntent().getStringExtra("id"));
    }

    @Test
    public void practiseAChapter() {
        Activity exam = exam(chapter(login()), "练习模式", "1/5");
        View q1 = page(exam, 0);
        tap(Host.find(q1, "A. 吸烟"));
        assertNotNull(Host.find(q1, "回答正确"));
        assertTrue(recorded("1001", "1:A"));

        Host.click(exam.findViewById(R.id.right));
        shows(exam, "2/5");
        Host.click(exam, "答案");
        View q2 = page(exam, 1);
        assertEquals("ABC", ((TextView) q2.findViewById(R.id.tv_cankao_answer)).getText().toString());
        assertNotNull(Host.find(q2, "慢性咳嗽、咳痰和进行性加重的气短是其典型症状。"));

        Host.click(exam, "答题卡");
        Activity card = Host.awaitNext();
        assertTrue(card instanceof DatikaActivity);
        assertNotNull(Host.find(card, "5"));
        Host.click(card, "交卷");
        assertTrue(dialogText().contains("还有题目未完成"));
        press("确定");
        Activity report = Host.awaitNext();
        assertTrue(report instanceof AnswerReportActivity);
        assertEquals("1/5", ((TextView) report.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_correctly)).getText().toString());
        assertEquals("4", ((TextView) report.findViewById(R.id.tv_not)).getText().toString());

        // 查看解析: back through the card to the questions, all answers shown.
        Host.click(report, "查看解析");
        shadowOf(card).receiveResult(new Intent(card, AnswerReportActivity.class), shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        shadowOf(exam).receiveResult(new Intent(exam, DatikaActivity.class), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        Host.click(exam.findViewById(R.id.right));
        Host.click(exam.findViewById(R.id.right));
        shows(exam, "3/5");
        assertEquals(View.VISIBLE, page(exam, 2).findViewById(R.id.ll_write).getVisibility());
    }

    @Test
    public void clearAChaptersRecord() {
        Activity zj = chapter(login());
        synchronized (Store.class) {
            Store.Answer a = new Store.Answer();
            a.user = "10001";
            a.qid = "1006";
            a.flag = "0";
            Store.answers.put("10001|1006", a);
        }
        Host.click(zj, "清除本章练习记录");
        press("确定");
        assertTrue(Host.until(() -> "已删除1条练习记录".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(record("1006"));
    }

    @Test
    public void dailyPractice() {
        Activity home = guestHome();
        Host.click(home.findViewById(R.id.book_show05));
        Activity daily = Host.awaitNext();
        assertTrue(daily instanceof EverydayActivity);
        String today = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date());
        shows(daily, "内科学每日一练 " + today);
        Host.click(daily, "内科学每日一练 " + today);
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain);
        shows(exam, "1/3");
        assertEquals(View.GONE, exam.findViewById(R.id.ll_answer_card).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.ll_collection).getVisibility());
    }

    @Test
    public void favouriteAQuestion() {
        Activity exam = exam(chapter(login()), "练习模式", "1/5");
        Host.click(exam, "收藏");
        assertTrue(Host.until(() -> {
            synchronized (Store.class) {
                return Store.favs.stream().anyMatch(f -> f.user.equals("10001") && f.qid.equals("1001") && f.type.equals("kstk"));
            }
        }));
        android.widget.ImageView star = exam.findViewById(R.id.ll_collection_shoucang);
        assertTrue(Host.until(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.shoucang01));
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
            java.util.Map<String, Object> r = Store.errorReports.get(Store.errorReports.size() - 1);
            assertEquals("1001", r.get("examId"));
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
        Host.click(Host.find(settings.getContentView(), "A+"));
        assertEquals(19, MyApp.textsize);
        assertTrue(title.getTextSize() > size);

        Host.click(Host.find(settings.getContentView(), "夜间模式"));
        assertTrue(MyApp.isNight);
        assertTrue(new Storageutil(exam).readNight());
        assertEquals(exam.getResources().getColor(R.color.night_text), title.getCurrentTextColor());
    }
}
