// Stands in for the shop backend's promotion service games that the market part calls
// (ms-promotion bargain and lucky draw, and the bargain's order): activities, draws and each
// user's lottery codes from data-market.json; bargains, friends' cuts and code exchanges in
// memory. Times are counted from the server's start, so the activity runs now.
package shopserver;

import static shopserver.Shop.arr;
import static shopserver.Shop.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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

final class MarketRoutes {

    private static final long HOUR = 3600_000L;

    /** One user's bargain on one of an activity's goods. */
    private static final class Bargain {
        String id;
        String bargainId;
        JsonObject goods;
        String skuId;
        String skuName;
        Shop.User owner;
        long started;
        BigDecimal cut = BigDecimal.ZERO;
        final List<JsonObject> helps = new ArrayList<>();
        long finished;
        String orderId;
    }

    private final Shop shop;
    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Bargain> bargains = new LinkedHashMap<>();
    /** mobile -> the user's exchanges of lottery codes for points, newest first. */
    private final Map<String, List<JsonObject>> exchanged = new LinkedHashMap<>();
    private final long serverStart = System.currentTimeMillis();
    private int nextId = 5000;

    private MarketRoutes(Shop shop, JsonObject data) {
        this.shop = shop;
        this.data = data;
        for (JsonElement e : arr(data, "products")) {
            products.put(Shop.str(e.getAsJsonObject().get("productId")), e.getAsJsonObject());
        }
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        MarketRoutes m = new MarketRoutes(shop, data);
        // bargain
        s.route("GET", "ms-promotion/bargain/nouser/detail/{id}", false, m::bargainHome);
        s.route("GET", "ms-promotion/bargain/nouser/online/{id}", false, m::bargainOnline);
        s.route("GET", "ms-promotion/bargain/nouser/marquee/{id}", false, m::bargainMarquee);
        s.route("GET", "ms-promotion/bargain/nouser/doc/get", false, r -> data.get("marketBargainRule"));
        s.route("POST", "ms-promotion/bargain/participate", true, m::participate);
        s.route("GET", "ms-promotion/bargain/nouser/user/detail/{bargainId}/{bargainUserId}", false, m::bargainUserDetail);
        s.route("POST", "ms-promotion/bargain/user/help/{bargainId}/{bargainUserId}", true, m::help);
        s.route("GET", "ms-promotion/bargain/help/{bargainUserId}/{isAll}", true, m::helpRecords);
        s.route("GET", "ms-promotion/bargain/nouser/user/finish/{isAll}", false, m::heroRank);
        s.route("GET", "ms-promotion/bargain/nouser/user/share/{bargainId}/{bargainUserId}", false, m::share);
        s.route("POST", "ms-order/order-put/bargain/buy", true, m::buy);
        // lucky draw
        s.route("GET", "ms-promotion/lucky/draw/nouser/index", false, m::luckyIndex);
        s.route("GET", "ms-promotion/lucky/draw/nouser/warm/list", false, r -> data.get("marketLuckyWarm"));
        s.route("GET", "ms-promotion/lucky/draw/nouser/detail/{id}", false, m::drawDetail);
        s.route("GET", "ms-promotion/lucky/draw/my/draw", true, m::myDraws);
        s.route("GET", "ms-promotion/lucky/draw/no/draw", true, m::notJoinedDraws);
        s.route("GET", "ms-promotion/lucky/draw/ticket/list", true, m::redeemableCodes);
        s.route("PUT", "ms-promotion/lucky/draw/exchange/{id}", true, m::exchangeCodes);
        s.route("GET", "ms-promotion/lucky/draw/exchange/list", true, m::exchanges);
    }

    // ---------------------------------------------------------------- bargain

    private JsonObject activity(String id) {
        JsonObject all = obj(data, "marketBargains");
        if (id == null || !all.has(id)) {
            throw new ApiError(Shop.NOT_FOUND, "砍价活动不存在");
        }
        JsonObject a = all.getAsJsonObject(id);
        // the activity's own id, as its goods name it
        a.addProperty("bargainId", id);
        return a;
    }

    private long startOf(JsonObject a) {
        return serverStart + (long) (a.get("startHours").getAsDouble() * HOUR);
    }

    private long endOf(JsonObject a) {
        return serverStart + (long) (a.get("endHours").getAsDouble() * HOUR);
    }

