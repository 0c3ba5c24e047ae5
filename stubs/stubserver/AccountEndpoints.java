/*
 * Stand-in for the app's server (see README.md): accounts. SMS codes are kept per phone and code
 * type (userLogin, userReg, userResetPwd, userBindPhone, userChangePhone) and printed to the log.
 */
package stubserver;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountEndpoints {

    private static final List<String> CODE_TYPES =
            Arrays.asList("userLogin", "userReg", "userResetPwd", "userBindPhone", "userChangePhone");

    private AccountEndpoints() {
    }

    static void register(StubServer server) {
        final State state = server.state();

        // 获取短信验证码: phone, codeType
        server.register("api/getPhoneCode", call -> {
            String phone = phone(call);
            String type = call.required("codeType");
            if (!CODE_TYPES.contains(type)) {
                throw new ApiError(ApiError.BAD_REQUEST, "未知的验证码类型 " + type);
            }
            State.User owner = state.userByPhone(phone);
            if (owner != null && (type.equals("userReg") || type.equals("userBindPhone"))) {
                throw new ApiError(ApiError.CONFLICT, "该手机号已注册");
            }
            if (owner == null && (type.equals("userLogin") || type.equals("userResetPwd") || type.equals("userChangePhone"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "该手机号未注册");
            }
            String code = state.newCode(phone, type);
            StubServer.log("SMS code " + code + " to " + phone + " (" + type + ")");
            return null;
        });

        // 登录: phone, password
        server.register("api/client/login", call -> {
            State.User user = registered(state, phone(call));
            if (!call.required("password").equals(user.password)) {
                throw new ApiError(ApiError.BAD_REQUEST, "密码错误");
            }
            return login(state, user);
        });

        // 手机验证码登录: phone, code
        server.register("api/client/loginPhone", call -> {
            String phone = phone(call);
            State.User user = registered(state, phone);
            state.checkCode(phone, "userLogin", call.required("code"));
            return login(state, user);
        });

        // 微信登录: code, type. The WeChat code names the account here; a new code makes a new one.
        server.register("api/client/loginWx", call -> {
            String code = call.required("code");
            State.User user = state.userByWxCode(code);
            if (user == null) {
                user = state.addWxUser(code);
            }
            return login(state, user);
        });

        // 注册: phone, code, password; answers as a login.
        server.register("api/client/register", call -> {
            String phone = phone(call);
            if (state.userByPhone(phone) != null) {
                throw new ApiError(ApiError.CONFLICT, "该手机号已注册");
            }
            state.checkCode(phone, "userReg", call.required("code"));
            String password = password(call, "password");
            return login(state, state.addUser(phone, password));
        });

        // 忘记密码: type, phone, code, newPwd, newPwd_confirmation
        server.register("api/forgetPwd", call -> {
            String phone = phone(call);
            State.User user = registered(state, phone);
            state.checkCode(phone, "userResetPwd", call.required("code"));
            user.password = newPassword(call);
            return null;
        });

        // 绑定手机: api_token, type (1 bind with password, 0 change number), phone, code, password
        server.register("api/client/user/bindPhone", call -> {
            State.User user = call.user();
            int type = call.requiredInt("type");
            String phone = phone(call);
            State.User owner = state.userByPhone(phone);
            if (owner != null && owner != user) {
                throw new ApiError(ApiError.CONFLICT, "该手机号已被绑定");
            }
            state.checkCode(phone, "userBindPhone", call.required("code"));
            String password = type == 1 ? password(call, "password") : null;
            user.phone = phone;
            if (password != null) {
                user.password = password;
            }
            return null;
        });

        // 修改设备信息: api_token, device, deviceCid, deviceUuid, pushType (keeps what was sent)
        server.register("api/client/user/deviceInfo", call -> {
            State.User user = call.user();
            for (String name : new String[]{"device", "deviceCid", "deviceUuid", "pushType"}) {
                if (call.field(name) != null) {
                    user.device.put(name, call.field(name));
                }
            }
            return null;
        });

        // 重置密码: api_token, oldPwd, newPwd, newPwd_confirmation
        server.register("api/client/user/resetPwd", call -> {
            State.User user = call.user();
            if (!call.required("oldPwd").equals(user.password)) {
                throw new ApiError(ApiError.BAD_REQUEST, "原密码错误");
            }
            user.password = newPassword(call);
            return null;
        });

        // 验证旧手机: api_token, code (sent to the account's phone as userChangePhone)
        server.register("api/client/user/changePhoneCheck", call -> {
            State.User user = call.user();
            state.checkCode(user.phone, "userChangePhone", call.required("code"));
            return null;
        });

        // 提交意见: api_token, content, phone
        server.register("api/client/user/suggest", call -> {
            State.User user = call.user();
            state.suggestions.add(new State.Suggestion(user.id, call.required("content"), call.field("phone")));
            return null;
        });

        // 退出登录: api_token
        server.register("api/client/logout", call -> {
            call.user();
            state.logout(call.field("api_token"));
            return null;
        });
    }

    /** Entity_Login / Entity_LoginWX for a new login of user. */
    private static Map<String, Object> login(State state, State.User user) {
        String apiToken = state.login(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("name", user.name);
        data.put("phone", user.phone);
        data.put("sex", user.sex);
        data.put("api_token", apiToken);
        data.put("token", user.imToken);
        return data;
    }

    private static String phone(Call call) {
        String phone = call.required("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号码格式不正确");
        }
        return phone;
    }

    private static State.User registered(State state, String phone) {
        State.User user = state.userByPhone(phone);
        if (user == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "该手机号未注册");
        }
        return user;
    }

    private static String password(Call call, String name) {
        String password = call.required(name);
        if (password.length() < 6 || password.length() > 20) {
            throw new ApiError(ApiError.BAD_REQUEST, "密码长度6-20位");
        }
        return password;
    }

    /** newPwd, checked against newPwd_confirmation. */
    private static String newPassword(Call call) {
        String password = password(call, "newPwd");
        if (!password.equals(call.field("newPwd_confirmation"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "两次输入的密码不一致");
        }
        return password;
    }
}
