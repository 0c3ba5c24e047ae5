/*
 * Stand-in for the app's server (see README.md): consultations and paying orders. Prices, pay types,
 * the user's summary (api/client/user/my), coupons, the pay sheet's order/pay, consult orders with
 * their demands, supplements and lawyers' replies.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ConsultEndpoints {

    /** Points worth one yuan; the pay sheet offers up to a tenth of the amount. */
    static final int POINTS_PER_YUAN = 100;

    private ConsultEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();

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
            State.Order order = state.order(call.requiredInt("orderId"));
            if (order == null || order.userId != user.id) {
                throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
            }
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
                order.status = 1;
                data.put("payStatus", "1");
                data.put("payData", "");
            } else if (payType.equals("alipay")) {
                data.put("payStatus", "0");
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
                wx.put("sign", Integer.toHexString(wx.hashCode()));
                data.put("payStatus", "0");
                data.put("payData", new com.google.gson.Gson().toJson(wx));
            }
            return data;
        });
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
