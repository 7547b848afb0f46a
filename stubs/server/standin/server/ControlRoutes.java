// Stand-in for the app's backend server (test/launcher only): control paths under /standin/ that only tests call.
package standin.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-only paths. Tests run in Robolectric's sandbox class loader and share no static state with
 * the server, so they read and steer it over HTTPS (see StandInClient). The app never calls these.
 * A user is named by `userId` or `phone`. Every answer uses the ordinary envelope.
 */
final class ControlRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.open((req, s) -> Reply.ok(Map.of("instance", StandInServer.instanceId(), "now", s.now())), "standin/ping");
        r.open((req, s) -> {
            s.reset();
            return Reply.ok("reset");
        }, "standin/reset");
        r.open(ControlRoutes::sms, "standin/sms");
        r.open(ControlRoutes::lastSms, "standin/sms/last");
        r.open(ControlRoutes::createAccount, "standin/account/create");
        r.open(ControlRoutes::updateAccount, "standin/account/update");
        r.open((req, s) -> {
            Account a = target(req, s);
            return a == null ? noUser(req) : Reply.ok(view(s, a));
        }, "standin/account");
        r.open(ControlRoutes::expireTokens, "standin/token/expire");
        r.open((req, s) -> {
            s.advance(req.l("seconds", 0) * 1000);
            return Reply.ok(Map.of("now", s.now()));
        }, "standin/clock");
        r.open(ControlRoutes::addDictItem, "standin/dict");
        r.open((req, s) -> {
            s.dicts.remove(req.p("DictCode"));
            return Reply.ok("cleared");
        }, "standin/dict/clear");
        r.open(ControlRoutes::setConfig, "standin/config");
        r.open(ControlRoutes::addNotice, "standin/notice");
        r.open(ControlRoutes::orderPaid, "standin/order/paid");
        r.open(ControlRoutes::credit, "standin/balance/credit");
        r.open(ControlRoutes::requests, "standin/requests");
    }

    static Account target(Req req, Store s) {
        if (req.has("userId")) return s.account(req.p("userId"));
        return s.accountByPhone(req.p("phone"));
    }

    private static Reply noUser(Req req) {
        return Reply.fail("404", "no such user: " + req.p("userId", "phone"));
    }

    /** params phone, type (optional): the outbox of that phone, oldest first. */
    static Reply sms(Req req, Store s) {
        String phone = req.p("phone", "phoneNumber");
        int type = req.i("type", -1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Sms m : s.outbox) {
            if (m.phone.equals(phone) && (type < 0 || m.type == type)) out.add(sms(m));
        }
        return Reply.ok(out);
    }

    static Reply lastSms(Req req, Store s) {
        Store.Sms m = s.latestSms(req.p("phone", "phoneNumber"), req.i("type", -1));
        return m == null ? Reply.fail("404", "no SMS sent to " + req.p("phone", "phoneNumber")) : Reply.ok(sms(m));
    }

    private static Map<String, Object> sms(Store.Sms m) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("phone", m.phone);
        v.put("type", m.type);
        v.put("code", m.code);
        v.put("text", m.text);
        v.put("time", m.time);
        v.put("used", m.used);
        return v;
    }

    /**
     * params phone (required), then any Account field by name (password, nickName, sex, job, perfect,
     * role, ...), plus birthday "yyyy-MM-dd" and vipDays. `perfect` defaults to true.
     */
    static Reply createAccount(Req req, Store s) throws Exception {
        String phone = req.p("phone");
        if (phone.isEmpty()) return Reply.fail("400", "phone is required");
        if (s.accountByPhone(phone) != null) return Reply.fail("409", "account exists: " + phone);
        Account a = s.createAccount(phone, req.p("channel"));
        a.perfect = true;
        apply(req, s, a);
        return Reply.ok(view(s, a));
    }

    static Reply updateAccount(Req req, Store s) throws Exception {
        Account a = target(req, s);
        if (a == null) return noUser(req);
        apply(req, s, a);
        return Reply.ok(view(s, a));
    }

    /** Sets the public mutable Account fields named by the parameters (case-insensitively). */
    private static void apply(Req req, Store s, Account a) throws Exception {
        for (Field f : Account.class.getFields()) {
            if (Modifier.isFinal(f.getModifiers()) || !req.params.containsKey(f.getName())) continue;
            String v = req.params.get(f.getName()).trim();
            Class<?> t = f.getType();
            if (f.getName().equals("birthday")) f.setLong(a, UserRoutes.birthdaySeconds(v));
            else if (t == String.class) f.set(a, v);
            else if (t == boolean.class) f.setBoolean(a, v.equalsIgnoreCase("true") || v.equals("1"));
            else if (t == long.class) f.setLong(a, (long) Double.parseDouble(v));
            else if (t == int.class) f.setInt(a, (int) Double.parseDouble(v));
            else if (t == double.class) f.setDouble(a, Double.parseDouble(v));
        }
        if (req.has("vipDays")) a.vipEndMillis = s.now() + req.l("vipDays", 0) * 86400_000L;
    }

    /** The account as the server holds it, plus the profile the app would get. */
    static Map<String, Object> view(Store s, Account a) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("userId", a.userId);
        v.put("phone", a.phone);
        v.put("hasPassword", a.password != null && !a.password.isEmpty());
        v.put("loginSecrets", a.loginSecrets.size());
        v.put("channel", a.channel);
        v.put("role", a.role);
        v.put("registerId", a.registerId);
        v.put("lastLogin", a.lastLogin);
        int live = 0;
        for (Store.Token t : s.tokens.values()) if (t.userId.equals(a.userId) && s.live(t)) live++;
        v.put("liveTokens", live);
        v.put("balance", a.balance);
        v.put("goldCoin", a.goldCoin);
        v.put("profile", UserRoutes.personal(s, a));
        return v;
    }

    /** params userId | phone, or token: revokes the live tokens; the next call answers 401. */
    static Reply expireTokens(Req req, Store s) {
        if (req.has("token")) {
            Store.Token t = s.tokens.get(req.p("token"));
            boolean was = s.live(t);
            if (t != null) t.revoked = true;
            return Reply.ok(Map.of("expired", was ? 1 : 0));
        }
        Account a = target(req, s);
        if (a == null) return noUser(req);
        return Reply.ok(Map.of("expired", s.expireTokens(a)));
    }

    /** params DictCode, itemcode, itemname, itemvalue: appends one item. */
    static Reply addDictItem(Req req, Store s) {
        String code = req.p("DictCode");
        if (code.isEmpty()) return Reply.fail("400", "DictCode is required");
        s.dict(code).add(new Store.DictItem(req.p("itemcode"), req.p("itemname"), req.p("itemvalue")));
        return Reply.ok(SystemRoutes.items(s, code));
    }

    /** Every parameter is a config key (VipExperience fields, wyyIMAppKey, ...). */
    static Reply setConfig(Req req, Store s) {
        s.config.putAll(req.params);
        return Reply.ok(new LinkedHashMap<>(s.config));
    }

    /** params userId | phone, type (a category name), friendlyMessage, context, fromUserId, objectId. */
    static Reply addNotice(Req req, Store s) {
        Account a = target(req, s);
        if (a == null) return noUser(req);
        Store.Notice n = s.addNotice(a.userId, req.p("type"), req.p("friendlyMessage"), req.p("context"),
                req.p("fromUserId"), req.p("objectId"));
        return Reply.ok(Map.of("noticeId", n.id));
    }

    /** params tradeNo: marks an existing order paid (the app's pay SDKs never reach the server). */
    static Reply orderPaid(Req req, Store s) {
        Store.Order o = s.orders.get(req.p("tradeNo", "outTradeNo"));
        if (o == null) return Reply.fail("404", "no such order: " + req.p("tradeNo", "outTradeNo"));
        o.paid = true;
        return Reply.ok(Map.of("tradeNo", o.tradeNo, "paid", true));
    }

    /** params userId | phone, amount, currency TaoTaoCoin (default) | GoldCoin. */
    static Reply credit(Req req, Store s) {
        Account a = target(req, s);
        if (a == null) return noUser(req);
        long amount = req.l("amount", 0);
        if (req.p("currency").equalsIgnoreCase("GoldCoin")) a.goldCoin += amount;
        else a.balance += amount;
        return Reply.ok(Map.of("balance", a.balance, "goldCoin", a.goldCoin));
    }

    /** params path (substring, case-insensitive, optional), limit: the latest handled app requests, oldest first. */
    static Reply requests(Req req, Store s) {
        String part = req.p("path").toLowerCase();
        int limit = req.i("limit", 100);
        List<Map<String, Object>> out = new ArrayList<>();
        Iterator<Store.Logged> it = s.requests.descendingIterator();
        while (it.hasNext() && out.size() < limit) {
            Store.Logged l = it.next();
            if (l.path.toLowerCase().contains("/standin/") || !l.path.toLowerCase().contains(part)) continue;
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("time", l.time);
            v.put("method", l.method);
            v.put("path", l.path);
            v.put("userId", l.userId);
            v.put("status", l.status);
            v.put("params", l.params);
            out.add(0, v);
        }
        return Reply.ok(out);
    }
}
