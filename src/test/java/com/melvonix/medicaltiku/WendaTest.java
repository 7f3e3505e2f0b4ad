/*
 * Walks the 问答 tab under Robolectric against a local server whose data sits in Store. It covers
 * browsing and searching questions, reading one, asking and answering with pictures, likes,
 * adoption, the user's own questions and answers, and the help pages. Most tests start as a guest
 * on wendaTab, hit a login gate, and go through logIn, which checks the toast and returns the
 * MainActivity the login opens. pickPicture returns an image through the same activity-result path
 * the album or camera would use. Tests that add data check it in Store, and the paging test
 * removes its topics in a finally block.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvonix.medicaltiku.ui.activity.CommonProblemActivity;
import com.melvonix.medicaltiku.ui.activity.GuanyuActivity;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.OnlineServiceActivity;
import com.melvonix.medicaltiku.ui.activity.ShowWebImageActivity;
import com.melvonix.medicaltiku.ui.activity.WebViewActivity;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.wenDa.activity.AddDaanActivity;
import com.melvonix.medicaltiku.wenDa.activity.AllQuestionActivity;
import com.melvonix.medicaltiku.wenDa.activity.ProblemDetailsActivity;
import com.melvonix.medicaltiku.wenDa.activity.SeachQuestionActivity;
import com.melvonix.medicaltiku.wenDa.activity.TiwenActivity;
import com.melvonix.medicaltiku.wenDa.activity.WendaActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The 问答 tab: browsing, searching and reading questions, asking and answering, likes and adoption, my Q&A, help. */
@RunWith(RobolectricTestRunner.class)
public class WendaTest {

    @Before
    public void examChosen() {
        Host.server();
        // Exam bank 1203 is chosen before any activity starts; the seeded questions below belong
        // to it.
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putBoolean("isFirstIn", false)
                .putString("tikuid", "1203").commit();
    }

    @After
    public void idle() {
        Host.idle();
    }

    /** MainActivity with its 问答 tab shown, once the newest questions are listed. */
    private static Activity wendaTab() {
        Activity main = Host.start(MainActivity.class);
        Host.click(main, "问答");
        // Seeing this title means the newest questions have been loaded.
        assertTrue(Host.until(() -> Host.find(main, "青霉素皮试阴性还会过敏吗？") != null));
        return main;
    }

