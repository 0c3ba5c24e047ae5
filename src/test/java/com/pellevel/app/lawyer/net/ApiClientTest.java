/*
 * Exercises ApiClient's handling of server answers through CallbackSubscriber, the subscriber's
 * mapping of thrown errors to numeric codes, SignInterceptor's form signing and two StringUtils
 * range helpers. The helper subscriber writes every outcome into results as "ok …" or "error code
 * msg", so assertions compare plain strings. setUp makes sure TestServer is running and gets the
 * ApiClient instance for a built SuggestActivity, and the 299 test reads the saved tokens back
 * through UserKeeper with the application context.
 */
package com.pellevel.app.lawyer.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.pellevel.app.lawyer.TestServer;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_CommonSetting;
import com.pellevel.app.lawyer.exception.ApiException;
import com.pellevel.app.lawyer.interceptor.SignInterceptor;
import com.pellevel.app.lawyer.modules.mine.SuggestActivity;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.CompositeException;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ApiClient's answer handling, CallbackSubscriber's error mapping, SignInterceptor's signing and
 * the shared string helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Entries are added in the order the callbacks run. When two requests are in flight that order
     * is not fixed, so tests either check with contains or compare only results whose content is
     * the same.
     */
    private final List<String> results = new ArrayList<>();
    private Activity screen;
    private ApiClient client;

    @Before
    public void setUp() {
        TestServer.get();
        screen = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        client = ApiClient.getInstance(screen);
    }

    @Test
    public void code200HandsTheDataOnAndOtherCodesReachOnErrorWithTheServersMessage() {
        // Settings are fetched with an empty token, and the login uses a number the server does
        // not know, so one call ends in success and the other in code 400 with the server's
        // message.
        client.getCommonSettings("", subscriber());
        client.loginByPassword("13600050001", "secret1", subscriber());
        TestServer.waitUntil(() -> results.size() == 2);
        assertTrue(results.contains("ok " + TestServer.get().state().servicePhone));
        assertTrue(results.contains("error 400 该手机号未注册"));
    }

    @Test
    public void code299ClearsTheLoginAndShowsTheDialogOnce() {
        TestServer.loggedIn("13600050002");
        // The token is marked as logged in elsewhere, so both requests get the 299 answer.
        TestServer.get().markLoggedInElsewhere(UserKeeper.getContent(app, "api_token"));
        String token = UserKeeper.getContent(app, "api_token");
        client.getCommonSettings(token, subscriber());
        client.getCommonSettings(token, subscriber());
        TestServer.waitUntil(() -> results.size() == 2);
        int showing = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            showing += dialog.isShowing() ? 1 : 0;
        }
        // Two 299 answers lead to only one dialog showing at a time.
        assertEquals(1, showing);
        assertEquals("账号在其他设备登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Both saved tokens are cleared to empty strings.
        assertEquals("", UserKeeper.getContent(app, "api_token"));
        assertEquals("", UserKeeper.getContent(app, "token"));
        // The answer carries no data, so the subscriber hears of it as an error without a message.
        assertEquals("error 1003 ", results.get(0));
        // Pressing the positive button resets the showing flag that kept the second answer from
        // opening another dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> !ApiClient.getLogoutShowing());
    }

    @Test
    public void networkFailuresMapToTheirCodes() {
        CallbackSubscriber<Object> subscriber = subscriber();
        // Inside a CompositeException, a timeout maps to 1000 and a refused connection to 1001,
        // both with an empty message.
        subscriber.onError(new CompositeException(new SocketTimeoutException()));
        subscriber.onError(new CompositeException(new ConnectException()));
        assertEquals("error 1000 ", results.get(0));
        assertEquals("error 1001 ", results.get(1));
    }

    @Test
    public void errorsWithoutANetworkCauseStillReachTheCallback() {
        CallbackSubscriber<Object> subscriber = subscriber();
        // An error that is neither a network failure nor an ApiException maps to 1003 with an
        // empty message, while an ApiException inside a composite keeps its own code and message.
        subscriber.onError(new NullPointerException());
        subscriber.onError(new CompositeException(new ApiException(500, "服务器错误")));
        assertEquals("error 1003 ", results.get(0));
        assertEquals("error 500 服务器错误", results.get(1));
    }

    @Test
    public void rangeCaseChangesTouchTheRangeOnly() {
        // Both ranges take the start as inclusive and the end as exclusive: 2..3 upper-cases only
        // index 2, and 2..4 covers "(C", where only the letter changes.
        assertEquals("abAb", StringUtils.toUpperCase("abab", 2, 3));
        assertEquals("AB(c", StringUtils.toLowerCase("AB(C", 2, 4));
    }

    @Test
    public void formsAreSignedWithoutTheirEmptyFieldsAndSignedFormsPassUnchanged() throws Exception {
        final List<String> sent = new ArrayList<>();
        // Signing runs as an application interceptor and the capture as a network interceptor, so
        // the captured body is the one after signing.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(new SignInterceptor())
                .addNetworkInterceptor(chain -> {
                    Buffer body = new Buffer();
                    chain.request().body().writeTo(body);
                    sent.add(body.readUtf8());
                    return chain.proceed(chain.request());
                }).build();
        String url = TestServer.get().baseUrl() + "api/getCommonSetting";

        // Signing keeps the field order in the body but drops the empty field. For the sign it
        // sorts the rest by name and joins them as name=value& with a trailing &, here
        // "api_token=t&late=x&zeta=z&", then appends sign= with the MD5 of that string.
        FormBody form = new FormBody.Builder().add("zeta", "z").add("api_token", "t").add("empty", "").add("late", "x").build();
        String answer = post(http, url, form);
        assertEquals("zeta=z&api_token=t&late=x&sign=" + md5("api_token=t&late=x&zeta=z&"), sent.get(0));
        assertTrue(answer, answer.contains("\"code\":200"));

        // A form that already carries a sign is sent unchanged, and the server rejects the made-up
        // sign with 403.
        answer = post(http, url, new FormBody.Builder().add("api_token", "t").add("sign", "mine").build());
        assertEquals("api_token=t&sign=mine", sent.get(1));
        assertTrue(answer, answer.contains("\"code\":403"));
    }

    private static String post(OkHttpClient http, String url, FormBody form) throws Exception {
        try (Response response = http.newCall(new Request.Builder().url(url).post(form).build()).execute()) {
            return response.body().string();
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // The %032x format pads the digest to 32 lowercase hex digits, keeping the leading zeros
        // that BigInteger would drop.
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * The type parameter lets one callback serve any subscriber type, and a settings result is
     * reduced to its service phone so tests compare a single string.
     */
    private <T> CallbackSubscriber<T> subscriber() {
        return new CallbackSubscriber<>(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                results.add("ok " + (result instanceof Entity_CommonSetting ? ((Entity_CommonSetting) result).getServicePhone() : result));
            }

            @Override
            public void onError(int code, String msg) {
                results.add("error " + code + " " + msg);
            }
        });
    }
}