    /** 1 not started, 2 running, 3 ended. */
    private int status(JsonObject a) {
        long now = System.currentTimeMillis();
        return now < startOf(a) ? 1 : now < endOf(a) ? 2 : 3;
    }

    private static BigDecimal money(JsonElement e) {
        return new BigDecimal(Shop.str(e)).setScale(2, RoundingMode.HALF_UP);
    }

    private BigDecimal salePrice(JsonObject goods) {
        return money(goods.get("salePrice"));
    }

    /** 0 cutting, 1 the threshold price reached (may buy), 2 the lowest price reached, 3 ordered. */
    private int bargainStatus(Bargain b) {
        if (b.orderId != null) {
            return 3;
        }
        BigDecimal left = salePrice(b.goods).subtract(b.cut);
        if (left.compareTo(money(b.goods.get("bargainPriceMin"))) <= 0) {
            return 2;
        }
        return left.compareTo(money(b.goods.get("bargainPriceThreshold"))) <= 0 ? 1 : 0;
    }

    private long helpEnd(Bargain b) {
        return b.started + (long) (obj(data, "marketBargains").getAsJsonObject(b.bargainId).get("helpHours").getAsDouble() * HOUR);
    }

    private long orderEnd(Bargain b) {
        return helpEnd(b) + 24 * HOUR;
    }

    private JsonObject condition(JsonObject a, JsonObject goods, Bargain b) {
        JsonObject p = products.get(Shop.str(goods.get("spuId")));
        JsonObject o = new JsonObject();
        o.addProperty("bargainGoodsId", Shop.str(goods.get("bargainGoodsId")));
        o.addProperty("bargainId", Shop.str(a.get("bargainId")));
        o.addProperty("spuId", Shop.str(goods.get("spuId")));
        o.addProperty("spuName", Shop.str(p.get("productName")));
        o.addProperty("bargainGoodsImage", Shop.str(p.get("image")));
        o.addProperty("hasSku", arr(p, "attrs").size() > 0 ? 1 : 0);
        o.addProperty("salePrice", salePrice(goods).toPlainString());
        o.addProperty("bargainPriceMin", money(goods.get("bargainPriceMin")).toPlainString());
        o.addProperty("bargainPriceThreshold", money(goods.get("bargainPriceThreshold")).toPlainString());
        o.addProperty("platformHelpMin", Shop.str(goods.get("helpMin")));
        o.addProperty("platformHelpMax", Shop.str(goods.get("helpMax")));
        o.addProperty("curStock", goods.get("curStock").getAsInt());
        o.addProperty("userLaunchLimit", 1);
        o.addProperty("bargainFinishType", money(goods.get("bargainPriceMin")).signum() == 0 ? 0 : 1);
        if (b != null) {
            o.addProperty("bargainUserId", b.id);
            o.addProperty("skuId", b.skuId);
            o.addProperty("bargainAmount", b.cut.toPlainString());
            o.addProperty("bargainStatus", bargainStatus(b));
            o.addProperty("initiateBargainTime", time(b.started));
            o.addProperty("allowHelperTime", time(helpEnd(b)));
            o.addProperty("allowOrderTime", time(orderEnd(b)));
        } else {
            o.addProperty("skuId", "");
            o.addProperty("bargainAmount", "0.00");
            o.addProperty("bargainStatus", 0);
        }
        return o;
    }

    private Bargain bargainOf(Shop.User u, String bargainId, String goodsId) {
        for (Bargain b : bargains.values()) {
            if (b.owner == u && b.bargainId.equals(bargainId) && Shop.str(b.goods.get("bargainGoodsId")).equals(goodsId)) {
                return b;
            }
        }
        return null;
    }

