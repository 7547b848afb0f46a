// Stand-in for the app's backend server (test/launcher only): pushing a new invitation or post to recently active users.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * - api/TaoTaoRecommend/LatelyUser (+ api/Recommend/LatelyUser; token): List&lt;RecommendBean&gt;
 *   {userId, nickName, faceUrl} of the ordinary accounts other than the caller that are online
 *   (hold a live token), at most {@link #MAX}.
 * - api/TaoTaoRecommend/LatelyPush (token): `userIds` "a,b", `Type` Invitation or Dynamic: each named
 *   user gets a notice "{0}邀请你…" about the caller's latest invitation (its type in the context) in
 *   NoticeRoutes.INVITATIONS, or "{0}发布了新动态" about the caller's latest post in NoticeRoutes.POSTS;
 *   DataBean {message}. No known user among the ids is refused.
 */
final class PushRoutes implements Routes {

    static final int MAX = 9;

    @Override
    public void register(Router r) {
        r.user(PushRoutes::latelyUser, "api/TaoTaoRecommend/LatelyUser", "api/Recommend/LatelyUser");
        r.user(PushRoutes::latelyPush, "api/TaoTaoRecommend/LatelyPush");
    }

    static Reply latelyUser(Req req, Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account a : s.accounts.values()) {
            if (out.size() >= MAX) break;
            if (a == req.user || !"user".equals(a.role) || !a.perfect || !RecommendRoutes.online(s, a)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", a.userId);
            m.put("nickName", a.nickName);
            m.put("faceUrl", a.faceUrl);
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Reply latelyPush(Req req, Store s) {
        boolean post = "Dynamic".equals(req.p("Type", "type"));
        String objectId = "";
        Map<String, String> context = new LinkedHashMap<>();
        context.put("UserName", req.user.nickName);
        if (post) {
            for (DynamicRoutes.Post p : DynamicRoutes.state(s).posts) {
                if (p.userId.equals(req.user.userId)) objectId = p.id;
            }
        } else {
            for (InvitationRoutes.Invitation i : InvitationRoutes.state(s).invitations) {
                if (!i.userId.equals(req.user.userId)) continue;
                objectId = i.id;
                context.put("type", i.type);
            }
        }
        int sent = 0;
        for (String id : req.p("userIds").split(",")) {
            Account a = s.account(id.trim());
            if (a == null || a == req.user) continue;
            s.addNotice(a.userId, post ? NoticeRoutes.POSTS : NoticeRoutes.INVITATIONS,
                    post ? "{0}发布了新动态" : "{0}邀请你参加TA的邀约", Reply.GSON.toJson(context), req.user.userId, objectId);
            sent++;
        }
        if (sent == 0) return Reply.fail("400", "请选择推送对象");
        return Reply.ok(Map.of("message", "已推送给" + sent + "位用户"));
    }
}
