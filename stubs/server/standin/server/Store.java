// Stand-in for the app's backend server (test/launcher only): all in-memory state, reseeded by reset().
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The server's whole state. Requests run one at a time under this object's lock, so routes read
 * and write it freely. Core areas live here; a later area may keep its own state class through
 * {@link #area(Class, Supplier)}, which reset() drops along with the rest.
 */
public final class Store {

    public static final long TOKEN_SECONDS = 86400;
    public static final long SMS_VALID_MILLIS = 5 * 60 * 1000;

    public static final class Token {
        public final String value;
        public final String userId;
        public final long expiresAt;
        public boolean revoked;

        Token(String value, String userId, long expiresAt) {
            this.value = value;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    public static final class Sms {
        public final String phone;
        public final int type;
        public final String code;
        public final String text;
        public final long time;
        public boolean used;

        Sms(String phone, int type, String code, String text, long time) {
            this.phone = phone;
            this.type = type;
            this.code = code;
            this.text = text;
            this.time = time;
        }
    }

    public static final class DictItem {
        public final String itemcode;
        public final String itemname;
        public final String itemvalue;

        public DictItem(String itemcode, String itemname, String itemvalue) {
            this.itemcode = itemcode;
            this.itemname = itemname;
            this.itemvalue = itemvalue;
        }
    }

    public static final class NoticeType {
        public final String name;
        public final String imageFileId;

        NoticeType(String name, String imageFileId) {
            this.name = name;
            this.imageFileId = imageFileId;
        }
    }

    public static final class Notice {
        public final long id;
        public final String userId;
        public final String type;
        public final String friendlyMessage;
        /** JSON text, e.g. {"UserName":"..."}; "" when none. */
        public final String context;
        public final String fromUserId;
        public final String objectId;
        /** Epoch seconds. */
        public final long time;
        public boolean read;

        Notice(long id, String userId, String type, String friendlyMessage, String context,
               String fromUserId, String objectId, long time) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.friendlyMessage = friendlyMessage;
            this.context = context;
            this.fromUserId = fromUserId;
            this.objectId = objectId;
            this.time = time;
        }
    }

    public static final class StoredFile {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] bytes;
        public final String ownerId;

        StoredFile(String id, String name, String contentType, byte[] bytes, String ownerId) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.ownerId = ownerId;
        }
    }

    /** A payment order; created unpaid, paid only by the control path. */
    public static final class Order {
        public final String tradeNo;
        public final String userId;
        /** e.g. "VipAliPay", "CoinWeiXin". */
        public final String kind;
        public final String amount;
        public final Map<String, String> details = new LinkedHashMap<>();
        public final long createdAt;
        public boolean paid;

        Order(String tradeNo, String userId, String kind, String amount, long createdAt) {
            this.tradeNo = tradeNo;
            this.userId = userId;
            this.kind = kind;
            this.amount = amount;
            this.createdAt = createdAt;
        }
    }

    /** One handled request, for tests that check what the app sent. */
    public static final class Logged {
        public final long time;
        public final String method;
        public final String path;
        public final String userId;
        public final Map<String, String> params;
        public final int status;

        Logged(long time, String method, String path, String userId, Map<String, String> params, int status) {
            this.time = time;
            this.method = method;
            this.path = path;
            this.userId = userId;
            this.params = params;
            this.status = status;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long clockOffset;
    private long seq;

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final List<Sms> outbox = new ArrayList<>();
    public final Map<String, List<DictItem>> dicts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, String> config = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final List<NoticeType> noticeTypes = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Deque<Logged> requests = new ArrayDeque<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    public Store() {
        reset();
    }

    /** Drops everything and seeds again (Seed). */
    public synchronized void reset() {
        accounts.clear();
        tokens.clear();
        outbox.clear();
        dicts.clear();
        config.clear();
        noticeTypes.clear();
        notices.clear();
        files.clear();
        orders.clear();
        requests.clear();
        areas.clear();
        clockOffset = 0;
        Seed.apply(this);
    }

    /** The server's clock, in epoch millis; tests may move it forward. */
    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public synchronized void advance(long millis) {
        clockOffset += millis;
    }

    public synchronized long nextId() {
        return ++seq;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** State of a later area, made on first use and dropped by reset(). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type, Supplier<T> make) {
        return (T) areas.computeIfAbsent(type, k -> make.get());
    }

    // ---- accounts and tokens

    public synchronized Account account(String userId) {
        return userId == null ? null : accounts.get(userId);
    }

    public synchronized Account accountByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) return a;
        }
        return null;
    }

    public synchronized Account createAccount(String phone, String channel) {
        Account a = new Account(UUID.randomUUID().toString(), phone, now());
        a.channel = channel == null ? "" : channel;
        a.yunXinToken = randomHex(16);
        accounts.put(a.userId, a);
        return a;
    }

    public synchronized Token issueToken(Account a) {
        Token t = new Token(randomHex(32), a.userId, now() + TOKEN_SECONDS * 1000);
        tokens.put(t.value, t);
        return t;
    }

    public synchronized boolean live(Token t) {
        return t != null && !t.revoked && now() < t.expiresAt;
    }

    /** The account of a live, non-frozen token, or null. */
    public synchronized Account userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Token t = tokens.get(token);
        if (!live(t)) return null;
        Account a = accounts.get(t.userId);
        return a == null || a.frozen ? null : a;
    }

    /** Revokes every live token of the account; returns how many. */
    public synchronized int expireTokens(Account a) {
        int n = 0;
        for (Token t : tokens.values()) {
            if (t.userId.equals(a.userId) && live(t)) {
                t.revoked = true;
                n++;
            }
        }
        return n;
    }

    // ---- SMS

    public synchronized Sms sendSms(String phone, int type, String code, String text) {
        Sms s = new Sms(phone, type, code, text, now());
        outbox.add(s);
        return s;
    }

    /** The latest message of that phone and type (any type when type < 0), or null. */
    public synchronized Sms latestSms(String phone, int type) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Sms s = outbox.get(i);
            if (s.phone.equals(phone) && (type < 0 || s.type == type)) return s;
        }
        return null;
    }

    // ---- dictionaries and notices

    public synchronized List<DictItem> dict(String code) {
        return dicts.computeIfAbsent(code, k -> new ArrayList<>());
    }

    public synchronized Notice addNotice(String userId, String type, String friendlyMessage, String context,
                                         String fromUserId, String objectId) {
        Notice n = new Notice(nextId(), userId, type, friendlyMessage, context == null ? "" : context,
                fromUserId == null ? "" : fromUserId, objectId == null ? "" : objectId, now() / 1000);
        notices.add(n);
        return n;
    }

    public synchronized NoticeType addNoticeType(String name, String imageFileId) {
        NoticeType t = new NoticeType(name, imageFileId);
        noticeTypes.add(t);
        return t;
    }

    // ---- files

    public synchronized StoredFile putFile(String name, String contentType, byte[] bytes, String ownerId) {
        String id = Long.toString(nextId());
        StoredFile f = new StoredFile(id, name, contentType, bytes, ownerId);
        files.put(id, f);
        return f;
    }

    /** The URL the app loads a stored file from (image.example resolves here too). */
    public String fileUrl(String id) {
        return id == null || id.isEmpty() ? "" : "https://image.example:8092/pic/" + id;
    }

    // ---- orders

    public synchronized Order createOrder(String userId, String kind, String amount) {
        String tradeNo = "T" + now() + randomDigits(4);
        Order o = new Order(tradeNo, userId, kind, amount, now());
        orders.put(tradeNo, o);
        return o;
    }

    // ---- request log

    public synchronized void log(Req req, int status) {
        Map<String, String> p = new LinkedHashMap<>(req.params);
        for (Req.Part f : req.files.values()) p.put(f.name, "<file " + f.filename + ", " + f.bytes.length + " bytes>");
        requests.addLast(new Logged(now(), req.method, req.rawPath, req.user == null ? "" : req.user.userId, p, status));
        while (requests.size() > 500) requests.removeFirst();
    }
}
