// Stand-in for the app's backend server (test/launcher only): my own profile, album, voice, visits, gifts, tasks and promotion.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Paths of the Me tab (module_me, part 1); every one needs the caller's token.
 * - api/TaoTaoUser/UpdateInformation: the UpdatePersonalInformationBean keys that are present are
 *   written (`FaceId` also sets the face URL); a blank `NickName` is refused.
 * - api/TaoTaoUser/GetConstellation (GET) `birthday` "yyyy-MM-dd": ConstellationBean.
 * - api/TaoTaoUser/InformationRewardsStatus: ProgressBean {isHalf, isSuccess} (80% / 100% claimed).
 * - api/TaoTaoUser/InformationRewards `progress` 80 | 100: refused below that profile progress or
 *   when already claimed; a claim is only recorded (no coins are credited).
 * - api/TaoTaoUser/DefaultAlbum `UserId`: the first public photos of that user, UploadPictureBean.
 * - api/TaoTaoUser/AlbumDetails `userId`, `type` Public | Pay (with the Temporary ones), `pageIndex`, `pageSize`: PhotoBean.
 * - api/TaoTaoUser/UploadAlbumPhotos `photos` "id1,id2": the caller's uploads become public photos.
 * - api/TaoTaoUser/SetPhotoType `PhotoId`, `PhotoType` Public | Pay | Temporary, `Amount` (Pay; 0 =
 *   config photoPrice, as no screen asks for an amount).
 * - api/TaoTaoUser/DeletePhotos `PhotoId`: the caller's own photo.
 * - api/TaoTaoUser/UploadOneSelfVoice: multipart `file`; becomes the caller's voiceUrl.
 * - api/TaoTaoUser/getAccessLog, getViewLog `pageIndex`, `pageSize`: VisitBean, newest first.
 * - api/TaoTaoGift/GetUserGift `UserId` (blank = the caller): GiftBean per gift received.
 * - api/TaoTaoGift/GetDetailGift: GiftDetailBean per gift received by the caller.
 * - api/TaoTaoGift/GetUserGiftPersonal (+ api/AppGift/...) `UserId` (blank = the caller): the
 *   senders ranked by total price, GuardListBean.
 * - api/TaoTaoGift/GetMeGiftPersonal `pageIndex`, `pageSize`: the users the caller sent to, GuardBean.
 * - api/TaoTaoTask/UserTaskDetails: TaskBean 001-006 with the caller's completion;
 *   api/TaoTaoTask/UpdateUserTaskStatus `taskId` (002 needs a real-person check, 003 a bound
 *   WeChat); api/TaoTaoTask/AdvertisingInformation: AdvertBean from config `advertSeconds` and
 *   dictionary TaskAdvert (itemname = adName, itemvalue = adUrl, itemcode = adType).
 * - api/TaoTaoUser/PostInvitationCode, PostInvitationUrl: the caller's code and share URL;
 *   api/TaoTaoUser/PromotionList `pageIndex`, `pageSize`: the accounts registered with that code
 *   (channel = the code), ExtensionBean.
 * Test-only: standin/me/visit `from`, `to` (user ids) records a visit; standin/me/gift `from`, `to`,
 * `giftName`, `price`, `count` records gifts received.
 */
final class MeRoutes implements Routes {

    static final String[][] TASKS = {
            {"001", "观看广告"}, {"002", "真人视频认证"}, {"003", "绑定微信"},
            {"004", "推广赚钱"}, {"005", "每日签到"}, {"006", "关注公众号"}};

    static final class Photo {
        final String id;
        final String ownerId;
        final String pictureId;
        String type = "Public";
        int amount;
        final long time;

        Photo(String id, String ownerId, String pictureId, long time) {
            this.id = id;
            this.ownerId = ownerId;
            this.pictureId = pictureId;
            this.time = time;
        }
    }

    static final class Visit {
        final String from;
        final String to;
        final long time;

        Visit(String from, String to, long time) {
            this.from = from;
            this.to = to;
            this.time = time;
        }
    }

    static final class Gift {
        final String from;
        final String to;
        final String name;
        final int price;
        final int count;

        Gift(String from, String to, String name, int price, int count) {
            this.from = from;
            this.to = to;
            this.name = name;
            this.price = price;
            this.count = count;
        }
    }

    static final class State {
        final List<Photo> photos = new ArrayList<>();
        final List<Visit> visits = new ArrayList<>();
        final List<Gift> gifts = new ArrayList<>();
        /** userId -> claimed progress rewards (80, 100). */
        final Map<String, List<Integer>> rewards = new LinkedHashMap<>();
        /** userId -> completed task codes. */
        final Map<String, List<String>> tasks = new LinkedHashMap<>();
    }

