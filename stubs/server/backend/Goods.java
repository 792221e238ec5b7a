// Stand-in for the app's backend server: freight matching (goods, deposits, trucks by the routes of the cars, my routes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** Goods rows: status 0 published, 1 deposit paid (frontMoney by payUserId), 2 withdrawn. */
class Goods {
    private static final String[] GOODS_FIELDS = {"loadingCity", "loadingAddress", "unloadingCity", "unloadingAddress",
            "useCarType", "conductor", "vehicleType", "weight", "volume", "contacts", "name", "goodsType",
            "loadingTerm", "loadingType", "payWay"};

    private final Backend b;

    Goods(Backend b) {
        this.b = b;
        for (JsonElement e : b.table("freightUsers")) b.table("users").add(e);
        for (JsonElement e : b.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("loadingTime", dayStart(g.remove("loadingDay").getAsInt()));
            g.addProperty("distance", distance(g));
        }
        b.on("sendGoodsList", r -> {
            JsonObject me = r.userOrNull();
            String time = r.param("startTime", "");
            return Req.ok(list(g -> status(g) == 0
                    && has(g, "loadingCity", r.param("loadingCity", "").trim())
                    && has(g, "unloadingCity", r.param("unloadingCity", "").trim())
                    && (time.isEmpty() || day(g.get("loadingTime").getAsLong()).equals(time))
                    && same(g, "useCarType", r.param("useCarType", ""))
                    && same(g, "conductor", r.param("conductor", ""))
                    && same(g, "vehicleType", r.param("vehicleType", ""))
                    && same(g, "goodsType", r.param("goodsType", "")), me));
        });
        b.on("sendGoodsListTui", r -> {
            JsonObject me = r.user();
            int myId = id(me);
            List<JsonObject> lines = rows("myway", l -> l.get("userId").getAsInt() == myId);
            return Req.ok(list(g -> payUser(g) == myId || status(g) == 0 && owner(g) != myId
                    && lines.stream().anyMatch(l -> has(g, "loadingCity", l.get("start_city").getAsString())
                    && has(g, "unloadingCity", l.get("end_city").getAsString())), me));
        });
        b.on("sendGood-detail", r -> {
            r.user();
            JsonObject g = goods(r);
            JsonObject owner = b.find("users", owner(g));
            JsonObject user = new JsonObject();
            for (String f : new String[]{"id", "idName", "userLogo", "phone"}) user.add(f, owner.get(f));
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("sendOutGoods", withPayer(g));
            map.put("user", user);
            return Req.ok("map", map);
        });
        b.on("sendOutGoods", r -> {
            JsonObject me = r.user();
            r.need("loadingCity", "请选择装货地");
            r.need("unloadingCity", "请选择卸货地");
            JsonObject g;
            if (r.param("id", "").isEmpty()) {
                g = new JsonObject();
                g.addProperty("id", b.nextId(b.table("goods")));
                g.addProperty("userId", id(me));
                g.addProperty("addTime", System.currentTimeMillis());
                b.table("goods").add(g);
            } else {
                g = mine(r, me);
                if (g.get("frontMoney").getAsDouble() > 0) throw new Req.Fail("请先退还定金");
            }
            for (String f : GOODS_FIELDS) g.addProperty(f, r.param(f, ""));
            g.addProperty("loadingTime", parseDay(r.param("loadingTime", "")));
            g.addProperty("distance", distance(g));
            g.addProperty("status", 0);
            g.addProperty("frontMoney", 0);
            g.remove("payUserId");
            return Req.ok(null);
        });
        b.on("shipmentGoods", r -> Req.ok(mineList(r.user(), true)));
        b.on("shipmentGoodsls", r -> Req.ok(mineList(r.user(), false)));
        b.on("goods-del", r -> {
            JsonObject g = mine(r, r.user());
            if (status(g) != 0) throw new Req.Fail("该货源不能撤单");
            g.addProperty("status", 2);
            return Req.ok(null);
        });
        b.on("goodsDel1", r -> {
            JsonObject g = mine(r, r.user());
            if (g.get("frontMoney").getAsDouble() > 0) throw new Req.Fail("请先退还定金");
            b.table("goods").remove(g);
            return Req.ok(null);
        });
        b.on("refundOfDeposit", r -> {
            JsonObject owner = r.user();
            JsonObject g = mine(r, owner);
            double deposit = g.get("frontMoney").getAsDouble();
            if (deposit <= 0) throw new Req.Fail("没有可退还的定金");
            if (owner.get("money").getAsDouble() < deposit) throw new Req.Fail("余额不足");
            move(owner, b.find("users", payUser(g)), deposit);
            g.addProperty("frontMoney", 0);
            g.addProperty("status", 2);
            g.remove("payUserId");
            return Req.ok(null);
        });
        b.on("paygoods", r -> {
            JsonObject payer = r.user();
            JsonObject g = goods(r);
            double money = Double.parseDouble(r.need("money", "请输入定金金额"));
            if (owner(g) == id(payer)) throw new Req.Fail("不能给自己支付定金");
            if (status(g) != 0) throw new Req.Fail("该货源已被接单");
            if (money <= 0) throw new Req.Fail("请输入定金金额");
            if (payer.get("money").getAsDouble() < money) throw new Req.Fail("余额不足");
            move(payer, b.find("users", owner(g)), money);
            g.addProperty("status", 1);
            g.addProperty("frontMoney", money);
            g.addProperty("payUserId", id(payer));
            return Req.ok(null);
        });
        b.on("user-detail", r -> {
            r.user();
            JsonObject user = b.find("users", r.intParam("id", 0));
            if (user == null) throw new Req.Fail("用户不存在");
            Map<String, Object> reply = Req.ok(list(g -> status(g) == 0 && owner(g) == id(user), null));
            reply.put("idName", user.get("idName").getAsString());
            reply.put("phone", user.get("phone").getAsString());
            return reply;
        });
        b.on("selectCar", r -> {
            r.user();
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject t : rows("cars", t -> same(t, "carType", r.param("carType", ""))
                    && same(t, "conductor", r.param("conductor", ""))
                    && route(t, "startCity", r.param("startCity", "")) && route(t, "endCity", r.param("endCity", "")))) {
                JsonObject row = t.deepCopy();
                JsonObject driver = b.find("users", t.get("userId").getAsInt());
                row.addProperty("phone", driver.get("phone").getAsString());
                row.addProperty("uname", driver.get("idName").getAsString());
                row.addProperty("userLogo", str(driver, "userLogo"));
                data.add(row);
            }
            return Req.ok(data);
        });
        b.on("mywayList", r -> {
            int myId = id(r.user());
            return Req.ok(rows("myway", l -> l.get("userId").getAsInt() == myId));
        });
        b.on("mywayAdd", r -> {
            JsonObject me = r.user();
            JsonObject line;
            if (r.param("id", "").isEmpty()) {
                line = new JsonObject();
                line.addProperty("id", b.nextId(b.table("myway")));
                line.addProperty("userId", id(me));
                b.table("myway").add(line);
            } else {
                line = myLine(r, me);
            }
            line.addProperty("start_city", r.param("startCity", "").trim());
            line.addProperty("end_city", r.param("endCity", "").trim());
            return Req.ok(null);
        });
        b.on("mywayDel", r -> {
            b.table("myway").remove(myLine(r, r.user()));
            return Req.ok(null);
        });
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int owner(JsonObject g) {
        return g.get("userId").getAsInt();
    }

