// Stand-in for the app's backend server (test/launcher only): one-tap, WeChat and profile-completion paths of the login screens.
package standin.server;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The login paths beyond AccountRoutes (which has /token, SendSms, OtherLogin, JGRegisterIDUpdate).
 * - POST api/TaoAccount/VerificationLogin: the carrier's one-tap token. No carrier gateway is
 *   reachable here to turn a token into a phone number, so every token is refused (code "102").
 * - POST api/OtherLogin/TryOAuthNew: OAuthType Wechat + Code. The code stands for a WeChat user
 *   (openid derived from it). A bound account answers "Wechat第三方登录成功" with username/password;
 *   otherwise {openOAuthId, accessInfo:{openid}} for binding a phone.
 * - POST api/OtherLogin/OAuthBindPhone: phone + SMS code (type 4) + openId + openOAuthId: binds the
 *   WeChat user to the phone's account (made on first use); LoginDetail like OtherLogin.
 * - POST api/Account/PerfectInformation (+ api/TaoAccount spelling, token): the first profile
 *   (NickName, Sex, Birthday, Job, AvatarId = an uploaded picture); DataBean {message}.
 */
final class LoginRoutes implements Routes {

    /** WeChat users seen by TryOAuthNew, by openOAuthId; dropped by reset(). */
    static final class OAuthState {
        final Map<String, String> openIdByOAuthId = new LinkedHashMap<>();
    }

    @Override
    public void register(Router r) {
        r.open(LoginRoutes::verificationLogin, "api/TaoAccount/VerificationLogin");
        r.open(LoginRoutes::tryOAuth, "api/OtherLogin/TryOAuthNew");
        r.open(LoginRoutes::bindPhone, "api/OtherLogin/OAuthBindPhone");
        r.user(LoginRoutes::perfectInformation, "api/Account/PerfectInformation", "api/TaoAccount/PerfectInformation");
    }

    static Reply verificationLogin(Req req, Store s) {
        if (req.p("token", "accessToken").isEmpty()) {
            return Reply.ok(AccountRoutes.loginDetail("102", "一键登录token不能为空", "", ""));
        }
        return Reply.ok(AccountRoutes.loginDetail("102", "本机号码认证失败，请使用其他方式登录", "", ""));
    }

    static Reply tryOAuth(Req req, Store s) {
        if (!req.p("OAuthType").equalsIgnoreCase("Wechat")) return Reply.fail("400", "不支持的第三方登录方式");
        String code = req.p("Code");
        if (code.isEmpty()) return Reply.fail("400", "授权码不能为空");
        String openId = "wx" + Integer.toHexString(code.hashCode());
        String oAuthId = "wechat-" + openId;
        for (Account a : s.accounts.values()) {
            if (oAuthId.equals(a.openOAuthWechatId)) {
                if (a.frozen) return Reply.fail("403", "账号已被冻结");
                String secret = s.randomHex(12);
                a.loginSecrets.add(secret);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("message", "Wechat第三方登录成功");
                m.put("username", a.phone);
                m.put("password", secret);
                return Reply.ok(m);
            }
        }
        s.area(OAuthState.class, OAuthState::new).openIdByOAuthId.put(oAuthId, openId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("openOAuthId", oAuthId);
        m.put("accessInfo", Map.of("openid", openId));
        return Reply.ok(m);
    }

    static Reply bindPhone(Req req, Store s) {
        String phone = req.p("phone");
        String oAuthId = req.p("openOAuthId");
        String openId = s.area(OAuthState.class, OAuthState::new).openIdByOAuthId.get(oAuthId);
        if (openId == null || !openId.equals(req.p("openId"))) return Reply.fail("400", "微信授权已失效，请重新授权");
        if (!AccountRoutes.MOBILE.matcher(phone).matches()) return Reply.fail("400", "手机号码格式不正确");
        String why = AccountRoutes.useCode(s, phone, AccountRoutes.SMS_BIND, req.p("code"));
        if (why != null) return Reply.fail("400", why);
        Account a = s.accountByPhone(phone);
        if (a == null) a = s.createAccount(phone, req.p("channel"));
        if (a.frozen) return Reply.fail("403", "账号已被冻结");
        a.openOAuthWechatId = oAuthId;
        String secret = s.randomHex(12);
        a.loginSecrets.add(secret);
        return Reply.ok(AccountRoutes.loginDetail("100", "绑定成功", phone, secret));
    }

    static Reply perfectInformation(Req req, Store s) {
        Account a = req.user;
        if (a.perfect) return Reply.fail("400", "资料已完善，性别不可修改");
        String nickName = req.p("NickName");
        String sex = req.p("Sex");
        if (nickName.isEmpty()) return Reply.fail("400", "昵称不能为空");
        if (!sex.equals("男") && !sex.equals("女")) return Reply.fail("400", "请选择性别");
        long birthday;
        try {
            String[] ymd = req.p("Birthday").split("-");
            birthday = LocalDate.of(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()),
                    Integer.parseInt(ymd[2].trim())).atStartOfDay(UserRoutes.ZONE).toEpochSecond();
        } catch (RuntimeException e) {
            return Reply.fail("400", "生日格式不正确");
        }
        Store.StoredFile face = s.files.get(req.p("AvatarId"));
        if (face == null) return Reply.fail("400", "请上传头像");
        String oAuthId = req.p("OpenOAuthId");
        if (!oAuthId.isEmpty() && s.area(OAuthState.class, OAuthState::new).openIdByOAuthId.containsKey(oAuthId)) {
            a.openOAuthWechatId = oAuthId;
        }
        a.nickName = nickName;
        a.sex = sex;
        a.birthday = birthday;
        a.job = req.p("Job");
        a.faceId = face.id;
        a.faceUrl = s.fileUrl(face.id);
        if (a.channel.isEmpty()) a.channel = req.p("Channel");
        a.perfect = true;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", "资料已完善");
        return Reply.ok(m);
    }
}
