/*
 * Drives the app's lawyer screens under Robolectric against TestServer's shared state: the lawyer
 * tab's list with its pickers, search and paging, the details screen, evaluations, the personal
 * area and the collected list. Each test builds screens with Robolectric.buildActivity, taps views
 * with performClick and then polls with TestServer.waitUntil, because answers arrive
 * asynchronously. Rows are read through row and texts, which force one tall layout so that every
 * adapter position has a bound view holder. Paging is triggered by drag and pullUp, which send
 * synthetic touches to the refresh layout. Opened screens are checked through started, which takes
 * the next recorded Intent and asserts its target class.
 */
package com.pellevel.app.lawyer.lawyer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.TestServer;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithImageTextActivity;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithPhoneActivity;
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.modules.lawyer.PersonalAreaActivity;
import com.pellevel.app.lawyer.modules.lawyer.ToTalEvaluationsActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.mine.LawyersCollectActivity;
import com.pellevel.app.lawyer.modules.mine.PictureAcitivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerAdviserActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerContractActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerEngageLawsuitActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerSuixinglawyerActivity;
import com.pellevel.app.lawyer.utils.UserKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.LawyerEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lawyer jobs (issue 5) against the stand-in's lawyers (stubs/stubserver/lawyers.json). */
@RunWith(RobolectricTestRunner.class)
public class LawyerTest {

    /**
     * Walks the lawyer tab from its first page through a second page, the three pickers, the
     * keyword search and the row and chat taps, first without and then with a login.
     */
    @Test
    public void lawyerTabFiltersSortsSearchesPagesAndOpensRows() {
        MainActivity main = main();
        RecyclerView list = lawyerTab(main);
        // 平台推荐: the recommended ones first, each group by heat; ten a window.
        assertEquals(Arrays.asList("王海峰", "张明远", "陈建国", "何丽", "周敏", "郑云", "李静", "刘芳", "赵雪", "吴桐"),
                texts(list, R.id.tv_name));
        // The first page holds ten rows, and a pull up loads the remaining two, so the wait is for
        // exactly twelve.
        pullUp(main.findViewById(R.id.refreshLayout), list);
        TestServer.waitUntil(() -> texts(list, R.id.tv_name).size() == 12);

        // Item 7 of the first picker narrows the list to three rows, and item 0 then clears that
        // filter so the later picks start from the whole list again.
        pick(main.findViewById(R.id.tv_select01), 7);
        expect(list, "王海峰", "孙立", "冯涛");
        pick(main.findViewById(R.id.tv_select01), 0);
        // The second picker is two-level: item 1 opens a sub-list, item 2 of that sub-list is
        // chosen, and the field then shows the chosen sub-option's text.
        pick(main.findViewById(R.id.tv_select02), 1, 2);
        assertEquals("朝阳区", ((TextView) main.findViewById(R.id.tv_select02)).getText().toString());
        expect(list, "张明远", "郑云");
        // Item 1 of the third picker keeps the same two rows but swaps their order, so it sorts
        // rather than filters.
        pick(main.findViewById(R.id.tv_select03), 1);
        expect(list, "郑云", "张明远");
        ((EditText) main.findViewById(R.id.edt_search)).setText("明理");
        // Setting the text is enough to start the search, with no button press; expect then polls
        // until only the matching row is left.
        expect(list, "张明远");

        // A row tap starts details with the lawyer's id as the int extra lawyerId, which is 1 for
        // the one remaining row.
        row(list, 0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(LawyerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("lawyerId", 0));

        // Without a login the chat button opens login with the extra show set to 1 and starts no
        // chat.
        row(list, 0).findViewById(R.id.tv_chat).performClick();
        assertEquals(1, started(main, LoginActivity.class).getIntExtra("show", 0));
        // After TestServer.loggedIn, the same tap stores the chat target under lawyerId_rim and
        // starts an Intent whose data URI carries targetId=lawyer_1.
        TestServer.loggedIn("13655500001");
        row(list, 0).findViewById(R.id.tv_chat).performClick();
        assertEquals("lawyer_1", UserKeeper.getContent(main, "lawyerId_rim"));
        assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().contains("targetId=lawyer_1"));
    }

