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

    public String servicePhone = "400-800-0000";
    public final List<Category> caseCategories = new ArrayList<>();
    public final List<Suggestion> suggestions = new ArrayList<>();

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Set<String> elsewhere = new HashSet<>();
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
    synchronized String login(User user) {
        String apiToken = randomHex(16);
        tokens.put(apiToken, user);
        user.imToken = randomHex(16);
        return apiToken;
    }

    synchronized void logout(String apiToken) {
        tokens.remove(apiToken);
        elsewhere.remove(apiToken);
    }

    /** From now on every request with this api_token is answered 299 (logged in elsewhere). */
    public synchronized void markLoggedInElsewhere(String apiToken) {
        elsewhere.add(apiToken);
    }

    public synchronized boolean isLoggedInElsewhere(String apiToken) {
        return apiToken != null && elsewhere.contains(apiToken);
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
