// Stands in for the shop backend's coupon services that checkout and the product detail call
// (ms-promotion coupon-detail/self/list, active/payed/coupon and receive/payed, coupon/listbystatus, coupon/listbyconid): which of the
// member's coupons (PersonRoutes' in-memory coupons) fit an order's lines, the discount they give
// (price/create/new and the order creation use it), and the shop's coupons on offer
// (data-coupon.json couponOffers: ids of data-person.json's coupon templates) with the member's state.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class CouponRoutes {

    /** A coupon that is used, expired, not the member's or not fitting the order: the app shows the message. */
    static final int COUPON_UNUSABLE = 501011;

    private CouponRoutes() {
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        // The member's usable coupons split by whether they fit the order's lines; the best fitting
        // one (or the ones the body's couponDetailCode names) comes with pitchOn 1.
        s.route("POST", "ms-promotion/coupon-detail/self/list", true, r -> selfList(shop, data, r));
        // Activates the coupons that paid orders bring: whether the member has a paid order (neither
        // waiting for payment, 1, nor cancelled, 4); checkout asks it on each render.
        s.route("POST", "ms-promotion/coupon-detail/active/payed/coupon", true, r -> {
            for (JsonObject o : r.user.orders) {
                int status = o.get("orderStatusId").getAsInt();
                if (status != 1 && status != 4) {
                    return true;
                }
            }
            return false;
        });
        // The coupons a paid order brought (the pay result, isReceive 0): the stand-in's shop gives none for paying.
        s.route("GET", "ms-promotion/coupon-detail/receive/payed/{orderId}/{isReceive}", true, r -> {
            int status = shop.findOrder(r.user, r.group(1)).get("orderStatusId").getAsInt();
            if (status == 1 || status == 4) {
                throw new ApiError(Shop.BAD_PARAM, "订单未支付");
            }
            return new JsonArray();
        });
        // The coupons on offer with the member's state (status -1 received, 0 not yet); a guest sees them all as 0.
        s.route("GET", "ms-promotion/coupon/listbystatus", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : offers(data)) {
                int held = r.user == null ? 0 : held(shop, r.user, t);
                JsonObject o = offer(t, held);
                o.addProperty("status", held > 0 ? -1 : 0);
                out.add(o);
            }
            return out;
        });
        // The coupons on offer the member may still receive, and those received up to their limit.
        s.route("GET", "ms-promotion/coupon/listbyconid", true, r -> {
            JsonArray can = new JsonArray();
            JsonArray already = new JsonArray();
            for (JsonObject t : offers(data)) {
                int held = held(shop, r.user, t);
                (held < t.get("releaseNum").getAsInt() ? can : already).add(offer(t, held));
            }
            JsonObject out = new JsonObject();
            out.add("alreadyReceived", already);
            out.add("canReceive", can);
            return out;
        });
    }

    private static List<JsonObject> offers(JsonObject data) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : Shop.arr(data, "couponOffers")) {
            for (JsonElement e : Shop.arr(data, "personCoupons")) {
                if (Shop.str(e.getAsJsonObject().get("id")).equals(id.getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** How many coupons of the template the member holds (any state). */
    private static int held(Shop shop, Shop.User u, JsonObject template) {
        int n = 0;
        for (JsonObject c : PersonRoutes.coupons(shop, u)) {
            if (Shop.str(c.get("couponId")).equals(Shop.str(template.get("id")))) {
                n++;
            }
        }
        return n;
    }

    /** A template as the receive lists show it: id is what coupon/receive/{couponId} takes. */
    private static JsonObject offer(JsonObject t, int held) {
        JsonObject o = t.deepCopy();
        o.remove("grantOnRegister");
        o.remove("validDays");
        o.addProperty("couponId", Shop.str(t.get("id")));
        o.addProperty("memberLimit", t.get("releaseNum").getAsInt());
        o.addProperty("haveReceivedNum", held);
        // valid for this many hours after receiving
        o.addProperty("validityExpiresTime", String.valueOf(t.get("validDays").getAsInt() * 24));
        return o;
    }

    private static Object selfList(Shop shop, JsonObject data, Req r) {
        JsonObject body = r.bodyObject();
        JsonArray lines = shop.lines(Shop.arr(body, "couponProductParamsList"));
        Set<String> chosen = codes(Shop.str(body.get("couponDetailCode")));
        JsonArray may = new JsonArray();
        JsonArray no = new JsonArray();
        JsonObject best = null;
        BigDecimal bestValue = BigDecimal.ZERO;
        for (JsonObject c : PersonRoutes.coupons(shop, r.user)) {
            if (PersonRoutes.couponState(c) != 1) {
                continue;
            }
            JsonObject o = c.deepCopy();
            o.addProperty("pitchOn", 0);
            o.addProperty("calculateRule", 0);
            String why = unfit(c, lines);
            if (why != null) {
                o.addProperty("notText", why);
                no.add(o);
                continue;
            }
            may.add(o);
            if (chosen.contains(Shop.str(c.get("detailCode")))) {
                o.addProperty("pitchOn", 1);
            }
            if (value(c, lines).compareTo(bestValue) > 0) {
                best = o;
                bestValue = value(c, lines);
            }
        }
        if (chosen.isEmpty() && best != null) {
            best.addProperty("pitchOn", 1);
        }
        boolean mayReceive = false;
        for (JsonObject t : offers(data)) {
            mayReceive |= held(shop, r.user, t) < t.get("releaseNum").getAsInt();
        }
        JsonObject out = new JsonObject();
        out.addProperty("tag", Shop.str(body.get("tag")));
        out.addProperty("isMayReceive", mayReceive ? "1" : "0");
        out.add("mayUseCouponList", may);
        out.add("noMayUseCouponList", no);
        return out;
    }

    private static Set<String> codes(String joined) {
        Set<String> out = new HashSet<>();
        for (String code : joined == null ? new String[0] : joined.split(",")) {
            if (!code.trim().isEmpty()) {
                out.add(code.trim());
            }
        }
        return out;
    }

    /** The amount of the lines a coupon applies to: all of them, or a product coupon's products. */
    private static BigDecimal base(JsonObject c, JsonArray lines) {
        Set<String> products = new HashSet<>();
        for (JsonElement id : Shop.arr(c, "productIds")) {
            products.add(id.getAsString());
        }
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            if (products.isEmpty() || products.contains(Shop.str(l.get("productId")))) {
                sum = sum.add(Shop.amount(l));
            }
        }
        return sum;
    }

    /** Why the coupon doesn't fit the lines, or null when it does. */
    private static String unfit(JsonObject c, JsonArray lines) {
        BigDecimal base = base(c, lines);
        if (base.signum() == 0) {
            return "所选商品不可使用该券";
        }
        BigDecimal condition = new BigDecimal(Shop.str(c.get("conditionValue")));
        if (base.compareTo(condition) < 0) {
            return "还差" + condition.subtract(base).setScale(2).toPlainString() + "元可用";
        }
        return null;
    }

    private static BigDecimal value(JsonObject c, JsonArray lines) {
        return new BigDecimal(Shop.str(c.get("couponValue"))).min(base(c, lines)).setScale(2);
    }

    /**
     * The discount of the coupons the joined detail codes name on these lines; each must be the
     * member's, usable, fitting, and one per coupon. With use, they are marked used (detailStatus 2).
     */
    static BigDecimal discount(Shop shop, Shop.User u, String joined, JsonArray lines, String orderNo) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        BigDecimal total = base(new JsonObject(), lines);
        Set<String> templates = new HashSet<>();
        List<JsonObject> used = new ArrayList<>();
        for (String code : codes(joined)) {
            JsonObject coupon = null;
            for (JsonObject c : PersonRoutes.coupons(shop, u)) {
                if (code.equals(Shop.str(c.get("detailCode")))) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new ApiError(COUPON_UNUSABLE, "优惠券不存在");
            }
            int state = PersonRoutes.couponState(coupon);
            if (state != 1) {
                throw new ApiError(COUPON_UNUSABLE, state == 3 ? "优惠券已使用" : "优惠券已过期");
            }
            String why = unfit(coupon, lines);
            if (why != null) {
                throw new ApiError(COUPON_UNUSABLE, Shop.str(coupon.get("couponName")) + "：" + why);
            }
            if (!templates.add(Shop.str(coupon.get("couponId")))) {
                throw new ApiError(COUPON_UNUSABLE, "同一优惠券每单限用一张");
            }
            sum = sum.add(value(coupon, lines));
            used.add(coupon);
        }
        if (orderNo != null) {
            for (JsonObject c : used) {
                c.addProperty("detailStatus", 2);
                c.addProperty("orderNo", orderNo);
                ShopServer.log("coupon " + Shop.str(c.get("detailCode")) + " (" + Shop.str(c.get("couponName")) + ") used by order " + orderNo);
            }
        }
        return sum.min(total);
    }
}
