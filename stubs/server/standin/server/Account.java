// Stand-in for the app's backend server (test/launcher only): one account and its profile.
package standin.server;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * An account with the profile fields PersonalInformationBean reads. Public mutable fields are what
 * the control path /standin/account/update may set, by name. Derived values (age, VIP, progress)
 * are computed when answered, in UserRoutes.
 */
public final class Account {

    public final String userId;
    public final String phone;
    public final long createdAt;
    /** The password a user chose (or a test seeded); null when the account has none. */
    public String password;
    /** One-time-issued login passwords handed out by code login; each stays valid for /token. */
    public final Set<String> loginSecrets = new LinkedHashSet<>();
    public String channel = "";
    /** "user", or "service" for the customer-service accounts VipExperience names. */
    public String role = "user";
    public String registerId = "";
    /** Device fields of the last /token call. */
    public final Map<String, String> lastLogin = new LinkedHashMap<>();

    public String yunXinAccId;
    public String yunXinToken;

    public boolean perfect;
    public boolean frozen;
    public String nickName = "";
    public String faceId = "";
    public String faceUrl = "";
    public String sex = "";
    /** Epoch seconds; 0 = not set. */
    public long birthday;
    /** Set explicitly, else derived from the birthday. */
    public String constellation = "";
    public String job = "";
    public String signature = "";
    public String weight = "";
    public String height = "";
    public String sexuality = "";
    public String address = "";
    public String relationshipStatus = "";
    public String weChatNumber = "";
    public String goodat = "";
    public String inCome = "";
    public String satisfying = "";
    public String learn = "";
    public double latitude;
    public double longitude;
    public String videoTitle = "";
    public String videoUrl = "";
    public String videoPrice = "";
    public String voiceUrl = "";
    public String openOAuthWechatId = "";
    public String openOAuthAppleId = "";

    /** Epoch millis the VIP membership ends; 0 = never a member. */
    public long vipEndMillis;
    /** The one-day trial has been bought. */
    public boolean experienceUsed;
    public boolean goddess;
    public boolean realName;
    public boolean realPerson;
    public boolean union;

    /** Recharged coins (currency "TaoTaoCoin") and earned gold coins ("GoldCoin"), whole units. */
    public long balance;
    public long goldCoin;

    public Account(String userId, String phone, long createdAt) {
        this.userId = userId;
        this.phone = phone;
        this.createdAt = createdAt;
        this.yunXinAccId = userId.replace("-", "");
        this.yunXinToken = "";
    }

    public boolean acceptsPassword(String pwd) {
        if (pwd == null || pwd.isEmpty()) return false;
        return pwd.equals(password) || loginSecrets.contains(pwd);
    }
}