    private JsonObject activityVo(String id, Shop.User user) {
        JsonObject a = activity(id);
        JsonObject vo = new JsonObject();
        for (String k : new String[]{"bargainName", "bargainDesc", "bargainBgColor", "bargainImage", "shareContent"}) {
            vo.addProperty(k, Shop.str(a.get(k)));
        }
        vo.addProperty("bargainId", id);
        vo.addProperty("bargainStartTime", time(startOf(a)));
        vo.addProperty("bargainEndTime", time(endOf(a)));
        vo.addProperty("bargainShareType", 1);
        vo.addProperty("bargainRewardType", 0);
        vo.addProperty("status", status(a));
        JsonArray open = new JsonArray();
        JsonArray mine = new JsonArray();
        for (JsonElement g : arr(a, "goods")) {
            JsonObject goods = g.getAsJsonObject();
            Bargain b = user == null ? null : bargainOf(user, id, Shop.str(goods.get("bargainGoodsId")));
            if (b == null) {
                open.add(condition(a, goods, null));
            } else {
                mine.add(condition(a, goods, b));
            }
        }
        vo.add("activityConditionList", open);
        vo.add("userActivityConditionList", mine);
        return vo;
    }

    private Object bargainHome(Req r) {
        JsonObject out = new JsonObject();
        out.addProperty("currentTime", time(System.currentTimeMillis()));
        out.add("nowBargainActivityVo", activityVo(r.group(1), r.user));
        return out;
    }

    private Object bargainOnline(Req r) {
        return activityVo(r.group(1), r.user);
    }

    private Object bargainMarquee(Req r) {
        activity(r.group(1));
        JsonArray out = new JsonArray();
        for (Bargain b : bargains.values()) {
            if (b.bargainId.equals(r.group(1)) && b.finished > 0) {
                JsonObject m = new JsonObject();
                m.addProperty("conName", b.owner.conName);
                m.addProperty("conNo", b.owner.conNo);
                m.addProperty("spuId", Shop.str(b.goods.get("spuId")));
                m.addProperty("skuName", b.skuName);
                m.addProperty("bargainFinishType", money(b.goods.get("bargainPriceMin")).signum() == 0 ? 0 : 1);
                m.addProperty("bargainFinishTime", time(b.finished));
                m.addProperty("showCopy", b.owner.conName + " 砍价成功");
                out.add(m);
            }
        }
        for (JsonElement e : arr(data, "marketBargainMarquee")) {
            out.add(e);
        }
        return out;
    }

    /** Body {bargainId, spuId, skuId}: starts the user's bargain with the platform's first cut. */
    private Object participate(Req r) {
        String id = r.param("bargainId");
        JsonObject a = activity(id);
        if (status(a) == 1) {
            throw new ApiError(Shop.BAD_PARAM, "活动即将开始，敬请期待…");
        }
        if (status(a) == 3) {
            throw new ApiError(Shop.BAD_PARAM, "活动已结束，欢迎下次再来");
        }
        String spuId = r.param("spuId");
        JsonObject goods = null;
        for (JsonElement g : arr(a, "goods")) {
            if (Shop.str(g.getAsJsonObject().get("spuId")).equals(spuId)) {
                goods = g.getAsJsonObject();
            }
        }
        if (goods == null) {
            throw new ApiError(Shop.NOT_FOUND, "该商品不在砍价活动中");
        }
        if (goods.get("curStock").getAsInt() <= 0) {
            throw new ApiError(Shop.NO_STOCK, "商品已抢光");
        }
        JsonObject p = products.get(spuId);
        String skuId = r.param("skuId");
        JsonObject sku = null;
        for (JsonElement s : arr(p, "skus")) {
            JsonObject x = s.getAsJsonObject();
            if (arr(p, "skus").size() == 1 && (skuId == null || skuId.isEmpty()) || Shop.str(x.get("id")).equals(skuId)) {
                sku = x;
            }
        }
        if (sku == null) {
            throw new ApiError(Shop.BAD_PARAM, "请选择商品规格");
        }
        if (bargainOf(r.user, id, Shop.str(goods.get("bargainGoodsId"))) != null) {
            throw new ApiError(Shop.BAD_PARAM, "您已发起过该商品的砍价");
        }
        Bargain b = new Bargain();
        b.id = "BU" + (++nextId);
        b.bargainId = id;
        b.goods = goods;
        b.skuId = Shop.str(sku.get("id"));
        b.skuName = skuName(p, sku);
        b.owner = r.user;
        b.started = System.currentTimeMillis();
        BigDecimal first = cutFor(b);
        b.cut = first;
        bargains.put(b.id, b);
        JsonObject out = new JsonObject();
        out.addProperty("bargainUserId", b.id);
        out.addProperty("cutAmount", first.toPlainString());
        return out;
    }

