// Stands in for the shop backend's cart extras beside Shop's cart: the promotion each cart line
// takes part in and switching it (ms-order/shopcart/promotion), the cart's add-on exposure activity
// (ms-promotion/exchange/shopping/cart/exposure/bit), adding an add-on product of an add-on
// promotion at its add-on price (ms-order/shopcart/sp/new/product/change) and the cart-share card
// (ms-cart/api/ms-cart/generate/image), and the promotion pages the cart's promotion rows open:
// a promotion's products (ms-promotion/exchange/commodity/digital), what the cart holds of it
// (ms-order/shopcart/activity/sum/{id}), its gifts or add-on products
// (ms-promotion/exchange/gift/perhaps/redemption/product/{id}/{activityType}) and its add-on ladder
// (ms-promotion/exchange/new/redeem/product/{id}). Promotions from data-cart.json; each line's
// choice and the add-on lines in memory. An add-on line sits in its promotion's group and counts
// only while the group's own lines reach the threshold.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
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
        s.route("POST", "ms-promotion/exchange/commodity/digital", true, CartRoutes::saleProducts);
        s.route("GET", "ms-order/shopcart/activity/sum/{id}", true, CartRoutes::activitySum);
        s.route("GET", "ms-promotion/exchange/gift/perhaps/redemption/product/{id}/{activityType}", true, CartRoutes::redemption);
        s.route("GET", "ms-promotion/exchange/new/redeem/product/{id}", true, CartRoutes::ladders);
    }

    /** How many add-on lines of this promotion the member's cart holds (the order check reads it). */
    static int addOnsTaken(Shop.User u, String activityId) {
        int n = 0;
        for (String[] a : addOns.getOrDefault(u.conId, new ArrayList<>())) {
            n += a[0].equals(activityId) ? 1 : 0;
        }
        return n;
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
                    if (promo.has("gifts")) {
                        item.add("activityConditionList", giftCondition(u, promo));
                    }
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
        // redemptionLocation "0" (the promotion page) sends the whole selection, which may be empty.
        boolean whole = "0".equals(Shop.str(body.get("redemptionLocation")));
        if (promo == null || (list.size() == 0 && !whole)) {
            throw new ApiError(Shop.BAD_PARAM, "活动不存在");
        }
        BigDecimal need = new BigDecimal(Shop.str(promo.get("threshold"))).subtract(promotionTotal(r.user, promo));
        if (need.signum() > 0 && list.size() > 0) {
            throw new ApiError(Shop.BAD_PARAM, "再买" + need.setScale(2).toPlainString() + "元才可加购");
        }
        if (whole && list.size() > exchangeQuantity(promo)) {
            throw new ApiError(Shop.BAD_PARAM, "可加购数量已达上限");
        }
        List<String[]> lines = addOns.computeIfAbsent(r.user.conId, k -> new ArrayList<>());
        if (whole) {
            lines.removeIf(a -> a[0].equals(Shop.str(promo.get("activityId"))));
        }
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

    /**
     * body activityType, id (the promotion), pageNum, pageSize: the promotion's products a page at
     * a time, its condition (an amount) and end.
     */
    private static Object saleProducts(Req r) {
        JsonObject body = r.bodyObject();
        JsonObject promo = promotion(Shop.str(body.get("id")));
        if (promo == null) {
            throw new ApiError(Shop.BAD_PARAM, "活动已结束");
        }
        int pageNum = Math.max(1, Shop.parseIntOr(Shop.str(body.get("pageNum")), 1));
        int pageSize = Math.max(1, Shop.parseIntOr(Shop.str(body.get("pageSize")), 20));
        JsonArray ids = promo.getAsJsonArray("productIds");
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < ids.size() && i < pageNum * pageSize; i++) {
            JsonObject p = product(ids.get(i).getAsString());
            if (p != null) {
                page.add(shop.productSummary(p));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("conditionType", 0);
        info.addProperty("conditionLimit", Shop.str(promo.get("threshold")));
        info.addProperty("memberScope", "0");
        info.addProperty("activityName", Shop.str(promo.get("activityName")));
        info.addProperty("activityTest", Shop.str(promo.get("activityTest")));
        info.addProperty("endTime", Shop.str(promo.get("endTime")));
        info.addProperty("totalAmount", ids.size());
        info.add("productLists", page);
        JsonObject out = new JsonObject();
        out.add("activityProductInfo", info);
        out.addProperty("currentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return out;
    }

    /** What the user's selected lines taking part in promotion {id} cost and count now. */
    private static Object activitySum(Req r) {
        JsonObject promo = promotion(r.group(1));
        if (promo == null) {
            throw new ApiError(Shop.BAD_PARAM, "活动已结束");
        }
        int quantity = 0;
        for (Shop.CartItem c : r.user.cart) {
            if (c.selected && Shop.str(promo.get("activityId")).equals(current(r.user, c))) {
                quantity += c.quantity;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("price", promotionTotal(r.user, promo).setScale(2).toPlainString());
        out.addProperty("quantity", String.valueOf(quantity));
        return out;
    }

    /**
     * The gifts of a gift promotion (types 0 and 2) or the add-on products of an add-on promotion
     * (1 and 3), how many may be taken, and which are taken: a gift once the threshold is met, an
     * add-on product once it is in the cart.
     */
    private static Object redemption(Req r) {
        JsonObject promo = promotion(r.group(1));
        // Types 0 and 2 are gift promotions, 1 and 3 add-on ones.
        boolean giftType = "0".equals(r.group(2)) || "2".equals(r.group(2));
        if (promo == null || giftType != promo.has("gifts")) {
            throw new ApiError(Shop.BAD_PARAM, "活动已结束");
        }
        boolean met = new BigDecimal(Shop.str(promo.get("threshold"))).compareTo(promotionTotal(r.user, promo)) <= 0;
        JsonArray products = new JsonArray();
        if (promo.has("gifts")) {
            for (JsonElement e : promo.getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject o = gift(g);
                o.addProperty("condition", "满" + Shop.str(promo.get("threshold")) + "元赠");
                o.addProperty("availableQuantity", "1");
                o.addProperty("whetherSelected", met ? "1" : "0");
                products.add(o);
            }
        } else {
            for (JsonObject o : addOnProducts(r.user, promo)) {
                JsonObject g = new JsonObject();
                g.addProperty("spuId", Shop.str(o.get("productId")));
                g.addProperty("spuName", Shop.str(o.get("productName")));
                g.addProperty("skuId", Shop.str(o.get("skuId")));
                g.addProperty("skuName", Shop.str(o.get("skuValueNames")));
                g.addProperty("skuImage", Shop.str(o.get("skuImageUrl")));
                g.addProperty("markingPrice", Shop.str(o.get("markingPrice")));
                g.addProperty("salesPrice", Shop.str(o.get("skuPrice")));
                g.addProperty("curStock", o.get("skuStock").getAsInt());
                g.addProperty("proStatus", 0);
                g.addProperty("availableQuantity", "1");
                g.addProperty("whetherSelected", Shop.str(o.get("whetherSelected")));
                products.add(g);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("quantity", exchangeQuantity(promo));
        out.add("products", products);
        return out;
    }

    /** An add-on promotion as the ladder the promotion page lists: reach the amount, add up to so many. */
    private static Object ladders(Req r) {
        JsonObject promo = promotion(r.group(1));
        if (promo == null || !promo.has("addOnProducts")) {
            throw new ApiError(Shop.BAD_PARAM, "活动已结束");
        }
        int limit = new BigDecimal(Shop.str(promo.get("threshold"))).intValue();
        String txt = "满" + limit + "元可低价加购" + exchangeQuantity(promo) + "件";
        JsonObject ladder = new JsonObject();
        ladder.addProperty("activityTxt", txt);
        ladder.addProperty("conditionLimit", limit);
        ladder.addProperty("exchangeQuantity", exchangeQuantity(promo));
        JsonArray vos = new JsonArray();
        addOnProducts(r.user, promo).forEach(vos::add);
        ladder.add("ladderProductVOS", vos);
        JsonArray ladders = new JsonArray();
        ladders.add(ladder);
        JsonObject out = new JsonObject();
        out.addProperty("activityTxt", txt);
        out.addProperty("conditionLimit", limit);
        out.addProperty("exchangeQuantity", exchangeQuantity(promo));
        out.addProperty("quantity", exchangeQuantity(promo));
        out.add("ladderGoods", ladders);
        return out;
    }

    /** The add-on products of a promotion at their add-on price, marked when the user's cart holds them. */
    private static List<JsonObject> addOnProducts(Shop.User u, JsonObject promo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : promo.getAsJsonArray("addOnProducts")) {
            JsonObject p = product(Shop.str(e.getAsJsonObject().get("productId")));
            if (p == null) {
                continue;
            }
            String skuId = Shop.str(p.getAsJsonArray("skus").get(0).getAsJsonObject().get("id"));
            boolean taken = false;
            for (String[] a : addOns.getOrDefault(u.conId, new ArrayList<>())) {
                taken |= a[0].equals(Shop.str(promo.get("activityId"))) && a[2].equals(skuId);
            }
            JsonObject o = new JsonObject();
            o.addProperty("productId", Shop.str(p.get("productId")));
            o.addProperty("productName", Shop.str(p.get("productName")));
            o.addProperty("skuId", skuId);
            o.addProperty("skuValueNames", "");
            o.addProperty("skuImageUrl", Shop.str(p.get("image")));
            o.addProperty("skuPrice", Shop.str(e.getAsJsonObject().get("addOnPrice")));
            o.addProperty("markingPrice", Shop.str(p.get("markingPrice")));
            o.addProperty("skuStock", shop.stockOf(skuId));
            o.addProperty("productNum", "1");
            o.addProperty("availableQuantity", "1");
            o.addProperty("proStatus", 0);
            o.addProperty("productType", "0");
            o.addProperty("whetherSelected", taken ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    /** A cart line's gift condition: the promotion's gifts, chosen once its lines reach the threshold. */
    private static JsonArray giftCondition(Shop.User u, JsonObject promo) {
        boolean met = new BigDecimal(Shop.str(promo.get("threshold"))).compareTo(promotionTotal(u, promo)) <= 0;
        JsonArray goods = new JsonArray();
        for (JsonElement e : promo.getAsJsonArray("gifts")) {
            JsonObject o = gift(e.getAsJsonObject());
            o.addProperty("price", "0.00");
            o.addProperty("quantity", 1);
            goods.add(o);
        }
        JsonObject c = new JsonObject();
        c.addProperty("activityId", Shop.str(promo.get("activityId")));
        c.addProperty("activityName", Shop.str(promo.get("activityName")));
        c.addProperty("activityType", promo.get("activityType").getAsInt());
        c.addProperty("conditionLimit", new BigDecimal(Shop.str(promo.get("threshold"))).intValue());
        c.addProperty("exchangeQuantity", exchangeQuantity(promo));
        c.addProperty("showCopy", met ? "已满足" + Shop.str(promo.get("activityTest"))
                : "再买" + new BigDecimal(Shop.str(promo.get("threshold"))).subtract(promotionTotal(u, promo)).setScale(2).toPlainString()
                + "元，" + Shop.str(promo.get("activityTest")));
        c.addProperty("isChoose", met ? 1 : 0);
        // how many of each gift one reaching of the threshold gives, and how many are left
        c.addProperty("activityFreeQuantity", exchangeQuantity(promo));
        c.addProperty("activityFreeQuantityOnly", promo.getAsJsonArray("gifts").get(0).getAsJsonObject().get("curStock").getAsInt());
        c.add("activityConditionGoodsList", goods);
        JsonArray out = new JsonArray();
        out.add(c);
        return out;
    }

    private static JsonObject gift(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("activityId", "");
        o.addProperty("spuId", Shop.str(g.get("spuId")));
        o.addProperty("spuName", Shop.str(g.get("spuName")));
        o.addProperty("skuId", Shop.str(g.get("skuId")));
        o.addProperty("skuName", Shop.str(g.get("skuName")));
        o.addProperty("productImage", Shop.str(g.get("image")));
        o.addProperty("skuImage", Shop.str(g.get("image")));
        o.addProperty("markingPrice", Shop.str(g.get("markingPrice")));
        o.addProperty("salesPrice", "0.00");
        o.addProperty("curStock", g.get("curStock").getAsInt());
        o.addProperty("proStatus", 0);
        return o;
    }

    private static int exchangeQuantity(JsonObject promo) {
        return promo.has("exchangeQuantity") ? promo.get("exchangeQuantity").getAsInt() : 1;
    }

    /** The promotion a cart line takes part in now (its choice, else the first offered), or null. */
    private static String current(Shop.User u, Shop.CartItem c) {
        List<JsonObject> promos = promotionsOf(c.spuId);
        return promos.isEmpty() ? null : chosen.getOrDefault(u.conId + SEP + c.spuId + SEP + c.skuId,
                Shop.str(promos.get(0).get("activityId")));
    }

    /** What the user's selected lines taking part in the promotion cost now. */
    private static BigDecimal promotionTotal(Shop.User u, JsonObject promo) {
        BigDecimal total = BigDecimal.ZERO;
        String id = Shop.str(promo.get("activityId"));
        for (Shop.CartItem c : u.cart) {
            JsonObject sku = sku(c.spuId, c.skuId);
            if (c.selected && sku != null && id.equals(current(u, c))) {
                total = total.add(new BigDecimal(Shop.str(sku.get("salesPrice"))).multiply(BigDecimal.valueOf(c.quantity)));
            }
        }
        return total;
    }

    /** The add-on price of a product in an add-on promotion, or null when it offers none. */
    static String addOnPrice(JsonObject promo, String spuId) {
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

    /** The cart promotion of that id, or null (the order check and checkout read it too). */
    static JsonObject promotion(String activityId) {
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
