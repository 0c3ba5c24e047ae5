/*
 * Robolectric tests that drive the app's Me tab and the screens it opens: orders, order details,
 * payment, evaluation, news, sharing, recharge, withdrawal, bank cards, coupons, points and chats.
 * Each test logs a user in through TestServer and seeds the stub State with balances, orders,
 * replies, coupons or messages. It then opens MainActivity on the Me tab through me() and follows
 * clicks and started intents into child activities. Assertions are made against both the rendered
 * views and the stub server's State. Most checks go through TestServer.waitUntil because server
 * answers arrive asynchronously, and TestServer.held is used to hold answers back so a test can
 * release them in a chosen order or after a screen has closed.
 */
package com.pellevel.app.lawyer.orders;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.TestServer;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.entity.Rxbus_MoneyChange;
import com.pellevel.app.lawyer.modules.conversation.EvaluateLawyerActivity;
import com.pellevel.app.lawyer.modules.mine.AddBankCardActivity;
import com.pellevel.app.lawyer.modules.mine.BankCardActivity;
import com.pellevel.app.lawyer.modules.mine.BankCardSelectActivity;
import com.pellevel.app.lawyer.modules.mine.CouponActivity;
import com.pellevel.app.lawyer.modules.mine.IntegrationActivity;
import com.pellevel.app.lawyer.modules.mine.MoneyRechargeActivity;
import com.pellevel.app.lawyer.modules.mine.MyApplyTakeMoneyActivity;
import com.pellevel.app.lawyer.modules.mine.MyCommunicatedLawyerActivity;
import com.pellevel.app.lawyer.modules.mine.MyConsuleDetailsActivity;
import com.pellevel.app.lawyer.modules.mine.NewsActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersDetailsActivity;
import com.pellevel.app.lawyer.modules.mine.PictureAcitivity;
import com.pellevel.app.lawyer.modules.mine.PointGetHistoryActivity;
import com.pellevel.app.lawyer.modules.mine.RechargeMoneyHistoryActivity;
import com.pellevel.app.lawyer.modules.mine.TakeMoneyActivity;
import com.pellevel.app.lawyer.modules.mine.TakeMoneyHistoryActivity;
import com.pellevel.app.lawyer.utils.UserKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Kept so tests can drive the main screen's lifecycle later, such as pausing and resuming it
     * to refresh badge counts, or destroying it while answers are still held.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The MainActivity built by me(); it is null until me() has run.
     */
    private MainActivity main;
    /**
     * Set by login(); me() reads its id, so login() must run before me() or the wait there throws
     * on a null field.
     */
    private State.User me;

    /**
     * Returns the logged-in stub user and also stores it in the field me, so both the test and
     * me() see the same object.
     */
    private State.User login(String phone) {
        return me = TestServer.loggedIn(phone);
    }

    private static State state() {
        return TestServer.get().state();
    }

    /** The main screen on the Me tab, once api/client/user/my has answered. */
    private MainActivity me() {
        // setup() takes the activity through create, start and resume, so the screen has already
        // sent its first requests when control returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The fourth tab is the Me tab whose views the tests read (tv_money, tv_id and so on).
        main.findViewById(R.id.rl_tab_04).performClick();
        // tv_id shows "ID:" plus the user id only after the account answer has been bound, so
        // waiting on it guarantees the other account fields are filled before any assertion.
        TestServer.waitUntil(() -> text(main, R.id.tv_id).equals("ID:" + me.id));
        return main;
    }

    /**
     * Clicks a view and requires that click to have started exactly the expected activity type,
     * then builds that activity from the same intent so its extras reach it.
     */
    private static <T extends Activity> T openFrom(Activity from, int clicked, Class<T> type) {
        from.findViewById(clicked).performClick();
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails fast with a clear class-name mismatch if the click started a different screen, or
        // throws if nothing was started because getNextStartedActivity returned null.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays the list out at a fixed 1080 by 6000 pixel size, because an unmeasured
     * RecyclerView has no view holders. The position must fall inside that laid-out height, or
     * findViewHolderForAdapterPosition returns null and the call throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Column texts of the list's rows, "|" between columns, a line a row. */
    private static String rows(RecyclerView list, int... columns) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == BaseQuickAdapter.EMPTY_VIEW) {
                continue;
            }
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            for (int column : columns) {
                // For columns tv_count and tv_pay, a row with "20.0" and "查看回复(0)" becomes
                // "20.0|查看回复(0)\n".
                rows.append(text(holder.itemView, column)).append(column == columns[columns.length - 1] ? "\n" : "|");
            }
        }
        return rows.toString();
    }

    /**
     * Polls until the rendered rows equal the expected string exactly, so both row order and row
     * count are part of the check.
     */
    private static void waitForRows(RecyclerView list, String expected, int... columns) {
        TestServer.waitUntil(() -> rows(list, columns).equals(expected));
    }

    private static void waitForToast(String toast) {
        // Compares against the latest toast only; tests that expect the same text twice call
        // ShadowToast.reset() in between so an earlier toast cannot satisfy the wait.
        TestServer.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirm() {
        // Presses the positive button of the most recent AlertDialog; it must be called right
        // after the click that opened the confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Chooses pay row (R.id.ll_01..03) in the pay sheet once its pay types are shown, and pays. */
    private static void paySheet(int payRow) {
        // The sheet is captured before waiting, so a dialog opened later does not replace the one
        // being paid through.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Row ll_01 becomes visible only once the pay types have loaded; clicking a row before
        // that would act on an unfilled sheet.
        TestServer.waitUntil(() -> sheet.findViewById(R.id.ll_01).getVisibility() == View.VISIBLE);
        sheet.findViewById(payRow).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
    }

    /**
     * Seeds an order in the stub state. fields are key/value pairs taken two at a time, so an odd
     * count throws. A positive lawyerId marks the order as one-to-one ("isAlone" "1"); zero marks
     * it open ("0"). The status is set after addOrder, so it overrides whatever addOrder stored;
     * for example, order(user, 1, 40, 2, 1, "demand", x) gives isAlone "1", lawyerId "1" and
     * status 2.
     */
    private static State.Order order(State.User user, int type, float amount, int status, int lawyerId, String... fields) {
        Map<String, String> map = new HashMap<>();
        map.put("isAlone", lawyerId > 0 ? "1" : "0");
        map.put("lawyerId", "" + lawyerId);
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        State.Order order = state().addOrder(user, type, amount, map);
        order.status = status;
        return order;
    }

    @Test
    public void meTabShowsTheAccountRefreshesItAndCallsCustomerService() {
        State.User user = login("13900080001");
        user.balance = 88.5f;
        user.point = 30;
        state().addCoupon(user, 5, 50, 30);
        me();
        // A balance of 88.5 is shown with two decimals as "88.50"; the single coupon added above
        // gives the count "1".
        assertEquals("88.50|1|30|" + user.name + "|ID:" + user.id, text(main, R.id.tv_money) + "|"
                + text(main, R.id.tv_coupon) + "|" + text(main, R.id.tv_score) + "|"
                + text(main, R.id.tv_nickname) + "|" + text(main, R.id.tv_id));

        user.balance = 120f;
        Rxbus_MoneyChange change = new Rxbus_MoneyChange();
        // Only an event with the refresh flag set makes the screen fetch the account again; the
        // new balance of 120 then shows as "120.00".
        change.setRefrseh(true);
        RxBus.getDefault().post(change);
        TestServer.waitUntil(() -> text(main, R.id.tv_money).equals("120.00"));

        // The number comes from api/getCommonSetting.
        main.findViewById(R.id.ll_server).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(state().servicePhone, text(dialog.findViewById(R.id.tv_text), R.id.tv_text));
        dialog.findViewById(R.id.tv_sure).performClick();
        // The permission is granted on the shadow application, and the result callback is then
        // invoked by hand with request code 1 and grant result 0, PERMISSION_GRANTED, as the
        // system would deliver it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(main).getNextStartedActivity();
        // Other intents may have been started before the call, so queued intents are skipped until
        // the ACTION_CALL one is reached.
        while (!Intent.ACTION_CALL.equals(call.getAction())) {
            call = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CALL + " tel:" + state().servicePhone, call.getAction() + " " + call.getData());
    }

    @Test
    public void meTabBadgesFollowOrderRepliesAndMessagesReadInNews() {
        State.User user = login("13900080002");
        State.Order order = order(user, 1, 30, 1, 0, "demand", "工资被拖欠");
        state().addReply(order, 2, "李律师", "可以申请劳动仲裁");
        state().wallet.addMessage(user, "您的订单已支付");
        state().wallet.addMessage(user, "律师已回复您的咨询");
        me();
        // The counts come with the main screen, My orders unvisited; the Me tab's dot shows them.
        TestServer.waitUntil(() -> text(main, R.id.tv_msgnum).equals("2") && text(main, R.id.tv_ordernum).equals("1"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_menum).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_msgnum).getVisibility());

        NewsActivity news = openFrom(main, R.id.ll_msg, NewsActivity.class);
        RecyclerView list = news.findViewById(R.id.recylv);
        // The list shows the newer message first, so row 1 is the older "您的订单已支付".
        waitForRows(list, "律师已回复您的咨询|未读\n您的订单已支付|未读\n", R.id.tv_content, R.id.tv_flag);
        row(list, 1).performClick();
        waitForRows(list, "律师已回复您的咨询|未读\n您的订单已支付|已读\n", R.id.tv_content, R.id.tv_flag);
        // The read flag must also reach the stub server, not just the row's label.
        assertEquals(1, state().wallet.messages.get(1).get("isRead"));
        // Pausing and resuming the main screen makes it fetch the unread count again, so it drops
        // from 2 to 1.
        controller.pause().resume();
        assertEquals("1", text(main, R.id.tv_msgnum));

        ((TabLayout) news.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The second tab lists a different message set, here the single welcome message.
        waitForRows(list, "欢迎使用律家家，您身边的法律顾问\n", R.id.tv_content);
    }

    @Test
    public void aSuccessfulQqShareIsRewardedOncePerDay() {
        State.User user = login("13900080003");
        me();
        main.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.btn_share_wx).performClick();
        assertEquals("你还没有安装微信", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.tv_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_qq).performClick();
            // onActivityResult is called reflectively because the test needs to invoke it directly
            // with a chosen request and result code.
            ReflectionHelpers.callInstanceMethod(main, "onActivityResult", ClassParameter.from(int.class, 10103),
                    ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent()));
            waitForToast(i == 0 ? "分享成功" : "今天的分享积分已领取");
        }
        assertEquals("20|20", user.point + "|" + text(main, R.id.tv_score));
    }

    @Test
    public void eachWeChatShareClaimsOnceHoweverOftenItsSuccessComes() {
        // Three "success" events follow one WeChat share, in two bursts more than a second apart.
        // The held requests are then released one by one.
        State.User user = login("13900080012");
        me();
        main.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_wx).performClick();
        // WXEntryActivity posts "success" for each answer of WeChat's; a share may be answered twice.
        List<Runnable> claims = TestServer.held(() -> RxBus.getDefault().post("success"));
        TestServer.waitUntil(() -> {
            // Sleeping inside the condition lets real time pass between the two bursts; the
            // condition returns true so the wait ends after one pass.
            Thread.sleep(1100);
            return true;
        });
        claims.addAll(TestServer.held(() -> {
            RxBus.getDefault().post("success");
            RxBus.getDefault().post("success");
        }));
        for (Runnable claim : claims) {
            claim.run();
            // Each claim as if on a day of its own, so that each one earns.
            for (Map<String, Object> entry : state().wallet.points) {
                entry.put("day", "");
            }
        }
        // 40 means exactly two claims ran: one for the first burst and one for the two posts sent
        // together.
        assertEquals(2 * 20, user.point);
    }

    @Test
    public void ordersByStatusDeletePayAgainRepliesAndEvaluate() {
        State.User user = login("13900080004");
        user.balance = 100;
        State.Order first = order(user, 1, 50, 0, 0, "demand", "离婚财产怎么分");
        State.Order second = order(user, 4, 30, 0, 0, "demand", "审合同");
        State.Order going = order(user, 1, 20, 1, 0, "demand", "借款不还");
        State.Order done = order(user, 1, 40, 2, 1, "demand", "房屋买卖");
        me();
        OrdersActivity orders = openFrom(main, R.id.ll_orders, OrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.recylv);
        TabLayout tabs = orders.findViewById(R.id.tab_orders);
        // The list opens on the tab of paid orders (status 1), so only the 20.0 order shows, with
        // its reply count of 0.
        waitForRows(list, "20.0|查看回复(0)\n", R.id.tv_count, R.id.tv_pay);
        row(list, 0).findViewById(R.id.tv_pay).performClick();
        Intent replies = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyConsuleDetailsActivity.class.getName() + going.id,
                replies.getComponent().getClassName() + replies.getIntExtra("orderId", 0));

        tabs.getTabAt(0).select();
        // Unpaid orders are listed newest first, so the 30.0 order (type 4) comes before the 50.0
        // one (type 1).
        waitForRows(list, "服务类型：合同事务|30.0\n服务类型：图文咨询|50.0\n", R.id.tv_ordertype, R.id.tv_count);
        row(list, 1).findViewById(R.id.tv_cancle).performClick();
        confirm();
        waitForRows(list, "30.0\n", R.id.tv_count);
        assertTrue(state().wallet.deletedOrders.contains(first.id));

        // Alipay answers unpaid here; then the balance pays at once.
        row(list, 0).findViewById(R.id.tv_pay).performClick();
        // No Alipay result is prepared here, so the sheet's Alipay row ends in the failure toast
        // and the order stays unpaid.
        paySheet(R.id.ll_02);
        waitForToast("支付失败");
        assertEquals(0, second.status);
        row(list, 0).findViewById(R.id.tv_pay).performClick();
        paySheet(R.id.ll_03);
        // After a balance payment the list moves itself to tab 1, where the paid 30.0 order
        // appears.
        TestServer.waitUntil(() -> second.status == 1 && tabs.getSelectedTabPosition() == 1
                && rows(list, R.id.tv_count).contains("30.0"));
        // Lets remaining server work finish so the balance debit is in place: 100 minus 30 leaves
        // 70.
        TestServer.settle();
        assertEquals(70f, user.balance, 0.001);

        tabs.getTabAt(2).select();
        waitForRows(list, "去评论\n", R.id.tv_pay);
        row(list, 0).findViewById(R.id.tv_pay).performClick();
        Intent evaluateIntent = shadowOf(orders).getNextStartedActivity();
        EvaluateLawyerActivity evaluate = open(EvaluateLawyerActivity.class, evaluateIntent);
        TestServer.waitUntil(() -> !text(evaluate, R.id.tv_name).isEmpty());
        evaluate.findViewById(R.id.tv_submit).performClick();
        // Submitting with empty content is rejected on the spot with a toast, before any request
        // is made.
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.edt_content)).setText("回复及时，很专业");
        evaluate.findViewById(R.id.rb_evalu_right).performClick();
        evaluate.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(evaluate::isFinishing);
        // Status 2 becomes 3 once the evaluation is stored, and the comment is kept on lawyer 1,
        // the order's lawyer.
        assertEquals(3, done.status);
        assertEquals("回复及时，很专业", state().lawyer(1).comments.get(0).comment);
        // Delivering the evaluation screen's result back to the list makes it reload, and the
        // evaluated order leaves this tab, so no rows remain.
        shadowOf(orders).receiveResult(evaluateIntent, Activity.RESULT_OK, shadowOf(evaluate).getResultIntent());
        assertEquals("", rows(list, R.id.tv_pay));
    }

    @Test
    public void payingAnOrderPaidMeanwhileSaysItFailed() {
        State.User user = login("13900080013");
        State.Order order = order(user, 1, 50, 0, 0, "demand", "咨询");
        me();
        OrdersActivity orders = openFrom(main, R.id.ll_orders, OrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.recylv);
        ((TabLayout) orders.findViewById(R.id.tab_orders)).getTabAt(0).select();
        waitForRows(list, "50.0\n", R.id.tv_count);
        OrdersDetailsActivity details = detailsOf(orders, list, 0);
        TestServer.waitUntil(() -> text(details, R.id.tv_bottom2).equals("去付款"));
        order.status = 1; // paid on another device
        row(list, 0).findViewById(R.id.tv_pay).performClick();
        paySheet(R.id.ll_02);
        waitForToast("支付失败");
        // Cleared so the second wait cannot be satisfied by the first failure toast.
        ShadowToast.reset();
        details.findViewById(R.id.tv_bottom2).performClick();
        paySheet(R.id.ll_02);
        waitForToast("支付失败");
    }

    @Test
    public void aClosedOrderListNoLongerFollowsPayResults() {
        login("13900080014");
        me();
        main.findViewById(R.id.ll_orders).performClick();
        ActivityController<OrdersActivity> orders = Robolectric.buildActivity(OrdersActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        TabLayout tabs = orders.get().findViewById(R.id.tab_orders);
        tabs.getTabAt(0).select();
        orders.pause().stop().destroy();
        // A paid result for an order, the kind of event that otherwise moves the list to another
        // tab.
        RxBus_PayAbout paid = new RxBus_PayAbout(true, true, 1);
        paid.setPayInfo("order");
        RxBus.getDefault().post(paid);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void orderDetailsCountDownCallTheLawyerChatPicturesDeleteAndPay() {
        State.User user = login("13900080005");
        user.balance = 100;
        // Type 2 with lawyer 1 and time "30" is shown as a phone consultation whose countdown
        // starts at 30 minutes.
        State.Order phone = order(user, 2, 60, 1, 1, "demand", "合同纠纷电话咨询", "time", "30",
                "images", "http://img.example/1.jpg");
        state().addReply(phone, 1, "张明远", "我稍后给您回电");
        State.Order unpaid = order(user, 1, 20, 0, 0, "demand", "咨询");
        State.Order other = order(user, 1, 20, 0, 0, "demand", "咨询");
        me();
        OrdersActivity orders = openFrom(main, R.id.ll_orders, OrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.recylv);
        waitForRows(list, "60.0\n", R.id.tv_count);
        OrdersDetailsActivity details = detailsOf(orders, list, 0);
        TestServer.waitUntil(() -> text(details, R.id.tv_order_type).equals("一对一-电话咨询"));
        assertEquals("合作律师：张明远|订单金额：60.0|合同纠纷电话咨询\n", text(details, R.id.tv_name) + "|"
                + text(details, R.id.tv_order_money) + "|" + text(details, R.id.tv_order_content));
        // Some time may have passed since loading, so 30分0秒 and any 29-minute value are both
        // accepted.
        assertTrue(text(details, R.id.tv_message).matches("剩余时间:(29分\\d+秒|30分0秒)"));

        details.findViewById(R.id.iv_image01).performClick();
        Intent pictures = shadowOf(details).getNextStartedActivity();
        assertEquals(PictureAcitivity.class.getName() + "[http://img.example/1.jpg]",
                pictures.getComponent().getClassName() + pictures.getStringArrayListExtra("picture"));
        details.findViewById(R.id.tv_bottom2).performClick();
        // Starting the chat stores the lawyer's chat id under "lawyerId_rim".
        assertEquals("lawyer_1", UserKeeper.getContent(details, "lawyerId_rim"));

        details.findViewById(R.id.lil_bottom1).performClick();
        confirm();
        // Idling the main looper runs the posted work of the confirmed call, so the calling
        // message is shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("正在拨打电话...", text(details, R.id.tv_message));
        ShadowToast.reset();
        // Sleeping 300 ms lets any delayed toast appear; none must.
        TestServer.waitUntil(() -> {
            Thread.sleep(300);
            return true;
        });
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        ((TabLayout) orders.findViewById(R.id.tab_orders)).getTabAt(0).select();
        // Two unpaid 20.0 orders, newest first, so position 1 is `unpaid` and position 0 is
        // `other`.
        waitForRows(list, "20.0\n20.0\n", R.id.tv_count);
        OrdersDetailsActivity pay = detailsOf(orders, list, 1);
        TestServer.waitUntil(() -> text(pay, R.id.tv_bottom2).equals("去付款"));
        pay.findViewById(R.id.tv_bottom2).performClick();
        assertEquals("立即支付金额20.0元", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content), R.id.tv_content));
        paySheet(R.id.ll_03);
        TestServer.waitUntil(pay::isFinishing);
        // The balance pays 20 of 100, leaving 80.0, and the paid order's status becomes 1.
        assertEquals("支付成功|1|80.0", ShadowToast.getTextOfLatestToast() + "|" + unpaid.status + "|" + user.balance);
        OrdersDetailsActivity delete = detailsOf(orders, list, 0);
        // An unpaid order's first bottom button reads as delete; waiting for it ensures the
        // details have loaded before the click.
        TestServer.waitUntil(() -> text(delete, R.id.tv_bottom1).equals("删 除"));
        delete.findViewById(R.id.lil_bottom1).performClick();
        confirm();
        TestServer.waitUntil(delete::isFinishing);
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(state().wallet.deletedOrders.contains(other.id));
    }

    /**
     * Opens the details of the given list row and requires that the click started
     * OrdersDetailsActivity.
     */
    private static OrdersDetailsActivity detailsOf(OrdersActivity orders, RecyclerView list, int position) {
        row(list, position).performClick();
        return open(OrdersDetailsActivity.class, shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void evaluateALawyerFromChatWithoutAnOrder() {
        login("13900080006");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateLawyerActivity.class).putExtra("lawyerId", "lawyer_2");
        EvaluateLawyerActivity evaluate = Robolectric.buildActivity(EvaluateLawyerActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> !text(evaluate, R.id.tv_name).isEmpty());
        ((EditText) evaluate.findViewById(R.id.edt_content)).setText("解答清楚");
        evaluate.findViewById(R.id.rb_evalu_middle).performClick();
        evaluate.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(evaluate::isFinishing);
        assertEquals("解答清楚", state().lawyer(2).comments.get(0).comment);
    }

    @Test
    public void rechargeThroughThePaySheetAndItsHistory() {
        State.User user = login("13900080007");
        me();
        MoneyRechargeActivity recharge = openFrom(main, R.id.ll_money, MoneyRechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.edt_count)).setText("50");
        recharge.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        // The next PayTask answer is set before paying; the success toast waited for below relies
        // on it.
        PayTask.setNextResult(paid);
        paySheet(R.id.ll_02);
        waitForToast("支付成功");
        assertEquals("50.00", text(recharge, R.id.tv_count));
        // The recharge is recorded as the newest stub order, of type 8, paid through alipay.
        State.Order charge = state().orders.get(state().orders.size() - 1);
        assertEquals("8|50.0|alipay", charge.type + "|" + charge.amount + "|" + charge.payType);
        // The balance rises only once the wallet marks the order paid, which the test does itself
        // here; 0 plus 50 gives 50.
        state().wallet.paid(state(), charge, "alipay");
        assertEquals(50f, user.balance, 0.001);

        RechargeMoneyHistoryActivity history = openFrom(recharge, R.id.tv_charge_details, RechargeMoneyHistoryActivity.class);
        waitForRows(history.findViewById(R.id.recylv), "¥50.0|支付宝支付\n", R.id.tv_money, R.id.tv_type);

        ((EditText) recharge.findViewById(R.id.edt_count)).setText("0");
        recharge.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填入充值金额", ShadowToast.getTextOfLatestToast());
    }

    /** Adds a card through AddBankCardActivity opened from list. */
    private static void addCard(Activity list, String holder, String number) {
        AddBankCardActivity add = openFrom(list, R.id.tv_addcard, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.edt_username)).setText(holder);
        ((EditText) add.findViewById(R.id.edt_cardnum)).setText(number);
        ((EditText) add.findViewById(R.id.edt_bankname)).setText("工商银行");
        add.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(add::isFinishing);
    }

    @Test
    public void bankCardsAddSetDefaultAndDelete() {
        login("13900080008");
        me();
        BankCardActivity cards = openFrom(main, R.id.ll_bank, BankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recylv_card);
        addCard(cards, "王五", "6222021234567890123");
        addCard(cards, "王五", "6228481234567890");
        // Both cards are added with the same typed bank name, yet their titles differ, so the
        // title shown follows the card number.
        waitForRows(list, "中国工商银行|6222021234567890123\n中国农业银行|6228481234567890\n", R.id.tv_title, R.id.tv_content);
        assertEquals("王五", state().wallet.bankCards.get(state().wallet.bankCards.size() - 1).get("realName"));

        row(list, 1).findViewById(R.id.tv_setdefault).performClick();
        // The default flag is checked on the stub server, on the last card stored.
        TestServer.waitUntil(() -> "1".equals(state().wallet.bankCards.get(state().wallet.bankCards.size() - 1).get("isDefault")));
        row(list, 0).performLongClick();
        confirm();
        waitForToast("删除成功");
        assertEquals("中国农业银行\n", rows(list, R.id.tv_title));
    }

    @Test
    public void withdrawToACardWithItsRulesAndHistory() {
        State.User user = login("13900080009");
        user.balance = 500;
        me();
        MoneyRechargeActivity wallet = openFrom(main, R.id.ll_money, MoneyRechargeActivity.class);
        TakeMoneyActivity take = openFrom(wallet, R.id.tv_takemoney, TakeMoneyActivity.class);
        EditText amount = take.findViewById(R.id.edt_takecount);
        take.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.setText("200");
        take.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        // A card deleted first: the card added next is another card than the one left.
        BankCardActivity cards = openFrom(main, R.id.ll_bank, BankCardActivity.class);
        addCard(cards, "赵六", "6222021234567890123");
        addCard(cards, "赵六", "6228481234567890");
        waitForRows(cards.findViewById(R.id.recylv_card), "中国工商银行\n中国农业银行\n", R.id.tv_title);
        // Deleting the first card leaves the agricultural bank card, so the card added from the
        // select screen is a third, distinct card.
        row(cards.findViewById(R.id.recylv_card), 0).performLongClick();
        confirm();
        waitForToast("删除成功");

        take.findViewById(R.id.rl_bankcard).performClick();
        Intent pick = shadowOf(take).getNextStartedActivity();
        BankCardSelectActivity select = open(BankCardSelectActivity.class, pick);
        RecyclerView list = select.findViewById(R.id.recylv_card);
        // The screen makes its list only when its cards have loaded.
        TestServer.waitUntil(() -> list.getAdapter() != null);
        addCard(select, "赵六", "6217001234567890");
        waitForRows(list, "中国农业银行\n中国建设银行\n", R.id.tv_title);
        // Making the new card the default hides its own set-default button, while the other card's
        // stays visible.
        row(list, 1).findViewById(R.id.tv_setdefault).performClick();
        TestServer.waitUntil(() -> "1".equals(state().wallet.bankCards.get(state().wallet.bankCards.size() - 1).get("isDefault")));
        // The server's answer reaches the screen after the server has stored the flag.
        TestServer.waitUntil(() -> row(list, 1).findViewById(R.id.tv_setdefault).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE + "|" + View.INVISIBLE, row(list, 0).findViewById(R.id.tv_setdefault).getVisibility()
                + "|" + row(list, 1).findViewById(R.id.tv_setdefault).getVisibility());
        row(list, 1).performClick();
        // The select screen's result intent is delivered to the withdrawal screen with result code
        // 2, which puts the chosen card's bank into tv_name.
        shadowOf(take).receiveResult(pick, 2, shadowOf(select).getResultIntent());
        assertEquals("中国建设银行", text(take, R.id.tv_name));

        amount.setText("99");
        take.findViewById(R.id.tv_submit).performClick();
        assertEquals("提现金额必须大于100元", ShadowToast.getTextOfLatestToast());
        // 600 is above the balance of 500: the server refuses it and the balance stays unchanged.
        amount.setText("600");
        take.findViewById(R.id.tv_submit).performClick();
        waitForToast("提现失败");
        assertEquals(500f, user.balance, 0.001);
        amount.setText("120");
        take.findViewById(R.id.tv_submit).performClick();
        waitForToast("提现成功");
        // 500 minus 120 leaves 380.0, both on the server and in the available amount shown.
        assertEquals("380.0|380.0", user.balance + "|" + text(take, R.id.tv_cantakecount));

        TakeMoneyHistoryActivity history = openFrom(take, R.id.tv_takehistory, TakeMoneyHistoryActivity.class);
        waitForRows(history.findViewById(R.id.recylv), "120.0|中国建设银行|审核中\n", R.id.tv_text01, R.id.tv_text02, R.id.tv_text04);
    }

    @Test
    public void aDecimalPointAloneIsNoAmountToWithdraw() {
        login("13900080015");
        me();
        addCard(openFrom(main, R.id.ll_bank, BankCardActivity.class), "周八", "6222021234567890123");
        MoneyRechargeActivity wallet = openFrom(main, R.id.ll_money, MoneyRechargeActivity.class);
        TakeMoneyActivity take = openFrom(wallet, R.id.tv_takemoney, TakeMoneyActivity.class);
        // Waiting until the default card's bank is shown means the screen's loading is done before
        // the input checks run.
        TestServer.waitUntil(() -> text(take, R.id.tv_name).equals("中国工商银行"));
        // The commission's withdrawal, as the promotion dashboard opens it.
        Activity commission = Robolectric.buildActivity(MyApplyTakeMoneyActivity.class).setup().get();
        for (Activity screen : new Activity[]{take, commission}) {
            ((EditText) screen.findViewById(R.id.edt_takecount)).setText(".");
            screen.findViewById(R.id.tv_submit).performClick();
            assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aCardAddedBeforeTheCardsToPickFromHaveLoaded() {
        login("13900080016");
        me();
        MoneyRechargeActivity wallet = openFrom(main, R.id.ll_money, MoneyRechargeActivity.class);
        TakeMoneyActivity take = openFrom(wallet, R.id.tv_takemoney, TakeMoneyActivity.class);
        take.findViewById(R.id.rl_bankcard).performClick();
        Intent pick = shadowOf(take).getNextStartedActivity();
        List<BankCardSelectActivity> select = new ArrayList<>();
        // Opening the select screen inside held keeps its load request from being answered; the
        // list collects the opened activity for use outside the lambda.
        List<Runnable> load = TestServer.held(() -> select.add(open(BankCardSelectActivity.class, pick)));
        // A card added from the screen before its cards have loaded.
        addCard(select.get(0), "吴九", "6217001234567890");
        assertEquals(1, load.size());
    }

    @Test
    public void couponsByStatus() {
        State.User user = login("13900080010");
        state().addCoupon(user, 10, 100, 30);
        state().addCoupon(user, 20, 200, 30).usedBy = 1;
        state().addCoupon(user, 30, 300, -1);
        me();
        CouponActivity coupons = openFrom(main, R.id.ll_coupon, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recylv_coupon);
        waitForRows(list, "20|200.00\n", R.id.tv_count, R.id.tv_title);
        ((TabLayout) coupons.findViewById(R.id.tab_coupon)).getTabAt(0).select();
        waitForRows(list, "10|100.00\n", R.id.tv_count, R.id.tv_title);
        ((TabLayout) coupons.findViewById(R.id.tab_coupon)).getTabAt(2).select();
        waitForRows(list, "30|300.00\n", R.id.tv_count, R.id.tv_title);

        // A tab left before its answer came: the answer of the tab chosen comes first.
        List<Runnable> requests = TestServer.held(() -> {
            ((TabLayout) coupons.findViewById(R.id.tab_coupon)).getTabAt(0).select();
            ((TabLayout) coupons.findViewById(R.id.tab_coupon)).getTabAt(1).select();
        });
        // Tab 1's answer is released before tab 0's, which was requested first and arrives last.
        requests.get(1).run();
        requests.get(0).run();
        // The condition is already true; the call is here for the pending work it lets run before
        // the check.
        TestServer.waitUntil(() -> true);
        assertEquals("20|200.00\n", rows(list, R.id.tv_count, R.id.tv_title));
    }

    @Test
    public void pointsSignInOncePerDayAndTheirHistory() {
        State.User user = login("13900080011");
        user.point = 5;
        me();
        IntegrationActivity points = openFrom(main, R.id.ll_score, IntegrationActivity.class);
        assertEquals("5", text(points, R.id.tv_score));
        // The daily total is loaded asynchronously; waiting for it shows the screen's first answer
        // has arrived before signing in.
        TestServer.waitUntil(() -> text(points, R.id.tv_daypoints).equals("今日已获得0积分"));
        points.findViewById(R.id.tv_sign).performClick();
        waitForToast("签到成功，积分+10");
        TestServer.waitUntil(() -> text(points, R.id.tv_daypoints).equals("今日已获得10积分"));
        assertEquals("15|15|已签到", user.point + "|" + text(points, R.id.tv_score) + "|" + text(points, R.id.tv_sign));

        IntegrationActivity again = openFrom(main, R.id.ll_score, IntegrationActivity.class);
        again.findViewById(R.id.tv_sign).performClick();
        waitForToast("今天已经签到过了");

        PointGetHistoryActivity history = openFrom(points, R.id.tv_history, PointGetHistoryActivity.class);
        waitForRows(history.findViewById(R.id.recylv), "签到|+10\n", R.id.tv_type, R.id.tv_point);
    }

    @Test
    public void myChatsShowTheLawyersLastReplyAndItsTime() {
        State.User user = login("13900080017");
        state().addReply(order(user, 1, 30, 1, 0, "demand", "欠薪"), 2, "李律师", "可以申请劳动仲裁");
        me();
        MyCommunicatedLawyerActivity chats = openFrom(main, R.id.ll_communicat, MyCommunicatedLawyerActivity.class);
        RecyclerView list = chats.findViewById(R.id.recylv);
        TestServer.waitUntil(() -> rows(list, R.id.tv_name, R.id.tv_content, R.id.tv_date).matches(
                state().lawyer(2).realName + "\\|可以申请劳动仲裁\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n"));
    }

    @Test
    public void answersComingAfterTheMainScreenClosedChangeNothing() {
        login("13900080018");
        me();
        List<Throwable> crashes = new ArrayList<>();
        // Installed before the requests run so that errors from late answers are captured instead
        // of escaping.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Back on the main screen, the Me tab asks for the account and the unread counts; they
            // answer once the screen is closed.
            List<Runnable> requests = TestServer.held(() -> controller.pause().resume().pause().stop().destroy());
            assertEquals(3, requests.size());
            for (Runnable request : requests) {
                request.run();
            }
            TestServer.waitUntil(() -> true);
        } finally {
            // Reset in finally so that the handler installed here does not outlive this test, even
            // when an assertion fails.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals("[]", crashes.toString());
    }
}