    private static String text(Activity a, int id) {
        // Unlike SearchTest's helper, the text is trimmed, so padded counts and titles still
        // compare equal.
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void browseSearchAndReadAQuestion() {
        Activity main = wendaTab();
        assertNull(Host.find(main, "阑尾炎术后多久可以下床？"));   // not yet approved
        // The row shows the question's latest answer together with the answerer's name.
        assertTrue(Host.find(main, "皮试阴性后用药还需要观察吗？") != null && Host.find(main, "李四") != null);

        Host.click(main, "全部问题");
        Activity all = Host.awaitNext();
        assertTrue(all instanceof AllQuestionActivity);
        assertTrue(Host.until(() -> Host.find(all, "慢阻肺患者如何做呼吸训练？") != null));

        ((EditText) main.findViewById(R.id.ed_sousuo)).setText("呼吸");
        Host.click(main, "搜索");
        Activity found = Host.awaitNext();
        assertTrue(found instanceof SeachQuestionActivity);
        assertTrue(Host.until(() -> Host.find(found, "慢阻肺患者如何做呼吸训练？") != null));
        // The search keeps only titles containing 呼吸.
        assertNull(Host.find(found, "青霉素皮试阴性还会过敏吗？"));

        Host.click(found, "慢阻肺患者如何做呼吸训练？");
        Activity detail = Host.awaitNext();
        assertTrue(detail instanceof ProblemDetailsActivity);
        assertTrue(Host.until(() -> text(detail, R.id.detail_text).equals("请教缩唇呼吸和腹式呼吸的方法。")
                && Host.find(detail, "腹式呼吸每天练习两次，每次10分钟。") != null
                && Host.find(detail, "缩唇呼吸：鼻吸口呼，呼气时间是吸气的2～3倍。") != null));
        assertEquals("5", text(detail, R.id.reward));
        View picture = detail.findViewById(R.id.tiwen_xq_imageview01);
        // The picture only becomes visible once it has loaded.
        assertTrue(Host.until(() -> picture.getVisibility() == View.VISIBLE));
        Host.click(picture);
        Activity shown = Host.awaitNext();
        assertTrue(shown instanceof ShowWebImageActivity);
        // Tapping the picture passes its address to ShowWebImageActivity in the image extra.
        assertTrue(shown.getIntent().getStringExtra("image").endsWith("/files/qa81.png"));
    }

    /** A login gate was hit: the toast, then LoginActivity; logs in as 13800000001 and returns the MainActivity it opens. */
    private static Activity logIn() {
        // Full-width and ASCII exclamation marks are both accepted in the toast text.
        assertEquals("您还没有登录!", ShadowToast.getTextOfLatestToast().replace('！', '!'));
        return logIn(Host.awaitNext());
    }

    private static Activity logIn(Activity login) {
        assertTrue(login instanceof LoginActivity);
        return Host.logIn(login);
    }

    /** Hands a picture back to the screen as the album would (a file Uri), or the camera (the file behind the Uri it was given). */
    private static void pickPicture(Activity screen, boolean camera) throws Exception {
        // The "+" cell opens a dialog. Its choice decides whether the screen asks for the album or
        // for the camera, which is given an output Uri.
        Host.click(screen, "+");
        Host.click(Host.inDialog(camera ? "拍照" : "相册选择"));
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // For the camera, the image is written where the app told the camera to save it: the
        // external Pictures folder, under the last segment of the EXTRA_OUTPUT Uri. For the album,
        // a new cache file is named by System.nanoTime so repeated picks do not collide.
        File f = camera ? new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                ((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment())
                : new File(screen.getCacheDir(), "album" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), camera ? "jpg" : "png", f);
        // A camera result carries no data, since the file is already in place. An album result
        // carries the picked file's Uri.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void askAQuestionWithAPicture() throws Exception {
        Activity main = wendaTab();
        Host.click(main, "我要提问");
        // The first 我要提问 as a guest hits the login gate, so the question is asked from the
        // MainActivity the login opens.
        Activity again = logIn();
        Host.click(again, "问答");
        Host.click(again, "我要提问");
        Activity ask = Host.awaitNext();
        assertTrue(ask instanceof TiwenActivity);

        pickPicture(ask, false);
        GridView grid = ask.findViewById(R.id.tiwen_gv);
        assertTrue(Host.until(() -> grid.getAdapter().getCount() == 2));   // the picture and the add cell
        // The topic count is taken before submitting, so a rejected submit can be shown to store
        // nothing.
        int topics = Store.topics.size();
        ((EditText) ask.findViewById(R.id.score)).setText("3");
        ((EditText) ask.findViewById(R.id.tiwen_et02)).setText("术后第几天开始活动？");
        Host.click(ask, "提交");
        assertEquals("提问标题不能为空！", ShadowToast.getTextOfLatestToast());
        // A step gives a wrongly sent request time to reach Store before the count is compared.
        Host.step();
        assertEquals(topics, Store.topics.size());

        ((EditText) ask.findViewById(R.id.tiwen_et01)).setText("胆囊切除术后+护理");
        Host.click(ask, "提交");
        assertTrue(Host.until(ask::isFinishing));
        assertEquals("提问成功！", ShadowToast.getTextOfLatestToast());
        Store.Topic t = Store.topics.get(Store.topics.size() - 1);
        assertEquals("胆囊切除术后+护理", t.title);
        assertEquals("3", t.Reward);
        assertEquals("10001", t.AskUserID);
        assertEquals(1, t.imgs.size());
        // The stored image path ends in a file name that Store.files holds, so the picture was
        // uploaded as well as referenced.
        assertTrue(Store.files.containsKey(t.imgs.get(0).substring(t.imgs.get(0).lastIndexOf('/') + 1)));
    }

    @Test
    public void askFromTheSameTabAfterLoggingIn() {
        // MainActivity keeps its 问答 tab: after logging in elsewhere, 我要提问 there asks no login again.
        Activity main = wendaTab();
        Host.click(main, "我要提问");
        // The MainActivity the login returns is ignored; the original one is asked again.
        logIn();
        Host.click(main, "我要提问");
        assertTrue(Host.awaitNext() instanceof TiwenActivity);
    }

    @Test
    public void reachingTheEndTwiceLoadsTheNextPageOnce() {
        int seeded = Store.topics.size();
        try {
            synchronized (Store.class) {
                // Twenty questions are seeded with seconds 00 to 19 in their time, older than the
                // seeded ones. This fills a first page of 20 and leaves the rest for the next
                // page.
                for (int i = 0; i < 20; i++) {   // older than the seeded questions: two pages in all
                    Store.Topic t = new Store.Topic();
                    t.TopicID = "t" + i;
                    t.AskUserID = "10002";
                    t.UserName = "李四";
                    t.title = t.Text = "旧问题" + i;
                    t.DateAndTime = String.format("2023-01-01 00:00:%02d", i);
                    Store.topics.add(t);
                }
            }
            // The expected final length is every approved topic after seeding, counted once.
            long approved = Store.topics.stream().filter(t -> "1".equals(t.approved)).count();
            Host.click(wendaTab(), "全部问题");
            Activity all = Host.awaitNext();
            ListView list = all.findViewById(R.id.alltiwen_lv);
            assertTrue(Host.until(() -> list.getAdapter() != null && list.getCount() == 20));
            list.setSelection(19);
            Host.idle();
            AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
            scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // A second end-of-list signal comes before the first page arrives. Had it loaded the
            // page again, the rows would outnumber the approved topics.
            scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);   // before the page arrives
            assertTrue(Host.until(() -> list.getCount() > 20));
            // Ten steps give any duplicate load time to land before the count is checked.
            for (int i = 0; i < 10; i++) Host.step();
            assertEquals(approved, list.getCount());   // each question once
        } finally {
            synchronized (Store.class) {
                // The added topics sit at the end of Store.topics, so cutting from the earlier
                // size removes exactly them.
                Store.topics.subList(seeded, Store.topics.size()).clear();
            }
        }
    }

