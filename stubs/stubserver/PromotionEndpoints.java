/*
 * Stand-in for the app's server (see README.md): promotion (agent/*). A user applies to become a
 * promoter; the server's staff accept or refuse the application (review, called by a run or a test,
 * never by the stand-in itself). A promoter earns commission on the recharges of the users they
 * brought (bring, recharged) and withdraws it to a bank card.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class PromotionEndpoints {

    /** Commission a promoter earns on a brought user's recharge. */
    static final float COMMISSION_RATE = 0.1f;
    static final float MIN_WITHDRAWAL = 100;

    private PromotionEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();

        // 申请推广员: api_token, realName, idNum, phoneNum
        server.register("api/client/agent/apply", call -> {
            State.User user = call.user();
            String realName = call.required("realName");
            String idNum = call.required("idNum");
            String phoneNum = call.required("phoneNum");
            if (!idNum.matches("\\d{17}[\\dXx]")) {
                throw new ApiError(ApiError.BAD_REQUEST, "身份证号格式不正确");
            }
            if (!phoneNum.matches("1\\d{10}")) {
                throw new ApiError(ApiError.BAD_REQUEST, "手机号码格式不正确");
            }
            State.Agent agent = state.agents.get(user.id);
            if (agent != null && agent.status == 0) {
                throw new ApiError(ApiError.CONFLICT, "申请审核中");
            }
            if (agent != null && agent.status == 1) {
                throw new ApiError(ApiError.CONFLICT, "已是推广员");
            }
            if (agent == null) {
                agent = new State.Agent();
                state.agents.put(user.id, agent);
            }
            agent.status = 0;
            agent.realName = realName;
            agent.idNum = idNum;
            agent.phoneNum = phoneNum;
            return null;
        });

        // 推广信息 (Entity_PromotionInfo): api_token
        server.register("api/client/agent/info", call -> {
            State.User user = call.user();
            State.Agent agent = promoter(state, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("users", agent.users.size());
            data.put("totalMoney", agent.totalMoney);
            data.put("money", agent.money);
            String qrCode = "agent/qrcode/" + user.id + ".png";
            server.registerImage(qrCode, qrPicture(server.baseUrl() + "mp/download.html?agent=" + user.id));
            data.put("qrCode", server.baseUrl() + qrCode);
            return data;
        });

        // 推广用户明细 (List<Entity_PromotionUserDetails>): api_token, page, pageSize
        server.register("api/client/agent/detail", call -> {
            State.Agent agent = promoter(state, call.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Referral referral : ConsultEndpoints.page(agent.users, call)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", referral.user.name);
                item.put("registerTime", ConsultEndpoints.date(referral.registeredAt));
                item.put("lastLoginTime", referral.user.lastLoginAt == 0 ? "" : ConsultEndpoints.date(referral.user.lastLoginAt));
                item.put("times", referral.times + "");
                item.put("money", ConsultEndpoints.money(referral.money));
                list.add(item);
            }
            return list;
        });

        // 佣金和提现记录 (List<Entity_MoneyLog>): api_token, type (1 commission, 2 withdrawal, else all), page, pageSize
        server.register("api/client/agent/moneyLog", call -> {
            State.Agent agent = promoter(state, call.user());
            int type = call.field("type") == null ? 0 : call.requiredInt("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> log : agent.moneyLogs) {
                if (type != 1 && type != 2 || log.get("type").equals(type)) {
                    list.add(log);
                }
            }
            return ConsultEndpoints.page(list, call);
        });

        // 佣金提现: api_token, bankCardId, amount; answers the withdrawable amount left
        server.register("api/client/agent/withdraw", call -> {
            State.User user = call.user();
            State.Agent agent = promoter(state, user);
            String bankName = bankName(state, user, call.requiredInt("bankCardId"));
            float amount;
            try {
                amount = Float.parseFloat(call.required("amount"));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "金额格式不正确");
            }
            if (amount < MIN_WITHDRAWAL) {
                throw new ApiError(ApiError.BAD_REQUEST, "提现金额必须大于100元");
            }
            if (amount > agent.money) {
                throw new ApiError(ApiError.BAD_REQUEST, "可提现金额不足");
            }
            agent.money -= amount;
            long now = System.currentTimeMillis();
            Map<String, Object> withdrawal = new LinkedHashMap<>();
            withdrawal.put("amount", amount);
            withdrawal.put("bankName", bankName);
            withdrawal.put("createdAt", ConsultEndpoints.date(now));
            withdrawal.put("status", 0);
            agent.withdrawals.add(0, withdrawal);
            agent.moneyLogs.add(0, moneyLog("佣金提现", now, 2, amount, agent.money));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", agent.money);
            return data;
        });

        // 佣金提现记录 (List<Entity_PromotionHis>): api_token, page, pageSize
        server.register("api/client/agent/withdrawLog", call ->
                ConsultEndpoints.page(promoter(state, call.user()).withdrawals, call));
    }

    /** isAgent of api/client/user/my: 0 checking, 1 promoter, 2 refused, 3 none. */
    static int status(State state, State.User user) {
        State.Agent agent = state.agents.get(user.id);
        return agent == null ? 3 : agent.status;
    }

    /** The server's staff accept or refuse the user's application that is being checked. */
    public static void review(State state, State.User user, boolean accept) {
        synchronized (state) {
            State.Agent agent = state.agents.get(user.id);
            if (agent == null || agent.status != 0) {
                throw new IllegalStateException("no application of user " + user.id + " is being checked");
            }
            agent.status = accept ? 1 : 2;
        }
    }

    /** The user signs up through the promoter's QR code. */
    public static void bring(State state, State.User promoter, State.User user) {
        synchronized (state) {
            promoter(state, promoter).users.add(new State.Referral(user));
        }
    }

    /**
     * A paid recharge of user (State.Wallet.paid): the promoter who brought the user earns
     * commission on it.
     */
    static void recharged(State state, State.User user, float amount) {
        for (State.Agent agent : state.agents.values()) {
            for (State.Referral referral : agent.users) {
                if (referral.user == user) {
                    referral.times++;
                    referral.money += amount;
                    float commission = Math.round(amount * COMMISSION_RATE * 100) / 100f;
                    agent.money += commission;
                    agent.totalMoney += commission;
                    agent.moneyLogs.add(0, moneyLog(user.name + "充值佣金", System.currentTimeMillis(), 1, commission, agent.money));
                }
            }
        }
    }

    private static State.Agent promoter(State state, State.User user) {
        State.Agent agent = state.agents.get(user.id);
        if (agent == null || agent.status != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "您还不是推广员");
        }
        return agent;
    }

    /** The name of the user's bank card bankCardId; an error answer when the user has no such card. */
    private static String bankName(State state, State.User user, int bankCardId) {
        for (Map<String, Object> card : state.wallet.bankCards) {
            if (card.get("userId").equals(user.id) && card.get("bankCardId").equals(bankCardId)) {
                return (String) card.get("bankName");
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "请选择银行卡");
    }

    /**
     * A QR-style PNG for the promoter's invitation link: three corner marks and a pattern of
     * modules taken from the link's hash (a picture to show and save, not a scannable code).
     */
    static byte[] qrPicture(String link) {
        int modules = 21;
        int scale = 8;
        BufferedImage image = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
        Random bits = new Random(link.hashCode());
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                boolean dark = corner(x, y) || corner(modules - 1 - x, y) || corner(x, modules - 1 - y)
                        ? cornerDark(x, y, modules) : bits.nextBoolean();
                int rgb = dark ? 0x000000 : 0xffffff;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        image.setRGB(x * scale + dx, y * scale + dy, rgb);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static boolean corner(int x, int y) {
        return x < 8 && y < 8;
    }

    /** A corner mark: a dark ring, a light ring and a dark 3x3 centre, with a light border. */
    private static boolean cornerDark(int x, int y, int modules) {
        int cx = x < 8 ? x : modules - 1 - x;
        int cy = y < 8 ? y : modules - 1 - y;
        int ring = Math.max(Math.abs(cx - 3), Math.abs(cy - 3));
        return ring != 2 && ring <= 3;
    }

    private static Map<String, Object> moneyLog(String note, long at, int type, float amount, float money) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("note", note);
        log.put("createdAt", ConsultEndpoints.date(at));
        log.put("type", type);
        log.put("amount", amount);
        log.put("money", money);
        return log;
    }
}
