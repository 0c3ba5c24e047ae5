// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so a payment is never made. payV2
// answers "user cancelled" (resultStatus 6001), or "order failed" (4000) for an empty order, unless
// a test has set the next result with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** The result map has "resultStatus", "result" and "memo", as Alipay's has. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Unlike Alipay's PayTask, this never contacts Alipay and ignores isShowPayLoading.
        Map<String, String> preset = takeNextResult();
        if (preset != null) {
            return preset;
        }
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        return result == null ? null : new HashMap<>(result);
    }

    /** For tests only: the next payV2 call (just that one) answers with this map. */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }
}
