/*
 * Stand-in for the app's server (see README.md): consultations and paying orders. Prices, pay types,
 * the user's summary (api/client/user/my), coupons, the pay sheet's order/pay, consult orders with
 * their demands, supplements and lawyers' replies.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class ConsultEndpoints {

    /** Points worth one yuan; the pay sheet offers up to a tenth of the amount. */
    static final int POINTS_PER_YUAN = 100;

    private ConsultEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();
        // An image-and-text consultation's demand and supplements (OrderReplyBean), by order id.
        final Map<Integer, List<Map<String, Object>>> supplements = new HashMap<>();

        // The consult tab's banners (plain colours) and the page the first one links to.
        int[] colours = {0x2F6FD6, 0xE8833A, 0x3AA66A};
        for (int i = 0; i < colours.length; i++) {
            server.registerImage("img/banner" + (i + 1) + ".png", picture(colours[i]));
        }
        server.registerPage("mp/help.html", "<html><head><meta charset=\"utf-8\"><title>咨询指南</title></head>"
                + "<body><h3>如何向律师咨询</h3><p>选择问题类型，描述您的问题并支付咨询费，律师将尽快回复。</p></body></html>");

        // 轮播图 (List<Entity_Banner>): type (1 the consult tab)
        server.register("api/client/carousel", call -> {
            int type = call.requiredInt("type");
            List<Map<String, Object>> list = new ArrayList<>();
            if (type == 1) {
                list.add(banner(server.baseUrl() + "img/banner1.png", 1, server.baseUrl() + "mp/help.html", 0));
                list.add(banner(server.baseUrl() + "img/banner2.png", 2, "", 1));
                list.add(banner(server.baseUrl() + "img/banner3.png", 3, "", 2));
            } else if (type == 2) {
                // the legal adviser screen's banner: its service notes
                list.add(banner(server.baseUrl() + "img/banner1.png", 1, server.baseUrl() + "mp/#/tool/notes", 0));
            }
            return list;
        });

        // 服务价格 (List<Entity_ServicePrice>): lawyerId (0 the platform's), type (1-7 as order types)
        server.register("api/getServicePrise", call -> {
            int lawyerId = call.requiredInt("lawyerId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int[] p : prices(lawyerId, call.requiredInt("type"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("price", p[0]);
                item.put("time", p[1]);
                item.put("vip", p[2]);
                list.add(item);
            }
            return list;
        });

        // 图文咨询 (Entity_ConsuleAndOthers): api_token, consultType, isAlone, [lawyerId], caseCate,
        // demand, amount, images (a JSON array of at most four uploaded image URLs)
        server.register("api/client/consult/addNew", call -> {
            State.User user = call.user();
            List<String> images;
            try {
                images = new Gson().fromJson(call.required("images"),
                        new TypeToken<List<String>>() { }.getType());
            } catch (JsonParseException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "图片格式错误");
            }
            if (images == null || images.size() > 4 || images.contains(null)) {
                throw new ApiError(ApiError.BAD_REQUEST, "最多上传4张图片");
            }
            return consult(state, user, call, 1, images, supplements);
        });

        // 咨询 (Entity_ConsuleAndOthers): api_token, consultType (1 text, 2 phone), isAlone,
        // [lawyerId], caseCate, demand, amount, time (minutes), phone
        server.register("api/client/consult/add", call -> {
            State.User user = call.user();
            int consultType = call.requiredInt("consultType");
            if (consultType != 1 && consultType != 2) {
                throw new ApiError(ApiError.BAD_REQUEST, "咨询类型错误");
            }
            if (consultType == 2 && !call.required("phone").matches("1\\d{10}")) {
                throw new ApiError(ApiError.BAD_REQUEST, "手机号码格式不正确");
            }
            return consult(state, user, call, consultType, new ArrayList<String>(), supplements);
        });

        // 我的咨询 (List<Entity_MyConsule>): api_token, page, pageSize; newest first
        server.register("api/client/consult/list", call -> {
            State.User user = call.user();
            List<State.Order> mine = new ArrayList<>();
            for (State.Order order : state.orders) {
                if (order.userId == user.id && (order.type == 1 || order.type == 2)) {
                    mine.add(0, order);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Order order : page(mine, call)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("consultId", order.id);
                item.put("createdAt", date(order.createdAt));
                item.put("caseCate", category(state, order));
                item.put("amount", order.amount);
                list.add(item);
            }
            return list;
        });

        // 订单需求与补充 (Entity_OrderDetailsReply): orderId. relationId is the consultation's id
        // (consult/supply's consultId), here the order's.
        server.register("api/orderDemand", call -> {
            State.Order order = state.order(call.requiredInt("orderId"));
            if (order == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("relationId", order.id);
            data.put("userId", order.userId);
            data.put("headimgurl", "");
            data.put("created_at", date(order.createdAt));
            data.put("demand", order.fields.containsKey("demand") ? order.fields.get("demand") : "");
            data.put("num", replies(state, order).size());
            data.put("lawyerId", order.lawyerId);
            data.put("orderType", order.type);
            String cate = order.fields.get("caseCate");
            data.put("caseCate", cate == null || cate.isEmpty() ? 0 : Integer.parseInt(cate));
            data.put("isAlone", order.isAlone);
            List<Map<String, Object>> details = supplements.get(order.id);
            data.put("consultDetails", details != null ? details : new ArrayList<Map<String, Object>>());
            return data;
        });

        // 律师回复 (List<OrderReplyBean02>): api_token, orderId, page, pageSize
        server.register("api/orderReplyList", call -> {
            State.Order order = ownOrder(state, call.user(), call.requiredInt("orderId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Reply reply : page(replies(state, order), call)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("lawyerId", reply.lawyerId);
                item.put("realName", reply.realName);
                item.put("headimgurl", "");
                item.put("answer", reply.answer);
                item.put("time", date(reply.time));
                list.add(item);
            }
            return list;
        });

        // 选定律师 (确定订单): api_token, orderId, lawyerId; one of the lawyers who replied to a paid
        // open ("reward") order.
        server.register("api/client/order/confirm", call -> {
            State.Order order = ownOrder(state, call.user(), call.requiredInt("orderId"));
            int lawyerId = call.requiredInt("lawyerId");
            if (order.status == 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "订单未支付");
            }
            if (order.isAlone == 1 || order.lawyerId != 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "已经选过合作律师了");
            }
            boolean replied = false;
            for (State.Reply reply : replies(state, order)) {
                replied |= reply.lawyerId == lawyerId;
            }
            if (!replied) {
                throw new ApiError(ApiError.BAD_REQUEST, "该律师未回复此订单");
            }
            order.lawyerId = lawyerId;
            return null;
        });

        // 追问 (补充): api_token, consultId, demand; the demand and its supplements are five at most
        server.register("api/client/consult/supply", call -> {
            State.Order order = ownOrder(state, call.user(), call.requiredInt("consultId"));
            String demand = call.required("demand");
            List<Map<String, Object>> details = supplements.get(order.id);
            if (order.type != 1 || details == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "该订单不能补充");
            }
            if (details.size() >= 5) {
                throw new ApiError(ApiError.BAD_REQUEST, "最多只能补充五条");
            }
            details.add(detail(demand, new ArrayList<String>()));
            return null;
        });

        // 我的信息 (Entity_MyInformation): api_token
        server.register("api/client/user/my", call -> {
            State.User user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", user.id);
            data.put("name", user.name);
            data.put("headimgurl", "");
            data.put("sex", user.sex);
            data.put("amount", String.format(Locale.US, "%.2f", user.balance));
            data.put("point", user.point);
            data.put("coupon", coupons(state, user, 0).size());
            data.put("isAgent", PromotionEndpoints.status(state, user));
            return data;
        });

        // 支付方式 (List<Entity_PayType>): api_token
        server.register("api/getPayType", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(payType("wxPay", "微信支付"));
            list.add(payType("alipay", "支付宝支付"));
            list.add(payType("balance", "余额支付"));
            return list;
        });

        // 我的优惠券 (List<Entity_MyCoupon>): api_token, status (0 unused, 1 used, 2 expired), page, pageSize
        server.register("api/client/user/myCoupon", call -> {
            State.User user = call.user();
            List<State.Coupon> list = coupons(state, user, call.requiredInt("status"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (State.Coupon coupon : page(list, call)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("couponId", coupon.id);
                item.put("userId", coupon.userId);
                item.put("money", money(coupon.money));
                item.put("fullMoney", money(coupon.fullMoney));
                item.put("createdAt", date(coupon.createdAt));
                item.put("expireAt", date(coupon.expireAt));
                item.put("isExpire", coupon.expireAt < System.currentTimeMillis());
                page.add(item);
            }
            return page;
        });

        // 订单支付 (Entity_PayOrder): api_token, orderId, point, couponId, payType, payMethod.
        // Points and a coupon lower the amount; balance pays at once when it covers the rest, a
        // rest of 0 is paid by any pay type, wxPay and alipay answer unpaid with their SDK's data.
        server.register("api/client/order/pay", call -> {
            State.User user = call.user();
            State.Order order = ownOrder(state, user, call.requiredInt("orderId"));
            if (order.status != 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "订单已支付");
            }
            String payType = call.required("payType");
            if (!payType.equals("wxPay") && !payType.equals("alipay") && !payType.equals("balance")) {
                throw new ApiError(ApiError.BAD_REQUEST, "不支持的支付方式 " + payType);
            }
            int point = call.field("point") == null ? 0 : call.requiredInt("point");
            if (point < 0 || point > user.point) {
                throw new ApiError(ApiError.BAD_REQUEST, "积分不足");
            }
            if (point > 0 && (point % 1000 != 0 || point > order.amount * POINTS_PER_YUAN / 10)) {
                throw new ApiError(ApiError.BAD_REQUEST, "积分抵扣不能超过订单金额的10%");
            }
            int couponId = call.field("couponId") == null ? 0 : call.requiredInt("couponId");
            State.Coupon coupon = null;
            if (couponId != 0) {
                coupon = couponId <= state.coupons.size() ? state.coupons.get(couponId - 1) : null;
                if (coupon == null || coupon.userId != user.id || coupon.usedBy != 0) {
                    throw new ApiError(ApiError.BAD_REQUEST, "优惠券不可用");
                }
                if (coupon.expireAt < System.currentTimeMillis()) {
                    throw new ApiError(ApiError.BAD_REQUEST, "优惠券已过期");
                }
                if (order.amount < coupon.fullMoney) {
                    throw new ApiError(ApiError.BAD_REQUEST, "优惠券不满足条件");
                }
            }
            float rest = Math.max(0f, order.amount - (coupon == null ? 0f : coupon.money) - point / (float) POINTS_PER_YUAN);
            if (payType.equals("balance") && order.type == 8) {
                throw new ApiError(ApiError.BAD_REQUEST, "充值不能使用余额支付");
            }
            if (payType.equals("balance") && user.balance < rest) {
                throw new ApiError(ApiError.BAD_REQUEST, "余额不足");
            }
            order.payType = payType;
            String orderSn = String.format(Locale.US, "LS%08d", order.id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderSn", orderSn);
            data.put("payType", payType);
            if (payType.equals("balance") || rest == 0f) {
                if (payType.equals("balance")) {
                    user.balance -= rest;
                }
                user.point -= point;
                if (coupon != null) {
                    coupon.usedBy = order.id;
                }
                state.wallet.paid(state, order, payType);
                data.put("payStatus", "1");
                data.put("payData", "");
            } else if (payType.equals("alipay")) {
                data.put("payStatus", "0");
                // Unlike the order string Alipay's app payment takes, this one has no sign and no
                // sign_type, and out_trade_no and total_amount are plain parameters rather than
                // fields inside biz_content, so the Alipay SDK cannot start a real payment with
                // it.
                data.put("payData", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderSn
                        + "&total_amount=" + money(rest));
            } else {
                Map<String, String> wx = new LinkedHashMap<>();
                wx.put("appid", "wx-stand-in");
                wx.put("partnerid", "stand-in");
                wx.put("prepayid", "prepay" + orderSn);
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("noncestr", orderSn);
                wx.put("package", "Sign=WXPay");
                // The sign here is the map's hashCode in hex. WeChat Pay instead expects an MD5 or
                // HMAC-SHA256 digest of the sorted fields and the merchant key, so this payData,
                // with its made-up appid and prepayid, will not pass WeChat Pay's checks.
                wx.put("sign", Integer.toHexString(wx.hashCode()));
                data.put("payStatus", "0");
                data.put("payData", new Gson().toJson(wx));
            }
            return data;
        });
    }

    /** A 750x340 PNG of one colour. */
    static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(750, 340, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 750; x++) {
            for (int y = 0; y < 340; y++) {
                image.setRGB(x, y, rgb);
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

    private static Map<String, Object> banner(String image, int action, String url, int actionId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("image", image);
        item.put("action", action);
        item.put("url", url);
        item.put("actionId", actionId);
        return item;
    }

    /**
     * Price packages {price, time, vip} of a service type: the platform's for lawyerId 0, twice
     * that for one chosen lawyer. time is minutes for phone consults (2), days for advisers (3).
     */
    static int[][] prices(int lawyerId, int type) {
        int[][] base;
        switch (type) {
            case 1: base = new int[][]{{10, 0, 0}, {20, 0, 0}, {50, 0, 0}, {100, 0, 0}}; break;
            case 2: base = new int[][]{{30, 15, 0}, {50, 30, 0}, {90, 60, 0}}; break;
            case 3: base = new int[][]{{365, 30, 0}, {980, 90, 0}, {3600, 365, 1}}; break;
            case 4: base = new int[][]{{200, 0, 0}, {500, 0, 0}, {1000, 0, 0}}; break;
            case 5: base = new int[][]{{100, 0, 0}, {300, 0, 0}, {500, 0, 0}}; break;
            case 6: base = new int[][]{{500, 1, 0}, {1000, 2, 0}, {2000, 5, 0}}; break;
            case 7: base = new int[][]{{2000, 0, 0}, {5000, 0, 0}, {10000, 0, 0}}; break;
            default: throw new ApiError(ApiError.BAD_REQUEST, "未知的服务类型 " + type);
        }
        if (lawyerId != 0) {
            for (int[] p : base) {
                p[0] *= 2;
            }
        }
        return base;
    }

    /**
     * A new consult order: an open one takes any amount from the lowest price up to 50000, one for
     * a chosen lawyer (isAlone 1) one of that lawyer's prices (with its minutes for phone).
     */
    private static Map<String, Object> consult(State state, State.User user, Call call, int type,
                                               List<String> images, Map<Integer, List<Map<String, Object>>> supplements) {
        int caseCate = call.requiredInt("caseCate");
        if (caseCate < 1 || caseCate > state.caseCategories.size()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择一个问题类型");
        }
        String demand = call.required("demand");
        float amount;
        try {
            amount = Float.parseFloat(call.required("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "金额错误");
        }
        int isAlone = call.requiredInt("isAlone");
        int lawyerId = isAlone == 1 ? call.requiredInt("lawyerId") : 0;
        if (isAlone == 1 && state.lawyer(lawyerId) == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "律师不存在");
        }
        int time = type == 2 ? call.requiredInt("time") : 0;
        int[][] prices = prices(lawyerId, type);
        boolean listed = false;
        for (int[] p : prices) {
            listed |= p[0] == amount && p[1] == time;
        }
        if (type == 2 || isAlone == 1 ? !listed : amount < prices[0][0] || amount > 50000) {
            throw new ApiError(ApiError.BAD_REQUEST, "金额错误");
        }
        State.Order order = state.addOrder(user, type, amount, call.fields);
        if (type == 1) {
            List<Map<String, Object>> details = new ArrayList<>();
            details.add(detail(demand, images));
            supplements.put(order.id, details);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.id);
        data.put("amount", order.amount);
        return data;
    }

    /** One OrderReplyBean: the demand or a supplement. */
    private static Map<String, Object> detail(String demand, List<String> images) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("created_at", date(System.currentTimeMillis()));
        item.put("demand", demand);
        item.put("images", images);
        return item;
    }

    private static State.Order ownOrder(State state, State.User user, int orderId) {
        State.Order order = state.order(orderId);
        if (order == null || order.userId != user.id) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
        }
        return order;
    }

    private static List<State.Reply> replies(State state, State.Order order) {
        List<State.Reply> list = new ArrayList<>();
        for (State.Reply reply : state.replies) {
            if (reply.orderId == order.id) {
                list.add(reply);
            }
        }
        return list;
    }

    private static String category(State state, State.Order order) {
        String cate = order.fields.get("caseCate");
        for (State.Category category : state.caseCategories) {
            if (String.valueOf(category.id).equals(cate)) {
                return category.name;
            }
        }
        return "";
    }

    private static Map<String, Object> payType(String name, String title) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", name);
        item.put("title", title);
        item.put("logo", "");
        return item;
    }

    /** The user's coupons of a status: 0 unused, 1 used, 2 expired (unused). */
    static List<State.Coupon> coupons(State state, State.User user, int status) {
        long now = System.currentTimeMillis();
        List<State.Coupon> list = new ArrayList<>();
        for (State.Coupon coupon : state.coupons) {
            int s = coupon.usedBy != 0 ? 1 : coupon.expireAt < now ? 2 : 0;
            if (coupon.userId == user.id && s == status) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** The page (page, pageSize; 1-based, default 1 and 10) of list. */
    static <T> List<T> page(List<T> list, Call call) {
        int page = call.field("page") == null ? 1 : Math.max(1, call.requiredInt("page"));
        int size = call.field("pageSize") == null ? 10 : Math.max(1, call.requiredInt("pageSize"));
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static String money(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
