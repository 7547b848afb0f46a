// Stand-in for the app's backend server (test/launcher only): another user's home page (module_me/her): unlocks, accost gift, calls, block, report.
package standin.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Paths of another user's home page; every one needs the caller's token. "viewer>owner" pairs
 * record what the caller has unlocked. Prices and daily free quotas are store config (contactPrice,
 * sexualityPrice, videoPrice, voicePrice, accostPrice, callPrice; freeContacts, freeSexuality,
 * freeVideos and their *Vip forms).
 * - api/TaoTaoUser/WeChatInformation, Sexuality, api/AliyunVideo/UnlockVideo (`UserId` or
 *   `VideoId`), `currency` "TaoTaoCoin": a free use while the quota lasts, else (VIP only) the price
 *   from the balance ("余额不足" when short); "已解锁" / "请勿重复解锁" when already unlocked. Failures
 *   carry DataBean {message} too, which the page reads.
 * - api/TaoTaoUser/UnlockUserVoice `UserId`: the voice price; code "101" when the balance is short.
 * - api/TaoTaoGift/SendAccostGift (+ api/AppGift/...) `UserId`: the first catalogue gift at
 *   accostPrice leaves the balance (code "110" when short), reaches TA as gold coins: GiftInfoBean.
 * - api/TaoTaoCall/TalkTime: TalkBean {talkTime}: whole minutes the balance pays at callPrice.
 * - api/TaoTaoUser/DataRemind `UserId`, `Type` (Video, Image, Dynamic, Invitation): recorded.
 * - api/TaoTaoUser/DefaultInvitation, DefaultDynamic `UserId`: TA's invitations (InviteListBean) and
 *   the pictures of TA's posts (UploadPictureBean).
 * - api/TaoTaoUser/UnlockPayPhoto `PhotoId`, `currency` GoldCoin | TaoTaoCoin: the photo's amount;
 *   api/TaoTaoUser/BurnAfterReading `PhotoId`: a Temporary photo is burned for the caller.
 * Blocking TA (PostSetBlackAppUser) is SettingRoutes' blacklist.
 * - api/TaoTaoUser/PostSetUserDanger `ObjectID`, `Reason`, `Description`, `pictureIds`: a report
 *   (a reason is needed).
 * OthersInformation (DynamicRoutes), FreeFrequency and MeRoutes' AlbumDetails add what this area
 * holds through fields(), frequency() and allowed().
 * Test-only: standin/her/state `userId`: what that user blocked, reported and reminded;
 * standin/her/photo `userId`, `type`, `amount`: a photo in that user's album.
 */
final class HerRoutes implements Routes {

    static final String[] KINDS = {"contact", "sexuality", "video"};

    static final class State {
        /** kind -> "viewer>owner" pairs unlocked (contact, sexuality, video, voice, accost, photo:id, burned:id). */
        final Map<String, Set<String>> unlocked = new LinkedHashMap<>();
        /** userId/day -> free uses spent per KINDS index. */
        final Map<String, int[]> spent = new LinkedHashMap<>();
        final List<Map<String, String>> reports = new ArrayList<>();
        final List<String[]> reminds = new ArrayList<>();

        Set<String> set(String kind) {
            return unlocked.computeIfAbsent(kind, k -> new HashSet<>());
        }
    }

    static State state(Store s) {
        return s.area(State.class, State::new);
    }

