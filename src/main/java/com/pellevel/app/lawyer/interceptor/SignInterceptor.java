/*
 * OkHttp interceptor that signs POST form requests by copying the non-empty form fields into a new
 * body and appending an MD5 signature. The field names are sorted and joined with their values as
 * name=value& pairs, and the signature is hashed from that string by makeSign. Requests with other
 * methods pass through unchanged, and so do POST bodies that already carry a field whose name
 * contains "sign".
 */
package com.pellevel.app.lawyer.interceptor;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.text.TextUtils;

import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.MD5utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SignInterceptor implements Interceptor {


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        String method = request.method();
        LogUtils.e("sign>>>>>>url", request.url().toString());
        // The cast below assumes every POST body is a FormBody.
        if ("POST".equals(method)) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody oldBody = (FormBody) request.body();
            HashMap<String, String> map = new HashMap<>();
            if (oldBody == null || oldBody.size() == 0) {
                formBuilder.add("data", "");
            } else {
                for (int i = 0; i < oldBody.size(); i++) {
                    String key = oldBody.name(i);
                    String value = oldBody.value(i);
                    // Any field name containing "sign", such as "sign" or "signature", sends the
                    // original request as it is, so a request is never signed twice.
                    if (key.contains("sign")) {
                        return chain.proceed(request);
                    } else if (TextUtils.isEmpty(value)) {
                        // an empty field is neither copied nor signed; the fields after it still are
                        continue;
                    } else {
                        formBuilder.add(key, value);

                        LogUtils.e("param>>>>>>>>>>>>", key);
                        LogUtils.e("param>>>>>>>>>>>>", value);
                        // A repeated field name is sent every time it appears but signed only with
                        // its last value, since the map keeps one entry per name.
                        map.put(key, value);
                    }
                }
                //生成我们的加密字符串
                List<String> keys = new ArrayList<String>(map.keySet());
                // Sorting makes the signature independent of field order: fields b=2 and a=1 are
                // hashed as "a=1&b=2&".
                Collections.sort(keys);
                String sign = makeSign(keys, map, "");
                LogUtils.e("sign>>>>>>", "finaly code: " + sign);
                formBuilder.add("sign", sign);
                // newBuilder keeps the original URL and headers, and only the body is replaced by
                // the signed form.
                request = builder.post(formBuilder.build()).build();
                return chain.proceed(request);
            }
        } else {
            return chain.proceed(request);
        }
        return chain.proceed(request);
    }

    /**
     * Every pair, the last one included, ends with "&" before the suffix is added, so with the
     * empty suffix used here the hashed string ends in "&".
     */
    private String makeSign(List<String> keys, HashMap<String, String> map, String suffix) {
        StringBuilder sbm = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            sbm.append(keys.get(i)).append("=").append(map.get(keys.get(i))).append("&");
        }
        sbm.append(suffix);

        LogUtils.e("sign>>>>>>", "after code: " + sbm.toString());
        return MD5utils.getMD5(sbm.toString());
    }
}
