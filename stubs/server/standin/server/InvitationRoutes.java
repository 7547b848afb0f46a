// Stand-in for the app's backend server (test/launcher only): invitations (邀约), their list, details and the free quotas.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Invitations live in this area's state. {Type} is Food, Bar, Movie, Sing, Game, Motion, Business,
 * Camera, Friend, Travel, Married or Other (the app's other spellings too: KTV, Work, Marriage,
 * Tourism, SillyGirl); every path also answers under api/Invitation/ and api/AppInvitation/.
 * - api/TaoTaoInvitation/{Type}Invitation: the InviteBean fields; `currency` "" spends one of the day's
 *   free invitations, "TaoTaoCoin" one too while any is left, else (VIP only) the price from the
 *   balance ("余额不足" when short).
 * - api/TaoTaoInvitation/Update{Type}Invitation: `id` and the fields to change; owner only.
 * - api/TaoTaoInvitation/Delete{Type}Invitation: `id`; owner only.
 * - api/TaoTaoInvitation/{Type}Details: `id`: DetailBean (TravelDetailBean, MarriedDetailBean).
 * - api/TaoTaoInvitation/InvitationList: `invitationType` (Dsb_Invitation_All = every type), `Sex`,
 *   `CityName`, `sortType` (Latest, Recent = soonest time, Distance), `PageIndex`/`PageSize`:
 *   List&lt;InviteListBean&gt;.
 * - api/TaoTaoInvitation/MyInvitationList: `UserId` (default the caller), `PageIndex`/`PageSize`.
 * - api/TaoTaoUser/FreeFrequency: FrequencyBean of the caller: free invitations and chats left today
 *   (HerRoutes adds the home page's quotas).
 * - api/TaoTaoUser/PrivateLetter: `UserId`, `currency`: unlocks chatting with that user, with a free
 *   chat, or the chat price in TaoTaoCoin; "已解锁" when already unlocked.
 * The tab's type strip is the dictionary InvitationTypeTopCode and the publish dialog's types
 * InvitationTypeCode, both seeded from TYPES with the editors' lists.
 * All need a token. Prices and daily quotas are store config (invitationPrice, chatPrice,
 * freeInvitations, freeChats, freeInvitationsVip, freeChatsVip).
 */
final class InvitationRoutes implements Routes {

    static final String[] PREFIXES = {"api/TaoTaoInvitation/", "api/Invitation/", "api/AppInvitation/"};

    /** Path name -> invitationType code and display name. */
    static final Map<String, String[]> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("Food", new String[]{"Dsb_Invitation_All_Food", "美食", "foodTime", "foodCost"});
        TYPES.put("Bar", new String[]{"Dsb_Invitation_All_Bar", "酒吧", "BarTime", "BarCost"});
        TYPES.put("Movie", new String[]{"Dsb_Invitation_All_Movies", "观影", "moviesTime", "moviesCost"});
        TYPES.put("SillyGirl", TYPES.get("Movie"));
        TYPES.put("Sing", new String[]{"Dsb_Invitation_All_KTV", "唱歌", "KTVTime", "KTVCost"});
        TYPES.put("KTV", TYPES.get("Sing"));
        TYPES.put("Game", new String[]{"Dsb_Invitation_All_Game", "电竞", "", ""});
        TYPES.put("Motion", new String[]{"Dsb_Invitation_All_GYM", "运动", "GymTime", "GymCost"});
        TYPES.put("Business", new String[]{"Dsb_Invitation_All_Business", "商务", "businessTime", "businessCost"});
        TYPES.put("Work", TYPES.get("Business"));
        TYPES.put("Camera", new String[]{"Dsb_Invitation_All_Camera", "拍照", "cameraTime", ""});
        TYPES.put("Friend", new String[]{"Dsb_Invitation_All_Friend", "交友", "friStartTime", "friCost"});
        TYPES.put("Travel", new String[]{"Dsb_Invitation_All_Travel", "旅行", "travelStartTime", "TravelCost"});
        TYPES.put("Tourism", TYPES.get("Travel"));
        TYPES.put("Married", new String[]{"Dsb_Invitation_All_Married", "婚恋", "wantMarriedTime", ""});
        TYPES.put("Marriage", TYPES.get("Married"));
        TYPES.put("Other", new String[]{"Dsb_Invitation_All_Other", "其他", "otherTime", ""});
    }

    static final class Invitation {
        final String id;
        final String userId;
        final String type;
        final String typeName;
        final Map<String, String> fields = new LinkedHashMap<>();
        final long time;

        Invitation(String id, String userId, String[] type, long time) {
            this.id = id;
            this.userId = userId;
            this.type = type[0];
            this.typeName = type[1];
            this.time = time;
        }

        String f(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }
    }

    static final class State {
        final List<Invitation> invitations = new ArrayList<>();
        /** userId -> "yyyy-MM-dd" -> [invitations, chats] spent free. */
        final Map<String, int[]> spentToday = new LinkedHashMap<>();
        /** "viewer>owner" pairs whose chat is unlocked. */
        final Set<String> unlocked = new HashSet<>();

        Invitation find(String id) {
            for (Invitation i : invitations) if (i.id.equals(id)) return i;
            return null;
        }
    }

    static State state(Store s) {
        return s.area(State.class, State::new);
    }

    /**
     * The invitations tab's type strip (InvitationTypeTopCode) and the publish dialog's types
     * (InvitationTypeCode): code, name, picture url; then the lists the editors pick from.
     */
    static void seed(Store s) {
        String picture = s.fileUrl(Seed.png(s, "invite-type.png", 0xE91E63).id);
        List<Store.DictItem> items = s.dict("InvitationTypeTopCode");
        items.add(new Store.DictItem("Dsb_Invitation_All", "全部", picture));
        Set<String> seen = new HashSet<>();
        for (String[] t : TYPES.values()) {
            if (!seen.add(t[0])) continue;
            items.add(new Store.DictItem(t[0], t[1], picture));
            s.dict("InvitationTypeCode").add(new Store.DictItem(t[0], t[1], picture));
        }
        Seed.names(s, "InvitationFoodTimeCode", "不限时间", "平常周末", "指定日期");
        Seed.names(s, "InvitationFoodCostCode", "AA制", "我买单", "你买单");
        // itemvalue: the place type code the venue search filters by (PlaceRoutes)
        Seed.dict(s, "InvitationFoodTypeCode", "050100", "中餐", "050100", "050117", "火锅", "050117",
                "050500", "咖啡厅", "050500");
        Seed.dict(s, "InvitationGymItemTag", "080118", "羽毛球", "080118", "080103", "网球", "080103",
                "080111", "健身", "080111");
        Seed.names(s, "InvitationOtherTag", "逛街", "桌游", "看展");
        Seed.names(s, "InvitationCameraTheme", "古风", "街拍", "写真");
        Seed.names(s, "InvitationFriendGoal", "找玩伴", "找饭搭子", "找旅伴");
        Seed.names(s, "InvitationFriendNeed", "爱运动", "爱旅行", "爱美食");
        // the rows DepartureTimeDialog and EstimatedTimeDialog act on, by name
        Seed.names(s, "InvitationTravelStartTimeCode", "近期出发", "某个周末", "具体时间", "可商议", "说走就走");
        Seed.names(s, "InvitationTravelEndTimeCode", "当天往返", "一两天", "两三天", "三五天", "十天半个月", "还准备回来吗？");
        Seed.names(s, "InvitationTravelTripModeCode", "自驾", "高铁", "飞机");
        Seed.names(s, "InvitationTravelCostCode", "AA制", "我买单");
        Seed.names(s, "InvitationTravelTagCode", "美食", "摄影", "购物");
        Seed.names(s, "InvitationTravelBournHot", "成都", "大理", "三亚");
        Seed.names(s, "InvitationTravelBournWestChina", "拉萨", "西安");
        Seed.names(s, "InvitationTravelBournSouthCenterChina", "长沙", "桂林");
        Seed.names(s, "InvitationTravelBournEastChina", "杭州", "厦门");
        Seed.names(s, "InvitationTravelBournNorthChina", "北京", "哈尔滨");
        Seed.names(s, "InvitationMarriedWantMarriedTime", "一年内", "两年内", "看缘分");
        Seed.names(s, "InvitationMarriedEducational", "高中", "大专", "本科", "硕士");
        Seed.names(s, "InvitationMarriedABO", "A型", "B型", "O型", "AB型");
        Seed.names(s, "InvitationMarriedObjHobby", "运动", "旅行", "读书");
        Seed.names(s, "InvitationMarriedObjHouse", "有房", "无房", "不限");
    }

    @Override
    public void register(Router r) {
        for (Map.Entry<String, String[]> e : TYPES.entrySet()) {
            String name = e.getKey();
            String[] type = e.getValue();
            for (String p : PREFIXES) {
                r.user((req, s) -> create(req, s, type), p + name + "Invitation");
                r.user((req, s) -> update(req, s, type), p + "Update" + name + "Invitation");
                r.user((req, s) -> delete(req, s, type), p + "Delete" + name + "Invitation");
                r.user((req, s) -> detail(req, s, type), p + name + "Details");
            }
        }
        for (String p : PREFIXES) {
            r.user(InvitationRoutes::list, p + "InvitationList");
            r.user(InvitationRoutes::myList, p + "MyInvitationList");
        }
        r.user((req, s) -> Reply.ok(frequency(s, req.user)), "api/TaoTaoUser/FreeFrequency", "api/AppUser/FreeFrequency");
        r.user(InvitationRoutes::privateLetter, "api/TaoTaoUser/PrivateLetter", "api/AppUser/PrivateLetter");
    }

    // ---- quotas

    static int config(Store s, String key, int def) {
        try {
            return Integer.parseInt(s.config.getOrDefault(key, Integer.toString(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int[] spent(Store s, Account a) {
        String day = java.time.Instant.ofEpochMilli(s.now()).atZone(UserRoutes.ZONE).toLocalDate().toString();
        return state(s).spentToday.computeIfAbsent(a.userId + "/" + day, k -> new int[2]);
    }

    static int freeInvitationsLeft(Store s, Account a) {
        int free = UserRoutes.isVip(s, a) ? config(s, "freeInvitationsVip", 3) : config(s, "freeInvitations", 1);
        return Math.max(0, free - spent(s, a)[0]);
    }

    static int freeChatsLeft(Store s, Account a) {
        int free = UserRoutes.isVip(s, a) ? config(s, "freeChatsVip", 3) : config(s, "freeChats", 1);
        return Math.max(0, free - spent(s, a)[1]);
    }

    static Map<String, Object> frequency(Store s, Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("invitationFrequency", freeInvitationsLeft(s, a));
        m.put("chatFrequency", freeChatsLeft(s, a));
        HerRoutes.frequency(s, a, m);
        return m;
    }

    /** Spends a free use (kind 0 invitation, 1 chat) while one is left, or the price in TaoTaoCoin; null when paid. */
    static Reply pay(Store s, Account a, String currency, int kind, String priceKey, int defPrice) {
        int left = kind == 0 ? freeInvitationsLeft(s, a) : freeChatsLeft(s, a);
        if (currency.isEmpty() || left > 0) {
            if (left <= 0) return Reply.fail("400", "今日免费次数已用完");
            spent(s, a)[kind]++;
            return null;
        }
        if (!currency.equals("TaoTaoCoin")) return Reply.fail("400", "不支持的支付方式");
        if (!UserRoutes.isVip(s, a)) return Reply.fail("400", "请先开通VIP");
        int price = config(s, priceKey, defPrice);
        if (a.balance < price) return Reply.fail("101", "余额不足，请充值");
        a.balance -= price;
        return null;
    }

    // ---- invitations

    static final Set<String> NOT_FIELDS = Set.of("id", "currency", "status", "token");

    static Reply create(Req req, Store s, String[] type) {
        Reply refused = pay(s, req.user, req.p("currency"), 0, "invitationPrice", 10);
        if (refused != null) return refused;
        Invitation i = new Invitation(Long.toString(s.nextId()), req.user.userId, type, s.now() / 1000);
        copy(req, i);
        state(s).invitations.add(i);
        return Reply.ok(Map.of("message", "发布成功"));
    }

    static void copy(Req req, Invitation i) {
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (NOT_FIELDS.contains(e.getKey()) || e.getValue() == null || e.getValue().isEmpty()) continue;
            i.fields.put(e.getKey().toLowerCase(), e.getValue());
        }
    }

    static Reply owned(Req req, Store s, String[] type) {
        Invitation i = state(s).find(req.p("id"));
        if (i == null || !i.type.equals(type[0])) return Reply.fail("404", "邀约不存在");
        if (!i.userId.equals(req.user.userId)) return Reply.fail("403", "只能修改自己的邀约");
        return null;
    }

    static Reply update(Req req, Store s, String[] type) {
        Reply refused = owned(req, s, type);
        if (refused != null) return refused;
        copy(req, state(s).find(req.p("id")));
        return Reply.ok(Map.of("message", "修改成功"));
    }

    static Reply delete(Req req, Store s, String[] type) {
        Reply refused = owned(req, s, type);
        if (refused != null) return refused;
        state(s).invitations.remove(state(s).find(req.p("id")));
        return Reply.ok(Map.of("message", "删除成功"));
    }

    static Reply detail(Req req, Store s, String[] type) {
        Invitation i = state(s).find(req.p("id"));
        if (i == null || !i.type.equals(type[0])) return Reply.fail("404", "邀约不存在");
        Map<String, Object> m = item(s, i, req.user);
        Account owner = s.account(i.userId);
        m.put("yunXinAccId", owner == null ? "" : owner.yunXinAccId);
        m.put("letterStatus", i.userId.equals(req.user.userId) || state(s).unlocked.contains(req.user.userId + ">" + i.userId));
        m.put("createOn", i.time);
        m.put("objectSex", i.f("objectsex"));
        m.put("cost", cost(i, type));
        m.put("bournDesc", i.f("bourndesc"));
        m.put("isMePickUp", Boolean.parseBoolean(i.f("ismepickup")) || Boolean.parseBoolean(i.f("mepickup")));
        m.put("isBestfriend", Boolean.parseBoolean(i.f("isbestfriend")) || Boolean.parseBoolean(i.f("bestfriend")));
        m.put("theme", first(i, "theme", "gymitem"));
        m.put("moviesName", i.f("moviesname"));
        m.put("bigAre", i.f("bigare"));
        m.put("gameNickName", i.f("gamenickname"));
        m.put("tag", i.f("tag"));
        m.put("tripMode", i.f("tripmode"));
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (String id : i.f("imgidarray").split(",")) {
            if (id.trim().isEmpty()) continue;
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("pictureId", id.trim());
            p.put("pictureUrl", s.fileUrl(id.trim()));
            pictures.add(p);
        }
        m.put("pictureUrls", pictures);
        for (String k : new String[]{"wantMarriedTime", "censusRegister", "localRegister", "height", "weight", "job",
                "income", "educational", "sentMessage", "idCard", "constellation", "nation", "objHobby",
                "objCensusRegister", "objIncome", "objEducational", "objHouse", "objHeight", "objWeight"}) {
            if (type[0].endsWith("Married")) m.put(k, i.f(k.toLowerCase()));
        }
        if (type[0].endsWith("Married")) {
            m.put("abo", i.f("abo"));
            m.put("pictureId", i.f("pictureid"));
            m.put("pictureUrl", i.f("pictureid").isEmpty() ? "" : s.fileUrl(i.f("pictureid")));
        }
        return Reply.ok(m);
    }

    static String first(Invitation i, String... names) {
        for (String n : names) if (!i.f(n).isEmpty()) return i.f(n);
        return "";
    }

    static String cost(Invitation i, String[] type) {
        return type[3].isEmpty() ? "" : i.f(type[3].toLowerCase());
    }

    /** InviteListBean of one invitation as the viewer sees it. */
    static Map<String, Object> item(Store s, Invitation i, Account viewer) {
        Account owner = s.account(i.userId);
        String[] type = null;
        for (String[] t : TYPES.values()) if (t[0].equals(i.type)) type = t;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("userId", i.userId);
        m.put("nickName", owner == null ? "" : owner.nickName);
        m.put("faceUrl", owner == null ? "" : owner.faceUrl);
        m.put("sex", owner == null ? "" : owner.sex);
        m.put("isVIP", owner != null && UserRoutes.isVip(s, owner));
        m.put("invitationType", i.type);
        String theme = first(i, "theme", "moviesname", "gamename", "gymitem", "goal");
        m.put("title", theme.isEmpty() ? i.typeName + "邀约" : i.typeName + "·" + theme);
        m.put("remark", i.f("remark"));
        m.put("invitationTime", type == null || type[2].isEmpty() ? "" : i.f(type[2].toLowerCase()));
        String place = first(i, "bourn", "gymsite", "bigare");
        m.put("invitationLocation", place);
        m.put("distance", distance(viewer, owner));
        String pics = i.f("imgidarray");
        String firstPic = pics.split(",")[0].trim();
        m.put("pictureUrl", firstPic.isEmpty() ? "" : s.fileUrl(firstPic));
        return m;
    }

    static double km(Account a, Account b) {
        if (a == null || b == null || (a.latitude == 0 && a.longitude == 0) || (b.latitude == 0 && b.longitude == 0)) {
            return -1;
        }
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static String distance(Account a, Account b) {
        double km = km(a, b);
        return km < 0 ? "" : String.format("%.1fkm", km);
    }

    static List<Map<String, Object>> page(Store s, List<Invitation> all, Account viewer, Req req, int defSize) {
        int size = Math.max(1, req.i("PageSize", defSize));
        int from = Math.max(0, req.i("PageIndex", 1) - 1) * size;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int n = from; n < all.size() && out.size() < size; n++) out.add(item(s, all.get(n), viewer));
        return out;
    }

    static Reply list(Req req, Store s) {
        String type = req.p("invitationType");
        String sex = req.p("Sex");
        String city = req.p("CityName");
        List<Invitation> all = new ArrayList<>();
        for (Invitation i : state(s).invitations) {
            Account owner = s.account(i.userId);
            if (!type.isEmpty() && !type.equals("Dsb_Invitation_All") && !type.equals(i.type)) continue;
            if (!sex.isEmpty() && (owner == null || !sex.equals(owner.sex))) continue;
            if (!city.isEmpty() && !(first(i, "bourn", "bourndesc", "gymsite") + (owner == null ? "" : owner.address)).contains(city)) continue;
            all.add(i);
        }
        Comparator<Invitation> latest = Comparator.comparingLong((Invitation i) -> i.time).reversed()
                .thenComparing(i -> -Long.parseLong(i.id));
        switch (req.p("sortType")) {
            case "Distance":
                all.sort(Comparator.comparingDouble((Invitation i) -> {
                    double km = km(req.user, s.account(i.userId));
                    return km < 0 ? Double.MAX_VALUE : km;
                }).thenComparing(latest));
                break;
            case "Recent":
                all.sort(Comparator.comparing((Invitation i) -> {
                    String[] t = null;
                    for (String[] x : TYPES.values()) if (x[0].equals(i.type)) t = x;
                    String time = t == null || t[2].isEmpty() ? "" : i.f(t[2].toLowerCase());
                    return time.isEmpty() ? "\uffff" : time;
                }).thenComparing(latest));
                break;
            default:
                all.sort(latest);
        }
        return Reply.ok(page(s, all, req.user, req, 10));
    }

    static Reply myList(Req req, Store s) {
        String userId = req.has("UserId") ? req.p("UserId") : req.user.userId;
        List<Invitation> all = new ArrayList<>();
        for (Invitation i : state(s).invitations) if (i.userId.equals(userId)) all.add(i);
        all.sort(Comparator.comparingLong((Invitation i) -> i.time).reversed().thenComparing(i -> -Long.parseLong(i.id)));
        return Reply.ok(page(s, all, req.user, req, 12));
    }

    // ---- chat with a poster

    static Reply privateLetter(Req req, Store s) {
        Account other = s.account(req.p("UserId"));
        if (other == null) return Reply.fail("404", "用户不存在");
        String key = req.user.userId + ">" + other.userId;
        if (state(s).unlocked.contains(key)) return Reply.ok(Map.of("message", "已解锁"));
        Reply refused = pay(s, req.user, req.p("currency"), 1, "chatPrice", 5);
        if (refused != null) return refused;
        state(s).unlocked.add(key);
        return Reply.ok(Map.of("message", "解锁成功"));
    }
}
