/*
 * Stand-in for the app's server (see README.md): checks the "sign" field the way the app makes it.
 *
 * SignInterceptor signs every non-empty form POST: the fields it forwards, sorted by name, joined as
 * "name=value&" each (a trailing "&" included), MD5 in hex. Requests that already carry a field
 * whose name contains "sign" pass the interceptor unchanged: the app signs those itself, as
 * MD5("&" + API_KEY) for the category lists, i.e. the fields joined by "&", then "&" and the key.
 * A POST with no fields is sent unsigned.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Sign {

    /** The key the app signs its own category requests with (ApiClient.apiKey). */
    static final String API_KEY = "key=YOUR_API_KEY";

    private Sign() {
    }

    /** True when the fields are unsigned and empty, or their sign fits either way of signing. */
    static boolean isValid(Map<String, String> fields) {
        String sign = null;
        List<String> names = new ArrayList<>();
        for (String name : fields.keySet()) {
            if (name.contains("sign")) {
                sign = fields.get(name);
            } else {
                names.add(name);
            }
        }
        if (sign == null) {
            return fields.isEmpty();
        }
        Collections.sort(names);
        StringBuilder pairs = new StringBuilder();
        for (String name : names) {
            pairs.append(name).append('=').append(fields.get(name)).append('&');
        }
        String byInterceptor = md5(pairs.toString());
        String joined = pairs.length() > 0 ? pairs.substring(0, pairs.length() - 1) : "";
        String byKey = md5(joined + "&" + API_KEY);
        return sign.equalsIgnoreCase(byInterceptor) || sign.equalsIgnoreCase(byKey);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