    /** The next cut: helpMax, but never past the lowest price. */
    private BigDecimal cutFor(Bargain b) {
        BigDecimal left = salePrice(b.goods).subtract(b.cut).subtract(money(b.goods.get("bargainPriceMin")));
        return money(b.goods.get("helpMax")).min(left).max(BigDecimal.ZERO);
    }

    private Bargain bargain(String bargainId, String bargainUserId) {
        Bargain b = bargains.get(bargainUserId);
        if (b == null || !b.bargainId.equals(bargainId)) {
            throw new ApiError(Shop.NOT_FOUND, "砍价记录不存在");
        }
        return b;
    }

    private Object bargainUserDetail(Req r) {
        JsonObject a = activity(r.group(1));
        Bargain b = bargain(r.group(1), r.group(2));
        JsonObject o = condition(a, b.goods, b);
        for (String k : new String[]{"bargainName", "bargainDesc", "bargainBgColor", "bargainImage", "shareContent"}) {
            o.addProperty(k, Shop.str(a.get(k)));
        }
        o.addProperty("bargainStartTime", time(startOf(a)));
        o.addProperty("bargainEndTime", time(endOf(a)));
        o.addProperty("bargainShareType", 1);
        o.addProperty("bargainRewardType", 0);
        o.addProperty("status", status(a));
        o.addProperty("isSelf", b.owner == r.user ? 1 : 0);
        long now = System.currentTimeMillis();
        o.addProperty("boostSurplusDate", Math.max(0, (helpEnd(b) - now) / 1000));
        o.addProperty("invalidTime", Math.max(0, (orderEnd(b) - now) / 1000));
        o.addProperty("bargainInvalidTime", 24);
        return o;
    }

    private Object help(Req r) {
        Bargain b = bargain(r.group(1), r.group(2));
        if (b.owner == r.user) {
            throw new ApiError(Shop.BAD_PARAM, "不能给自己砍价哦");
        }
        if (System.currentTimeMillis() >= helpEnd(b)) {
            throw new ApiError(Shop.BAD_PARAM, "砍价已结束");
        }
        if (bargainStatus(b) == 2) {
            throw new ApiError(Shop.BAD_PARAM, "TA已砍价成功");
        }
        for (JsonObject h : b.helps) {
            if (Shop.str(h.get("conId")).equals(r.user.conId)) {
                throw new ApiError(Shop.BAD_PARAM, "您已经帮TA砍过了");
            }
        }
        BigDecimal amount = cutFor(b);
        b.cut = b.cut.add(amount);
        if (bargainStatus(b) == 2) {
            b.finished = System.currentTimeMillis();
        }
        JsonObject h = new JsonObject();
        h.addProperty("id", "H" + (++nextId));
        h.addProperty("conId", r.user.conId);
        h.addProperty("conNo", r.user.conNo);
        h.addProperty("conName", r.user.conName);
        h.addProperty("helpAmount", amount.toPlainString());
        h.addProperty("helpType", 1);
        h.addProperty("createTime", time(System.currentTimeMillis()));
        b.helps.add(0, h);
        JsonObject out = new JsonObject();
        out.addProperty("helpAmount", amount.toPlainString());
        out.addProperty("rewardType", 0);
        out.addProperty("linkType", 1);
        return out;
    }

    private Object helpRecords(Req r) {
        Bargain b = bargains.get(r.group(1));
        if (b == null) {
            throw new ApiError(Shop.NOT_FOUND, "砍价记录不存在");
        }
        return page(b.helps, "1".equals(r.group(2)));
    }

    private Object heroRank(Req r) {
        List<JsonObject> done = new ArrayList<>();
        for (Bargain b : bargains.values()) {
            if (b.finished > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("conName", b.owner.conName);
                o.addProperty("conNo", b.owner.conNo);
                o.addProperty("skuName", b.skuName);
                o.addProperty("bargainFinishType", money(b.goods.get("bargainPriceMin")).signum() == 0 ? 0 : 1);
                o.addProperty("updateTime", time(b.finished));
                done.add(0, o);
            }
        }
        return page(done, "1".equals(r.group(1)));
    }