    /**
     * Checks that an older keyword's answer never replaces a newer one, and that destroying the
     * screen while a page is loading throws nothing.
     */
    @Test
    public void quickTypingShowsTheLatestKeywordAndLeavingDuringALoadIsSafe() {
        List<LawyerEndpoints.Lawyer> lawyers = TestServer.get().state().lawyers;
        // The list is doubled to 24 entries so that paging gets past a second full page, and the
        // change is made while holding the state's lock because the server reads the same object.
        synchronized (TestServer.get().state()) {
            lawyers.addAll(new ArrayList<>(lawyers));
        }
        try {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            RecyclerView list = lawyerTab(screen.get());
            EditText search = screen.get().findViewById(R.id.edt_search);
            search.setText("无此律师");
            // A keyword that matches nobody empties the list.
            TestServer.waitUntil(() -> texts(list, R.id.tv_name).isEmpty());
            // Two quick edits in a row: the partial keyword is overtaken by the empty one, so the
            // list has to settle on the unfiltered first page of ten and not on the partial
            // keyword's results.
            search.setText("无此");
            search.setText("");
            TestServer.waitUntil(() -> texts(list, R.id.tv_name).size() == 10);
            pullUp(screen.get().findViewById(R.id.refreshLayout), list);
            // With 24 entries the second page brings the list to exactly 20; waiting for at least
            // 20 and then asserting 20 catches a page that was appended twice.
            TestServer.waitUntil(() -> texts(list, R.id.tv_name).size() >= 20);
            assertEquals(20, texts(list, R.id.tv_name).size());

            // drag is used without pullUp's looper idle, so the load is still pending when the
            // screen is destroyed, and the later idle lets its answer arrive after the screen is
            // gone.
            drag(screen.get().findViewById(R.id.refreshLayout), list);
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        } finally {
            synchronized (TestServer.get().state()) {
                lawyers.subList(12, lawyers.size()).clear();
            }
        }
    }

