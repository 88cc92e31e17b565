// Stands in for the shop backend's goods services that the homepage part calls beyond Shop's
// (product reviews and likes, goods columns, recommendations, the product's activities, presales,
// members' actions on products, flash sales and group buying): catalogue from data-home.json and
// data.json's products, state in memory.
package shopserver;

import static shopserver.Shop.arr;
import static shopserver.Shop.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class HomeRoutes {

    private final Shop shop;
    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** conId -> "seckillId/productId" reminders the user set. */
    private final Map<String, Set<String>> reminders = new HashMap<>();
    /** conId -> "groupBuyId-spuId" group buys the user subscribed to. */
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    private final long serverStart = System.currentTimeMillis();
    /** What members did lately (browse 0, add to cart 1, buy 2, share 3), newest last, for the detail's ticker. */
    private final List<JsonObject> actions = new ArrayList<>();
    /** reviewId -> conIds of the members who liked the review. */
    private final Map<String, Set<String>> upvotes = new HashMap<>();

    private HomeRoutes(Shop shop, JsonObject data) {
        this.shop = shop;
        this.data = data;
        for (JsonElement e : arr(data, "products")) {
            products.put(Shop.str(e.getAsJsonObject().get("productId")), e.getAsJsonObject());
        }
        // The products data-home.json's homePreSells names are sold in advance (product status 3).
        for (String id : obj(data, "homePreSells").keySet()) {
            product(id).addProperty("proStatus", 3);
        }
        for (JsonElement e : arr(data, "homeProductActions")) {
            actions.add(e.getAsJsonObject().deepCopy());
        }
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        HomeRoutes h = new HomeRoutes(shop, data);
        // reviews
        s.route("GET", "ms-goods/reviews/countproductreview/{productId}", false, h::reviewCount);
        s.route("GET", "ms-goods/reviews/list", false, h::reviewList);
        s.route("POST", "ms-goods/reviews/insertupvote", true, h::upvote);
        // goods columns
        s.route("GET", "ms-goods/goods/column/nouser/{id}", false, h::columnInfo);
        s.route("GET", "ms-goods/product/nouser/index/column/list/{columnId}", false, h::columnProducts);
        // product detail: recommendations and the activities the product takes part in
        s.route("GET", "ms-goods/product/recommend/nouser/list/{spuId}", false, h::recommend);
        s.route("GET", "ms-promotion/exchange/nouser/commodity/participation/activities/{id}", false, h::activities);
        s.route("GET", "ms-goods/productpre/index/info", false, h::preSellInfo);
        s.route("GET", "ms-goods/productpre/index/image/{productId}", false, h::preSellImages);
        s.route("PUT", "ms-goods/product/action/{actionType}", true, h::reportAction);
        s.route("GET", "ms-goods/product/action/nouser/list", false, h::actionList);
        // flash sales
        s.route("GET", "ms-promotion/seckill/nouser/info/{id}", false, h::seckillInfo);
        s.route("GET", "ms-promotion/seckill/check/{seckillId}/{quota}", true, h::seckillCheck);
        s.route("POST", "ms-promotion/seckill/message/{seckillId}/{productId}", true, h::seckillRemind);
        s.route("GET", "ms-promotion/seckill/poster/{id}", true, h::seckillPoster);
        // group buying
        s.route("GET", "ms-promotion/spell/group/nouser/page/special/list/{id}", false, h::groupPage);
        s.route("GET", "ms-promotion/spell/spu/nouser/info/{groupBuySpuId}", false, h::groupSpu);
        s.route("GET", "ms-promotion/spell/spu/nouser/member/list", false, h::groupMembers);
        s.route("GET", "ms-promotion/spell/group/nouser/marquee/{id}", false, h::groupMarquee);
        s.route("GET", "ms-promotion/spell/group/column/share/{id}", false, h::groupPageShare);
        s.route("PUT", "ms-promotion/spell/spu/subscribe", true, h::groupSubscribe);
    }

    private JsonObject product(String id) {
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) {
            throw new ApiError(Shop.NOT_FOUND, "商品不存在或已下架");
        }
        return p;
    }

    // ---------------------------------------------------------------- reviews

    private List<JsonObject> reviewsOf(String productId) {
        product(productId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(obj(data, "homeReviews"), productId)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private Object reviewCount(Req r) {
        String id = r.group(1);
        List<JsonObject> all = reviewsOf(id);
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        out.addProperty("productId", id);
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(2, all.size()); i++) {
            JsonObject v = review(id, all.get(i));
            v.remove("reviewsList");
            v.remove("product");
            list.add(v);
        }
        out.add("productReviewsList", list);
        return out;
    }

    /** params: {productId, topReviewId?}; the review named by topReviewId comes first. */
    private Object reviewList(Req r) {
        String id = r.param("productId");
        if (id == null || id.isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "缺少商品ID");
        }
        List<JsonObject> all = reviewsOf(id);
        String top = r.param("topReviewId");
        if (top != null) {
            for (int i = 0; i < all.size(); i++) {
                if (top.equals(Shop.str(all.get(i).get("reviewId")))) {
                    all.add(0, all.remove(i));
                    break;
                }
            }
        }
        return PersonRoutes.page(all, r, 10, row -> {
            JsonObject v = review(id, row);
            addLikes(v, Shop.str(v.get("reviewId")), r.user);
            for (JsonElement e : v.getAsJsonArray("reviewsList")) {
                addLikes(e.getAsJsonObject(), Shop.str(e.getAsJsonObject().get("rid")), r.user);
            }
            return v;
        });
    }

    /** Adds the members' likes of a review or reply (by its id) to its upvotenum, and whether this member liked it. */
    private void addLikes(JsonObject v, String id, Shop.User user) {
        Set<String> likes = upvotes.getOrDefault(id, Collections.emptySet());
        v.addProperty("upvotenum", (v.has("upvotenum") ? v.get("upvotenum").getAsInt() : 0) + likes.size());
        v.addProperty("isUpvote", user != null && likes.contains(user.conId) ? 1 : 0);
    }

    /** Body {basRsLtId, type}: the member likes a review (type 1, its reviewId) or a reply (type 2, its rid), once. */
    private Object upvote(Req r) {
        String id = r.param("basRsLtId");
        boolean known = false;
        for (Map.Entry<String, JsonElement> e : obj(data, "homeReviews").entrySet()) {
            for (JsonElement v : e.getValue().getAsJsonArray()) {
                known |= Shop.str(v.getAsJsonObject().get("reviewId")).equals(id) && !"2".equals(r.param("type"));
                for (JsonElement rep : arr(v.getAsJsonObject(), "replies")) {
                    known |= Shop.str(rep.getAsJsonObject().get("rid")).equals(id) && "2".equals(r.param("type"));
                }
            }
        }
        if (!known) {
            throw new ApiError(Shop.NOT_FOUND, "评价不存在");
        }
        if (!upvotes.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(r.user.conId)) {
            throw new ApiError(Shop.BAD_PARAM, "您已点过赞");
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject review(String productId, JsonObject src) {
        JsonObject p = product(productId);
        JsonObject v = new JsonObject();
        for (String k : new String[]{"reviewId", "conName", "conNo", "createDt", "reviewText", "skuName", "reviewReply"}) {
            if (src.has(k)) {
                v.add(k, src.get(k));
            }
        }
        v.addProperty("star", src.has("star") ? src.get("star").getAsInt() : 5);
        v.addProperty("custAvatar", Shop.str(src.get("custAvatar")));
        v.addProperty("upvotenum", src.has("upvotenum") ? src.get("upvotenum").getAsInt() : 0);
        v.addProperty("isUpvote", 0);
        JsonArray images = arr(src, "images");
        for (int i = 0; i < Math.min(4, images.size()); i++) {
            v.addProperty("reviewUrl" + (i + 1), images.get(i).getAsString());
        }
        v.addProperty("reviewUrlCount", Math.min(4, images.size()));
        JsonObject pb = new JsonObject();
        pb.addProperty("productId", productId);
        pb.addProperty("productName", Shop.str(p.get("productName")));
        pb.addProperty("imageUrl1", Shop.str(p.get("image")));
        pb.addProperty("skuValueNames", Shop.str(src.get("skuName")));
        v.add("product", pb);
        JsonArray replies = new JsonArray();
        for (JsonElement e : arr(src, "replies")) {
            JsonObject rep = e.getAsJsonObject().deepCopy();
            rep.addProperty("pntPrRsId", Shop.str(src.get("reviewId")));
            replies.add(rep);
        }
        v.add("reviewsList", replies);
        return v;
    }

    // ---------------------------------------------------------------- goods columns

    private static JsonObject column(JsonObject data, String id) {
        JsonObject columns = obj(data, "homeColumns");
        if (id == null || !columns.has(id)) {
            throw new ApiError(Shop.NOT_FOUND, "专栏不存在");
        }
        return columns.getAsJsonObject(id);
    }

    private Object columnInfo(Req r) {
        JsonObject c = column(data, r.group(1));
        JsonObject out = new JsonObject();
        out.addProperty("id", r.group(1));
        out.addProperty("columnName", Shop.str(c.get("columnName")));
        out.addProperty("columnStyle", Shop.str(c.get("columnStyle")));
        return out;
    }

    /**
     * The share text of a goods column (sharedoc "column_info_share", served by GiftRoutes' sharedoc route):
     * data-home.json's homeColumnShareDoc with the column's name.
     */
    static JsonObject columnShareDoc(JsonObject data, String columnId) {
        JsonObject doc = obj(data, "homeColumnShareDoc").deepCopy();
        doc.addProperty("id", columnId);
        doc.addProperty("description", Shop.str(doc.get("description"))
                .replace("{columnName}", Shop.str(column(data, columnId).get("columnName"))));
        return doc;
    }

    private Object columnProducts(Req r) {
        JsonObject c = column(data, r.group(1));
        JsonArray out = new JsonArray();
        for (JsonElement g : arr(c, "groups")) {
            JsonObject group = g.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Shop.str(group.get("id")));
            o.addProperty("brandName", Shop.str(group.get("brandName")));
            JsonArray list = new JsonArray();
            for (JsonElement pid : arr(group, "productIds")) {
                if (products.containsKey(pid.getAsString())) {
                    list.add(shop.productSummary(products.get(pid.getAsString())));
                }
            }
            o.add("productIndexVOList", list);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- product detail

    /** Up to six other products of the categories the product is in. */
    private Object recommend(Req r) {
        String id = r.group(1);
        product(id);
        List<String> ids = new ArrayList<>();
        for (JsonElement c : arr(data, "categories")) {
            JsonArray members = arr(c.getAsJsonObject(), "productIds");
            if (members.contains(new JsonPrimitive(id))) {
                for (JsonElement m : members) {
                    if (!m.getAsString().equals(id) && !ids.contains(m.getAsString()) && products.containsKey(m.getAsString())) {
                        ids.add(m.getAsString());
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        for (String pid : ids.subList(0, Math.min(6, ids.size()))) {
            JsonObject s = shop.productSummary(products.get(pid));
            JsonObject o = new JsonObject();
            o.addProperty("recommendationSpuId", pid);
            o.addProperty("productName", Shop.str(s.get("productName")));
            o.addProperty("productImage", Shop.str(s.get("imageUrl")));
            o.addProperty("retailPrice", Shop.str(s.get("retailPrice")));
            out.add(o);
        }
        return out;
    }

    private Object activities(Req r) {
        product(r.group(1));
        return arr(obj(data, "homeProductActivities"), r.group(1));
    }

    private JsonObject preSell(String productId) {
        JsonObject all = obj(data, "homePreSells");
        if (productId == null || !all.has(productId)) {
            throw new ApiError(Shop.NOT_FOUND, "该商品不是预售商品");
        }
        return all.getAsJsonObject(productId);
    }

    /** query productId: the presale's days (hours from the server's start), stock left of its total, now. */
    private Object preSellInfo(Req r) {
        String id = r.param("productId");
        JsonObject k = preSell(id);
        long now = System.currentTimeMillis();
        long day = 24 * 3600_000L;
        JsonObject out = new JsonObject();
        out.addProperty("id", "PRE-" + id);
        out.addProperty("productPreNo", "PRE-" + id);
        for (String f : new String[]{"titleMain", "titleVice", "remarkPre", "remarkBiz"}) {
            out.addProperty(f, Shop.str(k.get(f)));
        }
        out.addProperty("cimageUrl", Shop.str(product(id).get("image")));
        out.addProperty("beginDate", time(serverStart + (long) (k.get("startHours").getAsDouble() * 3600_000L)));
        out.addProperty("endDate", time(serverStart + (long) (k.get("endHours").getAsDouble() * 3600_000L)));
        out.addProperty("volumeDate", time(now - now % day + day));
        out.addProperty("sendGoodsDate", new SimpleDateFormat("yyyy-MM-dd").format(
                new Date(serverStart + (long) (k.get("endHours").getAsDouble() * 3600_000L) + k.get("sendDays").getAsLong() * day)));
        out.addProperty("availableNumber", String.valueOf(shop.productSummary(product(id)).get("curStock").getAsInt()));
        out.addProperty("totalNumber", Shop.str(k.get("totalNumber")));
        out.addProperty("interestNum", Shop.str(k.get("interestNum")));
        out.addProperty("timestamp", time(now));
        out.addProperty("status", "0");
        return out;
    }

    /** The presale's pictures, shown under the detail's "关于预售" tab. */
    private Object preSellImages(Req r) {
        String id = r.group(1);
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : arr(preSell(id), "images")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", ++n);
            o.addProperty("productId", id);
            o.addProperty("type", 1);
            o.addProperty("showIndex", n);
            o.addProperty("url", e.getAsString());
            out.add(o);
        }
        return out;
    }

    /** The signed-in member's action (0 browse, 1 add to cart, 2 buy, 3 share) joins the ticker. */
    private Object reportAction(Req r) {
        int type = Shop.parseIntOr(r.group(1), -1);
        if (type < 0 || type > 3) {
            throw new ApiError(Shop.BAD_PARAM, "行为类型错误");
        }
        int count = 1;
        for (int i = actions.size() - 1; i >= 0; i--) {
            JsonObject a = actions.get(i);
            if (r.user.conId.equals(Shop.str(a.get("conId"))) && a.get("actionType").getAsInt() == type) {
                count = a.get("count").getAsInt() + 1;
                actions.remove(i);
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("conId", r.user.conId);
        a.addProperty("actionType", type);
        String name = r.user.conName == null || r.user.conName.isEmpty() ? r.user.mobile : r.user.conName;
        a.addProperty("conName", name.substring(0, 1) + "**");
        a.addProperty("custAvatar", "");
        a.addProperty("count", count);
        actions.add(a);
        return JsonNull.INSTANCE;
    }

    /** The ten latest actions, newest first; the ticker is on while there are any. */
    private Object actionList(Req r) {
        JsonArray list = new JsonArray();
        for (int i = actions.size() - 1; i >= Math.max(0, actions.size() - 10); i--) {
            JsonObject a = actions.get(i).deepCopy();
            a.remove("conId");
            list.add(a);
        }
        JsonObject out = new JsonObject();
        out.addProperty("switch", list.size() > 0 ? 1 : 0);
        out.add("actionList", list);
        return out;
    }

    // ---------------------------------------------------------------- flash sales

    private JsonObject seckill(String id) {
        JsonObject all = obj(data, "homeSeckills");
        if (id == null || !all.has(id)) {
            throw new ApiError(Shop.NOT_FOUND, "秒杀活动不存在");
        }
        return all.getAsJsonObject(id);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Times are hours from the server's start; status 5 once the end has passed. */
    private Object seckillInfo(Req r) {
        JsonObject k = seckill(r.group(1));
        long start = serverStart + (long) (k.get("startHours").getAsDouble() * 3600_000L);
        long end = serverStart + (long) (k.get("endHours").getAsDouble() * 3600_000L);
        long now = System.currentTimeMillis();
        JsonObject out = new JsonObject();
        out.addProperty("id", r.group(1));
        for (String f : new String[]{"seckillName", "seckillDesc", "seckillImage", "ruleDesc", "shareContent"}) {
            out.addProperty(f, Shop.str(k.get(f)));
        }
        out.add("seckillImageW", k.get("seckillImageW"));
        out.add("seckillImageH", k.get("seckillImageH"));
        out.addProperty("startTime", time(start));
        out.addProperty("endTime", time(end));
        out.addProperty("status", now >= end ? 5 : now >= start ? 2 : 1);
        out.addProperty("isSubscribe", 1);
        out.addProperty("subscribeTime", k.get("subscribeTime").getAsInt());
        out.addProperty("isQuota", 1);
        // 2: the sale is shared as a poster (the page then shows its share button)
        out.addProperty("shareType", k.has("poster") ? 2 : 0);
        out.addProperty("quotaBuy", k.get("quotaBuy").getAsInt());
        Set<String> mine = r.user == null ? Collections.emptySet() : reminders.getOrDefault(r.user.conId, Collections.emptySet());
        boolean any = false;
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(k, "goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject p = product(Shop.str(g.get("spuId")));
            JsonObject s = shop.productSummary(p);
            JsonObject o = new JsonObject();
            o.addProperty("spuId", Shop.str(g.get("spuId")));
            o.addProperty("spuName", Shop.str(p.get("productName")));
            o.addProperty("imageUrl", Shop.str(p.get("image")));
            o.addProperty("minSalesPrice", Shop.str(g.get("seckillPrice")));
            o.addProperty("maxSalesPrice", Shop.str(g.get("seckillPrice")));
            o.addProperty("minMarkingPrice", Shop.str(s.get("retailPrice")));
            o.addProperty("gapPrice", new BigDecimal(Shop.str(s.get("retailPrice")))
                    .subtract(new BigDecimal(Shop.str(g.get("seckillPrice")))).toPlainString());
            goods.add(o);
            any |= mine.contains(r.group(1) + "/" + Shop.str(g.get("spuId")));
        }
        out.addProperty("userSubscribe", any ? 1 : 0);
        out.addProperty("reserveNum", mine.size());
        out.add("goods", goods);
        return out;
    }

    /** 1: the user may take part (the sale has not ended), 0 otherwise. */
    private Object seckillCheck(Req r) {
        JsonObject k = seckill(r.group(1));
        long end = serverStart + (long) (k.get("endHours").getAsDouble() * 3600_000L);
        return new JsonPrimitive(System.currentTimeMillis() < end ? 1 : 0);
    }

    /** A reminder before the sale starts; refused once it has started or when set already. */
    private Object seckillRemind(Req r) {
        JsonObject k = seckill(r.group(1));
        boolean listed = false;
        for (JsonElement e : arr(k, "goods")) {
            listed |= Shop.str(e.getAsJsonObject().get("spuId")).equals(r.group(2));
        }
        if (!listed) {
            throw new ApiError(Shop.NOT_FOUND, "该商品不在秒杀活动中");
        }
        if (System.currentTimeMillis() >= serverStart + (long) (k.get("startHours").getAsDouble() * 3600_000L)) {
            throw new ApiError(Shop.BAD_PARAM, "活动已开始，无需提醒");
        }
        if (!reminders.computeIfAbsent(r.user.conId, x -> new LinkedHashSet<>()).add(r.group(1) + "/" + r.group(2))) {
            throw new ApiError(Shop.BAD_PARAM, "您已设置过提醒");
        }
        JsonObject out = new JsonObject();
        out.addProperty("seckillId", r.group(1));
        out.addProperty("productId", r.group(2));
        return out;
    }

    /** The sale's share poster for the member sharing it (their id in the link); a sale without one refused. */
    private Object seckillPoster(Req r) {
        JsonObject k = seckill(r.group(1));
        if (!k.has("poster")) {
            throw new ApiError(Shop.NOT_FOUND, "该活动暂无分享海报");
        }
        JsonObject poster = k.getAsJsonObject("poster");
        JsonObject out = new JsonObject();
        out.addProperty("url", Shop.str(poster.get("url")) + "?seckillId=" + r.group(1) + "&conId=" + r.user.conId);
        out.add("width", poster.get("width"));
        out.add("height", poster.get("height"));
        return out;
    }

    // ---------------------------------------------------------------- group buying

    /** A group page's group buys; status 3 coming, 4 running, 5 ended, from hours since the server started. */
    private Object groupPage(Req r) {
        JsonObject pages = obj(data, "homeGroupPages");
        if (!pages.has(r.group(1))) {
            throw new ApiError(Shop.NOT_FOUND, "拼团活动不存在");
        }
        long now = System.currentTimeMillis();
        JsonArray groups = new JsonArray();
        for (JsonElement e : pages.getAsJsonArray(r.group(1))) {
            JsonObject g = e.getAsJsonObject();
            long start = serverStart + (long) (g.get("startHours").getAsDouble() * 3600_000L);
            long end = serverStart + (long) (g.get("endHours").getAsDouble() * 3600_000L);
            int status = now >= end ? 5 : now >= start ? 4 : 3;
            JsonObject o = new JsonObject();
            String id = Shop.str(g.get("groupBuyId"));
            o.addProperty("groupBuyId", id);
            o.addProperty("groupBuyName", Shop.str(g.get("groupBuyName")));
            o.addProperty("discounts", Shop.str(g.get("discounts")));
            o.addProperty("startTime", time(start));
            o.addProperty("endTime", time(end));
            o.addProperty("nowTime", time(now));
            o.addProperty("status", status);
            o.addProperty("isShow", 1);
            o.addProperty("subscribeTime", 5);
            JsonArray spus = new JsonArray();
            for (JsonElement se : arr(g, "spus")) {
                JsonObject sp = se.getAsJsonObject();
                JsonObject p = product(Shop.str(sp.get("spuId")));
                JsonObject s = shop.productSummary(p);
                JsonObject v = new JsonObject();
                v.addProperty("id", id + "-" + Shop.str(sp.get("spuId")));
                v.addProperty("spuId", Shop.str(sp.get("spuId")));
                v.addProperty("groupBuyId", id);
                v.addProperty("groupBuyName", Shop.str(g.get("groupBuyName")));
                v.addProperty("spuName", Shop.str(p.get("productName")));
                v.addProperty("spuTitle", Shop.str(p.get("productName")));
                v.addProperty("spuImageUrl", Shop.str(p.get("image")));
                v.addProperty("markingPriceMin", Shop.str(s.get("retailPrice")));
                v.addProperty("markingPriceMax", Shop.str(s.get("retailPrice")));
                v.addProperty("salePriceMin", Shop.str(sp.get("salePrice")));
                v.addProperty("salePriceMax", Shop.str(sp.get("salePrice")));
                v.addProperty("status", status);
                v.addProperty("isStock", s.get("curStock").getAsInt());
                v.addProperty("isUpSubscribe", 1);
                v.addProperty("isSubscribe", 0);
                v.add("memberVoList", new JsonArray());
                JsonArray attach = new JsonArray();
                for (JsonElement img : p.has("images") ? p.getAsJsonArray("images") : new JsonArray()) {
                    JsonObject a = new JsonObject();
                    a.addProperty("attachType", "1");
                    a.addProperty("attachUrl", img.getAsString());
                    attach.add(a);
                }
                // The app reads the pictures as a JSON text.
                v.addProperty("attachContent", attach.toString());
                spus.add(v);
            }
            o.add("spuVoList", spus);
            groups.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", r.group(1));
        out.add("groupBuyVoList", groups);
        return out;
    }

    /** The share of a group page: its first group buy's name and offer, its first goods' picture. */
    private Object groupPageShare(Req r) {
        JsonArray groups = arr(obj(data, "homeGroupPages"), r.group(1));
        if (groups.size() == 0) {
            throw new ApiError(Shop.NOT_FOUND, "拼团活动不存在");
        }
        JsonObject g = groups.get(0).getAsJsonObject();
        JsonObject p = product(Shop.str(arr(g, "spus").get(0).getAsJsonObject().get("spuId")));
        JsonObject out = new JsonObject();
        out.addProperty("appMainTitle", Shop.str(g.get("groupBuyName")));
        out.addProperty("appSubTitle", Shop.str(g.get("discounts")));
        out.addProperty("appImg", Shop.str(p.get("image")));
        out.addProperty("minappTitle", Shop.str(g.get("groupBuyName")));
        out.addProperty("minappImg", Shop.str(p.get("image")));
        return out;
    }

    /** A group buy's goods by its id "groupBuyId-spuId" (as the group page lists them): {group, spu}. */
    private JsonObject[] groupSpuOf(String groupBuySpuId) {
        for (Map.Entry<String, JsonElement> page : obj(data, "homeGroupPages").entrySet()) {
            for (JsonElement e : page.getValue().getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                for (JsonElement se : arr(g, "spus")) {
                    if ((Shop.str(g.get("groupBuyId")) + "-" + Shop.str(se.getAsJsonObject().get("spuId"))).equals(groupBuySpuId)) {
                        return new JsonObject[]{g, se.getAsJsonObject()};
                    }
                }
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "拼团商品不存在");
    }

    /** Who joined a group buy's goods: data-market.json's marketGroupMembers by "groupBuyId-spuId". */
    private JsonArray membersOf(String groupBuySpuId) {
        return arr(obj(data, "marketGroupMembers"), groupBuySpuId);
    }

    private Object groupSpu(Req r) {
        String id = r.group(1);
        JsonObject[] gs = groupSpuOf(id);
        JsonObject g = gs[0];
        JsonObject p = product(Shop.str(gs[1].get("spuId")));
        JsonObject summary = shop.productSummary(p);
        long now = System.currentTimeMillis();
        long start = serverStart + (long) (g.get("startHours").getAsDouble() * 3600_000L);
        long end = serverStart + (long) (g.get("endHours").getAsDouble() * 3600_000L);
        int status = now >= end ? 5 : now >= start ? 4 : 3;
        boolean subscribed = r.user != null && subscriptions.getOrDefault(r.user.conId, new LinkedHashSet<>()).contains(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("groupBuyId", Shop.str(g.get("groupBuyId")));
        o.addProperty("spuId", Shop.str(gs[1].get("spuId")));
        o.addProperty("spuName", Shop.str(p.get("productName")));
        o.addProperty("spuTitle", Shop.str(p.get("productName")));
        o.addProperty("spuImageUrl", Shop.str(p.get("image")));
        o.addProperty("nowTime", time(now));
        o.addProperty("isSubscribe", subscribed ? 1 : 0);
        o.addProperty("isStock", summary.get("curStock").getAsInt());
        o.addProperty("markingPriceMin", Shop.str(summary.get("retailPrice")));
        o.addProperty("markingPriceMax", Shop.str(summary.get("retailPrice")));
        o.addProperty("salePriceMin", Shop.str(gs[1].get("salePrice")));
        o.addProperty("salePriceMax", Shop.str(gs[1].get("salePrice")));
        o.addProperty("orderNum", membersOf(id).size());
        o.addProperty("browseNum", 100 + membersOf(id).size());
        o.addProperty("isDistribution", 0);
        o.addProperty("content", "<p>" + Shop.str(p.get("briefDescription")) + "</p>");
        JsonArray attach = new JsonArray();
        JsonArray slides = new JsonArray();
        for (JsonElement img : arr(p, "images")) {
            JsonObject a = new JsonObject();
            a.addProperty("attachType", "1");
            a.addProperty("attachUrl", img.getAsString());
            attach.add(a);
            JsonObject slide = new JsonObject();
            slide.addProperty("spuId", Shop.str(gs[1].get("spuId")));
            slide.addProperty("type", 1);
            slide.addProperty("url", img.getAsString());
            slide.addProperty("w", 750);
            slide.addProperty("h", 750);
            slides.add(slide);
        }
        o.addProperty("attachContent", attach.toString());
        JsonObject info = new JsonObject();
        info.addProperty("id", Shop.str(g.get("groupBuyId")));
        info.addProperty("groupBuyName", Shop.str(g.get("groupBuyName")));
        info.addProperty("discounts", Shop.str(g.get("discounts")));
        info.addProperty("startTime", time(start));
        info.addProperty("endTime", time(end));
        info.addProperty("releaseTime", time(start));
        info.addProperty("status", status);
        info.addProperty("subscribeTime", 5);
        info.addProperty("isSubscribe", subscribed ? 1 : 0);
        o.add("groupBuyInfoVo", info);
        o.add("slideshowList", slides);
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(5, membersOf(id).size()); i++) {
            first.add(membersOf(id).get(i));
        }
        o.add("memberVoList", first);
        return o;
    }

    /** params: {groupBuyId, groupBuySpuId}; pageNum, pageSize. */
    private Object groupMembers(Req r) {
        JsonArray all = membersOf(r.param("groupBuySpuId"));
        int pageNum = Math.max(1, Shop.parseIntOr(r.param("pageNum"), 1));
        int pageSize = Math.max(1, Shop.parseIntOr(r.param("pageSize"), 15));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.add("memberList", list);
        return out;
    }

    /** Who joined the group buy's goods lately, for the detail's scrolling line. */
    private Object groupMarquee(Req r) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> page : obj(data, "homeGroupPages").entrySet()) {
          for (JsonElement pe : page.getValue().getAsJsonArray()) {
            JsonObject g = pe.getAsJsonObject();
            if (!Shop.str(g.get("groupBuyId")).equals(r.group(1))) {
                continue;
            }
            for (JsonElement se : arr(g, "spus")) {
                String spuId = Shop.str(se.getAsJsonObject().get("spuId"));
                for (JsonElement m : membersOf(r.group(1) + "-" + spuId)) {
                    JsonObject a = new JsonObject();
                    a.addProperty("spuName", Shop.str(product(spuId).get("productName")));
                    a.addProperty("conName", Shop.str(m.getAsJsonObject().get("conName")));
                    a.addProperty("custAvatar", Shop.str(m.getAsJsonObject().get("custAvatar")));
                    out.add(a);
                }
            }
          }
        }
        return out;
    }

    /** Body {groupBuySpuId}: a reminder before a coming group buy starts; once per user. */
    private Object groupSubscribe(Req r) {
        String id = r.param("groupBuySpuId");
        JsonObject g = groupSpuOf(id)[0];
        if (System.currentTimeMillis() >= serverStart + (long) (g.get("startHours").getAsDouble() * 3600_000L)) {
            throw new ApiError(Shop.BAD_PARAM, "活动已开始");
        }
        if (!subscriptions.computeIfAbsent(r.user.conId, k -> new LinkedHashSet<>()).add(id)) {
            throw new ApiError(Shop.BAD_PARAM, "您已订阅");
        }
        return null;
    }
}
