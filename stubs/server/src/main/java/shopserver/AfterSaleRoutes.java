// Stands in for the shop backend's after-sale, logistics and review services (ms-order order-item
// refunds and returns, after-sale records, order-split and after-sale traces, delivery receipt,
// ms-goods reviews and review tags, ms-sys file upload): shoppers with past paid and shipped orders
// from data-aftersale.json (the pay stand-ins never pay an order), carrier traces computed from the
// shipping time, and each run's refunds, returns, uploads and reviews in memory.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class AfterSaleRoutes {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long HOUR = 3600_000L;

    private final JsonObject data;
    /** orderItemid -> its after-sale record (one per item). */
    private final Map<String, JsonObject> records = new LinkedHashMap<>();
    /** orderItemid -> the review written for it. */
    private final Map<String, JsonObject> reviews = new LinkedHashMap<>();
    private int nextId = 1;
    private int uploads = 0;

    private AfterSaleRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        AfterSaleRoutes a = new AfterSaleRoutes(data);
        // after-sale
        s.route("PUT", "ms-order/order-item/item/check/activity/{orderItemid}/{type}", true, a::checkItem);
        s.route("PUT", "ms-order/order-item/item/apply/refund/{orderItemid}", true, a::applyRefund);
        s.route("PUT", "ms-order/order-item/item/apply/product/refund", true, a::applyReturn);
        s.route("POST", "ms-sys/file/upload", true, a::upload);
        s.route("GET", "ms-order/order-item/item/after/new/{orderItemid}", true, r -> a.recordOfItem(r.user, r.group(1)));
        s.route("GET", "ms-order/order-item/item/after/info/{serialId}", true, r -> a.recordBySerial(r.user, r.group(1)));
        s.route("GET", "ms-order/order-item/item/after/list", true, a::recordList);
        s.route("GET", "ms-order/order-after-sale/sales/{orderId}", true, r -> a.services(shop.findOrder(r.user, r.group(1))));
        // logistics
        s.route("GET", "ms-order/order-split/traces", true, r -> a.packages(shop.findOrder(r.user, r.param("orderId")), r));
        s.route("GET", "ms-order/order-split/traces/{orderId}", true, r -> a.lastTrace(shop.findOrder(r.user, r.group(1))));
        s.route("GET", "ms-order/order-after-sale/sales/traces/{orderId}", true, r -> a.afterSalePackages(shop.findOrder(r.user, r.group(1))));
        // an order under after-sale (idAfterAale): the parcels of the goods the after-sale is about
        s.route("GET", "ms-order/order-after-sale/sale/reissued/{afterSaleId}", true, r -> a.afterSaleParcels(shop, r));
        s.route("PUT", "ms-order/order/delivery/take/{orderId}", true, r -> a.takeDelivery(shop.findOrder(r.user, r.group(1))));
        // order actions: refund a paid order, extend its receipt, withdraw its after-sale request, buy again
        s.route("PUT", "ms-order/order/apply/refund/{orderId}", true, r -> a.applyOrderRefund(r.user, shop.findOrder(r.user, r.group(1))));
        s.route("PUT", "ms-order/order/delivery/delay/{orderId}", true, r -> delayDelivery(shop.findOrder(r.user, r.group(1))));
        s.route("PUT", "ms-order/order-item/item/product/cancel/{orderItemid}", true, r -> a.cancelAfterSale(r.user, r.group(1)));
        s.route("PUT", "ms-order/shopcart/rebuy", true, r -> rebuy(shop, r));
        // reviews
        s.route("GET", "ms-goods/reviews/logistic/order-item-id/{orderItemId}", true, a::logisticReviewNeeded);
        s.route("GET", "ms-goods/reviewtag/order-item-id/{orderItemId}", true, r -> {
            a.item(r.user, r.group(1));
            return data.get("reviewProductTags");
        });
        s.route("GET", "ms-goods/reviewtag/logistic/speed/star-value/{starValue}", true, r -> a.logisticTags("speed", r.group(1)));
        s.route("GET", "ms-goods/reviewtag/logistic/package/star-value/{starValue}", true, r -> a.logisticTags("package", r.group(1)));
        s.route("POST", "ms-goods/reviews/product/reviews", true, a::review);
        s.route("GET", "ms-goods/reviews/my/comments", true, a::myReviews);
        s.route("GET", "ms-goods/reviews/my/reviews", true, a::repliesToMe);
        s.route("PUT", "ms-goods/reviews/productreviews/delete/{reviewId}", true, a::deleteReview);
    }

    // ---------------------------------------------------------------- shoppers with past orders

    /** The shoppers of data-aftersale.json, each with its address and past orders (Shop adds them to its users). */
    static List<Shop.User> shoppers(Shop shop, JsonObject data) {
        List<Shop.User> out = new ArrayList<>();
        JsonObject src = data.has("afterSaleShoppers") ? data.getAsJsonObject("afterSaleShoppers") : new JsonObject();
        if (!src.has("mobiles")) {
            return out;
        }
        long now = System.currentTimeMillis();
        int n = 0;
        for (JsonElement m : src.getAsJsonArray("mobiles")) {
            Shop.User u = new Shop.User();
            u.mobile = m.getAsString();
            u.conId = "U" + u.mobile.substring(5);
            u.conName = "用户" + u.mobile.substring(7);
            u.conNo = "NO" + u.mobile.substring(5);
            JsonObject addr = src.getAsJsonObject("address").deepCopy();
            addr.addProperty("id", "AH" + u.mobile.substring(7));
            addr.addProperty("conId", u.conId);
            u.addresses.add(addr);
            for (JsonElement e : src.getAsJsonArray("orders")) {
                JsonObject t = e.getAsJsonObject();
                u.orders.add(0, pastOrder(shop, u, addr, t, "OH" + (++n), now));
            }
            out.add(u);
        }
        return out;
    }

    /** An order placed placedHoursAgo, paid, and (when shippedHoursAgo is given) handed to the carrier. */
    private static JsonObject pastOrder(Shop shop, Shop.User u, JsonObject addr, JsonObject t, String orderId, long now) {
        long placed = now - t.get("placedHoursAgo").getAsLong() * HOUR;
        int status = t.get("orderStatusId").getAsInt();
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(placed)) + orderId.substring(2) + u.mobile.substring(8);
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        int k = 0;
        for (JsonElement e : t.getAsJsonArray("lines")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject l = shop.line(Shop.str(o.get("productId")), Shop.str(o.get("skuId")), o.get("quantity").getAsInt(), null);
            BigDecimal amount = Shop.amount(l);
            total = total.add(amount);
            JsonObject it = new JsonObject();
            it.addProperty("orderItemid", orderId + "-" + (++k));
            it.addProperty("orderId", orderId);
            it.addProperty("orderNo", orderNo);
            for (String key : new String[]{"productId", "productName", "skuId", "skuValueNames", "skuImageUrl"}) {
                it.add(key, l.get(key));
            }
            it.addProperty("quantity", l.get("productNum").getAsInt());
            it.addProperty("salePrice", Shop.str(l.get("skuPrice")));
            it.addProperty("actualPrice", Shop.str(l.get("skuPrice")));
            it.addProperty("actualAmount", amount.toPlainString());
            it.addProperty("activityId", "0");
            it.addProperty("orderStatusId", status);
            it.addProperty("isCommented", 0);
            items.add(it);
        }
        BigDecimal freight = shop.freightFor(total);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", orderNo);
        order.addProperty("status", status);
        order.addProperty("orderStatusId", status);
        order.addProperty("orderStatusName", statusName(status));
        order.addProperty("orderType", "1");
        order.addProperty("paymentTypeid", Shop.str(t.get("paymentTypeid")));
        order.addProperty("productAmount", total.toPlainString());
        order.addProperty("adjustedFreight", freight.toPlainString());
        order.addProperty("discountAmount", "0.00");
        order.addProperty("couponAmount", "0.00");
        order.addProperty("amount", total.add(freight).toPlainString());
        order.addProperty("orderTotal", total.add(freight).toPlainString());
        order.addProperty("address", Shop.str(addr.get("address")));
        order.addProperty("shipTo", Shop.str(addr.get("consignee")));
        order.addProperty("cellPhone", Shop.str(addr.get("phone")));
        order.addProperty("provinceId", Shop.str(addr.get("province")));
        order.addProperty("cityId", Shop.str(addr.get("city")));
        order.addProperty("distinctId", Shop.str(addr.get("district")));
        order.addProperty("conId", u.conId);
        order.addProperty("conName", u.conName);
        order.addProperty("conNo", u.conNo);
        order.addProperty("orderSource", 6);
        order.addProperty("createDt", new SimpleDateFormat(TIME).format(new Date(placed)));
        order.addProperty("isReorder", 0);
        order.addProperty("isCommented", 0);
        order.addProperty("hasAfterSale", 0);
        if (t.has("shippedHoursAgo")) {
            JsonObject parcel = new JsonObject();
            parcel.addProperty("splitId", orderId + "-P1");
            parcel.addProperty("shippedAt", now - t.get("shippedHoursAgo").getAsLong() * HOUR);
            order.addProperty("shippingDate", new SimpleDateFormat(TIME).format(new Date(parcel.get("shippedAt").getAsLong())));
            for (String key : new String[]{"waybillNo", "expCompanyId", "expCompanyName"}) {
                parcel.add(key, t.get(key));
            }
            // The parcel is the stand-in's own note of the shipment: not a field of the app's order.
            order.add("_parcel", parcel);
        }
        order.add("itemsList", items);
        return order;
    }

    private static String statusName(int status) {
        String[] names = {"待付款", "已付款", "退款中", "已取消", "出库中", "配送中", "已收货", "退货中", "已退货", "已退款", "已关闭", "已删除"};
        return status >= 1 && status <= names.length ? names[status - 1] : "";
    }

    // ---------------------------------------------------------------- after-sale

    /** The order item and its order, for the logged-in user. */
    private JsonObject[] itemAndOrder(Shop.User u, String itemId) {
        for (JsonObject o : u.orders) {
            for (JsonElement e : o.getAsJsonArray("itemsList")) {
                if (Shop.str(e.getAsJsonObject().get("orderItemid")).equals(itemId)) {
                    return new JsonObject[]{e.getAsJsonObject(), o};
                }
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "订单商品不存在");
    }

    private JsonObject item(Shop.User u, String itemId) {
        return itemAndOrder(u, itemId)[0];
    }

    private static int statusOf(JsonObject o) {
        return o.get("orderStatusId").getAsInt();
    }

    /** type 0: may this paid item be refunded; type 1: may this shipped item be returned. msg asks the shopper to confirm. */
    private Object checkItem(Req r) {
        JsonObject[] io = itemAndOrder(r.user, r.group(1));
        int s = statusOf(io[0]);
        JsonObject out = new JsonObject();
        if ("0".equals(r.group(2))) {
            if (s != 2) {
                throw new ApiError(Shop.BAD_PARAM, "商品当前状态不能申请退款");
            }
            out.addProperty("msg", "商品暂未发货，退款将按原路退回，确定申请退款吗？");
        } else {
            if (s != 5 && s != 6) {
                throw new ApiError(Shop.BAD_PARAM, "商品当前状态不能申请退货");
            }
        }
        out.add("checkProductDTOList", new JsonArray());
        return out;
    }

    /** Refund of a paid item not yet shipped: its amount, plus the freight when it is the order's last item still paid for. */
    private Object applyRefund(Req r) {
        JsonObject[] io = itemAndOrder(r.user, r.group(1));
        JsonObject it = io[0];
        JsonObject order = io[1];
        if (statusOf(it) != 2) {
            throw new ApiError(Shop.BAD_PARAM, "商品当前状态不能申请退款");
        }
        BigDecimal amount = new BigDecimal(Shop.str(it.get("actualAmount")));
        boolean last = true;
        for (JsonElement e : order.getAsJsonArray("itemsList")) {
            if (e.getAsJsonObject() != it && statusOf(e.getAsJsonObject()) == 2) {
                last = false;
            }
        }
        if (last) {
            amount = amount.add(new BigDecimal(Shop.str(order.get("adjustedFreight"))));
        }
        refund(r.user, order, it, amount);
        return JsonNull.INSTANCE;
    }

    private void refund(Shop.User u, JsonObject order, JsonObject it, BigDecimal amount) {
        JsonObject rec = newRecord(u, order, it, 1, amount, "您的退款申请已提交，等待商家处理");
        rec.addProperty("_before", 2);
        setItemStatus(order, it, 3);
        ShopServer.log("refund " + Shop.str(rec.get("serialId")) + " for item " + Shop.str(it.get("orderItemid")) + ": " + amount.toPlainString());
    }

    /** Refund of a whole paid order not yet shipped: each item's amount, the freight with the last. */
    private Object applyOrderRefund(Shop.User u, JsonObject order) {
        if (statusOf(order) != 2) {
            throw new ApiError(Shop.BAD_PARAM, "订单当前状态不能申请退款");
        }
        JsonArray items = order.getAsJsonArray("itemsList");
        for (int i = 0; i < items.size(); i++) {
            JsonObject it = items.get(i).getAsJsonObject();
            BigDecimal amount = new BigDecimal(Shop.str(it.get("actualAmount")));
            if (i == items.size() - 1) {
                amount = amount.add(new BigDecimal(Shop.str(order.get("adjustedFreight"))));
            }
            refund(u, order, it, amount);
        }
        return JsonNull.INSTANCE;
    }

    /** The shopper withdraws the item's pending refund or return: the record stays, cancelled (status 3), and the item goes back to the state it had. */
    private Object cancelAfterSale(Shop.User u, String itemId) {
        JsonObject[] io = itemAndOrder(u, itemId);
        JsonObject rec = records.get(itemId);
        if (rec == null || rec.get("status").getAsInt() != 1 || (statusOf(io[0]) != 3 && statusOf(io[0]) != 8)) {
            throw new ApiError(Shop.BAD_PARAM, "没有可取消的售后申请");
        }
        rec.addProperty("status", 3);
        setItemStatus(io[1], io[0], rec.get("_before").getAsInt());
        boolean open = false;
        for (JsonElement e : io[1].getAsJsonArray("itemsList")) {
            JsonObject other = records.get(Shop.str(e.getAsJsonObject().get("orderItemid")));
            open |= other != null && other.get("status").getAsInt() == 1;
        }
        io[1].addProperty("hasAfterSale", open ? 1 : 0);
        return JsonNull.INSTANCE;
    }

    /** A shipped order's automatic receipt is put off by 3 days, once. */
    private static Object delayDelivery(JsonObject order) {
        if (statusOf(order) != 6 || (order.has("delayDay") && order.get("delayDay").getAsInt() > 0)) {
            throw new ApiError(Shop.BAD_PARAM, "订单不能延长收货");
        }
        order.addProperty("delayDay", 3);
        order.addProperty("confirmDt", (order.has("confirmDt") ? order.get("confirmDt").getAsInt() : 0) + 3);
        return JsonNull.INSTANCE;
    }

    /** Buy again: the order's lines (a JSON array of spuId, skuId, quantity) go into the cart, within stock. */
    private static Object rebuy(Shop shop, Req r) {
        if (r.body == null || !r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        for (JsonElement e : r.body.getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            String spuId = Shop.str(b.get("spuId"));
            String skuId = Shop.str(b.get("skuId"));
            Shop.CartItem item = null;
            for (Shop.CartItem c : r.user.cart) {
                if (c.spuId.equals(spuId) && c.skuId.equals(skuId)) {
                    item = c;
                }
            }
            int want = b.get("quantity").getAsInt() + (item == null ? 0 : item.quantity);
            shop.line(spuId, skuId, want, null);
            if (item == null) {
                item = new Shop.CartItem();
                item.spuId = spuId;
                item.skuId = skuId;
                r.user.cart.add(item);
            }
            item.quantity = want;
            item.selected = true;
        }
        return JsonNull.INSTANCE;
    }

    /** Return of a shipped item: a reason is needed; the item's amount comes back (the freight stays paid). */
    private Object applyReturn(Req r) {
        JsonObject body = r.bodyObject();
        JsonObject[] io = itemAndOrder(r.user, Shop.str(body.get("orderItemid")));
        JsonObject it = io[0];
        JsonObject order = io[1];
        String reason = Shop.str(body.get("returnReason"));
        if (reason == null || reason.trim().isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "请选择退货原因");
        }
        int s = statusOf(it);
        if (s != 5 && s != 6) {
            throw new ApiError(Shop.BAD_PARAM, "商品当前状态不能申请退货");
        }
        JsonObject rec = newRecord(r.user, order, it, 2, new BigDecimal(Shop.str(it.get("actualAmount"))), "您的退货申请已提交，等待商家审核");
        rec.addProperty("_before", s);
        rec.addProperty("returnReason", reason);
        rec.addProperty("remark", Shop.str(body.get("remark")));
        for (int i = 1; i <= 4; i++) {
            if (body.has("productPhotoUrl" + i)) {
                rec.addProperty("productPhotoUrl" + i, Shop.str(body.get("productPhotoUrl" + i)));
            }
        }
        setItemStatus(order, it, 8);
        ShopServer.log("return " + Shop.str(rec.get("serialId")) + " for item " + Shop.str(it.get("orderItemid")) + " (" + reason + ")");
        return JsonNull.INSTANCE;
    }

    private JsonObject newRecord(Shop.User u, JsonObject order, JsonObject it, int requestType, BigDecimal amount, String firstMsg) {
        String now = new SimpleDateFormat(TIME).format(new Date());
        JsonObject rec = new JsonObject();
        rec.addProperty("id", "AS" + nextId);
        rec.addProperty("serialId", "SN" + (nextId++));
        rec.addProperty("conId", u.conId);
        rec.addProperty("conNo", u.conNo);
        rec.addProperty("conName", u.conName);
        rec.addProperty("orderId", Shop.str(order.get("orderId")));
        rec.addProperty("orderNo", Shop.str(order.get("orderNo")));
        rec.addProperty("orderItemId", Shop.str(it.get("orderItemid")));
        for (String key : new String[]{"productId", "productName", "skuId", "skuValueNames", "skuImageUrl", "salePrice", "actualPrice"}) {
            rec.add(key, it.get(key));
        }
        rec.addProperty("quantity", it.get("quantity").getAsInt());
        rec.addProperty("productSubtype", 1);
        rec.addProperty("requestType", requestType);
        rec.addProperty("status", 1);
        rec.addProperty("amount", amount.toPlainString());
        rec.addProperty("refundType", Shop.str(order.get("paymentTypeid")));
        rec.addProperty("createDt", now);
        JsonArray msgs = new JsonArray();
        JsonObject msg = new JsonObject();
        msg.addProperty("msg", firstMsg);
        msg.addProperty("time", now);
        msgs.add(msg);
        rec.add("msgList", msgs);
        records.put(Shop.str(it.get("orderItemid")), rec);
        order.addProperty("hasAfterSale", 1);
        order.addProperty("idAfterAale", Shop.str(rec.get("id")));
        return rec;
    }

    /** The item takes the new state; the order takes it too once every item has it. */
    private static void setItemStatus(JsonObject order, JsonObject it, int status) {
        it.addProperty("orderStatusId", status);
        for (JsonElement e : order.getAsJsonArray("itemsList")) {
            if (statusOf(e.getAsJsonObject()) != status) {
                return;
            }
        }
        order.addProperty("status", status);
        order.addProperty("orderStatusId", status);
        order.addProperty("orderStatusName", statusName(status));
    }

    /** A record as the app reads it: the item's state now. */
    private JsonObject view(JsonObject rec, Shop.User u) {
        JsonObject v = rec.deepCopy();
        v.addProperty("orderStatusId", statusOf(item(u, Shop.str(rec.get("orderItemId")))));
        return v;
    }

    private Object recordOfItem(Shop.User u, String itemId) {
        item(u, itemId);
        JsonObject rec = records.get(itemId);
        if (rec == null) {
            throw new ApiError(Shop.NOT_FOUND, "售后单不存在");
        }
        return view(rec, u);
    }

    private Object recordBySerial(Shop.User u, String serialId) {
        for (JsonObject rec : records.values()) {
            if (Shop.str(rec.get("serialId")).equals(serialId) && Shop.str(rec.get("conId")).equals(u.conId)) {
                return view(rec, u);
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "售后单不存在");
    }

    /** The user's after-sale records, newest first, one page. */
    private Object recordList(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject rec : records.values()) {
            if (Shop.str(rec.get("conId")).equals(r.user.conId)) {
                mine.add(0, view(rec, r.user));
            }
        }
        return PersonRoutes.page(mine, r, 10);
    }

    /** An order's after-sale services as the after-sale detail lists them (serviceType 3: return or refund). */
    private Object services(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonObject rec : records.values()) {
            if (!Shop.str(rec.get("orderId")).equals(Shop.str(order.get("orderId")))) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.add("id", rec.get("id"));
            s.add("serviceTime", rec.get("createDt"));
            s.addProperty("serviceType", "3");
            s.addProperty("serviceStatus", rec.get("status").getAsInt() == 3 ? "已取消" : rec.get("requestType").getAsInt() == 1 ? "退款处理中" : "退货审核中");
            JsonObject d = new JsonObject();
            d.add("refundType", rec.get("refundType"));
            d.add("returnReason", rec.get("returnReason"));
            d.add("remark", rec.get("remark"));
            d.add("amount", rec.get("amount"));
            s.add("serviceDetail", d);
            out.add(s);
        }
        return out;
    }


    /** ms-sys/file/upload: keeps the file sent and answers its address under the folder the app names (uploadUrl). */
    private Object upload(Req r) {
        String dir = r.param("uploadUrl");
        if (dir == null || dir.trim().isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "缺少上传目录");
        }
        String url = Shop.str(data.get("afterSaleUploadBase")) + dir.replaceAll("[^A-Za-z0-9]+", "_") + (++uploads) + ".png";
        ShopServer.keepUpload(url, r);
        JsonObject out = new JsonObject();
        out.addProperty("url", url);
        return out;
    }

    // ---------------------------------------------------------------- logistics

    /** The carrier's steps reached by now, newest first. */
    private JsonArray traces(JsonObject parcel) {
        long shipped = parcel.get("shippedAt").getAsLong();
        List<JsonObject> reached = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("afterSaleTraceSteps")) {
            JsonObject step = e.getAsJsonObject();
            long at = shipped + step.get("hours").getAsLong() * HOUR;
            if (at <= System.currentTimeMillis()) {
                JsonObject t = new JsonObject();
                t.addProperty("time", new SimpleDateFormat(TIME).format(new Date(at)));
                t.add("remark", step.get("remark"));
                reached.add(0, t);
            }
        }
        JsonArray out = new JsonArray();
        reached.forEach(out::add);
        return out;
    }

    private JsonObject parcelView(JsonObject order, JsonObject parcel) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"splitId", "waybillNo", "expCompanyId", "expCompanyName"}) {
            p.add(key, parcel.get(key));
        }
        p.addProperty("isReissued", 0);
        JsonArray goods = new JsonArray();
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("itemsList")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.add("productId", it.get("productId"));
            g.add("productName", it.get("productName"));
            g.add("skuImageUrl", it.get("skuImageUrl"));
            g.addProperty("splitNumber", String.valueOf(it.get("quantity").getAsInt()));
            goods.add(g);
            count += it.get("quantity").getAsInt();
        }
        p.add("firstSkuImageUrl", goods.get(0).getAsJsonObject().get("skuImageUrl"));
        p.addProperty("spuNumber", count);
        p.add("tracesGoodsVoList", goods);
        p.add("tracesList", traces(parcel));
        return p;
    }

    /** The order's parcels, one page, with the address they go to (an order not yet shipped has none). */
    private Object packages(JsonObject order, Req r) {
        List<JsonObject> parcels = new ArrayList<>();
        if (order.has("_parcel")) {
            parcels.add(parcelView(order, order.getAsJsonObject("_parcel")));
        }
        JsonObject out = PersonRoutes.page(parcels, r, 10);
        JsonObject ext = new JsonObject();
        for (String key : new String[]{"shipTo", "cellPhone", "address", "provinceId", "cityId", "distinctId", "orderId", "orderNo"}) {
            ext.add(key, order.get(key));
        }
        out.add("resultDataExt", ext);
        return out;
    }

    /** The newest step of the order's parcel; before it ships, the order's own progress. */
    private Object lastTrace(JsonObject order) {
        JsonArray t = order.has("_parcel") ? traces(order.getAsJsonObject("_parcel")) : new JsonArray();
        if (t.size() > 0) {
            return t.get(0);
        }
        JsonObject step = new JsonObject();
        step.add("time", order.get("createDt"));
        int s = statusOf(order);
        step.addProperty("remark", s == 1 ? "订单已提交，等待付款" : s == 2 ? "订单已付款，等待仓库发货" : "订单" + statusName(s));
        return step;
    }

    /** The after-sale record's order's parcels (the shop sends no reissues), as the order's logistics page lists them. */
    private Object afterSaleParcels(Shop shop, Req r) {
        for (JsonObject rec : records.values()) {
            if (Shop.str(rec.get("id")).equals(r.group(1)) && Shop.str(rec.get("conId")).equals(r.user.conId)) {
                return packages(shop.findOrder(r.user, Shop.str(rec.get("orderId"))), r);
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "售后单不存在");
    }

    /** Parcels sent for the order's after-sale (reissues): none are sent by this stand-in's shop. */
    private Object afterSalePackages(JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("pageNum", 1);
        out.addProperty("pageSize", 10);
        out.addProperty("pages", 0);
        out.addProperty("total", 0);
        out.add("resultData", new JsonArray());
        return out;
    }

    /** The shopper confirms receipt of a shipped order: it and its shipped items become received. */
    private Object takeDelivery(JsonObject order) {
        if (statusOf(order) != 6 && statusOf(order) != 5) {
            throw new ApiError(Shop.BAD_PARAM, "订单当前状态不能确认收货");
        }
        for (JsonElement e : order.getAsJsonArray("itemsList")) {
            JsonObject it = e.getAsJsonObject();
            if (statusOf(it) == 5 || statusOf(it) == 6) {
                it.addProperty("orderStatusId", 7);
            }
        }
        order.addProperty("status", 7);
        order.addProperty("orderStatusId", 7);
        order.addProperty("orderStatusName", statusName(7));
        order.addProperty("isConfirmed", 1);
        JsonObject out = new JsonObject();
        out.addProperty("result", "1");
        return out;
    }

    // ---------------------------------------------------------------- reviews

    /** 1: no logistics review is asked for the item (its order was never shipped, or it was reviewed). */
    private Object logisticReviewNeeded(Req r) {
        JsonObject[] io = itemAndOrder(r.user, r.group(1));
        return io[1].has("_parcel") && !reviews.containsKey(r.group(1)) ? 0 : 1;
    }

    /** Stars 1-3 get the complaint tags, 4-5 the praise tags. */
    private Object logisticTags(String kind, String star) {
        int n = Shop.parseIntOr(star, 0);
        if (n < 1 || n > 5) {
            throw new ApiError(Shop.BAD_PARAM, "评分应为1到5星");
        }
        return data.getAsJsonObject("reviewLogisticTags").getAsJsonObject(kind).get(n <= 3 ? "low" : "high");
    }

    private Object review(Req r) {
        JsonObject body = r.bodyObject();
        String itemId = Shop.str(body.get("orderItemid"));
        JsonObject[] io = itemAndOrder(r.user, itemId);
        JsonObject it = io[0];
        if (statusOf(it) != 7) {
            throw new ApiError(Shop.BAD_PARAM, "确认收货后才能评价");
        }
        if (it.get("isCommented").getAsInt() != 0) {
            throw new ApiError(Shop.BAD_PARAM, "该商品已评价");
        }
        int goodsStar = Shop.parseIntOr(Shop.str(body.get("goodsStarValue")), 0);
        if (goodsStar < 1 || goodsStar > 5) {
            throw new ApiError(Shop.BAD_PARAM, "请对商品进行评分");
        }
        String text = Shop.str(body.get("reviewText"));
        text = text == null ? "" : text;
        // Code 60: the message, then "##" and the text with the words it may not carry masked (the app refills it).
        String masked = text;
        for (JsonElement w : data.getAsJsonArray("reviewBannedWords")) {
            masked = masked.replace(w.getAsString(), "*".repeat(w.getAsString().length()));
        }
        if (!masked.equals(text)) {
            JsonObject back = new JsonObject();
            back.addProperty("reviewText", masked);
            throw new ApiError(60, "评价内容含有不允许的词语，已为您替换##" + back);
        }
        JsonObject v = new JsonObject();
        v.addProperty("reviewId", "RV" + (nextId++));
        v.addProperty("conName", r.user.conName);
        v.addProperty("conNo", r.user.conNo);
        v.addProperty("createDt", new SimpleDateFormat(TIME).format(new Date()));
        v.addProperty("reviewText", text);
        v.addProperty("star", goodsStar);
        v.add("skuName", it.get("skuValueNames"));
        int urls = 0;
        for (int i = 1; i <= 4; i++) {
            if (body.has("reviewUrl" + i)) {
                v.add("reviewUrl" + i, body.get("reviewUrl" + i));
                urls++;
            }
        }
        v.addProperty("reviewUrlCount", urls);
        v.add("goodsTagReview", body.has("goodsTagReview") ? body.get("goodsTagReview") : new JsonArray());
        v.addProperty("upvotenum", 0);
        v.addProperty("isUpvote", 0);
        JsonObject pb = new JsonObject();
        pb.add("productId", it.get("productId"));
        pb.add("productName", it.get("productName"));
        pb.add("imageUrl1", it.get("skuImageUrl"));
        pb.add("skuValueNames", it.get("skuValueNames"));
        v.add("product", pb);
        v.add("reviewsList", new JsonArray());
        reviews.put(itemId, v);
        it.addProperty("isCommented", 1);
        boolean all = true;
        for (JsonElement e : io[1].getAsJsonArray("itemsList")) {
            all &= e.getAsJsonObject().get("isCommented").getAsInt() != 0;
        }
        if (all) {
            io[1].addProperty("isCommented", 1);
        }
        ShopServer.log("review of item " + itemId + ": " + goodsStar + " stars");
        return v.get("reviewId");
    }

    /** The shopper deletes one of his reviews (my reviews list): it is gone from the list. */
    private Object deleteReview(Req r) {
        if (!reviews.values().removeIf(v -> Shop.str(v.get("reviewId")).equals(r.group(1)) && Shop.str(v.get("conNo")).equals(r.user.conNo))) {
            throw new ApiError(Shop.NOT_FOUND, "评价不存在");
        }
        ShopServer.log("review " + r.group(1) + " deleted");
        return JsonNull.INSTANCE;
    }

    /** The user's reviews, newest first, one page. */
    private Object myReviews(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject v : reviews.values()) {
            if (Shop.str(v.get("conNo")).equals(r.user.conNo)) {
                mine.add(0, v);
            }
        }
        JsonObject out = PersonRoutes.page(mine, r, 10);
        out.addProperty("total", String.valueOf(mine.size()));
        return out;
    }

    /** The replies others wrote under this shopper's reviews, newest first. */
    private Object repliesToMe(Req r) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject v : reviews.values()) {
            if (Shop.str(v.get("conNo")).equals(r.user.conNo) && v.has("replyList")) {
                for (JsonElement e : v.getAsJsonArray("replyList")) {
                    if (!r.user.conNo.equals(Shop.str(e.getAsJsonObject().get("conNo")))) {
                        replies.add(0, e.getAsJsonObject());
                    }
                }
            }
        }
        return PersonRoutes.page(replies, r, 10);
    }
}