    /** Opens a question of the 问答 tab's list and waits until its answers are shown. */
    private static Activity open(Activity main, String title) {
        Host.click(main, title);
        Activity detail = Host.awaitNext();
        assertTrue(detail instanceof ProblemDetailsActivity);
        // A title match alone is not enough; the best answer also has to be filled before the
        // detail is used.
        assertTrue(Host.until(() -> text(detail, R.id.detail_title).equals(title) && !text(detail, R.id.detail_best_daan).isEmpty()));
        return detail;
    }

    @Test
    public void answerAQuestionWithAPhoto() throws Exception {
        Activity detail = open(wendaTab(), "青霉素皮试阴性还会过敏吗？");
        Host.click(detail, "我来回答");
        Activity main = logIn();
        Host.click(main, "问答");
        assertTrue(Host.until(() -> Host.find(main, "青霉素皮试阴性还会过敏吗？") != null));
        // After the login the question is reopened from the fresh MainActivity, and answering is
        // allowed.
        Host.click(open(main, "青霉素皮试阴性还会过敏吗？"), "我来回答");
        Activity answer = Host.awaitNext();
        assertTrue(answer instanceof AddDaanActivity);

        pickPicture(answer, true);
        GridView grid = answer.findViewById(R.id.tiwen_gv);
        assertTrue(Host.until(() -> grid.getAdapter().getCount() == 2));
        ((EditText) answer.findViewById(R.id.tiwen_et02)).setText("皮试阴性仍需观察20～30分钟。");
        Host.click(answer, "提交");
        assertTrue(Host.until(answer::isFinishing));
        assertEquals("提交答案成功！", ShadowToast.getTextOfLatestToast());

        Activity again = open(main, "青霉素皮试阴性还会过敏吗？");
        assertTrue(Host.until(() -> Host.find(again, "皮试阴性仍需观察20～30分钟。") != null));
        Store.Post p = Store.posts.get(Store.posts.size() - 1);
        assertEquals("10001", p.UserID);
        // ImgJSON holds a one-element list with the address of an uploaded .jpg under the local
        // server's /files path.
        assertTrue(p.ImgJSON.matches("\\[http://127\\.0\\.0\\.1:\\d+/files/up\\d+\\.jpg]"));
    }

