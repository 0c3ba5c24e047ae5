/*
 * Robolectric tests that drive the consult screens end to end against an in-process test server
 * whose State each test seeds first and reads back afterwards. user() logs a phone in and sets its
 * balance and points. open() builds and resumes a screen and records its controller, and
 * closeScreens() tears every recorded controller down after the test. The helpers click through
 * the category picker, the photo dialog and the pay sheet the way a user would. Waits go through
 * TestServer.waitUntil, and the order a payment made is read as the last entry of state().orders.
 */
package com.pellevel.app.lawyer.consult;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.TestServer;
import com.pellevel.app.lawyer.entity.Entity_ConsuleAndOthers;
import com.pellevel.app.lawyer.fragment.Fragment_Consule;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithImageTextActivity;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithPhoneActivity;
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.modules.lawyer.PersonalAreaActivity;
import com.pellevel.app.lawyer.modules.mine.ConsuleAddReplyActivity;
import com.pellevel.app.lawyer.modules.mine.MyConsuleActivity;
import com.pellevel.app.lawyer.modules.mine.MyConsuleDetailsActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.modules.mine.PictureAcitivity;
import com.pellevel.app.lawyer.modules.service.CouponSelectActivity;
import com.pellevel.app.lawyer.modules.setting.HelpActivity;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.UserKeeper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    /**
     * The Robolectric application, shared by the helpers: permissions are granted or denied on it,
     * intents are built against it, and its cache directory and UserKeeper content are read from
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller open() built, so closeScreens() can destroy them. A test that
     * destroys a screen itself removes its controller first, so it is not torn down twice.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void closeScreens() {
        // Ends the screens' bus subscriptions, which outlive a test otherwise.
        for (ActivityController<?> controller : controllers) {
            // The controller is walked through pause and stop before destroy, the order a real
            // screen leaves in.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the screen with setup(), which creates, starts, resumes and shows it, so its first
     * loads are already under way on return. A null intent leaves Robolectric to supply a default
     * launch intent.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Its result is dropped: the call is there for its effect, and it runs before setup()
        // below starts the screen.
        TestServer.get();
        // The controller is kept in controllers so the screen is always closed at the end of the
        // test, even when an assertion fails.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private State state() {
        return TestServer.get().state();
    }

    /**
     * The returned State.User is the server's live record. Tests read its balance and point back
     * after a payment, and they can change them mid-flow to simulate a server-side change.
     */
    private State.User user(String phone, float balance, int point) {
        State.User user = TestServer.loggedIn(phone);
        user.balance = balance;
        user.point = point;
        // Camera and storage are granted up front so the photo flows don't stop at a permission
        // prompt. A test that needs a refusal denies the camera again afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return user;
    }

    /** The consult tab as the app opens on it, with prices and categories loaded. */
    private MainActivity consultTab() {
        MainActivity main = open(MainActivity.class, null);
        // Both preset price rows must have children, which means the image and the phone prices
        // have arrived, before the category is picked.
        TestServer.waitUntil(() -> ((ViewGroup) main.findViewById(R.id.ll_cb_11)).getChildCount() > 0
                && ((ViewGroup) main.findViewById(R.id.ll_cb_21)).getChildCount() > 0);
        pickCategory(main, 1);
        return main;
    }

    private static void pickCategory(Activity screen, int index) {
        // Each poll clicks the category label again. A click that shows no dialog, or shows a
        // dialog with another title, is simply repeated until the picker is the latest alert
        // dialog on screen.
        TestServer.waitUntil(() -> {
            screen.findViewById(R.id.tv_quetypesel).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            return picker != null && picker.isShowing() && "问题类型".equals(shadowOf(picker).getTitle().toString());
        });
        // The item is clicked on the same latest alert dialog the wait just checked. The index
        // counts from zero in the picker's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types an amount of one's own, which unchecks the preset prices as a touch does. */
    private static void typeAmount(Activity screen, String amount) {
        EditText money = screen.findViewById(R.id.edt_money);
        // A synthetic ACTION_UP at the origin is dispatched before the text is set. This way the
        // field's touch handling runs first, as it would on a real tap, and the typed amount is
        // then the only price chosen.
        money.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        money.setText(amount);
    }

    /** The pay sheet once pay types and points have come in. */
    private static Dialog paySheet() {
        // The sheet only counts as ready when four things hold: it is the latest showing dialog,
        // it has the submit button (so it is not some other dialog), the balance option row is
        // visible, and the points line shows one of its two final texts. Calling this again while
        // the sheet is still up returns the same dialog.
        TestServer.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_submit) != null
                    && d.findViewById(R.id.ll_03).getVisibility() == View.VISIBLE
                    && (text(d, R.id.tv_count).equals("无可抵扣积分") || text(d, R.id.tv_count).endsWith("积分可用"));
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen last started (Robolectric hands the newest first); earlier ones are dropped. */
    private static Intent lastStarted(Activity screen) {
        // getNextStartedActivity pops from Robolectric's queue, so each call consumes one start.
        Intent last = shadowOf(screen).getNextStartedActivity();
        // Draining the rest means a later call sees only screens started after this one.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drop
        }
        return last;
    }

    private static void assertOrdersTab(Activity screen, int index) {
        shadowOf(Looper.getMainLooper()).idle(); // a dialog's button click arrives as a message
        Intent orders = lastStarted(screen);
        assertEquals(OrdersActivity.class.getName(), orders.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of passing as tab 0.
        assertEquals(index, orders.getIntExtra("index", -1));
    }

    private State.Order lastOrder() {
        // The newest order is the last one appended. On an empty list this throws
        // IndexOutOfBoundsException.
        return state().orders.get(state().orders.size() - 1);
    }

    /** Answers the screen's latest startActivityForResult with data. */
    private static Intent answer(Activity screen, Intent data) {
        // Pops the newest start-for-result and delivers RESULT_OK with data back to the screen,
        // matched to that request. The request is returned so callers can check the extras the
        // screen sent.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, data);
        return request;
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 measure and layout makes the RecyclerView bind its rows.
        // findViewHolderForAdapterPosition returns null for a row that was never laid out, and
        // this helper would then throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bannerOpensItsTarget() {
        MainActivity main = open(MainActivity.class, null);
        // The banner's first child is the ViewPager that holds the slides.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The wait ends once the three slides from the server are in the pager.
        TestServer.waitUntil(() -> pager.getChildCount() == 3);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each slide is clicked, and the start it caused is popped.
            pager.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Keyed by target class, so the three slides must open three different screens or an
            // entry is overwritten.
            opened.put(intent.getComponent().getClassName(), intent);
        }
        // The help slide's url is the server's base URL plus the page path, so it follows whatever
        // port the test server has.
        assertEquals(TestServer.get().baseUrl() + "mp/help.html", opened.get(HelpActivity.class.getName()).getStringExtra("url"));
        assertEquals(1, opened.get(LawyerDetailsActivity.class.getName()).getIntExtra("lawyerId", 0));
        Intent area = opened.get(PersonalAreaActivity.class.getName());
        assertEquals(2, area.getIntExtra("lawyerId", 0));
        assertEquals(1, area.getIntExtra("sign", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real image files: the upload reads a photo's type from its file
    public void imageConsultWithPhotosIsPostedAndPaidFromBalance() throws Exception {
        // The user starts with a balance of 100 and no points, so the default price of 50 is paid
        // from balance with no points offered.
        State.User user = user("13600060001", 100, 0);
        MainActivity main = consultTab();
        type(main, R.id.edt_details, "房东不退押金怎么办");

        // A photo from the camera, then one from the image selector.
        main.findViewById(R.id.iv_image04).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_take_photo).performClick();
        // The camera result carries a 60 by 40 bitmap in its "data" extra.
        answer(main, new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        main.findViewById(R.id.iv_image04).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_choice_photo).performClick();
        File png = File.createTempFile("photo", ".png");
        // A real 80 by 80 PNG is written to disk, since the upload reads the photo type from the
        // file (see the GraphicsMode note).
        ImageIO.write(new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        Intent selector = answer(main, new Intent().putStringArrayListExtra("select_result", picked));
        // With one photo already added, the selector is asked for at most three more, in line with
        // the four-photo cap checked in aCameraPhotoPastFourIsNotAdded.
        assertEquals(3, selector.getIntExtra("max_select_count", 0));
        File cos = new File(app.getCacheDir(), "cos");
        // Each upload lands as a file somewhere under cache/cos, and count() searches that tree,
        // so two files mean both photos were uploaded.
        TestServer.waitUntil(() -> count(cos) == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_image01).getVisibility());

        // Preview the camera photo and delete it there.
        main.findViewById(R.id.iv_image00).performClick();
        // peek leaves the preview request queued, so the later answer() can still pop it and reply
        // to it.
        Intent preview = shadowOf(main).peekNextStartedActivityForResult().intent;
        PictureAcitivity picture = open(PictureAcitivity.class, preview);
        // The title shows position over total, so "1/2" means the camera photo is first of two.
        assertEquals("1/2", text(picture, R.id.tv_tile));
        picture.findViewById(R.id.iv_setting).performClick();
        // The preview screen's own result intent is handed back to the consult tab as the answer
        // to its preview request.
        answer(main, shadowOf(picture).getResultIntent());
        // The second slot hides once only one photo is left.
        assertEquals(View.GONE, main.findViewById(R.id.rl_image01).getVisibility());

        main.findViewById(R.id.tv_submit_1).performClick();
        Dialog sheet = paySheet();
        assertEquals("立即支付金额50.0元", text(sheet, R.id.tv_content));
        assertEquals("无可抵扣积分", text(sheet, R.id.tv_count));
        // The ll_03 row is the balance option; the pay-by-balance test later in this class reads
        // its label.
        sheet.findViewById(R.id.ll_03).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> "支付成功，请稍候".equals(ShadowToast.getTextOfLatestToast()));
        State.Order order = lastOrder();
        // Status 1 is paid and type 1 is an image consult. isAlone 0 means it is not tied to one
        // lawyer, unlike the lawyer-specific consult in
        // oneLawyerConsultsByImageAndByPhoneFromChat.
        assertEquals(1, order.status);
        assertEquals(1, order.type);
        assertEquals(0, order.isAlone);
        assertEquals("房东不退押金怎么办", order.fields.get("demand"));
        String images = order.fields.get("images");
        // The images field is a JSON array of upload URLs under this user's folder. With no comma
        // it holds exactly one URL, the selector photo, since the camera photo was deleted.
        assertTrue(images, images.startsWith("[\"") && images.contains("/consultImg/" + user.id + "/") && images.contains(".png") && !images.contains(","));
        // Balance goes from 100 to 50 after the 50 price.
        assertEquals(50f, user.balance, 0.001);
        assertEquals("", text(main, R.id.edt_details));
        // Three seconds covers the delay before the orders screen opens, which is the delay
        // leavingWithinTwoSecondsOfAPaymentOpensNothing relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOrdersTab(main, 1);
    }

    /**
     * Each size yields different file bytes. photosKeepTheirOwnUploadsAndAreAllSent depends on
     * this to tell the sent photo from the deleted one by content.
     */
    private static File png(int size) throws Exception {
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
        return png;
    }

    /** Adds photos as the photo dialog's image-selector button does. */
    private static void pick(Activity screen, String... paths) {
        screen.findViewById(R.id.iv_image04).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_choice_photo).performClick();
        // The selector request is popped and answered in one step, so no further start-for-result
        // is left queued by this helper.
        answer(screen, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
    }

    /** Submits once every photo has its URL: until then a submit is held back with a toast. */
    private static void submitWhenUploaded(Activity screen, int submit) {
        // Each poll counts the toasts, clicks submit, and idles the main looper so any refusal
        // toast is shown. The poll succeeds only when no new toast appeared, meaning the submit
        // went through once. Any other toast would also read as a refusal.
        TestServer.waitUntil(() -> {
            int toasts = ShadowToast.shownToastCount();
            screen.findViewById(submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.shownToastCount() == toasts;
        });
    }

    private ForOneLawyerConsuleWithImageTextActivity imageConsultWithLawyer() {
        ForOneLawyerConsuleWithImageTextActivity image = open(ForOneLawyerConsuleWithImageTextActivity.class,
                new Intent(app, ForOneLawyerConsuleWithImageTextActivity.class).putExtra("lawyerId", 3));
        pickCategory(image, 2);
        return image;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraPhotoPastFourIsNotAdded() throws Exception {
        // No payment happens here, so a zero balance is enough.
        user("13600060007", 0, 0);
        // The same checks run on the consult tab and on the single-lawyer image screen.
        Activity[] screens = {consultTab(), imageConsultWithLawyer()};
        String photo = png(80).getPath();
        for (Activity screen : screens) {
            // Four picks of one file fill all four photo slots.
            pick(screen, photo, photo, photo, photo);
            screen.findViewById(R.id.iv_image04).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_take_photo).performClick();
            answer(screen, new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
            screen.findViewById(R.id.iv_image03).performClick();
            // The fourth slot's preview still lists four paths, so the fifth photo, taken by
            // camera, was dropped.
            assertEquals(4, shadowOf(screen).getNextStartedActivityForResult().intent.getStringArrayListExtra("path").size());
        }
    }

    @Test
    public void anInterruptedCameraPermissionRequestOpensNothing() {
        user("13600060008", 0, 0);
        // Denying the camera overrides the grant made in user().
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ForOneLawyerConsuleWithImageTextActivity image = imageConsultWithLawyer();
        image.findViewById(R.id.iv_image04).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_take_photo).performClick();
        // The take-photo button asked for the camera permission with request code 1.
        assertEquals(1, shadowOf(image).getLastRequestedPermission().requestCode);
        // Empty permission and result arrays are what Android delivers when a permission request
        // is interrupted. The screen must not treat this as a grant.
        image.onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(image).getNextStartedActivityForResult(); // the request itself
        assertNull(shadowOf(image).getNextStartedActivityForResult());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosKeepTheirOwnUploadsAndAreAllSent() throws Exception {
        user("13600060009", 0, 0);
        Activity[] screens = {consultTab(), imageConsultWithLawyer()};
        int[] submits = {R.id.tv_submit_1, R.id.tv_submit};
        File broken = File.createTempFile("photo", ".png");
        // A file with text bytes and a .png name cannot be read as an image, so its upload fails.
        Files.write(broken.toPath(), "not an image".getBytes());
        File kept = png(90);
        for (int i = 0; i < screens.length; i++) {
            Activity screen = screens[i];
            type(screen, R.id.edt_details, "邻居装修噪音");
            // A photo whose upload failed holds the submit back.
            pick(screen, broken.getPath());
            // The wait ends once the screen's unrecognised-image toast shows that the upload
            // failed.
            TestServer.waitUntil(() -> "未能识别的图片".equals(ShadowToast.getTextOfLatestToast()));
            screen.findViewById(submits[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // While a failed photo stays in the list, submit is refused with the upload-pending
            // toast.
            assertEquals("图片未上传完成，请稍候或删除后重新添加", ShadowToast.getTextOfLatestToast());
            // Deleting the failed photo clears the slot before the next pair is added.
            screen.findViewById(R.id.iv_del00).performClick();

            // The first of two photos deleted while both upload: the second is sent, with its own URL.
            pick(screen, png(70).getPath(), kept.getPath());
            // The first photo of the pair is deleted while both are still uploading. The remaining
            // slot must keep the upload result that belongs to the kept file.
            screen.findViewById(R.id.iv_del00).performClick();
            // The order count is taken before submitting, so the wait below sees exactly the one
            // new order.
            int orders = state().orders.size();
            submitWhenUploaded(screen, submits[i]);
            TestServer.waitUntil(() -> state().orders.size() == orders + 1);
            // The images field is parsed as a JSON string array with Gson.
            String[] urls = new Gson().fromJson(lastOrder().fields.get("images"), String[].class);
            assertEquals(1, urls.length);
            assertArrayEquals(Files.readAllBytes(kept.toPath()), Files.readAllBytes(new File(urls[0].substring(urls[0].indexOf("file://") + 7)).toPath()));
        }
    }

    @Test
    public void leavingWithinTwoSecondsOfAPaymentOpensNothing() {
        user("13600060010", 200, 0);
        MainActivity main = consultTab();
        main.findViewById(R.id.tv_tab02).performClick();
        type(main, R.id.edt_phone, "13600060010");
        main.findViewById(R.id.tv_submit_2).performClick();
        Dialog sheet = paySheet();
        sheet.findViewById(R.id.ll_03).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
        // Balance goes from 200 to 110 after the phone price of 90, here seen in the restMoney
        // value the profile refresh stores.
        TestServer.waitUntil(() -> "支付成功，请稍候".equals(ShadowToast.getTextOfLatestToast())
                && "110.00".equals(UserKeeper.getContent(app, "restMoney"))); // the profile's refresh
        // The first controller recorded is the consult tab's main screen. It is removed so
        // closeScreens() doesn't destroy it a second time, and it is destroyed inside the
        // two-second window after payment.
        controllers.remove(0).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nothing was queued as started, so the delayed orders screen never opened on the
        // destroyed screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pricesReloadedWithANewViewKeepTheirDefaults() {
        user("13600060011", 0, 0);
        MainActivity main = consultTab();
        Fragment consult = null;
        // The loop keeps the last Fragment_Consule among the fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            consult = f instanceof Fragment_Consule ? f : consult;
        }
        // Detaching and attaching with commitNow destroys and recreates the fragment's view at
        // once, so prices load again into a fresh view.
        main.getSupportFragmentManager().beginTransaction().detach(consult).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(consult).commitNow();
        ViewGroup image = main.findViewById(R.id.ll_cb_12);
        ViewGroup phone = main.findViewById(R.id.ll_cb_21);
        TestServer.waitUntil(() -> image.getChildCount() == 2 && phone.getChildCount() == 3);
        // The first image price and the third phone price are the defaults checked after the
        // reload.
        assertTrue(((CheckBox) image.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) phone.getChildAt(2)).isChecked());
        phone.getChildAt(0).performClick();
        // A click on another box works on the new view, so its listeners were attached again.
        assertTrue(((CheckBox) phone.getChildAt(0)).isChecked());

        // Prices that answer once the view is gone again change nothing and crash nothing.
        Fragment tab = consult;
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava would otherwise rethrow are collected instead, so a late answer that
        // crashes shows up in the list rather than being lost on another thread.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // TestServer.held runs the block and returns the requests made during it unanswered.
            // After the final detach, they are answered with no view present.
            List<Runnable> requests = TestServer.held(() -> {
                main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
                main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
                main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            });
            for (Runnable request : requests) {
                request.run();
            }
            TestServer.waitUntil(() -> true);
        } finally {
            // The global handler is reset in finally so later tests get RxJava's default error
            // handling back.
            RxJavaPlugins.setErrorHandler(null);
        }
        // An empty list prints as "[]", and on failure the message shows any collected throwables.
        assertEquals("[]", crashes.toString());
    }

    private static int count(File dir) {
        // listFiles returns null for a missing directory, which counts as zero.
        File[] files = dir.listFiles();
        int n = 0;
        for (int i = 0; files != null && i < files.length; i++) {
            // Directories add their contents but not themselves. For example, cos/a/x.png and
            // cos/y.png count as 2.
            n += files[i].isDirectory() ? count(files[i]) : 1;
        }
        return n;
    }

    @Test
    public void phoneConsultPaidFromBalanceOrFailedByAlipay() {
        State.User user = user("13600060002", 200, 0);
        MainActivity main = consultTab();
        main.findViewById(R.id.tv_tab02).performClick();
        // A three-digit number fails the phone check before any sheet opens.
        type(main, R.id.edt_phone, "123");
        main.findViewById(R.id.tv_submit_2).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(main, R.id.edt_phone, "13600060002");
        main.findViewById(R.id.tv_submit_2).performClick();
        Dialog sheet = paySheet();
        sheet.findViewById(R.id.ll_03).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> "支付成功，请稍候".equals(ShadowToast.getTextOfLatestToast()));
        State.Order paid = lastOrder();
        assertEquals(1, paid.status);
        // Type 2 is a phone consult, and "60" is the default call length sent with it.
        assertEquals(2, paid.type);
        assertEquals("60", paid.fields.get("time"));
        assertEquals("13600060002", paid.fields.get("phone"));
        // Balance goes from 200 to 110, so the default phone price is 90.
        assertEquals(110f, user.balance, 0.001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOrdersTab(main, 1);

        // Alipay answers unpaid here: the failure dialog leads to the orders to pay.
        type(main, R.id.edt_phone, "13600060002");
        main.findViewById(R.id.tv_submit_2).performClick();
        sheet = paySheet();
        // The ll_02 row is the Alipay option.
        sheet.findViewById(R.id.ll_02).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "支付失败".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // The order stays unpaid (status 0), with Alipay recorded as its pay type.
        assertEquals(0, lastOrder().status);
        assertEquals("alipay", lastOrder().payType);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The failure dialog's positive button leads to orders tab 0, whereas a paid order leads
        // to tab 1.
        assertOrdersTab(main, 0);
    }

    @Test
    public void oneLawyerConsultsByImageAndByPhoneFromChat() {
        State.User user = user("13600060003", 100, 0);
        LawyerDetailsActivity lawyer = open(LawyerDetailsActivity.class,
                new Intent(app, LawyerDetailsActivity.class).putExtra("lawyerId", 3));
        lawyer.findViewById(R.id.tv_imagetext).performClick();
        // The lawyer screen's start intent is reused as is, so it carries the lawyerId the image
        // screen reads.
        ForOneLawyerConsuleWithImageTextActivity image = open(ForOneLawyerConsuleWithImageTextActivity.class, lastStarted(lawyer));
        // The wait ends once the lawyer's price of 20 per consult has loaded.
        TestServer.waitUntil(() -> "20元/次".equals(text(image, R.id.tv_item01)));
        pickCategory(image, 2);
        type(image, R.id.edt_details, "合同违约赔偿");
        image.findViewById(R.id.tv_submit).performClick();
        Dialog sheet = paySheet();
        sheet.findViewById(R.id.ll_03).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> "支付成功，请稍候".equals(ShadowToast.getTextOfLatestToast()));
        State.Order order = lastOrder();
        assertEquals(1, order.status);
        assertEquals(1, order.isAlone);
        assertEquals(3, order.lawyerId);
        // No photo was added, so the images field is an empty JSON array.
        assertEquals("[]", order.fields.get("images"));
        // Balance goes from 100 to 80 after the lawyer's price of 20.
        assertEquals(80f, user.balance, 0.001);

        // From a chat's phone message (sign 1), paid by Alipay: the screen hands back the order.
        ForOneLawyerConsuleWithPhoneActivity phone = open(ForOneLawyerConsuleWithPhoneActivity.class,
                new Intent(app, ForOneLawyerConsuleWithPhoneActivity.class).putExtra("lawyerId", 3).putExtra("sign", 1));
        ViewGroup boxes = phone.findViewById(R.id.ll_cb_01);
        // The wait ends once the lawyer's three phone price boxes have loaded.
        TestServer.waitUntil(() -> boxes.getChildCount() == 3);
        assertEquals("60元/15分钟", ((CheckBox) boxes.getChildAt(0)).getText().toString());
        // The second box is picked. The order check below shows it as a 30-minute call costing
        // 100.
        boxes.getChildAt(1).performClick();
        pickCategory(phone, 0);
        type(phone, R.id.edt_phone, "13600060003");
        phone.findViewById(R.id.tv_submit).performClick();
        sheet = paySheet();
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        // The next Alipay result is set to a status the screen takes as paid, as the success toast
        // confirms.
        PayTask.setNextResult(paid);
        sheet.findViewById(R.id.ll_02).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(phone::isFinishing);
        State.Order call = lastOrder();
        // The finishing screen returns the paid order's id in its result intent.
        assertEquals(call.id, shadowOf(phone).getResultIntent().getIntExtra("orderId", 0));
        assertEquals(2, call.type);
        assertEquals(100f, call.amount, 0.001);
        assertEquals("30", call.fields.get("time"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paySheetPointsCouponsAndBalanceRules() {
        // The user starts with a balance of 1000 and 1800 points. Two coupons are added, and the
        // second is kept to check that it stays unused.
        State.User user = user("13600060004", 1000, 1800);
        state().addCoupon(user, 20, 200, 30);
        State.Coupon tooBig = state().addCoupon(user, 50, 500, 30);
        MainActivity main = consultTab();
        type(main, R.id.edt_details, "工资拖欠");

        // Points: at least 1000 and an amount of at least 100, in whole thousands up to a tenth.
        typeAmount(main, "250");
        main.findViewById(R.id.tv_submit_1).performClick();
        // 1800 points allow one whole thousand on an amount of 250.
        assertEquals("1000积分可用", text(paySheet(), R.id.tv_count));
        paySheet().findViewById(R.id.iv_cancle).performClick();
        // The points are raised between sheets, and the next sheet reads the new value from the
        // server.
        user.point = 5000;
        typeAmount(main, "99");
        main.findViewById(R.id.tv_submit_1).performClick();
        // An amount of 99 is under 100, so no points are offered even with 5000 points.
        assertEquals("无可抵扣积分", text(paySheet(), R.id.tv_count));
        paySheet().findViewById(R.id.iv_cancle).performClick();
        typeAmount(main, "250");
        main.findViewById(R.id.tv_submit_1).performClick();
        Dialog sheet = paySheet();
        // With 5000 points and an amount of 250, 2000 points are offered.
        assertEquals("2000积分可用", text(sheet, R.id.tv_count));

        // A coupon the amount doesn't reach is refused; one it reaches is taken.
        sheet.findViewById(R.id.tv_couponsel).performClick();
        // The coupon screen is started from the consult tab, so its start intent is taken from the
        // tab.
        CouponSelectActivity coupons = open(CouponSelectActivity.class, lastStarted(main));
        RecyclerView list = coupons.findViewById(R.id.recylv_coupon);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The second row is the coupon whose threshold 250 doesn't reach.
        row(list, 1).performClick();
        assertEquals("优惠券不满足条件,无法使用", ShadowToast.getTextOfLatestToast());
        // The sheet's coupon label is unchanged after the refusal.
        assertEquals("没有优惠券", text(sheet, R.id.tv_couponsel));
        sheet.findViewById(R.id.tv_couponsel).performClick();
        coupons = open(CouponSelectActivity.class, lastStarted(main));
        RecyclerView list2 = coupons.findViewById(R.id.recylv_coupon);
        TestServer.waitUntil(() -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 2);
        row(list2, 0).performClick();
        // The first coupon is taken, and the sheet shows its value of 20.
        assertEquals("20.00元优惠券", text(sheet, R.id.tv_couponsel));

        sheet.findViewById(R.id.cb_count).performClick();
        sheet.findViewById(R.id.ll_03).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> "支付成功，请稍候".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lastOrder().status);
        // 5000 minus the 2000 offered points leaves 3000.
        assertEquals(3000, user.point);
        // The points box is checked, not the coupon's: the points are spent and the coupon kept.
        assertEquals(1000 - (250 - 20), user.balance, 0.001);
        assertEquals(0, tooBig.usedBy);
        // Lets the delayed post-payment work of the first order run before the second round
        // begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The sheet let balance be chosen, but the server finds it too small now: a failure.
        type(main, R.id.edt_details, "工资拖欠");
        typeAmount(main, "300");
        main.findViewById(R.id.tv_submit_1).performClick();
        sheet = paySheet();
        sheet.findViewById(R.id.ll_03).performClick();
        // Choosing the ll_03 row labels the sheet as balance payment.
        assertEquals("余额支付", text(sheet, R.id.tv_show));
        // The balance is cut on the server after the sheet was filled, so the screen's choice no
        // longer holds.
        user.balance = 30;
        sheet.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付失败".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertEquals(0, lastOrder().status);
        // The failed payment leaves the lowered balance of 30 untouched.
        assertEquals(30f, user.balance, 0.001);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertOrdersTab(main, 0);
    }

    @Test
    public void myConsultationsAreListed() {
        State.User user = user("13600060005", 0, 0);
        Map<String, String> fields = new HashMap<>();
        fields.put("caseCate", "2");
        // Two orders share category 2: an image order of 50 and a phone order of 90.
        state().addOrder(user, 1, 50, fields);
        State.Order newest = state().addOrder(user, 2, 90, fields);
        MyConsuleActivity screen = open(MyConsuleActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recylv);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        // The newest order is listed first, and the row's name field shows the order id.
        assertEquals(String.valueOf(newest.id), ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Category 2 is shown by its label, not its number.
        assertEquals("劳动纠纷", ((TextView) first.findViewById(R.id.tv_casecate)).getText().toString());
        // The amount is shown with one decimal place.
        assertEquals("金额:90.0", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void repliesChooseALawyerAndAddUpToFiveSupplements() {
        user("13600060006", 0, 0);
        // The token the login stored is used to call the API directly, without a screen.
        String token = UserKeeper.getContent(app, "api_token");
        // A one-element array lets the callback, an inner class, store the created order.
        Entity_ConsuleAndOthers[] made = {null};
        ApiClient.getInstance(app).addConsultImagesNoLawyer(token, 1, "离婚财产分割", 30, "[\"https://img/a.png\"]",
                new CallbackSubscriber<>(new ResultCallback<Entity_ConsuleAndOthers>() {
                    @Override
                    public void onSuccess(Entity_ConsuleAndOthers result) {
                        made[0] = result;
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                }));
        TestServer.waitUntil(() -> made[0] != null);
        State.Order order = state().order(made[0].getOrderId());
        // The order is marked paid on the server, and two replies are added from lawyers 7 and 9.
        order.status = 1;
        state().addReply(order, 7, "张律师", "可以协商分割");
        state().addReply(order, 9, "李律师", "建议起诉");

        Intent intent = new Intent(app, MyConsuleDetailsActivity.class).putExtra("orderId", order.id)
                .putExtra("orderSn", "LS1").putExtra("orderType", 1).putExtra("lawyerId", 0);
        MyConsuleDetailsActivity details = open(MyConsuleDetailsActivity.class, intent);
        RecyclerView replies = details.findViewById(R.id.recylv);
        // The wait ends once the replies list and the reply count label both show two.
        TestServer.waitUntil(() -> replies.getAdapter().getItemCount() == 2 && text(details, R.id.tv_replycount).equals("律师回复(2)"));
        assertEquals("需求描述:离婚财产分割", text(details, R.id.tv_content));
        // The one image in the order shows in the first image slot.
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_image01).getVisibility());
        // Row 1 is the second reply, from lawyer 9.
        View li = row(replies, 1);
        assertEquals("建议起诉", ((TextView) li.findViewById(R.id.tv_content)).getText().toString());
        li.findViewById(R.id.tv_cooperate).performClick();
        // Cooperating asks for confirmation, and the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> "已确认与该律师合作".equals(ShadowToast.getTextOfLatestToast()));
        // The server now records lawyer 9 on the order.
        assertEquals(9, order.lawyerId);

        details.findViewById(R.id.tv_addreply).performClick();
        type(details, R.id.edt_otherrequest, "房产在婚前购买");
        details.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(details::isFinishing);
        // After the inline supplement, the details screen finishes with sign 1 in its result.
        assertEquals(1, shadowOf(details).getResultIntent().getIntExtra("sign", 0));

        // Three more from the add-supplement screen make five; a sixth is refused.
        for (int i = 0; i < 4; i++) {
            ConsuleAddReplyActivity add = open(ConsuleAddReplyActivity.class,
                    new Intent(app, ConsuleAddReplyActivity.class).putExtra("orderId", order.id));
            // Each add screen loads its order before typing; the wait ends when the order number
            // label shows the order id.
            TestServer.waitUntil(() -> text(add, R.id.tv_orderid).equals("订单号:" + order.id));
            type(add, R.id.edt_otherrequest, "补充" + i);
            add.findViewById(R.id.tv_submit).performClick();
            // The first three submits finish the screen. The fourth is refused with the limit
            // toast and the screen stays open.
            if (i < 3) {
                TestServer.waitUntil(add::isFinishing);
            } else {
                TestServer.waitUntil(() -> "最多只能补充五条".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
        MyConsuleDetailsActivity again = open(MyConsuleDetailsActivity.class, intent);
        TestServer.waitUntil(() -> text(again, R.id.tv_replycount).equals("律师回复(2)"));
        again.findViewById(R.id.tv_addreply).performClick();
        // The reopened details screen refuses the supplement at once, with no wait, so the limit
        // is checked on the screen itself.
        assertEquals("最多只能补充五条", ShadowToast.getTextOfLatestToast());
    }
}
