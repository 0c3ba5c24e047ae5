/*
 * Copies two entries out of the payment result map when constructed. The getters return them
 * unchanged, or null when the map lacked the key.
 */
package com.pellevel.app.lawyer.alipay;

import java.util.Map;

/**
 * 支付宝支付结果: PayTask.payV2 返回的 Map 中的 resultStatus、result、memo.
 * resultStatus "9000" 表示支付成功.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
