// Stand-in for the app's backend server: wallet, bank cards, cars, records, top-up and withdrawal.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's wallet requests by registering handlers on the shared Backend and reading and
 * changing its JSON tables, where rows belong to a user through userId and are checked by own
 * before an edit or delete. A withdrawal takes the amount plus a withdrawFee percentage from the
 * balance and writes a state-2 transaction. A top-up first stores an unpaid order in
 * rechargeOrders, through AppPay or getWeXinOrderString. When a notify handler later gets a
 * success status, settle marks that order paid, credits the total plus its rebate, and writes a
 * state-1 transaction. The payment fields built here are not real provider signatures: the WeChat
 * sign is a hash of the order number.
 */
class Wallet {
    /** rechargeList "game" (the tab) to the record states it shows; tab 0 shows all. */
    private static final int[][] TABS = {{}, {1, 2}, {3, 4}, {5}, {7}};

    private final Backend b;

    Wallet(Backend b) {
        this.b = b;
        // 银行卡
        b.on("bankCard", r -> Req.ok(rows("bankCards", r.user(), "id", "bankCard", "bankName", "openBankName")));
        b.on("bankCardAdd", r -> {
            JsonObject user = r.user();
            String card = r.need("bankCard", "银行卡号不能为空");
            String bankName = r.need("bankName", "请输入开户行");
            String holder = r.need("openBankName", "姓名不能为空");
            if (!card.matches("\\d{12,19}")) throw new Req.Fail("银行卡号格式不正确");
            for (JsonObject c : mine("bankCards", user)) {
                if (card.equals(c.get("bankCard").getAsString())) throw new Req.Fail("该银行卡已添加");
            }
            JsonObject row = newRow("bankCards", user);
            row.addProperty("bankCard", card);
            row.addProperty("bankName", bankName);
            row.addProperty("openBankName", holder);
            return Req.ok(null);
        });
        b.on("bankCardDel", r -> delete("bankCards", r));
        // 在线账户(支付宝、微信)
        b.on("payTypeList", r -> Req.ok(names(b.db.getAsJsonArray("payTypes"))));
        b.on("onlinePaymentList", r -> Req.ok(rows("onlinePayments", r.user(), "id", "account", "accountPlatform")));
        b.on("onlinePaymentAdd", r -> {
            JsonObject user = r.user();
            String account = r.need("account", "账号不能为空");
            String platform = r.need("accountPlatform", "请选择账户类型");
            if (!b.db.getAsJsonArray("payTypes").contains(new com.google.gson.JsonPrimitive(platform))) {
                throw new Req.Fail("不支持的账户类型");
            }
            for (JsonObject a : mine("onlinePayments", user)) {
                if (account.equals(a.get("account").getAsString()) && platform.equals(a.get("accountPlatform").getAsString())) {
                    throw new Req.Fail("该账户已添加");
                }
            }
            JsonObject row = newRow("onlinePayments", user);
            row.addProperty("account", account);
            row.addProperty("accountPlatform", platform);
            return Req.ok(null);
        });
        b.on("onlinePaymentDel", r -> delete("onlinePayments", r));
        // 车辆
        b.on("car-info", r -> {
            Map<String, Object> map = new LinkedHashMap<>();
            JsonObject options = b.db.getAsJsonObject("carOptions");
            for (String key : options.keySet()) map.put(key, names(options.getAsJsonArray(key)));
            return Req.ok("map", map);
        });
        b.on("carTypeList", r -> Req.ok(names(b.db.getAsJsonObject("carOptions").getAsJsonArray("carType"))));
        b.on("carList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject c : mine("cars", r.user())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id").getAsInt());
                m.put("carNumber", c.get("carNumber").getAsString());
                m.put("carType", c.get("carType").getAsString());
                m.put("img", c.get("drivingLicense").getAsString());
                list.add(m);
            }
            return Req.ok(list);
        });
        b.on("editCarInfo", r -> Req.ok(own("cars", r)));
        b.on("carInfoAdd", r -> {
            JsonObject user = r.user();
            String carNumber = r.need("carNumber", "车牌号不能为空");
            String carType = r.need("carType", "请选择汽车类型");
            String conductor = r.need("conductor", "请选择车长");
            String license = r.need("drivingLicense", "驾驶证不能为空");
            JsonObject car = r.param("id", "").isEmpty() ? null : own("cars", r);
            for (JsonObject c : mine("cars", user)) {
                if (c != car && carNumber.equals(c.get("carNumber").getAsString())) throw new Req.Fail("该车辆已添加");
            }
            if (car == null) {
                car = newRow("cars", user);
                car.addProperty("startCity", r.param("startCity", "").trim());
                car.addProperty("endCity", r.param("endCity", "").trim());
            }
            car.addProperty("carNumber", carNumber);
            car.addProperty("carType", carType);
            car.addProperty("conductor", conductor);
            car.addProperty("drivingLicense", license);
            return Req.ok(null);
        });
        b.on("carInfoDel", r -> delete("cars", r));
        // 交易记录、奖励金
        b.on("rechargeList", r -> {
            JsonObject user = r.user();
            int[] states = TABS[Math.max(0, Math.min(TABS.length - 1, r.intParam("game", 0)))];
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : mine("transactions", user)) {
                int state = t.get("gameState").getAsInt();
                boolean shown = states.length == 0;
                for (int s : states) shown |= s == state;
                if (shown) list.add(t);
            }
            list.sort(Comparator.comparingLong((JsonObject t) -> t.get("addTime").getAsLong()).reversed());
            return Req.ok(list);
        });
        b.on("shareList", r -> {
            List<JsonObject> list = mine("shares", r.user());
            list.sort(Comparator.comparingLong((JsonObject s) -> s.get("rtime").getAsLong()).reversed());
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject s : list) sum = sum.add(s.get("bonus").getAsBigDecimal());
            Map<String, Object> reply = Req.ok(list);
            reply.put("map", java.util.Collections.singletonMap("summoney", sum.doubleValue()));
            return reply;
        });
        // 余额、提现
        b.on("getPayUser", r -> {
            JsonObject user = r.user();
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("payPassword", user.get("payPassword").getAsString());
            u.put("phone", user.get("phone").getAsString());
            u.put("userLogo", user.has("userLogo") ? user.get("userLogo").getAsString() : "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("money", user.get("money").getAsDouble());
            data.put("user", u);
            return Req.ok(data);
        });
        b.on("commission", r -> setting(r, "withdrawFee"));
        b.on("money", r -> setting(r, "rechargeAmounts"));
        b.on("backCommission", r -> setting(r, "rechargeRebate"));
        b.on("pay-xz", r -> {
            r.user();
            return Req.ok(java.util.Collections.singletonMap("content", wallet().get("payNotice").getAsString()));
        });
        b.on("withdrawDeposit", r -> {
            JsonObject user = r.user();
            BigDecimal money;
            try {
                money = new BigDecimal(r.need("money", "提现金额不能为空"));
            } catch (NumberFormatException e) {
                throw new Req.Fail("提现金额不正确");
            }
            String openWay = r.need("openWay", "请选择提现方式");
            String openNumber = r.need("openNumber", "请选择提现方式");
            if (money.compareTo(new BigDecimal("0.01")) < 0) throw new Req.Fail("金额不可小于0.01");
            BigDecimal balance = user.get("money").getAsBigDecimal();
            // 手续费 (withdrawFee) is taken with the amount and kept in the record's rebateMoney, which the lists add to it
            BigDecimal fee = money.multiply(percent("withdrawFee")).setScale(2, RoundingMode.HALF_UP);
            if (balance.compareTo(money.add(fee)) < 0) throw new Req.Fail("可提余额不足");
            balance = balance.subtract(money).subtract(fee);
            user.addProperty("money", balance.doubleValue());
            JsonObject t = record(user, 2, money, fee, openWay);
            t.addProperty("reason", openNumber);
            return Req.ok(null);
        });
        // 充值: an order waits for the payment provider's notice, which credits the amount and the rebate
        b.on("AppPay", r -> {
            JsonObject order = order(r);
            String no = order.get("orderNo").getAsString();
            String info = "out_trade_no=" + no + "&total_amount=" + order.get("totalPrice").getAsString()
                    + "&subject=" + enc("余额充值") + "&notify_url=" + enc("http://203.0.113.10/api/cx/alipayNotify");
            return Req.ok(java.util.Collections.singletonMap("orderInfo", info));
        });
        b.on("alipayNotify", r -> {
            if ("TRADE_SUCCESS".equals(r.param("trade_status"))) settle(r.param("out_trade_no", ""));
            return "success";
        });
        b.on("getWeXinOrderString", r -> {
            JsonObject order = order(r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appid", wallet().get("wxAppId").getAsString());
            data.put("partnerid", "1900000109");
            data.put("prepayid", order.get("orderNo").getAsString());
            data.put("noncestr", Long.toHexString(System.nanoTime()));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", Integer.toHexString(order.get("orderNo").getAsString().hashCode()));
            data.put("notify_url", "http://203.0.113.10/api/cx/wxpayNotify");
            return Req.ok(data);
        });
        b.on("wxpayNotify", r -> {
            if ("SUCCESS".equals(r.param("result_code"))) settle(r.param("prepayid", ""));
            return "success";
        });
    }

    private JsonObject wallet() {
        return b.db.getAsJsonObject("wallet");
    }

    /** A wallet setting as the list of one {name} the screens read. */
    private Object setting(Req r, String key) {
        r.user();
        return Req.ok(names(jsonArrayOf(wallet().get(key).getAsString())));
    }

    private static JsonArray jsonArrayOf(String s) {
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }

    /** A setting such as "2%" as a fraction. */
    private BigDecimal percent(String key) {
        String v = wallet().get(key).getAsString().replace("%", "").trim();
        return new BigDecimal(v).divide(new BigDecimal(100));
    }

    private static List<Map<String, Object>> names(JsonArray array) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : array) list.add(java.util.Collections.singletonMap("name", e.getAsString()));
        return list;
    }

    private List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        int uid = user.get("id").getAsInt();
        for (JsonElement e : b.table(table)) {
            if (e.getAsJsonObject().get("userId").getAsInt() == uid) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private List<Map<String, Object>> rows(String table, JsonObject user, String... fields) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : mine(table, user)) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String f : fields) m.put(f, b.gson.fromJson(o.get(f), Object.class));
            m.put("id", o.get("id").getAsInt());
            list.add(m);
        }
        return list;
    }

    private JsonObject newRow(String table, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", b.nextId(b.table(table)));
        row.addProperty("userId", user.get("id").getAsInt());
        b.table(table).add(row);
        return row;
    }

    /** The user's own row with the id sent, or status "1". */
    private JsonObject own(String table, Req r) {
        JsonObject user = r.user();
        JsonObject row = b.find(table, r.intParam("id", -1));
        if (row == null || row.get("userId").getAsInt() != user.get("id").getAsInt()) throw new Req.Fail("记录不存在");
        return row;
    }

    private Object delete(String table, Req r) {
        b.table(table).remove(own(table, r));
        return Req.ok(null);
    }

    private JsonObject record(JsonObject user, int state, BigDecimal price, BigDecimal rebate, String openWay) {
        JsonObject t = newRow("transactions", user);
        t.addProperty("addTime", System.currentTimeMillis());
        t.addProperty("gameState", state);
        t.addProperty("openWay", openWay);
        t.addProperty("payPrice", price.doubleValue());
        t.addProperty("rebateMoney", rebate.doubleValue());
        t.addProperty("balance", user.get("money").getAsDouble());
        t.addProperty("phone", user.get("phone").getAsString());
        t.addProperty("carCode", user.get("carCode").getAsString());
        t.addProperty("idName", user.get("idName").getAsString());
        t.addProperty("userLogo", user.has("userLogo") ? user.get("userLogo").getAsString() : "");
        return t;
    }

    private JsonObject order(Req r) {
        JsonObject user = r.user();
        BigDecimal total;
        try {
            total = new BigDecimal(r.need("totalPrice", "请选择充值金额"));
        } catch (NumberFormatException e) {
            throw new Req.Fail("充值金额不正确");
        }
        if (total.signum() <= 0) throw new Req.Fail("充值金额不正确");
        JsonObject order = newRow("rechargeOrders", user);
        order.addProperty("orderNo", "CZ" + System.currentTimeMillis() + order.get("id").getAsInt());
        order.addProperty("totalPrice", total.toPlainString());
        order.addProperty("rebate", total.multiply(percent("rechargeRebate")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("type", r.param("type", ""));
        order.addProperty("paid", false);
        return order;
    }

    /** The provider's notice for an order: credits the amount and its rebate once. */
    private void settle(String orderNo) {
        for (JsonElement e : b.table("rechargeOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (!orderNo.equals(order.get("orderNo").getAsString()) || order.get("paid").getAsBoolean()) continue;
            order.addProperty("paid", true);
            JsonObject user = b.find("users", order.get("userId").getAsInt());
            BigDecimal total = order.get("totalPrice").getAsBigDecimal();
            BigDecimal rebate = order.get("rebate").getAsBigDecimal();
            user.addProperty("money", user.get("money").getAsBigDecimal().add(total).add(rebate).doubleValue());
            record(user, 1, total, rebate, order.get("type").getAsString());
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
