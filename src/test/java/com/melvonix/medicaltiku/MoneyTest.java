/*
 * Drives the app's buying, recharge and wallet screens against the stub server and checks that no
 * purchase or balance change is ever granted. Helpers reach the home screen through splash and
 * picker, optionally log the seeded user in, and then click views found by their shown text in
 * activities, dialogs or fragment pages. Tests seed Store fields under the Store.class lock, and
 * restore() puts user 10001's money, group and end date back and removes the purchases recorded in
 * added. A pay page is recognised by its url extra ending in the refused path.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvonix.medicaltiku.ui.activity.AllQuestionsActivity;
import com.melvonix.medicaltiku.ui.activity.ExamMain2;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.MyQuestionsActivity;
import com.melvonix.medicaltiku.ui.activity.MyWalletActivity;
import com.melvonix.medicaltiku.ui.activity.NewBuyActivity;
import com.melvonix.medicaltiku.ui.activity.OnlineRrechargeActivity;
import com.melvonix.medicaltiku.ui.activity.PurchasHistoryDetailsActivity;
import com.melvonix.medicaltiku.ui.activity.VIPUp2Activity;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.ui.activity.WebViewActivity;
import com.melvonix.medicaltiku.ui.fragments.RechargeFragment;
import com.melvonix.medicaltiku.ui.fragments.SvipFragment3;
import com.melvonix.medicaltiku.ui.fragments.VipFragment3;
import com.melvonix.medicaltiku.ui.fragments.orcFragment;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.widget.Zhanghao_Popw;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** VIP and money: buying or upgrading, quick-buy, recharge, the wallet and its log, purchased subjects and papers. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    private static final String REFUSED = "/files/pay/refused.html";
    /**
     * Purchases added through bought(); restore() removes exactly these, so seeded purchases stay.
     */
    private final List<Store.Purchase> added = new ArrayList<>();

    @Before
    public void pastGuide() {
        Host.server();
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putBoolean("isFirstIn", false).commit();
    }

    @After
    public void restore() {
        Host.idle();
        // Clears the money log and resets the balance to 0.00 and the user to a non-member,
        // matching what nothingBought() expects next time.
        synchronized (Store.class) {
            Store.purchases.removeAll(added);
            Store.moneyLogs.remove("10001");
            Store.users.get("10001").Money = "0.00";
            Store.users.get("10001").GroupID = "0";
            Store.users.get("10001").EndDate = "";
        }
    }

    /** Splash → picker → 临床执业医师 → the home screen. */
    private static MainActivity home() {
        Host.start(SplashActivity.class);
        Activity picker = Host.awaitNext();
        assertTrue(Host.until(() -> Host.find(picker, "临床执业医师") != null));
        Host.click(picker, "临床执业医师");
        // The picker's choice goes through one more started activity before the home screen; the
        // cast fails the test if the second one is not MainActivity.
        Host.awaitNext();
        return (MainActivity) Host.awaitNext();
    }

    /** home(), then 我的 → 登录/注册 → LoginActivity with the seeded user → the home screen again, on 我的. */
    private static MainActivity login() {
        MainActivity home = home();
        Host.click(home, "我的");
        Host.click(home, "登录/注册");
        Activity login = Host.awaitNext();
        assertTrue(login instanceof LoginActivity);
        MainActivity main = Host.logIn(login);
        // logIn returns a new home screen, which is switched to the 我的 tab again for the tests'
        // next clicks.
        Host.click(main, "我的");
        return main;
    }

    /** A paid purchase of the seeded user, set by the test alone (billing never grants one). */
    private void bought(String kind, String tid, String name, String end) {
        Store.Purchase p = new Store.Purchase();
        // Ids run t1, t2, … by how many this test has added, so they are unique within one test.
        p.id = "t" + (added.size() + 1);
        p.user = "10001";
        p.kind = kind;
        p.tid = tid;
        p.name = name;
        p.IsPayment = "True";
        p.BeginDate = "2024-01-01 00:00:00";
        p.EndDate = end;
        synchronized (Store.class) {
            Store.purchases.add(p);
        }
        added.add(p);
    }

    private static Store.User user() {
        return Store.users.get("10001");
    }

    private static boolean nothingBought() {
        synchronized (Store.class) {
            // Any paid purchase of user 10001 means something was bought; otherwise the user must
            // also still be a non-member with an empty end date.
            for (Store.Purchase p : Store.purchases) if (p.user.equals("10001") && "True".equals(p.IsPayment)) return false;
            return "0".equals(user().GroupID) && user().EndDate.isEmpty();
        }
    }

    private static void clickDialog(String text) {
        // Waits up to ten seconds, then clicks the match from the newest showing dialog, since
        // dialogView searches newest first.
        assertTrue("a dialog shows " + text, Host.until(() -> Host.dialogView(text) != null));
        Host.click(Host.dialogView(text));
    }

    private static boolean toast(String text) {
        // Compares with the latest toast only, so a toast of the same text left over from an
        // earlier step satisfies it at once.
        return Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the app asks for (waited for, not created: another area's screen). */
    private static Intent nextIntent() {
        assertTrue(Host.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // Takes the intent off the started-activity queue without creating that activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A pay page opened: the server's "payment unavailable" page. */
    private static WebViewActivity payPage() {
        Activity pay = Host.awaitNext();
        assertTrue(pay instanceof WebViewActivity);
        assertTrue(pay.getIntent().getStringExtra("url").endsWith(REFUSED));
        return (WebViewActivity) pay;
    }

    private static View page(Activity a, Class<? extends Fragment> cls) {
        // Returns the view of the first attached fragment of that class; fails when none is
        // attached.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void click(View root, String text) {
        View v = Host.find(root, text);
        assertNotNull(text, v);
        Host.click(v);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 1: a locked chapter offers the upgrade; buying the subject by WeChat opens the refused pay page, by balance shows the shortfall. */
    @Test
    public void upgradeFromALockedChapter() {
        MainActivity home = login();
        Host.click(home, "题库");
        assertTrue(Host.until(() -> Host.find(home, "第二章 循环系统疾病") != null));
        Host.click(home, "第二章 循环系统疾病");
        // The locked chapter asks first; 确定 in that dialog leads to the upgrade screen.
        clickDialog("确定");
        Activity vip = Host.awaitNext();
        assertTrue(vip instanceof VIPUpActivity);
        assertTrue(Host.until(() -> Host.find(vip, "购买科目(30)") != null && Host.find(vip, "VIP会员（一年）(50)") != null));
        assertTrue(Host.until(() -> "您暂未开通当前所选科目".equals(text(vip, R.id.tv_vip_expire))));

        Host.click(vip, "购买科目(30)");
        clickDialog("微信支付");
        // payPage consumes the started pay screen, so the later awaitNext calls see only newer
        // starts.
        payPage();
        Host.click(vip, "购买科目(30)");
        clickDialog("余额支付");
        assertTrue(toast("余额不足，请先充值"));
        Host.click(vip, "VIP会员（一年）(50)");
        clickDialog("支付宝支付");
        payPage();
        assertTrue(nothingBought());
    }

    /** Job 2: without an account, a quick order makes one; back from the (refused) pay page the app logs it in and shows it. */
    @Test
    public void quickBuyWithoutAnAccount() throws Exception {
        MainActivity home = home();
        assertTrue(Host.until(() -> Host.find(home, "第二章 循环系统疾病") != null));
        Host.click(home, "第二章 循环系统疾病");
        clickDialog("确定");
        Activity quick = Host.awaitNext();
        assertTrue(quick instanceof VIPUp2Activity);
        assertTrue(Host.until(() -> Host.find(quick, "购买科目(30)") != null));
        // With no user stored, the expiry field offers a login link instead of an expiry date.
        assertEquals("已有账号,点击这里登录", text(quick, R.id.tv_vip_expire));

        Host.click(quick, "购买科目(30)");
        clickDialog("微信支付");
        WebViewActivity pay = payPage();
        // Reports back to the quick-buy screen as if the pay page had been closed unpaid; the app
        // then logs in the account the order made.
        shadowOf(quick).receiveResult(pay.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(Host.until(() -> UserUtil.getUser(quick) != null));
        String account = UserUtil.getUser(quick).getUserName();
        assertTrue(account.startsWith("kj"));
        // popw is private, so reflection reads the popup whose first text shows the new account
        // name.
        java.lang.reflect.Field f = VIPUp2Activity.class.getDeclaredField("popw");
        f.setAccessible(true);
        assertEquals(account, ((Zhanghao_Popw) f.get(quick)).tv01.getText().toString());
        synchronized (Store.class) {
            Store.User made = Store.users.get(UserUtil.getUser(quick).getUserID());
            // The account made by the quick order stays a non-member.
            assertEquals("0", made.GroupID);
            assertEquals("", made.EndDate);
        }
    }

    /** Job 3: 我的 → 在线充值: under 10 元 is refused by the screen; 50 元 by Alipay opens the refused pay page. */
    @Test
    public void rechargeTheWallet() {
        MainActivity home = login();
        Host.click(home, "在线充值");
        Activity recharge = Host.awaitNext();
        assertTrue(recharge instanceof OnlineRrechargeActivity);
        Host.click(recharge.findViewById(R.id.rt_money));
        ((EditText) recharge.findViewById(R.id.rt_money)).setText("5");
        Host.click(recharge, "立即充值");
        assertTrue(toast("充值金额不能少于10元"));
        // The refused amount starts no screen.
        assertNull(Host.awaitNextIfAny());

        Host.click(recharge, "50元");
        Host.click(recharge, "支付宝支付");
        Host.click(recharge, "立即充值");
        payPage();
        // The balance string is unchanged after the recharge attempt.
        assertEquals("0.00", user().Money);
    }

    /** Job 4: 我的 → 我的钱包: the balance and the money log (income and payment rows); a row opens its detail. */
    @Test
    public void walletBalanceLogAndDetail() {
        synchronized (Store.class) {
            user().Money = "88.50";
            List<Map<String, Object>> log = new ArrayList<>();
            // Map.of takes at most ten key–value pairs and each row uses exactly ten. Row 1 is
            // income (IncomeOrPayOut 1, Money 100) and row 2 a payment (2, Money 11.5).
            log.add(Map.of("ID", "1", "UserName", "13800000001", "Money", "100", "IncomeOrPayOut", "1", "OrderID", "R20240301001",
                    "PaymentID", "37", "Remark", "在线充值，微信支付", "PayTime", "2024-03-01 10:00:00", "LogTime", "2024-03-01 10:00:00"));
            log.add(Map.of("ID", "2", "UserName", "13800000001", "Money", "11.5", "IncomeOrPayOut", "2", "OrderID", "B20240302001",
                    "PaymentID", "0", "Remark", "购买科目,临床执业医师", "PayTime", "2024-03-02 09:00:00", "LogTime", "2024-03-02 09:00:00"));
            Store.moneyLogs.put("10001", log);
        }
        MainActivity home = login();
        Host.click(home, "我的钱包");
        Activity wallet = Host.awaitNext();
        assertTrue(wallet instanceof MyWalletActivity);
        assertTrue(Host.until(() -> "88.50".equals(text(wallet, R.id.tv_money))));
        // The wallet signs by direction and pads to two decimals: 100 with direction 1 shows
        // +100.00, and 11.5 with direction 2 shows -11.50.
        assertTrue(Host.until(() -> Host.find(wallet, "+100.00") != null));
        assertNotNull(Host.find(wallet, "在线充值"));
        assertNotNull(Host.find(wallet, "-11.50"));
        assertNotNull(Host.find(wallet, "购买科目"));

        Host.click(wallet, "+100.00");
        Activity detail = Host.awaitNext();
        assertTrue(detail instanceof PurchasHistoryDetailsActivity);
        // PaymentID 37 shows as 微信支付, while row 2's PaymentID 0 shows as 余额支付 below.
        assertEquals("微信支付", text(detail, R.id.tv_paymentID));
        assertEquals("￥100.00", text(detail, R.id.tv_Money));
        assertEquals("R20240301001", text(detail, R.id.tv_orderID));
        Host.click(detail, "对此订单有疑问？");
        clickDialog("在线反馈");
        assertTrue(Host.awaitNext() instanceof WebViewActivity);
        // Clicks on the wallet still work because Robolectric keeps the earlier activity alive.
        Host.click(wallet, "-11.50");
        assertEquals("余额支付", text(Host.awaitNext(), R.id.tv_paymentID));
        Host.click(wallet.findViewById(R.id.ll_online_recharge));
        Activity buy = Host.awaitNext();
        assertTrue(buy instanceof NewBuyActivity);
        // Opened from the wallet's recharge entry, the buy screen ends on its third page (index
        // 2).
        assertTrue(Host.until(() -> ((android.support.v4.view.ViewPager) buy.findViewById(R.id.view_pager)).getCurrentItem() == 2));
    }

    /** Job 5: 我的 → 已购题库 lists a bought subject with its end date; choosing it switches the current exam. */
    @Test
    public void switchToABoughtSubject() {
        bought("subject", "1202", "执业药师", "2099-12-31 00:00:00");
        MainActivity home = login();
        Host.click(home, "已购题库");
        Activity mine = Host.awaitNext();
        assertTrue(mine instanceof MyQuestionsActivity);
        assertTrue(Host.until(() -> Host.find(mine, "执业药师") != null));
        // The end date 2099-12-31 00:00:00 is shown as 2099年12月31.
        assertNotNull(Host.find(mine, "该科目将于2099年12月31到期"));

        Host.click(mine, "执业药师");
        clickDialog("确定");
        Activity main = Host.awaitNext();
        assertTrue(main instanceof MainActivity);
        // Choosing the bought subject stores its tid and name as the current exam.
        assertEquals("1202", ToolAll.readSharedPreferences(main).getString("tikuid", null));
        assertEquals("执业药师", new Storageutil(main).readKemu());
    }

    /** Expiry: an expired subject goes to renewal, an expired paper pack only says so, a valid one opens; bought papers list. */
    @Test
    public void expiredPurchasesAreRenewedNotOpened() {
        // End dates of 2024-06-30 are in the past, so the subject and pack B count as expired
        // while pack A stays valid.
        bought("subject", "1201", "临床执业医师", "2024-06-30 00:00:00");
        bought("pack", "4201", "临床押题密卷A", "2099-12-31 00:00:00");
        bought("pack", "4202", "临床押题密卷B", "2024-06-30 00:00:00");
        MainActivity home = login();
        Host.click(home, "已购题库");
        Activity mine = Host.awaitNext();
        assertTrue(Host.until(() -> Host.find(mine, "该科目已到期") != null));
        Host.click(mine, "临床执业医师");
        Activity renew = Host.awaitNext();
        assertTrue(renew instanceof NewBuyActivity);
        assertEquals("当前科目:临床执业医师", text(renew, R.id.tv_vip_kemu));
        assertTrue(Host.until(() -> "您的会员已到期".equals(text(renew, R.id.tv_vip_expire))));

        // Tab labels carry their spaces because Host.find matches the whole text exactly.
        Host.click(mine, "  已购密卷  ");
        assertTrue(Host.until(() -> Host.find(mine, "该密卷已到期") != null));
        assertNotNull(Host.find(mine, "该密卷将于2099年12月31到期"));
        Host.click(mine, "临床押题密卷B");
        assertTrue(toast("该密卷已到期!"));
        assertNull(Host.awaitNextIfAny());
        Host.click(mine, "临床押题密卷A");
        // AllQuestionsActivity is only asked for, not created; its intent must carry the pack's
        // tid 4201 as kstid.
        Intent papers = nextIntent();
        assertEquals(AllQuestionsActivity.class.getName(), papers.getComponent().getClassName());
        assertEquals("4201", papers.getStringExtra("kstid"));

        Host.click(mine, "  已购试卷  ");
        assertTrue(Host.until(() -> Host.find(mine, "临床提分密卷(一)") != null));
        // Only 临床提分密卷(一) of the papers is listed as bought.
        assertNull(Host.find(mine, "临床提分密卷(二)"));
        Host.click(mine, "临床提分密卷(一)");
        Activity exam = Host.awaitNext();
        assertTrue(exam instanceof ExamMain2);
        assertEquals("7005", exam.getIntent().getStringExtra("id"));
    }

    /** 已购试卷 loads 10 papers a page; once a swipe has loaded the next page, its rows open their own papers. */
    @Test
    public void aBoughtPaperOfTheSecondPageOpens() {
        bought("pack", "4201", "临床押题密卷A", "2099-12-31 00:00:00");
        List<Store.Paper> more = new ArrayList<>();
        synchronized (Store.class) {    // ten more papers in the pack, after 临床提分密卷(一) (7005)
            // A Gson round trip gives each copy its own fields, so changing id and title leaves
            // paper 7005 as it was. The copies get ids 7951 to 79510.
            String base = new Gson().toJson(Store.papers.stream().filter(x -> x.id.equals("7005")).findFirst().get());
            for (int i = 1; i <= 10; i++) {
                Store.Paper x = new Gson().fromJson(base, Store.Paper.class);
                x.id = "795" + i;
                x.title = "加练密卷" + i;
                more.add(x);
            }
            Store.papers.addAll(more);
        }
        try {
            MainActivity home = login();
            Host.click(home, "已购题库");
            Activity mine = Host.awaitNext();
            assertTrue(Host.until(() -> Host.find(mine, "  已购试卷  ") != null));
            Host.click(mine, "  已购试卷  ");
            ListView list = mine.findViewById(R.id.lv_test);
            // The first page holds exactly ten rows, although the pack now has more papers.
            assertTrue(Host.until(() -> list.getCount() == 10));
            long t = SystemClock.uptimeMillis();    // a swipe up past the end of the list
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, list.getHeight() - 5, 0));
            // Moves go up from five pixels above the list's bottom in steps of 40 until they pass
            // -2000, dragging well past the end of the list.
            for (int y = list.getHeight() - 5; y > -2000; y -= 40) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, -2000, 0));
            assertTrue(Host.until(() -> list.getCount() > 10));
            // Host.find only walks laid-out child views, and a ListView lays out only the rows in
            // sight, so the 11th row (index 10) is scrolled in first.
            list.setSelection(10);
            Host.idle();
            Host.click(mine, "加练密卷10");
            Activity exam = Host.awaitNext();
            assertTrue("the 11th row opened " + exam, exam instanceof ExamMain2);
            // 79510 is the tenth added copy, which the first page did not include.
            assertEquals("79510", exam.getIntent().getStringExtra("id"));
        } finally {
            // restore() does not know these papers, so they are removed here even when an
            // assertion fails.
            synchronized (Store.class) {
                Store.papers.removeAll(more);
            }
        }
    }

    /** 我的 → 升级会员: every kind of purchase stays unpaid: a subject or VIP by balance (enough of it) is refused, by WeChat/Alipay and a recharge only reach the refused pay page. */
    @Test
    public void everyPurchaseStaysUnpaid() {
        synchronized (Store.class) {
            // 500.00 covers every price shown, so any refusal by balance is not a shortfall.
            user().Money = "500.00";
        }
        MainActivity home = login();
        Host.click(home, "升级会员");
        Activity buy = Host.awaitNext();
        assertTrue(buy instanceof NewBuyActivity);
        assertTrue(Host.until(() -> Host.find(buy, "   在线充值   ") != null));

        View subject = page(buy, SvipFragment3.class);
        click(subject, "余额支付");
        click(subject, "立即开通");
        assertTrue(toast("暂不支持在线支付"));
        click(subject, "支付宝支付");
        click(subject, "立即开通");
        payPage();

        View vip = page(buy, VipFragment3.class);
        click(vip, "余额支付");
        // The subject page has already left this same text as the latest toast, so without the
        // reset toast() would pass at once.
        ShadowToast.reset();
        click(vip, "立即开通");
        assertTrue(toast("暂不支持在线支付"));
        click(vip, "微信支付");
        click(vip, "立即开通");
        payPage();

        View recharge = page(buy, RechargeFragment.class);
        click(recharge, "100元");
        click(recharge, "立即充值");
        payPage();

        assertTrue(nothingBought());
        assertEquals("500.00", user().Money);
        // The refusals leave the buy screen open.
        assertFalse(buy.isFinishing());
    }

    /** A member (days left) gets the 拍照次数 page instead of 搜答案: photo-search packs stay unbought too. */
    @Test
    public void aMemberBuysPhotoSearchesUnpaid() {
        synchronized (Store.class) {
            // A group other than 0 with a future end date makes the user a member with days left.
            user().GroupID = "1";
            user().EndDate = "2099-12-31 00:00:00";
        }
        MainActivity home = login();
        Host.click(home, "升级会员");
        Activity buy = Host.awaitNext();
        assertTrue(Host.until(() -> Host.find(buy, "   拍照次数   ") != null));
        assertNull(Host.find(buy, "   搜答案   "));
        View orc = page(buy, orcFragment.class);
        assertTrue(Host.until(() -> Host.find(orc, "10次  5元") != null && Host.find(orc, "0次") != null));
        click(orc, "余额支付");
        click(orc, "立即购买");
        assertTrue(toast("余额不足，请先充值"));
        click(orc, "微信支付");
        click(orc, "立即购买");
        // Twenty steps let two seconds of app time pass, so a pay page, if one were started, would
        // already be queued.
        for (int i = 0; i < 20; i++) Host.step();    // the refusal (S=-1) opens no pay page
        assertNull(Host.awaitNextIfAny());
        // The photo-search count stays 0.
        assertEquals(0, user().photoNum);
    }
}