    private Object share(Req r) {
        JsonObject a = activity(r.group(1));
        Bargain b = bargain(r.group(1), r.group(2));
        JsonObject out = new JsonObject();
        out.addProperty("shareDoc", Shop.str(a.get("shareContent")) + " " + Shop.str(products.get(Shop.str(b.goods.get("spuId"))).get("productName")));
        out.addProperty("imageUrl", Shop.str(products.get(Shop.str(b.goods.get("spuId"))).get("image")));
        return out;
    }

    /** The initiator buys at the price cut so far, once the threshold price is reached; one order a bargain. */
    private Object buy(Req r) {
        JsonObject body = r.bodyObject();
        Bargain b = bargain(Shop.str(body.get("bargainId")), Shop.str(body.get("bargainUserId")));
        if (b.owner != r.user) {
            throw new ApiError(Shop.BAD_PARAM, "只能购买自己发起的砍价");
        }
        if (bargainStatus(b) == 3) {
            throw new ApiError(Shop.BAD_PARAM, "该砍价已下单");
        }
        if (bargainStatus(b) == 0) {
            throw new ApiError(Shop.BAD_PARAM, "还未砍到可购买的价格");
        }
        if (System.currentTimeMillis() >= orderEnd(b)) {
            throw new ApiError(Shop.BAD_PARAM, "砍价已失效");
        }
        if (b.goods.get("curStock").getAsInt() <= 0) {
            throw new ApiError(Shop.NO_STOCK, "商品已抢光");
        }
        JsonObject addr = shop.address(r.user, Shop.str(body.get("memberAddressId")));
        JsonObject l = shop.line(Shop.str(b.goods.get("spuId")), b.skuId, 1, null);
        BigDecimal price = salePrice(b.goods).subtract(b.cut);
        BigDecimal freight = shop.freightFor(price);
        b.goods.addProperty("curStock", b.goods.get("curStock").getAsInt() - 1);
        l.addProperty("skuPrice", salePrice(b.goods).toPlainString());
        l.addProperty("actualPrice", price.toPlainString());
        l.addProperty("activityId", b.bargainId);
        JsonArray lines = new JsonArray();
        lines.add(l);
        JsonObject order = shop.order(r.user, "O", 1, addr, lines, price, freight, b.cut);
        order.addProperty("paymentTypeid", Shop.str(body.get("paymentTypeid")));
        String orderId = Shop.str(order.get("orderId"));
        String orderNo = Shop.str(order.get("orderNo"));
        b.orderId = orderId;
        ShopServer.log("bargain order " + orderNo + " for " + r.user.mobile + ", total " + price.add(freight) + ", unpaid");
        JsonObject out = new JsonObject();
        out.addProperty("orderId", orderId);
        out.addProperty("orderNo", orderNo);
        out.addProperty("orderTotal", price.add(freight).toPlainString());
        return out;
    }

