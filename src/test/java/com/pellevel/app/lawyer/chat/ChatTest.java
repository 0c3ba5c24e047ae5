/*
 * Exercises the chat screens under Robolectric against TestServer and the RongIM client. login
 * connects the IM through the app's broadcast. Tests then seed orders, lawyer replies and incoming
 * IM messages, and open ConversationActivity either from the Me tab's chat list or through
 * startPrivateChat. Message rows are reached by measuring and laying out the conversation
 * fragment's ListView and asking its adapter for views. history reads the sent and received
 * contents from the local IM store. Pay sheets are driven by payWith, and the results of started
 * screens are fed back with receiveResult. login must run first in each test, since it sets user
 * and state.
 */
package com.pellevel.app.lawyer.chat;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.TestServer;
import com.pellevel.app.lawyer.broadcast.RongIMLoginBroadcast;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithPhoneActivity;
import com.pellevel.app.lawyer.modules.conversation.ConfirmOrderActivity;
import com.pellevel.app.lawyer.modules.conversation.ConversationActivity;
import com.pellevel.app.lawyer.modules.conversation.PhoneMessage;
import com.pellevel.app.lawyer.modules.conversation.PhotoDetailActivity;
import com.pellevel.app.lawyer.modules.conversation.RedPacketMessage;
import com.pellevel.app.lawyer.modules.conversation.RedPacketOrderActivity;
import com.pellevel.app.lawyer.modules.conversation.SendRedPacketActivity;
import com.pellevel.app.lawyer.modules.mine.MyCommunicatedLawyerActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersDetailsActivity;
import com.pellevel.app.lawyer.modules.mine.PictureAcitivity;
import com.pellevel.app.lawyer.modules.mine.SpaceImageDetailActivity;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.location.AMapLocationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The chat partner for every test is the lawyer with id 2, whose IM id TARGET is lawyer_2.
     */
    private static final int LAWYER = 2;
    private static final String TARGET = "lawyer_" + LAWYER;

    private State state;
    private State.User user;

    /** A logged-in user connected to the IM as the login does it (its broadcast with the IM token). */
    private void login(String phone) {
        // The state is read after loggedIn so it is the one holding this user.
        user = TestServer.loggedIn(phone);
        state = TestServer.get().state();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, RongIMLoginBroadcast.class).putExtra("token", user.imToken));
        // The broadcast connects asynchronously. Success is seen when the saved RUserid becomes
        // user_ plus the user's id.
        TestServer.waitUntil(() -> ("user_" + user.id).equals(UserKeeper.getContent(app, "RUserid")));
        assertEquals("user_" + user.id, RongIM.getInstance().getCurrentUserId());
    }

    private String lawyerName() {
        return state.lawyer(LAWYER).realName;
    }

    /** A paid consult order of the user that the lawyer has answered, as the lawyers' app would. */
    private State.Order answeredOrder() {
        // Type 1 order of 50 with no extra fields. Setting status 1 marks it paid before the
        // lawyer's reply is added.
        State.Order order = state.addOrder(user, 1, 50f, Collections.<String, String>emptyMap());
        order.status = 1;
        state.addReply(order, LAWYER, lawyerName(), "可以帮您处理");
        return order;
    }

    /** Opens the chat the way the app's screens do it, from the intent startPrivateChat sends. */
    private ConversationActivity openChat(Intent view) {
        // Confirms the manifest routes startPrivateChat's intent to ConversationActivity before
        // building it from that intent.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(ConversationActivity.class.getName(), resolved.activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, view).setup().get();
        TextView title = chat.findViewById(R.id.tv_tile);
        // The title is filled with the lawyer's name from a server request, so it is polled.
        TestServer.waitUntil(() -> lawyerName().equals(title.getText().toString()));
        return chat;
    }

    /** Opens the chat with the lawyer from "我的沟通" on the Me tab. */
    private ConversationActivity openChatFromMyChats() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_tab_04).performClick();
        TestServer.waitUntil(() -> true);
        main.findViewById(R.id.ll_communicat).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCommunicatedLawyerActivity.class.getName(), next.getComponent().getClassName());
        MyCommunicatedLawyerActivity chats = Robolectric.buildActivity(MyCommunicatedLawyerActivity.class, next).setup().get();
        RecyclerView list = chats.findViewById(R.id.recylv);
        // Waits until the list has bound its first row from the server's chat list.
        TestServer.waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_name) != null);
        assertEquals(lawyerName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).performClick();
        return openChat(shadowOf(chats).getNextStartedActivity());
    }

    /** Opens the chat as a lawyer's screen does: the chat id stored, then startPrivateChat. */
    private ConversationActivity openChatDirectly() {
        // The lawyer's chat id is saved under lawyerId_rim before the chat starts.
        UserKeeper.setContent(RuntimeEnvironment.getApplication(), "lawyerId_rim", TARGET);
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), TARGET, "聊天中...");
        // startPrivateChat was given the application context, so its intent is taken from the
        // application's shadow.
        return openChat(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static ListView messageList(ConversationActivity chat) {
        Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
        // Child 0 of the fragment's view is the message list, and child 1 is the input bar. The
        // fixed 480 by 4000 measure and layout give the list a size so rows can be built.
        ListView list = (ListView) ((ViewGroup) fragment.getView()).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The bubble (the provider's view) of the row-th message. */
    private static View bubble(ConversationActivity chat, int row) {
        ListView list = messageList(chat);
        // A null convertView makes a fresh row. Child 1 of the row holds the message provider's
        // view at index 0.
        ViewGroup item = (ViewGroup) list.getAdapter().getView(row, null, list);
        return ((ViewGroup) item.getChildAt(1)).getChildAt(0);
    }

    private List<MessageContent> history() {
        // Reads up to 100 messages of the private chat. The loop reverses them, so the tests read
        // index 0 as the first message sent.
        List<Message> messages = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, TARGET, 0, 100);
        List<MessageContent> contents = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            contents.add(messages.get(i).getContent());
        }
        return contents;
    }

    private static byte[] json(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }

    private void incoming(MessageContent content) {
        // Target and sender are both TARGET, so the message appears as sent by the lawyer.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, TARGET, TARGET, content);
    }

    /** On the pay sheet shown last: picks the row-th pay type (once the sheet has loaded) and pays. */
    private static void payWith(int row) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Rows 0 to 2 map to ll_01 to ll_03, and any other row throws. The last test's comments
        // call row 1 Alipay and use row 2 for the balance.
        View rowView = sheet.findViewById(new int[]{R.id.ll_01, R.id.ll_02, R.id.ll_03}[row]);
        TextView points = sheet.findViewById(R.id.tv_count); // only on the consult sheet, filled with the user's wallet
        // Waits until the chosen row shows and, on the consult sheet, until the points label has
        // left its placeholder text.
        TestServer.waitUntil(() -> rowView.getVisibility() == View.VISIBLE
                && (points == null || !"积分抵扣".equals(points.getText().toString())));
        rowView.performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void myChatsOpenTheChatWhereCollectingAndMessagesWork() {
        // Each test logs in with its own phone.
        login("13900100001");
        answeredOrder();
        ConversationActivity chat = openChatFromMyChats();

        // The first tap collects the lawyer and the second cancels it, each confirmed by the
        // server's toast.
        chat.findViewById(R.id.tv_collect).performClick();
        TestServer.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        chat.findViewById(R.id.tv_collect).performClick();
        TestServer.waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
        ViewGroup inputBar = (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(1);
        ((EditText) inputBar.getChildAt(0)).setText("律师您好");
        ((Button) inputBar.getChildAt(1)).performClick();
        // The sent text is stored and shown as the only row.
        assertEquals("律师您好", ((TextMessage) history().get(0)).getContent());
        assertEquals(1, messageList(chat).getAdapter().getCount());

        incoming(new ImageMessage(json("{\"imageUri\":\"http://127.0.0.1/a.jpg\"}")));
        incoming(new LocationMessage(json("{\"latitude\":39.9,\"longitude\":116.4,\"poi\":\"天安门\"}")));
        // Rebuilt so the list includes the inserted image and location messages, as rows 1 and 2
        // after the text.
        chat = Robolectric.buildActivity(ConversationActivity.class, chat.getIntent()).setup().get();
        bubble(chat, 1).performClick();
        Intent picture = shadowOf(chat).getNextStartedActivity();
        assertEquals(PictureAcitivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.jpg", picture.getStringArrayListExtra("picture").get(0));
        bubble(chat, 2).performClick();
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertEquals(AMapLocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("天安门", ((LocationMessage) map.getParcelableExtra("location")).getPoi());
    }

    @Test
    public void confirmingAnOrderWithTheLawyerTellsTheLawyer() {
        login("13900100002");
        State.Order order = answeredOrder();
        ConversationActivity chat = openChatDirectly();
        chat.findViewById(R.id.tv_orderconfirm).performClick();
        // Started for a result, so the confirmation's result can later be fed back to the chat.
        Intent next = shadowOf(chat).getNextStartedActivityForResult().intent;
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        RecyclerView list = confirm.findViewById(R.id.recylv);
        TestServer.waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_sure) != null);
        list.getChildAt(0).findViewById(R.id.tv_sure).performClick();
        // The positive button confirms cooperation, after which the order carries this lawyer's
        // id.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(confirm::isFinishing);
        assertEquals("恭喜您合作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LAWYER, order.lawyerId);

        // Receiving the OK result makes the chat send the agreement text to the lawyer.
        shadowOf(chat).receiveResult(next, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        assertEquals("已同意与律师合作", ((TextMessage) history().get(0)).getContent());
    }

    @Test
    public void aRedPacketIsPaidFromTheBalanceAndShownInTheChat() {
        login("13900100003");
        // A balance of 10 is below the 20 paid later, so the first balance payment fails.
        user.balance = 10f;
        ConversationActivity chat = openChatDirectly();
        chat.findViewById(R.id.tv_redpa).performClick();
        SendRedPacketActivity send = Robolectric.buildActivity(SendRedPacketActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        TestServer.waitUntil(() -> lawyerName().equals(((TextView) send.findViewById(R.id.tv_name)).getText().toString()));

        send.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择或填写金额", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.edt_money)).setText("."); // the start of ".5"
        // The total shows 0 while the field holds only a dot.
        assertEquals("0", ((TextView) send.findViewById(R.id.tv_money)).getText().toString());

        // Picks the preset amount, which the later assertions show is 20.
        send.findViewById(R.id.cb_item02).performClick();
        send.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        payWith(2);
        TestServer.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        send.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        payWith(1); // Alipay, which answers unpaid here
        TestServer.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed payment sent anything into the chat.
        assertTrue(history().isEmpty());

        user.balance = 100f;
        send.findViewById(R.id.tv_submit).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        payWith(2);
        TestServer.waitUntil(send::isFinishing);
        // 100 minus the 20 paid gives 80. The paid packet comes first and the payment notice
        // second.
        assertEquals(80f, user.balance, 0.001f);
        RedPacketMessage packet = (RedPacketMessage) history().get(0);
        assertEquals("1", packet.getIsPay());
        assertTrue(packet.getExtra().contains("\"amount\":\"20\""));
        assertEquals(user.name + "已支付服务费20元", ((InformationNotificationMessage) history().get(1)).getMessage());

        // Rebuilt so the row for the sent packet is drawn with its paid label.
        chat = Robolectric.buildActivity(ConversationActivity.class, chat.getIntent()).setup().get();
        View bubble = bubble(chat, 0);
        assertEquals("律师，辛苦了", ((TextView) bubble.findViewById(R.id.textView1)).getText().toString());
        assertEquals("已支付", ((TextView) bubble.findViewById(R.id.rc_content)).getText().toString());
    }

    @Test
    public void aFeeRequestIsPaidThroughItsRedPacket() {
        login("13900100004");
        user.balance = 100f;
        Map<String, String> fields = new HashMap<>();
        fields.put("lawyerId", String.valueOf(LAWYER));
        fields.put("isAlone", "1");
        // Type 9 fee order of 30 tied to this lawyer. The packet's extra JSON names it by orderId.
        State.Order fee = state.addOrder(user, 9, 30f, fields);
        RedPacketMessage request = RedPacketMessage.obtain("红包", "代写合同", "0",
                "{\"orderId\":\"" + fee.id + "\",\"amount\":\"30\",\"createdAt\":\"2026-12-01 10:00:00\"}");
        request.setUserInfo(new UserInfo(TARGET, lawyerName(), Uri.parse("")));
        incoming(request);

        ConversationActivity chat = openChatDirectly();
        bubble(chat, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("30", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(lawyerName() + "向您收取服务费", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        TextView pay = dialog.findViewById(R.id.tv_pay);
        // The pay link shows because the fee order is still unpaid.
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();

        RedPacketOrderActivity order = Robolectric.buildActivity(RedPacketOrderActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("未支付", ((TextView) order.findViewById(R.id.tv_status)).getText().toString());
        order.findViewById(R.id.tv_submit).performClick();
        payWith(2);
        TestServer.waitUntil(order::isFinishing);
        assertEquals(1, fee.status);
        // 100 minus the 30 fee gives 70.
        assertEquals(70f, user.balance, 0.001f);
        assertEquals(user.name + "已支付服务费30元", ((InformationNotificationMessage) history().get(1)).getMessage());

        // The request itself still says unpaid; the order's status now hides the pay link.
        bubble(chat, 0).performClick();
        TextView payAgain = ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay);
        // The status is fetched again when the dialog opens, so the link hides only after that
        // response.
        TestServer.waitUntil(() -> payAgain.getVisibility() == View.GONE);
    }

    /** A red packet from the lawyer asking the fee of a new order of his, paid or not. */
    private void incomingFeeRequest(int status) {
        Map<String, String> fields = new HashMap<>();
        fields.put("lawyerId", String.valueOf(LAWYER));
        fields.put("isAlone", "1");
        State.Order fee = state.addOrder(user, 9, 30f, fields);
        // Status 1 stands for paid, as set in answeredOrder and asserted after payments.
        fee.status = status;
        RedPacketMessage request = RedPacketMessage.obtain("红包", "代写合同", "0",
                "{\"orderId\":\"" + fee.id + "\",\"amount\":\"30\",\"createdAt\":\"2026-12-01 10:00:00\"}");
        request.setUserInfo(new UserInfo(TARGET, lawyerName(), Uri.parse("")));
        incoming(request);
    }

    private static String packetStatus(View row) {
        return ((TextView) row.findViewById(R.id.rc_content)).getText().toString();
    }

    @Test
    public void aReusedRedPacketRowShowsTheStatusOfItsOwnOrder() {
        login("13900100006");
        // The first packet's order is paid and the second's is not.
        incomingFeeRequest(1);
        incomingFeeRequest(0);
        ConversationActivity chat = openChatDirectly();
        ListView list = messageList(chat);
        View row = list.getAdapter().getView(0, null, list);
        // Reuses row 0's view for position 1 before row 0's status request has answered.
        list.getAdapter().getView(1, row, list); // scrolled on before the first order's status came
        View paidRow = list.getAdapter().getView(0, null, list);
        // A fresh row for position 0 still receives the paid status.
        TestServer.waitUntil(() -> "已支付".equals(packetStatus(paidRow)));
        TestServer.settle();
        // After every response has run, the reused row shows its own unpaid order, not the late
        // answer for position 0.
        assertEquals("等待支付", packetStatus(row));
    }

    @Test
    public void aPhoneMessageOpensThePhoneConsultAndItsPaidOrderReturns() {
        login("13900100005");
        user.balance = 500f;
        // The invitation's user id is the lawyer's IM id, so the bubble shows the named lawyer's
        // invitation.
        PhoneMessage phone = new PhoneMessage(json("{\"content\":\"电话咨询\",\"user\":{\"id\":\"" + TARGET + "\",\"name\":\"律师\"}}"));
        incoming(phone);
        ConversationActivity chat = openChatDirectly();
        View bubble = bubble(chat, 0);
        assertEquals("律师向您发起了电话咨询邀请", ((TextView) bubble.findViewById(R.id.textView1)).getText().toString());
        bubble.performClick();
        Intent next = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The bubble opens the phone consult with sign 1, for a result.
        assertEquals(1, next.getIntExtra("sign", 0));
        ForOneLawyerConsuleWithPhoneActivity consult = Robolectric.buildActivity(ForOneLawyerConsuleWithPhoneActivity.class, next).setup().get();
        ViewGroup prices = consult.findViewById(R.id.ll_cb_01);
        TestServer.waitUntil(() -> prices.getChildCount() > 0);
        prices.getChildAt(0).performClick();
        // Retaps until the question-type dialog opens, since its choices load from the server.
        TestServer.waitUntil(() -> {
            consult.findViewById(R.id.tv_quetypesel).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) consult.findViewById(R.id.edt_phone)).setText("13900100005");
        consult.findViewById(R.id.tv_submit).performClick();
        // Waits for the sheet that has a third pay row before paying from the balance.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_03) != null);
        payWith(2);
        TestServer.waitUntil(consult::isFinishing);
        // The consult created a new order, so it is the last one.
        State.Order paid = state.orders.get(state.orders.size() - 1);
        assertEquals(LAWYER, paid.lawyerId);
        assertEquals(1, paid.status);

        // Feeding back the paid result makes the chat open that order's details by id.
        shadowOf(chat).receiveResult(next, Activity.RESULT_OK, shadowOf(consult).getResultIntent());
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(OrdersDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(paid.id, details.getIntExtra("orderId", 0));
    }

    /** The loaded picture has replaced the placeholder (Glide cross-fades from it). */
    private static boolean showsPicture(ImageView view) {
        Drawable drawable = view.getDrawable();
        // During Glide's cross-fade, layer 1 of the transition is the loaded picture.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable;
    }

    @Test
    public void pictureScreensShowThePictureTheyAreGiven() throws Exception {
        // Writes an 8 by 8 PNG to the cache directory as the picture both screens are given by
        // path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent space = new Intent(RuntimeEnvironment.getApplication(), SpaceImageDetailActivity.class).putExtra("image", file.getPath());
        SpaceImageDetailActivity detail = Robolectric.buildActivity(SpaceImageDetailActivity.class, space).setup().get();
        ImageView image = detail.findViewById(R.id.iv_image);
        TestServer.waitUntil(() -> showsPicture(image));
        // Tapping the picture closes the detail screen.
        image.performClick();
        assertTrue(detail.isFinishing());

        Intent photo = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtra("photo", file.getPath());
        PhotoDetailActivity photoDetail = Robolectric.buildActivity(PhotoDetailActivity.class, photo).setup().get();
        ImageView shown = photoDetail.findViewById(R.id.iv_photo_detail);
        TestServer.waitUntil(() -> showsPicture(shown));
    }
}
