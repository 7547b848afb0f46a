// Stand-in for the app's backend server (test/launcher only): settings, password, WeChat binding, blacklist, feedback and logout.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Paths of the settings screens (module_me/setting); every one needs the caller's token.
 * - api/TaoTaoUser/getUserPrivacySettings: SettingBean of the caller (notifications on, no
 *   do-not-disturb, profile public and score shown until changed).
 * - api/TaoTaoUser/UserPrivacySettings: the SettingParamBean keys present ("true" / "false",
 *   `msgDisturbtime` "H:00至H:00") are written; DataBean {message}.
 * - api/OtherLogin/OAuthBindUser `OAuthType` Wechat, `Code`: binds the WeChat user the code stands
 *   for (as in TryOAuthNew) to the caller; api/OtherLogin/OAuthDisBindUser `OpenOAuthId`: unbinds it.
 * - api/TaoAccount/SetUserPassword `PhoneNumber` (the caller's), `NewPassword`, `NewConfirmPassword`,
 *   `smsCode` (SendSms type 2): the new password replaces the old one for /token.
 * - api/taoAccount/PostApplyLogout `logoutReason`: records the caller's deletion request, once.
 * - api/TaoTaoUser/PostUserLogOut: ends every token of the caller.
 * - api/TaoTaoUser/UserBlackList `pageIndex`, `pageSize`: MblackListBean, newest first;
 *   api/TaoTaoUser/PostSetBlackAppUser (+ api/AppUser spelling) `UserID`, `Type` "0" block, "1" remove.
 * - api/TaoTaoUser/UserFeedBack `opinion`, `pictureId` (an uploaded picture, optional).
 */
final class SettingRoutes implements Routes {

    static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    static final Pattern DISTURB_TIME = Pattern.compile("^([01]?\\d|2[0-3]):00至([01]?\\d|2[0-3]):00$");

    static final String[] SWITCHES = {"msgNewsdisturb", "msgSoundandshock", "msgMessagedetails",
            "msgVisitorreminder", "msgFollowreminder", "msgTravelpush", "privacyPublicview", "privacyScore"};

    static final class Feedback {
        final String userId;
        final String opinion;
        final String pictureId;
        final long time;

        Feedback(String userId, String opinion, String pictureId, long time) {
            this.userId = userId;
            this.opinion = opinion;
            this.pictureId = pictureId;
            this.time = time;
        }
    }

    static final class State {
        /** userId -> switch name -> on; a switch never written is on, except msgNewsdisturb. */
        final Map<String, Map<String, Boolean>> switches = new LinkedHashMap<>();
        /** userId -> "H:00至H:00". */
        final Map<String, String> disturbTimes = new LinkedHashMap<>();
        /** userId -> the users they blocked, oldest first. */
        final Map<String, List<String>> blacklists = new LinkedHashMap<>();
        /** userId -> reason of the deletion request. */
        final Map<String, String> logoutRequests = new LinkedHashMap<>();
        final List<Feedback> feedbacks = new ArrayList<>();
    }

    static State state(Store s) {
        return s.area(State.class, State::new);
    }

    /** The dictionaries the logout screens read: reasons, and the notice ([0] in the dialog, [1] on the last screen). */
    static void seed(Store s) {
        Seed.dict(s, "UserLogoutReasonCode",
                "UserLogoutReason_1", "不想用了", "不想用了",
                "UserLogoutReason_2", "找到了另一半", "找到了另一半",
                "UserLogoutReason_3", "账号有安全问题", "账号有安全问题",
                "UserLogoutReason_4", "其他原因", "其他原因");
        Seed.dict(s, "UserLogoutCode",
                "UserLogoutNotice", "注销须知", "注销后账号的资料、相册、动态和余额将被清除且无法恢复。",
                "UserLogoutApplied", "注销申请已提交", "账号将在审核通过后注销，即将退出登录。");
    }

    @Override
    public void register(Router r) {
        r.user((req, s) -> Reply.ok(settings(s, req.user)), "api/TaoTaoUser/getUserPrivacySettings");
        r.user(SettingRoutes::setSettings, "api/TaoTaoUser/UserPrivacySettings");
        r.user(SettingRoutes::bindWechat, "api/OtherLogin/OAuthBindUser");
        r.user(SettingRoutes::unbindWechat, "api/OtherLogin/OAuthDisBindUser");
        r.user(SettingRoutes::setPassword, "api/TaoAccount/SetUserPassword");
        r.user(SettingRoutes::applyLogout, "api/taoAccount/PostApplyLogout");
        r.user(SettingRoutes::logOut, "api/TaoTaoUser/PostUserLogOut");
        r.user(SettingRoutes::blackList, "api/TaoTaoUser/UserBlackList");
        r.user(SettingRoutes::setBlack, "api/TaoTaoUser/PostSetBlackAppUser", "api/AppUser/PostSetBlackAppUser");
        r.user(SettingRoutes::feedBack, "api/TaoTaoUser/UserFeedBack");
    }

    static Map<String, Object> settings(Store s, Account a) {
        Map<String, Boolean> on = state(s).switches.getOrDefault(a.userId, Map.of());
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : SWITCHES) m.put(k, on.getOrDefault(k, !k.equals("msgNewsdisturb")));
        m.put("msgDisturbtime", state(s).disturbTimes.get(a.userId));
        return m;
    }

    static Reply setSettings(Req req, Store s) {
        Map<String, Boolean> changes = new LinkedHashMap<>();
        for (String k : SWITCHES) {
            if (!req.has(k)) continue;
            String v = req.p(k);
            if (!v.equals("true") && !v.equals("false")) return Reply.fail("400", "设置参数错误");
            changes.put(k, v.equals("true"));
        }
        String time = req.p("msgDisturbtime");
        if (!time.isEmpty() && !DISTURB_TIME.matcher(time).matches()) return Reply.fail("400", "免打扰时段格式不正确");
        if (changes.isEmpty() && time.isEmpty()) return Reply.fail("400", "没有要修改的设置");
        state(s).switches.computeIfAbsent(req.user.userId, k -> new LinkedHashMap<>()).putAll(changes);
        if (!time.isEmpty()) state(s).disturbTimes.put(req.user.userId, time);
        return Reply.ok(message("设置成功"));
    }

    static Reply bindWechat(Req req, Store s) {
        if (!req.p("OAuthType").equalsIgnoreCase("Wechat")) return Reply.fail("400", "不支持的第三方绑定方式");
        String code = req.p("Code");
        if (code.isEmpty()) return Reply.fail("400", "授权码不能为空");
        if (!req.user.openOAuthWechatId.isEmpty()) return Reply.fail("400", "已绑定微信，请先解绑");
        // The WeChat id comes from the hash of the authorization code alone, with no call to
        // WeChat. A real WeChat login has to exchange the code with WeChat's OAuth service to
        // learn the user's openid. Here the same code always yields the same id, so a test can
        // bind by reusing a code it passed to TryOAuthNew.
        String oAuthId = "wechat-wx" + Integer.toHexString(code.hashCode());
        for (Account a : s.accounts.values()) {
            if (oAuthId.equals(a.openOAuthWechatId)) return Reply.fail("400", "该微信已绑定其他账号");
        }
        req.user.openOAuthWechatId = oAuthId;
        return Reply.ok(message("绑定成功"));
    }

    static Reply unbindWechat(Req req, Store s) {
        String oAuthId = req.p("OpenOAuthId");
        if (oAuthId.isEmpty() || !oAuthId.equals(req.user.openOAuthWechatId)) return Reply.fail("400", "未绑定该微信");
        req.user.openOAuthWechatId = "";
        return Reply.ok(message("解绑成功"));
    }

    static Reply setPassword(Req req, Store s) {
        Account a = req.user;
        if (!a.phone.equals(req.p("PhoneNumber"))) return Reply.fail("400", "手机号与当前账号不符");
        String pwd = req.p("NewPassword");
        if (pwd.isEmpty()) return Reply.fail("400", "新密码不能为空");
        if (!pwd.equals(req.p("NewConfirmPassword"))) return Reply.fail("400", "两次输入的密码不一致");
        if (!PASSWORD.matcher(pwd).matches()) return Reply.fail("400", "密码必须是6-16位的数字、字母的组合");
        String why = AccountRoutes.useCode(s, a.phone, AccountRoutes.SMS_PASSWORD, req.p("smsCode"));
        if (why != null) return Reply.fail("400", why);
        a.password = pwd;
        return Reply.ok(message("密码修改成功"));
    }

    static Reply applyLogout(Req req, Store s) {
        String reason = req.p("logoutReason");
        if (reason.isEmpty()) return Reply.fail("400", "请选择注销原因");
        if (state(s).logoutRequests.containsKey(req.user.userId)) return Reply.fail("400", "已提交过注销申请");
        state(s).logoutRequests.put(req.user.userId, reason);
        return Reply.ok("注销申请已提交");
    }

    static Reply logOut(Req req, Store s) {
        s.expireTokens(req.user);
        return Reply.ok("退出登录成功");
    }

    static Reply blackList(Req req, Store s) {
        List<String> ids = new ArrayList<>(state(s).blacklists.getOrDefault(req.user.userId, List.of()));
        java.util.Collections.reverse(ids);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : MeRoutes.page(ids, req)) {
            Account b = s.account(id);
            if (b == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("objectId", b.userId);
            m.put("nickName", b.nickName);
            m.put("faceUrl", b.faceUrl);
            m.put("sex", b.sex);
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Reply setBlack(Req req, Store s) {
        Account other = s.account(req.p("UserID"));
        if (other == null) return Reply.fail("404", "用户不存在");
        if (other == req.user) return Reply.fail("400", "不能拉黑自己");
        List<String> list = state(s).blacklists.computeIfAbsent(req.user.userId, k -> new ArrayList<>());
        switch (req.p("Type")) {
            case "0":
                if (list.contains(other.userId)) return Reply.fail("400", "该用户已在黑名单中");
                list.add(other.userId);
                return Reply.ok("已加入黑名单");
            case "1":
                if (!list.remove(other.userId)) return Reply.fail("400", "该用户不在黑名单中");
                return Reply.ok("已移出黑名单");
            default:
                return Reply.fail("400", "操作类型错误");
        }
    }

    static Reply feedBack(Req req, Store s) {
        String opinion = req.p("opinion");
        if (opinion.trim().isEmpty()) return Reply.fail("400", "意见反馈内容不能为空");
        String pictureId = req.p("pictureId");
        if (!pictureId.isEmpty() && !s.files.containsKey(pictureId)) return Reply.fail("400", "图片不存在");
        state(s).feedbacks.add(new Feedback(req.user.userId, opinion, pictureId, s.now()));
        return Reply.ok(message("意见反馈成功"));
    }

    static Map<String, Object> message(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", text);
        return m;
    }
}
