// Stand-in for the app's backend server: account security and pay password.
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Security {
    private static final String[] ID_FIELDS = {"idName", "idCard", "carCode", "carImg", "cpName", "cpCode", "cpPhone", "cpAddress"};

    Security(Backend b) {
        b.on("logout", r -> {
            r.user().remove("accessToken");
            return Req.ok(null);
        });
        b.on("getEditPhoneCode", r -> {
            String phone = r.need("phone", "手机号不能为空");
            if (Accounts.findByPhone(b, phone) == null) throw new Req.Fail("该手机号未注册");
            return codeReply(b.sendCode(phone));
        });
        b.on("editPhone", r -> {
            JsonObject user = r.user();
            String oldPhone = r.need("oldPhone", "手机号不能为空");
            String newPhone = r.need("newPhone", "新手机号不能为空");
            if (!oldPhone.equals(user.get("phone").getAsString())) throw new Req.Fail("原手机号错误");
            if (!b.checkCode(oldPhone, r.param("code"))) throw new Req.Fail("验证码错误");
            if (Accounts.findByPhone(b, newPhone) != null) throw new Req.Fail("该手机号已注册");
            user.addProperty("phone", newPhone);
            return Req.ok(null);
        });
        b.on("getEditZFCode", r -> codeReply(b.sendCode(r.user().get("phone").getAsString())));
        b.on("editZFPsw", r -> {
            JsonObject user = r.user();
            if (!b.checkCode(user.get("phone").getAsString(), r.param("code"))) throw new Req.Fail("验证码错误");
            user.addProperty("payPassword", payPassword(r, "payPsw"));
            return Req.ok(null);
        });
        b.on("amendZFPsw", r -> {
            JsonObject user = r.user();
            if (!user.get("payPassword").getAsString().equals(r.param("oldPayPsw"))) throw new Req.Fail("原支付密码错误");
            user.addProperty("payPassword", payPassword(r, "newPayPsw"));
            return Req.ok(null);
        });
        b.on("editPsw", r -> {
            JsonObject user = r.user();
            if (!user.get("password").getAsString().equals(r.param("oldPsw"))) throw new Req.Fail("原密码错误");
            user.addProperty("password", r.need("newPsw", "新密码不能为空"));
            return Req.ok(null);
        });
        b.on("showIDCard", r -> {
            JsonObject user = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            for (String field : ID_FIELDS) data.put(field, user.has(field) ? user.get(field).getAsString() : "");
            return Req.ok(data);
        });
        b.on("editIDCard", r -> {
            JsonObject user = r.user();
            r.need("idName", "姓名不能为空");
            r.need("idCard", "身份证号码不能为空");
            for (String field : ID_FIELDS) user.addProperty(field, r.param(field, ""));
            return Req.ok(null);
        });
        b.on("related_description", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", b.db.get("related_description").getAsString());
            return Req.ok(data);
        });
        // 分享链接: 好友打开后注册, 推荐人为当前用户
        b.on("userShare", r -> Req.ok("http://203.0.113.10/share/register.html?type=" + r.param("type", "")
                + "&shareMobile=" + r.user().get("phone").getAsString()));
    }

    /** A new pay password: six digits. */
    private static String payPassword(Req r, String name) {
        String password = r.need(name, "支付密码不能为空");
        if (!password.matches("\\d{6}")) throw new Req.Fail("支付密码必须为六位数字");
        return password;
    }

    private static Map<String, Object> codeReply(String code) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        return Req.ok("map", map);
    }
}
