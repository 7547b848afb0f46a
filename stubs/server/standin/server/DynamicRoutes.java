// Stand-in for the app's backend server (test/launcher only): posts, their comments, likes and gifts.
package standin.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Posts (动态) live in this area's state; each answer is the state as the caller sees it.
 * - api/Postcontent/DynamicSquare: List&lt;DynamicBean&gt;, newest first; `postId` = that post only,
 *   `UserId` = one user's posts; pages by `lastId` (after that post) or `PageIndex`/`PageSize` (10).
 * - api/Postcontent/ReleaseNews: `newsContent`, `pictureIds` "a,b,c" (the caller's uploads).
 * - api/Postcontent/DynamicLike: `postId`; once per user ("你已经点过赞了" the second time).
 * - api/Postcontent/getComments: `postId`, `PageIndex`/`PageSize`: List&lt;CommentBean&gt;, oldest first.
 * - api/Postcontent/DynamicComment: `postId`, `Comments`, `FId` (the comment answered, optional).
 * - api/Postcontent/DynamicCommentDelete: `postId`, `commentId`: the caller's own comment only.
 * - api/Postcontent/DynamicDelete: `postId`: the caller's own post only.
 * - api/TaoTaoUser/OthersInformation: `UserId`: OtherUserBean of another user; `letterStatus` whether
 *   the caller has unlocked chatting with them (api/TaoTaoUser/PrivateLetter).
 * - api/TaoTaoGift/GetGiftFoundation (+ api/AppGift/...): the gift catalogue (GiftInfoBean).
 * - api/TaoTaoGift/SendGift: `GiftFoundId`, `GiftCount`, `ObjUserId`, `GiftChannel` ("2" = on the
 *   post `ObjectId`): price x count leaves the caller's balance (code "110" when it is short) and
 *   reaches the receiver as gold coins.
 * All need a token.
 */
final class DynamicRoutes implements Routes {

    static final class Post {
        final String id;
        final String userId;
        final String content;
        final List<String> pictureIds;
        final long time;
        final Set<String> likes = new HashSet<>();
        final Map<String, Integer> gifts = new LinkedHashMap<>();

        Post(String id, String userId, String content, List<String> pictureIds, long time) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.pictureIds = pictureIds;
            this.time = time;
        }
    }

    static final class Comment {
        final String id;
        final String postId;
        final String userId;
        final String text;
        final String replyToUserId;
        final long time;

        Comment(String id, String postId, String userId, String text, String replyToUserId, long time) {
            this.id = id;
            this.postId = postId;
            this.userId = userId;
            this.text = text;
            this.replyToUserId = replyToUserId;
            this.time = time;
        }
    }

    static final class Gift {
        final String id;
        final String name;
        final long price;

        Gift(String id, String name, long price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    static final class State {
        final List<Post> posts = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        final Map<String, Gift> gifts = new LinkedHashMap<>();

        State() {
            for (Gift g : new Gift[]{new Gift("1", "玫瑰", 1), new Gift("2", "棒棒糖", 5), new Gift("3", "跑车", 520)}) {
                gifts.put(g.id, g);
            }
        }

        Post post(String id) {
            for (Post p : posts) if (p.id.equals(id)) return p;
            return null;
        }
    }

    static State state(Store s) {
        return s.area(State.class, State::new);
    }

    @Override
    public void register(Router r) {
        r.user(DynamicRoutes::square, "api/Postcontent/DynamicSquare");
        r.user(DynamicRoutes::release, "api/Postcontent/ReleaseNews");
        r.user(DynamicRoutes::like, "api/Postcontent/DynamicLike");
        r.user(DynamicRoutes::comments, "api/Postcontent/getComments");
        r.user(DynamicRoutes::comment, "api/Postcontent/DynamicComment");
        r.user(DynamicRoutes::deleteComment, "api/Postcontent/DynamicCommentDelete");
        r.user(DynamicRoutes::deletePost, "api/Postcontent/DynamicDelete");
        r.user(DynamicRoutes::othersInformation, "api/TaoTaoUser/OthersInformation");
        r.user((req, s) -> Reply.ok(giftList(s)), "api/TaoTaoGift/GetGiftFoundation", "api/AppGift/GetGiftFoundation");
        r.user(DynamicRoutes::sendGift, "api/TaoTaoGift/SendGift");
    }

    static Reply square(Req req, Store s) {
        State st = state(s);
        List<Post> all = new ArrayList<>();
        for (int i = st.posts.size() - 1; i >= 0; i--) {
            Post p = st.posts.get(i);
            if (req.has("postId") && !p.id.equals(req.p("postId"))) continue;
            if (req.has("UserId") && !p.userId.equals(req.p("UserId"))) continue;
            all.add(p);
        }
        int size = Math.max(1, req.i("PageSize", 10));
        int from = Math.max(0, req.i("PageIndex", 1) - 1) * size;
        if (req.has("lastId")) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).id.equals(req.p("lastId"))) from = i + 1;
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = from; i < all.size() && out.size() < size; i++) out.add(view(s, all.get(i), req.user));
        return Reply.ok(out);
    }

    /** DynamicBean, as the viewer sees it. */
    static Map<String, Object> view(Store s, Post p, Account viewer) {
        Account a = s.account(p.userId);
        State st = state(s);
        int comments = 0;
        for (Comment c : st.comments) if (c.postId.equals(p.id)) comments++;
        int giftCount = 0;
        List<Map<String, Object>> giftItems = new ArrayList<>();
        for (Map.Entry<String, Integer> e : p.gifts.entrySet()) {
            giftCount += e.getValue();
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("giftStateImg", "");
            g.put("giftCount", e.getValue());
            giftItems.add(g);
        }
        List<Map<String, Object>> photos = new ArrayList<>();
        for (String id : p.pictureIds) {
            Map<String, Object> ph = new LinkedHashMap<>();
            ph.put("pictureId", id);
            ph.put("pictureUrl", "pic/" + id);
            photos.add(ph);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("postID", p.id);
        m.put("postUserId", p.userId);
        m.put("nickName", a == null ? "" : a.nickName);
        m.put("faceUrl", a == null ? "" : a.faceUrl);
        m.put("sex", a == null ? "" : a.sex);
        m.put("yunXinAccId", a == null ? "" : a.yunXinAccId);
        m.put("distance", distance(viewer, a));
        m.put("postNewsContent", p.content);
        m.put("postLikeCnt", Integer.toString(p.likes.size()));
        m.put("postCommentCnt", Integer.toString(comments));
        m.put("postCreateTime", p.time);
        m.put("dynamicGiftCount", giftCount);
        m.put("isLike", viewer != null && p.likes.contains(viewer.userId));
        m.put("photoItems", photos);
        m.put("dynamicGiftItems", giftItems);
        return m;
    }

    /** "1.2km" between two users who both have a position, else "". */
    static String distance(Account a, Account b) {
        if (a == null || b == null || (a.latitude == 0 && a.longitude == 0) || (b.latitude == 0 && b.longitude == 0)) {
            return "";
        }
        double r = Math.toRadians(1);
        double dLat = (b.latitude - a.latitude) * r;
        double dLon = (b.longitude - a.longitude) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(a.latitude * r) * Math.cos(b.latitude * r) * Math.pow(Math.sin(dLon / 2), 2);
        return String.format("%.1fkm", 6371 * 2 * Math.asin(Math.sqrt(h)));
    }

    static Reply release(Req req, Store s) {
        String content = req.p("newsContent");
        List<String> ids = new ArrayList<>();
        for (String id : req.p("pictureIds").split(",")) {
            if (id.trim().isEmpty()) continue;
            Store.StoredFile f = s.files.get(id.trim());
            if (f == null || !req.user.userId.equals(f.ownerId)) return Reply.fail("400", "图片不存在：" + id.trim());
            ids.add(id.trim());
        }
        if (content.isEmpty() && ids.isEmpty()) return Reply.fail("400", "内容和图片不能都为空");
        if (ids.size() > 9) return Reply.fail("400", "最多九张图片");
        state(s).posts.add(new Post(Long.toString(s.nextId()), req.user.userId, content, ids, s.now() / 1000));
        return Reply.ok("发布成功");
    }

    static Reply like(Req req, Store s) {
        Post p = state(s).post(req.p("postId"));
        if (p == null) return Reply.fail("404", "动态不存在");
        if (!p.likes.add(req.user.userId)) return Reply.ok("你已经点过赞了");
        return Reply.ok("点赞成功");
    }

    static Reply comments(Req req, Store s) {
        State st = state(s);
        if (st.post(req.p("postId")) == null) return Reply.fail("404", "动态不存在");
        int size = Math.max(1, req.i("PageSize", 10));
        int from = Math.max(0, req.i("PageIndex", 1) - 1) * size;
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 0;
        for (Comment c : st.comments) {
            if (!c.postId.equals(req.p("postId"))) continue;
            if (n++ < from) continue;
            if (out.size() == size) break;
            Account a = s.account(c.userId);
            Account to = s.account(c.replyToUserId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("userId", c.userId);
            m.put("faceUrl", a == null ? "" : a.faceUrl);
            m.put("commentNickName", a == null ? "" : a.nickName);
            m.put("comments", c.text);
            m.put("commentsTime", c.time);
            m.put("replyNickName", to == null ? "" : to.nickName);
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Reply comment(Req req, Store s) {
        State st = state(s);
        if (st.post(req.p("postId")) == null) return Reply.fail("404", "动态不存在");
        String text = req.p("Comments");
        if (text.isEmpty()) return Reply.fail("400", "评论内容不能为空");
        String replyTo = "";
        if (req.has("FId")) {
            Comment parent = null;
            for (Comment c : st.comments) if (c.id.equals(req.p("FId"))) parent = c;
            if (parent == null || !parent.postId.equals(req.p("postId"))) return Reply.fail("404", "回复的评论不存在");
            replyTo = parent.userId;
        }
        st.comments.add(new Comment(Long.toString(s.nextId()), req.p("postId"), req.user.userId, text, replyTo, s.now() / 1000));
        return Reply.ok("评论成功");
    }

    static Reply deleteComment(Req req, Store s) {
        State st = state(s);
        for (Comment c : st.comments) {
            if (!c.id.equals(req.p("commentId")) || !c.postId.equals(req.p("postId"))) continue;
            if (!c.userId.equals(req.user.userId)) return Reply.fail("403", "只能删除自己的评论");
            st.comments.remove(c);
            return Reply.ok("删除成功");
        }
        return Reply.fail("404", "评论不存在");
    }

    static Reply deletePost(Req req, Store s) {
        State st = state(s);
        Post p = st.post(req.p("postId"));
        if (p == null) return Reply.fail("404", "动态不存在");
        if (!p.userId.equals(req.user.userId)) return Reply.fail("403", "只能删除自己的动态");
        st.posts.remove(p);
        st.comments.removeIf(c -> c.postId.equals(p.id));
        return Reply.ok("删除成功");
    }

    /** OtherUserBean of the user `UserId`. */
    static Reply othersInformation(Req req, Store s) {
        Account a = s.account(req.p("UserId"));
        if (a == null) return Reply.fail("404", "用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", a.userId);
        m.put("nickName", a.nickName);
        m.put("faceId", a.faceId);
        m.put("faceUrl", a.faceUrl);
        m.put("sex", a.sex);
        m.put("age", UserRoutes.age(s, a));
        m.put("birthday", a.birthday);
        m.put("constellation", UserRoutes.constellation(a));
        m.put("height", a.height);
        m.put("weight", a.weight);
        m.put("inCome", a.inCome);
        m.put("address", a.address);
        m.put("job", a.job);
        m.put("signature", a.signature);
        m.put("isState", a.frozen);
        m.put("yunXinAccId", a.yunXinAccId);
        HerRoutes.fields(s, a, req.user, m);
        return Reply.ok(m);
    }

    static List<Map<String, Object>> giftList(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Gift g : state(s).gifts.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giftFoundId", g.id);
            m.put("giftName", g.name);
            m.put("giftPrice", Long.toString(g.price));
            m.put("giftStateImg", "");
            m.put("giftDynamicImg", "");
            m.put("giftTime", "6");
            out.add(m);
        }
        return out;
    }

    static Reply sendGift(Req req, Store s) {
        State st = state(s);
        Gift g = st.gifts.get(req.p("GiftFoundId"));
        if (g == null) return Reply.fail("400", "请选择礼物");
        int count = req.i("GiftCount", 0);
        if (count < 1) return Reply.fail("400", "礼物数量不正确");
        Account to = s.account(req.p("ObjUserId"));
        if (to == null) return Reply.fail("404", "用户不存在");
        Post post = null;
        if ("2".equals(req.p("GiftChannel"))) {
            post = st.post(req.p("ObjectId"));
            if (post == null) return Reply.fail("404", "动态不存在");
        }
        long cost = g.price * count;
        if (req.user.balance < cost) return Reply.fail("110", "余额不足");
        req.user.balance -= cost;
        to.goldCoin += cost;
        if (post != null) post.gifts.merge(g.id, count, Integer::sum);
        return Reply.ok("礼物赠送成功");
    }
}
