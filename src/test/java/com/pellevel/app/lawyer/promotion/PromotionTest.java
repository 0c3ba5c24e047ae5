/*
 * Robolectric tests that drive the promotion screens against the shared TestServer, whose State
 * they seed and inspect directly. Most setup happens on the server side through State and
 * PromotionEndpoints: agents, reviews, brought users and paid orders. The tests then open the
 * screens and poll with TestServer.waitUntil until the shown text matches. Helpers reach a screen
 * by clicking through MainActivity and check that the started Intent names the expected class
 * before building that class with the Intent. Others fill forms, read list rows by binding adapter
 * holders, and send raw touch sequences to refresh layouts. Each test uses its own phone numbers,
 * so users from different tests never share an account.
 */
package com.pellevel.app.lawyer.promotion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.TestServer;
import com.pellevel.app.lawyer.modules.mine.AchievementDetailsActivity;
import com.pellevel.app.lawyer.modules.mine.AddBankCardActivity;
import com.pellevel.app.lawyer.modules.mine.ApplyForPromotionActivity;
import com.pellevel.app.lawyer.modules.mine.BankCardSelectActivity;
import com.pellevel.app.lawyer.modules.mine.CheckApplyActivity;
import com.pellevel.app.lawyer.modules.mine.MyApplyActivity;
import com.pellevel.app.lawyer.modules.mine.MyApplyIsCheckingActivity;
import com.pellevel.app.lawyer.modules.mine.MyApplyIsWrongActivity;
import com.pellevel.app.lawyer.modules.mine.MyApplyTakeMoneyActivity;
import com.pellevel.app.lawyer.modules.mine.TakeMoneyHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import stubserver.PromotionEndpoints;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * Looked up through TestServer on every call rather than held in a field.
     */
    private static State state() {
        return TestServer.get().state();
    }

    /** Opens the Me tab, waits for the user info, taps the promotion entry; the screen it starts. */
    private static Intent spread() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_tab_04).performClick();
        TextView id = main.findViewById(R.id.tv_id);
        // "ID:" has three characters, so the wait ends as soon as any ID digits follow the prefix;
        // only then is the promotion entry clicked.
        TestServer.waitUntil(() -> id.getText().length() > "ID:".length());
        main.findViewById(R.id.ll_spread).performClick();
        // Returns null if the click started nothing, in which case open() fails with a
        // NullPointerException on getComponent.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Confirms the click routed to the expected screen, then builds that screen with the same
        // Intent so its extras reach it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clicks a view on the given screen and opens the screen it started, applying the same class
     * check as open().
     */
    private static <T extends Activity> T openFrom(Activity from, int clicked, Class<T> type) {
        from.findViewById(clicked).performClick();
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    private static void fill(Activity form, String name, String idNum, String phone) {
        ((EditText) form.findViewById(R.id.edt_name)).setText(name);
        ((EditText) form.findViewById(R.id.edt_idcard)).setText(idNum);
        ((EditText) form.findViewById(R.id.edt_phone)).setText(phone);
        // The submit click follows the three setText calls directly, so the form reads whatever
        // values were just set.
        form.findViewById(R.id.tv_submit).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Column texts of the list's rows. */
    private static String rows(RecyclerView list, int... columns) {
        // Builds and binds a holder for every adapter position instead of reading laid-out
        // children, so rows off screen count too. Columns are joined with '|' and each row ends in
        // '\n'; with two columns, one row reads "a|b\n".
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            for (int column : columns) {
                rows.append(((TextView) holder.itemView.findViewById(column)).getText()).append(column == columns[columns.length - 1] ? "\n" : "|");
            }
        }
        return rows.toString();
    }

    /**
     * A logged-in promoter (an application, as apply leaves it, accepted by the staff) who brought
     * users named by phone, each recharging 100 yuan.
     */
    private static State.User promoter(String phone, String... brought) {
        // Creates an Agent record and accepts it through review(true). Each brought phone then
        // becomes a user with password "secret1", is linked to this promoter, and recharges 100;
        // with two friends the dashboard test expects 2 users and 20.0 earned.
        State.User user = TestServer.loggedIn(phone);
        state().agents.put(user.id, new State.Agent());
        PromotionEndpoints.review(state(), user, true);
        for (String other : brought) {
            State.User friend = state().addUser(other, "secret1");
            PromotionEndpoints.bring(state(), user, friend);
            recharge(friend, 100);
        }
        return user;
    }

    /** A paid recharge, as the pay service's notice makes it. */
    private static void recharge(State.User user, float amount) {
        // The order is created first and only counts as paid once wallet.paid runs on it with the
        // "wxPay" channel.
        State.Order order = state().addOrder(user, 8, amount, new HashMap<String, String>());
        state().wallet.paid(state(), order, "wxPay");
    }

    @Test
    public void applyThenCheckingRefusedReappliedAndAccepted() {
        // Runs the whole application cycle: apply, checking screen, refusal, reapply, acceptance,
        // with the entry routing to a different screen at each stage.
        State.User user = TestServer.loggedIn("13900090001");
        Activity form = open(ApplyForPromotionActivity.class, spread());
        fill(form, "张三", "11010519491231002X", "13900090001");
        // The submit goes through the server, so the form finishes some time after the click.
        TestServer.waitUntil(form::isFinishing);
        assertEquals(MyApplyIsCheckingActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        State.Agent agent = state().agents.get(user.id);
        // A fresh application is stored with the typed values and status 0.
        assertEquals("张三|11010519491231002X|13900090001|0",
                agent.realName + "|" + agent.idNum + "|" + agent.phoneNum + "|" + agent.status);

        // The same promotion entry now opens the checking screen; its submit button only closes
        // it.
        Activity checking = open(MyApplyIsCheckingActivity.class, spread());
        checking.findViewById(R.id.tv_submit).performClick();
        assertTrue(checking.isFinishing());

        // After a refusal the entry opens the refused screen, whose submit opens the form again
        // and finishes itself.
        PromotionEndpoints.review(state(), user, false);
        Activity wrong = open(MyApplyIsWrongActivity.class, spread());
        form = openFrom(wrong, R.id.tv_submit, ApplyForPromotionActivity.class);
        assertTrue(wrong.isFinishing());
        fill(form, "张三", "110105194912310021", "13900090001");
        TestServer.waitUntil(form::isFinishing);
        // Reapplying updates the same Agent object in place: status goes back to 0 and the new ID
        // number replaces the old one.
        assertEquals(0, agent.status);
        assertEquals("110105194912310021", agent.idNum);

        PromotionEndpoints.review(state(), user, true);
        // Once accepted, the entry leads to the dashboard; open() asserts the class.
        open(MyApplyActivity.class, spread());
    }

    @Test
    public void applicationFormRefusesEmptyFields() {
        State.User user = TestServer.loggedIn("13900090002");
        // Built without an Intent; the form needs no extras to validate.
        Activity form = Robolectric.buildActivity(ApplyForPromotionActivity.class).setup().get();
        // Each case blanks one field and expects that field's own warning toast.
        String[][] cases = {
                {"", "110105194912310021", "13900090002", "请填写真实姓名"},
                {"张三", "", "13900090002", "请填写身份证号"},
                {"张三", "110105194912310021", "", "请填写手机号"},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            // An always-true condition makes waitUntil return at once; it is called only for
            // whatever waitUntil runs before its first check.
            TestServer.waitUntil(() -> true);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(!form.isFinishing());
        // No agent exists, so none of the refused submits reached the server.
        assertNull(state().agents.get(user.id));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dashboardShowsUsersAndMoney() {
        // Two friends recharging 100 each give 2 users and 20.0 both earned and still available,
        // i.e. 10 per recharge.
        promoter("13900090003", "13900090013", "13900090023");
        MyApplyActivity dashboard = open(MyApplyActivity.class, spread());
        // The layout shows 0 until the answer comes.
        TestServer.waitUntil(() -> "2|20.0|20.0".equals(text(dashboard, R.id.tv_peoplecount) + "|"
                + text(dashboard, R.id.tv_incomecount) + "|" + text(dashboard, R.id.tv_restcount)));

        ImageView qr = dashboard.findViewById(R.id.iv_qcode);
        // The QR image counts as ready once its drawable is a BitmapDrawable; NATIVE graphics mode
        // gives the bitmap real pixels to save.
        TestServer.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        // The permission is granted before the save click because the save writes to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dashboard.findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file must appear under "zxing_image" in external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "zxing_image").listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
    }

    @Test
    public void usersAndDetailsPageWithTheRefreshLayout() {
        String[] brought = new String[12];
        for (int i = 0; i < brought.length; i++) {
            // The twelve phones run from 13900091100 to 13900091111.
            brought[i] = "139000911" + String.format("%02d", i);
        }
        promoter("13900090004", brought);
        MyApplyActivity dashboard = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
        // On this screen fragment 0 is the users tab and fragment 1 the details tab.
        CheckApplyActivity check = openFrom(dashboard, R.id.tv_text4, CheckApplyActivity.class);
        View users = check.getSupportFragmentManager().getFragments().get(0).getView();
        View details = check.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView userList = users.findViewById(R.id.recylv);
        // The first load shows a page of 10 of the 12 users.
        TestServer.waitUntil(() -> userList.getAdapter().getItemCount() == 10);
        String first = rows(userList, R.id.tv_text01, R.id.tv_text02).split("\n")[0];
        // The first row reads "用户" plus the phone's last four digits (1100 for 13900091100), then
        // a timestamp in yyyy-MM-dd HH:mm:ss form.
        assertTrue(first, first.matches("用户1100\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        check.findViewById(R.id.rb_result).performClick();
        TestServer.waitUntil(() -> true);
        // Clicking rb_result hides the users tab and shows the details tab.
        assertTrue(details.isShown() && !users.isShown());
        RecyclerView detailList = details.findViewById(R.id.recylv);
        TestServer.waitUntil(() -> detailList.getAdapter().getItemCount() == 10);
        // The list is scrolled to its last row and must be unable to scroll further before the
        // pull-up, so the drag lands at the bottom.
        detailList.scrollToPosition(9);
        TestServer.waitUntil(() -> !detailList.canScrollVertically(1));
        pullUp(details.findViewById(R.id.refreshLayout));
        // The second page adds the remaining two rows, for 12 in total.
        TestServer.waitUntil(() -> detailList.getAdapter().getItemCount() == 12);
        // The last detail row belongs to the twelfth friend, 13900091111, shown with 1 and 100.00.
        assertTrue(rows(detailList, R.id.tv_text01, R.id.tv_text02, R.id.tv_text03).endsWith("用户1111|1|100.00\n"));
    }

    /** Drags the refresh layout up past its footer and lets the delayed load run. */
    private static void pullUp(View layout) {
        // Starts 10 px above the bottom edge; ten steps of -40 move the finger 400 px up.
        drag(layout, layout.getHeight() - 10, -40);
        // Advances the main looper by one second so the delayed load posted by the gesture runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** A finger on the refresh layout from y, moving step pixels ten times, then let go. */
    private static void drag(View layout, float y, int step) {
        // All events share the down time t and are spaced 10 ms apart; UP comes at t+110 at the
        // last position, e.g. from y=10 with step 40 the finger ends at 410.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
    }

    @Test
    public void leavingTheUsersScreenWhileItsListsReloadIsSafe() {
        // Passes if nothing throws when both tabs' delayed reloads run after the screen is
        // destroyed.
        promoter("13900090007", "13900090017");
        ActivityController<CheckApplyActivity> screen = Robolectric.buildActivity(CheckApplyActivity.class).setup();
        List<Fragment> tabs = screen.get().getSupportFragmentManager().getFragments();
        for (int i = 0; i < 2; i++) {
            RecyclerView list = tabs.get(i).getView().findViewById(R.id.recylv);
            // Each tab's list is waited on until position 0 has view type 0 before any drag.
            TestServer.waitUntil(() -> list.getAdapter().getItemViewType(0) == 0);
        }
        // The users tab is dragged down from near its top and the details tab up from y=400.
        drag(tabs.get(0).getView().findViewById(R.id.refreshLayout), 10, 40);
        drag(tabs.get(1).getView().findViewById(R.id.refreshLayout), 400, -40);
        // The activity is torn down at once; the one-second idle then lets the pending reloads
        // fire on destroyed fragments.
        screen.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void earningsListCommissions() {
        promoter("13900090005", "13900090015");
        MyApplyActivity dashboard = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
        AchievementDetailsActivity earnings = openFrom(dashboard, R.id.tv_text5, AchievementDetailsActivity.class);
        RecyclerView list = earnings.findViewById(R.id.recylv);
        TestServer.waitUntil(() -> list.getAdapter().getItemViewType(0) == 0);
        // One friend's 100 recharge gives a single row: a commission of +10.0 leaving 10.0
        // available.
        assertEquals("用户0015充值佣金|+10.0|10.0\n", rows(list, R.id.tv_title, R.id.tv_count, R.id.tv_restcount));
    }

    @Test
    public void withdrawCommissionToANewCardAndSeeHistory() {
        State.User user = promoter("13900090006", "13900090016");
        // With the 100 from promoter() plus 1400 here, the friend recharged 1500, and the
        // dashboard must show 150.0 available, in line with 10 per 100.
        recharge(state().userByPhone("13900090016"), 1400);
        MyApplyActivity dashboard = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
        TestServer.waitUntil(() -> text(dashboard, R.id.tv_restcount).equals("150.0"));
        Activity take = openFrom(dashboard, R.id.tv_text6, MyApplyTakeMoneyActivity.class);
        assertEquals("150.0", text(take, R.id.tv_cantakecount));

        take.findViewById(R.id.rl_bankcard).performClick();
        // The Intent is kept so the select screen's result can be handed back to the withdraw
        // screen later.
        Intent selectIntent = shadowOf(take).getNextStartedActivity();
        BankCardSelectActivity select = open(BankCardSelectActivity.class, selectIntent);
        RecyclerView cards = select.findViewById(R.id.recylv_card);
        // The card list has no adapter until the cards have loaded.
        TestServer.waitUntil(() -> cards.getAdapter() != null);
        Activity add = openFrom(select, R.id.tv_addcard, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.edt_username)).setText("张三");
        ((EditText) add.findViewById(R.id.edt_cardnum)).setText("6222021234567890123");
        ((EditText) add.findViewById(R.id.edt_bankname)).setText("工商银行");
        add.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(add::isFinishing);
        // A measure and layout pass makes the RecyclerView create its child views, which do not
        // exist until laid out, so the first card can be clicked.
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 800);
        cards.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities by itself; receiveResult delivers
        // the select screen's result code and Intent to the withdraw screen.
        shadowOf(take).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The withdraw screen shows the bank name in tv_name and the card number in tv_date.
        assertEquals("中国工商银行|6222021234567890123", text(take, R.id.tv_name) + "|" + text(take, R.id.tv_date));

        // 50 is refused with the minimum-amount toast; 200 is more than the 150 available and gets
        // the failure toast.
        String[][] tries = {{"50", "提现金额必须大于100元"}, {"200", "提现失败"}};
        for (String[] t : tries) {
            ((EditText) take.findViewById(R.id.edt_takecount)).setText(t[0]);
            take.findViewById(R.id.tv_submit).performClick();
            TestServer.waitUntil(() -> t[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // tv_takeall fills in the whole available amount, 150.0, before submitting.
        take.findViewById(R.id.tv_takeall).performClick();
        take.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.0", text(take, R.id.tv_cantakecount));
        // The server-side balance must drop to zero as well as the shown one.
        assertEquals(0f, state().agents.get(user.id).money, 0f);

        Activity history = openFrom(take, R.id.tv_takehistory, TakeMoneyHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recylv);
        TestServer.waitUntil(() -> list.getAdapter().getItemViewType(0) == 0);
        String row = rows(list, R.id.tv_text01, R.id.tv_text02, R.id.tv_text04);
        // The history row shows the amount, the bank and a pending status.
        assertEquals("150.0|中国工商银行|审核中\n", row);
    }
}
