// Stand-in for the app's backend server (test/launcher only): the caller's own profile.
package standin.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * - POST api/TaoTaoUser/PersonalInformation (token): PersonalInformationBean of the caller; photoTime,
 *   the seconds a burn-after-reading photo shows, is store config `photoTime` (6 when unset).
 */
final class UserRoutes implements Routes {

    /** The JVM's zone, which the app (in the same JVM) formats dates in. */
    static final ZoneId ZONE = ZoneId.systemDefault();

    @Override
    public void register(Router r) {
        r.user((req, s) -> Reply.ok(personal(s, req.user)), "api/TaoTaoUser/PersonalInformation");
    }

    /** PersonalInformationBean, field for field; counts of later areas are added where they live. */
    static Map<String, Object> personal(Store s, Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dynamicNumber", 0);
        m.put("userId", a.userId);
        m.put("nickName", a.nickName);
        m.put("faceId", a.faceId);
        m.put("faceUrl", a.faceUrl);
        m.put("sex", a.sex);
        m.put("birthday", a.birthday);
        m.put("age", age(s, a));
        m.put("constellation", constellation(a));
        m.put("job", a.job);
        m.put("signature", a.signature);
        m.put("weight", a.weight);
        m.put("height", a.height);
        m.put("sexuality", a.sexuality);
        m.put("address", a.address);
        m.put("relationshipStatus", a.relationshipStatus);
        m.put("weChatNumber", a.weChatNumber);
        m.put("goodat", a.goodat);
        m.put("vipEndTime", a.vipEndMillis == 0 ? ""
                : DateTimeFormatter.ofPattern("yyyy-MM-dd").format(Instant.ofEpochMilli(a.vipEndMillis).atZone(ZONE)));
        m.put("inCome", a.inCome);
        m.put("isGoddess", a.goddess);
        m.put("isVIP", isVip(s, a));
        m.put("isRealName", a.realName);
        m.put("isRealPerson", a.realPerson);
        m.put("isState", a.frozen);
        m.put("isUnion", a.union);
        m.put("fans", 0);
        m.put("isPerfect", a.perfect);
        m.put("isExperience", a.experienceUsed);
        m.put("perfectProgress", perfectProgress(a));
        m.put("yunXinAccId", a.yunXinAccId);
        m.put("yunXinToken", a.yunXinToken);
        m.put("wyyIMAppKey", s.config.getOrDefault("wyyIMAppKey", ""));
        m.put("satisfying", a.satisfying);
        m.put("photoNumber", 0);
        m.put("photoTime", InvitationRoutes.config(s, "photoTime", 6));
        m.put("openOAuthWechatId", a.openOAuthWechatId);
        m.put("openOAuthAppleId", a.openOAuthAppleId);
        m.put("learn", a.learn);
        m.put("latitude", a.latitude);
        m.put("longitude", a.longitude);
        m.put("videoTitle", a.videoTitle);
        m.put("videoUrl", a.videoUrl);
        m.put("videoPrice", a.videoPrice);
        m.put("voiceUrl", a.voiceUrl);
        return m;
    }

    static boolean isVip(Store s, Account a) {
        return a.vipEndMillis > s.now();
    }

    static int age(Store s, Account a) {
        if (a.birthday == 0) return 0;
        LocalDate born = Instant.ofEpochSecond(a.birthday).atZone(ZONE).toLocalDate();
        LocalDate today = Instant.ofEpochMilli(s.now()).atZone(ZONE).toLocalDate();
        return Math.max(0, Period.between(born, today).getYears());
    }

    static String constellation(Account a) {
        if (!a.constellation.isEmpty() || a.birthday == 0) return a.constellation;
        LocalDate d = Instant.ofEpochSecond(a.birthday).atZone(ZONE).toLocalDate();
        return constellation(d.getMonthValue(), d.getDayOfMonth());
    }

    static String constellation(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] firstDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return day < firstDay[month - 1] ? names[month - 1] : names[month];
    }

    /** Share of the profile fields filled in, 0-100. */
    static int perfectProgress(Account a) {
        String[] texts = {a.nickName, a.faceId, a.sex, a.job, a.signature, a.weight, a.height, a.sexuality,
                a.address, a.relationshipStatus, a.weChatNumber, a.goodat, a.inCome, a.satisfying, a.learn};
        int filled = a.birthday != 0 ? 1 : 0;
        for (String t : texts) if (t != null && !t.isEmpty()) filled++;
        return Math.round(filled * 100f / (texts.length + 1));
    }

    /** Parses "yyyy-MM-dd" (or epoch seconds) into epoch seconds at local midnight; 0 when blank. */
    static long birthdaySeconds(String text) {
        if (text == null || text.trim().isEmpty()) return 0;
        String t = text.trim();
        if (t.matches("\\d{9,11}")) return Long.parseLong(t);
        return LocalDate.parse(t.length() > 10 ? t.substring(0, 10) : t).atStartOfDay(ZONE).toEpochSecond();
    }
}
