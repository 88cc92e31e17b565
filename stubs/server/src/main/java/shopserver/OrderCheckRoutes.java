// Stands in for the shop backend's checks and small reads around checkout, cart, login and share:
// the add-on offers checked before an order is placed (ms-promotion/exchange/place/order/verification:
// the add-on promotions of data-cart.json whose threshold the order's lines reach and whose add-on the
// cart doesn't hold yet), the landing page's cart badge (ms-order/shopcart/landing/page/sum, from
// Shop's cart), a group-buy product's share card (ms-promotion/spell/group/product/share/{p}/{a}, from
// data-home.json's group buys and the catalogue) and the login screen's entrance flag
// (ms-sys/app/share/getEntrance, from data-ordercheck.json); and checkout's pricing of an add-on line
// the order carries with its promotion's id (addOnPrices, read by Shop's confirm and create order and
// CommonRoutes' price call).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

import static shopserver.Shop.arr;
import static shopserver.Shop.obj;
import static shopserver.Shop.str;

final class OrderCheckRoutes {

    private OrderCheckRoutes() {
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        s.route("POST", "ms-promotion/exchange/place/order/verification", true, r -> verify(shop, data, r));
        s.route("GET", "ms-order/shopcart/landing/page/sum", true, r -> landingCart(shop, r.user));
        s.route("GET", "ms-promotion/spell/group/product/share/{productId}/{activityId}", false,
                r -> groupShare(shop, data, r.group(1), r.group(2)));
        s.route("GET", "ms-sys/app/share/getEntrance", false, r -> str(obj(data, "orderCheck").get("loginEntrance")));
    }

