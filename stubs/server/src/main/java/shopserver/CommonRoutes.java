// Stands in for the shop backend's parts that the common part's jobs call beyond Shop's core
// (region tree for the address book, pay and the pay result's goods that reward points, daily
// sign-in, H5 landing pages, the login's agreements, the home's coupon package): answers computed
// from the request, data.json's catalogue, data-common.json and the users' in-memory state.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        // The agreements the login screen links (user agreement, privacy policy ...), data-common.json's protocols.
        s.route("GET", "ms-sys/protocol/list", false, r -> data.get("protocols"));
        // conId -> ids of the coupon packages the user received.
        Map<String, Set<String>> receivedPackages = new HashMap<>();
        // The coupon package a position (1 home, 2 personal centre) offers the user; none once received.
        s.route("GET", "ms-promotion/coupon/package/notification/{position}", true, r -> {
            for (JsonElement e : data.getAsJsonArray("couponPackages")) {
                JsonObject p = e.getAsJsonObject();
                if (Shop.str(p.get("popupPosition")).equals(r.group(1))
                        && !receivedPackages.getOrDefault(r.user.conId, new HashSet<>()).contains(Shop.str(p.get("id")))) {
                    // The pop's rows read each coupon's couponDescription and the day a coupon taken now ends.
                    JsonObject offer = p.deepCopy();
                    for (JsonElement c : offer.getAsJsonArray("couponInfoDTOList")) {
                        JsonObject coupon = c.getAsJsonObject();
                        coupon.add("couponDescription", coupon.get("couponDesc"));
                        coupon.addProperty("validityEndTime", new SimpleDateFormat("yyyy.MM.dd")
                                .format(new Date(PersonRoutes.validUntil(coupon, System.currentTimeMillis()))));
                    }
                    return offer;
                }
            }
            return JsonNull.INSTANCE;
        });
        s.route("POST", "ms-promotion/coupon/receive/package/{couponPackageId}", true, r -> {
            for (JsonElement e : data.getAsJsonArray("couponPackages")) {
                JsonObject p = e.getAsJsonObject();
                if (Shop.str(p.get("id")).equals(r.group(1))) {
                    if (!receivedPackages.computeIfAbsent(r.user.conId, k -> new HashSet<>()).add(r.group(1))) {
                        throw new ApiError(Shop.BAD_PARAM, "您已领取过该券包");
                    }
                    PersonRoutes.grantAll(shop, r.user, p.getAsJsonArray("couponInfoDTOList"));
                    return p;
                }
            }
            throw new ApiError(Shop.NOT_FOUND, "券包不存在");
        });
        // The region tree the address picker reads, at the url that apiConfigs' app_address_cache names.
        s.route("GET", "config/app_address_cache", false, r -> data.get("regions"));
        // checkout
        s.route("GET", "ms-sys/official/doc/list", false, r -> data.get("officialDocs"));
        s.route("GET", "ms-sys/dict/info/sys_params/{key}", false, r -> {
            JsonObject dicts = data.getAsJsonObject("sysDicts");
            if (!dicts.has(r.group(1))) {
                throw new ApiError(Shop.NOT_FOUND, "参数不存在");
            }
            return dicts.get(r.group(1));
        });
        // The best coupons for the lines: the stand-in's shop issues none, so none are received.
        s.route("PUT", "ms-promotion/coupon/receive/batch", true, r -> {
            if (!r.bodyObject().has("bestCouponVOS")) {
                throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
            }
            return new JsonArray();
        });
        // Whether the member may place orders: every logged-in member of the stand-in may.
        s.route("PUT", "ms-member/customer/miniapp/check/confirm", true, r -> JsonNull.INSTANCE);
        // Freight to the chosen address: the shop's common express (data.json freight); no JD express.
        s.route("POST", "ms-order/order-put/order/put/freight", true, r -> {
            shop.address(r.user, Shop.str(r.bodyObject().get("memberAddressId")));
            String freight = shop.freightFor(linesTotal(shop, r)[0]).toPlainString();
            JsonObject out = new JsonObject();
            out.addProperty("adjustedFreight", freight);
            out.addProperty("adjustedFreightJd", freight);
            out.addProperty("isDisable", 1);
            out.addProperty("isJdDisable", 0);
            return out;
        });
        // Pay: the stand-in opens a payment for an unpaid order; the pay apps' stand-ins never
        // complete one, so orders stay unpaid.
        s.route("POST", "ms-order/combine/pay/transactions", true, r -> {
            JsonObject order = unpaidOrder(shop, r);
            JsonObject out = new JsonObject();
            out.addProperty("appid", Shop.str(data.getAsJsonObject("pay").get("wxAppId")));
            out.addProperty("partnerid", Shop.str(data.getAsJsonObject("pay").get("wxPartnerId")));
            out.addProperty("prepayid", "wx" + Shop.str(order.get("orderNo")));
            out.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("signType", "RSA");
            out.addProperty("sign", Integer.toHexString((Shop.str(order.get("orderNo")) + Shop.str(order.get("orderTotal"))).hashCode()));
            ShopServer.log("WeChat pay opened for order " + Shop.str(order.get("orderNo")) + " (" + Shop.str(order.get("orderTotal")) + ")");
            return out;
        });
        s.route("POST", "ms-order/pay/alipay", true, r -> {
            JsonObject order = unpaidOrder(shop, r);
            ShopServer.log("Alipay pay opened for order " + Shop.str(order.get("orderNo")) + " (" + Shop.str(order.get("orderTotal")) + ")");
            return "app_id=" + Shop.str(data.getAsJsonObject("pay").get("aliAppId")) + "&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + Shop.str(order.get("orderNo")) + "&total_amount=" + Shop.str(order.get("orderTotal"))
                    + "&sign=" + Integer.toHexString(Shop.str(order.get("orderNo")).hashCode());
        });
        // payResult: 0 paid, -2 not paid (CheckPayResultWxBean).
        s.route("GET", "ms-order/pay/wx/result/{tradeType}/{orderId}", true, r -> {
            JsonObject order = shop.findOrder(r.user, r.group(2));
            JsonObject out = new JsonObject();
            out.addProperty("payResult", order.get("orderStatusId").getAsInt() == 1 ? -2 : 0);
            return out;
        });
        // The goods a paid order's result offers for points: the catalogue's products whose pointsReward is above 0.
        s.route("GET", "ms-promotion/points-order/product/list", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Shop.arr(data, "products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("pointsReward") && new BigDecimal(Shop.str(p.get("pointsReward"))).signum() > 0) {
                    JsonObject o = new JsonObject();
                    o.add("productId", p.get("productId"));
                    o.add("productName", p.get("productName"));
                    o.add("imageUrl1", p.get("image"));
                    o.add("pointsReward", p.get("pointsReward"));
                    out.add(o);
                }
            }
            return out;
        });
        // The lines' prices (an add-on line at its add-on price) less the coupons couponDetailCode names
        // (CouponRoutes; no points, no commission used: the stand-in offers none).
        s.route("POST", "ms-order/order-put/price/create/new", true, r -> {
            BigDecimal[] t = linesTotal(shop, r);
            String total = t[0].toPlainString();
            BigDecimal coupon = CouponRoutes.discount(shop, r.user, Shop.str(r.bodyObject().get("couponDetailCode")),
                    pricedLines(shop, r), null);
            JsonObject out = new JsonObject();
            out.addProperty("tag", Shop.str(r.bodyObject().get("tag")));
            out.addProperty("payableAmout", t[0].subtract(coupon).toPlainString());
            out.addProperty("productPriceSum", total);
            out.addProperty("productTotal", total);
            out.addProperty("disProdcutPriceSum", "0.00");
            out.addProperty("couponAmountSum", coupon.toPlainString());
            out.addProperty("orderReduceAmount", "0.00");
            out.addProperty("pointsReward", t[1].toPlainString());
            out.addProperty("pointsStatus", 0);
            out.addProperty("pointsAvailable", "0");
            out.addProperty("pointsAmount", "0.00");
            out.addProperty("pointsQuantity", "0");
            out.addProperty("commissionAvailable", "0.00");
            out.addProperty("commissionAmount", "0.00");
            return out;
        });
    }

    /** The body's putProductItemsList checked against catalogue and stock: {sum of price x num, points}. */
    private static BigDecimal[] linesTotal(Shop shop, Req r) {
        JsonObject body = r.bodyObject();
        if (!body.has("putProductItemsList") || body.getAsJsonArray("putProductItemsList").size() == 0) {
            throw new ApiError(Shop.BAD_PARAM, "请选择要购买的商品");
        }
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        BigDecimal points = BigDecimal.ZERO;
        for (JsonElement e : pricedLines(shop, r)) {
            JsonObject l = e.getAsJsonObject();
            BigDecimal n = BigDecimal.valueOf(l.get("productNum").getAsInt());
            total = total.add(Shop.amount(l));
            String p = Shop.str(l.get("pointsReward"));
            points = points.add(p == null ? BigDecimal.ZERO : new BigDecimal(p).multiply(n));
        }
        return new BigDecimal[]{total, points};
    }

    /** The body's putProductItemsList as checked lines, an add-on line at its add-on price (OrderCheckRoutes). */
    private static JsonArray pricedLines(Shop shop, Req r) {
        JsonArray items = r.bodyObject().getAsJsonArray("putProductItemsList");
        return OrderCheckRoutes.addOnPrices(items, shop.lines(items));
    }

    private static JsonObject unpaidOrder(Shop shop, Req r) {
        JsonObject order = shop.findOrder(r.user, Shop.str(r.bodyObject().get("orderId")));
        if (order.get("orderStatusId").getAsInt() != 1) {
            throw new ApiError(Shop.BAD_PARAM, "订单当前状态不能支付");
        }
        return order;
    }
}