    @Override
    public void register(Router r) {
        r.user((req, s) -> unlock(req, s, 0, "WeChat"), "api/TaoTaoUser/WeChatInformation", "api/AppUser/WeChatInformation");
        r.user((req, s) -> unlock(req, s, 1, "Sexuality"), "api/TaoTaoUser/Sexuality", "api/AppUser/Sexuality");
        r.user((req, s) -> unlock(req, s, 2, "Video"), "api/AliyunVideo/UnlockVideo");
        r.user(HerRoutes::unlockVoice, "api/TaoTaoUser/UnlockUserVoice", "api/AppUser/UnlockUserVoice");
        r.user(HerRoutes::accost, "api/TaoTaoGift/SendAccostGift", "api/AppGift/SendAccostGift");
        r.user((req, s) -> Reply.ok(Map.of("talkTime", req.user.balance / Math.max(1, InvitationRoutes.config(s, "callPrice", 10)))),
                "api/TaoTaoCall/TalkTime");
        r.user(HerRoutes::remind, "api/TaoTaoUser/DataRemind");
        r.user(HerRoutes::defaultInvitation, "api/TaoTaoUser/DefaultInvitation");
        r.user(HerRoutes::defaultDynamic, "api/TaoTaoUser/DefaultDynamic");
        r.user(HerRoutes::unlockPhoto, "api/TaoTaoUser/UnlockPayPhoto");
        r.user(HerRoutes::burn, "api/TaoTaoUser/BurnAfterReading");
        r.user(HerRoutes::report, "api/TaoTaoUser/PostSetUserDanger");
        r.open(HerRoutes::view, "standin/her/state");
        r.open(HerRoutes::addPhoto, "standin/her/photo");
    }

    static String pair(Account viewer, String ownerId) {
        return viewer.userId + ">" + ownerId;
    }

    /** A refusal that still carries DataBean {message}. */
    static Reply refuse(String code, String message) {
        return Reply.envelope(200, code, message, false, Map.of("message", message));
    }

    static int freeLeft(Store s, Account a, int kind) {
        String[] keys = {"freeContacts", "freeSexuality", "freeVideos"};
        int free = InvitationRoutes.config(s, keys[kind] + (UserRoutes.isVip(s, a) ? "Vip" : ""), UserRoutes.isVip(s, a) ? 3 : 1);
        String day = java.time.Instant.ofEpochMilli(s.now()).atZone(UserRoutes.ZONE).toLocalDate().toString();
        return Math.max(0, free - state(s).spent.computeIfAbsent(a.userId + "/" + day, k -> new int[3])[kind]);
    }

    static Reply unlock(Req req, Store s, int kind, String what) {
        Account owner = s.account(req.has("VideoId") ? req.p("VideoId") : req.p("UserId"));
        if (owner == null) return refuse("404", "用户不存在");
        Set<String> done = state(s).set(KINDS[kind]);
        if (done.contains(pair(req.user, owner.userId))) return refuse("400", kind == 2 ? "请勿重复解锁" : "已解锁");
        if (freeLeft(s, req.user, kind) > 0) {
            String day = java.time.Instant.ofEpochMilli(s.now()).atZone(UserRoutes.ZONE).toLocalDate().toString();
            state(s).spent.get(req.user.userId + "/" + day)[kind]++;
        } else {
            if (!UserRoutes.isVip(s, req.user)) return refuse("400", "请先开通VIP");
            int price = InvitationRoutes.config(s, KINDS[kind] + "Price", 10);
            if (req.user.balance < price) return refuse("101", "余额不足，请充值");
            req.user.balance -= price;
            owner.goldCoin += price;
        }
        done.add(pair(req.user, owner.userId));
        return Reply.ok(Map.of("message", "解锁成功"));
    }

    static Reply unlockVoice(Req req, Store s) {
        Account owner = s.account(req.p("UserId"));
        if (owner == null) return Reply.fail("404", "用户不存在");
        if (owner.voiceUrl.isEmpty()) return Reply.fail("400", "TA还没有语音介绍");
        Set<String> done = state(s).set("voice");
        if (!done.contains(pair(req.user, owner.userId))) {
            int price = InvitationRoutes.config(s, "voicePrice", 5);
            if (req.user.balance < price) return Reply.fail("101", "余额不足");
            req.user.balance -= price;
            owner.goldCoin += price;
            done.add(pair(req.user, owner.userId));
        }
        return Reply.ok(owner.voiceUrl);
    }