    static State state(Store s) {
        return s.area(State.class, State::new);
    }

    @Override
    public void register(Router r) {
        r.user(MeRoutes::updateInformation, "api/TaoTaoUser/UpdateInformation");
        r.user((req, s) -> Reply.ok(Map.of("constellation", constellation(req.p("birthday")))),
                "api/TaoTaoUser/GetConstellation");
        r.user((req, s) -> Reply.ok(progress(s, req.user)), "api/TaoTaoUser/InformationRewardsStatus");
        r.user(MeRoutes::informationRewards, "api/TaoTaoUser/InformationRewards");
        r.user(MeRoutes::defaultAlbum, "api/TaoTaoUser/DefaultAlbum");
        r.user(MeRoutes::albumDetails, "api/TaoTaoUser/AlbumDetails");
        r.user(MeRoutes::uploadAlbumPhotos, "api/TaoTaoUser/UploadAlbumPhotos");
        r.user(MeRoutes::setPhotoType, "api/TaoTaoUser/SetPhotoType");
        r.user(MeRoutes::deletePhotos, "api/TaoTaoUser/DeletePhotos");
        r.user(MeRoutes::uploadVoice, "api/TaoTaoUser/UploadOneSelfVoice");
        r.user((req, s) -> visits(req, s, true), "api/TaoTaoUser/getAccessLog");
        r.user((req, s) -> visits(req, s, false), "api/TaoTaoUser/getViewLog");
        r.user(MeRoutes::userGift, "api/TaoTaoGift/GetUserGift");
        r.user(MeRoutes::detailGift, "api/TaoTaoGift/GetDetailGift");
        r.user(MeRoutes::guardList, "api/TaoTaoGift/GetUserGiftPersonal", "api/AppGift/GetUserGiftPersonal");
        r.user(MeRoutes::meGiftPersonal, "api/TaoTaoGift/GetMeGiftPersonal");
        r.user((req, s) -> Reply.ok(tasks(s, req.user)), "api/TaoTaoTask/UserTaskDetails");
        r.user(MeRoutes::updateTask, "api/TaoTaoTask/UpdateUserTaskStatus");
        r.user((req, s) -> Reply.ok(advert(s)), "api/TaoTaoTask/AdvertisingInformation");
        r.user((req, s) -> Reply.ok(invitationCode(req.user)), "api/TaoTaoUser/PostInvitationCode");
        r.user((req, s) -> Reply.ok("https://app.example:8092/share?code=" + invitationCode(req.user)),
                "api/TaoTaoUser/PostInvitationUrl");
        r.user(MeRoutes::promotionList, "api/TaoTaoUser/PromotionList");
        r.open(MeRoutes::recordVisit, "standin/me/visit");
        r.open(MeRoutes::recordGift, "standin/me/gift");
    }

    // ---- profile

    static Reply updateInformation(Req req, Store s) {
        Account a = req.user;
        if (req.params.containsKey("NickName") && req.p("NickName").isEmpty()) return Reply.fail("400", "昵称不能为空");
        if (req.params.containsKey("NickName")) a.nickName = req.p("NickName");
        if (req.has("FaceId")) {
            a.faceId = req.p("FaceId");
            a.faceUrl = s.fileUrl(a.faceId);
        }
        if (req.has("Birthday")) a.birthday = UserRoutes.birthdaySeconds(req.p("Birthday"));
        if (req.params.containsKey("Constellation")) a.constellation = req.p("Constellation");
        if (req.params.containsKey("Height")) a.height = req.p("Height");
        if (req.params.containsKey("Weight")) a.weight = req.p("Weight");
        if (req.params.containsKey("Job")) a.job = req.p("Job");
        if (req.params.containsKey("InCome")) a.inCome = req.p("InCome");
        if (req.params.containsKey("Address")) a.address = req.p("Address");
        if (req.params.containsKey("Signature")) a.signature = req.p("Signature");
        if (req.params.containsKey("WechatNumber")) a.weChatNumber = req.p("WechatNumber");
        if (req.params.containsKey("RelationshipStatus")) a.relationshipStatus = req.p("RelationshipStatus");
        if (req.params.containsKey("Sexuality")) a.sexuality = req.p("Sexuality");
        if (req.params.containsKey("Learn")) a.learn = req.p("Learn");
        if (req.params.containsKey("Satisfying")) a.satisfying = req.p("Satisfying");
        if (req.params.containsKey("Goodat")) a.goodat = req.p("Goodat");
        return Reply.ok(Map.of("message", "修改成功"));
    }

