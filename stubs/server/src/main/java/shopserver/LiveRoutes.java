// Stands in for the shop backend's live service (ms-live: categories, rooms, streamers, goods per
// room, heat, likes and shares, muting) and the stock query the live goods panel makes, from
// data-live.json and the run's state; each room's chat socket is LiveSocketServer, started with
// the first answer that hands out its URL.
package shopserver;

import static shopserver.Shop.arr;
import static shopserver.Shop.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class LiveRoutes implements LiveSocketServer.Rooms {

    /** A live session's changing state: status, counts and the product the anchor pushes. */
    private static final class Room {
        JsonObject session;
        JsonObject anchor;
        int status;
        long heat;
        long likes;
        long shares;
        String pushed;
        String endTime;
    }

    private final Shop shop;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Room> byId = new LinkedHashMap<>();
    private final Map<String, Room> byRoomNo = new LinkedHashMap<>();
    private final JsonArray categories;
    private LiveSocketServer socket;

    private LiveRoutes(Shop shop, JsonObject data) {
        this.shop = shop;
        for (JsonElement e : arr(data, "products")) {
            products.put(Shop.str(e.getAsJsonObject().get("productId")), e.getAsJsonObject());
        }
        categories = arr(data, "liveCategories");
        Map<String, JsonObject> anchors = new LinkedHashMap<>();
        for (JsonElement e : arr(data, "liveAnchors")) {
            anchors.put(Shop.str(e.getAsJsonObject().get("roomNo")), e.getAsJsonObject());
        }
        for (JsonElement e : arr(data, "liveSessions")) {
            JsonObject s = e.getAsJsonObject();
            Room r = new Room();
            r.session = s;
            r.anchor = anchors.get(Shop.str(s.get("roomNo")));
            r.status = s.get("status").getAsInt();
            r.heat = s.get("heat").getAsLong();
            r.likes = s.get("likeTimes").getAsLong();
            r.pushed = Shop.str(s.get("commendedGoodsId"));
            r.endTime = Shop.str(s.get("liveEndTime"));
            byId.put(Shop.str(s.get("id")), r);
            // A room number's current session is its last one in the data that is not over.
            if (r.status != 4 || !byRoomNo.containsKey(Shop.str(s.get("roomNo")))) {
                byRoomNo.put(Shop.str(s.get("roomNo")), r);
            }
        }
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        LiveRoutes live = new LiveRoutes(shop, data);
        s.route("GET", "ms-live/live/category/nouser/categories", false, r -> live.categories);
        s.route("GET", "ms-live/live/streaming-info/nouser/streaming-info-goods", false, live::list);
        s.route("GET", "ms-live/live/streamer/room/{roomNo}", false, r -> live.streamer(r.group(1)));
        s.route("GET", "ms-live/live/streaming-info/addition/{id}", false, r -> live.addition(r.group(1)));
        s.route("GET", "ms-live/live/streaming/goods/spu/list/{infoId}", false, r -> live.goods(r.group(1)));
        s.route("GET", "ms-live/live/streaming-info/heat/{id}", false, r -> live.heat(r.group(1)));
        s.route("GET", "ms-live/live/streaming-info/forbidden/{id}/{conNo}", true, live::forbidden);
        s.route("PUT", "ms-live/live/streaming-info/like/{id}/{conId}", true, live::like);
        s.route("PUT", "ms-live/live/streaming-info/share/{id}/{conId}", true, live::share);
        s.route("POST", "ms-goods/stock/getstock", false, live::stock);
        // The room's welcome notice and its banner (advertisement position 7), from data-live.json.
        s.route("GET", "ms-sys/dict/info/live_params/welcome_message", false, r -> obj(data, "liveWelcomeMessage"));
        s.route("GET", "ms-promotion/promotion/advertisement/list", false, r -> live.ads(r, data));
    }

    // ---------------------------------------------------------------- REST

    private Object list(Req r) {
        String categoryId = r.param("categoryId");
        int pageNum = Math.max(1, Shop.parseIntOr(r.param("pageNum"), 1));
        int pageSize = Math.max(1, Shop.parseIntOr(r.param("pageSize"), 10));
        List<Room> matching = new ArrayList<>();
        for (Room room : byId.values()) {
            if (categoryId == null || categoryId.equals(Shop.str(room.session.get("categoryId")))) {
                matching.add(room);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
            Room room = matching.get(i);
            JsonObject s = room.session;
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.add("roomNo", s.get("roomNo"));
            o.addProperty("status", room.status);
            o.add("streamingTitle", s.get("streamingTitle"));
            o.add("coverImage", s.get("coverImage"));
            o.add("coverImageHeight", s.get("coverImageHeight"));
            o.add("bgImage", s.get("bgImage"));
            o.add("trailersImage", s.get("trailersImage"));
            o.add("reviewTag", s.get("reviewTag"));
            o.addProperty("reviewVodUrl", media(Shop.str(s.get("reviewVod"))));
            o.add("goods", thumbnails(s));
            page.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageNum", pageNum);
        out.addProperty("pageSize", pageSize);
        out.addProperty("totalNum", matching.size());
        out.add("resultData", page);
        return out;
    }

    private Object streamer(String roomNo) {
        Room room = byRoomNo.get(roomNo);
        if (room == null || room.anchor == null) {
            throw new ApiError(Shop.NOT_FOUND, "主播不存在");
        }
        JsonObject o = new JsonObject();
        o.add("conNo", room.anchor.get("conNo"));
        o.add("status", room.anchor.get("status"));
        return o;
    }

    private Object addition(String id) {
        Room room = room(id);
        JsonObject s = room.session;
        String roomNo = Shop.str(s.get("roomNo"));
        JsonObject o = new JsonObject();
        o.addProperty("status", room.status);
        o.add("roomNo", s.get("roomNo"));
        o.add("streamerName", room.anchor.get("name"));
        o.add("streamerAvatar", room.anchor.get("avatar"));
        o.addProperty("steamPullUrl", media("room-" + roomNo + ".flv"));
        o.addProperty("websocketUrl", "ws://" + socket().hostPort() + "/live/" + roomNo);
        o.add("bgImage", s.get("bgImage"));
        o.add("trailersImage", s.get("trailersImage"));
        o.add("liveStartTime", s.get("liveStartTime"));
        o.addProperty("liveEndTime", room.endTime);
        o.addProperty("heat", room.heat);
        o.addProperty("likeTimes", room.likes);
        o.add("goodsBar", s.get("goodsBar"));
        o.add("goods", thumbnails(s));
        JsonObject p = room.pushed == null ? null : products.get(room.pushed);
        if (p != null) {
            JsonObject c = new JsonObject();
            c.add("spuName", p.get("productName"));
            c.add("spuThumbnailUrl", p.get("image"));
            c.addProperty("hasSku", arr(p, "attrs").size() > 0 ? 1 : 0);
            c.addProperty("firstPrice", minPrice(p));
            c.add("rePrice", p.get("markingPrice"));
            c.addProperty("minSalePrice", minPrice(p));
            c.addProperty("maxSalePrice", maxPrice(p));
            o.add("commendedLiveStreamingGoods", c);
        }
        return o;
    }

    private Object goods(String id) {
        Room room = room(id);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(room.session, "goodsIds")) {
            JsonObject p = products.get(e.getAsString());
            if (p == null) {
                continue;
            }
            String productId = Shop.str(p.get("productId"));
            JsonObject g = new JsonObject();
            g.addProperty("id", productId);
            g.add("infoId", room.session.get("id"));
            g.addProperty("spuId", productId);
            g.add("productName", p.get("productName"));
            g.addProperty("status", 1);
            g.addProperty("productType", 0);
            g.addProperty("proStatus", 0);
            g.addProperty("enabled", 1);
            g.addProperty("curStock", totalStock(p));
            g.addProperty("minSalePrice", minPrice(p));
            g.addProperty("maxSalePrice", maxPrice(p));
            g.addProperty("firstPrice", minPrice(p));
            g.add("rePrice", p.get("markingPrice"));
            g.add("minSkuRePrice", p.get("markingPrice"));
            g.add("maxSkuRePrice", p.get("markingPrice"));
            g.addProperty("hasSku", arr(p, "attrs").size() > 0 ? "1" : "0");
            g.add("imageUrl1", p.get("image"));
            g.addProperty("commended", productId.equals(room.pushed) ? 1 : 0);
            g.addProperty("displayTag", 1);
            g.add("attrList", attrList(p));
            g.add("skuList", skuList(p));
            out.add(g);
        }
        return out;
    }

    private Object heat(String id) {
        Room room = room(id);
        JsonObject o = new JsonObject();
        o.addProperty("heat", room.heat);
        o.addProperty("likeNum", room.likes);
        o.addProperty("likeUserNum", socket == null ? 0 : socket.count(Shop.str(room.session.get("roomNo"))));
        return o;
    }

    /** "1" when the user (by number) is muted in the session, else "0". */
    private Object forbidden(Req r) {
        Room room = room(r.group(1));
        for (JsonElement e : arr(room.session, "forbidden")) {
            if (e.getAsString().equals(r.group(2))) {
                return "1";
            }
        }
        return "0";
    }

    private Object like(Req r) {
        Room room = room(r.group(1));
        if (!r.group(2).equals(r.user.conId)) {
            throw new ApiError(Shop.BAD_PARAM, "用户不一致");
        }
        room.likes++;
        pushCounts(room);
        return room.likes;
    }

    /** Counts a share of the session by the signed-in user; answers the session's share count. */
    private Object share(Req r) {
        Room room = room(r.group(1));
        if (!r.group(2).equals(r.user.conId)) {
            throw new ApiError(Shop.BAD_PARAM, "用户不一致");
        }
        room.shares++;
        return room.shares;
    }

    /**
     * The share text of a live session (sharedoc "live_info_share", served by GiftRoutes' sharedoc
     * route): data-live.json's liveShareDoc with the session's title and streamer, its cover as image.
     */
    static JsonObject shareDoc(JsonObject data, String liveId) {
        for (JsonElement e : arr(data, "liveSessions")) {
            JsonObject s = e.getAsJsonObject();
            if (!Shop.str(s.get("id")).equals(liveId)) {
                continue;
            }
            String streamer = "";
            for (JsonElement a : arr(data, "liveAnchors")) {
                if (Shop.str(a.getAsJsonObject().get("roomNo")).equals(Shop.str(s.get("roomNo")))) {
                    streamer = Shop.str(a.getAsJsonObject().get("name"));
                }
            }
            JsonObject doc = obj(data, "liveShareDoc").deepCopy();
            doc.addProperty("id", liveId);
            doc.addProperty("description", Shop.str(doc.get("description"))
                    .replace("{streamerName}", streamer).replace("{streamingTitle}", Shop.str(s.get("streamingTitle"))));
            doc.add("dataUrl", s.get("coverImage"));
            doc.add("thumbnail", s.get("coverImage"));
            return doc;
        }
        throw new ApiError(Shop.NOT_FOUND, "直播不存在");
    }

    /** Each asked {relId, skuId} gets num: the SKU's stock, or the product's total for no SKU. */
    private Object stock(Req r) {
        if (r.body == null || !r.body.isJsonArray()) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : r.body.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            JsonObject p = products.get(Shop.str(q.get("relId")));
            String skuId = Shop.str(q.get("skuId"));
            JsonObject a = new JsonObject();
            a.add("relId", q.get("relId"));
            a.addProperty("skuId", skuId == null ? "" : skuId);
            a.add("type", q.get("type"));
            a.addProperty("num", p == null ? 0 : skuId == null || skuId.isEmpty() ? totalStock(p) : shop.stockOf(skuId));
            out.add(a);
        }
        return out;
    }

    /**
     * Banners of the position asked: each data key ending in "Advertisements" maps positions to
     * lists (data-live.json's "liveAdvertisements" holds position 7, the live room's).
     */
    private Object ads(Req r, JsonObject data) {
        String position = r.param("adPosition");
        if (position == null) {
            throw new ApiError(Shop.BAD_PARAM, "缺少广告位");
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getKey().endsWith("Advertisements") && e.getValue().isJsonObject()) {
                out.addAll(arr(e.getValue().getAsJsonObject(), position));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- socket

    private synchronized LiveSocketServer socket() {
        if (socket == null) {
            try {
                socket = new LiveSocketServer(this);
                ShopServer.log("live socket on ws://" + socket.hostPort() + "/live/");
            } catch (Exception e) {
                throw new IllegalStateException("the live socket did not start", e);
            }
        }
        return socket;
    }

    @Override
    public List<String> onJoin(String roomNo, LiveSocketServer.Conn conn) {
        List<String> out = new ArrayList<>();
        synchronized (shop) {
            Room room = byRoomNo.get(roomNo);
            if (!conn.anchor) {
                room.heat++;
            }
            out.add(LiveSocketServer.message("heat", counts(room)));
            if (room.pushed != null) {
                out.add(LiveSocketServer.message("commodity", "{\"productId\":\"" + room.pushed + "\"}"));
            }
        }
        socket.broadcast(roomNo, "online_num", String.valueOf(socket.count(roomNo)));
        return out;
    }

    @Override
    public void onLeave(String roomNo, LiveSocketServer.Conn conn) {
        socket.broadcast(roomNo, "online_num", String.valueOf(socket.count(roomNo)));
    }

    @Override
    public String anchorOf(String roomNo) {
        synchronized (shop) {
            Room room = byRoomNo.get(roomNo);
            return room == null || room.anchor == null ? null : Shop.str(room.anchor.get("conId"));
        }
    }

    @Override
    public boolean onAnchorCommand(String roomNo, String type, String message) {
        synchronized (shop) {
            Room room = byRoomNo.get(roomNo);
            switch (type) {
                case "commodity":
                    String productId;
                    try {
                        productId = Shop.str(com.google.gson.JsonParser.parseString(message).getAsJsonObject().get("productId"));
                    } catch (RuntimeException e) {
                        return false;
                    }
                    room.pushed = productId == null || productId.isEmpty() || "-1".equals(productId) ? null : productId;
                    return true;
                case "pause":
                    room.status = 3;
                    return true;
                case "continue":
                    room.status = 2;
                    return true;
                case "close":
                    room.status = 4;
                    room.endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    return true;
                default:
                    return true;
            }
        }
    }

    private void pushCounts(Room room) {
        if (socket != null) {
            socket.broadcast(Shop.str(room.session.get("roomNo")), "heat", counts(room));
        }
    }

    private static String counts(Room room) {
        JsonObject c = new JsonObject();
        c.addProperty("heat", room.heat);
        c.addProperty("likeNum", room.likes);
        return c.toString();
    }

    // ---------------------------------------------------------------- helpers

    private Room room(String id) {
        Room room = byId.get(id);
        if (room == null) {
            throw new ApiError(Shop.NOT_FOUND, "直播不存在");
        }
        return room;
    }

    /** A file of the socket server's /media/, or null for none. */
    private String media(String name) {
        return name == null || name.isEmpty() ? null : "http://" + socket().hostPort() + "/media/" + name;
    }

    private JsonArray thumbnails(JsonObject session) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(session, "goodsIds")) {
            JsonObject p = products.get(e.getAsString());
            if (p != null) {
                JsonObject t = new JsonObject();
                t.add("spuThumbnailUrl", p.get("image"));
                out.add(t);
            }
        }
        return out;
    }

    private static JsonArray attrList(JsonObject p) {
        JsonArray attrs = new JsonArray();
        for (JsonElement a : arr(p, "attrs")) {
            JsonObject attr = a.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("attrId", attr.get("attrId"));
            o.add("attrName", attr.get("attrName"));
            JsonArray values = new JsonArray();
            for (JsonElement v : arr(attr, "values")) {
                JsonObject vo = new JsonObject();
                vo.add("attrValueId", v.getAsJsonObject().get("attrValueId"));
                vo.add("attrValueName", v.getAsJsonObject().get("attrValueName"));
                vo.add("attrValueNameOnly", v.getAsJsonObject().get("attrValueName"));
                values.add(vo);
            }
            o.add("attrValueList", values);
            attrs.add(o);
        }
        return attrs;
    }

    private JsonArray skuList(JsonObject p) {
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonElement a : arr(p, "attrs")) {
            for (JsonElement v : arr(a.getAsJsonObject(), "values")) {
                names.put(Shop.str(v.getAsJsonObject().get("attrValueId")), Shop.str(v.getAsJsonObject().get("attrValueName")));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p, "skus")) {
            JsonObject sku = e.getAsJsonObject();
            String skuId = Shop.str(sku.get("id"));
            List<String> ids = new ArrayList<>();
            List<String> valueNames = new ArrayList<>();
            for (JsonElement v : arr(sku, "valueIds")) {
                ids.add(v.getAsString());
                valueNames.add(names.getOrDefault(v.getAsString(), v.getAsString()));
            }
            int n = shop.stockOf(skuId);
            JsonObject o = new JsonObject();
            o.addProperty("id", skuId);
            o.addProperty("wid", skuId);
            o.add("productId", p.get("productId"));
            o.addProperty("skuValueIds", String.join(",", ids));
            o.addProperty("skuValueNames", String.join(" ", valueNames));
            o.addProperty("salesPrice", price(sku).toPlainString());
            o.addProperty("firstPrice", price(sku).toPlainString());
            o.add("skuImage", sku.has("image") ? sku.get("image") : p.get("image"));
            o.addProperty("stockNum", n);
            o.addProperty("stockDoc", n > 0 ? "有货" : "无货");
            o.addProperty("skuStatus", 1);
            out.add(o);
        }
        return out;
    }

    private int totalStock(JsonObject p) {
        int n = 0;
        for (JsonElement e : arr(p, "skus")) {
            n += shop.stockOf(Shop.str(e.getAsJsonObject().get("id")));
        }
        return n;
    }

    private static BigDecimal price(JsonObject sku) {
        return new BigDecimal(Shop.str(sku.get("salesPrice"))).setScale(2, RoundingMode.HALF_UP);
    }

    private static String minPrice(JsonObject p) {
        BigDecimal min = null;
        for (JsonElement e : arr(p, "skus")) {
            BigDecimal v = price(e.getAsJsonObject());
            min = min == null || v.compareTo(min) < 0 ? v : min;
        }
        return (min == null ? BigDecimal.ZERO : min).toPlainString();
    }

    private static String maxPrice(JsonObject p) {
        BigDecimal max = null;
        for (JsonElement e : arr(p, "skus")) {
            BigDecimal v = price(e.getAsJsonObject());
            max = max == null || v.compareTo(max) > 0 ? v : max;
        }
        return (max == null ? BigDecimal.ZERO : max).toPlainString();
    }
}
