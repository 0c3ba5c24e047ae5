/*
 * Stand-in for the app's server (see README.md): one request as an endpoint sees it, with its
 * form fields (body and query string, URL-decoded) and the user its api_token names.
 */
package stubserver;

import java.util.Map;

public class Call {

    public final String path;
    public final Map<String, String> fields;
    private final State state;

    Call(String path, Map<String, String> fields, State state) {
        this.path = path;
        this.fields = fields;
        this.state = state;
    }

    /** The field's value, or null when the request did not send it. */
    public String field(String name) {
        return fields.get(name);
    }

    /** The field's value; an error answer when it is missing or empty. */
    public String required(String name) {
        String value = fields.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }

    public int requiredInt(String name) {
        String value = required(name);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数 " + name + " 不是整数: " + value);
        }
    }

    /** The user the api_token field names; an error answer when there is none or it is unknown. */
    public State.User user() {
        String token = fields.get("api_token");
        State.User user = token == null ? null : state.userByToken(token);
        if (user == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }
}
