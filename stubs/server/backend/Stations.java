// Stand-in for the app's backend server: fuel stations and fuel payment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stations (table "stations") have a type (1 中油, 2 团油, 3 油站收款), a position and a price per oil
 * ("prices": oilName, oilNo, oilType 2 柴油 / 3 天然气, priceYfq app price, priceGun, priceOfficial, guns).
 * Fuel orders ("oilOrders") are paid from the user's balance; payments are written to "transactions".
 */
class Stations {
    private final Backend b;

    Stations(Backend b) {
        this.b = b;
        // 油品、品牌
        b.on("typetroleumList", r -> Req.ok("map", b.db.get("oils")));
        b.on("petroleumList", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (String type : new String[]{"2", "3"}) {
                for (JsonElement e : b.db.getAsJsonObject("oils").getAsJsonArray(type)) list.add(row("id", list.size() + 1, "name", e.getAsString()));
            }
            return Req.ok(list);
        });
        b.on("oilbrandList", r -> Req.ok(b.table("oilBrands")));
        b.on("getAD", r -> Req.ok("map", row("ad", b.table("ads"))));
        // 油站列表: 按油品、品牌、名称筛选, 按离所给位置的距离排序
        b.on("nearestGasMore", r -> {
            r.user();
            return Req.ok("map", row("list", nearest(r, r.param("petroleum", ""), r.param("tycondition", ""), r.param("condition", ""))));
        });
        // 首页油站列表 (不需登录): 按油品名、品牌 id (tycondition)、名称或地址筛选, 离所给位置由近到远
        b.on("tystationList", r -> Req.ok("map", row("list", nearest(r, r.param("petroleum", ""), r.param("tycondition", ""), r.param("condition", "")))));
        b.on("getNearestGas", r -> {
            r.user();
            List<Map<String, Object>> list = nearest(r, "", "", "");
            return Req.ok("map", row("list", list.subList(0, Math.min(3, list.size()))));
        });
        b.on("stationList", r -> {
            r.user();
            List<Map<String, Object>> list = nearest(r, r.param("petroleum", ""), "", r.param("condition", ""));
            List<Object> list1 = new ArrayList<>();
            List<Object> list2 = new ArrayList<>();
            for (Map<String, Object> item : list) {
                JsonObject s = b.find("stations", (int) item.get("id"));
                if (s.get("type").getAsInt() == 1) {
                    list2.add(row("id", item.get("id"), "stationName", str(s, "name"), "address", str(s, "address"), "lat", num(s, "latitude"),
                            "lng", num(s, "longitude"), "lvPrice", item.get("price"), "opentime", str(s, "opentime"), "pictures", str(s, "img")));
                } else {
                    list1.add(row("name", str(s, "name"), "address", str(s, "address"), "latitude", num(s, "latitude"), "longitude", num(s, "longitude")));
                }
            }
            Map<String, Object> reply = Req.ok("map", row("list", list, "list1", list1, "list2", list2));
            reply.put("data", list);
            return reply;
        });
        // 油站详情 (3 收款油站, 2 团油, 1 中油)
        b.on("stationDetail", r -> {
            JsonObject user = r.user();
            JsonObject s = station(r);
            List<Object> prices = new ArrayList<>();
            for (JsonElement e : s.getAsJsonArray("prices")) {
                JsonObject p = e.getAsJsonObject();
                prices.add(row("name", str(p, "oilName"), "price", num(p, "priceYfq")));
            }
            return Req.ok(row("isFollow", followed(user, s), "station", row("id", s.get("id").getAsInt(), "name", str(s, "name"), "img", str(s, "img"),
                    "des", str(s, "des"), "address", str(s, "address"), "petroleum", str(s, "petroleum"), "collectionMobile", str(s, "collectionMobile"),
                    "latitude", num(s, "latitude"), "longitude", num(s, "longitude")), "gasPrice", prices));
        });
        b.on("tyStationDetail", r -> {
            JsonObject user = r.user();
            JsonObject s = station(r);
            return Req.ok(row("isFollow", followed(user, s), "station", row("gasId", str(s, "gasId"), "gasName", str(s, "name"),
                    "gasAddress", str(s, "address"), "gasAddressLatitude", str(s, "latitude"), "gasAddressLongitude", str(s, "longitude"),
                    "gasLogoBig", str(s, "img"), "gasLogoSmall", str(s, "gasLogoSmall")), "gasPrice", s.getAsJsonArray("prices")));
        });
        b.on("zyStationDetail", r -> {
            JsonObject user = r.user();
            JsonObject s = station(r);
            List<Object> prices = new ArrayList<>();
            for (JsonElement e : s.getAsJsonArray("prices")) {
                JsonObject p = e.getAsJsonObject();
                prices.add(row("skuName", str(p, "oilName"), "listedprice", num(p, "priceOfficial"), "baseprice", num(p, "priceGun"), "lvPrice", num(p, "priceYfq")));
            }
            return Req.ok(row("isFollow", followed(user, s), "station", row("id", s.get("id").getAsInt(), "stationname", str(s, "name"),
                    "address", str(s, "address"), "pictures", str(s, "img"), "lat", num(s, "latitude"), "lng", num(s, "longitude")), "gasPrice", prices));
        });
        // 关注 / 取消关注
        b.on("stationFollow", r -> {
            JsonObject user = r.user();
            JsonObject s = station(r);
            JsonArray follows = b.table("stationFollows");
            JsonObject f = follow(user, s);
            if (f != null) {
                follows.remove(f);
                return Req.reply("0", "已取消关注", null);
            }
            f = new JsonObject();
            f.addProperty("id", b.nextId(follows));
            f.addProperty("userId", id(user));
            f.addProperty("stationId", id(s));
            f.addProperty("type", r.intParam("type", 0));
            follows.add(f);
            return Req.reply("0", "关注成功", null);
        });
        // 加油下单: 枪号, 下单, 余额支付, 查单
        b.on("queryPriceByPhone", r -> {
            r.user();
            List<Object> guns = new ArrayList<>();
            JsonObject p = price(gas(r.param("gasId", "")), r.intParam("oilNo", -1));
            for (JsonElement g : p.getAsJsonArray("guns")) guns.add(row("gunNo", g.getAsInt()));
            return Req.ok(guns);
        });
        b.on("generateOrder", r -> {
            JsonObject user = r.user();
            JsonObject s = gas(r.param("gasId", ""));
            int gunNo = r.intParam("gunNo", -1);
            JsonObject p = null;
            for (JsonElement e : s.getAsJsonArray("prices")) {
                for (JsonElement g : e.getAsJsonObject().getAsJsonArray("guns")) if (g.getAsInt() == gunNo) p = e.getAsJsonObject();
            }
            if (p == null) throw new Req.Fail("请选择枪号");
            BigDecimal amountGun = money(r.param("amountGun", ""));
            JsonArray orders = b.table("oilOrders");
            JsonObject order = new JsonObject();
            int id = b.nextId(orders);
            order.addProperty("id", id);
            order.addProperty("userId", id(user));
            order.addProperty("stationId", id(s));
            order.addProperty("orderId", String.valueOf(id));
            order.addProperty("outerOrderId", "TY" + (100000 + id));
            order.addProperty("orderSn", "YY" + System.currentTimeMillis() + id);
            order.addProperty("oilName", str(p, "oilName"));
            order.addProperty("gunNo", gunNo);
            order.addProperty("amountGun", amountGun);
            // 实付 = 枪价金额 × 平台价 / 枪价
            order.addProperty("payAmount", amountGun.multiply(p.get("priceYfq").getAsBigDecimal())
                    .divide(p.get("priceGun").getAsBigDecimal(), 2, RoundingMode.HALF_UP));
            order.addProperty("state", 1);
            orders.add(order);
            return Req.ok(row("orderId", str(order, "orderId"), "outerOrderId", str(order, "outerOrderId"), "orderSn", str(order, "orderSn")));
        });
        b.on("payGenerateOrder", r -> {
            JsonObject user = r.user();
            JsonObject order = order(user, "orderId", r.param("orderId", ""));
            if (order.get("state").getAsInt() != 0) {
                BigDecimal pay = order.get("payAmount").getAsBigDecimal();
                if (user.get("money").getAsBigDecimal().compareTo(pay) < 0) {
                    return Req.reply("1", "余额不足", str(order, "outerOrderId"));
                }
                JsonObject s = b.find("stations", order.get("stationId").getAsInt());
                pay(user, pay);
                order.addProperty("state", 0);
                JsonObject t = record(b, user, 5, pay, user);
                t.addProperty("reason", str(order, "orderSn"));
                t.addProperty("stationName", str(s, "name"));
                rebate(user, pay);
            }
            return Req.reply("0", "支付成功", str(order, "orderSn"));
        });
        b.on("platformOrderQuery", r -> {
            JsonObject order = order(r.user(), "outerOrderId", r.param("outerOrderId", ""));
            return Req.reply(String.valueOf(order.get("state").getAsInt()), "", str(order, "outerOrderId"));
        });
        // 转账、油站付款
        b.on("payment", r -> transfer(r, r.user(), payee(r), r.param("useType", ""), ""));
        b.on("ymmOilPayment", r -> {
            JsonObject user = r.user();
            JsonObject s = b.find("stations", r.intParam("stationId", 0));
            JsonObject payee = payee(r);
            if (s == null || !payee.get("phone").getAsString().equals(str(s, "collectionMobile"))) throw new Req.Fail("该油站不支持此收款账户");
            return transfer(r, user, payee, "加油", str(s, "name"));
        });
        b.on("getIDName", r -> {
            r.user();
            JsonObject u = Accounts.findByPhone(b, r.param("phone", ""));
            if (u == null) return Req.reply("2", "该用户不存在", null);
            return Req.ok(row("IDName", str(u, "idName"), "userLogo", str(u, "userLogo")));
        });
        b.on("getUseType", r -> {
            r.user();
            return Req.ok(b.table("useTypes"));
        });
        // 收款码: "APP_USER_KEY,头像,姓名,手机号"
        b.on("getCollectionUser", r -> {
            JsonObject user = r.user();
            return Req.ok(row("appGetCollectionUserPhone", str(user, "phone"), "userLogo", str(user, "userLogo"),
                    "userName", str(user, "idName"), "mess", "扫码向我付款"));
        });
        b.on("getQrcode", r -> {
            JsonObject user = r.user();
            return Req.ok(row("userLogo", str(user, "userLogo"), "idName", str(user, "idName"),
                    "qrcode", "APP_USER_KEY," + str(user, "userLogo") + "," + str(user, "idName") + "," + str(user, "phone")));
        });
        // 申请关联: 对方同意前为待审核
        b.on("related_apply", r -> {
            JsonObject user = r.user();
            JsonObject other = Accounts.findByPhone(b, r.need("mobile", "手机号不能为空"));
            if (other == null) throw new Req.Fail("该用户不存在");
            if (id(other) == id(user)) throw new Req.Fail("不能关联自己");
            JsonArray applies = b.table("affinityApplies");
            for (JsonElement e : applies) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsInt() == id(user) && a.get("applyUserId").getAsInt() == id(other)) throw new Req.Fail("已申请, 请等待对方同意");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", b.nextId(applies));
            a.addProperty("userId", id(user));
            a.addProperty("applyUserId", id(other));
            a.addProperty("state", 0);
            applies.add(a);
            return Req.reply("0", "申请成功", null);
        });
        // 货车定位: 查询收费 (zhiYunPrice), 位置以 1/600000 度为单位
        b.on("getZhiYun", r -> {
            r.user();
            return Req.ok(b.db.get("zhiYunPrice").getAsString());
        });
        b.on("vLastLocationV3", r -> {
            JsonObject user = r.user();
            JsonObject v = vehicle(r.need("vclN", "请输入车牌号"));
            if (v == null) throw new Req.Fail("未查询到该车辆位置");
            charge(user);
            return Req.ok(row("lat", str(v, "lat"), "lon", str(v, "lon"), "adr", str(v, "adr")));
        });
        b.on("vHisTrack24", r -> {
            JsonObject user = r.user();
            JsonObject v = vehicle(r.need("vclN", "请输入车牌号"));
            long from = time(r.param("qryBtm", ""));
            long to = time(r.param("qryEtm", ""));
            List<Object> data = new ArrayList<>();
            long now = System.currentTimeMillis();
            if (v != null) {
                for (JsonElement e : v.getAsJsonArray("track")) {
                    JsonObject p = e.getAsJsonObject();
                    long t = now - p.get("minutesAgo").getAsLong() * 60000;
                    if (t >= from && t <= to + 60000) data.add(row("lat", str(p, "lat"), "lon", str(p, "lon")));
                }
            }
            if (data.isEmpty()) throw new Req.Fail("暂无轨迹信息");
            charge(user);
            return Req.ok(data);
        });
    }

    /** Stations matching oil name, brand id and text, nearest first; distance in km from the position sent (0 without one). */
    private List<Map<String, Object>> nearest(Req r, String petroleum, String brand, String text) {
        String lat = r.param("latitude", "");
        String lon = r.param("longitude", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : b.table("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (!brand.isEmpty() && !brand.equals(str(s, "brandId"))) continue;
            if (!text.isEmpty() && !str(s, "name").contains(text) && !str(s, "address").contains(text)) continue;
            JsonObject p = null;
            for (JsonElement pe : s.getAsJsonArray("prices")) {
                if (petroleum.isEmpty() || petroleum.equals(str(pe.getAsJsonObject(), "oilName"))) {
                    p = pe.getAsJsonObject();
                    break;
                }
            }
            if (p == null) continue;
            double distance = lat.isEmpty() || lon.isEmpty() ? 0 : km(Double.parseDouble(lat), Double.parseDouble(lon), num(s, "latitude"), num(s, "longitude"));
            BigDecimal yfq = p.get("priceYfq").getAsBigDecimal();
            list.add(row("id", id(s), "type", s.get("type").getAsInt(), "name", str(s, "name"), "address", str(s, "address"), "phone", str(s, "phone"), "c", str(s, "c"),
                    "gasLogoSmall", str(s, "gasLogoSmall"), "latitude", str(s, "latitude"), "longitude", str(s, "longitude"),
                    "distance", Math.round(distance * 100) / 100.0, "price", yfq.doubleValue(), "jprice", p.get("priceGun").getAsBigDecimal().subtract(yfq)));
        }
        list.sort(Comparator.comparingDouble(m -> (double) m.get("distance")));
        return list;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject station(Req r) {
        JsonObject s = b.find("stations", r.intParam("id", 0));
        if (s == null) throw new Req.Fail("油站不存在");
        return s;
    }

    private JsonObject gas(String gasId) {
        for (JsonElement e : b.table("stations")) {
            if (gasId.equals(str(e.getAsJsonObject(), "gasId"))) return e.getAsJsonObject();
        }
        throw new Req.Fail("油站不存在");
    }

    private static JsonObject price(JsonObject s, int oilNo) {
        for (JsonElement e : s.getAsJsonArray("prices")) {
            if (e.getAsJsonObject().get("oilNo").getAsInt() == oilNo) return e.getAsJsonObject();
        }
        throw new Req.Fail("该油站暂无此油品");
    }

    private JsonObject follow(JsonObject user, JsonObject s) {
        for (JsonElement e : b.table("stationFollows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userId").getAsInt() == id(user) && f.get("stationId").getAsInt() == id(s)) return f;
        }
        return null;
    }

    /** 1 when the user follows the station, else 0. */
    private int followed(JsonObject user, JsonObject s) {
        return follow(user, s) == null ? 0 : 1;
    }

    private JsonObject order(JsonObject user, String key, String value) {
        for (JsonElement e : b.table("oilOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == id(user) && value.equals(str(o, key))) return o;
        }
        throw new Req.Fail("订单不存在");
    }

    private JsonObject payee(Req r) {
        JsonObject payee = Accounts.findByPhone(b, r.need("mobile", "手机号不能为空"));
        if (payee == null) throw new Req.Fail("不存在该用户");
        return payee;
    }

    /** Moves money from the user to the payee, recording 转账 for one and 收款 for the other. */
    private Object transfer(Req r, JsonObject user, JsonObject payee, String useType, String stationName) {
        BigDecimal money = money(r.param("money", ""));
        if (id(payee) == id(user)) throw new Req.Fail("不能给自己转账");
        if (user.get("money").getAsBigDecimal().compareTo(money) < 0) throw new Req.Fail("余额不足");
        pay(user, money);
        payee.addProperty("money", payee.get("money").getAsBigDecimal().add(money).doubleValue());
        for (JsonObject t : new JsonObject[]{record(b, user, stationName.isEmpty() ? 3 : 5, money, payee), record(b, payee, 4, money, user)}) {
            t.addProperty("useType", useType);
            t.addProperty("stationName", stationName);
        }
        if (!stationName.isEmpty()) rebate(user, money);
        return Req.reply("0", stationName.isEmpty() ? "转账成功" : "付款成功", null);
    }

    /** The 返利规则 page: each paid fuel order of an invited user earns the inviter (shareMobile) 1% of it, as a 加油 (type 2) share. */
    private void rebate(JsonObject user, BigDecimal money) {
        JsonObject inviter = Accounts.findByPhone(b, str(user, "shareMobile"));
        if (inviter == null) return;
        JsonArray shares = b.table("shares");
        JsonObject share = new JsonObject();
        share.addProperty("id", b.nextId(shares));
        share.addProperty("userId", id(inviter));
        share.addProperty("rtime", System.currentTimeMillis());
        for (String f : new String[]{"phone", "carCode", "userLogo"}) share.addProperty(f, str(user, f));
        share.addProperty("uname", str(user, "idName"));
        share.addProperty("type", 2);
        share.addProperty("money", money.doubleValue());
        share.addProperty("bonus", money.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP).doubleValue());
        shares.add(share);
    }

    private static BigDecimal money(String s) {
        try {
            BigDecimal m = new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
            if (m.signum() > 0) return m;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Req.Fail("金额不正确");
    }

    private static void pay(JsonObject user, BigDecimal money) {
        user.addProperty("money", user.get("money").getAsBigDecimal().subtract(money).doubleValue());
    }

    /** A row of the user's 交易记录 (the wallet's table); the other side is shown by phone, name, plate and logo. */
    static JsonObject record(Backend b, JsonObject user, int state, BigDecimal price, JsonObject other) {
        JsonArray table = b.table("transactions");
        JsonObject t = new JsonObject();
        t.addProperty("id", b.nextId(table));
        t.addProperty("userId", id(user));
        t.addProperty("addTime", System.currentTimeMillis());
        t.addProperty("gameState", state);
        t.addProperty("useType", "");
        t.addProperty("openWay", "余额");
        t.addProperty("payPrice", price.doubleValue());
        t.addProperty("rebateMoney", 0.0);
        t.addProperty("phone", str(other, "phone"));
        t.addProperty("carCode", str(other, "carCode"));
        t.addProperty("idName", str(other, "idName"));
        t.addProperty("balance", user.get("money").getAsDouble());
        t.addProperty("userLogo", str(other, "userLogo"));
        t.addProperty("reason", "");
        t.addProperty("stationName", "");
        table.add(t);
        return t;
    }

    private JsonObject vehicle(String vclN) {
        for (JsonElement e : b.table("vehicles")) {
            if (vclN.equals(str(e.getAsJsonObject(), "vclN"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Takes one truck-location query's price from the user's balance. */
    private void charge(JsonObject user) {
        BigDecimal price = b.db.get("zhiYunPrice").getAsBigDecimal();
        if (user.get("money").getAsBigDecimal().compareTo(price) < 0) throw new Req.Fail("余额不足");
        pay(user, price);
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            throw new Req.Fail("时间格式错误");
        }
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    private static String str(JsonObject row, String key) {
        return row != null && row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static double num(JsonObject row, String key) {
        return row.get(key).getAsDouble();
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