    static Reply accost(Req req, Store s) {
        Account owner = s.account(req.p("UserId"));
        if (owner == null) return Reply.fail("404", "用户不存在");
        List<Map<String, Object>> gifts = DynamicRoutes.giftList(s);
        if (gifts.isEmpty()) return Reply.fail("400", "没有可送的礼物");
        int price = InvitationRoutes.config(s, "accostPrice", 10);
        if (req.user.balance < price) return Reply.fail("110", "余额不足");
        req.user.balance -= price;
        owner.goldCoin += price;
        state(s).set("accost").add(pair(req.user, owner.userId));
        Map<String, Object> g = new LinkedHashMap<>(gifts.get(0));
        g.put("giftPrice", Integer.toString(price));
        g.put("giftCount", "1");
        return Reply.ok(g);
    }

    static Reply remind(Req req, Store s) {
        Account owner = s.account(req.p("UserId"));
        if (owner == null) return Reply.fail("404", "用户不存在");
        String type = req.p("Type");
        Map<String, String> words = Map.of("Video", "视频认证", "Image", "照片", "Dynamic", "动态", "Invitation", "邀约");
        if (!words.containsKey(type)) return Reply.fail("400", "提醒类型不正确");
        state(s).reminds.add(new String[]{req.user.userId, owner.userId, type});
        return Reply.ok(Map.of("message", "已提醒TA完善" + words.get(type)));
    }

    static Reply defaultInvitation(Req req, Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<InvitationRoutes.Invitation> all = InvitationRoutes.state(s).invitations;
        for (int i = all.size() - 1; i >= 0 && out.size() < 3; i--) {
            if (all.get(i).userId.equals(req.p("UserId"))) out.add(InvitationRoutes.item(s, all.get(i), req.user));
        }
        return Reply.ok(out);
    }

    static Reply defaultDynamic(Req req, Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<DynamicRoutes.Post> all = DynamicRoutes.state(s).posts;
        for (int i = all.size() - 1; i >= 0 && out.size() < 3; i--) {
            DynamicRoutes.Post p = all.get(i);
            if (!p.userId.equals(req.p("UserId"))) continue;
            for (String id : p.pictureIds) {
                if (out.size() < 3) out.add(Map.of("pictureId", id, "pictureUrl", s.fileUrl(id)));
            }
        }
        return Reply.ok(out);
    }

    static MeRoutes.Photo photo(Store s, String id) {
        for (MeRoutes.Photo p : MeRoutes.state(s).photos) if (p.id.equals(id)) return p;
        return null;
    }

    static Reply unlockPhoto(Req req, Store s) {
        MeRoutes.Photo p = photo(s, req.p("PhotoId"));
        if (p == null) return refuse("404", "照片不存在");
        Set<String> done = state(s).set("photo:" + p.id);
        if (!p.type.equals("Pay") || done.contains(req.user.userId)) return refuse("400", "已解锁");
        Account owner = s.account(p.ownerId);
        boolean gold = req.p("currency").equalsIgnoreCase("GoldCoin");
        if ((gold ? req.user.goldCoin : req.user.balance) < p.amount) return refuse("101", "余额不足");
        if (gold) req.user.goldCoin -= p.amount;
        else req.user.balance -= p.amount;
        if (owner != null) owner.goldCoin += p.amount;
        done.add(req.user.userId);
        return Reply.ok(Map.of("message", "解锁成功"));
    }

    static Reply burn(Req req, Store s) {
        MeRoutes.Photo p = photo(s, req.p("PhotoId"));
        if (p == null || !p.type.equals("Temporary")) return refuse("404", "照片不存在");
        state(s).set("burned:" + p.id).add(req.user.userId);
        return Reply.ok(Map.of("message", "照片已焚毁"));
    }

    static Reply report(Req req, Store s) {
        if (s.account(req.p("ObjectID")) == null) return Reply.fail("404", "用户不存在");
        if (req.p("Reason").isEmpty()) return Reply.fail("400", "请选择举报原因");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("from", req.user.userId);
        for (String k : new String[]{"ObjectID", "Reason", "Description", "pictureIds"}) m.put(k, req.p(k));
        state(s).reports.add(m);
        return Reply.ok("提交举报成功");
    }

