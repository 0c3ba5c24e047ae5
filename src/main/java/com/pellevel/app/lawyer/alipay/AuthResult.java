/*
 * Parses an authorization result map once, in the constructor, into three strings that the getters
 * return. A field that is not found stays null.
 */
package com.pellevel.app.lawyer.alipay;

import java.util.Map;

/**
 * 支付宝授权结果: AuthTask.authV2 返回的 Map 中的 resultStatus, 以及其 result 串
 * ("success=true&auth_code=...&result_code=200&...") 中的 result_code 与 auth_code.
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 去掉 result 串中各值两侧的引号(如 auth_code="abc")
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // Read even when "result" is missing, and null when the map has no such key.
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Example with removeBrackets true: success="true"&auth_code="abc"&result_code="200" gives
        // authCode abc and resultCode 200. With removeBrackets false the quotes are kept.
        for (String pair : result.split("&")) {
            // The pair is split at the first '=' only, so a value may itself contain '='. Pieces
            // with no '=' are skipped, and a repeated key keeps its last value.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // A value made of a single quote character is shorter than two, so it is kept as it
            // is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
