// Stand-in for the app's backend server: the home and mine tabs.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Home {
    Home(Backend b) {
        // 首页油站列表 (不需登录): 按油品名、品牌 id (tycondition)、名称或地址筛选, 离所给位置由近到远
        b.on("tystationList", r -> {
            String petroleum = r.param("petroleum", "");
            String brand = r.param("tycondition", "");
            String text = r.param("condition", "");
            String lat = r.param("latitude", "");
            String lon = r.param("longitude", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : b.table("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (!brand.isEmpty() && !brand.equals(s.get("brandId").getAsString())) continue;
                if (!text.isEmpty() && !s.get("name").getAsString().contains(text) && !s.get("address").getAsString().contains(text)) continue;
                JsonObject price = null;
                for (JsonElement p : s.getAsJsonArray("prices")) {
                    if (petroleum.isEmpty() || petroleum.equals(p.getAsJsonObject().get("oilName").getAsString())) {
                        price = p.getAsJsonObject();
                        break;
                    }
                }
                if (price == null) continue;
                double km = lat.isEmpty() || lon.isEmpty() ? 0 : km(Double.parseDouble(lat), Double.parseDouble(lon),
                        s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
                BigDecimal yfq = price.get("priceYfq").getAsBigDecimal();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.get("id").getAsInt());
                m.put("type", s.get("type").getAsInt());
                for (String f : new String[]{"name", "address", "c", "gasLogoSmall", "latitude", "longitude"}) {
                    m.put(f, s.has(f) ? s.get(f).getAsString() : "");
                }
                m.put("distance", Math.round(km * 100) / 100.0);
                m.put("price", yfq.doubleValue());
                m.put("jprice", price.get("priceGun").getAsBigDecimal().subtract(yfq));
                list.add(m);
            }
            list.sort(Comparator.comparingDouble(m -> (double) m.get("distance")));
            return Req.ok("map", java.util.Collections.singletonMap("list", list));
        });
        // 我的: 用户资料 (余额减冻结金额即可用余额) 和银行卡张数
        b.on("userDetail", r -> {
            JsonObject user = r.user();
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("idName", user.get("idName").getAsString());
            u.put("userMoney", user.get("money").getAsDouble());
            u.put("frozenMoney", user.has("frozenMoney") ? user.get("frozenMoney").getAsDouble() : 0);
            u.put("userLogo", user.has("userLogo") ? user.get("userLogo").getAsString() : "");
            int count = 0;
            for (JsonElement e : b.table("bankCards")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) count++;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", u);
            data.put("count", count);
            return Req.ok(data);
        });
        // 更换头像: logo 是上传后得到的路径
        b.on("logoEdit", r -> {
            JsonObject user = r.user();
            user.addProperty("userLogo", r.need("logo", "照片不能为空"));
            return Req.ok(null);
        });
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
