// Stand-in for the app's backend server: forum, merchants, routes and messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Community {
    Community(Backend b) {
        // 论坛
        b.on("kindList", r -> {
            r.user();
            return Req.ok(b.table("bbsKinds"));
        });
        b.on("bbsList", r -> {
            r.user();
            String kind = r.param("kind", "");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : b.table("bbs")) {
                JsonObject p = e.getAsJsonObject();
                if (kind.isEmpty() || kind.equals(p.get("kind").getAsString())) posts.add(p);
            }
            posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong()).reversed());
            int page = r.intParam("page", 0), rows = r.intParam("rows", 10);
            if (page > 0) posts = posts.subList(Math.min(posts.size(), (page - 1) * rows), Math.min(posts.size(), page * rows));
            return Req.ok(posts);
        });
        b.on("bbsLunList", r -> {
            r.user();
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : b.table("bbs")) posts.add(e.getAsJsonObject());
            posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong()).reversed());
            List<Map<String, Object>> titles = new ArrayList<>();
            for (JsonObject p : posts.subList(0, Math.min(5, posts.size()))) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("title", p.get("title").getAsString());
                t.put("kind", p.get("kind").getAsString());
                titles.add(t);
            }
            return Req.ok(titles);
        });
        b.on("bbsAdd", r -> {
            JsonObject user = r.user();
            JsonObject post = new JsonObject();
            post.addProperty("id", b.nextId(b.table("bbs")));
            post.addProperty("userId", user.get("id").getAsInt());
            post.addProperty("userName", user.get("phone").getAsString());
            post.addProperty("userLogo", user.has("userLogo") ? user.get("userLogo").getAsString() : "");
            post.addProperty("title", r.need("title", "请输入标题"));
            post.addProperty("remark", r.need("remark", "请输入内容"));
            post.addProperty("kind", r.need("kind", "请选择分类"));
            post.addProperty("bbsImgs", r.param("bbsImgs", ""));
            post.addProperty("count", 0);
            post.addProperty("cclick", 0);
            post.addProperty("createTime", System.currentTimeMillis());
            b.table("bbs").add(post);
            return Req.ok(null);
        });
        b.on("bbsDetail", r -> {
            r.user();
            JsonObject post = post(b, r.intParam("id", 0));
            JsonObject data = post.deepCopy();
            JsonArray replies = new JsonArray();
            for (JsonElement e : b.table("bbsReplies")) {
                if (e.getAsJsonObject().get("bbsId").getAsInt() == post.get("id").getAsInt()) replies.add(e);
            }
            data.add("replyBbs", replies);
            return Req.ok(data);
        });
        b.on("replybbsAdd", r -> {
            JsonObject user = r.user();
            JsonObject post = post(b, r.intParam("bbsId", 0));
            JsonObject reply = new JsonObject();
            reply.addProperty("id", b.nextId(b.table("bbsReplies")));
            reply.addProperty("bbsId", post.get("id").getAsInt());
            reply.addProperty("userId", user.get("id").getAsInt());
            reply.addProperty("userName", user.get("phone").getAsString());
            reply.addProperty("userLogo", user.has("userLogo") ? user.get("userLogo").getAsString() : "");
            reply.addProperty("remark", r.need("remark", "请输入回复内容"));
            reply.addProperty("createTime", System.currentTimeMillis());
            b.table("bbsReplies").add(reply);
            post.addProperty("count", post.get("count").getAsInt() + 1);
            return Req.ok(null);
        });
        b.on("clickBbs", r -> {
            int userId = r.user().get("id").getAsInt();
            JsonObject post = post(b, r.intParam("id", 0));
            for (JsonElement e : b.table("bbsClicks")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("bbsId").getAsInt() == post.get("id").getAsInt() && c.get("userId").getAsInt() == userId) {
                    throw new Req.Fail("您已经点过赞了");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("bbsId", post.get("id").getAsInt());
            c.addProperty("userId", userId);
            b.table("bbsClicks").add(c);
            post.addProperty("cclick", post.get("cclick").getAsInt() + 1);
            return Req.reply("0", "点赞成功", null);
        });
        b.on("delBbs", r -> {
            int userId = r.user().get("id").getAsInt();
            JsonObject post = post(b, r.intParam("id", 0));
            if (post.get("userId").getAsInt() != userId) throw new Req.Fail("只能删除自己的帖子");
            b.table("bbs").remove(post);
            return Req.ok(null);
        });

        // 商家 (分类 shopCatList 由 Promotion 提供)
        b.on("buyShopList", r -> {
            r.user();
            String cat = r.param("shopCat", ""), name = r.param("name", "");
            JsonArray shops = new JsonArray();
            for (JsonElement e : b.table("buyShops")) {
                JsonObject s = e.getAsJsonObject();
                if ((cat.isEmpty() || cat.equals(s.get("shopCat").getAsString())) && s.get("name").getAsString().contains(name)) {
                    shops.add(s);
                }
            }
            return Req.ok(shops);
        });
        b.on("buyShopDetail", r -> {
            r.user();
            JsonObject shop = b.find("buyShops", r.intParam("id", 0));
            if (shop == null) throw new Req.Fail("商家不存在");
            return Req.ok(shop);
        });

        // 专线和沿途油站
        b.on("roadmapList", r -> {
            r.user();
            String start = r.param("startDes", ""), end = r.param("endDes", "");
            if (start.isEmpty() || end.isEmpty()) {
                // 只给了一头(或都没给): 按起点、终点找专线
                JsonArray routes = new JsonArray();
                for (JsonElement e : b.table("roadmaps")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("startDes").getAsString().contains(start) && m.get("endDes").getAsString().contains(end)) routes.add(m);
                }
                return Req.ok(routes);
            }
            // 起点和终点都有: 起点到终点(经途经点)一路上的油站, dists 是离起点的公里数
            List<double[]> line = new ArrayList<>();
            for (String name : new String[]{start, r.param("tj1", ""), r.param("tj2", ""), r.param("tj3", ""), end}) {
                if (name.isEmpty()) continue;
                line.add(place(b, name));
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.table("stations")) {
                JsonObject s = e.getAsJsonObject();
                double[] p = {s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()};
                double along = 0;
                for (int i = 1; i < line.size(); i++) {
                    double[] a = line.get(i - 1), c = line.get(i);
                    if (km(a, p) + km(p, c) <= km(a, c) + 20) {
                        JsonObject row = lineStation(s);
                        row.addProperty("dists", Math.round((along + km(a, p)) * 10) / 10.0);
                        found.add(row);
                        break;
                    }
                    along += km(a, c);
                }
            }
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("startDes", start);
            address.put("endDes", end);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("address", address);
            Map<String, Object> reply = Req.ok("map", map);
            reply.put("data", found);
            return reply;
        });
        b.on("roadmapDetail", r -> {
            r.user();
            JsonObject route = b.find("roadmaps", r.intParam("id", 0));
            if (route == null) throw new Req.Fail("专线不存在");
            JsonArray data = new JsonArray();
            data.add(route);
            return Req.ok(data);
        });
        b.on("stationListLoad", r -> {
            r.user();
            JsonObject route = b.find("roadmaps", r.intParam("id", 0));
            if (route == null) throw new Req.Fail("专线不存在");
            JsonArray stations = new JsonArray();
            for (JsonElement id : route.getAsJsonArray("stationIds")) stations.add(lineStation(b.find("stations", id.getAsInt())));
            return Req.ok(stations);
        });

        // 消息
        b.on("infoList", r -> {
            int userId = r.user().get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("infos")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == userId) list.add(e);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Req.ok(data);
        });
        b.on("check", r -> {
            info(b, r).addProperty("isclick", 1);
            return Req.ok(null);
        });
        b.on("checkDel", r -> {
            b.table("infos").remove(info(b, r));
            return Req.ok(null);
        });
    }

    private static JsonObject post(Backend b, int id) {
        JsonObject post = b.find("bbs", id);
        if (post == null) throw new Req.Fail("帖子不存在");
        return post;
    }

    /** The signed-in user's message named by "id". */
    private static JsonObject info(Backend b, Req r) {
        int userId = r.user().get("id").getAsInt();
        JsonObject info = b.find("infos", r.intParam("id", 0));
        if (info == null || info.get("userId").getAsInt() != userId) throw new Req.Fail("消息不存在");
        return info;
    }

    /** A city's {lat, lng} by name ("郑州" or "河南省 郑州市"), for planning a route between places. */
    private static double[] place(Backend b, String name) {
        for (Map.Entry<String, JsonElement> e : b.db.getAsJsonObject("cityPoints").entrySet()) {
            String city = e.getKey();
            if (name.contains(city) || city.contains(name)) {
                return new double[]{e.getValue().getAsJsonArray().get(0).getAsDouble(), e.getValue().getAsJsonArray().get(1).getAsDouble()};
            }
        }
        throw new Req.Fail("未找到地点:" + name);
    }

    /** A station as the route screens list it: its own fields and id, priced at its first oil's app price. */
    private static JsonObject lineStation(JsonObject s) {
        JsonObject row = s.deepCopy();
        row.addProperty("price", s.getAsJsonArray("prices").get(0).getAsJsonObject().get("priceYfq").getAsDouble());
        return row;
    }

    /** Distance in km between two {lat, lng} points. */
    private static double km(double[] a, double[] c) {
        double dLat = Math.toRadians(c[0] - a[0]), dLng = Math.toRadians(c[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(c[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
