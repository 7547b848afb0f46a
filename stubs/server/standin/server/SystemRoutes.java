// Stand-in for the app's backend server (test/launcher only): dictionaries and system settings.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists of DataBaseBean {itemcode, itemname, itemvalue, isSelected} from the store's dictionaries,
 * and the VIP trial card.
 * - api/TaoTaoSystem/PostSeachDict (+ variants): `DictCode` picks the dictionary.
 * - api/TaoTaoSystem/PostPrivacyPolicyPublic: dictionary PrivacyPolicyCode.
 * - api/TaoTaoSystem/PostAppBarCodePublic: dictionary AppBarCode.
 * - api/AppSystem/PostAdViewAndroid (+ TaoTaoSystem spelling): dictionary AdViewAndroid.
 * - api/TaoTaoSystem/VipExperience (token): VipExperienceBean from the store's config.
 */
final class SystemRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.open((req, s) -> Reply.ok(items(s, req.p("DictCode"))),
                "api/TaoTaoSystem/PostSeachDict", "api/System/PostSeachDict", "api/AppSystem/PostSeachDict",
                "api/TckLeisha/SeachDict");
        r.open((req, s) -> Reply.ok(items(s, "PrivacyPolicyCode")), "api/TaoTaoSystem/PostPrivacyPolicyPublic");
        r.open((req, s) -> Reply.ok(items(s, "AppBarCode")), "api/TaoTaoSystem/PostAppBarCodePublic");
        r.open((req, s) -> Reply.ok(items(s, "AdViewAndroid")),
                "api/AppSystem/PostAdViewAndroid", "api/TaoTaoSystem/PostAdViewAndroid");
        r.user((req, s) -> Reply.ok(vipExperience(s)), "api/TaoTaoSystem/VipExperience");
    }

    /** A dictionary's items in order; an unknown code is an empty list. */
    static List<Map<String, Object>> items(Store s, String dictCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (dictCode.isEmpty()) return out;
        for (Store.DictItem i : s.dicts.getOrDefault(dictCode, List.of())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("itemcode", i.itemcode);
            m.put("itemname", i.itemname);
            m.put("itemvalue", i.itemvalue);
            m.put("isSelected", false);
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> vipExperience(Store s) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"experienceName", "experienceIcon", "defaultName", "experiencePrice",
                "experienceTips", "maleCustomerServiceUserId", "femaleCustomerServiceUserId"}) {
            m.put(k, s.config.getOrDefault(k, ""));
        }
        return m;
    }
}
