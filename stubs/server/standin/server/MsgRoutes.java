// Stand-in for the app's backend server (test/launcher only): follows, contacts and the notices of one category.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * - POST api/TaoTaoUser/Follow (token): `UserId`; follows that user, or unfollows when already
 *   followed. A new follow leaves the followed user a notice "<nickName>关注了你" with no context
 *   (a tap opens the follower's home) in NoticeRoutes.INVITATIONS.
 * - POST api/TaoTaoUser/FriendsList | FollowList | FansList (token): `PageIndex` (from 1), `PageSize`:
 *   List<CommunicationBean> {userId, nickName, faceUrl, sex}, newest follow first. Friends follow
 *   each other.
 * - POST api/TaoTaoUser/ContactsNumber (token): CommunicationNumBean {friends, follow, fans}.
 * - POST api/TaoTaoUser/FollowRemind (token): DataBean {message} telling how many fans are new since
 *   the last call; they are reminded of once.
 * - POST api/TaoTaoNotice/PostGetSystemPushOneTwo (token): `NoticeType`, `pageIndex`, `pageSize`:
 *   NoticeDetailBean {noticeType, unReadNoticeCount, noticeList[...]} of the caller's notices of that
 *   category, newest first; the notices answered are read from then on. A notice about an invitation
 *   (objectId its id) carries the invitation's type in friendlyOtherMessage.
 */
final class MsgRoutes implements Routes {

    static final class Follow {
        final String from;
        final String to;
        final long seq;
        boolean reminded;

        Follow(String from, String to, long seq) {
            this.from = from;
            this.to = to;
            this.seq = seq;
        }
    }

    static final class State {
        final List<Follow> follows = new ArrayList<>();

        Follow find(String from, String to) {
            for (Follow f : follows) if (f.from.equals(from) && f.to.equals(to)) return f;
            return null;
        }
    }

    static State state(Store s) {
        return s.area(State.class, State::new);
    }

    @Override
    public void register(Router r) {
        r.user(MsgRoutes::follow, "api/TaoTaoUser/Follow");
        r.user((req, s) -> page(req, s, friends(s, req.user.userId)), "api/TaoTaoUser/FriendsList");
        r.user((req, s) -> page(req, s, following(s, req.user.userId)), "api/TaoTaoUser/FollowList");
        r.user((req, s) -> page(req, s, fans(s, req.user.userId)), "api/TaoTaoUser/FansList");
        r.user(MsgRoutes::contactsNumber, "api/TaoTaoUser/ContactsNumber");
        r.user(MsgRoutes::followRemind, "api/TaoTaoUser/FollowRemind");
        r.user(MsgRoutes::noticesOfType, "api/TaoTaoNotice/PostGetSystemPushOneTwo");
    }

    static Reply follow(Req req, Store s) {
        String userId = req.p("UserId");
        Account other = s.account(userId);
        if (other == null) return Reply.fail("400", "用户不存在");
        if (other.userId.equals(req.user.userId)) return Reply.fail("400", "不能关注自己");
        State st = state(s);
        Follow f = st.find(req.user.userId, other.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        if (f != null) {
            st.follows.remove(f);
            data.put("message", "取消关注成功");
        } else {
            st.follows.add(new Follow(req.user.userId, other.userId, s.nextId()));
            s.addNotice(other.userId, NoticeRoutes.INVITATIONS, req.user.nickName + "关注了你", "", req.user.userId, "");
            data.put("message", "关注成功");
        }
        return Reply.ok(data);
    }

    /** Whom the user follows, newest first. */
    static List<Follow> following(Store s, String userId) {
        List<Follow> out = new ArrayList<>();
        for (Follow f : state(s).follows) if (f.from.equals(userId)) out.add(0, f);
        return out;
    }

    /** Who follows the user, newest first. */
    static List<Follow> fans(Store s, String userId) {
        List<Follow> out = new ArrayList<>();
        for (Follow f : state(s).follows) if (f.to.equals(userId)) out.add(0, f);
        return out;
    }

    /** Whom the user follows and who follows back. */
    static List<Follow> friends(Store s, String userId) {
        List<Follow> out = new ArrayList<>();
        for (Follow f : following(s, userId)) if (state(s).find(f.to, userId) != null) out.add(f);
        return out;
    }

    /** One page of users; in a follow the other side is the one shown. */
    static Reply page(Req req, Store s, List<Follow> list) {
        int size = Math.max(1, req.i("PageSize", 10));
        int index = Math.max(1, req.i("PageIndex", 1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(list.size(), index * size); i++) {
            Follow f = list.get(i);
            Account a = s.account(f.from.equals(req.user.userId) ? f.to : f.from);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", a.userId);
            m.put("nickName", a.nickName);
            m.put("faceUrl", a.faceUrl);
            m.put("sex", a.sex);
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Reply contactsNumber(Req req, Store s) {
        String me = req.user.userId;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("friends", friends(s, me).size());
        m.put("follow", following(s, me).size());
        m.put("fans", fans(s, me).size());
        return Reply.ok(m);
    }

    static Reply followRemind(Req req, Store s) {
        int n = 0;
        for (Follow f : fans(s, req.user.userId)) {
            if (!f.reminded) {
                f.reminded = true;
                n++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", n == 0 ? "暂无新的关注" : "有" + n + "位新的关注者");
        return Reply.ok(m);
    }

    static Reply noticesOfType(Req req, Store s) {
        String type = req.p("NoticeType");
        int size = Math.max(1, req.i("pageSize", 10));
        int index = Math.max(1, req.i("pageIndex", 1));
        List<Store.Notice> mine = new ArrayList<>();
        int unread = 0;
        for (Store.Notice n : s.notices) {
            if (!n.userId.equals(req.user.userId) || !n.type.equals(type)) continue;
            mine.add(0, n);
            if (!n.read) unread++;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(mine.size(), index * size); i++) {
            Store.Notice n = mine.get(i);
            Account from = s.account(n.fromUserId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("noticeId", Long.toString(n.id));
            m.put("friendlyMessage", n.friendlyMessage);
            InvitationRoutes.Invitation invitation = InvitationRoutes.state(s).find(n.objectId);
            m.put("friendlyOtherMessage", invitation == null ? "" : invitation.type);
            m.put("context", n.context);
            m.put("noticeTime", n.time);
            m.put("userSex", from == null ? "" : from.sex);
            m.put("fromUserId", n.fromUserId);
            m.put("objectId", n.objectId);
            m.put("isRead", n.read);
            m.put("userFaceUrl", from == null ? "" : from.faceUrl);
            list.add(m);
            n.read = true;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("noticeType", type);
        data.put("unReadNoticeCount", unread);
        data.put("noticeList", list);
        return Reply.ok(data);
    }
}
