// Stand-in for the app's backend server: sign-in, registration, password recovery, uploads and the information pages.
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class Accounts {
    Accounts(Backend b) {
        b.on("getRegistarCode", r -> {
            String phone = r.need("phone", "手机号不能为空");
            if (findByPhone(b, phone) != null) throw new Req.Fail("该手机号已注册");
            return codeReply(b.sendCode(phone));
        });
        b.on("register", r -> {
            String phone = r.need("phone", "手机号不能为空");
            if (findByPhone(b, phone) != null) throw new Req.Fail("该手机号已注册");
            if (!b.checkCode(phone, r.param("code"))) throw new Req.Fail("验证码错误");
            JsonObject user = new JsonObject();
            user.addProperty("id", b.nextId(b.table("users")));
            user.addProperty("phone", phone);
            user.addProperty("password", r.need("password", "密码不能为空"));
            user.addProperty("payPassword", "");
            for (String field : new String[]{"idName", "idCard", "carCode", "carImg", "cpName", "shareMobile", "warning"}) {
                user.addProperty(field, r.param(field, ""));
            }
            user.addProperty("money", 0);
            b.table("users").add(user);
            return Req.ok(null);
        });
        b.on("login", r -> {
            JsonObject user = findByPhone(b, r.need("phone", "手机号不能为空"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                throw new Req.Fail("手机号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            user.addProperty("accessToken", token);
            Map<String, Object> appToken = new LinkedHashMap<>();
            appToken.put("accessToken", token);
            appToken.put("userId", user.get("id").getAsInt());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appToken", appToken);
            data.put("user", publicUser(user));
            return Req.ok(data);
        });
        b.on("getFindPswCode", r -> {
            String phone = r.need("phone", "手机号不能为空");
            if (findByPhone(b, phone) == null) throw new Req.Fail("该手机号未注册");
            return codeReply(b.sendCode(phone));
        });
        b.on("findPsw", r -> {
            String phone = r.need("phone", "手机号不能为空");
            JsonObject user = findByPhone(b, phone);
            if (user == null) throw new Req.Fail("该手机号未注册");
            if (!b.checkCode(phone, r.param("code"))) throw new Req.Fail("验证码错误");
            user.addProperty("password", r.need("password", "密码不能为空"));
            return Req.ok(null);
        });
        b.on("/UploadServlet", r -> {
            if (r.allFiles.isEmpty()) throw new Req.Fail("没有文件");
            StringBuilder urls = new StringBuilder();
            for (byte[] file : r.allFiles) {
                String url = "/upload/" + (b.uploads.size() + 1) + ".jpg";
                b.uploads.put(url, file);
                urls.append(urls.length() == 0 ? "" : ",").append(url);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("error", 0);
            reply.put("url", urls.toString());
            return reply;
        });
        // the information pages: user agreement, privacy policy, help, about us, rebate pages
        for (String page : new String[]{"aboutus-yhxy", "aboutus-yszc", "usinghelp", "aboutus", "aboutus-fljs", "aboutus-flgz"}) {
            b.on(page, r -> {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("content", b.db.getAsJsonObject("pages").get(page).getAsString());
                return Req.ok(data);
            });
        }
    }

    static JsonObject findByPhone(Backend b, String phone) {
        for (com.google.gson.JsonElement e : b.table("users")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user as the app sees it: everything but the login password and the token. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("accessToken");
        return copy;
    }

    private static Map<String, Object> codeReply(String code) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        return Req.ok("map", map);
    }
}