    private static int status(JsonObject g) {
        return g.get("status").getAsInt();
    }

    private static int payUser(JsonObject g) {
        return g.has("payUserId") ? g.get("payUserId").getAsInt() : 0;
    }

    private static String str(JsonObject o, String f) {
        return o.has(f) ? o.get(f).getAsString() : "";
    }

    /** An empty filter matches all; a place matches when the row's place names it ("河南省 郑州市" has "郑州市"). */
    private static boolean has(JsonObject g, String f, String place) {
        return place.trim().isEmpty() || str(g, f).contains(place.trim());
    }

    private static boolean same(JsonObject g, String f, String value) {
        return value.isEmpty() || value.equals(str(g, f));
    }

    /** A truck's route end matches any city when it is empty (全国), else when either name holds the other. */
    private static boolean route(JsonObject t, String f, String city) {
        String mine = str(t, f);
        return city.isEmpty() || mine.isEmpty() || mine.contains(city) || city.contains(mine);
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** Goods rows as the lists show them, newest first, with the owner's name, phone and logo and my deposit. */
    private List<JsonObject> list(Predicate<JsonObject> p, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows("goods", p)) {
            JsonObject row = g.deepCopy();
            JsonObject owner = b.find("users", owner(g));
            row.addProperty("phone", owner.get("phone").getAsString());
            row.addProperty("uname", owner.get("idName").getAsString());
            row.addProperty("userLogo", str(owner, "userLogo"));
            row.addProperty("money", me != null && payUser(g) == id(me) ? g.get("frontMoney").getAsDouble() : 0);
            out.add(row);
        }
        out.sort(Comparator.comparingLong((JsonObject g) -> g.get("addTime").getAsLong()).reversed());
        return out;
    }

