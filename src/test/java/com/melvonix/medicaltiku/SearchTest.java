/*
 * Drives the app's search screens under Robolectric against a local server whose data lives in
 * Store: keyword, voice and photo search, buying photo searches, and the link to asking a
 * question. Each test seeds Store under its class lock, opens the search page through searchPage,
 * then moves between screens with Host and waits on server-backed text with Host.until. setUp
 * writes preferences before any activity reads them. tearDown puts user 10001 and the
 * search-related Store collections back, so the tests do not depend on the order they run in.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.melvonix.medicaltiku.ui.activity.ExamMain5;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.ORCActivity;
import com.melvonix.medicaltiku.ui.activity.QuestionActivity;
import com.melvonix.medicaltiku.ui.activity.SearchActivity;
import com.melvonix.medicaltiku.ui.activity.SearchDetailsActivity;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.util.ToolAll;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Store;

/** Searching questions: by keyword (history, hot words, paging), by voice, by photo; buying photo searches; 我要提问. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Preferences are committed before any activity starts, so the app opens past the first-run
     * guide with exam bank 1201 already chosen.
     */
    @Before
    public void setUp() {
        Host.server();
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putBoolean("isFirstIn", false)
                .putString("tikuid", "1201").commit();
    }

    @After
    public void tearDown() {
        Host.idle();
        // The reset takes the same Store.class lock the tests use for their writes. Quota 0 and
        // group "0" are what photoSearchNeedsLoginAndQuota relies on to reach the upgrade page.
        synchronized (Store.class) {
            Store.User u = Store.users.get("10001");
            u.photoNum = 0;
            u.GroupID = "0";
            u.EndDate = "";
            Store.hotWords.clear();
            Store.searches.remove("10001");
            // Only the favourite that searchByKeyword adds is removed; the user's other favourites
            // stay.
            Store.favs.removeIf(f -> f.user.equals("10001") && f.qid.equals("1014"));
            Store.photoSearches.clear();
            Store.purchases.removeIf(p -> p.kind.equals("photo"));
        }
    }

    /** Logs in as 13800000001 through the app's LoginActivity; returns the home screen it opens. */
    private static Activity login() {
        return Host.login();
    }

    /** The search page, opened from the home page's 题库 tab. */
    private static Activity searchPage(Activity home) {
        Host.click(home.findViewById(R.id.book_seach));
        Activity search = Host.awaitNext();
        assertTrue(search instanceof SearchActivity);
        return search;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchByKeyword() {
        synchronized (Store.class) {
            String[] hot = {"肺炎", "骨折", "高血压", "阑尾"};
            // Counts 1000 down to 997 give the hot words a fixed rank, so the fourth word, 阑尾, is
            // expected in the fourth slot, hot_text04.
            for (int i = 0; i < hot.length; i++) Store.hotWords.put(hot[i], 1000 - i);
        }
        Activity search = searchPage(login());
        assertTrue(Host.until(() -> "阑尾".equals(text(search, R.id.hot_text04))));

        // A typed keyword that more than one page of questions contain, 10 a page.
        ((EditText) search.findViewById(R.id.tv_keyword)).setText("的");
        Host.click(search.findViewById(R.id.btv_search));
        Activity results = Host.awaitNext();
        assertTrue(results instanceof SearchDetailsActivity);
        ListView list = results.findViewById(R.id.lv_search_details);
        // The first page holds exactly 10 rows, so 的 has to match more than 10 questions for the
        // list to grow later.
        assertEquals(10, list.getCount());
        // Selecting the last row and then calling the list's own scroll listener with
        // SCROLL_STATE_IDLE imitates a scroll that stopped at the bottom. The listener is read
        // from AbsListView's private mOnScrollListener field through ReflectionHelpers.
        list.setSelection(9);
        Host.idle();
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener"))
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(Host.until(() -> list.getCount() > 10));
        assertNotNull(Host.find(search, "的"));      // the search history

        // A hot word searches at once; its result opens the question.
        Host.click(search.findViewById(R.id.hot_text04));
        Activity results2 = Host.awaitNext();
        Host.click(results2, "急性阑尾炎最典型的症状是");
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain5);
        assertTrue(Host.until(() -> Host.find(exam, "急性阑尾炎最典型的症状是") != null));
        assertNotNull(Host.find(exam, "转移性右下腹痛是急性阑尾炎的典型症状。"));   // shown with its answer
        Host.click(exam.findViewById(R.id.ll_collection));
        // The favourite reaches Store asynchronously, hence the wait; tearDown removes it again.
        assertTrue(Host.until(() -> Store.favs.stream().anyMatch(f -> f.user.equals("10001") && f.qid.equals("1014"))));
    }

    @Test
    public void searchByVoice() {
        // This test starts as a guest, so voice search needs no login.
        Activity search = searchPage(Host.start(MainActivity.class));
        View button = search.findViewById(R.id.search_yuying);
        button.performLongClick();
        assertEquals("松开搜索", text(search, R.id.yuying_tv02));
        // Lifting the finger arrives as an ACTION_UP event at time 0 and position 0,0, which ends
        // the long press started above.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("高血压")));
        // Robolectric's ShadowSpeechRecognizer passes one recognised candidate to the app's
        // listener as if speech had been heard.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        Activity results = Host.awaitNext();
        assertTrue(results instanceof SearchDetailsActivity);
        assertNotNull(Host.find(results, "我国高血压的诊断标准是"));
        assertEquals(2, ((ListView) results.findViewById(R.id.lv_search_details)).getCount());
    }

    @Test
    public void searchByPhoto() throws Exception {
        synchronized (Store.class) {
            // With one photo search left, the camera opens instead of the purchase page or the
            // upgrade page.
            Store.users.get("10001").photoNum = 1;
        }
        Activity search = searchPage(login());
        Host.click(search.findViewById(R.id.btn_photo));
        // The camera (stand-in) photographs a page printed with a question's stem; Android hands its result back.
        File picture = File.createTempFile("page", ".png");
        print("青霉素最严重的不良反应是", picture);
        // The picture path is set as a system property only while the camera activity is being
        // awaited. The finally block clears it and deletes the file even if the wait fails.
        System.setProperty("camera.picture", picture.getPath());
        Activity camera;
        try {
            camera = Host.awaitNext();
        } finally {
            System.clearProperty("camera.picture");
            picture.delete();
        }
        assertTrue(camera instanceof CameraActivity);
        // Robolectric does not return a finished activity's result to its caller by itself. So the
        // camera's result code and intent are delivered to the search page, matched with the
        // intent it started.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent,
                shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Activity results = Host.awaitNext();
        assertTrue(results instanceof SearchDetailsActivity);
        assertTrue(Host.until(() -> Store.users.get("10001").photoNum == 0 && Store.photoSearches.size() == 1));   // one use, logged
        Host.click(results, "青霉素最严重的不良反应是");
        Activity exam = Host.awaitNext();
        assertTrue(Host.until(() -> Host.find(exam, "青霉素最严重的不良反应是") != null));
    }

    /** Draws text in a large plain font, black on white, as a printed page would show it. */
    private static void print(String text, File png) throws Exception {
        // The width grows with the text. The 12-character stem gives 60 + 50 × 12 = 660 by 120
        // pixels, room for 48-point glyphs drawn from x 30 on a baseline at y 75.
        BufferedImage img = new BufferedImage(60 + 50 * text.length(), 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        // A new TYPE_INT_RGB image starts all black, so the background is painted white before the
        // black text is drawn.
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        g.drawString(text, 30, 75);
        g.dispose();
        ImageIO.write(img, "png", png);
    }

    @Test
    public void buyPhotoSearches() {
        // This user is a member with a far-off end date but no photo searches left. They reach the
        // purchase page ORCActivity, not the upgrade page.
        synchronized (Store.class) {
            Store.User u = Store.users.get("10001");
            u.GroupID = "17";
            u.EndDate = "2099-01-01 00:00:00";
        }
        Activity search = searchPage(login());
        Host.click(search.findViewById(R.id.btn_photo));
        Activity orc = Host.awaitNext();
        assertTrue(orc instanceof ORCActivity);
        assertEquals("使用次数不足,请购买!", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.until(() -> Host.find(orc, "剩余识别次数:0次") != null && Host.find(orc, "拍照搜题10次") != null));

        Host.click(orc, "拍照搜题10次");
        Host.click(Host.inDialog("余额支付"));
        assertTrue(Host.until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast())));

        // WeChat: the order goes to the WeChat SDK, which finds no WeChat app; nothing is paid.
        Host.click(orc, "拍照搜题10次");
        Host.click(Host.inDialog("微信支付"));
        // The WeChat order is still written to Store as a photo purchase for 10001; tearDown
        // removes it.
        assertTrue(Host.until(() -> Store.purchases.stream().anyMatch(p -> p.kind.equals("photo") && p.user.equals("10001"))));
        Host.idle();
        // Nothing was paid, so no searches are credited and no new screen opens.
        assertEquals(0, Store.users.get("10001").photoNum);
        assertNull(Host.awaitNextIfAny());
    }

    @Test
    public void askAQuestion() {
        Activity search = searchPage(Host.start(MainActivity.class));
        Host.click(search, "搜不到？我要提问");
        Activity ask = Host.awaitNext();
        assertTrue(ask instanceof QuestionActivity);
        assertEquals("我要提问", text(ask, R.id.toolbar_title));
    }

    /** What a guest meets: an empty keyword, a keyword with no match, and a result that needs a login. */
    @Test
    public void keywordRules() {
        Activity search = searchPage(Host.start(MainActivity.class));
        EditText keyword = search.findViewById(R.id.tv_keyword);
        // Pressing the keyboard's search action with an empty box only shows a toast.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入需要查询的题目", ShadowToast.getTextOfLatestToast());

        keyword.setText("牙科");
        Host.click(search.findViewById(R.id.btv_search));
        // A keyword with no match shows a toast and stays on the search page.
        assertTrue(Host.until(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Host.awaitNextIfAny());

        keyword.setText("高血压");
        Host.click(search.findViewById(R.id.btv_search));
        Activity results = Host.awaitNext();
        Host.click(results, "我国高血压的诊断标准是");
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain5);
        // The guest is sent on from the exam screen to LoginActivity, and the question is never
        // shown.
        assertTrue(Host.awaitNext() instanceof LoginActivity);
        assertNull(Host.find(exam, "我国高血压的诊断标准是"));
    }

    /** Photo search: a guest is sent to log in; a user with no searches left and no membership to the upgrade page. */
    @Test
    public void photoSearchNeedsLoginAndQuota() {
        Activity guest = searchPage(Host.start(MainActivity.class));
        Host.click(guest.findViewById(R.id.btn_photo));
        assertEquals("未登录无法使用智能拍照!", ShadowToast.getTextOfLatestToast());
        // nextScreen reads the requested screen without opening it, so the test can carry on from
        // the same search page.
        assertEquals(LoginActivity.class.getName(), nextScreen());

        // Logged in with the quota 0 and group "0" that tearDown leaves, the user is sent to
        // VIPUpActivity and no photo search is logged.
        Activity search = searchPage(login());
        Host.click(search.findViewById(R.id.btn_photo));
        assertEquals(VIPUpActivity.class.getName(), nextScreen());
        assertEquals("免费试用已试用完!", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.photoSearches.isEmpty());
    }

    /** The class of the next screen the app asks for (waiting for the server's reply), without opening it. */
    private static String nextScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The request only comes after the server replies, so the test waits until one is queued.
        // getNextStartedActivity then removes it from the queue.
        assertTrue(Host.until(() -> app.peekNextStartedActivity() != null));
        return app.getNextStartedActivity().getComponent().getClassName();
    }
}
