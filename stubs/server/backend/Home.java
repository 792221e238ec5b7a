// Stand-in for the app's backend server: the home and mine tabs.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Home {
    Home(Backend b) {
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
}
