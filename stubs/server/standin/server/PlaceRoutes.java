// Stand-in for the app's backend server (test/launcher only): the places an invitation's venue is picked from.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Places live in this area's state, a few seeded around the app's default location (Beijing).
 * - api/RestApi/PostRestApiQueryList (token): `keyword` (in the name or address), `typesCode` (a
 *   place type code; trailing "00" pairs widen it, "050000" = every 05xxxx), `latitude`, `longitude`,
 *   `page` (from 1), `limit` (10): {status, info, count, pois [{name, address, distance (metres),
 *   photos}]}, nearest first.
 * - api/RestApi/PostRestScenicApiQueryList (token): the destination search, the same filters and
 *   paging: the list of pois itself.
 */
final class PlaceRoutes implements Routes {

    static final class Place {
        final String name;
        final String address;
        final String typeCode;
        final double longitude;
        final double latitude;

        Place(String name, String address, String typeCode, double longitude, double latitude) {
            this.name = name;
            this.address = address;
            this.typeCode = typeCode;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    static final class State {
        final List<Place> places = new ArrayList<>();
    }

    static State state(Store s) {
        return s.area(State.class, State::new);
    }

    static void seed(Store s) {
        List<Place> p = state(s).places;
        p.add(new Place("全聚德(前门店)", "东城区前门大街30号", "050100", 116.397863, 39.896321));
        p.add(new Place("四季民福烤鸭店(故宫店)", "东城区南池子大街11号", "050100", 116.403425, 39.912843));
        p.add(new Place("海底捞火锅(王府井店)", "东城区王府井大街255号", "050117", 116.411286, 39.915178));
        p.add(new Place("星巴克(东方广场店)", "东城区东长安街1号", "050500", 116.414165, 39.908746));
        p.add(new Place("麦乐迪KTV(崇文门店)", "东城区崇文门外大街3号", "080302", 116.417598, 39.897165));
        p.add(new Place("萨拉英国酒吧", "朝阳区三里屯路19号", "080304", 116.454712, 39.933524));
        p.add(new Place("首都电影院(西单店)", "西城区西单北大街180号", "080601", 116.374139, 39.913453));
        p.add(new Place("东单体育中心羽毛球馆", "东城区东单北大街10号", "080118", 116.418021, 39.910902));
        p.add(new Place("国贸大酒店", "朝阳区建国门外大街1号", "100100", 116.460876, 39.909281));
        p.add(new Place("景山公园", "西城区景山西街44号", "110101", 116.396952, 39.925389));
    }

    @Override
    public void register(Router r) {
        r.user((req, s) -> Reply.ok(search(req, s)), "api/RestApi/PostRestApiQueryList");
        r.user((req, s) -> Reply.ok(search(req, s).get("pois")), "api/RestApi/PostRestScenicApiQueryList");
    }

    /** The page of places the request asks for, nearest first, with how many matched. */
    static Map<String, Object> search(Req req, Store s) {
        double lat = Double.parseDouble(req.p("latitude"));
        double lng = Double.parseDouble(req.p("longitude"));
        String keyword = req.p("keyword");
        String type = req.p("typesCode");
        while (type.endsWith("00")) type = type.substring(0, type.length() - 2);
        List<Place> found = new ArrayList<>();
        for (Place p : state(s).places) {
            if (!p.typeCode.startsWith(type)) continue;
            if (!p.name.contains(keyword) && !p.address.contains(keyword)) continue;
            found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> metres(p, lng, lat)));
        int limit = Math.max(1, req.i("limit", 10));
        int page = Math.max(1, req.i("page", 1));
        List<Map<String, Object>> pois = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            Place p = found.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", p.name);
            m.put("address", p.address);
            m.put("distance", Long.toString(Math.round(metres(p, lng, lat))));
            m.put("photos", List.of());
            pois.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", "1");
        data.put("info", "OK");
        data.put("count", Integer.toString(found.size()));
        data.put("pois", pois);
        return data;
    }

    /** Great-circle distance in metres. */
    static double metres(Place p, double lng, double lat) {
        double dLat = Math.toRadians(p.latitude - lat);
        double dLng = Math.toRadians(p.longitude - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(p.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
