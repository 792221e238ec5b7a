// Stand-in for the app's backend server: promotion centre, linked cards, followed stations, friends, merchants.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Promotion {
    private final Backend b;

    Promotion(Backend b) {
        this.b = b;
        // 推广中心: people invited (shareMobile = the inviter's phone) on two levels and the rebates (shares) they brought
        b.on("extensionCentre", r -> {
            JsonObject user = r.user();
            List<JsonObject> first = invitees(user);
            List<JsonObject> second = new ArrayList<>();
            for (JsonObject friend : first) second.addAll(invitees(friend));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("a", first.size());
            data.put("b", bonus(user, 1, null));
            data.put("c", partners(user, 1));
            data.put("d", second.size());
            data.put("e", bonus(user, 2, null));
            data.put("f", partners(user, 2));
            Map<String, Object> reply = Req.ok(data);
            reply.put("map", map("money", bonus(user, 0, null)));
            return reply;
        });
        // 推广榜单: everyone with rebates, by total, and the caller's own place
        b.on("promotion-list", r -> {
            JsonObject me = r.user();
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : b.table("users")) users.add(e.getAsJsonObject());
            users.sort((x, y) -> {
                int c = bonus(y, 0, null).compareTo(bonus(x, 0, null));
                return c != 0 ? c : Integer.compare(id(x), id(y));
            });
            List<Object> data = new ArrayList<>();
            Object my = null;
            for (int i = 0; i < users.size(); i++) {
                JsonObject u = users.get(i);
                Map<String, Object> row = map("name", str(u, "idName"));
                row.put("rank", i + 1);
                row.put("sum", bonus(u, 0, null));
                row.put("userLogo", str(u, "userLogo"));
                if (bonus(u, 0, null).signum() > 0) data.add(row);
                if (id(u) == id(me)) my = row;
            }
            Map<String, Object> reply = Req.ok(data);
            reply.put("map", map("my", my));
            return reply;
        });
        // 我的好友: each invited friend with the rebates he brought, his own friends and what they brought
        b.on("friendList", r -> {
            JsonObject user = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject friend : invitees(user)) {
                Map<String, Object> row = map("name1", str(friend, "idName"));
                row.put("a", bonus(user, 1, Set.of(str(friend, "phone"))));
                List<JsonObject> theirs = invitees(friend);
                Set<String> phones = new HashSet<>();
                for (JsonObject u : theirs) phones.add(str(u, "phone"));
                row.put("b", theirs.size());
                row.put("c", bonus(user, 2, phones));
                list.add(row);
            }
            list.sort((x, y) -> ((BigDecimal) y.get("a")).compareTo((BigDecimal) x.get("a")));
            Map<String, Object> m = map("countFriend", list.size());
            m.put("sumBonus", bonus(user, 0, null));
            m.put("list", list);
            return Req.ok("map", m);
        });
        // 关联卡: the people whose cards are linked to the caller's
        b.on("affinityList", r -> {
            JsonObject user = r.user();
            List<Object> data = new ArrayList<>();
            for (JsonElement e : b.table("affinities")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsInt() != id(user)) continue;
                JsonObject linked = b.find("users", a.get("affinityUserId").getAsInt());
                Map<String, Object> row = map("affinityId", id(a));
                row.put("affinityName", str(a, "affinityName"));
                row.put("fullName", str(linked, "idName"));
                row.put("carCode", str(linked, "carCode"));
                data.add(row);
            }
            return Req.ok(data);
        });
        // 关联卡交易记录: a month (startTime yyyy-MM, or ntime yyyy-MM-00) or a day range (startTime..endTime)
        b.on("businessList", r -> {
            JsonObject user = r.user();
            JsonObject affinity = b.find("affinities", r.intParam("affinityId", 0));
            if (affinity == null || affinity.get("userId").getAsInt() != id(user)) throw new Req.Fail("关联卡不存在");
            long[] range = range(r.param("startTime", ""), r.param("endTime", ""), r.param("ntime", ""));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("transactions")) {
                JsonObject t = e.getAsJsonObject();
                long time = time(t);
                if (t.get("userId").getAsInt() == affinity.get("affinityUserId").getAsInt() && time >= range[0] && time < range[1]) rows.add(t);
            }
            rows.sort((x, y) -> Long.compare(time(y), time(x)));
            double in = 0, out = 0;
            List<Object> data = new ArrayList<>();
            for (JsonObject t : rows) {
                int state = t.get("gameState").getAsInt();
                double amount = t.get("payPrice").getAsDouble() + t.get("rebateMoney").getAsDouble();
                if (state == 1 || state == 4 || state == 6) in += amount;
                else out += amount;
                Map<String, Object> row = map("addTime", time(t));
                for (String f : new String[]{"gameState", "payPrice", "rebateMoney", "balance"}) row.put(f, t.get(f));
                for (String f : new String[]{"phone", "carCode", "idName", "userLogo", "stationName"}) row.put(f, str(t, f));
                data.add(row);
            }
            Map<String, Object> reply = Req.ok(data);
            Map<String, Object> m = map("shoukuan", in);
            m.put("fukuan", out);
            reply.put("map", m);
            return reply;
        });
        // 油站关注: the caller's followed stations with their distance from the position sent
        b.on("myStationFollow", r -> {
            JsonObject user = r.user();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : b.table("stationFollows")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("userId").getAsInt() != id(user)) continue;
                JsonObject station = b.find("stations", f.get("stationId").getAsInt());
                if (station == null) continue;
                JsonObject price = station.getAsJsonArray("prices").get(0).getAsJsonObject();
                Map<String, Object> row = map("id", id(station));
                row.put("type", station.get("type").getAsInt());
                for (String field : new String[]{"name", "address", "c", "gasLogoSmall", "latitude", "longitude"}) row.put(field, str(station, field));
                row.put("distance", distance(r.param("latitude", ""), r.param("longitude", ""), station));
                row.put("price", price.get("priceYfq").getAsDouble());
                row.put("jprice", price.get("priceGun").getAsBigDecimal().subtract(price.get("priceYfq").getAsBigDecimal()));
                list.add(row);
            }
            return Req.ok("map", map("list", list));
        });
        // 店铺类型 and 商户入驻 (the application waits for review: state 0)
        b.on("shopCatList", r -> {
            r.user();
            return Req.ok(b.table("shopCats"));
        });
        b.on("shopEdit", r -> {
            JsonObject user = r.user();
            JsonObject shop = new JsonObject();
            shop.addProperty("name", r.need("name", "请输入店铺名称"));
            String cat = r.need("shopCat", "请选择店铺类型");
            boolean known = false;
            for (JsonElement e : b.table("shopCats")) known |= cat.equals(str(e.getAsJsonObject(), "name"));
            if (!known) throw new Req.Fail("店铺类型不存在");
            shop.addProperty("shopCat", cat);
            shop.addProperty("img", r.need("img", "请上传店铺图片"));
            for (String f : new String[]{"url", "address", "phone", "des"}) shop.addProperty(f, r.param(f, ""));
            shop.addProperty("id", b.nextId(b.table("shops")));
            shop.addProperty("userId", id(user));
            shop.addProperty("state", 0);
            b.table("shops").add(shop);
            return Req.ok(null);
        });

    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    private static String str(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    private static long time(JsonObject row) {
        return row.get("addTime").getAsLong();
    }

    /** Users who registered with this user's phone as their inviter. */
    private List<JsonObject> invitees(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "shareMobile").equals(str(user, "phone"))) list.add(u);
        }
        return list;
    }

    /** 1 when the user with this phone was invited by the user, 2 when invited by one of those, else 0. */
    private int level(JsonObject user, String phone) {
        JsonObject friend = Accounts.findByPhone(b, phone);
        if (friend == null) return 0;
        if (str(friend, "shareMobile").equals(str(user, "phone"))) return 1;
        JsonObject inviter = Accounts.findByPhone(b, str(friend, "shareMobile"));
        return inviter != null && str(inviter, "shareMobile").equals(str(user, "phone")) ? 2 : 0;
    }

    /** Rebates (shares) the user earned, on one level (0 = all) and from some phones (null = all). */
    private BigDecimal bonus(JsonObject user, int level, Set<String> from) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : b.table("shares")) {
            JsonObject share = e.getAsJsonObject();
            String phone = str(share, "phone");
            if (share.get("userId").getAsInt() == id(user) && (level == 0 || level(user, phone) == level)
                    && (from == null || from.contains(phone))) {
                sum = sum.add(share.get("bonus").getAsBigDecimal());
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** How many different people of a level brought the user rebates. */
    private int partners(JsonObject user, int level) {
        Set<String> from = new HashSet<>();
        for (JsonElement e : b.table("shares")) {
            JsonObject share = e.getAsJsonObject();
            if (share.get("userId").getAsInt() == id(user) && level(user, str(share, "phone")) == level) from.add(str(share, "phone"));
        }
        return from.size();
    }

    private static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            throw new Req.Fail("时间格式错误");
        }
    }

    /** [from, to) of a month or of a day range; everything when nothing is sent. */
    private static long[] range(String startTime, String endTime, String ntime) {
        String month = !ntime.isEmpty() ? ntime.substring(0, 7) : endTime.isEmpty() ? startTime : null;
        if (month != null && month.isEmpty()) return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        Calendar c = Calendar.getInstance();
        if (month != null) {
            c.setTimeInMillis(parse("yyyy-MM", month));
            long from = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            return new long[]{from, c.getTimeInMillis()};
        }
        long from = parse("yyyy-MM-dd", startTime);
        c.setTimeInMillis(parse("yyyy-MM-dd", endTime));
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{from, c.getTimeInMillis()};
    }

    /** Kilometres from the sent position to a station (0 when no position is sent). */
    private static double distance(String lat, String lon, JsonObject station) {
        if (lat.isEmpty() || lon.isEmpty()) return 0;
        double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(station.get("latitude").getAsDouble());
        double dLon = Math.toRadians(station.get("longitude").getAsDouble() - Double.parseDouble(lon));
        double cos = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLon);
        return Math.round(6371 * Math.acos(Math.min(1, cos)) * 100) / 100.0;
    }
}
