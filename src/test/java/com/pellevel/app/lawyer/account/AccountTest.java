/*
 * Drives the app's account screens under Robolectric against the shared TestServer, whose State
 * each test seeds with users and then reads back for codes, tokens, passwords and suggestions.
 * Each test builds activities, types into fields and taps views through the helpers, then waits
 * for the toasts or server changes that the app's asynchronous requests produce. A login is
 * checked by reading what UserKeeper stored and which user RongIM reports. Navigation is checked
 * by taking the next intent a shadowed activity started. Phone numbers come from a static counter,
 * so no test reuses a number an earlier one registered on the server.
 */
package com.pellevel.app.lawyer.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.TestServer;
import com.pellevel.app.lawyer.modules.login.BindPhoneActivity;
import com.pellevel.app.lawyer.modules.login.ForgetPwdActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.login.RegisteActivity;
import com.pellevel.app.lawyer.modules.mine.SuggestActivity;
import com.pellevel.app.lawyer.modules.setting.ChangePhoneBindActivity01;
import com.pellevel.app.lawyer.modules.setting.ChangePhoneBindActivity02;
import com.pellevel.app.lawyer.modules.setting.ChangePwdActivity;
import com.pellevel.app.lawyer.modules.setting.HelpActivity;
import com.pellevel.app.lawyer.modules.setting.SettingActivity;
import com.pellevel.app.lawyer.utils.FastClickUtil;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imkit.RongIM;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Backs phone(). It is static so numbers stay distinct across every test of the class, not
     * just within one instance.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    /**
     * Application context used for UserKeeper reads and as the package for built intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private State state;

    @Before
    public void setUp() {
        // Fetched before every test. Tests add users to this state and later read issued codes and
        // stored records from it.
        state = TestServer.get().state();
    }

    // ---- jobs 1-3: log in three ways, each starting the IM connection ----

    @Test
    public void passwordLoginStoresTheLoginBindsTheDeviceAndConnectsIm() {
        String phone = phone();
        State.User user = state.addUser(phone, "secret1");
        LoginActivity login = build(LoginActivity.class, null);
        // With the phone field empty, the check is local, so the toast is already there and is
        // read without waiting.
        tap(login, R.id.tv_login);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_user, "12345");
        tap(login, R.id.tv_login);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_user, phone);
        type(login, R.id.edt_pwd, "wrong11");
        tap(login, R.id.tv_login);
        // A wrong password is judged by the server, so the toast only appears after the request
        // returns and must be polled for.
        waitToast("密码错误");

        type(login, R.id.edt_pwd, "secret1");
        tap(login, R.id.tv_login);
        waitToast("登录成功");
        assertLoggedIn(user);
        assertEquals("男", stored("sex"));
        // The device binding is a separate asynchronous request after login. The test waits until
        // the server has recorded the push type on the user's device.
        TestServer.waitUntil(() -> "getui".equals(user.device.get("pushType")));
        assertStarted(login, MainActivity.class);

        // A fresh login screen is prefilled from the stored login with the phone but never the
        // password. Logout then flips isLogin back.
        LoginActivity again = build(LoginActivity.class, null);
        assertEquals(phone, text(again, R.id.edt_user));
        assertEquals("", text(again, R.id.edt_pwd));
        assertTrue(UserKeeper.isLogin(app));
        UserKeeper.logout(app);
        assertFalse(UserKeeper.isLogin(app));
    }

    @Test
    public void codeLoginFromAScreenThatAskedReturnsToIt() {
        String phone = phone();
        State.User user = state.addUser(phone, "secret1");
        // The show extra marks a login asked for by another screen. On success the screen finishes
        // with RESULT_OK instead of starting MainActivity, as the final three assertions check.
        LoginActivity login = build(LoginActivity.class, new Intent().putExtra("show", 1));
        ((TabLayout) login.findViewById(R.id.tab_login)).getTabAt(1).select();
        type(login, R.id.edt_user, phone);
        tap(login, R.id.tv_get_msg_code);
        waitToast("验证码已发送到手机");
        // After a code is sent, the button shows a countdown, and a second tap during it is
        // refused locally without a request.
        assertTrue(text(login, R.id.tv_get_msg_code).startsWith("重新获取("));
        tap(login, R.id.tv_get_msg_code);
        assertEquals("验证码已发送,请稍后再试", ShadowToast.getTextOfLatestToast());

        // Picks a code certain to be wrong. If the server issued 000000, 111111 is typed,
        // otherwise 000000.
        type(login, R.id.edt_pwd, "000000".equals(code(phone, "userLogin")) ? "111111" : "000000");
        tap(login, R.id.tv_login);
        waitToast("验证码错误");
        type(login, R.id.edt_pwd, code(phone, "userLogin"));
        tap(login, R.id.tv_login);
        waitToast("登录成功");
        assertLoggedIn(user);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatLoginWithoutTheAppSaysSoAndLogsInWithTheReturnedCode() {
        LoginActivity login = build(LoginActivity.class, null);
        // No WeChat client exists under Robolectric, so the tap only reports it missing. The
        // sign-in is then driven by handing WXEntryActivity a granted response directly.
        tap(login, R.id.roundview_wx);
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        deliverWeChatCode("wx-" + phone());
        waitToast("登录成功");
        TestServer.waitUntil(login::isFinishing);
        // The server created this user for the WeChat code. It is found through the token the app
        // stored after logging in.
        State.User user = state.userByToken(stored("api_token"));
        assertTrue(user.wxCode.startsWith("wx-"));
        assertLoggedIn(user);
        // Started intents are taken in start order, so these two checks prove BindPhoneActivity
        // was started before MainActivity.
        assertStarted(login, BindPhoneActivity.class);
        assertStarted(login, MainActivity.class);
    }

    // ---- job 4: register ----

    @Test
    public void registerChecksItsFieldsThenLogsInAndTheLoginScreenKeepsThePhoneOnly() {
        LoginActivity login = build(LoginActivity.class, null);
        tap(login, R.id.tv_register);
        assertStarted(login, RegisteActivity.class);
        RegisteActivity reg = build(RegisteActivity.class, null);
        tap(reg, R.id.tv_agreement02);
        Intent help = shadowOf(reg).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The agreement link opens HelpActivity on the protocol page under the test server's base
        // URL.
        assertEquals(TestServer.get().baseUrl() + "mp/#/tool/protocol", help.getStringExtra("url"));

        String taken = phone();
        state.addUser(taken, "secret1");
        type(reg, R.id.edt_userPhone, taken);
        tap(reg, R.id.tv_get_msg_code);
        // An already registered phone is refused when the code is requested, before any code is
        // issued.
        waitToast("该手机号已注册");

        String phone = phone();
        type(reg, R.id.edt_userPhone, phone);
        tap(reg, R.id.tv_get_msg_code);
        waitToast("验证码已发送到手机");
        // On this screen edt_pwd holds the SMS code and edt_newpwd holds the password. Three
        // characters fail the 6 to 20 length rule.
        type(reg, R.id.edt_pwd, code(phone, "userReg"));
        type(reg, R.id.edt_newpwd, "123");
        tap(reg, R.id.tv_login);
        assertEquals("新密码长度6-20位", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.edt_newpwd, "newpass1");
        tap(reg, R.id.tv_login);
        assertEquals("请先阅读用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.rb_agree)).setChecked(true);
        tap(reg, R.id.tv_login);
        waitToast("注册成功");
        State.User user = state.userByPhone(phone);
        assertEquals("newpass1", user.password);
        assertLoggedIn(user);
        assertStarted(reg, MainActivity.class);

        LoginActivity again = build(LoginActivity.class, null);
        assertEquals(phone, text(again, R.id.edt_user));
        assertEquals("", text(again, R.id.edt_pwd));
    }

    // ---- job 5: forgot password ----

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() {
        String phone = phone();
        state.addUser(phone, "oldpass1");
        LoginActivity login = build(LoginActivity.class, null);
        tap(login, R.id.tv_forgetpwd);
        assertStarted(login, ForgetPwdActivity.class);
        ForgetPwdActivity forget = build(ForgetPwdActivity.class, null);
        type(forget, R.id.edt_userPhone, phone);
        tap(forget, R.id.tv_get_msg_code);
        waitToast("验证码已发送到手机");
        // With the code and new password still empty, the local completeness check fires first.
        tap(forget, R.id.tv_login);
        assertEquals("请先输入完整", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_pwd, code(phone, "userResetPwd"));
        type(forget, R.id.edt_newpwd, "newpass2");
        tap(forget, R.id.tv_login);
        waitToast("重置密码成功");
        assertTrue(forget.isFinishing());

        // A new login screen proves the old password is now rejected by the server and only the
        // new one is accepted.
        login = build(LoginActivity.class, null);
        type(login, R.id.edt_user, phone);
        type(login, R.id.edt_pwd, "oldpass1");
        tap(login, R.id.tv_login);
        waitToast("密码错误");
        type(login, R.id.edt_pwd, "newpass2");
        tap(login, R.id.tv_login);
        waitToast("登录成功");
    }

    // ---- job 6: bind a phone (a WeChat account has none) ----

    @Test
    public void weChatAccountBindsAPhoneWithAPassword() {
        LoginActivity login = build(LoginActivity.class, null);
        deliverWeChatCode("wx-" + phone());
        waitToast("登录成功");
        TestServer.waitUntil(login::isFinishing);
        State.User user = state.userByToken(stored("api_token"));
        // The intent is taken here rather than through assertStarted because it must be passed on
        // to build BindPhoneActivity.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneActivity bind = build(BindPhoneActivity.class, next);
        String phone = phone();
        type(bind, R.id.edt_userPhone, phone);
        tap(bind, R.id.tv_submit);
        // The missing code is reported before one has been requested. The binding later sets both
        // the phone and the password on the server user.
        assertEquals("请先输入验证码", ShadowToast.getTextOfLatestToast());
        tap(bind, R.id.tv_get_msg_code);
        waitToast("验证码已发送到手机");
        type(bind, R.id.edt_msgcode, code(phone, "userBindPhone"));
        type(bind, R.id.edt_phone_pwd, "bindpw1");
        tap(bind, R.id.tv_submit);
        waitToast("绑定手机成功");
        assertEquals(phone, user.phone);
        assertEquals(phone, stored("phone"));
        assertEquals("bindpw1", user.password);
    }

    // ---- job 7: logged in elsewhere ----

    @Test
    public void loggedInElsewhereAsksOnceThenLogsInAgainOrExits() {
        // The same scenario runs twice, once answering the dialog with each button. The other
        // button's outcome is checked in the if below.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            TestServer.loggedIn(phone());
            // Every request with the stored token now gets the logged-in-elsewhere answer from the
            // server.
            TestServer.get().markLoggedInElsewhere(stored("api_token"));
            SettingActivity setting = build(SettingActivity.class, null);
            SuggestActivity suggest = build(SuggestActivity.class, null);
            type(suggest, R.id.edt_content, "内容");
            type(suggest, R.id.edt_phone, "13900000000");
            // Two submits send two failing requests. The count below checks that only one dialog
            // shows for both.
            tap(suggest, R.id.tv_submit);
            tap(suggest, R.id.tv_submit);
            TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // Lets remaining responses run, so a second dialog would already be showing before the
            // count.
            TestServer.settle();
            int showing = 0;
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                showing += shown.isShowing() ? 1 : 0;
            }
            assertEquals(1, showing);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("账号在其他设备登录", shadowOf(dialog).getMessage().toString());
            // The stored tokens are cleared as soon as the dialog appears, before the user
            // answers.
            assertEquals("", stored("api_token"));
            assertEquals("", stored("token"));
            dialog.getButton(button).performClick();
            TestServer.waitUntil(() -> !dialog.isShowing());
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertStarted(suggest, LoginActivity.class);
                // Cleared so the next pass waits for a new dialog instead of finding this one.
                ShadowAlertDialog.reset();
            } else {
                // Declining finishes every open screen, the settings screen as well as the one
                // that made the request.
                assertTrue(setting.isFinishing());
                assertTrue(suggest.isFinishing());
            }
        }
    }

    // ---- job 8: settings ----

    @Test
    public void settingsChangeThePasswordAndSendASuggestion() {
        // The password typed below as correct, secret1, is the one this loggedIn user holds on the
        // server.
        State.User user = TestServer.loggedIn(phone());
        MainActivity main = build(MainActivity.class, null);
        tap(main, R.id.iv_setting);
        assertStarted(main, SettingActivity.class);
        SettingActivity setting = build(SettingActivity.class, null);

        tap(setting, R.id.tv_changepwd);
        assertStarted(setting, ChangePwdActivity.class);
        ChangePwdActivity pwd = build(ChangePwdActivity.class, null);
        type(pwd, R.id.edt_oldpwd, "secret1");
        type(pwd, R.id.edt_newPwd, "changed1");
        type(pwd, R.id.edt_ensurepwd, "changed2");
        tap(pwd, R.id.tv_submit);
        // A mismatched confirmation is caught locally. The wrong old password is then caught by
        // the server.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.edt_oldpwd, "notmine");
        type(pwd, R.id.edt_ensurepwd, "changed1");
        tap(pwd, R.id.tv_submit);
        waitToast("原密码错误");
        type(pwd, R.id.edt_oldpwd, "secret1");
        tap(pwd, R.id.tv_submit);
        waitToast("修改密码成功");
        assertEquals("changed1", user.password);

        tap(setting, R.id.tv_suggest);
        assertStarted(setting, SuggestActivity.class);
        SuggestActivity suggest = build(SuggestActivity.class, null);
        type(suggest, R.id.edt_content, "希望增加夜间咨询");
        // A seven-digit phone is rejected locally before submitting.
        type(suggest, R.id.edt_phone, "1390000");
        tap(suggest, R.id.tv_submit);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.edt_phone, "13900001111");
        tap(suggest, R.id.tv_submit);
        waitToast("提交成功");
        // Suggestions are appended, so the last entry is the one just sent.
        State.Suggestion last = state.suggestions.get(state.suggestions.size() - 1);
        assertEquals(user.id, last.userId);
        assertEquals("希望增加夜间咨询", last.content);
        assertEquals("13900001111", last.phone);
    }

    @Test
    public void settingsChangeTheBoundPhoneInTwoSteps() {
        State.User user = TestServer.loggedIn(phone());
        SettingActivity setting = build(SettingActivity.class, null);
        tap(setting, R.id.tv_changephone);
        assertStarted(setting, ChangePhoneBindActivity01.class);
        // Kept as a controller so the screen can be destroyed at the end while its countdown still
        // runs.
        ActivityController<ChangePhoneBindActivity01> firstScreen = Robolectric.buildActivity(ChangePhoneBindActivity01.class).setup();
        ChangePhoneBindActivity01 first = firstScreen.get();
        tap(first, R.id.tv_get_msg_code);
        waitToast("验证码已发送到手机");
        // Same always-wrong code choice as in the code login test, here for the current phone's
        // change-phone code.
        type(first, R.id.edt_msgcode, "000000".equals(code(user.phone, "userChangePhone")) ? "111111" : "000000");
        tap(first, R.id.tv_submit);
        waitToast("验证码错误");
        type(first, R.id.edt_msgcode, code(user.phone, "userChangePhone"));
        tap(first, R.id.tv_submit);
        waitToast("验证码正确");
        assertStarted(first, ChangePhoneBindActivity02.class);

        ChangePhoneBindActivity02 second = build(ChangePhoneBindActivity02.class, null);
        String phone = phone();
        type(second, R.id.edt_userPhone, phone);
        tap(second, R.id.tv_get_msg_code);
        waitToast("验证码已发送到手机");
        type(second, R.id.edt_msgcode, code(phone, "userBindPhone"));
        tap(second, R.id.tv_submit);
        waitToast("绑定手机成功");
        assertEquals(phone, user.phone);
        assertEquals(phone, stored("phone"));
        // After rebinding, the second screen returns to the settings screen.
        assertStarted(second, SettingActivity.class);

        // Left during its countdown, the first screen counts no more.
        firstScreen.pause().stop().destroy();
        // The label is read after destroy. Advancing the main looper two seconds leaves it
        // unchanged only if the countdown stopped with the screen.
        String countdown = text(first, R.id.tv_get_msg_code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(countdown, text(first, R.id.tv_get_msg_code));
    }

    @Test
    public void settingsLogOutEndsTheLoginHereAndOnTheServer() {
        LoginActivity login = build(LoginActivity.class, null);
        String phone = phone();
        state.addUser(phone, "secret1");
        type(login, R.id.edt_user, phone);
        type(login, R.id.edt_pwd, "secret1");
        tap(login, R.id.tv_login);
        waitToast("登录成功");
        String token = stored("api_token");
        // Password login also connects the IM client, and logging out disconnects it and drops the
        // token on the server.
        assertTrue(RongIM.getInstance().getCurrentUserId() != null);

        SettingActivity setting = build(SettingActivity.class, null);
        tap(setting, R.id.tv_logout);
        waitToast("已退出登录");
        assertEquals("", stored("api_token"));
        assertNull(state.userByToken(token));
        assertNull(RongIM.getInstance().getCurrentUserId());
        assertStarted(setting, MainActivity.class);
    }

    // ---- helpers ----

    private static String phone() {
        // Eleven digits, 1360004 plus a zero-padded counter, so the first call gives 13600040001.
        // Past 9999 the number grows to twelve digits.
        return String.format("1360004%04d", PHONES.incrementAndGet());
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        // setClass points a given intent at the target activity. A null intent lets Robolectric
        // supply a default. setup runs the activity through to resumed and visible.
        return Robolectric.buildActivity(type, intent == null ? null : intent.setClass(app, type)).setup().get();
    }

    /** Taps the view; FastClickUtil's one-second guard is cleared first, as a user waits between taps. */
    private static void tap(Activity activity, int id) {
        // Zeroes FastClickUtil's static lastClickTime by reflection. If the field cannot be found
        // or set, the tap fails loudly instead of being silently swallowed by the guard.
        try {
            Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // performClick runs the click listener at once. Any request it starts completes later,
        // which is why results are polled.
        activity.findViewById(id).performClick();
    }

    /**
     * setText fires the field's text watchers as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) {
        // Polls through TestServer.waitUntil until the most recent toast has exactly this text.
        TestServer.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String stored(String key) {
        // Reads one saved login value. Cleared values read back as an empty string in these tests.
        return UserKeeper.getContent(app, key);
    }

    private String code(String phone, String type) {
        // Codes are kept per phone and purpose. The type must match the one the screen requests,
        // such as userLogin, userReg or userBindPhone.
        return state.codeFor(phone, type);
    }

    private static void assertStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk the
        // started activities in order. If none was started, the lookup of its component fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    /** The stored login names the user, and the IM stand-in is connected as that user. */
    private void assertLoggedIn(State.User user) {
        // Checks the token maps to this user, then the IM token, id and name saved locally.
        assertEquals(user, state.userByToken(stored("api_token")));
        assertEquals(user.imToken, stored("token"));
        assertEquals(user.id + "", stored("id"));
        assertEquals(user.name, stored("name"));
        // The chat id is the IM token up to its first '@', for example user_7 from user_7@x. A
        // token without '@' makes substring throw.
        String chatId = user.imToken.substring(0, user.imToken.indexOf('@'));
        assertEquals(chatId, stored("RUserid"));
        assertEquals(chatId, RongIM.getInstance().getCurrentUserId());
    }

    /** Plays WeChat's part: hands a granted sign-in with this code to WXEntryActivity, as WeChat does. */
    private void deliverWeChatCode(String code) {
        // errCode 0 marks the sign-in as granted. toBundle writes the response fields into the
        // extras the entry activity reads.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The extras mirror a message sent from WeChat's package. The checksum is computed from
        // the same content, SDK version and package values so the entry activity accepts the
        // message.
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The entry activity finishes after passing the code on to the login.
        assertTrue(entry.isFinishing());
    }
}
