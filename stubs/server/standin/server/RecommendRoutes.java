// Stand-in for the app's backend server (test/launcher only): the people lists of the recommend tab.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists of RecommendBeanB {isIsOnline, isIsVIP, faceUrl, age, cityName, userPhotoCnt, distance,
 * isIsGoddess, nickName, signature, sex, isRealPerson, isState, constellation, userId, job}
 * over the ordinary (perfected, non-service) accounts other than the caller, filtered by the search
 * fields and paged by `PageIndex`/`PageSize`, or after `lastId` when a later page names it.
 * - api/TaoTaoRecommend/RecommendList (token): online first, then VIP, then oldest account first.
 * - api/TaoTaoRecommend/NoviceList (token): newest account first.
 * - api/TaoTaoRecommend/SameCityList (token): accounts within {@link #CITY_KM} km of the caller's
 *   reported location, nearest first; empty while the caller has reported none.
 * - api/TaoTaoRecommend/PostSeachUser (token): the filters alone, newest first.
 * - api/TaoTaoRecommend/PostSetLocation (token): `latitude`, `longitude` stored on the caller.
 * Filters: `NickName` (part of the nickname), `height` ("<=165", "165-170", ">=170"), `ageStart`/`ageEnd`,
 * `weight` ("60-80", kg), `satisfying`/`learn`/`goodat` (comma lists; any one tag held matches).
 */
final class RecommendRoutes implements Routes {

    static final double CITY_KM = 50;

    @Override
    public void register(Router r) {
        r.user((req, s) -> list(req, s, people(req, s, Comparator.comparing((Account a) -> !online(s, a))
                .thenComparing(a -> !UserRoutes.isVip(s, a)).thenComparingLong(a -> a.createdAt))),
                "api/TaoTaoRecommend/RecommendList");
        r.user((req, s) -> list(req, s, people(req, s, null)),
                "api/TaoTaoRecommend/NoviceList");
        r.user((req, s) -> list(req, s, people(req, s, null)),
                "api/TaoTaoRecommend/PostSeachUser");
        r.user(RecommendRoutes::sameCity, "api/TaoTaoRecommend/SameCityList");
        r.user(RecommendRoutes::setLocation, "api/TaoTaoRecommend/PostSetLocation");
    }

    static Reply setLocation(Req req, Store s) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(req.p("latitude"));
            lng = Double.parseDouble(req.p("longitude"));
        } catch (NumberFormatException e) {
            return Reply.fail("400", "定位信息有误");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return Reply.fail("400", "定位信息有误");
        req.user.latitude = lat;
        req.user.longitude = lng;
        return Reply.ok("定位成功");
    }

    static Reply sameCity(Req req, Store s) {
        Account me = req.user;
        if (!located(me)) return Reply.ok(List.of());
        List<Account> near = new ArrayList<>();
        for (Account a : people(req, s, Comparator.comparingDouble(a -> km(me, a)))) {
            if (located(a) && km(me, a) <= CITY_KM) near.add(a);
        }
        return list(req, s, near);
    }

    /** The candidates that pass the filters, in the given order; null = newest account first. */
    static List<Account> people(Req req, Store s, Comparator<Account> order) {
        List<Account> out = new ArrayList<>();
        for (Account a : s.accounts.values()) {
            if (a == req.user || !"user".equals(a.role) || !a.perfect) continue;
            if (matches(req, s, a)) out.add(a);
        }
        if (order == null) Collections.reverse(out);
        else out.sort(order);
        return out;
    }

    static boolean matches(Req req, Store s, Account a) {
        if (req.has("NickName") && !a.nickName.contains(req.p("NickName"))) return false;
        String h = req.p("height");
        if (!h.isEmpty()) {
            int height = number(a.height);
            if (height == 0) return false;
            if (h.startsWith("<=") && height > number(h.substring(2))) return false;
            if (h.startsWith(">=") && height < number(h.substring(2))) return false;
            if (h.contains("-") && !within(height, h)) return false;
        }
        if (req.has("ageStart") || req.has("ageEnd")) {
            int age = UserRoutes.age(s, a);
            if (age < req.i("ageStart", 0) || age > req.i("ageEnd", Integer.MAX_VALUE)) return false;
        }
        if (req.has("weight") && !within(number(a.weight), req.p("weight"))) return false;
        return anyTag(req.p("satisfying"), a.satisfying) && anyTag(req.p("learn"), a.learn)
                && anyTag(req.p("goodat"), a.goodat);
    }

    /** "60-80" holds 60 to 80; a value of 0 (not set) is held by no range. */
    static boolean within(int value, String range) {
        String[] ends = range.split("-");
        if (ends.length != 2 || value == 0) return false;
        return value >= number(ends[0]) && value <= number(ends[1]);
    }

    /** The leading digits of a text such as "172cm" or "55kg"; 0 when there are none. */
    static int number(String text) {
        String digits = text == null ? "" : text.trim().replaceAll("^(\\d+).*$", "$1");
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean anyTag(String wanted, String held) {
        if (wanted.isEmpty()) return true;
        List<String> mine = List.of(held.split("[,，]"));
        for (String w : wanted.split("[,，]")) {
            if (!w.trim().isEmpty() && mine.contains(w.trim())) return true;
        }
        return false;
    }

    /** One page: after `lastId` when a later page names one still in the list, else by PageIndex. */
    static Reply list(Req req, Store s, List<Account> all) {
        int size = Math.max(1, req.i("PageSize", 10));
        int page = Math.max(1, req.i("PageIndex", 1));
        int from = (page - 1) * size;
        if (page > 1 && req.has("lastId")) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).userId.equals(req.p("lastId"))) from = i + 1;
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = from; i < all.size() && out.size() < size; i++) out.add(card(s, req.user, all.get(i)));
        return Reply.ok(out);
    }

    static Map<String, Object> card(Store s, Account me, Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isIsOnline", online(s, a));
        m.put("isIsVIP", UserRoutes.isVip(s, a));
        m.put("faceUrl", a.faceUrl);
        m.put("age", Integer.toString(UserRoutes.age(s, a)));
        m.put("cityName", a.address);
        m.put("userPhotoCnt", 0);
        m.put("distance", located(me) && located(a) ? String.format("%.1fkm", km(me, a)) : "");
        m.put("isIsGoddess", a.goddess);
        m.put("nickName", a.nickName);
        m.put("signature", a.signature);
        m.put("sex", a.sex);
        m.put("isRealPerson", a.realPerson);
        m.put("isState", a.frozen);
        m.put("constellation", UserRoutes.constellation(a));
        m.put("userId", a.userId);
        m.put("job", a.job);
        return m;
    }

    /** Online = holds a live token. */
    static boolean online(Store s, Account a) {
        for (Store.Token t : s.tokens.values()) if (t.userId.equals(a.userId) && s.live(t)) return true;
        return false;
    }

    static boolean located(Account a) {
        return a.latitude != 0 || a.longitude != 0;
    }

    /** Great-circle distance in km. */
    static double km(Account a, Account b) {
        double p1 = Math.toRadians(a.latitude);
        double p2 = Math.toRadians(b.latitude);
        double dp = p2 - p1;
        double dl = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