    static String constellation(String birthday) {
        long seconds = UserRoutes.birthdaySeconds(birthday);
        if (seconds == 0) return "";
        java.time.LocalDate d = java.time.Instant.ofEpochSecond(seconds).atZone(UserRoutes.ZONE).toLocalDate();
        return UserRoutes.constellation(d.getMonthValue(), d.getDayOfMonth());
    }

    static Map<String, Object> progress(Store s, Account a) {
        List<Integer> claimed = state(s).rewards.getOrDefault(a.userId, List.of());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isHalf", claimed.contains(80));
        m.put("isSuccess", claimed.contains(100));
        return m;
    }

    static Reply informationRewards(Req req, Store s) {
        int progress = req.i("progress", 0);
        if (progress != 80 && progress != 100) return Reply.fail("400", "奖励档位不正确");
        if (UserRoutes.perfectProgress(req.user) < progress) return Reply.fail("400", "资料完善度未达到" + progress + "%");
        List<Integer> claimed = state(s).rewards.computeIfAbsent(req.user.userId, k -> new ArrayList<>());
        if (claimed.contains(progress)) return Reply.fail("400", "奖励已领取");
        claimed.add(progress);
        return Reply.ok(Map.of("message", "领取成功"));
    }

    // ---- album

    static Reply defaultAlbum(Req req, Store s) {
        String userId = req.has("UserId") ? req.p("UserId") : req.user.userId;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Photo p : photosOf(s, userId, "Public")) {
            if (out.size() == 3) break;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pictureId", p.pictureId);
            m.put("pictureUrl", s.fileUrl(p.pictureId));
            m.put("imageUrl", s.fileUrl(p.pictureId));
            m.put("imageint", p.id);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** The user's photos of that type (all types when blank; Pay takes in Temporary), newest first. */
    static List<Photo> photosOf(Store s, String userId, String type) {
        List<Photo> out = new ArrayList<>();
        List<Photo> all = state(s).photos;
        for (int i = all.size() - 1; i >= 0; i--) {
            Photo p = all.get(i);
            if (p.ownerId.equals(userId) && (type.isEmpty() || p.type.equalsIgnoreCase(type)
                    || type.equalsIgnoreCase("Pay") && p.type.equals("Temporary"))) out.add(p);
        }
        return out;
    }

    static Reply albumDetails(Req req, Store s) {
        String userId = req.has("userId") ? req.p("userId") : req.user.userId;
        List<Photo> photos = photosOf(s, userId, req.p("type"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Photo p : page(photos, req)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("pictureId", p.pictureId);
            // relative, as posts' photos are: her paid album puts the app's URL before it, the
            // other album screens the image host (checkImgUrl)
            m.put("pictureUrl", "pic/" + p.pictureId);
            m.put("pictureType", p.type);
            m.put("amount", p.amount);
            m.put("isAllowVisible", userId.equals(req.user.userId) || p.type.equals("Public") || HerRoutes.allowed(s, req.user, p));
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Reply uploadAlbumPhotos(Req req, Store s) {
        String photos = req.p("photos");
        if (photos.isEmpty()) return Reply.fail("400", "请选择要上传的照片");
        List<String> ids = new ArrayList<>();
        for (String id : photos.split(",")) {
            String t = id.trim();
            if (t.isEmpty()) continue;
            Store.StoredFile f = s.files.get(t);
            if (f == null || !req.user.userId.equals(f.ownerId)) return Reply.fail("400", "图片不存在: " + t);
            ids.add(t);
        }
        for (String id : ids) {
            state(s).photos.add(new Photo(Long.toString(s.nextId()), req.user.userId, id, s.now()));
        }
        return Reply.ok(Map.of("message", "上传成功"));
    }

    static Photo ownPhoto(Req req, Store s) {
        for (Photo p : state(s).photos) {
            if (p.id.equals(req.p("PhotoId")) && p.ownerId.equals(req.user.userId)) return p;
        }
        return null;
    }

    static Reply setPhotoType(Req req, Store s) {
        Photo p = ownPhoto(req, s);
        if (p == null) return Reply.fail("404", "照片不存在");
        String type = req.p("PhotoType");
        if (!type.equals("Public") && !type.equals("Pay") && !type.equals("Temporary")) return Reply.fail("400", "类型不正确");
        int amount = req.i("Amount", 0);
        if (amount <= 0) amount = InvitationRoutes.config(s, "photoPrice", 0);
        if (type.equals("Pay") && amount <= 0) return Reply.fail("400", "请设置红包金额");
        p.type = type;
        p.amount = type.equals("Pay") ? amount : 0;
        return Reply.ok(Map.of("message", "设置成功"));
    }

    static Reply deletePhotos(Req req, Store s) {
        Photo p = ownPhoto(req, s);
        if (p == null) return Reply.fail("404", "照片不存在");
        state(s).photos.remove(p);
        return Reply.ok(Map.of("message", "删除成功"));
    }

    static Reply uploadVoice(Req req, Store s) {
        Req.Part part = req.files.get("file");
        if (part == null || part.bytes.length == 0) return Reply.fail("400", "请先录音");
        Store.StoredFile f = s.putFile(part.filename, part.contentType, part.bytes, req.user.userId);
        req.user.voiceUrl = s.fileUrl(f.id);
        return Reply.ok(Map.of("message", "上传成功"));
    }

    // ---- visits

    static Reply visits(Req req, Store s, boolean toMe) {
        List<Visit> all = state(s).visits;
        List<Visit> mine = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Visit v = all.get(i);
            if ((toMe ? v.to : v.from).equals(req.user.userId)) mine.add(v);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Visit v : page(mine, req)) {
            Account other = s.account(toMe ? v.from : v.to);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", v.from);
            m.put("beUserId", v.to);
            m.put("nickName", other == null ? "" : other.nickName);
            m.put("faceUrl", other == null ? "" : other.faceUrl);
            m.put("sex", other == null ? "" : other.sex);
            m.put("modifiedOn", Long.toString(v.time / 1000));
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** A visit of `from` to `to`'s home page; other areas call this when a profile is viewed. */
    static void visit(Store s, String from, String to) {
        if (from == null || to == null || from.equals(to)) return;
        state(s).visits.add(new Visit(from, to, s.now()));
    }

    static Reply recordVisit(Req req, Store s) {
        if (s.account(req.p("from")) == null || s.account(req.p("to")) == null) return Reply.fail("404", "no such user");
        visit(s, req.p("from"), req.p("to"));
        return Reply.ok(Map.of("visits", state(s).visits.size()));
    }

    // ---- gifts

    static Reply recordGift(Req req, Store s) {
        if (s.account(req.p("from")) == null || s.account(req.p("to")) == null) return Reply.fail("404", "no such user");
        state(s).gifts.add(new Gift(req.p("from"), req.p("to"), req.p("giftName"), req.i("price", 0), req.i("count", 1)));
        return Reply.ok(Map.of("gifts", state(s).gifts.size()));
    }

    /** Gift name -> count received by the user, in first-received order. */
    static Map<String, Integer> received(Store s, String userId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Gift g : state(s).gifts) if (g.to.equals(userId)) counts.merge(g.name, g.count, Integer::sum);
        return counts;
    }

    static Reply userGift(Req req, Store s) {
        String userId = req.has("UserId") ? req.p("UserId") : req.user.userId;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : received(s, userId).entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giftStateImg", "");
            m.put("giftName", e.getKey());
            m.put("giftCount", e.getValue());
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Reply detailGift(Req req, Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : received(s, req.user.userId).entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giftDynamicImg", "");
            m.put("giftGrayImg", "");
            m.put("giftStateImg", "");
            m.put("giftCount", e.getValue());
            m.put("giftName", e.getKey());
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Total price sent, per other user, highest first; `sent` = gifts the user sent, else received. */
    static List<Map.Entry<String, Integer>> totals(Store s, String userId, boolean sent) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (Gift g : state(s).gifts) {
            if (sent ? g.from.equals(userId) : g.to.equals(userId)) sums.merge(sent ? g.to : g.from, g.price * g.count, Integer::sum);
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(sums.entrySet());
        list.sort((x, y) -> y.getValue() - x.getValue());
        return list;
    }

    static Reply guardList(Req req, Store s) {
        String userId = req.has("UserId") ? req.p("UserId") : req.user.userId;
        Account owner = s.account(userId);
        if (owner == null) return Reply.fail("404", "用户不存在");
        List<Map<String, Object>> rank = new ArrayList<>();
        for (Map.Entry<String, Integer> e : totals(s, userId, false)) {
            Account from = s.account(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("faceUrl", from == null ? "" : from.faceUrl);
            m.put("giftPrice", e.getValue());
            m.put("userIdSend", e.getKey());
            m.put("nickName", from == null ? "" : from.nickName);
            m.put("rowIndex", rank.size() + 1);
            rank.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", owner.nickName);
        m.put("rankingMessage", rank.isEmpty() ? "还没有人守护" : "共" + rank.size() + "人守护");
        m.put("userFaceUrl", owner.faceUrl);
        m.put("userGiftPersonal", rank);
        return Reply.ok(m);
    }

    static Reply meGiftPersonal(Req req, Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : page(totals(s, req.user.userId, true), req)) {
            Account to = s.account(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", e.getKey());
            m.put("nickName", to == null ? "" : to.nickName);
            m.put("faceUrl", to == null ? "" : to.faceUrl);
            m.put("sex", to == null ? "" : to.sex);
            m.put("giftPrice", e.getValue());
            out.add(m);
        }
        return Reply.ok(out);
    }

    // ---- tasks

    static List<Map<String, Object>> tasks(Store s, Account a) {
        List<String> done = state(s).tasks.getOrDefault(a.userId, List.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : TASKS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", "task-" + t[0]);
            m.put("taskCode", t[0]);
            m.put("taskName", t[1]);
            m.put("isComplete", done.contains(t[0]));
            m.put("finishedStatus", "已完成");
            m.put("unFinishedStatus", "去完成");
            out.add(m);
        }
        return out;
    }

    static Reply updateTask(Req req, Store s) {
        String id = req.p("taskId");
        String code = id.startsWith("task-") ? id.substring(5) : "";
        boolean known = false;
        for (String[] t : TASKS) known |= t[0].equals(code);
        if (!known) return Reply.fail("404", "任务不存在");
        if (code.equals("002") && !req.user.realPerson) return Reply.fail("400", "请先完成真人视频认证");
        if (code.equals("003") && req.user.openOAuthWechatId.isEmpty()) return Reply.fail("400", "请先绑定微信");
        List<String> done = state(s).tasks.computeIfAbsent(req.user.userId, k -> new ArrayList<>());
        if (done.contains(code)) return Reply.fail("400", "任务已完成");
        done.add(code);
        return Reply.ok(Map.of("message", "任务完成"));
    }

    static Map<String, Object> advert(Store s) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Store.DictItem i : s.dicts.getOrDefault("TaskAdvert", List.of())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rowIndex", ads.size() + 1);
            m.put("adName", i.itemname);
            m.put("adUrl", i.itemvalue);
            m.put("adSort", ads.size() + 1);
            m.put("adType", parseInt(i.itemcode));
            ads.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seconds", s.config.getOrDefault("advertSeconds", "15"));
        m.put("taskAd", ads);
        return m;
    }

    // ---- promotion, balance, VIP trial

    /** A stable code per account: the first eight hex digits of its id, upper case. */
    static String invitationCode(Account a) {
        return a.userId.replace("-", "").substring(0, 8).toUpperCase(Locale.ROOT);
    }

    static Reply promotionList(Req req, Store s) {
        String code = invitationCode(req.user);
        List<Account> invited = new ArrayList<>();
        for (Account a : s.accounts.values()) if (code.equalsIgnoreCase(a.channel)) invited.add(0, a);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account a : page(invited, req)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", a.userId);
            m.put("nickName", a.nickName);
            m.put("faceUrl", a.faceUrl);
            m.put("sex", a.sex);
            m.put("promotionTime", Long.toString(a.createdAt / 1000));
            m.put("totalRevenue", "0");
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Map<String, Object> balance(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", a.balance);
        m.put("goldCoin", a.goldCoin);
        return m;
    }

    static Reply vipOrder(Req req, Store s) {
        int months = req.i("buyMonthNum", -1);
        int total = req.i("totalAmount", 0);
        if (months < 0 || total <= 0) return Reply.fail("400", "订单参数不正确");
        if (months == 0 && req.user.experienceUsed) return Reply.fail("400", "体验次数已用完");
        Store.Order o = s.createOrder(req.user.userId, "VipAliPay", Integer.toString(total));
        o.details.put("buyMonthNum", Integer.toString(months));
        o.details.put("goldAmount", Integer.toString(req.i("goldAmount", 0)));
        String subject = months == 0 ? "VIP一天体验" : "VIP" + months + "个月";
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone(UserRoutes.ZONE));
        String body = "app_id=standin&amp;biz_content={&quot;out_trade_no&quot;:&quot;" + o.tradeNo
                + "&quot;,&quot;total_amount&quot;:&quot;" + total + "&quot;,&quot;subject&quot;:&quot;" + subject
                + "&quot;}&amp;timestamp=" + f.format(new Date(s.now()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("body", body);
        m.put("tradeNo", o.tradeNo);
        return Reply.ok(m);
    }

    // ---- helpers

    static <T> List<T> page(List<T> all, Req req) {
        int size = Math.max(1, req.i("pageSize", 10));
        int index = Math.max(1, req.i("pageIndex", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
