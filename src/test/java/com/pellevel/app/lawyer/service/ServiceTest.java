/*
 * Robolectric tests for the service ordering screens. Each test opens a screen from the main
 * activity's service tab, steps through its validation toasts, fills fields by typing and by
 * clicking items in picker dialogs, then submits. The new order is read from the TestServer State:
 * submit() compares the order count before and after and checks the pay sheet that opens.
 * payByBalance() then pays from that sheet. Most tests also open the one-lawyer version of a
 * screen, reached through the second tab's lawyer list, and check that its order carries that
 * lawyer's id. @Before logs in a fresh user holding a 100000 balance.
 */
package com.pellevel.app.lawyer.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.TestServer;
import com.pellevel.app.lawyer.modules.service.EngageLawsuitActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerAdviserActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerContractActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerEngageLawsuitActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerSuixinglawyerActivity;
import com.pellevel.app.lawyer.modules.service.LegalAdviserActivity;
import com.pellevel.app.lawyer.modules.service.SearchCourtActivity;
import com.pellevel.app.lawyer.modules.service.SuixingLawyerActivity;
import com.pellevel.app.lawyer.modules.service.WriteContractActivity;
import com.pellevel.app.lawyer.modules.service.ZhongCaiWeiActivity;
import com.pellevel.app.lawyer.modules.setting.HelpActivity;
import com.pellevel.app.lawyer.utils.UserKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Static so it keeps counting across test instances; adding it keeps two quick logins apart
     * even if nanoTime/1000 repeats.
     */
    private static int phones;
    private State.User user;

    @Before
    public void logIn() {
        // The modulo keeps seven digits for %07d, giving an 11-digit number; 1234 becomes
        // "13770001234".
        user = TestServer.loggedIn(String.format("1377%07d", (System.nanoTime() / 1000 + phones++) % 10000000));
        user.balance = 100000;
        // The same balance is also stored under "restMoney" through UserKeeper, so the State user
        // and the app's stored value both hold 100000.
        UserKeeper.setContent(RuntimeEnvironment.getApplication(), "restMoney", "100000");
    }

    @Test
    public void legalAdviserChecksItsFieldsThenOrdersAndPays() {
        LegalAdviserActivity screen = open(fromServiceTab(R.id.tv_service1));
        TextView vip = screen.findViewById(R.id.cb_item04);
        // The price boxes stay hidden until the prices arrive; the fourth one showing means all
        // have loaded.
        TestServer.waitUntil(() -> vip.getVisibility() == View.VISIBLE);
        assertEquals("30000元/360天 VIP", vip.getText().toString());
        assertEquals("365元/30天", text(screen, R.id.cb_item01));
        // The banner (carousel type 2) opens its page.
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager)
                ((android.view.ViewGroup) screen.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The banner's ViewPager gets its pages asynchronously; its first page opens HelpActivity
        // with a url extra.
        TestServer.waitUntil(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("url").endsWith("mp/#/tool/notes"));

        // The checks run in this order: requirement, phone present, phone format, price. Each
        // submit fixes one more field to reach the next warning.
        submitExpecting(screen, "请先填写要求");
        type(screen, R.id.edt_otherrequest, "公司常年法律顾问");
        submitExpecting(screen, "请先填写联系方式");
        type(screen, R.id.edt_phone, "12345");
        submitExpecting(screen, "手机号码格式不正确");
        type(screen, R.id.edt_phone, "13912345678");
        submitExpecting(screen, "请选择价格");

        screen.findViewById(R.id.cb_item02).performClick();
        // cb_item02 yields a 90-day term at 980; the order type is 3.
        State.Order order = submit(screen, 3);
        assertEquals(980f, order.amount, 0);
        assertField(order, "term", "90", "demand", "公司常年法律顾问", "phone", "13912345678", "isAlone", "0");
        payByBalance(order);
        // After payment the requirement field is cleared.
        assertEquals("", text(screen, R.id.edt_otherrequest));

        // The one-lawyer copy: the second tab's lawyer list, a row, and that lawyer's adviser screen.
        Intent row = oneLawyerRow(screen, 2);
        assertEquals(ForOneLawyerAdviserActivity.class.getName(), row.getComponent().getClassName());
        ForOneLawyerAdviserActivity one = open(row);
        TextView first = one.findViewById(R.id.cb_item01);
        TestServer.waitUntil(() -> first.getVisibility() == View.VISIBLE);
        first.performClick();
        type(one, R.id.edt_otherrequest, "合同审查");
        type(one, R.id.edt_phone, "13912345678");
        State.Order copy = submit(one, 3);
        // Orders from a single lawyer's screen carry isAlone 1 and the lawyerId passed to that
        // screen as an extra.
        assertEquals(1, copy.isAlone);
        assertEquals(row.getIntExtra("lawyerId", 0), copy.lawyerId);
        assertTrue(copy.lawyerId > 0);
    }

    @Test
    public void contractAndDocumentOrdersTakeAPriceBoxOrATypedAmount() {
        WriteContractActivity contract = open(fromServiceTab(R.id.tv_service2));
        assertEquals("合同", text(contract, R.id.tv_tile));
        type(contract, R.id.edt_details, "审查一份租赁合同");
        // Details are already typed, yet the client check still comes first.
        submitExpecting(contract, "请先选择委托方");
        pick(contract, R.id.tv_clientsel, 1);
        submitExpecting(contract, "请先选择涉及分类");
        pick(contract, R.id.tv_classifysel, 1);
        assertEquals("租赁合同", text(contract, R.id.tv_classifysel));
        // Fields hold picker index plus one: client 1 gives baile "2", category 1 gives caseCate
        // "2", and item 2 here gives endTime "3".
        pick(contract, R.id.tv_comdatesel, 2);
        // The three price boxes load after the pickers; the fourth order type for contracts is
        // then paid at 200.
        TestServer.waitUntil(() -> ((android.view.ViewGroup) contract.findViewById(R.id.ll_cb_01)).getChildCount() == 3);
        State.Order order = submit(contract, 4);
        assertEquals(200f, order.amount, 0);
        assertField(order, "endTime", "3", "baile", "2", "caseCate", "2", "demand", "审查一份租赁合同", "isAlone", "0");
        payByBalance(order);

        // The same activity class serves documents, titled by the service-tab entry that opened
        // it; its orders have type 5.
        WriteContractActivity document = open(fromServiceTab(R.id.tv_service3));
        assertEquals("法律文书", text(document, R.id.tv_tile));
        pick(document, R.id.tv_clientsel, 0);
        pick(document, R.id.tv_classifysel, 3);
        type(document, R.id.edt_details, "代写律师函");
        TestServer.waitUntil(() -> ((android.view.ViewGroup) document.findViewById(R.id.ll_cb_01)).getChildCount() == 3);
        View money = document.findViewById(R.id.edt_money);
        // A touch release on the amount field comes before typing into it; the typed amount then
        // becomes the order amount.
        money.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        type(document, R.id.edt_money, "80");
        // 80 is refused because the minimum is 100; 150 then passes and becomes the amount.
        submitExpecting(document, "请输入不低于100元的有效金额");
        type(document, R.id.edt_money, "150");
        order = submit(document, 5);
        assertEquals(150f, order.amount, 0);
        assertField(order, "endTime", "1", "baile", "1", "caseCate", "4", "demand", "代写律师函");

        // Started from the contract screen, the lawyer row opens the contract copy with the "type"
        // extra 1.
        Intent row = oneLawyerRow(contract, 0);
        assertEquals(ForOneLawyerContractActivity.class.getName(), row.getComponent().getClassName());
        assertEquals(1, row.getIntExtra("type", 0));
        ForOneLawyerContractActivity one = open(row);
        pick(one, R.id.tv_clientsel, 0);
        pick(one, R.id.tv_classifysel, 0);
        type(one, R.id.edt_details, "起草买卖合同");
        // The price reads "0元/次" until that lawyer's price loads; the order amount must then match
        // the shown price.
        TestServer.waitUntil(() -> !text(one, R.id.tv_item01).equals("0元/次"));
        State.Order copy = submit(one, 4);
        assertEquals(row.getIntExtra("lawyerId", 0), copy.lawyerId);
        assertField(copy, "isAlone", "1", "baile", "1", "caseCate", "1", "endTime", "1");
        assertEquals(text(one, R.id.tv_item01), (int) copy.amount + "元/次");
    }

    @Test
    public void accompanyingLawyerNeedsTimesAndAPlace() {
        SuixingLawyerActivity screen = open(fromServiceTab(R.id.tv_service4));
        fillAccompanying(screen, true);
        // Type 6 at 500, with the category index 2 stored as caseCate "3".
        State.Order order = submit(screen, 6);
        assertEquals(500f, order.amount, 0);
        assertField(order, "baile", "1", "caseCate", "3", "demand", "陪同谈判", "isAlone", "0");
        // The pickers show time to the hour, and the order stores the text with ":00:00" appended.
        assertEquals(text(screen, R.id.tv_starttimesel) + ":00:00", order.fields.get("accompanyTime"));
        assertEquals(text(screen, R.id.tv_endtimesel) + ":00:00", order.fields.get("accompanyEtime"));
        // The stored place is the chosen city text followed by the typed address.
        assertEquals(text(screen, R.id.tv_citysel) + "人民路1号", order.fields.get("accompanyPlace"));
        payByBalance(order);

        Intent row = oneLawyerRow(screen, 1);
        assertEquals(ForOneLawyerSuixinglawyerActivity.class.getName(), row.getComponent().getClassName());
        ForOneLawyerSuixinglawyerActivity one = open(row);
        TestServer.waitUntil(() -> !text(one, R.id.tv_item01).equals("0元/次"));
        fillAccompanying(one, false);
        State.Order copy = submit(one, 6);
        assertEquals(row.getIntExtra("lawyerId", 0), copy.lawyerId);
        assertField(copy, "isAlone", "1", "caseCate", "3");
    }

    @Test
    public void accompanyingTimesOnLaterDaysMayHaveAnEarlierHour() {
        SuixingLawyerActivity screen = open(fromServiceTab(R.id.tv_service4));
        // Start and end times a year ahead at hour 0 must both be accepted, on the general screen
        // and on the one-lawyer screen.
        pickLaterDayAtMidnight(screen, R.id.tv_starttimesel);
        pickLaterDayAtMidnight(screen, R.id.tv_endtimesel);
        ForOneLawyerSuixinglawyerActivity one = open(oneLawyerRow(screen, 1));
        pickLaterDayAtMidnight(one, R.id.tv_starttimesel);
        pickLaterDayAtMidnight(one, R.id.tv_endtimesel);
    }

    @Test
    public void litigationOrdersAtTheListedPrice() {
        EngageLawsuitActivity screen = open(fromServiceTab(R.id.tv_service5));
        // The price comes from the server; the wait keeps the first submit from running before it
        // has loaded.
        TestServer.waitUntil(() -> "2000元".equals(text(screen, R.id.tv_price)));
        submitExpecting(screen, "请先选择委托方");
        pick(screen, R.id.tv_clientsel, 1);
        submitExpecting(screen, "请先选择涉及分类");
        pick(screen, R.id.tv_classifysel, 2);
        // Category index 2 shows "行政诉讼" and is stored as caseCate "3"; litigation orders have type
        // 7.
        assertEquals("行政诉讼", text(screen, R.id.tv_classifysel));
        submitExpecting(screen, "请先填写详细描述");
        type(screen, R.id.edt_details, "起诉行政机关");
        State.Order order = submit(screen, 7);
        assertEquals(2000f, order.amount, 0);
        assertField(order, "baile", "2", "caseCate", "3", "demand", "起诉行政机关", "isAlone", "0");
        payByBalance(order);

        Intent row = oneLawyerRow(screen, 3);
        assertEquals(ForOneLawyerEngageLawsuitActivity.class.getName(), row.getComponent().getClassName());
        ForOneLawyerEngageLawsuitActivity one = open(row);
        pick(one, R.id.tv_clientsel, 0);
        pick(one, R.id.tv_classifysel, 0);
        type(one, R.id.edt_details, "民事起诉");
        // The one-lawyer price is empty or zero until it loads.
        TestServer.waitUntil(() -> !text(one, R.id.tv_price).isEmpty() && !text(one, R.id.tv_price).startsWith("0"));
        State.Order copy = submit(one, 7);
        assertEquals(row.getIntExtra("lawyerId", 0), copy.lawyerId);
        assertField(copy, "isAlone", "1", "baile", "1", "caseCate", "1");
    }

    @Test
    public void aChosenCouponIsSpentOnlyWithItsBoxChecked() {
        // A coupon for this user is seeded before the screen opens so the coupon list has exactly
        // one entry.
        State.Coupon coupon = TestServer.get().state().addCoupon(user, 100, 1000, 30);
        EngageLawsuitActivity screen = open(fromServiceTab(R.id.tv_service5));
        pick(screen, R.id.tv_clientsel, 1);
        pick(screen, R.id.tv_classifysel, 2);
        type(screen, R.id.edt_details, "起诉行政机关");
        TestServer.waitUntil(() -> "2000元".equals(text(screen, R.id.tv_price)));
        State.Order order = submit(screen, 7);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_couponsel).performClick();
        RecyclerView coupons = open(shadowOf(screen).getNextStartedActivity()).findViewById(R.id.recylv_coupon);
        TestServer.waitUntil(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() == 1);
        // Clicking the coupon row returns to the pay sheet, which then names the coupon.
        row(coupons, 0).performClick();
        assertEquals("100.00元优惠券", ((TextView) sheet.findViewById(R.id.tv_couponsel)).getText().toString());
        payByBalance(order);
        // With the coupon chosen but its box left unchecked, payment takes the full 2000 and
        // usedBy stays 0.
        assertEquals(0, coupon.usedBy);
        assertEquals(100000 - 2000, user.balance, 0);
    }

    @Test
    public void lawyerListFiltersFromTenRowsOnEachChange() {
        LegalAdviserActivity adviser = open(fromServiceTab(R.id.tv_service1));
        ((TabLayout) adviser.findViewById(R.id.tablayout)).getTabAt(1).select();
        Intent next = shadowOf(adviser).getNextStartedActivity();
        // The second tab starts the lawyer list with a "flag" extra naming the service.
        assertEquals("顾问", next.getStringExtra("flag"));
        ForOneLawyerActivity list = open(next);
        RecyclerView rows = list.findViewById(R.id.recylv_lawyer);
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        pick(list, R.id.tv_select01, 1);
        // Category 1 narrows the list to 4 lawyers.
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        // Back to all categories: 10 rows again (12 lawyers), not a growing page.
        pick(list, R.id.tv_select01, 0);
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        type(list, R.id.edt_search, "no such lawyer");
        // A search that matches no lawyer leaves the list empty.
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void feeToolsOpenTheServerPagesAndCourtScreensOpen() throws Exception {
        int[] tools = {R.id.tv_tools1, R.id.tv_tools2, R.id.tv_tools3};
        String[] titles = {"受理费", "保全费", "执行费"};
        String[] pages = {"formula", "complete", "implement"};
        for (int i = 0; i < tools.length; i++) {
            Intent help = fromServiceTab(tools[i]);
            assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
            assertEquals(titles[i], help.getStringExtra("title"));
            String url = help.getStringExtra("url");
            assertTrue(url, url.endsWith("mp/#/tool/" + pages[i]));
            // Each tool page is fetched over real HTTP from the URL the screen was given, and must
            // be HTML naming the tool's route and title.
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertTrue(page.getContentType().startsWith("text/html"));
            try (InputStream in = page.getInputStream()) {
                // The "\\A" delimiter makes the Scanner return the whole stream as one token.
                String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                assertTrue(html.contains("id=\"/tool/" + pages[i] + "\"") && html.contains(titles[i]));
            }
            // Opening the HelpActivity Intent shows the same title the extra carried.
            assertEquals(titles[i], text(open(help), R.id.tv_tile));
        }
        SearchCourtActivity court = Robolectric.buildActivity(SearchCourtActivity.class).setup().get();
        assertEquals("查询法院", text(court, R.id.tv_tile));
        assertEquals("法院等级", text(court, R.id.tv_select02));
        ZhongCaiWeiActivity arbitration = Robolectric.buildActivity(ZhongCaiWeiActivity.class).setup().get();
        assertEquals("仲裁委", text(arbitration, R.id.tv_tile));
        assertEquals("仲裁类型", text(arbitration, R.id.tv_select02));
    }

    /** Client, category (3 交通事故), a start two hours on, the end an hour later, a city and address. */
    private static void fillAccompanying(Activity screen, boolean checkTimes) {
        // Category index 2 is the third item in the picker.
        pick(screen, R.id.tv_clientsel, 0);
        pick(screen, R.id.tv_classifysel, 2);
        if (checkTimes) {
            // With checkTimes, the missing start and end times are each checked for their toast
            // before being filled.
            submitExpecting(screen, "请选择开始时间");
        }
        confirmTime(screen, R.id.tv_starttimesel);
        if (checkTimes) {
            submitExpecting(screen, "请选择结束时间");
        }
        confirmTime(screen, R.id.tv_endtimesel);
        // The city picker takes two clicks: item 1 in the first list, then item 0 in the list it
        // opens.
        pick(screen, R.id.tv_citysel, 1, 0);
        type(screen, R.id.edt_address, "人民路1号");
        type(screen, R.id.edt_details, "陪同谈判");
    }

    private Intent fromServiceTab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_tab_03).performClick();
        // Only lets pending work run after switching to the service tab, before the entry is
        // clicked.
        TestServer.waitUntil(() -> true);
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The screen's second tab opens the lawyer list; its row-th row opens the one-lawyer screen. */
    private static Intent oneLawyerRow(Activity screen, int row) {
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).select();
        ForOneLawyerActivity list = open(shadowOf(screen).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recylv_lawyer);
        // The list's first page holds 10 lawyers, so row must be below 10.
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        row(rows, row).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out in a tall 1080x4000 box so enough rows exist for
        // findViewHolderForAdapterPosition; for a position not laid out it returns null and the
        // next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the Intent itself; the unchecked cast means a caller expecting
            // another type gets a ClassCastException where the result is assigned.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the picker behind field once it is built and clicks item, then sub-item, of its lists. */
    private static void pick(Activity screen, int field, int... items) {
        // Records the last dialog so a newly opened picker can be told from an old one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        TestServer.waitUntil(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // The field is clicked again on each poll until a new dialog is showing, since the
            // picker may not open until its data has loaded.
            if (latest == before || !latest.isShowing()) {
                screen.findViewById(field).performClick();
            }
            latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != before && latest.isShowing();
        });
        for (int item : items) {
            // Each item is clicked in the latest dialog, so a second item lands in the dialog the
            // first click opened.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            TestServer.waitUntil(() -> true);
        }
    }

    /** Opens the time picker behind field and confirms the time it offers. */
    private static void confirmTime(Activity screen, int field) {
        screen.findViewById(field).performClick();
        // The positive button accepts whatever time the picker offers by default.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> true);
    }

    /** In the time picker behind field, turns the year a year on and the hour to 0, and confirms that time. */
    private static void pickLaterDayAtMidnight(Activity screen, int field) {
        screen.findViewById(field).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout row = (LinearLayout) shadowOf(picker).getView();
        // The dialog's row keeps the year, month, day and hour wheels at children 0, 2, 4 and 6;
        // the odd children are skipped.
        NumberPicker year = (NumberPicker) row.getChildAt(0), month = (NumberPicker) row.getChildAt(2);
        NumberPicker day = (NumberPicker) row.getChildAt(4), hour = (NumberPicker) row.getChildAt(6);
        turn(year, year.getValue() + 1);
        // Built after the year change and before the hour change, so it holds the new year, the
        // unchanged month and day, and hour 00.
        String expected = String.format(Locale.US, "%d-%02d-%02d 00", year.getValue(), month.getValue(), day.getValue());
        turn(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> true);
        assertEquals(expected, text(screen, field));
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the listener is called by hand
        // with the old and new values.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void submitExpecting(Activity screen, String toast) {
        screen.findViewById(R.id.tv_submit).performClick();
        // The toast is read right after the click, so validation has to toast synchronously.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Submits and returns the order of this type the stand-in then holds for the user. */
    private State.Order submit(Activity screen, int type) {
        // The live order list is read, so its size can be compared after the click.
        List<State.Order> orders = TestServer.get().state().orders;
        int before = orders.size();
        screen.findViewById(R.id.tv_submit).performClick();
        // The wait ends only when an order has been added and the pay sheet with its tv_content
        // text is open.
        TestServer.waitUntil(() -> orders.size() > before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        State.Order order = orders.get(orders.size() - 1);
        assertEquals(user.id, order.userId);
        assertEquals(type, order.type);
        // A new order is unpaid (status 0), and the sheet shows the float amount, e.g.
        // "立即支付金额980.0元".
        assertEquals(0, order.status);
        assertEquals("立即支付金额" + order.amount + "元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        return order;
    }

    /** Pays the order in the open pay sheet from the balance; the screen tells of the payment. */
    private static void payByBalance(State.Order order) {
        // Clearing old toasts keeps a toast from an earlier payment from ending the wait early.
        ShadowToast.reset();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The balance option ll_03 appears only after the sheet has loaded; it is chosen before
        // submitting.
        TestServer.waitUntil(() -> sheet.findViewById(R.id.ll_03).getVisibility() == View.VISIBLE);
        sheet.findViewById(R.id.ll_03).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> "支付成功，请稍候".equals(ShadowToast.getTextOfLatestToast()));
        // A balance payment leaves the order at status 1 with payType "balance".
        assertEquals(1, order.status);
        assertEquals("balance", order.payType);
    }

    private static void assertField(State.Order order, String... namesAndValues) {
        // Arguments come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        // Each field's name is the assertion message.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            assertEquals(namesAndValues[i], namesAndValues[i + 1], order.fields.get(namesAndValues[i]));
        }
    }
}
