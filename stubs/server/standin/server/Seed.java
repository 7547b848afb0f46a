// Stand-in for the app's backend server (test/launcher only): the small seed set a fresh or reset store starts from.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Seed data: system settings, dictionaries, notice categories and the two customer-service accounts.
 * Everything here is ordinary state: routes answer from it and tests may change it through the
 * control paths. A later area adds its seeds to {@link #apply}.
 */
final class Seed {

    private Seed() {
    }

    static void apply(Store s) {
        Account male = service(s, "10000000001", "客服一号", "男");
        Account female = service(s, "10000000002", "客服二号", "女");

        // VIP trial card (api/TaoTaoSystem/VipExperience); the service ids come from the accounts above.
        s.config.put("experienceName", "1日体验卡");
        s.config.put("experienceIcon", s.fileUrl(png(s, "experience.png", 0xF5A623).id));
        s.config.put("defaultName", "6元体验");
        s.config.put("experiencePrice", "6");
        s.config.put("experienceTips", "6元体验次数已用完");
        s.config.put("maleCustomerServiceUserId", male.userId);
        s.config.put("femaleCustomerServiceUserId", female.userId);
        s.config.put("wyyIMAppKey", "standin-im-appkey");
        // the price of a photo made paid (api/TaoTaoUser/SetPhotoType), in TaoTao coins
        s.config.put("photoPrice", "10");

        dict(s, "PrivacyPolicyCode",
                "PlatformRules", "平台使用规范", "https://www.app.example:8092/agreement/rules.html",
                "UserAgreement", "用户协议", "https://www.app.example:8092/agreement/user.html",
                "UserPrivacyPolicy", "隐私政策", "https://www.app.example:8092/agreement/privacy.html");
        dict(s, "AppBarCode",
                "AppVersionAndroid", "2.1.1", "66",
                "AppDownloadUrl", "下载地址", "https://www.app.example:8092/download/android");
        dict(s, "AdViewAndroid",
                "AdViewAndroid_Task", "任务广告", "https://www.adpage.example:8092/adpage/#/ads?adType=1");
        dict(s, "JobCode",
                "JobCode_IT", "IT/互联网", "IT/互联网",
                "JobCode_Finance", "金融", "金融",
                "JobCode_Education", "教育", "教育",
                "JobCode_Medical", "医疗", "医疗",
                "JobCode_Student", "学生", "学生",
                "JobCode_Freelance", "自由职业", "自由职业");
        dict(s, "IncomeCode",
                "IncomeCode_1", "5千以下", "5千以下",
                "IncomeCode_2", "5千-1万", "5千-1万",
                "IncomeCode_3", "1万-2万", "1万-2万",
                "IncomeCode_4", "2万以上", "2万以上");
        dict(s, "RelationshipStatus",
                "RelationshipStatus_Single", "单身", "单身",
                "RelationshipStatus_Divorced", "离异", "离异",
                "RelationshipStatus_Secret", "保密", "保密");
        names(s, "TaoTaoHeight", "155", "160", "165", "170", "175", "180", "185");
        names(s, "TaoTaoWeight", "45", "50", "55", "60", "65", "70", "75", "80");
        names(s, "GoodAt", "唱歌", "跳舞", "做饭", "摄影");
        names(s, "SkillCode", "做饭", "吉他", "游泳", "摄影");
        names(s, "GoodBodyMan", "手臂", "腹肌", "肩膀");
        names(s, "GoodBodyWoMan", "腿", "腰", "锁骨");
        names(s, "ViewsOnSex", "保守", "开放", "看感觉");
        dict(s, "ReasonForReport", "1", "骚扰", "1", "2", "色情低俗", "2", "3", "诈骗", "3", "4", "广告", "4");
        dict(s, "GiftQuantity", "1", "一心一意", "1", "10", "十全十美", "10", "99", "长长久久", "99");
        dict(s, "AppSysContentSet", "OnlineCount", "在线人数", "1200");
        dict(s, "WechatShareCode",
                "TitleCode", "分享标题", "桃桃邀你一起玩",
                "ContentCode", "分享内容", "约饭、看电影、去旅行，来桃桃找个伴");
        dict(s, "ShareImgUrl", "ImgUrl", "分享海报", s.fileUrl(png(s, "share-poster.png", 0xE91E63).id));

        // NoticeDetailActivity reads the names: 官方消息 and 消费消息 have their own rows, a tap in
        // 点赞评论 opens the post, in 邀约与关注 the invitation or (no context) the sender's home
        s.addNoticeType("官方消息", png(s, "notice-official.png", 0x4A90E2).id);
        s.addNoticeType(NoticeRoutes.POSTS, png(s, "notice-interaction.png", 0xE94B8A).id);
        s.addNoticeType(NoticeRoutes.INVITATIONS, png(s, "notice-invitation.png", 0xF5A623).id);
        s.addNoticeType("消费消息", png(s, "notice-consumption.png", 0x7ED321).id);
        WalletRoutes.seed(s);
        SettingRoutes.seed(s);
        InvitationRoutes.seed(s);
        PlaceRoutes.seed(s);
    }

    private static Account service(Store s, String phone, String nickName, String sex) {
        Account a = s.createAccount(phone, "");
        a.role = "service";
        a.nickName = nickName;
        a.sex = sex;
        a.perfect = true;
        a.realPerson = true;
        return a;
    }

    /** Adds items given as code, name, value triples. */
    static void dict(Store s, String dictCode, String... triples) {
        List<Store.DictItem> items = s.dict(dictCode);
        for (int i = 0; i + 2 < triples.length; i += 3) {
            items.add(new Store.DictItem(triples[i], triples[i + 1], triples[i + 2]));
        }
    }

    /** Adds items whose code, name and value are the same text. */
    static void names(Store s, String dictCode, String... names) {
        for (String n : names) s.dict(dictCode).add(new Store.DictItem(n, n, n));
    }

    /** A small solid square stored as a PNG file (written by hand: no AWT in the test JVM). */
    static Store.StoredFile png(Store s, String name, int rgb) {
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return s.putFile(name, "image/png", out.toByteArray(), "");
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
