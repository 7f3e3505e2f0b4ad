/*
 * Drives the app's account screens under Robolectric against the server's Store. Each test types
 * into fields, clicks views or visible text through Host, and then asserts on the screen that
 * opens, the latest toast, the app's saved session and the Store's user records. Store.users is
 * static and shared by every test, so tests that change a user put its fields back in a finally
 * block, and @After clears any device binding made by this device. Every read or write of Store's
 * maps made inside a helper is wrapped in synchronized (Store.class). SMS codes are read from
 * Store's records rather than from a phone.
 */
package com.melvonix.medicaltiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.data.WheelView;
import com.melvonix.medicaltiku.download.LoginRun;
import com.melvonix.medicaltiku.ui.activity.BindPhoneActivity;
import com.melvonix.medicaltiku.ui.activity.ChangeUserActivity;
import com.melvonix.medicaltiku.ui.activity.ConfirmForgetActivity;
import com.melvonix.medicaltiku.ui.activity.ForgetPwdActivity;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.ModifyPasswordActivity;
import com.melvonix.medicaltiku.ui.activity.RegActivity;
import com.melvonix.medicaltiku.ui.activity.SettingActivity;
import com.melvonix.medicaltiku.ui.activity.UnitExceptionActivity;
import com.melvonix.medicaltiku.ui.activity.UnitExceptionActivity2;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Accounts: log in, register, recover a password, unlock, log out, profile, avatar, password, phone, the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private static final String DEVICE = "5f3a9c0d1e2b4a67";

    @Before
    public void examChosen() {
        Host.server();
        Context c = RuntimeEnvironment.getApplication();
        // The device's id, as every phone has one (the host has none); the app reads it at start.
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        MyApp.DEVICE_ID = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The preferences and Storageutil values describe the chosen exam. The "hszg" dir is also
        // the key under which profileMembershipAndExamCountdown later reads the exam date.
        ToolAll.accessSharedPreferences(c).putString("tikuid", "1203").putString("bookid", "1203")
                .putString("booktname", "护士执业资格").putString("bookKstid", "3203").putString("bookzxdir", "hszg").commit();
        new Storageutil(c).writeKemu("护士执业资格");
        new Storageutil(c).writeString("bookzxdir", "hszg");
    }

    @After
    public void idle() {
        Host.idle();
        synchronized (Store.class) {         // unbinds the accounts this device logged in, for other tests
            // Only accounts bound to DEVICE are cleared, so account 10002, seeded as bound to
            // another phone, keeps that binding for the unlock tests.
            for (Store.User u : Store.users.values()) if (DEVICE.equals(u.AndroidDeviceID)) u.AndroidDeviceID = "";
        }
    }

    // ---- helpers ----

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until the latest toast equals text. ShadowToast reports only the latest toast, so an
     * identical toast shown earlier in the test also satisfies this unless ShadowToast is reset
     * first.
     */
    private static boolean toastIs(String text) {
        return Host.until(() -> text.equals(toast()));
    }

    /**
     * Returns the record held in the map itself, so tests can both assert on server-side changes
     * and edit the record directly.
     */
    private static Store.User user(String id) {
        synchronized (Store.class) {
            return Store.users.get(id);
        }
    }

    /**
     * Null when Store holds no code for phone; askCode and registeredPhoneIsRefused rely on that.
     */
    private static String code(String phone) {
        synchronized (Store.class) {
            return Store.lastCode(phone);
        }
    }

    /**
     * Searches every user by Mobile and returns null when no account has that phone; the
     * registration tests use this to check whether an account was created.
     */
    private static Store.User byPhone(String phone) {
        synchronized (Store.class) {
            for (Store.User u : Store.users.values()) if (phone.equals(u.Mobile)) return u;
        }
        return null;
    }

    /** The 我的 tab of the home screen, logged out, and the login screen its 登录/注册 opens. */
    private static LoginActivity loginScreen() {
        // The logged-out text must show on 我的 before 登录/注册 is clicked, otherwise the test fails
        // here.
        MainActivity main = Host.start(MainActivity.class);
        Host.click(main.findViewById(R.id.tab_user));
        assertNotNull(Host.find(main, "您还没有登录"));
        Host.click(main, "登录/注册");
        // The cast fails the test if the button opens anything other than the login screen.
        return (LoginActivity) Host.awaitNext();
    }

    /** Clicks text on the login screen; returns the screen it opens. */
    private static Activity loginScreenClick(String text) {
        Host.click(loginScreen(), text);
        return Host.awaitNext();
    }

    /**
     * Returns whatever screen the login opens: MainActivity on success, or an unlock screen for a
     * locked or bound account.
     */
    private static Activity submitLogin(LoginActivity login, String account, String pwd) {
        type(login, R.id.et_accounts, account);
        type(login, R.id.et_pwd, pwd);
        Host.click(login.findViewById(R.id.login));
        return Host.awaitNext();
    }

    /** Logs in through the app's own screens; returns the home screen on its 我的 tab. */
    private static MainActivity logIn(String account) {
        // Logs in with "abc123", the password every account these tests log in with shares.
        Activity home = submitLogin(loginScreen(), account, "abc123");
        assertTrue(home instanceof MainActivity);
        Host.click(home.findViewById(R.id.tab_user));
        return (MainActivity) home;
    }

    private static SettingActivity settings(String account) {
        MainActivity main = logIn(account);
        Host.click(main, "设置");
        return (SettingActivity) Host.awaitNext();
    }


    /** Asks for a code on a screen whose 获取验证码 button sends an SMS to phone; returns the code the gateway sent. */
    private static String askCode(Activity a, String phone) {
        synchronized (Store.class) {
            // Drops any earlier code for phone first, so the wait below succeeds only on a code
            // sent by this click.
            Store.sms.remove(phone);
        }
        Host.click(a.findViewById(R.id.get_verify));
        // Requires both the stored code and the success toast: the server must have sent a code
        // and the screen must have reported the send.
        assertTrue(Host.until(() -> code(phone) != null && "验证码发送成功".equals(toast())));
        return code(phone);
    }

    // ---- jobs ----

    @Test
    public void logInWithAccountAndPassword() {
        LoginActivity login = loginScreen();
        Activity home = submitLogin(login, "13800000001", "abc123");
        assertTrue(home instanceof MainActivity);
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
        assertTrue(ToolAll.whether_to_log_in(home));
        assertEquals("10001", UserUtil.getUser(home).getUserID());
        // The saved user name is the typed account text, here the phone number.
        assertEquals("13800000001", new Storageutil(home).readUserName());
        Host.click(home.findViewById(R.id.tab_user));
        // The nickname may appear after the tab is shown, so the test waits for it.
        assertTrue(Host.until(() -> Host.find(home, "张三") != null));
    }

    @Test
    public void registerWithPhoneAndSmsCode() {
        Activity reg = loginScreenClick("快速注册");
        assertTrue(reg instanceof RegActivity);
        String phone = "13900000123";
        type(reg, R.id.et_phone, phone);
        // The phone must be typed before askCode, since get_verify sends to the number in
        // et_phone.
        String code = askCode(reg, phone);
        type(reg, R.id.et_pwd, "abc12345");
        type(reg, R.id.et_verify, code);
        Host.click(reg.findViewById(R.id.tv_reg));
        Activity home = Host.awaitNext();
        assertTrue(home instanceof MainActivity);
        assertEquals(phone, UserUtil.getUser(home).getMobile());
        // Checks that the server created the account, not only that the local session holds it.
        assertNotNull(byPhone(phone));
    }

    @Test
    public void recoverAForgottenPasswordBySms() {
        // The record held by Store; its pwd is restored in finally so later tests still log in
        // with abc123.
        Store.User u = user("10001");
        String old = u.pwd;
        try {
            Activity forget = loginScreenClick("忘记密码？");
            assertTrue(forget instanceof ForgetPwdActivity);
            type(forget, R.id.et_phone, "13800000001");
            String code = askCode(forget, "13800000001");
            type(forget, R.id.et_verify, code);
            Host.click(forget.findViewById(R.id.tv_next));
            Activity confirm = Host.awaitNext();
            assertTrue(confirm instanceof ConfirmForgetActivity);
            type(confirm, R.id.et_pwd, "new2024pw");
            type(confirm, R.id.et_again_pwd, "new2024pw");
            Host.click(confirm.findViewById(R.id.tv_confirm));
            Activity home = Host.awaitNext();
            assertTrue(home instanceof MainActivity);
            assertEquals("10001", UserUtil.getUser(home).getUserID());
            // The server stores the MD5 of the new password, not the password text.
            assertEquals(ToolAll.getMd5("new2024pw"), u.pwd);
        } finally {
            u.pwd = old;
        }
    }

    @Test
    public void unlockALockedAccountBySms() {
        // Account 10003 is seeded as locked and 10002 as bound to another phone. The test unlocks
        // and rebinds both, so finally puts both back.
        Store.User locked = user("10003"), bound = user("10002");
        try {
            // Account locked (S=-2) → 账号异常解锁.
            LoginActivity login = loginScreen();
            Activity unlock = submitLogin(login, "13800000003", "abc123");
            assertTrue(unlock instanceof UnitExceptionActivity2);
            assertEquals("10003", unlock.getIntent().getStringExtra("userid"));
            // The unlock screen shows the phone with its middle four digits masked.
            assertEquals("138****0003", ((TextView) unlock.findViewById(R.id.et_phone)).getText().toString());
            assertFalse(ToolAll.whether_to_log_in(unlock));
            type(unlock, R.id.et_verify, askCode(unlock, "13800000003"));
            Host.click(unlock.findViewById(R.id.tv_next));
            assertTrue(toastIs("解锁成功，请重新登录"));
            assertTrue(unlock.isFinishing());
            assertEquals("0", locked.Locked);
            // The earlier login screen is used again, and the unlocked account now logs straight
            // in.
            assertTrue(submitLogin(login, "13800000003", "abc123") instanceof MainActivity);

            // Bound to another phone (S=-1) → 账号设备解锁, which binds the account to this device.
            login = Host.start(LoginActivity.class);
            Activity device = submitLogin(login, "13800000002", "abc123");
            assertTrue(device instanceof UnitExceptionActivity);
            // The device screen receives the account's token, where the lock screen received the
            // user id.
            assertEquals(bound.UserToken, device.getIntent().getStringExtra("token"));
            type(device, R.id.et_verify, askCode(device, "13800000002"));
            Host.click(device.findViewById(R.id.tv_next));
            assertTrue(toastIs("验证成功，请重新登录"));
            assertTrue(device.isFinishing());
            assertTrue(submitLogin(login, "13800000002", "abc123") instanceof MainActivity);
        } finally {
            // Restores the seeded lock flag and the binding to another device.
            locked.Locked = "1";
            bound.AndroidDeviceID = "device-of-another-phone";
        }
    }

    @Test
    public void automaticLoginOfAnAccountBoundElsewhereAsksOnce() {
        // LoginRun logs in from the login screen without typing. The bound account must open the
        // device-unlock screen exactly once.
        new LoginRun("13800000002", "abc123", loginScreen()).start();      // as after a payment
        assertTrue(Host.awaitNext() instanceof UnitExceptionActivity);
        // Ten steps give a repeated login attempt time to open another screen; none may appear.
        for (int i = 0; i < 10; i++) Host.step();
        assertNull(Host.awaitNextIfAny());
    }

    @Test
    public void logOut() {
        SettingActivity settings = settings("13800000001");
        Host.click(settings, "退出登录");
        // Logging out asks for confirmation in a dialog first.
        Host.click(Host.inDialog("确定退出"));
        Activity login = Host.awaitNext();
        assertTrue(login instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertFalse(ToolAll.whether_to_log_in(login));
        // Logging out clears the saved user name to "".
        assertEquals("", new Storageutil(login).readUserName());
        MainActivity main = Host.start(MainActivity.class);
        Host.click(main.findViewById(R.id.tab_user));
        assertNotNull(Host.find(main, "您还没有登录"));
    }

    @Test
    public void editNicknameSexAndCity() {
        Store.User u = user("10001");
        try {
            SettingActivity settings = settings("13800000001");
            Host.click(settings, "昵称");
            Activity change = Host.awaitNext();
            assertTrue(change instanceof ChangeUserActivity);
            assertEquals("张三", ((TextView) change.findViewById(R.id.tv_username)).getText().toString());
            type(change, R.id.tv_username, "小张");
            Host.click(change, "女");
            Host.click(change, "所在城市");
            // The city is picked in the dialog as a province and then a city. The screen joins the
            // two with a space, while the server keeps them in separate fields.
            Host.click(Host.inDialog("广东"));
            Host.click(Host.inDialog("深圳"));
            Host.click(Host.inDialog("确定"));
            assertEquals("广东 深圳", ((TextView) change.findViewById(R.id.tv_city)).getText().toString());
            Host.click(change, "保存");
            assertTrue(toastIs("修改成功!"));
            assertTrue(change.isFinishing());
            // Joins the four server fields into one string so a single assertion checks them all.
            assertEquals("小张|女|广东|深圳", u.RealName + "|" + u.Sex + "|" + u.Province + "|" + u.City);
            assertEquals("小张", UserUtil.getUser(settings).getRealName());
        } finally {
            // Restores the seeded profile: 张三, 男, and an empty province and city.
            u.RealName = "张三";
            u.Sex = "男";
            u.Province = u.City = "";
        }
    }

    @Test
    public void changeTheAvatar() throws Exception {
        Store.User u = user("10001");
        try {
            SettingActivity settings = settings("13800000001");
            // ACTION_IMAGE_CAPTURE is refused to an app that declares CAMERA without asking for it.
            assertFalse(Arrays.asList(settings.getPackageManager().getPackageInfo(settings.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions).contains("android.permission.CAMERA"));
            Host.click(settings, "头像");
            Host.click(Host.inDialog("拍照"));
            // The camera: it writes its picture where the app asked and reports success.
            Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xff3366cc);
            // Writes a 64x48 JPEG into the app's external pictures dir, under the last segment of
            // the output URI the app passed to the camera.
            File shot = new File(settings.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
            try (OutputStream o = new FileOutputStream(shot)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
            // Reports RESULT_OK with no data, as a camera does when it has written to
            // EXTRA_OUTPUT.
            shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);
            // The upload is done once the user's face path points under /files/up. The name after
            // the last '/' must be a non-empty stored file.
            assertTrue(Host.until(() -> u.UserFace.contains("/files/up")));
            String name = u.UserFace.substring(u.UserFace.lastIndexOf('/') + 1);
            synchronized (Store.class) {
                assertTrue(Store.files.get(name).length > 0);
            }
            assertTrue(UserUtil.getUser(settings).getUserFace().endsWith("/files/" + name));

            // The album hands back the picture it picked, as a FileProvider address with no path column.
            Host.click(settings, "头像");
            Host.click(Host.inDialog("相册选择"));
            Intent album = shadowOf(settings).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, album.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getData());
            // Reuses the camera shot as the picture the album returns.
            Uri picked = FileProvider.getUriForFile(settings, settings.getPackageName() + ".fileProvider", shot);
            shadowOf(settings).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
            // A second upload must store a new file, so the face path no longer ends with the
            // first name.
            assertTrue(Host.until(() -> !u.UserFace.endsWith(name) && u.UserFace.contains("/files/up")));
        } finally {
            u.UserFace = "";
        }
    }

    @Test
    public void changeThePassword() {
        Store.User u = user("10001");
        String old = u.pwd;
        try {
            SettingActivity settings = settings("13800000001");
            Host.click(settings, "修改密码");
            Activity modify = Host.awaitNext();
            assertTrue(modify instanceof ModifyPasswordActivity);
            type(modify, R.id.et_old_pwd, "abc123");
            type(modify, R.id.et_new_pwd0, "xyz789");
            type(modify, R.id.et_new_pwd1, "xyz789");
            Host.click(modify, "确认修改");
            assertTrue(toastIs("修改成功"));
            assertTrue(modify.isFinishing());
            // The server now holds the MD5 of the new password, and the session stays logged in.
            assertEquals(ToolAll.getMd5("xyz789"), u.pwd);
            assertTrue(ToolAll.whether_to_log_in(modify));
        } finally {
            u.pwd = old;
        }
    }

    @Test
    public void bindAPhoneNumber() {
        Store.User u = user("10004");
        try {
            // Logs in by the user name zhaoliu, account 10004, which is seeded with no phone.
            SettingActivity settings = settings("zhaoliu");
            assertEquals("未绑定", ((TextView) settings.findViewById(R.id.tv_phone)).getText().toString());
            Host.click(settings, "绑定手机");
            Activity bind = Host.awaitNext();
            assertTrue(bind instanceof BindPhoneActivity);
            type(bind, R.id.et_phone, "13700000004");
            type(bind, R.id.et_verify, askCode(bind, "13700000004"));
            Host.click(bind, "绑定手机号");
            assertTrue(toastIs("绑定成功"));
            assertTrue(bind.isFinishing());
            assertEquals("13700000004", u.Mobile);
            assertEquals("13700000004", UserUtil.getUser(bind).getMobile());
        } finally {
            u.Mobile = "";
        }
    }

    @Test
    public void weChatAndQqSignInAreNotAvailable() {
        LoginActivity login = loginScreen();
        Host.click(login, "微信登录");
        // After 微信登录, MyApp.WXgo is 1 and no new screen opens; after 绑定微信 below it is 0.
        assertEquals(1, MyApp.WXgo);
        assertNull(Host.awaitNextIfAny());

        Host.click(login, "QQ登录");
        Activity auth = Host.next();             // QQ's sign-in screen: no QQ client, it returns at once
        assertTrue(auth.isFinishing());
        // Hands the QQ screen's result code and intent back to the login screen by hand, as
        // Robolectric's login screen would get it.
        shadowOf(login).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        assertTrue(toastIs("登录失败"));
        assertFalse(ToolAll.whether_to_log_in(login));
        // A failed QQ sign-in leaves the login screen open and the user logged out.
        assertFalse(login.isFinishing());

        SettingActivity settings = settings("13800000001");
        Host.click(settings, "绑定微信");
        assertEquals(0, MyApp.WXgo);
        assertNull(Host.awaitNextIfAny());
    }

    @Test
    public void profileMembershipAndExamCountdown() {
        Store.User u = user("10001");
        try {
            MainActivity main = logIn("13800000001");
            assertTrue(Host.until(() -> Host.find(main, "您暂未开通会员") != null));
            assertNotNull(Host.find(main, "张三"));
            assertNotNull(Host.find(main, "【护士执业资格】"));

            // The exam date: tap the year wheel's next year and confirm.
            Host.click(main, "设置考试时间");
            // The dialog's root is reached through its 确定 button, and the first WheelView under it
            // is taken as the year wheel.
            WheelView year = wheels(Host.inDialog("确定").getRootView(), null);
            // Taps a fifth of the wheel's height below its centre, where the test expects the next
            // row to sit; the wheel must then select item 1, next year.
            tap(year, year.getHeight() / 2f + year.getHeight() / 5f);
            assertTrue(Host.until(() -> year.getCurrentItem() == 1));
            Host.click(Host.inDialog("确定"));
            String date = new Storageutil(main).readExamTime("hszg");
            Calendar c = Calendar.getInstance();
            assertTrue(date.startsWith((c.get(Calendar.YEAR) + 1) + "-"));
            // The added hour absorbs a 23-hour day across a daylight-saving change, which toDays
            // would otherwise round down. For example, 365 days minus one hour would give 364.
            long days = TimeUnit.MILLISECONDS.toDays(parse(date) - parse(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())) + 3600000);
            assertEquals("距考试倒计时" + days + "天", ((TextView) main.findViewById(R.id.user_kaoshi_time)).getText().toString());

            // A membership (set by code, no endpoint grants it) shows after the next refresh.
            synchronized (Store.class) {
                // GroupID 17 with an end date makes a member; the fields are set under the Store
                // lock like every other Store access.
                u.GroupID = "17";
                u.EndDate = "2099-12-31 00:00:00";
            }
            // The open screen is not refreshed, so a new home screen is started, and its 我的 tab
            // must show the end date.
            MainActivity again = Host.start(MainActivity.class);
            Host.click(again.findViewById(R.id.tab_user));
            assertTrue(Host.until(() -> Host.find(again, "2099年12月31日到期") != null));
        } finally {
            synchronized (Store.class) {
                u.GroupID = "0";
                u.EndDate = "";
            }
        }
    }

    /**
     * Parses yyyy-MM-dd to millis in the default time zone; an unparsable date fails the test.
     */
    private static long parse(String d) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(d).getTime();
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** The first WheelView under v. */
    private static WheelView wheels(View v, WheelView found) {
        // Depth-first search that stops at the first WheelView. Callers pass null for found, which
        // then carries the result out of the loop.
        if (v instanceof WheelView) return (WheelView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount() && found == null; i++) found = wheels(((ViewGroup) v).getChildAt(i), null);
        return found;
    }

    private static void tap(View v, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, horizontally centred, so the wheel reads a
        // tap rather than a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, y, 0));
    }

    // ---- rules ----

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_accounts, "13800000001");
        type(login, R.id.et_pwd, "abc124");
        Host.click(login.findViewById(R.id.login));
        assertTrue(toastIs("帐号或者密码错误"));
        // A wrong password opens no screen and leaves the user logged out.
        assertNull(Host.awaitNextIfAny());
        assertFalse(ToolAll.whether_to_log_in(login));

        SettingActivity settings = settings("13800000001");
        Host.click(settings, "修改密码");
        Activity modify = Host.awaitNext();
        type(modify, R.id.et_old_pwd, "abc124");
        type(modify, R.id.et_new_pwd0, "xyz789");
        type(modify, R.id.et_new_pwd1, "xyz789");
        Host.click(modify, "确认修改");
        assertTrue(toastIs("原密码错误"));
        assertFalse(modify.isFinishing());
        // The server still holds the MD5 of abc123.
        assertEquals(ToolAll.getMd5("abc123"), user("10001").pwd);
    }

    @Test
    public void smsCodeThatDoesNotMatchIsRefused() {
        Activity reg = loginScreenClick("快速注册");
        type(reg, R.id.et_phone, "13900000999");
        String code = askCode(reg, "13900000999");
        type(reg, R.id.et_pwd, "abc12345");
        // Chooses a code that differs from the real one, whatever the real one is.
        type(reg, R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        Host.click(reg.findViewById(R.id.tv_reg));
        assertTrue(toastIs("验证码有误"));
        // The refused code creates no account.
        assertNull(byPhone("13900000999"));
        assertFalse(ToolAll.whether_to_log_in(reg));

        Activity forget = loginScreenClick("忘记密码？");
        type(forget, R.id.et_phone, "13800000001");
        code = askCode(forget, "13800000001");
        type(forget, R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        Host.click(forget.findViewById(R.id.tv_next));
        assertTrue(toastIs("验证码有误"));
        // The forget screen stays, and no confirm screen opens.
        assertNull(Host.awaitNextIfAny());
    }

    @Test
    public void registeredPhoneIsRefused() {
        Activity reg = loginScreenClick("快速注册");
        type(reg, R.id.et_phone, "13800000002");
        Host.click(reg.findViewById(R.id.get_verify));
        assertTrue(toastIs("该手机号已注册"));
        // A registered phone is refused before any code is stored for it.
        assertNull(code("13800000002"));

        SettingActivity settings = settings("zhaoliu");
        Host.click(settings, "绑定手机");
        Activity bind = Host.awaitNext();
        type(bind, R.id.et_phone, "13800000001");
        // Clears the earlier toast with the same text so it cannot satisfy the wait below.
        ShadowToast.reset();
        Host.click(bind.findViewById(R.id.get_verify));
        assertTrue(toastIs("该手机号已注册"));
        // zhaoliu's record keeps its empty phone.
        assertEquals("", user("10004").Mobile);
    }

    @Test
    public void lockedAccountStaysLockedWithAWrongCode() {
        Activity unlock = submitLogin(loginScreen(), "13800000003", "abc123");
        assertTrue(unlock instanceof UnitExceptionActivity2);
        String code = askCode(unlock, "13800000003");
        type(unlock, R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        Host.click(unlock.findViewById(R.id.tv_next));
        assertTrue(toastIs("验证码有误"));
        assertFalse(unlock.isFinishing());
        // A wrong code keeps the account locked, with Locked still "1".
        assertEquals("1", user("10003").Locked);
        assertFalse(ToolAll.whether_to_log_in(unlock));
    }
}
