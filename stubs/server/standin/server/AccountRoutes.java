// Stand-in for the app's backend server (test/launcher only): token, SMS codes, code login and push-id paths.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Accounts and credentials.
 * - POST /token: OAuth password grant; bare reply {access_token, token_type, expires_in, userName, isLogin}.
 * - GET api/Sms/SendSms: issues a 6-digit code into the outbox.
 * - POST api/TaoAccount/OtherLogin: phone + code; creates the account on first use and hands out a
 *   login password for /token (LoginFirstBean.LoginDetail {code, message, phone, passWord}).
 * - POST api/JGPush/JGRegisterIDUpdate: stores the push registration id.
 */
final class AccountRoutes implements Routes {

    static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** SendSms types: 1 login, 2 change password, 4 bind WeChat. */
    static final int SMS_LOGIN = 1;
    static final int SMS_PASSWORD = 2;
    static final int SMS_BIND = 4;

    @Override
    public void register(Router r) {
        r.open(AccountRoutes::token, "token");
        r.open(AccountRoutes::sendSms, "api/Sms/SendSms");
        r.open(AccountRoutes::codeLogin, "api/TaoAccount/OtherLogin");
        r.user(AccountRoutes::registerId, "api/JGPush/JGRegisterIDUpdate");
    }

    static Reply token(Req req, Store s) {
        String grant = req.p("grant_type");
        if (!grant.equalsIgnoreCase("password")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("error", "unsupported_grant_type");
            m.put("error_description", "grant_type must be password");
            m.put("isLogin", "1");
            m.put("message", "不支持的登录方式");
            return Reply.bare(400, m);
        }
        String username = req.p("username");
        String password = req.p("password");
        Account a = s.accountByPhone(username);
        if (username.isEmpty() || password.isEmpty()) return loginRefused("账号和密码不能为空");
        if (a == null || !a.acceptsPassword(password)) return loginRefused("账号或密码错误");
        if (a.frozen) return loginRefused("账号已被冻结");
        for (String k : new String[]{"version", "deviceType", "deviceModel", "deviceCode"}) {
            a.lastLogin.put(k, req.p(k));
        }
        Store.Token t = s.issueToken(a);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", t.value);
        m.put("token_type", "bearer");
        m.put("expires_in", (int) ((t.expiresAt - s.now()) / 1000));
        m.put("userName", a.phone);
        m.put("isLogin", "0");
        return Reply.bare(200, m);
    }

    /** HTTP 200 with isLogin other than "0": the client's failure branch toasts `message`. */
    private static Reply loginRefused(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", "invalid_grant");
        m.put("error_description", message);
        m.put("isLogin", "1");
        m.put("message", message);
        return Reply.bare(200, m);
    }

    /** The envelope's data is itself {success, data, message}: the screen reads those three. */
    static Reply sendSms(Req req, Store s) {
        String phone = req.p("phoneNumber", "phone");
        int type = req.i("type", SMS_LOGIN);
        if (!MOBILE.matcher(phone).matches()) return Reply.ok(smsResult(false, "", "手机号码格式不正确"));
        if (type != SMS_LOGIN && type != SMS_PASSWORD && type != SMS_BIND) {
            return Reply.ok(smsResult(false, "", "短信类型错误"));
        }
        if (type == SMS_PASSWORD && s.accountByPhone(phone) == null) {
            return Reply.ok(smsResult(false, "", "该手机号未注册"));
        }
        String code = s.randomDigits(6);
        String text = "您的验证码是" + code + "，" + (Store.SMS_VALID_MILLIS / 60000) + "分钟内有效，请勿泄露。";
        s.sendSms(phone, type, code, text);
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        return Reply.ok(smsResult(true, "验证码已发送至" + masked, ""));
    }

    private static Map<String, Object> smsResult(boolean success, String data, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("data", data);
        m.put("message", message);
        return m;
    }

    /** Checks and uses up the latest code of that phone and type; null when it passes, else why not. */
    static String useCode(Store s, String phone, int type, String code) {
        Store.Sms sms = s.latestSms(phone, type);
        if (sms == null) return "请先获取验证码";
        if (sms.used || s.now() - sms.time > Store.SMS_VALID_MILLIS) return "验证码已失效，请重新获取";
        if (!sms.code.equals(code)) return "验证码错误";
        sms.used = true;
        return null;
    }

    /** data.code "100" = verified (log in with phone + passWord), "102" = refused with data.message. */
    static Reply codeLogin(Req req, Store s) {
        String phone = req.p("Phone", "phoneNumber");
        String code = req.p("Code", "smsCode");
        if (!MOBILE.matcher(phone).matches()) return Reply.ok(loginDetail("102", "手机号码格式不正确", phone, ""));
        if (code.isEmpty()) return Reply.ok(loginDetail("102", "请输入验证码", phone, ""));
        String why = useCode(s, phone, SMS_LOGIN, code);
        if (why != null) return Reply.ok(loginDetail("102", why, phone, ""));
        Account a = s.accountByPhone(phone);
        if (a == null) a = s.createAccount(phone, req.p("channel"));
        if (a.frozen) return Reply.ok(loginDetail("102", "账号已被冻结", phone, ""));
        String secret = s.randomHex(12);
        a.loginSecrets.add(secret);
        return Reply.ok(loginDetail("100", "验证成功", phone, secret));
    }

    static Map<String, Object> loginDetail(String code, String message, String phone, String passWord) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("phone", phone);
        m.put("passWord", passWord);
        return m;
    }

    static Reply registerId(Req req, Store s) {
        req.user.registerId = req.p("RegisterID");
        return Reply.ok("RegisterID已更新");
    }
}
