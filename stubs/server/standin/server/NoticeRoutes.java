// Stand-in for the app's backend server (test/launcher only): system notices.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * - POST api/TaoTaoNotice/PostGetSystemPushTwo (token): one NoticeListBean per notice category
 *   {noticeImageUrl, noticeType, unReadNoticeCount, lastNotice {context, friendlyMessage, noticeTime}};
 *   lastNotice is left out when the caller has none of that category.
 */
final class NoticeRoutes implements Routes {

    /** Categories named as NoticeDetailActivity reads them (点赞/评论, 邀约); Seed lists them. */
    static final String POSTS = "点赞评论";
    static final String INVITATIONS = "邀约与关注";

    @Override
    public void register(Router r) {
        r.user((req, s) -> Reply.ok(categories(s, req.user)), "api/TaoTaoNotice/PostGetSystemPushTwo");
    }

    static List<Map<String, Object>> categories(Store s, Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.NoticeType t : s.noticeTypes) {
            int unread = 0;
            Store.Notice last = null;
            for (Store.Notice n : s.notices) {
                if (!n.userId.equals(a.userId) || !n.type.equals(t.name)) continue;
                if (!n.read) unread++;
                if (last == null || n.time >= last.time) last = n;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("noticeImageUrl", s.fileUrl(t.imageFileId));
            m.put("noticeType", t.name);
            m.put("unReadNoticeCount", unread);
            if (last != null) {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("context", last.context);
                l.put("friendlyMessage", last.friendlyMessage);
                l.put("noticeTime", last.time);
                m.put("lastNotice", l);
            }
            out.add(m);
        }
        return out;
    }
}