    private static Store.Post post(String id) {
        // Returns null when no post has this id.
        for (Store.Post p : Store.posts) if (p.postsid.equals(id)) return p;
        return null;
    }

    @Test
    public void likeAndDislikeAnAnswerThenUndo() {
        Activity detail = open(wendaTab(), "慢阻肺患者如何做呼吸训练？");
        Store.Post shown = null;
        // The post whose content matches the best answer on screen is the one whose likes are
        // counted.
        for (Store.Post p : Store.posts) if (p.content.equals(text(detail, R.id.detail_best_daan))) shown = p;
        Store.Post p = shown;
        int likes = p.up.size(), dislikes = p.down.size();

        Host.click(detail.findViewById(R.id.dianzan_ll));
        // The shown count changes at once on tap, while Store's set only changes after the
        // request, hence the wait there.
        assertEquals(String.valueOf(likes + 1), text(detail, R.id.dianzan));
        assertTrue(Host.until(() -> p.up.size() == likes + 1));
        Host.click(detail.findViewById(R.id.dianzan_ll));
        assertEquals(String.valueOf(likes), text(detail, R.id.dianzan));
        assertTrue(Host.until(() -> p.up.size() == likes));

        Host.click(detail.findViewById(R.id.daozan_ll));
        assertEquals(String.valueOf(dislikes + 1), text(detail, R.id.daozan));
        assertTrue(Host.until(() -> p.down.size() == dislikes + 1));
        Host.click(detail.findViewById(R.id.daozan_ll));
        assertTrue(Host.until(() -> p.down.size() == dislikes));

        // An answer in the list below: liked, and the like undone.
        View row = ((ListView) detail.findViewById(R.id.wenda_lv)).getChildAt(0);
        // Post 91 is the answer in the first row below, and it starts with no likes.
        Store.Post other = post("91");
        Host.click(row.findViewById(R.id.dianzan_ll));
        assertTrue(Host.until(() -> other.up.size() == 1));
        Host.click(row.findViewById(R.id.dianzan_ll));
        assertTrue(Host.until(() -> other.up.isEmpty()));
        assertEquals("0", ((TextView) row.findViewById(R.id.dianzan)).getText().toString());
    }

    @Test
    public void theAskerAdoptsOneAnswerOnce() {
        Host.click(wendaTab(), "我要提问");
        Activity main = logIn();
        Host.click(main, "问答");
        assertTrue(Host.until(() -> Host.find(main, "慢阻肺患者如何做呼吸训练？") != null));
        Activity detail = open(main, "慢阻肺患者如何做呼吸训练？");
        assertEquals(View.GONE, detail.findViewById(R.id.add_daan).getVisibility());   // the asker does not answer
        assertEquals("腹式呼吸每天练习两次，每次10分钟。", text(detail, R.id.detail_best_daan));

        // Adopting post 92 marks it satisfied and credits its answerer, user 10004, with the
        // question's reward of 5.
        Host.click(detail.findViewById(R.id.caina_tv));
        // the reward goes to the answerer
        assertTrue(Host.until(() -> "1".equals(post("92").satis) && Store.users.get("10004").score == 5));

        // Adopting a second answer of the same question is refused.
        View row = ((ListView) detail.findViewById(R.id.wenda_lv)).getChildAt(0);
        Host.click(row.findViewById(R.id.caina_tv));
        // Ten steps give a wrongly accepted second adoption time to reach Store; then no score or
        // flag may have changed.
        for (int i = 0; i < 10; i++) Host.step();
        assertEquals("0", post("91").satis);
        assertEquals(0, Store.users.get("10002").score);
        assertEquals(5, Store.users.get("10004").score);

        Activity again = open(main, "慢阻肺患者如何做呼吸训练？");
        assertEquals(View.VISIBLE, again.findViewById(R.id.best_daan).getVisibility());
        assertEquals("腹式呼吸每天练习两次，每次10分钟。", text(again, R.id.detail_best_daan));
        // Once an answer is adopted, the reopened question shows it as best and no longer offers
        // adoption.
        assertEquals(View.GONE, again.findViewById(R.id.caina_tv).getVisibility());
    }