    /** What OthersInformation adds for this page, as the viewer sees it. */
    static void fields(Store s, Account a, Account viewer, Map<String, Object> m) {
        State st = state(s);
        String key = pair(viewer, a.userId);
        m.put("isVIP", UserRoutes.isVip(s, a));
        m.put("isGoddess", a.goddess);
        m.put("isRealPerson", a.realPerson);
        m.put("isLike", MsgRoutes.state(s).find(viewer.userId, a.userId) != null);
        m.put("isAccost", st.set("accost").contains(key));
        m.put("letterStatus", InvitationRoutes.state(s).unlocked.contains(key));
        m.put("weChatNumber", a.weChatNumber);
        m.put("informationStatus", st.set("contact").contains(key));
        m.put("sexuality", a.sexuality);
        m.put("sexualityStatus", st.set("sexuality").contains(key));
        m.put("videoId", a.videoUrl.isEmpty() ? "" : a.userId);
        m.put("videoTitle", a.videoTitle);
        m.put("videoUrl", a.videoUrl);
        m.put("videoStatus", st.set("video").contains(key));
        m.put("voiceUrl", a.voiceUrl);
        m.put("isUnlockUserVoice", st.set("voice").contains(key));
        m.put("learn", a.learn);
        m.put("goodat", a.goodat);
        m.put("satisfying", a.satisfying);
        m.put("relationshipStatus", a.relationshipStatus);
        m.put("photoNumber", MeRoutes.photosOf(s, a.userId, "").size());
        int posts = 0;
        for (DynamicRoutes.Post p : DynamicRoutes.state(s).posts) if (p.userId.equals(a.userId)) posts++;
        m.put("dynamicNumber", posts);
    }

    /** The free uses left today that FreeFrequency adds. */
    static void frequency(Store s, Account a, Map<String, Object> m) {
        m.put("contactFrequency", freeLeft(s, a, 0));
        m.put("sexualityFrequency", freeLeft(s, a, 1));
        m.put("videoFrequency", freeLeft(s, a, 2));
        m.put("callTime", a.balance / Math.max(1, InvitationRoutes.config(s, "callPrice", 10)));
    }

    /** Whether the viewer sees a Pay photo unlocked or a Temporary one not yet burned. */
    static boolean allowed(Store s, Account viewer, MeRoutes.Photo p) {
        if (p.type.equals("Pay")) return state(s).set("photo:" + p.id).contains(viewer.userId);
        return p.type.equals("Temporary") && !state(s).set("burned:" + p.id).contains(viewer.userId);
    }

    static Reply addPhoto(Req req, Store s) {
        Account a = s.account(req.p("userId"));
        if (a == null) return Reply.fail("404", "用户不存在");
        Store.StoredFile f = s.putFile("photo.png", "image/png", new byte[]{1}, a.userId);
        MeRoutes.Photo p = new MeRoutes.Photo(Long.toString(s.nextId()), a.userId, f.id, s.now());
        p.type = req.has("type") ? req.p("type") : "Public";
        p.amount = req.i("amount", 0);
        MeRoutes.state(s).photos.add(p);
        return Reply.ok(Map.of("id", p.id));
    }

    static Reply view(Req req, Store s) {
        String id = req.p("userId");
        State st = state(s);
        List<String> blocked = SettingRoutes.state(s).blacklists.getOrDefault(id, List.of());
        List<Map<String, String>> reports = new ArrayList<>();
        for (Map<String, String> m : st.reports) if (m.get("from").equals(id)) reports.add(m);
        List<String> reminds = new ArrayList<>();
        for (String[] r : st.reminds) if (r[0].equals(id)) reminds.add(r[1] + ":" + r[2]);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("blocked", blocked);
        out.put("reports", reports);
        out.put("reminds", reminds);
        return Reply.ok(out);
    }
}
