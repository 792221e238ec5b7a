// Stand-in for the app's backend server: the mall, addresses and orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Shop {
    Shop(Backend b) {
        b.on("categoryList", r -> Req.ok(b.table("shopCategories")));
        b.on("getProductList", r -> {
            String category = r.param("categoryId", "0");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.table("products")) {
                JsonObject p = e.getAsJsonObject();
                boolean in = category.equals("0") ? p.get("recommend").getAsBoolean() : category.equals(p.get("categoryId").getAsString());
                if (in) list.add(p);
            }
            return Req.ok(list);
        });
        b.on("getProductInfo", r -> {
            JsonObject p = b.find("products", r.intParam("id", 0));
            if (p == null) throw new Req.Fail("商品不存在");
            return Req.ok(p);
        });
        b.on("getShopAD", r -> {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("ad", b.table("shopAds"));
            return Req.ok("map", map);
        });

        // 收货地址
        b.on("shoppingAddressList", r -> Req.ok(addresses(b, r.user())));
        b.on("getAddressInfo", r -> {
            List<JsonObject> list = addresses(b, r.user());
            for (JsonObject a : list) {
                if (a.get("def").getAsInt() == 1) return Req.ok(a);
            }
            return Req.ok(list.isEmpty() ? null : list.get(0));
        });
        b.on("shoppingAddressAdd", r -> {
            JsonObject user = r.user();
            JsonObject a = new JsonObject();
            a.addProperty("id", b.nextId(b.table("addresses")));
            a.addProperty("userId", user.get("id").getAsInt());
            fill(r, a);
            b.table("addresses").add(a);
            if (a.get("def").getAsInt() == 1) makeDefault(b, user, a);
            return Req.ok(null);
        });
        b.on("shoppingAddressEdit", r -> {
            JsonObject user = r.user();
            JsonObject a = address(b, user, r);
            fill(r, a);
            if (a.get("def").getAsInt() == 1) makeDefault(b, user, a);
            return Req.ok(null);
        });
        b.on("shoppingAddressDel", r -> {
            b.table("addresses").remove(address(b, r.user(), r));
            return Req.ok(null);
        });
        b.on("shoppingAddressDefault", r -> {
            JsonObject user = r.user();
            makeDefault(b, user, address(b, user, r));
            return Req.ok(null);
        });

        // 订单: 提交 (待付款 1), 余额付款, 支付 (待发货 2), 列表, 取消
        b.on("buyCartSave", r -> {
            JsonObject user = r.user();
            JsonObject a = b.find("addresses", r.intParam("addressId", 0));
            if (a == null || a.get("userId").getAsInt() != user.get("id").getAsInt()) throw new Req.Fail("请选择收货地址");
            String[] ids = r.need("ids", "请选择商品").split(",");
            String[] numbers = r.need("numbers", "请选择数量").split(",");
            JsonArray podList = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (int i = 0; i < ids.length; i++) {
                JsonObject sku = null, product = null;
                for (JsonElement e : b.table("products")) {
                    for (JsonElement s : e.getAsJsonObject().getAsJsonArray("list")) {
                        if (s.getAsJsonObject().get("id").getAsString().equals(ids[i].trim())) {
                            sku = s.getAsJsonObject();
                            product = e.getAsJsonObject();
                        }
                    }
                }
                if (sku == null) throw new Req.Fail("商品不存在");
                int number = Integer.parseInt(numbers[i].trim());
                int stock = product.get("stock").getAsInt();
                if (number < 1 || number > stock) throw new Req.Fail("库存不足");
                product.addProperty("stock", stock - number);
                BigDecimal price = product.get("oldPrice").getAsBigDecimal();
                total = total.add(price.multiply(BigDecimal.valueOf(number)));
                JsonObject pod = new JsonObject();
                pod.addProperty("productId", product.get("id").getAsInt());
                pod.addProperty("productImg", product.get("img1").getAsString());
                pod.addProperty("productName", product.get("name").getAsString());
                pod.addProperty("payPrice", price);
                pod.addProperty("propertyValue", sku.get("value1").getAsString());
                pod.addProperty("buyNumber", number);
                podList.add(pod);
            }
            JsonArray orders = b.table("shopOrders");
            int id = b.nextId(orders);
            JsonObject po = new JsonObject();
            po.addProperty("orderNumber", "SO" + System.currentTimeMillis() + id);
            po.addProperty("tradeNumber", "");
            po.addProperty("status", "1");
            po.addProperty("realPay", total.setScale(2, BigDecimal.ROUND_HALF_UP));
            po.addProperty("bargainTime", System.currentTimeMillis());
            po.addProperty("receipter", a.get("deliveryName").getAsString());
            po.addProperty("receipterMobile", a.get("phone").getAsString());
            po.addProperty("receipterAddress", a.get("provinceName").getAsString() + " " + a.get("cityName").getAsString() + " "
                    + a.get("districtName").getAsString() + " " + a.get("receive").getAsString());
            po.addProperty("message", r.param("message", ""));
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("userId", user.get("id").getAsInt());
            order.add("po", po);
            order.add("podList", podList);
            orders.add(order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalOrderNumber", po.get("orderNumber").getAsString());
            return Req.ok(data);
        });
        // 从余额扣款, 记为该用户已付未结的金额, 由 payOrder 结给订单
        b.on("orderpayment", r -> {
            JsonObject user = r.user();
            BigDecimal money = new BigDecimal(r.need("money", "金额不能为空"));
            BigDecimal balance = user.get("money").getAsBigDecimal();
            if (money.signum() <= 0) throw new Req.Fail("金额错误");
            if (balance.compareTo(money) < 0) throw new Req.Fail("余额不足");
            user.addProperty("money", balance.subtract(money).doubleValue());
            user.addProperty("shopPaid", paid(user).add(money).doubleValue());
            // 记入交易记录, 在兑换 (gameState 7) 一栏列出
            Stations.record(b, user, 7, money, user).addProperty("openWay", "");
            return Req.ok(null);
        });
        b.on("payOrder", r -> {
            JsonObject user = r.user();
            JsonObject po = order(b, user, r.need("orderNumber", "订单号不能为空")).getAsJsonObject("po");
            if (!"1".equals(po.get("status").getAsString())) throw new Req.Fail("订单已支付");
            BigDecimal realPay = po.get("realPay").getAsBigDecimal();
            if (paid(user).compareTo(realPay) < 0) throw new Req.Fail("订单未付款");
            user.addProperty("shopPaid", paid(user).subtract(realPay).doubleValue());
            po.addProperty("status", "2");
            po.addProperty("tradeNumber", "T" + System.currentTimeMillis());
            for (JsonElement e : order(b, user, po.get("orderNumber").getAsString()).getAsJsonArray("podList")) {
                JsonObject p = b.find("products", e.getAsJsonObject().get("productId").getAsInt());
                if (p != null) p.addProperty("sell", p.get("sell").getAsInt() + e.getAsJsonObject().get("buyNumber").getAsInt());
            }
            return Req.ok(null);
        });
        b.on("orderList", r -> {
            JsonObject user = r.user();
            String status = r.param("status", "0");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.table("shopOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsInt() == user.get("id").getAsInt()
                        && (status.equals("0") || status.equals(o.getAsJsonObject("po").get("status").getAsString()))) {
                    list.add(0, o);
                }
            }
            return Req.ok(list);
        });
        b.on("cancelOrder", r -> {
            JsonObject order = order(b, r.user(), r.need("orderNumber", "订单号不能为空"));
            if (!"1".equals(order.getAsJsonObject("po").get("status").getAsString())) throw new Req.Fail("订单不能取消");
            for (JsonElement e : order.getAsJsonArray("podList")) {
                JsonObject p = b.find("products", e.getAsJsonObject().get("productId").getAsInt());
                if (p != null) p.addProperty("stock", p.get("stock").getAsInt() + e.getAsJsonObject().get("buyNumber").getAsInt());
            }
            b.table("shopOrders").remove(order);
            return Req.ok(null);
        });
    }

    private static List<JsonObject> addresses(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("addresses")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject address(Backend b, JsonObject user, Req r) {
        JsonObject a = b.find("addresses", r.intParam("id", 0));
        if (a == null || a.get("userId").getAsInt() != user.get("id").getAsInt()) throw new Req.Fail("地址不存在");
        return a;
    }

    private static void fill(Req r, JsonObject a) {
        a.addProperty("deliveryName", r.need("deliveryName", "姓名不能为空"));
        a.addProperty("phone", r.need("phone", "手机号不能为空"));
        for (String field : new String[]{"provinceId", "cityId", "districtId", "provinceName", "cityName", "districtName"}) {
            a.addProperty(field, r.need(field, "请选择城市"));
        }
        a.addProperty("receive", r.need("receive", "详细地址不能为空"));
        a.addProperty("def", r.intParam("def", 0));
    }

    private static void makeDefault(Backend b, JsonObject user, JsonObject def) {
        for (JsonObject a : addresses(b, user)) a.addProperty("def", a == def ? 1 : 0);
    }

    private static JsonObject order(Backend b, JsonObject user, String orderNumber) {
        for (JsonElement e : b.table("shopOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == user.get("id").getAsInt()
                    && orderNumber.equals(o.getAsJsonObject("po").get("orderNumber").getAsString())) return o;
        }
        throw new Req.Fail("订单不存在");
    }

    private static BigDecimal paid(JsonObject user) {
        return user.has("shopPaid") ? user.get("shopPaid").getAsBigDecimal() : BigDecimal.ZERO;
    }
}
