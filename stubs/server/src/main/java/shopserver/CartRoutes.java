// Stands in for the shop backend's cart extras beside Shop's cart: the promotion each cart line
// takes part in and switching it (ms-order/shopcart/promotion), the cart's add-on exposure activity
// (ms-promotion/exchange/shopping/cart/exposure/bit), adding an add-on product of an add-on
// promotion at its add-on price (ms-order/shopcart/sp/new/product/change) and the cart-share card
// (ms-cart/api/ms-cart/generate/image). Promotions from data-cart.json; each line's choice and the
// add-on lines in memory. An add-on line sits in its promotion's group and counts only while the
// group's own lines reach the threshold.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class CartRoutes {

    /** A line's promotion record id: spuId|skuId|activityId (what salePromotionId carries). */
    private static final String SEP = "|";

    private static JsonObject data = new JsonObject();
    /** conId|spuId|skuId -> the activityId the line takes part in. */
    private static final Map<String, String> chosen = new HashMap<>();
    /** conId -> the add-on lines: activityId, spuId, skuId, num. */
    private static final Map<String, List<String[]>> addOns = new HashMap<>();
    private static Shop shop;
    private static int shares;

    private CartRoutes() {
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        CartRoutes.data = data;
        chosen.clear();
        addOns.clear();
        CartRoutes.shop = shop;
        s.route("PUT", "ms-order/shopcart/promotion", true, CartRoutes::changePromotion);
        s.route("GET", "ms-promotion/exchange/shopping/cart/exposure/bit", true, CartRoutes::exposure);
        s.route("POST", "ms-cart/api/ms-cart/generate/image", true, CartRoutes::shareCard);
        s.route("PUT", "ms-order/shopcart/sp/new/product/change", true, CartRoutes::addOn);
    }

    /**
     * Shop's cart list regrouped by promotion: a line of a product with promotions carries them in
     * productActivityVOList and its current one in salePromotionId, and sits in that promotion's group.
     */
    static JsonArray withPromotions(Shop.User u, JsonArray groups) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement g : groups) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("productInfoVOList")) {
                JsonObject item = e.getAsJsonObject();
                String spuId = Shop.str(item.get("spuId"));
                String skuId = Shop.str(item.get("skuId"));
                List<JsonObject> promos = promotionsOf(spuId);
                JsonObject promo = null;
                if (!promos.isEmpty()) {
                    promo = promotion(chosen.getOrDefault(u.conId + SEP + spuId + SEP + skuId,
                            Shop.str(promos.get(0).get("activityId"))));
                    JsonArray list = new JsonArray();
                    for (JsonObject p : promos) {
                        JsonObject o = new JsonObject();
                        o.addProperty("activityId", spuId + SEP + skuId + SEP + Shop.str(p.get("activityId")));
                        o.addProperty("salePromotionId", spuId + SEP + skuId + SEP + Shop.str(p.get("activityId")));
                        o.addProperty("activityName", Shop.str(p.get("activityName")));
                        o.addProperty("activityType", p.get("activityType").getAsInt());
                        o.addProperty("activityTest", Shop.str(p.get("activityTest")));
                        o.addProperty("productId", spuId);
                        o.addProperty("skuId", skuId);
                        list.add(o);
                    }
                    item.add("productActivityVOList", list);
                    item.addProperty("salePromotionId", spuId + SEP + skuId + SEP + Shop.str(promo.get("activityId")));
                }
                String key = promo == null ? "0" : Shop.str(promo.get("activityId"));
                JsonObject group = out.get(key);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("activityId", key);
                    group.addProperty("activityType", promo == null ? 0 : promo.get("activityType").getAsInt());
                    group.addProperty("activityName", promo == null ? "" : Shop.str(promo.get("activityName")));
                    group.addProperty("title", promo == null ? "" : Shop.str(promo.get("activityName")));
                    group.add("productInfoVOList", new JsonArray());
                    out.put(key, group);
                }
                group.getAsJsonArray("productInfoVOList").add(item);
            }
        }
        for (String[] a : addOns.getOrDefault(u.conId, new ArrayList<>())) {
            JsonObject promo = promotion(a[0]);
            JsonObject p = product(a[1]);
            JsonObject group = out.get(a[0]);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("activityId", a[0]);
                group.addProperty("activityType", promo.get("activityType").getAsInt());
                group.addProperty("activityName", Shop.str(promo.get("activityName")));
                group.addProperty("title", Shop.str(promo.get("activityName")));
                group.add("productInfoVOList", new JsonArray());
                out.put(a[0], group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("spuId", a[1]);
            item.addProperty("spuName", Shop.str(p.get("productName")));
            item.addProperty("productImage", Shop.str(p.get("image")));
            item.addProperty("skuId", a[2]);
            item.addProperty("skuName", "");
            item.addProperty("price", addOnPrice(promo, a[1]));
            item.addProperty("quantity", Integer.parseInt(a[3]));
            item.addProperty("curStock", shop.stockOf(a[2]));
            item.addProperty("productType", 0);
            item.addProperty("selectedTag", 1);
            item.addProperty("spuActivityType", 1);
            item.addProperty("salePromotionId", a[0]);
            item.addProperty("proStatus", shop.stockOf(a[2]) > 0 ? 3 : 5);
            group.getAsJsonArray("productInfoVOList").add(item);
        }
        JsonArray result = new JsonArray();
        for (JsonObject group : out.values()) {
            JsonObject promo = promotion(Shop.str(group.get("activityId")));
            if (promo != null) {
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement e : group.getAsJsonArray("productInfoVOList")) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.get("selectedTag").getAsInt() == 1 && !item.has("spuActivityType")) {
                        total = total.add(new BigDecimal(Shop.str(item.get("price"))).multiply(BigDecimal.valueOf(item.get("quantity").getAsInt())));
                    }
                }
                BigDecimal need = new BigDecimal(Shop.str(promo.get("threshold"))).subtract(total);
                boolean meet = need.signum() <= 0;
                group.addProperty("whetherToMeet", meet ? 1 : 0);
                group.addProperty("guideTitle", meet ? "已满足" + Shop.str(promo.get("activityTest"))
                        : "再买" + need.setScale(2).toPlainString() + "元，" + Shop.str(promo.get("activityTest")));
            }
            result.add(group);
        }
        return result;
    }

    /** salePromotionId: the record of the promotion chosen; oldSalePromotionId: the line's current one. */
    private static Object changePromotion(Req r) {
        JsonObject body = r.bodyObject();
        String[] now = split(Shop.str(body.get("oldSalePromotionId")));
        String[] want = split(Shop.str(body.get("salePromotionId")));
        if (now == null || want == null || !now[0].equals(want[0]) || !now[1].equals(want[1])) {
            throw new ApiError(Shop.BAD_PARAM, "促销活动不存在");
        }
        boolean inCart = false;
        for (Shop.CartItem c : r.user.cart) {
            inCart |= c.spuId.equals(want[0]) && c.skuId.equals(want[1]);
        }
        if (!inCart) {
            throw new ApiError(Shop.NOT_FOUND, "购物车中没有该商品");
        }
        boolean offered = false;
        for (JsonObject p : promotionsOf(want[0])) {
            offered |= Shop.str(p.get("activityId")).equals(want[2]);
        }
        if (!offered) {
            throw new ApiError(Shop.BAD_PARAM, "该商品不参与此活动");
        }
        chosen.put(r.user.conId + SEP + want[0] + SEP + want[1], want[2]);
        return JsonNull.INSTANCE;
    }

    /**
     * The add-on promotion shown above the cart (cartExposure.activityId): its add-on products at
     * their add-on price, and whether the selected lines taking part in it reach its threshold.
     */
    private static Object exposure(Req r) {
        JsonObject ex = data.has("cartExposure") ? data.getAsJsonObject("cartExposure") : new JsonObject();
        JsonObject promo = promotion(Shop.str(ex.get("activityId")));
        if (promo == null) {
            return JsonNull.INSTANCE;
        }
        BigDecimal need = new BigDecimal(Shop.str(promo.get("threshold"))).subtract(promotionTotal(r.user, promo));
        JsonObject out = new JsonObject();
        out.addProperty("activityId", Shop.str(promo.get("activityId")));
        out.addProperty("activityName", Shop.str(promo.get("activityName")));
        out.addProperty("goodsScope", ex.get("goodsScope").getAsInt());
        out.addProperty("meetStatus", need.signum() <= 0 ? 1 : 0);
        out.addProperty("activityTest", need.signum() <= 0 ? "已满" + Shop.str(promo.get("threshold")) + "元，可换购以下商品"
                : "再买" + need.setScale(2).toPlainString() + "元，可换购以下商品");
        JsonArray vos = new JsonArray();
        for (JsonElement e : promo.has("addOnProducts") ? promo.getAsJsonArray("addOnProducts") : new JsonArray()) {
            JsonObject p = product(Shop.str(e.getAsJsonObject().get("productId")));
            if (p == null) {
                continue;
            }
            JsonObject sku = p.getAsJsonArray("skus").get(0).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("activityId", Shop.str(promo.get("activityId")));
            o.addProperty("spuId", Shop.str(p.get("productId")));
            o.addProperty("spuName", Shop.str(p.get("productName")));
            o.addProperty("skuId", Shop.str(sku.get("id")));
            o.addProperty("skuName", "");
            o.addProperty("skuImage", Shop.str(p.get("image")));
            o.addProperty("retailPrice", Shop.str(e.getAsJsonObject().get("addOnPrice")));
            vos.add(o);
        }
        out.add("productVos", vos);
        return out;
    }

    /**
     * body salePromotionId (the add-on promotion), spProductInfoList [{spuId, skuId, num}]: adds the
     * products as add-on lines once the promotion's lines reach its threshold.
     */
    private static Object addOn(Req r) {
        JsonObject body = r.bodyObject();
        JsonObject promo = promotion(Shop.str(body.get("salePromotionId")));
        JsonArray list = body.has("spProductInfoList") && body.get("spProductInfoList").isJsonArray()
                ? body.getAsJsonArray("spProductInfoList") : new JsonArray();
        if (promo == null || list.size() == 0) {
            throw new ApiError(Shop.BAD_PARAM, "活动不存在");
        }
        BigDecimal need = new BigDecimal(Shop.str(promo.get("threshold"))).subtract(promotionTotal(r.user, promo));
        if (need.signum() > 0) {
            throw new ApiError(Shop.BAD_PARAM, "再买" + need.setScale(2).toPlainString() + "元才可加购");
        }
        List<String[]> lines = addOns.computeIfAbsent(r.user.conId, k -> new ArrayList<>());
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String spuId = Shop.str(o.get("spuId"));
            String skuId = Shop.str(o.get("skuId"));
            int num = Shop.parseIntOr(Shop.str(o.get("num")), 0);
            if (addOnPrice(promo, spuId) == null || sku(spuId, skuId) == null) {
                throw new ApiError(Shop.BAD_PARAM, "该商品不参与此活动");
            }
            if (num < 1 || num > shop.stockOf(skuId)) {
                throw new ApiError(Shop.NO_STOCK, "库存不足");
            }
            lines.removeIf(a -> a[0].equals(Shop.str(promo.get("activityId"))) && a[2].equals(skuId));
            lines.add(new String[]{Shop.str(promo.get("activityId")), spuId, skuId, String.valueOf(num)});
        }
        return JsonNull.INSTANCE;
    }

    /** What the user's selected lines taking part in the promotion cost now. */
    private static BigDecimal promotionTotal(Shop.User u, JsonObject promo) {
        BigDecimal total = BigDecimal.ZERO;
        String id = Shop.str(promo.get("activityId"));
        for (Shop.CartItem c : u.cart) {
            List<JsonObject> promos = promotionsOf(c.spuId);
            String current = promos.isEmpty() ? null : chosen.getOrDefault(u.conId + SEP + c.spuId + SEP + c.skuId,
                    Shop.str(promos.get(0).get("activityId")));
            JsonObject sku = sku(c.spuId, c.skuId);
            if (c.selected && sku != null && id.equals(current)) {
                total = total.add(new BigDecimal(Shop.str(sku.get("salesPrice"))).multiply(BigDecimal.valueOf(c.quantity)));
            }
        }
        return total;
    }

    /** The add-on price of a product in an add-on promotion, or null when it offers none. */
    private static String addOnPrice(JsonObject promo, String spuId) {
        for (JsonElement e : promo.has("addOnProducts") ? promo.getAsJsonArray("addOnProducts") : new JsonArray()) {
            if (Shop.str(e.getAsJsonObject().get("productId")).equals(spuId)) {
                return Shop.str(e.getAsJsonObject().get("addOnPrice"));
            }
        }
        return null;
    }

    /** body spuInfoList: the cart lines chosen to share; each must be in the user's cart. */
    private static Object shareCard(Req r) {
        JsonObject body = r.bodyObject();
        JsonArray list = body.has("spuInfoList") && body.get("spuInfoList").isJsonArray()
                ? body.getAsJsonArray("spuInfoList") : new JsonArray();
        if (list.size() == 0) {
            throw new ApiError(Shop.BAD_PARAM, "您还没有选择商品哦");
        }
        List<String> names = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            boolean inCart = false;
            for (Shop.CartItem c : r.user.cart) {
                inCart |= c.spuId.equals(Shop.str(o.get("spuId"))) && c.skuId.equals(Shop.str(o.get("skuId")));
            }
            if (!inCart) {
                throw new ApiError(Shop.BAD_PARAM, "商品不在购物车中");
            }
            names.add(Shop.str(o.get("spuName")));
        }
        JsonObject cfg = data.has("cartShare") ? data.getAsJsonObject("cartShare") : new JsonObject();
        String code = "CS" + r.user.conId + "-" + (++shares);
        String image = Shop.str(cfg.get("imageBase")) + code + ".png";
        JsonObject out = new JsonObject();
        out.addProperty("id", code);
        out.addProperty("shareCode", code);
        out.addProperty("title", r.user.conName + "分享了" + list.size() + "件好物：" + String.join("、", names));
        out.addProperty("titleApp", out.get("title").getAsString());
        out.addProperty("path", "pages/cart/share?shareCode=" + code);
        out.addProperty("appletOriId", Shop.str(cfg.get("appletOriId")));
        out.addProperty("friendsImage", image);
        out.addProperty("friendsImageApp", image);
        out.addProperty("circleFriendsImage", image);
        out.addProperty("circleFriendsImageApp", image);
        ShopServer.log("cart share " + code + " for " + r.user.mobile + ": " + String.join(", ", names));
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static String[] split(String record) {
        String[] parts = record == null ? new String[0] : record.split("\\|");
        return parts.length == 3 ? parts : null;
    }

    private static List<JsonObject> promotionsOf(String spuId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("cartPromotions")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("productIds")) {
                if (id.getAsString().equals(spuId)) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static JsonObject promotion(String activityId) {
        for (JsonElement e : arr("cartPromotions")) {
            if (Shop.str(e.getAsJsonObject().get("activityId")).equals(activityId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject product(String id) {
        for (JsonElement e : arr("products")) {
            if (Shop.str(e.getAsJsonObject().get("productId")).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject sku(String spuId, String skuId) {
        JsonObject p = product(spuId);
        if (p == null) {
            return null;
        }
        for (JsonElement s : p.getAsJsonArray("skus")) {
            if (Shop.str(s.getAsJsonObject().get("id")).equals(skuId)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray arr(String key) {
        return data.has(key) && data.get(key).isJsonArray() ? data.getAsJsonArray(key) : new JsonArray();
    }
}