    /**
     * verifyTheOrders [{spuId, skuId, number}]: for each add-on promotion whose products among the lines
     * reach its threshold and whose add-ons the cart doesn't hold yet, its add-on products at their
     * add-on price (an empty list: nothing to offer).
     */
    private static Object verify(Shop shop, JsonObject data, Req r) {
        JsonObject body = r.bodyObject();
        if (!body.has("verifyTheOrders") || !body.get("verifyTheOrders").isJsonArray()) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("verifyTheOrders")) {
            JsonObject o = e.getAsJsonObject();
            lines.add(shop.line(str(o.get("spuId")), str(o.get("skuId")), Shop.parseIntOr(str(o.get("number")), 0), null));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "cartPromotions")) {
            JsonObject promo = e.getAsJsonObject();
            String activityId = str(promo.get("activityId"));
            if (!promo.has("addOnProducts") || CartRoutes.addOnsTaken(r.user, activityId) > 0) {
                continue;
            }
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject l : lines) {
                if (arr(promo, "productIds").contains(l.get("productId"))) {
                    total = total.add(Shop.amount(l));
                }
            }
            if (total.compareTo(new BigDecimal(str(promo.get("threshold")))) < 0) {
                continue;
            }
            for (JsonElement a : arr(promo, "addOnProducts")) {
                JsonObject addOn = a.getAsJsonObject();
                JsonObject o;
                try {
                    o = shop.line(str(addOn.get("productId")), null, 1, null);
                } catch (ApiError soldOut) {
                    continue;
                }
                JsonObject sku = new JsonObject();
                sku.addProperty("skuId", str(o.get("skuId")));
                sku.addProperty("skuPrice", str(addOn.get("addOnPrice")));
                sku.addProperty("firstPrice", str(addOn.get("addOnPrice")));
                sku.addProperty("rePrice", str(o.get("skuPrice")));
                sku.addProperty("skuImageUrl", str(o.get("skuImageUrl")));
                sku.addProperty("skuValueNames", str(o.get("skuValueNames")));
                sku.addProperty("skuStock", shop.stockOf(str(o.get("skuId"))));
                sku.addProperty("skuStatus", 0);
                JsonArray skus = new JsonArray();
                skus.add(sku);
                o.addProperty("activityId", activityId);
                o.addProperty("exchangeQuantity", promo.get("exchangeQuantity").getAsInt());
                o.addProperty("rePrice", str(o.get("skuPrice")));
                o.addProperty("skuPrice", str(addOn.get("addOnPrice")));
                o.addProperty("productPrice", str(addOn.get("addOnPrice")));
                o.addProperty("firstPrice", str(addOn.get("addOnPrice")));
                o.addProperty("productType", 1);
                o.addProperty("proStatus", 0);
                o.addProperty("skuIndex", 0);
                o.add("skuVos", skus);
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Checkout's lines (items: as the request sent them; lines: the same checked by Shop.line, in order)
     * with each line whose activityId names an add-on promotion priced at its add-on price: the promotion
     * must offer the product and the order's other lines taking part in it must reach its threshold,
     * else the order is refused (as the cart's add-on is). Other lines are left as they are.
     */
    static JsonArray addOnPrices(JsonArray items, JsonArray lines) {
        for (int i = 0; i < lines.size(); i++) {
            String activityId = str(items.get(i).getAsJsonObject().get("activityId"));
            JsonObject promo = CartRoutes.promotion(activityId);
            if (promo == null || !promo.has("addOnProducts")) {
                continue;
            }
            JsonObject l = lines.get(i).getAsJsonObject();
            String price = CartRoutes.addOnPrice(promo, str(l.get("productId")));
            if (price == null) {
                throw new ApiError(Shop.BAD_PARAM, "该商品不参与此活动");
            }
            BigDecimal total = BigDecimal.ZERO;
            for (int j = 0; j < lines.size(); j++) {
                JsonObject o = lines.get(j).getAsJsonObject();
                if (j != i && !activityId.equals(str(items.get(j).getAsJsonObject().get("activityId")))
                        && arr(promo, "productIds").contains(o.get("productId"))) {
                    total = total.add(Shop.amount(o));
                }
            }
            BigDecimal need = new BigDecimal(str(promo.get("threshold"))).subtract(total);
            if (need.signum() > 0) {
                throw new ApiError(Shop.BAD_PARAM, "再买" + need.setScale(2).toPlainString() + "元才可加购");
            }
            for (String k : new String[]{"skuPrice", "productPrice", "firstPrice"}) {
                l.addProperty(k, price);
            }
            l.addProperty("activityId", activityId);
        }
        return lines;
    }

    /** The cart badge of the landing page: the quantity in the cart and the price of the selected lines. */
    private static Object landingCart(Shop shop, Shop.User u) {
        int quantity = 0;
        BigDecimal price = BigDecimal.ZERO.setScale(2);
        for (Shop.CartItem c : u.cart) {
            quantity += c.quantity;
            if (!c.selected) {
                continue;
            }
            try {
                JsonObject l = shop.line(c.spuId, c.skuId, c.quantity, null);
                price = price.add(new BigDecimal(str(l.get("skuPrice"))).multiply(BigDecimal.valueOf(c.quantity)));
            } catch (ApiError soldOut) {
                // a line that can't be bought now isn't priced
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("price", price.toPlainString());
        out.addProperty("quantity", quantity);
        return out;
    }

    /** The share card of a group buy's product: activityId is the group buy's goods id "groupBuyId-spuId". */
    private static Object groupShare(Shop shop, JsonObject data, String productId, String activityId) {
        for (Map.Entry<String, JsonElement> page : obj(data, "homeGroupPages").entrySet()) {
            for (JsonElement e : page.getValue().getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                for (JsonElement se : arr(g, "spus")) {
                    JsonObject spu = se.getAsJsonObject();
                    String spuId = str(spu.get("spuId"));
                    if (!spuId.equals(productId) || !(str(g.get("groupBuyId")) + "-" + spuId).equals(activityId)) {
                        continue;
                    }
                    JsonObject p = shop.productSummary(findProduct(data, spuId));
                    JsonObject share = obj(data, "orderCheck");
                    JsonObject material = new JsonObject();
                    material.addProperty("text", str(g.get("groupBuyName")) + "：" + str(p.get("productName"))
                            + " 拼团价¥" + str(spu.get("salePrice")));
                    JsonArray img = new JsonArray();
                    JsonObject attach = new JsonObject();
                    attach.addProperty("attachUrl", str(p.get("imageUrl")));
                    img.add(attach);
                    material.add("img", img);
                    JsonObject out = new JsonObject();
                    out.addProperty("spuId", spuId);
                    out.addProperty("groupBuySpuId", activityId);
                    out.addProperty("activeId", str(g.get("groupBuyId")));
                    out.addProperty("commodityName", str(p.get("productName")));
                    out.addProperty("brand", str(share.get("brand")));
                    out.addProperty("images", str(p.get("imageUrl")));
                    out.addProperty("shareTitle", str(p.get("productName")) + " 拼团价¥" + str(spu.get("salePrice")));
                    out.addProperty("shareSubtitle", str(g.get("discounts")).isEmpty() ? str(g.get("groupBuyName")) : str(g.get("discounts")));
                    out.addProperty("qrCodePicture", str(share.get("qrImageBase")) + activityId + ".png");
                    out.addProperty("materialContent", material.toString());
                    out.addProperty("activeName", str(g.get("groupBuyName")));
                    out.addProperty("activeType", "3");
                    out.addProperty("ifJoinActive", true);
                    out.addProperty("shareType", "1");
                    return out;
                }
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "拼团商品不存在");
    }

    private static JsonObject findProduct(JsonObject data, String id) {
        for (JsonElement e : arr(data, "products")) {
            if (str(e.getAsJsonObject().get("productId")).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "商品不存在或已下架");
    }
}
