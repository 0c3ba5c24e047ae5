/*
 * Stand-in for the app's server (see README.md): the user's orders (lists, details, delete, pay
 * again, evaluate, the lawyer's call-back), the wallet (recharge, withdrawal, bank cards), points
 * and messages. Records are kept in State.orders and State.wallet.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the order, wallet, points and message handlers on the stub server, and each one reads
 * and changes the shared in-memory State. Orders live in state.orders, while deleted order ids,
 * detail-view times, messages, points, withdrawals and bank cards live in state.wallet. Deleting
 * an order only adds its id to the wallet's deleted set, and the order list, detail and new-reply
 * count handlers then skip it. Opening an order's detail stamps wallet.seenAt, and replyCount
 * counts a reply as new only when it is later than that stamp. Each run of register also adds one
 * more welcome system message, so calling it twice leaves two.
 */
final class OrdersEndpoints {

    /** Points for the day's sign-in and for the day's first share. */
    static final int SIGN_IN_POINTS = 10;
    static final int SHARE_POINTS = 20;
    static final float MIN_WITHDRAWAL = 100f;

    /** Bank names by the card number's first six digits (its BIN); others are "银行卡". */
    private static final String[][] BANKS = {
            {"622202", "中国工商银行"}, {"622848", "中国农业银行"}, {"621700", "中国建设银行"},
            {"621661", "中国银行"}, {"622588", "招商银行"}, {"622260", "交通银行"}};

    private OrdersEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();
        final State.Wallet wallet = state.wallet;
        Map<String, Object> welcome = new LinkedHashMap<>();
        welcome.put("title", "欢迎使用律家家，您身边的法律顾问");
        welcome.put("createdAt", date(System.currentTimeMillis()));
        wallet.systemMessages.add(welcome);

        // 订单列表 (List<Entity_MyOrder>): api_token, status (0 to pay, 1 in progress, 2 to
        // evaluate, 3 finished), page, pageSize; newest first.
        server.register("api/client/order/list", call -> {
            State.User user = call.user();
            int status = call.requiredInt("status");
            List<State.Order> found = new ArrayList<>();
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                State.Order order = state.orders.get(i);
                if (order.userId == user.id && order.status == status && !wallet.deletedOrders.contains(order.id)) {
                    found.add(order);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Order order : ConsultEndpoints.page(found, call)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderId", order.id);
                row.put("orderSn", orderSn(order));
                row.put("orderType", order.type);
                row.put("status", order.status);
                row.put("payMoney", order.amount);
                putLawyer(server, state, order, row);
                row.put("createdAt", date(order.createdAt));
                row.put("isAlone", order.isAlone);
                row.put("isRecvie", received(state, order));
                row.put("replyCount", replyCount(state, wallet, order, false));
                row.put("newReplyCount", replyCount(state, wallet, order, true));
                list.add(row);
            }
            return list;
        });

        // 订单详情 (Entity_OrderDetails): api_token, orderId. Looking at it sees its replies.
        server.register("api/client/order/detail", call -> {
            State.User user = call.user();
            State.Order order = ownOrder(state, user, call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", order.id);
            data.put("orderSn", orderSn(order));
            data.put("orderType", order.type);
            data.put("isAlone", order.isAlone);
            data.put("status", order.status);
            data.put("isReceive", received(state, order));
            putLawyer(server, state, order, data);
            data.put("totalMoney", order.amount);
            data.put("payMoney", order.amount);
            data.put("couponMoney", 0f);
            data.put("point", 0);
            data.put("createdAt", date(order.createdAt));
            String time = order.fields.get("time");
            data.put("endTime", order.type == 2 && time != null && !time.isEmpty()
                    ? date(order.createdAt + Integer.parseInt(time.trim()) * 60000L) : "");
            List<String> content = new ArrayList<>();
            for (String name : new String[]{"demand", "content", "intro"}) {
                String text = order.fields.get(name);
                if (text != null && !text.isEmpty()) {
                    content.add(text);
                }
            }
            data.put("content", content);
            List<String> images = new ArrayList<>();
            String ids = order.fields.get("images");
            if (ids != null) {
                for (String image : ids.split(",")) {
                    if (!image.trim().isEmpty()) {
                        images.add(image.trim());
                    }
                }
            }
            data.put("images", images);
            wallet.seenAt.put(order.id, System.currentTimeMillis());
            return data;
        });

        // 删除订单: api_token, orderId; only unpaid ones.
        server.register("api/client/order/delete", call -> {
            State.Order order = ownOrder(state, call.user(), call);
            if (order.status != 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "只能删除待付款的订单");
            }
            wallet.deletedOrders.add(order.id);
            return null;
        });