    private static JsonObject page(List<JsonObject> all, boolean everything) {
        JsonArray list = new JsonArray();
        int n = everything ? all.size() : Math.min(5, all.size());
        for (int i = 0; i < n; i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageNum", 1);
        out.addProperty("pageSize", everything ? Math.max(1, all.size()) : 5);
        out.addProperty("total", all.size());
        out.add("resultData", list);
        return out;
    }

    /** The goods a bargain is for, as the marquee and the hero list name it: the product's name and its SKU's values. */
    private static String skuName(JsonObject p, JsonObject sku) {
        List<String> names = new ArrayList<>();
        names.add(Shop.str(p.get("productName")));
        for (JsonElement v : arr(sku, "valueIds")) {
            for (JsonElement a : arr(p, "attrs")) {
                for (JsonElement x : arr(a.getAsJsonObject(), "values")) {
                    if (Shop.str(x.getAsJsonObject().get("attrValueId")).equals(v.getAsString())) {
                        names.add(Shop.str(x.getAsJsonObject().get("attrValueName")));
                    }
                }
            }
        }
        return String.join(" ", names);
    }

    // ---------------------------------------------------------------- lucky draw

    /** The draws, their state from hours since the server started: 1 coming, 2 open, 3 drawing. */
    private Object luckyIndex(Req r) {
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "marketLuckyDraws")) {
            JsonObject d = e.getAsJsonObject();
            long start = serverStart + (long) (d.get("startHours").getAsDouble() * HOUR);
            long lottery = serverStart + (long) (d.get("lotteryHours").getAsDouble() * HOUR);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "luckyDrawName", "productImage", "actualAmount"}) {
                o.addProperty(k, Shop.str(d.get(k)));
            }
            o.addProperty("startTime", time(start));
            o.addProperty("endTime", time(lottery));
            o.addProperty("lotteryTime", time(lottery));
            o.addProperty("status", now < start ? 1 : now < lottery ? 2 : 3);
            o.addProperty("lotteryDiff", Math.max(0, lottery - now));
            o.addProperty("luckyDrawQty", d.get("luckyDrawQty").getAsInt());
            o.addProperty("lotteryTicketQty", 0);
            o.addProperty("productImageWidth", 750);
            o.addProperty("productImageHeight", 750);
            o.add("ruleImages", new JsonArray());
            o.add("tickets", new JsonArray());
            o.add("avatarList", new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** One draw as the records and the prize page show it; status 4 (drawn, results out) once its lottery time has passed. */
    private JsonObject drawVo(JsonObject d, List<String> tickets) {
        long now = System.currentTimeMillis();
        long start = serverStart + (long) (d.get("startHours").getAsDouble() * HOUR);
        long lottery = serverStart + (long) (d.get("lotteryHours").getAsDouble() * HOUR);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "luckyDrawName", "productImage", "actualAmount"}) {
            o.addProperty(k, Shop.str(d.get(k)));
        }
        o.addProperty("startTime", time(start));
        o.addProperty("endTime", time(lottery));
        o.addProperty("lotteryTime", time(lottery));
        o.addProperty("status", now < start ? 1 : now < lottery ? 2 : 4);
        o.addProperty("lotteryDiff", Math.max(0, lottery - now));
        o.addProperty("luckyDrawQty", d.get("luckyDrawQty").getAsInt());
        o.addProperty("lotteryTicketQty", tickets.size());
        JsonArray t = new JsonArray();
        tickets.forEach(t::add);
        o.add("tickets", t);
        o.addProperty("luckyCount", tickets.size());
        o.addProperty("productImageWidth", 750);
        o.addProperty("productImageHeight", 750);
        return o;
    }

    private boolean drawn(JsonObject d) {
        return System.currentTimeMillis() >= serverStart + (long) (d.get("lotteryHours").getAsDouble() * HOUR);
    }

    /** The lottery codes the user holds in a draw (data-market.json's marketLuckyTickets, by mobile). */
    private List<String> ticketsOf(Shop.User u, JsonObject d) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(obj(obj(data, "marketLuckyTickets"), u.mobile), Shop.str(d.get("id")))) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** The drawn draws the user joined (myDrawList), those among them the user won (ticketList), and all the user's codes. */
    private Object myDraws(Req r) {
        JsonArray joined = new JsonArray();
        JsonArray won = new JsonArray();
        int codes = 0;
        for (JsonElement e : arr(data, "marketLuckyDraws")) {
            JsonObject d = e.getAsJsonObject();
            List<String> tickets = ticketsOf(r.user, d);
            codes += tickets.size();
            if (tickets.isEmpty() || !drawn(d)) {
                continue;
            }
            boolean lucky = false;
            for (JsonElement w : arr(d, "winningTickets")) {
                lucky |= tickets.contains(w.getAsString());
            }
            JsonObject o = drawVo(d, tickets);
            o.addProperty("statusLucky", lucky ? 1 : 0);
            o.addProperty("isPrize", LuckyRoutes.claimed(r.user, Shop.str(d.get("id"))) ? 1 : 0);
            joined.add(o);
            if (lucky) {
                won.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("ticketQtySum", codes);
        out.add("myDrawList", joined);
        out.add("ticketList", won);
        return out;
    }

    /** One draw with the user's codes and, once drawn, the winning codes and whose they are. */
    private Object drawDetail(Req r) {
        for (JsonElement e : arr(data, "marketLuckyDraws")) {
            JsonObject d = e.getAsJsonObject();
            if (!Shop.str(d.get("id")).equals(r.group(1))) {
                continue;
            }
            List<String> tickets = r.user == null ? new ArrayList<>() : ticketsOf(r.user, d);
            JsonObject o = drawVo(d, tickets);
            JsonArray winners = new JsonArray();
            boolean lucky = false;
            if (drawn(d)) {
                for (JsonElement w : arr(d, "winningTickets")) {
                    lucky |= tickets.contains(w.getAsString());
                    for (Map.Entry<String, JsonElement> holder : obj(data, "marketLuckyTickets").entrySet()) {
                        if (arr(holder.getValue().getAsJsonObject(), r.group(1)).contains(w)) {
                            JsonObject u = new JsonObject();
                            u.addProperty("lotteryTicket", w.getAsString());
                            u.addProperty("conName", holder.getKey().substring(0, 3) + "****" + holder.getKey().substring(7));
                            u.addProperty("conNo", "");
                            u.addProperty("custAvatar", "");
                            winners.add(u);
                        }
                    }
                }
            }
            // statusLucky: 0 not drawn or not joined, 1 won, 2 joined and not won
            o.addProperty("statusLucky", !drawn(d) || tickets.isEmpty() ? 0 : lucky ? 1 : 2);
            o.addProperty("isMessage", 0);
            o.addProperty("isPrize", r.user != null && LuckyRoutes.claimed(r.user, r.group(1)) ? 1 : 0);
            o.add("nameTicketList", winners);
            o.add("rankingList", new JsonArray());
            o.add("detailList", new JsonArray());
            return o;
        }
        throw new ApiError(Shop.NOT_FOUND, "抽奖活动不存在");
    }

    /** Codes of drawn draws that did not win, less those already exchanged; exchanged so far. */
    private int[] codeCounts(Shop.User u) {
        int lost = 0;
        for (JsonElement e : arr(data, "marketLuckyDraws")) {
            JsonObject d = e.getAsJsonObject();
            if (drawn(d)) {
                for (String t : ticketsOf(u, d)) {
                    if (!arr(d, "winningTickets").contains(new JsonPrimitive(t))) {
                        lost++;
                    }
                }
            }
        }
        int done = 0;
        for (JsonObject x : exchanged.getOrDefault(u.mobile, new ArrayList<>())) {
            done += x.get("lotteryTicketQty").getAsInt();
        }
        return new int[]{lost - done, done};
    }

    private Object redeemableCodes(Req r) {
        int[] counts = codeCounts(r.user);
        JsonObject out = new JsonObject();
        out.addProperty("canTicketQty", counts[0]);
        out.addProperty("completeTicketQty", counts[1]);
        out.add("ruleList", data.get("marketRedeemRules"));
        return out;
    }

    /** Exchanges as many codes as the rule {id} asks for its points, while enough are left. */
    private Object exchangeCodes(Req r) {
        JsonObject rule = null;
        for (JsonElement e : arr(data, "marketRedeemRules")) {
            if (Shop.str(e.getAsJsonObject().get("id")).equals(r.group(1))) {
                rule = e.getAsJsonObject();
            }
        }
        if (rule == null) {
            throw new ApiError(Shop.NOT_FOUND, "兑换规则不存在");
        }
        if (codeCounts(r.user)[0] < rule.get("ticketQty").getAsInt()) {
            throw new ApiError(Shop.BAD_PARAM, "可兑换的抽奖码不足");
        }
        JsonObject x = new JsonObject();
        x.addProperty("lotteryTicketQty", rule.get("ticketQty").getAsInt());
        x.addProperty("pointsQty", rule.get("exchangePoints").getAsInt());
        x.addProperty("exchangeTime", time(System.currentTimeMillis()));
        exchanged.computeIfAbsent(r.user.mobile, k -> new ArrayList<>()).add(0, x);
        return null;
    }

    private Object exchanges(Req r) {
        List<JsonObject> all = exchanged.getOrDefault(r.user.mobile, new ArrayList<>());
        int num = Math.max(1, Shop.parseIntOr(r.param("pageNum"), 1));
        int size = Math.max(1, Shop.parseIntOr(r.param("pageSize"), 50));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    /** The drawn draws the user did not join, a page of pageSize from pageNum. */
    private Object notJoinedDraws(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(data, "marketLuckyDraws")) {
            JsonObject d = e.getAsJsonObject();
            if (drawn(d) && ticketsOf(r.user, d).isEmpty()) {
                all.add(drawVo(d, new ArrayList<>()));
            }
        }
        int num = Math.max(1, Shop.parseIntOr(r.param("pageNum"), 1));
        int size = Math.max(1, Shop.parseIntOr(r.param("pageSize"), 50));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("noDrawList", list);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
