/*
 * Stand-in for the app's server (see README.md): an error answer. Thrown by an endpoint, it becomes
 * the envelope {code, message} with no data.
 */
package stubserver;

public class ApiError extends RuntimeException {

    public static final int BAD_REQUEST = 400;
    public static final int NOT_LOGGED_IN = 401;
    public static final int BAD_SIGN = 403;
    public static final int NO_ENDPOINT = 404;
    public static final int CONFLICT = 409;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