        // 重新支付 (Entity_PayOrder): api_token, orderId, payType, payMethod. Balance pays at once
        // when it covers the amount; wxPay and alipay answer unpaid with their SDK's data.
        server.register("api/client/order/repay", call -> {
            State.User user = call.user();
            State.Order order = ownOrder(state, user, call);
            if (order.status != 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "订单已支付");
            }
            String payType = call.required("payType");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderSn", orderSn(order));
            data.put("payType", payType);
            if (payType.equals("balance")) {
                if (order.type == 8) {
                    throw new ApiError(ApiError.BAD_REQUEST, "充值不能用余额支付");
                }
                if (user.balance < order.amount) {
                    throw new ApiError(ApiError.BAD_REQUEST, "余额不足");
                }
                user.balance -= order.amount;
                order.payType = payType;
                order.status = 1;
                data.put("payStatus", "1");
                data.put("payData", "");
            } else if (payType.equals("alipay")) {
                data.put("payStatus", "0");
                // Alipay's app SDK accepts an order string only when it carries sign_type and an
                // RSA signature over its fields made with the merchant key; this one has no
                // signature and a fixed app_id, so it cannot start a real payment.
                data.put("payData", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderSn(order)
                        + "&total_amount=" + ConsultEndpoints.money(order.amount));
            } else if (payType.equals("wxPay")) {
                Map<String, String> wx = new LinkedHashMap<>();
                wx.put("appid", "wx-stand-in");
                wx.put("partnerid", "stand-in");
                wx.put("prepayid", "prepay" + orderSn(order));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("noncestr", orderSn(order));
                wx.put("package", "Sign=WXPay");
                // The WeChat Pay SDK expects sign to be an MD5 or HMAC-SHA256 signature of these
                // fields made with the merchant key; here it is only the map's hashCode in hex,
                // and appid and partnerid are fixed, so WeChat would reject the request.
                wx.put("sign", Integer.toHexString(wx.hashCode()));
                data.put("payStatus", "0");
                data.put("payData", new com.google.gson.Gson().toJson(wx));
            } else {
                throw new ApiError(ApiError.BAD_REQUEST, "不支持的支付方式 " + payType);
            }
            return data;
        });

        // 点评律师: api_token, comment, level (1-5), lawyerId, orderId (none when evaluating from
        // chat). An order must be the user's and waiting for evaluation; it is then finished.
        server.register("api/client/order/comment", call -> {
            State.User user = call.user();
            String comment = call.required("comment");
            int level = call.requiredInt("level");
            if (level < 1 || level > 5) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择评分");
            }
            int orderId = call.field("orderId") == null ? 0 : call.requiredInt("orderId");
            State.Order order = null;
            if (orderId != 0) {
                order = ownOrder(state, user, call);
                if (order.status != 2) {
                    throw new ApiError(ApiError.BAD_REQUEST, "该订单不能评价");
                }
            }
            LawyerEndpoints.Lawyer lawyer = state.lawyer(call.requiredInt("lawyerId"));
            if (lawyer == null || (order != null && order.lawyerId != lawyer.lawyerId)) {
                throw new ApiError(ApiError.BAD_REQUEST, "律师不存在");
            }
            LawyerEndpoints.Comment added = new LawyerEndpoints.Comment();
            int lastId = 0;
            for (LawyerEndpoints.Lawyer each : state.lawyers) {
                for (LawyerEndpoints.Comment c : each.comments) {
                    lastId = Math.max(lastId, c.commentId);
                }
            }
            added.commentId = lastId + 1;
            added.name = user.name;
            added.comment = comment;
            added.createdAt = date(System.currentTimeMillis());
            lawyer.comments.add(0, added);
            if (order != null) {
                order.status = 3;
            }
            return null;
        });

        // 咨询获取电话: orderId, from. The platform calls the user and the order's lawyer; a
        // phone consult or adviser order in progress with a lawyer.
        server.register("api/client/consult/consultPhone", call -> {
            State.Order order = state.order(call.requiredInt("orderId"));
            if (order == null || wallet.deletedOrders.contains(order.id)) {
                throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
            }
            if ((order.type != 2 && order.type != ServiceEndpoints.ADVISER) || order.status != 1 || order.lawyerId <= 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "该订单不能拨打电话");
            }
            StubServer.log("calling " + state.user(order.userId).phone + " and lawyer " + order.lawyerId
                    + " for order " + order.id);
            return null;
        });

        // 有新回复的订单数 (Entity_OrderNum): api_token
        server.register("api/client/order/newReplyCount", call -> {
            State.User user = call.user();
            int num = 0;
            for (State.Order order : state.orders) {
                if (order.userId == user.id && !wallet.deletedOrders.contains(order.id)
                        && replyCount(state, wallet, order, true) > 0) {
                    num++;
                }
            }
            return num(num);
        });

        // 通知数量 (Entity_MsgNum): api_token, type; the unread personal messages.
        server.register("api/client/user/noticeNum", call -> {
            State.User user = call.user();
            int num = 0;
            for (Map<String, Object> msg : wallet.messages) {
                if (msg.get("userId").equals(user.id) && msg.get("isRead").equals(0)) {
                    num++;
                }
            }
            return num(num);
        });

        // 个人消息 (List<Entity_Msg>): api_token, page, pageSize; newest first.
        server.register("api/client/user/msgList", call -> {
            State.User user = call.user();
            return ConsultEndpoints.page(rows(wallet.messages, user), call);
        });

        // 系统消息 (List<Entity_MsgSystem>): type, page, pageSize
        server.register("api/getSystemMsg", call -> ConsultEndpoints.page(wallet.systemMessages, call));

        // 标记消息为已读: id
        server.register("api/personalMsgMarkAsRead", call -> {
            int id = call.requiredInt("id");
            for (Map<String, Object> msg : wallet.messages) {
                if (msg.get("id").equals(id)) {
                    msg.put("isRead", 1);
                    return null;
                }
            }
            throw new ApiError(ApiError.BAD_REQUEST, "消息不存在");
        });

        // 签到 (Entity_Qiandao): api_token, type (1 the day's sign-in, 2 the day's share reward)
        server.register("api/client/point/signIn", call -> {
            State.User user = call.user();
            int type = call.requiredInt("type");
            if (type != 1 && type != 2) {
                throw new ApiError(ApiError.BAD_REQUEST, "不支持的签到方式 " + type);
            }
            String today = day(System.currentTimeMillis());
            for (Map<String, Object> entry : wallet.points) {
                if (entry.get("userId").equals(user.id) && entry.get("kind").equals(type) && entry.get("day").equals(today)) {
                    throw new ApiError(ApiError.BAD_REQUEST, type == 1 ? "今天已经签到过了" : "今天的分享积分已领取");
                }
            }
            int raise = type == 1 ? SIGN_IN_POINTS : SHARE_POINTS;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("userId", user.id);
            entry.put("kind", type);
            entry.put("day", today);
            entry.put("type", type == 1 ? "签到" : "分享");
            entry.put("point", raise);
            entry.put("createdAt", date(System.currentTimeMillis()));
            wallet.points.add(0, entry);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("former", user.point);
            user.point += raise;
            data.put("raise", raise);
            data.put("point", user.point);
            data.put("isSign", 1);
            return data;
        });

        // 今日积分 (List<Entity_DayPoints>): api_token
        server.register("api/client/point/dayPoints", call -> {
            State.User user = call.user();
            String today = day(System.currentTimeMillis());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> entry : rows(wallet.points, user)) {
                if (entry.get("day").equals(today)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("point", entry.get("point"));
                    list.add(item);
                }
            }
            return list;
        });

        // 积分记录 (List<Entity_GetPoint>): api_token, page, pageSize
        server.register("api/client/point/pointList", call -> {
            State.User user = call.user();
            return ConsultEndpoints.page(rows(wallet.points, user), call);
        });

        // 充值 (Entity_Recharge): api_token, amount. A recharge is an order of type 8, paid
        // through order/pay.
        server.register("api/client/charge/add", call -> {
            State.User user = call.user();
            float amount = amount(call);
            if (amount <= 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "请填入充值金额");
            }
            State.Order order = state.addOrder(user, 8, amount, call.fields);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chargeId", order.id);
            data.put("amount", order.amount);
            return data;
        });

        // 充值记录 (List<Entity_RechargeRecord>): api_token, page, pageSize; paid recharges, newest first.
        server.register("api/client/charge/log", call -> {
            State.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                State.Order order = state.orders.get(i);
                if (order.userId == user.id && order.type == 8 && order.status != 0) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("amount", order.amount);
                    Long paid = wallet.paidAt.get(order.id);
                    item.put("paidAt", date(paid != null ? paid : order.createdAt));
                    item.put("payType", order.payType);
                    list.add(item);
                }
            }
            return ConsultEndpoints.page(list, call);
        });

        // 申请提现: api_token, bankCardId, amount (at least 100, at most the balance). The
        // balance is taken at once; answers the balance left as {amount}.
        server.register("api/client/charge/withdraw", call -> {
            State.User user = call.user();
            Map<String, Object> card = card(wallet, user, "bankCardId", call.required("bankCardId"));
            float amount = amount(call);
            if (amount < MIN_WITHDRAWAL) {
                throw new ApiError(ApiError.BAD_REQUEST, "提现金额必须大于100元");
            }
            if (amount > user.balance) {
                throw new ApiError(ApiError.BAD_REQUEST, "余额不足");
            }
            user.balance -= amount;
            Map<String, Object> withdrawal = new LinkedHashMap<>();
            withdrawal.put("userId", user.id);
            withdrawal.put("amount", amount);
            withdrawal.put("bankName", card.get("bankName"));
            withdrawal.put("createdAt", date(System.currentTimeMillis()));
            withdrawal.put("status", 0);
            wallet.withdrawals.add(0, withdrawal);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", ConsultEndpoints.money(user.balance));
            return data;
        });

        // 提现记录 (List<Entity_PromotionHis>): api_token, page, pageSize
        server.register("api/client/charge/withdrawLog", call -> {
            State.User user = call.user();
            return ConsultEndpoints.page(rows(wallet.withdrawals, user), call);
        });

        // 银行卡列表 (List<Entity_BankCard>): api_token
        server.register("api/client/bankCard/list", call -> rows(wallet.bankCards, call.user()));

        // 新增银行卡 (Entity_BankCard): api_token, bankCard (the number), realName (the holder),
        // phone (optional). The bank is named from the number; the first card is the default.
        server.register("api/client/bankCard/add", call -> {
            State.User user = call.user();
            String number = call.required("bankCard").replace(" ", "");
            if (!number.matches("\\d{12,19}")) {
                throw new ApiError(ApiError.BAD_REQUEST, "银行卡号格式不正确");
            }
            String realName = call.required("realName");
            List<Map<String, Object>> cards = rows(wallet.bankCards, user);
            for (Map<String, Object> card : cards) {
                if (card.get("bankCard").equals(number)) {
                    throw new ApiError(ApiError.CONFLICT, "该银行卡已添加");
                }
            }
            String bankName = "银行卡";
            for (String[] bank : BANKS) {
                if (number.startsWith(bank[0])) {
                    bankName = bank[1];
                }
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("bankCardId", ++wallet.lastBankCardId);
            card.put("userId", user.id);
            card.put("bankCard", number);
            card.put("bankName", bankName);
            card.put("bankImage", "");
            card.put("realName", realName);
            card.put("isDefault", cards.isEmpty() ? "1" : "0");
            wallet.bankCards.add(card);
            return card;
        });

        // 设置默认银行卡: api_token, bankCard (the card's number)
        server.register("api/client/bankCard/default", call -> {
            State.User user = call.user();
            Map<String, Object> chosen = card(wallet, user, "bankCard", call.required("bankCard"));
            for (Map<String, Object> card : rows(wallet.bankCards, user)) {
                card.put("isDefault", card == chosen ? "1" : "0");
            }
            return null;
        });

        // 删除银行卡: api_token, bankCard (the card's number). When it was the default, the
        // oldest card left becomes the default.
        server.register("api/client/bankCard/del", call -> {
            State.User user = call.user();
            Map<String, Object> card = card(wallet, user, "bankCard", call.required("bankCard"));
            wallet.bankCards.remove(card);
            List<Map<String, Object>> left = rows(wallet.bankCards, user);
            if ("1".equals(card.get("isDefault")) && !left.isEmpty()) {
                left.get(0).put("isDefault", "1");
            }
            return null;
        });
    }

    /** The user's order named by the orderId field. */
    private static State.Order ownOrder(State state, State.User user, Call call) {
        State.Order order = state.order(call.requiredInt("orderId"));
        if (order == null || order.userId != user.id || state.wallet.deletedOrders.contains(order.id)) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
        }
        return order;
    }

    /** The user's card whose field (bankCardId or bankCard, the number) has this value. */
    private static Map<String, Object> card(State.Wallet wallet, State.User user, String field, String value) {
        for (Map<String, Object> card : rows(wallet.bankCards, user)) {
            if (String.valueOf(card.get(field)).equals(value.trim())) {
                return card;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "银行卡不存在");
    }

    /** The rows of the user, in the list's order. */
    private static List<Map<String, Object>> rows(List<Map<String, Object>> all, State.User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : all) {
            if (row.get("userId").equals(user.id)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static float amount(Call call) {
        try {
            return Float.parseFloat(call.required("amount").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "金额格式不正确");
        }
    }

    /** The order's lawyer as realName and headimgurl (empty before one takes it). */
    private static void putLawyer(StubServer server, State state, State.Order order, Map<String, Object> into) {
        LawyerEndpoints.Lawyer lawyer = order.lawyerId > 0 ? state.lawyer(order.lawyerId) : null;
        into.put("lawyerId", order.lawyerId);
        into.put("realName", lawyer == null ? "" : lawyer.realName);
        into.put("headimgurl", lawyer == null ? "" : server.baseUrl() + lawyer.headimgurl);
    }

    /** 1 when the order's lawyer has taken it up (answered it). */
    private static int received(State state, State.Order order) {
        for (State.Reply reply : state.replies) {
            if (reply.orderId == order.id && reply.lawyerId == order.lawyerId && order.lawyerId > 0) {
                return 1;
            }
        }
        return 0;
    }

    /** How many replies the order has; only those after the user last opened its details when onlyNew. */
    private static int replyCount(State state, State.Wallet wallet, State.Order order, boolean onlyNew) {
        Long seen = wallet.seenAt.get(order.id);
        int n = 0;
        for (State.Reply reply : state.replies) {
            if (reply.orderId == order.id && (!onlyNew || seen == null || reply.time > seen)) {
                n++;
            }
        }
        return n;
    }

    private static Map<String, Object> num(int num) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", num);
        return data;
    }

    private static String orderSn(State.Order order) {
        return String.format(Locale.US, "LS%08d", order.id);
    }

    private static String date(long millis) {
        return ConsultEndpoints.date(millis);
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
