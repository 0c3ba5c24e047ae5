/*
 * Stand-in for the app's server (see README.md): the Service tab's orders (legal adviser, contract,
 * legal document, accompanying lawyer, litigation), each an open "reward" order (isAlone 0) or an
 * order from one chosen lawyer (isAlone 1 with lawyerId), their category lists, and the tool pages
 * (fee rules, adviser notes) under mp/ that the app opens in a WebView.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ServiceEndpoints {

    /** Order types, as the app's pay sheet and order list know them. */
    static final int ADVISER = 3;
    static final int CONTRACT = 4;
    static final int INSTRUMENT = 5;
    static final int ACCOMPANYING = 6;
    static final int LITIGATION = 7;

    /** The largest reward the app lets a client offer. */
    private static final float MAX_AMOUNT = 50000f;

    static final List<String> CONTRACT_CATES = Arrays.asList(
            "买卖合同", "租赁合同", "劳动合同", "借款合同", "股权转让协议", "合伙协议");
    static final List<String> INSTRUMENT_CATES = Arrays.asList(
            "起诉状", "答辩状", "上诉状", "律师函", "仲裁申请书", "执行申请书");
    static final List<String> LITIGATION_CATES = Arrays.asList(
            "民事诉讼", "刑事诉讼", "行政诉讼", "劳动仲裁", "商事仲裁");

    private ServiceEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();

        // 合同分类, 法律文书分类, 诉讼事件分类 (List<Entity_CaseClassify>)
        server.register("api/getContractCate", call -> categories(CONTRACT_CATES));
        server.register("api/getInstrumentCate", call -> categories(INSTRUMENT_CATES));
        server.register("api/getLitigationCate", call -> categories(LITIGATION_CATES));

        // 法律顾问: api_token, isAlone, [lawyerId], amount, term (days), demand, phone
        server.register("api/client/adviser/add", call -> {
            State.User user = call.user();
            float amount = amount(call);
            if (call.requiredInt("term") <= 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择服务期限");
            }
            demand(call);
            if (!call.required("phone").matches("1\\d{10}")) {
                throw new ApiError(ApiError.BAD_REQUEST, "手机号码格式不正确");
            }
            return order(state, user, ADVISER, amount, call);
        });

        // 合同 / 法律文书: api_token, isAlone, [lawyerId], amount, endTime (days), baile (1 个人, 2 公司),
        // demand, caseCate
        server.register("api/client/contract/add", call -> document(state, call, CONTRACT, CONTRACT_CATES));
        server.register("api/client/legalInstrument/add", call -> document(state, call, INSTRUMENT, INSTRUMENT_CATES));

        // 陪同律师: api_token, isAlone, [lawyerId], amount, baile, demand, caseCate (getCaseCate),
        // accompanyTime, accompanyEtime ("yyyy-MM-dd HH:mm:ss", at least an hour apart), accompanyPlace
        server.register("api/client/accompanyingLawyer/add", call -> {
            State.User user = call.user();
            float amount = amount(call);
            baile(call);
            demand(call);
            int cate = call.requiredInt("caseCate");
            boolean known = false;
            for (State.Category category : state.caseCategories) {
                known |= category.id == cate;
            }
            if (!known) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择涉及分类");
            }
            long start = time(call, "accompanyTime");
            long end = time(call, "accompanyEtime");
            if (start < System.currentTimeMillis()) {
                throw new ApiError(ApiError.BAD_REQUEST, "开始时间已过");
            }
            if (end - start < 3600000L) {
                throw new ApiError(ApiError.BAD_REQUEST, "开始,结束时间最小间隔1小时");
            }
            call.required("accompanyPlace");
            return order(state, user, ACCOMPANYING, amount, call);
        });

        // 我要诉讼: api_token, isAlone, [lawyerId], baile, amount, demand, caseCate (getLitigationCate)
        server.register("api/client/litigation/add", call -> {
            State.User user = call.user();
            float amount = amount(call);
            baile(call);
            demand(call);
            category(call, LITIGATION_CATES);
            return order(state, user, LITIGATION, amount, call);
        });

        server.registerPage("mp", TOOL_PAGES);
    }

    private static Object document(State state, Call call, int type, List<String> cates) {
        State.User user = call.user();
        float amount = amount(call);
        int days = call.requiredInt("endTime");
        if (days < 1 || days > 15) {
            throw new ApiError(ApiError.BAD_REQUEST, "完成时间应为1-15天");
        }
        baile(call);
        demand(call);
        category(call, cates);
        return order(state, user, type, amount, call);
    }

    /** Entity_ConsuleAndOthers of a new unpaid order; one-lawyer orders need their lawyer. */
    private static Map<String, Object> order(State state, State.User user, int type, float amount, Call call) {
        int isAlone = call.requiredInt("isAlone");
        if (isAlone != 0 && isAlone != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数 isAlone 应为0或1");
        }
        if (isAlone == 1 && state.lawyer(call.requiredInt("lawyerId")) == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "律师不存在");
        }
        Map<String, String> fields = new LinkedHashMap<>(call.fields);
        fields.remove("api_token");
        fields.remove("sign");
        State.Order order = state.addOrder(user, type, amount, fields);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.id);
        data.put("amount", order.amount);
        return data;
    }

    private static float amount(Call call) {
        float amount;
        try {
            amount = Float.parseFloat(call.required("amount").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数 amount 不是金额: " + call.field("amount"));
        }
        if (amount <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入有效金额");
        }
        if (amount > MAX_AMOUNT) {
            throw new ApiError(ApiError.BAD_REQUEST, "最大金额不能超过50000元");
        }
        return amount;
    }

    private static void demand(Call call) {
        if (call.field("demand") == null || call.field("demand").trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先填写详细描述");
        }
    }

    private static void baile(Call call) {
        int baile = call.requiredInt("baile");
        if (baile != 1 && baile != 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先选择委托方");
        }
    }

    /** caseCate must be an id of the list (ids are 1-based positions). */
    private static void category(Call call, List<String> cates) {
        int cate = call.requiredInt("caseCate");
        if (cate < 1 || cate > cates.size()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先选择涉及分类");
        }
    }

    private static long time(Call call, String name) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(call.required(name)).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数 " + name + " 不是时间: " + call.field(name));
        }
    }

    private static List<Map<String, Object>> categories(List<String> names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", i + 1);
            item.put("name", names.get(i));
            list.add(item);
        }
        return list;
    }

    /**
     * mp/: the app opens it as mp/#/tool/formula, complete, implement (court fees: acceptance,
     * preservation, execution), notes (the adviser service's notes) and protocol (the register
     * screen's agreement); each is the section whose id is that fragment. A fee section computes
     * its fee from its tiers (upper bound, rate, or a flat fee) for the amount typed.
     */
    static final String TOOL_PAGES = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">\n"
            + "<title>工具</title>\n"
            + "<script>\n"
            + "function fee(form) {\n"
            + "  var tiers = JSON.parse(form.getAttribute('data-tiers')), max = +form.getAttribute('data-max');\n"
            + "  var amount = +form.amount.value, fee = 0, low = 0;\n"
            + "  for (var i = 0; i < tiers.length && amount > low; i++) {\n"
            + "    var part = Math.min(amount, tiers[i][0]) - low;\n"
            + "    fee += tiers[i][2] ? tiers[i][2] : part * tiers[i][1];\n"
            + "    low = tiers[i][0];\n"
            + "  }\n"
            + "  if (max && fee > max) fee = max;\n"
            + "  form.result.value = fee.toFixed(2) + ' 元';\n"
            + "  return false;\n"
            + "}\n"
            + "</script></head><body>\n"
            + section("/tool/formula", "受理费（财产案件）",
                    "[[10000,0,50],[100000,0.025],[200000,0.02],[500000,0.015],[1000000,0.01],[2000000,0.009],"
                            + "[5000000,0.008],[10000000,0.007],[20000000,0.006],[1e15,0.005]]", 0,
                    "不超过1万元的每件交纳50元；超过部分按2.5%至0.5%分段累计交纳。")
            + section("/tool/complete", "保全费",
                    "[[1000,0,30],[100000,0.01],[1e15,0.005]]", 5000,
                    "不超过1000元的每件交纳30元；1000元至10万元部分按1%、超过10万元部分按0.5%交纳，最多不超过5000元。")
            + section("/tool/implement", "执行费",
                    "[[10000,0,50],[500000,0.015],[5000000,0.01],[10000000,0.005],[1e15,0.001]]", 0,
                    "不超过1万元的每件交纳50元；超过部分按1.5%至0.1%分段累计交纳。")
            + "<section id=\"/tool/notes\"><h2>法律顾问服务须知</h2>\n"
            + "<p>选择服务期限并支付后，平台为您匹配律师；服务期内律师解答您的法律问题、审查合同并出具意见。"
            + "订单在“我的订单”中查看。</p></section>\n"
            + "<section id=\"/tool/protocol\"><h2>用户注册服务协议</h2>\n"
            + "<p>注册即表示您同意平台保存您的手机号等注册信息，用于登录、咨询与订单服务。</p></section>\n"
            + "</body></html>\n";

    private static String section(String id, String title, String tiers, int max, String rule) {
        return "<section id=\"" + id + "\"><h2>" + title + "</h2>\n"
                + "<form data-tiers='" + tiers + "' data-max=\"" + max + "\" onsubmit=\"return fee(this)\">\n"
                + "<label>标的额（元）<input name=\"amount\" type=\"number\" min=\"0\"></label>\n"
                + "<button type=\"submit\">计算</button> <output name=\"result\"></output></form>\n"
                + "<p>" + rule + "</p></section>\n";
    }
}