    /**
     * Covers the details fields, collect toggling, praise, the service buttons, the picture
     * viewer, the collected state seen by a second screen and the collected list. It logs in first
     * because collecting needs a login.
     */
    @Test
    public void detailsCollectPraiseServicesAndTheCollectedList() {
        TestServer.loggedIn("13655500002");
        MainActivity main = main();
        // detailsOfFirstRow returns only after the name is shown, so the other fields read below
        // are already bound.
        LawyerDetailsActivity details = detailsOfFirstRow(main);
        assertEquals("男", text(details, R.id.tv_sex));
        assertEquals("上海市浦东新区", text(details, R.id.tv_city));
        assertEquals("执业证号:13101200810003", text(details, R.id.tv_workid));
        assertEquals("债权债务", text(details, R.id.tv_casecate1));
        assertEquals("刑事辩护", text(details, R.id.tv_casecate2));
        // This lawyer has two case categories, so the third label is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tv_casecate3).getVisibility());
        assertEquals("评价(12)", text(details, R.id.tv_text3));
        String praise = text(details, R.id.tv_evalu_vote);

        // Each tap toggles collecting. The wait also needs the icon to be clickable again, so the
        // next tap is only sent once the icon accepts taps.
        for (String toast : new String[]{"收藏成功", "取消成功", "收藏成功"}) {
            details.findViewById(R.id.iv_shoucang).performClick();
            TestServer.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())
                    && details.findViewById(R.id.iv_shoucang).isClickable());
        }
        // The praise count shown is read before the tap and must rise by exactly one once the
        // toast appears.
        details.findViewById(R.id.tv_evalu_vote).performClick();
        TestServer.waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.parseInt(praise) + 1, Integer.parseInt(text(details, R.id.tv_evalu_vote)));

        // With no details (an unknown lawyer) a tap on the head shows nothing.
        LawyerDetailsActivity unknown = Robolectric.buildActivity(LawyerDetailsActivity.class,
                new Intent(details, LawyerDetailsActivity.class).putExtra("lawyerId", 999)).setup().get();
        // Lawyer id 999 returns no details, so a tap on the head has no picture to open.
        unknown.findViewById(R.id.iv_header).performClick();
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // buttons and screens are parallel arrays: the button at each index must start the screen
        // at the same index with lawyerId 3, and two of the service buttons share the contract
        // screen.
        int[] buttons = {R.id.tv_imagetext, R.id.tv_phone, R.id.tv_service1, R.id.tv_service2, R.id.tv_service3,
                R.id.tv_service4, R.id.tv_service5, R.id.iv_person};
        Class<?>[] screens = {ForOneLawyerConsuleWithImageTextActivity.class, ForOneLawyerConsuleWithPhoneActivity.class,
                ForOneLawyerAdviserActivity.class, ForOneLawyerContractActivity.class, ForOneLawyerContractActivity.class,
                ForOneLawyerSuixinglawyerActivity.class, ForOneLawyerEngageLawsuitActivity.class, PersonalAreaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            details.findViewById(buttons[i]).performClick();
            assertEquals(3, started(details, screens[i]).getIntExtra("lawyerId", 0));
        }
        // The head opens the picture viewer with a list of picture URLs, and the first one ends in
        // this lawyer's head image path.
        details.findViewById(R.id.iv_header).performClick();
        Intent head = started(details, PictureAcitivity.class);
        assertTrue(head.getStringArrayListExtra("picture").get(0).endsWith("img/lawyer3/head.jpg"));
        // The wait passes only when the single page holds a drawable that is wider than it is
        // tall, which tells a loaded picture apart from the square fallback.
        ViewGroup pager = Robolectric.buildActivity(PictureAcitivity.class, head).setup().get().findViewById(R.id.vp_picture);
        // The stand-in's pictures are 750x340; what is no picture decodes to a square here.
        TestServer.waitUntil(() -> pager.getChildCount() == 1 && ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(0)).getDrawable().getIntrinsicWidth() > ((ImageView) pager.getChildAt(0)).getDrawable().getIntrinsicHeight());

        // A second screen of the same lawyer reads the collected state back.
        LawyerDetailsActivity again = Robolectric.buildActivity(LawyerDetailsActivity.class, details.getIntent()).setup().get();
        // A second screen built from the same Intent fetches the state again; the icon is
        // identified by the resource id its drawable was created from.
        ImageView icon = again.findViewById(R.id.iv_shoucang);
        TestServer.waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect1);

        // The fourth tab holds the entry to the collected list. The waitUntil with an always-true
        // condition returns as soon as waitUntil first checks it.
        main.findViewById(R.id.rl_tab_04).performClick();
        TestServer.waitUntil(() -> true);
        main.findViewById(R.id.ll_collect).performClick();
        LawyersCollectActivity collected = Robolectric.buildActivity(LawyersCollectActivity.class,
                started(main, LawyersCollectActivity.class)).setup().get();
        // After three toggles the lawyer ends up collected, so the list holds exactly that one
        // row, and tapping it opens details for id 3.
        RecyclerView rows = collected.findViewById(R.id.recylv);
        expect(rows, "王海峰");
        row(rows, 0).performClick();
        assertEquals(3, started(collected, LawyerDetailsActivity.class).getIntExtra("lawyerId", 0));
    }

    /**
     * Pages through all evaluations and through the personal area's posts, then opens a post's
     * picture at the index that was tapped.
     */
    @Test
    public void allEvaluationsAndPersonalAreaPageAndOpenPictures() {
        TestServer.loggedIn("13655500003");
        LawyerDetailsActivity details = detailsOfFirstRow(main());
        details.findViewById(R.id.tv_evalu_loadmore).performClick();
        ToTalEvaluationsActivity comments = Robolectric.buildActivity(ToTalEvaluationsActivity.class,
                started(details, ToTalEvaluationsActivity.class)).setup().get();
        RecyclerView list = comments.findViewById(R.id.recylv);
        // Evaluations also load ten per page, twelve in total, so one pull up brings the rest.
        TestServer.waitUntil(() -> texts(list, R.id.tv_evalu_name).size() == 10);
        pullUp(comments.findViewById(R.id.refreshLayout), list);
        TestServer.waitUntil(() -> texts(list, R.id.tv_evalu_name).size() == 12);
        // Praising the second evaluation updates that row's count in place once the toast appears.
        int praise = Integer.parseInt(texts(list, R.id.tv_evalu_vote).get(1));
        row(list, 1).findViewById(R.id.tv_evalu_vote).performClick();
        TestServer.waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(praise + 1), texts(list, R.id.tv_evalu_vote).get(1));

        details.findViewById(R.id.iv_person).performClick();
        PersonalAreaActivity area = Robolectric.buildActivity(PersonalAreaActivity.class,
                started(details, PersonalAreaActivity.class)).setup().get();
        RecyclerView posts = area.findViewById(R.id.recylv);
        // Posts load ten per page, thirteen in total.
        TestServer.waitUntil(() -> texts(posts, R.id.tv_content).size() == 10);
        pullUp(area.findViewById(R.id.refreshLayout), posts);
        TestServer.waitUntil(() -> texts(posts, R.id.tv_content).size() == 13);
        assertEquals("王海峰", texts(posts, R.id.tv_name).get(0));
        // Each post opens on its own.
        row(posts, 0).findViewById(R.id.tv_open).performClick();
        row(posts, 1).findViewById(R.id.tv_open).performClick();
        assertEquals(Arrays.asList("收起全部", "收起全部", "展开全部"), texts(posts, R.id.tv_open).subList(0, 3));
        // Post 1 has two pictures, post 3 none: its grid is hidden.
        assertEquals(View.GONE, row(posts, 2).findViewById(R.id.nineView).getVisibility());
        ViewGroup grid = row(posts, 0).findViewById(R.id.nineView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Tapping the second picture in post 0's grid starts the viewer at index 1, with the
        // post's full list of pictures.
        grid.getChildAt(1).performClick();
        Intent picture = started(area, PictureAcitivity.class);
        assertEquals(1, picture.getIntExtra("curItem", -1));
        assertTrue(picture.getStringArrayListExtra("picture").get(1).endsWith("img/lawyer3/post1_2.jpg"));
    }

    /**
     * Collecting without a login opens login with show set to 1. A successful login there ends
     * with RESULT_OK and starts no other screen, and the next collect tap on details then
     * succeeds.
     */
    @Test
    public void collectingWithoutLoginOpensLoginAndComesBack() {
        // The user is registered on the server but has not signed in on the device.
        TestServer.get().state().addUser("13655500004", "secret4");
        LawyerDetailsActivity details = detailsOfFirstRow(main());
        details.findViewById(R.id.iv_shoucang).performClick();
        Intent login = started(details, LoginActivity.class);
        assertEquals(1, login.getIntExtra("show", 0));

        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.edt_user)).setText("13655500004");
        ((EditText) loginScreen.findViewById(R.id.edt_pwd)).setText("secret4");
        loginScreen.findViewById(R.id.tv_login).performClick();
        // The login screen finishing is the sign that the login answer was handled.
        TestServer.waitUntil(loginScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(loginScreen).getResultCode());
        assertEquals(null, shadowOf(loginScreen).getNextStartedActivity());

        details.findViewById(R.id.iv_shoucang).performClick();
        TestServer.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * TestServer.get() is called first so the server is set up before the screen sends its first
     * requests.
     */
    private static MainActivity main() {
        TestServer.get();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Switches to the lawyer tab and waits for its first page of ten rows, which every caller
     * relies on.
     */
    private static RecyclerView lawyerTab(MainActivity main) {
        main.findViewById(R.id.rl_tab_02).performClick();
        RecyclerView list = main.findViewById(R.id.recylv_lawyer);
        TestServer.waitUntil(() -> texts(list, R.id.tv_name).size() == 10);
        return list;
    }

    /** The lawyer tab's first row (王海峰, id 3) opened as a user taps it. */
    private static LawyerDetailsActivity detailsOfFirstRow(MainActivity main) {
        // Robolectric only records started Intents, so details are built from the recorded Intent,
        // and the wait for the name shows the details answer has arrived.
        row(lawyerTab(main), 0).performClick();
        LawyerDetailsActivity details = Robolectric.buildActivity(LawyerDetailsActivity.class,
                started(main, LawyerDetailsActivity.class)).setup().get();
        TestServer.waitUntil(() -> "王海峰".equals(text(details, R.id.tv_name)));
        return details;
    }

    /**
     * Each call takes one recorded start, so two calls for a single tap find no Intent for the
     * second and fail.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks items (an option, then its sub-option) in the picker the field opens once loaded. */
    private static void pick(View field, int... items) {
        // The newest dialog from before the tap is remembered so a new picker can be recognised.
        // The field is tapped on every poll because its picker only opens once its options have
        // loaded.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        TestServer.waitUntil(() -> {
            field.performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        // Each index is clicked on the newest dialog, so in a two-level picker the second index
        // applies to the sub-list opened by the first click.
        for (int item : items) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
    }

    /**
     * Waits until the names match exactly and in the same order.
     */
    private static void expect(RecyclerView list, String... names) {
        TestServer.waitUntil(() -> texts(list, R.id.tv_name).equals(Arrays.asList(names)));
    }

    /** Lays every row out and reads the text of view id in each. */
    private static List<String> texts(RecyclerView list, int id) {
        // Rows without a view of that id are skipped, so the result can be shorter than the
        // adapter's item count.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView view = row(list, i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static View row(RecyclerView list, int position) {
        // An exact 20000-pixel height lays out every row at once, so
        // findViewHolderForAdapterPosition returns a holder for any position; with a shorter
        // height, rows outside it would have none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A pull up (see drag), then the layout's one-second wait. */
    private static void pullUp(View layout, RecyclerView list) {
        drag(layout, list);
        // Advancing the main looper by one second runs the layout's delayed load; drag alone
        // leaves it pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * A finger pulling the refresh layout up past its footer. The list is laid out whole first, so
     * it can't scroll on instead.
     */
    private static void drag(View layout, RecyclerView list) {
        row(list, 0);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y=400, moves to 0 in twenty steps of 20 pixels, all with the
        // same timestamp, and lifts at 0; this 400-pixel upward pull is what starts loading more.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 0, 0));
    }
}
