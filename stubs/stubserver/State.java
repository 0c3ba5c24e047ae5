/*
 * Stand-in for the app's server (see README.md): everything it remembers, in memory only. Gone when
 * the server object is dropped; each StubServer has its own.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    /** One account of the client app. */
    public static class User {
        public final int id;
        public String phone;
        public String password;
        public String name;
        /** 1 man, 2 woman (the app shows 女 for 2 and 男 otherwise). */
        public int sex = 1;
        /** The WeChat login code that made this account, or null for phone accounts. */
        public String wxCode;
        /** The IM (chat) token handed out with each login. */
        public String imToken;
        /** Last device info the app sent: device, deviceCid, deviceUuid, pushType. */
        public final Map<String, String> device = new HashMap<>();
        /** Wallet balance in yuan and points; the pay sheet spends them. */
        public float balance;
        public int point;
        /** When the account last logged in (0 never). */
        public long lastLoginAt;

        User(int id) {
            this.id = id;
        }
    }

    /** A category of cases; getCaseCate lists them. */
    public static class Category {
        public final int id;
        public final String name;

        Category(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** An opinion sent through "suggest". */
    public static class Suggestion {
        public final int userId;
        public final String content;
        public final String phone;

        Suggestion(int userId, String content, String phone) {
            this.userId = userId;
            this.content = content;
            this.phone = phone;
        }
    }

    /**
     * An order of any service. type: 1 image-and-text consult, 2 phone consult, 3 legal adviser,
     * 4 contract, 5 legal document, 6 accompanying lawyer, 7 litigation, 8 recharge, 9 red packet
     * (the app's order types). status as api/client/order/list filters it: 0 to pay, 1 in
     * progress, 2 to evaluate, 3 finished.
     */
    public static class Order {
        public final int id;
        public final int userId;
        public final int type;
        public float amount;
        public int status;
        /** 1 when ordered from one chosen lawyer (lawyerId), 0 for an open "reward" order. */
        public int isAlone;
        public int lawyerId;
        public String payType = "";
        public final long createdAt = System.currentTimeMillis();
        /** The fields the app sent when ordering (demand, phone, category, ...). */
        public final Map<String, String> fields = new HashMap<>();

        Order(int id, int userId, int type, float amount) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.amount = amount;
        }
    }

    public final List<Order> orders = new ArrayList<>();

    /** A new unpaid order of the user; fields are the request's fields, kept as sent. */
    public synchronized Order addOrder(User user, int type, float amount, Map<String, String> fields) {
        Order order = new Order(orders.size() + 1, user.id, type, amount);
        order.fields.putAll(fields);
        order.isAlone = "1".equals(fields.get("isAlone")) ? 1 : 0;
        String lawyerId = fields.get("lawyerId");
        order.lawyerId = lawyerId == null || lawyerId.isEmpty() ? 0 : Integer.parseInt(lawyerId);
        orders.add(order);
        return order;
    }

    public synchronized Order order(int id) {
        return id >= 1 && id <= orders.size() ? orders.get(id - 1) : null;
    }

    /** A coupon of a user: money off an order of at least fullMoney, until expireAt (millis). */
    public static class Coupon {
        public final int id;
        public final int userId;
        public final float money;
        public final float fullMoney;
        public final long createdAt = System.currentTimeMillis();
        public long expireAt;
        /** The order it paid, or 0 while unused. */
        public int usedBy;

        Coupon(int id, int userId, float money, float fullMoney, long expireAt) {
            this.id = id;
            this.userId = userId;
            this.money = money;
            this.fullMoney = fullMoney;
            this.expireAt = expireAt;
        }
    }

    public final List<Coupon> coupons = new ArrayList<>();

    /** Gives the user a coupon of money off orders of at least fullMoney, valid for days. */
    public synchronized Coupon addCoupon(User user, float money, float fullMoney, int days) {
        Coupon coupon = new Coupon(coupons.size() + 1, user.id, money, fullMoney,
                System.currentTimeMillis() + days * 86400000L);
        coupons.add(coupon);
        return coupon;
    }

    /**
     * A user's promoter application and, once accepted, the promoter's account (PromotionEndpoints).
     * status: 0 checking, 1 promoter, 2 refused; a user without one is 3 (none).
     */
    public static class Agent {
        public int status;
        public String realName;
        public String idNum;
        public String phoneNum;
        /** Commission in yuan: withdrawable now, and earned in all. */
        public float money;
        public float totalMoney;
        /** The users this promoter brought, oldest first. */
        public final List<Referral> users = new ArrayList<>();
        /** Entity_MoneyLog rows (type 1 commission, 2 withdrawal), newest first. */
        public final List<Map<String, Object>> moneyLogs = new ArrayList<>();
        /** Entity_PromotionHis rows, newest first. */
        public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    /** A user a promoter brought, with that user's recharges so far. */
    public static class Referral {
        public final User user;
        public final long registeredAt = System.currentTimeMillis();
        public int times;
        public float money;

        Referral(User user) {
            this.user = user;
        }
    }

    /** Promoter applications by user id. */
    public final Map<Integer, Agent> agents = new HashMap<>();

    /** A lawyer's reply to an order; api/orderReplyList lists them. */
    public static class Reply {
        public final int orderId;
        public final int lawyerId;
        public final String realName;
        public final String answer;
        public final long time = System.currentTimeMillis();

        Reply(int orderId, int lawyerId, String realName, String answer) {
            this.orderId = orderId;
            this.lawyerId = lawyerId;
            this.realName = realName;
            this.answer = answer;
        }
    }

    public final List<Reply> replies = new ArrayList<>();

    /** A lawyer answers the order, as the lawyers' app would. */
    public synchronized Reply addReply(Order order, int lawyerId, String realName, String answer) {
        Reply reply = new Reply(order.id, lawyerId, realName, answer);
        replies.add(reply);
        return reply;
    }

    /** Orders and wallet (OrdersEndpoints): bank cards, withdrawals, points, messages. */
    public final Wallet wallet = new Wallet();

    public static class Wallet {
        /** Cards: bankCardId, userId, bankCard, bankName, realName, isDefault ("1"/"0"). */
        public final List<Map<String, Object>> bankCards = new ArrayList<>();
        /** Withdrawals (Entity_PromotionHis) with userId, newest first. */
        public final List<Map<String, Object>> withdrawals = new ArrayList<>();
        /** Points entries (Entity_GetPoint) with userId, kind (1 sign-in, 2 share) and day, newest first. */
        public final List<Map<String, Object>> points = new ArrayList<>();
        /** Personal messages (Entity_Msg) with userId, newest first. */
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** System messages (Entity_MsgSystem), newest first. */
        public final List<Map<String, Object>> systemMessages = new ArrayList<>();
        public final Set<Integer> deletedOrders = new HashSet<>();
        /** When orders were paid through a pay service's notice (paid). */
        public final Map<Integer, Long> paidAt = new HashMap<>();
        /** When the user last looked at each order's details; later replies are new. */
        public final Map<Integer, Long> seenAt = new HashMap<>();
        private int lastMessageId;
        /** The last bank card's id; ids are never given twice. */
        int lastBankCardId;

        /** A new unread personal message to the user. */
        public synchronized Map<String, Object> addMessage(User user, String text) {
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("id", ++lastMessageId);
            msg.put("userId", user.id);
            msg.put("data", text);
            msg.put("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            msg.put("isRead", 0);
            messages.add(0, msg);
            return msg;
        }

        /**
         * WeChat's or Alipay's notice that an order is paid: it moves on (a recharge is finished
         * and credited to the balance, others go in progress).
         */
        public synchronized void paid(State state, Order order, String payType) {
            order.payType = payType;
            order.status = order.type == 8 ? 3 : 1;
            paidAt.put(order.id, System.currentTimeMillis());
            if (order.type == 8) {
                state.user(order.userId).balance += order.amount;
                PromotionEndpoints.recharged(state, state.user(order.userId), order.amount);
            }
        }
    }

    public String servicePhone = "400-800-0000";
    public final List<Category> caseCategories = new ArrayList<>();
    public final List<Suggestion> suggestions = new ArrayList<>();
    /** The lawyers, ids 1..N (LawyerEndpoints reads them from lawyers.json). */
    public final List<LawyerEndpoints.Lawyer> lawyers = new ArrayList<>();

    /** The lawyer with this id, or null. */
    public synchronized LawyerEndpoints.Lawyer lawyer(int id) {
        for (LawyerEndpoints.Lawyer lawyer : lawyers) {
            if (lawyer.lawyerId == id) {
                return lawyer;
            }
        }
        return null;
    }

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Set<String> tokensLoggedInElsewhere = new HashSet<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    State() {
        String[] names = {"婚姻家庭", "劳动纠纷", "交通事故", "债权债务", "房产纠纷", "合同纠纷", "刑事辩护", "公司经营"};
        for (int i = 0; i < names.length; i++) {
            caseCategories.add(new Category(i + 1, names[i]));
        }
    }

    /** Makes a phone account, as registering does; for tests that start logged out but registered. */
    public synchronized User addUser(String phone, String password) {
        User user = new User(users.size() + 1);
        user.phone = phone;
        user.password = password;
        user.name = "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
        users.add(user);
        return user;
    }

    synchronized User addWxUser(String wxCode) {
        User user = new User(users.size() + 1);
        user.phone = "";
        user.wxCode = wxCode;
        user.name = "微信用户" + user.id;
        users.add(user);
        return user;
    }

    /** The user with this id, or null. */
    public synchronized User user(int id) {
        return id >= 1 && id <= users.size() ? users.get(id - 1) : null;
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    synchronized User userByWxCode(String wxCode) {
        for (User user : users) {
            if (wxCode.equals(user.wxCode)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByToken(String apiToken) {
        return tokens.get(apiToken);
    }

    /** A new api_token (and IM token) for the user; earlier tokens stay valid. */
    public synchronized String login(User user) {
        String apiToken = randomHex(16);
        tokens.put(apiToken, user);
        user.lastLoginAt = System.currentTimeMillis();
        // The IM service takes the chat user id from the token's text before "@".
        user.imToken = "user_" + user.id + "@" + randomHex(16);
        return apiToken;
    }

    synchronized void logout(String apiToken) {
        tokens.remove(apiToken);
        tokensLoggedInElsewhere.remove(apiToken);
    }

    /** From now on every request with this api_token is answered 299 (logged in elsewhere). */
    public synchronized void markLoggedInElsewhere(String apiToken) {
        tokensLoggedInElsewhere.add(apiToken);
    }

    public synchronized boolean isLoggedInElsewhere(String apiToken) {
        return apiToken != null && tokensLoggedInElsewhere.contains(apiToken);
    }

    /** A new 6-digit SMS code for phone and code type, replacing any earlier one. */
    synchronized String newCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        return code;
    }

    /** The SMS code last "sent" to phone for this type, or null. */
    public synchronized String codeFor(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    /** An error answer unless code is the one last sent to phone for this type. */
    synchronized void checkCode(String phone, String type, String code) {
        String sent = codes.get(phone + "|" + type);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x & 0xff));
        }
        return hex.toString();
    }
}
