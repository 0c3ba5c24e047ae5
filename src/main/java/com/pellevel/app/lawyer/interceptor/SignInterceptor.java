package com.pellevel.app.lawyer.interceptor;

import a.aa;
import a.ab;
import a.ac;
import a.q;
import a.u;

import android.text.TextUtils;

import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.MD5utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SignInterceptor implements u {


    @Override
    public ac a(u.a_2 chain) throws IOException {
        aa request = chain.a();
        aa.a_2 builder = request.f();

        String method = request.b();
        LogUtils.e("sign>>>>>>url", request.a().toString());
        if ("POST".equals(method)) {
            ab body = request.d();
            q.a_2 formBuilder = new q.a_2();
            q oldBody = (q) body;
            HashMap<String, String> map = new HashMap<>();
            if (oldBody == null || oldBody.a() == 0) {
                formBuilder.a("data", "");
            } else {
                for (int i = 0; i < oldBody.a(); i++) {
                    String key = oldBody.b(i);
                    String value = oldBody.d(i);
                    if (key.contains("sign")) {
                        return chain.a(request);
                    } else if (TextUtils.isEmpty(value)) {
                        // an empty value ends the collection; later fields are neither copied nor signed
                        break;
                    } else {
                        formBuilder.a(key, value);

                        LogUtils.e("param>>>>>>>>>>>>", key);
                        LogUtils.e("param>>>>>>>>>>>>", value);
                        map.put(key, value);
                    }
                }
                //生成我们的加密字符串
                Set<String> strings = map.keySet();
                List<String> keys = new ArrayList<String>(strings);
                Collections.sort(keys);
                String transitionCode = "";
                transitionCode = makeSign(keys, map, transitionCode);
                LogUtils.e("sign>>>>>>", "finaly code: " + transitionCode);
                formBuilder.a("sign", transitionCode);
                request = builder.a(formBuilder.a()).a();
                return chain.a(request);
            }
        } else {
            return chain.a(request);
        }
        return chain.a(request);
    }

    private String makeSign(List<String> keys, HashMap<String, String> map, String transitionCode) {
        StringBuilder sbm = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            sbm.append(keys.get(i)).append("=").append(map.get(keys.get(i))).append("&");
        }
        sbm.append(transitionCode);

        LogUtils.e("sign>>>>>>", "after code: " + sbm.toString());
        return MD5utils.getMD5(sbm.toString());
    }
}
