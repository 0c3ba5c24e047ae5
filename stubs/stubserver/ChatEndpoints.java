/*
 * Stand-in for the app's server (see README.md): what the chat asks of it. Chat users' names and
 * portraits ("lawyer_<id>" from the lawyers, "user_<id>" from the accounts), the orders a user may
 * confirm with a lawyer from the chat, red packets (orders of type 9 to one lawyer) and the lawyers
 * a user has dealt with.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ChatEndpoints {

    /** The order type of a red packet (the app's orderType 9). */
    static final int RED_PACKET = 9;

    private ChatEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();

        // 聊天用户信息 (Entity_ChatUserInfo): userId, "lawyer_<id>" or "user_<id>"
        server.register("api/im/getUserInfo", call -> {
            String userId = call.required("userId");
            String name = null;
            String portrait = "";
            int id = idOf(userId);
            if (userId.startsWith("lawyer_")) {
                LawyerEndpoints.Lawyer lawyer = state.lawyer(id);
                if (lawyer != null) {
                    name = lawyer.realName;
                    portrait = server.baseUrl() + lawyer.headimgurl;
                }
            } else if (userId.startsWith("user_")) {
                State.User user = state.user(id);
                name = user == null ? null : user.name;
            }
            if (name == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", userId);
            data.put("name", name);
            data.put("portraitUri", portrait);
            return data;
        });

        // 会话中与某律师的订单 (List<Entity_OrderConfirm>): api_token, lawyerId, page, pageSize. The
        // user's paid orders this lawyer has replied to and that have no lawyer yet.
        server.register("api/client/order/listInIM", call -> {
            State.User user = call.user();
            LawyerEndpoints.Lawyer lawyer = requiredLawyer(state, call.requiredInt("lawyerId"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (State.Order order : state.orders) {
                if (order.userId == user.id && order.status > 0 && order.isAlone == 0 && order.lawyerId == 0
                        && replied(state, order, lawyer.lawyerId)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("orderId", order.id);
                    item.put("orderSn", String.format(Locale.US, "LS%08d", order.id));
                    item.put("orderType", order.type);
                    item.put("payMoney", order.amount);
                    item.put("realName", lawyer.realName);
                    item.put("headimgurl", server.baseUrl() + lawyer.headimgurl);
                    item.put("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(order.createdAt)));
                    found.add(item);
                }
            }
            return page(call, found);
        });

        // 添加红包 (Entity_RedPacket): api_token, amount (0.01 to 10000 yuan), lawyerId. An unpaid
        // order the pay sheet pays.
        server.register("api/client/redPacket/add", call -> {
            State.User user = call.user();
            float amount;
            try {
                amount = Float.parseFloat(call.required("amount"));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "金额有误");
            }
            if (!(amount >= 0.01f && amount <= 10000f)) {
                throw new ApiError(ApiError.BAD_REQUEST, "金额须在0.01到10000元之间");
            }
            LawyerEndpoints.Lawyer lawyer = requiredLawyer(state, call.requiredInt("lawyerId"));
            Map<String, String> fields = new LinkedHashMap<>(call.fields);
            fields.remove("api_token");
            fields.put("isAlone", "1");
            fields.put("lawyerId", String.valueOf(lawyer.lawyerId));
            State.Order order = state.addOrder(user, RED_PACKET, amount, fields);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", order.id);
            data.put("amount", order.amount);
            return data;
        });

        // 沟通过的律师 (List<Entity_LawyerConversation>): api_token, page, pageSize. The lawyers of the
        // user's orders (chosen, confirmed, red packets) and those who replied, latest first, each with
        // its last reply (content, createdAt).
        server.register("api/client/user/myConversation", call -> {
            State.User user = call.user();
            Set<Integer> ids = new LinkedHashSet<>();
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                State.Order order = state.orders.get(i);
                if (order.userId == user.id) {
                    if (order.lawyerId > 0) {
                        ids.add(order.lawyerId);
                    }
                    for (int r = state.replies.size() - 1; r >= 0; r--) {
                        if (state.replies.get(r).orderId == order.id) {
                            ids.add(state.replies.get(r).lawyerId);
                        }
                    }
                }
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (int id : ids) {
                LawyerEndpoints.Lawyer lawyer = state.lawyer(id);
                if (lawyer != null) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("lawyerId", lawyer.lawyerId);
                    item.put("name", lawyer.realName);
                    item.put("headimgurl", server.baseUrl() + lawyer.headimgurl);
                    // The lawyer's last reply to the user and its time, if any.
                    State.Reply last = null;
                    for (State.Reply reply : state.replies) {
                        State.Order order = state.order(reply.orderId);
                        if (reply.lawyerId == id && order != null && order.userId == user.id) {
                            last = reply;
                        }
                    }
                    item.put("content", last == null ? "" : last.answer);
                    item.put("createdAt", last == null ? "" : ConsultEndpoints.date(last.time));
                    found.add(item);
                }
            }
            return page(call, found);
        });
    }

    /** The number after the first "_" of a chat user id, or 0. */
    private static int idOf(String userId) {
        try {
            return Integer.parseInt(userId.substring(userId.indexOf('_') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LawyerEndpoints.Lawyer requiredLawyer(State state, int id) {
        LawyerEndpoints.Lawyer lawyer = state.lawyer(id);
        if (lawyer == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "律师不存在");
        }
        return lawyer;
    }

    private static boolean replied(State state, State.Order order, int lawyerId) {
        for (State.Reply reply : state.replies) {
            if (reply.orderId == order.id && reply.lawyerId == lawyerId) {
                return true;
            }
        }
        return false;
    }

    /** Page page (from 1) of pageSize items. */
    private static <T> List<T> page(Call call, List<T> items) {
        int page = call.requiredInt("page");
        int pageSize = call.requiredInt("pageSize");
        if (page < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "page 和 pageSize 须大于 0");
        }
        int from = Math.min((page - 1) * pageSize, items.size());
        return new ArrayList<>(items.subList(from, Math.min(from + pageSize, items.size())));
    }
}