    @Test
    @Config(qualifiers = "h800dp")   // a phone tall enough to show my questions
    public void myQuestionsAndAnswers() {
        Host.click(wendaTab(), "我的问答");
        Activity main = logIn();
        Host.click(main, "问答");
        Host.click(main, "我的问答");
        Activity mine = Host.awaitNext();
        assertTrue(mine instanceof WendaActivity);
        // The expected counts come from Store: topics asked and posts written by user 10001.
        int topics = 0, posts = 0;
        for (Store.Topic t : Store.topics) if (t.AskUserID.equals("10001")) topics++;
        for (Store.Post p : Store.posts) if (p.UserID.equals("10001")) posts++;
        String myTopics = String.valueOf(topics), myPosts = String.valueOf(posts);
        assertTrue(Host.until(() -> text(mine, R.id.usertopicsum).equals(myTopics) && text(mine, R.id.userpostssum).equals(myPosts)));
        assertEquals("张三", text(mine, R.id.user_name));

        // 我的提问 lists all my questions, one still under review too, which does not open yet.
        ListView asked = mine.findViewById(R.id.mywenda_lv);
        // The list also holds the question still under review, so its length equals every topic
        // the user asked.
        assertTrue(Host.until(() -> asked.getAdapter() != null && asked.getAdapter().getCount() == Integer.parseInt(myTopics)
                && Host.find(mine, "仍可能发生迟发型过敏，用药后需观察30分钟。") != null));   // and 我的回答 mine
        Host.click(mine, "阑尾炎术后多久可以下床？");
        // A question under review shows a toast and opens no screen.
        assertTrue(Host.until(() -> "该提问正在审核中,请稍后再试！".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Host.awaitNextIfAny());

        Host.click(mine, "我的回答");
        Host.click(mine, "仍可能发生迟发型过敏，用药后需观察30分钟。");
        Activity detail = Host.awaitNext();
        assertTrue(Host.until(() -> text(detail, R.id.detail_title).equals("青霉素皮试阴性还会过敏吗？")));
    }

    @Test
    public void aboutAndCustomerService() {
        Activity main = Host.start(MainActivity.class);
        Host.click(main, "我的");
        Host.click(main, "登录/注册");
        Activity loggedIn = logIn(Host.awaitNext());
        Host.click(loggedIn, "我的");
        Host.click(loggedIn, "设置");
        Activity settings = Host.awaitNext();
        Host.click(settings, "关于");
        Activity about = Host.awaitNext();
        assertTrue(about instanceof GuanyuActivity);
        // The version line has to start with 版本号V and a digit.
        assertTrue(text(about, R.id.banben).matches("版本号V\\d.*"));

        Host.click(about, "客服中心");
        Activity service = Host.awaitNext();
        assertTrue(service instanceof OnlineServiceActivity);
        assertEquals("客服中心", text(service, R.id.toolbar_title));
        assertTrue(Host.until(() -> Host.find(service, "会员与支付") != null));
        Host.click(service, "账号问题");
        assertTrue(Host.until(() -> Host.find(service, "换手机后无法登录？") != null));
        // Choosing a category leaves only its articles; a question from another category
        // disappears.
        assertNull(Host.find(service, "如何开通会员？"));
        Host.click(service, "换手机后无法登录？");
        Activity article = Host.awaitNext();
        assertTrue(article instanceof CommonProblemActivity);
        assertEquals("换手机后无法登录？", text(article, R.id.common_problem_title));
        assertTrue(shadowOf((WebView) article.findViewById(R.id.tv_problem_solving)).getLastLoadDataWithBaseURL().data
                .contains("按提示用绑定手机接收验证码解除设备绑定。"));

        Host.click(article, "联系客服");
        Activity chat = Host.awaitNext();
        assertTrue(chat instanceof WebViewActivity);
        assertEquals("http://contact.example/s/chat?_type=wpa", chat.getIntent().getStringExtra("url"));
    }
}