    private List<JsonObject> mineList(JsonObject me, boolean active) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows("goods", g -> owner(g) == id(me) && (status(g) == 0) == active)) out.add(withPayer(g));
        out.sort(Comparator.comparingLong((JsonObject g) -> g.get("addTime").getAsLong()).reversed());
        return out;
    }

    private JsonObject withPayer(JsonObject g) {
        JsonObject row = g.deepCopy();
        JsonObject payer = b.find("users", payUser(g));
        if (payer != null) {
            row.addProperty("payUserName", payer.get("idName").getAsString());
            row.addProperty("payUserLogo", str(payer, "userLogo"));
        }
        return row;
    }

    private JsonObject goods(Req r) {
        JsonObject g = b.find("goods", r.intParam("id", 0));
        if (g == null) throw new Req.Fail("货源不存在");
        return g;
    }

    private JsonObject mine(Req r, JsonObject me) {
        JsonObject g = goods(r);
        if (owner(g) != id(me)) throw new Req.Fail("不是您发布的货源");
        return g;
    }

    private JsonObject myLine(Req r, JsonObject me) {
        JsonObject line = b.find("myway", r.intParam("id", 0));
        if (line == null || line.get("userId").getAsInt() != id(me)) throw new Req.Fail("线路不存在");
        return line;
    }

    private static void move(JsonObject from, JsonObject to, double money) {
        from.addProperty("money", Math.round((from.get("money").getAsDouble() - money) * 100) / 100.0);
        to.addProperty("money", Math.round((to.get("money").getAsDouble() + money) * 100) / 100.0);
    }

    /** Straight-line km between the loading and unloading cities found in cityPoints, 0 when either is unknown. */
    private double distance(JsonObject g) {
        double[] from = point(str(g, "loadingCity")), to = point(str(g, "unloadingCity"));
        if (from == null || to == null) return 0;
        double dLat = Math.toRadians(to[0] - from[0]), dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(a)));
    }

    private double[] point(String place) {
        for (Map.Entry<String, JsonElement> e : b.db.getAsJsonObject("cityPoints").entrySet()) {
            if (place.contains(e.getKey())) {
                JsonArray p = e.getValue().getAsJsonArray();
                return new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()};
            }
        }
        return null;
    }

    private static long dayStart(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, daysFromToday);
        return c.getTimeInMillis();
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /** The loading day as sent: "yyyy-MM-dd" when published, "MM月dd日" when an edit resends it; "" is none. */
    private static long parseDay(String s) {
        if (s.isEmpty()) return 0;
        try {
            if (s.contains("月")) {
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat("MM月dd日", Locale.CHINA).parse(s));
                Calendar now = Calendar.getInstance();
                c.set(Calendar.YEAR, now.get(Calendar.YEAR));
                // the year that puts the day within half a year of today
                if (c.getTimeInMillis() - now.getTimeInMillis() > 183L * 86400000) c.add(Calendar.YEAR, -1);
                if (now.getTimeInMillis() - c.getTimeInMillis() > 183L * 86400000) c.add(Calendar.YEAR, 1);
                return c.getTimeInMillis();
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s).getTime();
        } catch (ParseException e) {
            throw new Req.Fail("装货时间格式错误");
        }
    }
}
