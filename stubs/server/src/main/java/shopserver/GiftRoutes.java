// Stands in for the shop backend's promotion services of invite friends (assist-free missions),
// the full gift and the cross-order bonus with group purchase: the activities and their products
// from data-gift.json, each user's missions, chosen gifts and gift records in memory per run.
// Orders placed for a mission reward or a gift join the user's orders in Shop (the order list
// shows them); the activities' consumption is what the user's own orders add up to.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class GiftRoutes {

    // Error codes the app's screens check for.
    static final int ACTIVITY_ENDED = 603006;
    static final int ACTIVITY_NOT_STARTED = 603007;
    static final int RECEIVE_EXPIRED = 603012;
    static final int MISSION_STATE_CHANGED = 603015;

    private final Shop shop;
    private final JsonObject data;
    /** When the server started: the activities' times are given in hours from it. */
    private final long started = System.currentTimeMillis();
    /** conId -> the user's missions, newest first. */
    private final Map<String, List<JsonObject>> missions = new HashMap<>();
    /** conId + giftId -> the gift products the user chose ({productId, num, skuId}). */
    private final Map<String, JsonArray> chosenGifts = new HashMap<>();
    /** conId + bonusConditionId -> delivery address given for that cross-order gift. */
    private final Map<String, JsonObject> recordAddresses = new HashMap<>();
    /** conId -> group purchase goods ids subscribed to. */
    private final Map<String, List<String>> subscriptions = new HashMap<>();
    private int nextId = 1;

    private GiftRoutes(Shop shop, JsonObject data) {
        this.shop = shop;
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        GiftRoutes g = new GiftRoutes(shop, data);
        // invite friends / assist-free
        s.route("GET", "ms-promotion/assist-free/mission/list/{aafId}", true, r -> g.missionList(r.user, r.group(1)));
        s.route("POST", "ms-promotion/assist-free/mission/receive", true, g::receiveMission);
        s.route("GET", "ms-promotion/assist-free/myself/history/list", true, g::missionHistory);
        s.route("POST", "ms-order/order-put/order/activity/put", true, g::takeMissionReward);
        s.route("GET", "ms-sys/sharedoc/open/assist/{id}/{type}", true, g::assistShareDoc);
        // full gift
        s.route("GET", "ms-promotion/gift/product/spu/list/{giftId}/{tag}", true, r -> g.giftHome(r.user, r.group(1)));
        s.route("POST", "ms-promotion/gift/product/spu/check/{giftId}", true, g::checkGiftProducts);
        s.route("POST", "ms-order/order-put/order/gift/put", true, g::takeGift);
        s.route("GET", "ms-order/order/gift/info/{giftId}", true, r -> g.giftOrder(r.user, r.group(1)));
        s.route("GET", "ms-order/order/gift/list/{giftId}", true, r -> g.giftOrderList(r.user, r.group(1)));
        // the full gift's H5 page shares its activity: the older page by the share doc's title, the newer by the page id;
        // the same share-doc route serves a live session's and a goods column's texts by their titles
        s.route("GET", "ms-sys/sharedoc/getinfo/{dataId}/{title}", false, g::giftShareDoc);
        s.route("GET", "ms-promotion/home/page/share/info/{id}", false, r -> g.giftShare(r.group(1)));
        // cross-order bonus and group purchase
        s.route("POST", "ms-promotion/cross-order/nouser/product/page", false, g::crossOrderProducts);
        s.route("GET", "ms-promotion/cross-order/nouser/gift/detail/{id}", false, r -> g.crossOrderGiftDetail(r.user, r.group(1)));
        s.route("GET", "ms-promotion/cross-order/order/list/{activityId}", true, r -> g.crossOrderOrders(r.user, r.group(1)));
        s.route("POST", "ms-promotion/cross-order/gift/record/page", true, g::crossOrderRecords);
        s.route("PUT", "ms-promotion/cross-order/gift/record/address", true, g::crossOrderRecordAddress);
        s.route("GET", "ms-promotion/spell/group/nouser/activity/{id}", false, r -> g.groupActivity(r.user, r.group(1)));
        s.route("GET", "ms-promotion/spell/group/nouser/detail/{id}", false, r -> g.groupDetail(r.group(1)));
        s.route("PUT", "ms-promotion/spell/spu/subscribe", true, g::groupSubscribe);
    }

    // ---------------------------------------------------------------- invite friends (assist-free)

    private JsonObject assist(String aafId) {
        for (JsonElement e : data.getAsJsonArray("giftAssists")) {
            if (Shop.str(e.getAsJsonObject().get("aafId")).equals(aafId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "没有找到对应的活动信息");
    }

    private long at(JsonObject o, String hoursKey) {
        return started + (long) (o.get(hoursKey).getAsDouble() * 3600_000L);
    }

    /** The activity now: its end time; an error while it has not begun or after it ended. */
    private long openAssist(JsonObject a) {
        long now = System.currentTimeMillis();
        if (now < at(a, "startHours")) {
            throw new ApiError(ACTIVITY_NOT_STARTED, "活动即将开始");
        }
        if (now >= at(a, "endHours")) {
            throw new ApiError(ACTIVITY_ENDED, "活动已结束");
        }
        return at(a, "endHours");
    }

    private JsonObject missionTemplate(JsonObject a, String missionId) {
        for (JsonElement e : a.getAsJsonArray("missions")) {
            if (Shop.str(e.getAsJsonObject().get("missionId")).equals(missionId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "任务不存在");
    }

    /** The user's missions; a mission seeded for this mobile in data-gift.json joins at the first look. */
    private List<JsonObject> missionsOf(Shop.User u) {
        return missions.computeIfAbsent(u.conId, k -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("giftAssistSeeds")) {
                JsonObject seed = e.getAsJsonObject();
                if (Shop.str(seed.get("mobile")).equals(u.mobile)) {
                    JsonObject a = assist(Shop.str(seed.get("aafId")));
                    JsonObject m = newMission(u, a, missionTemplate(a, Shop.str(seed.get("missionId"))));
                    m.addProperty("finishedCount", seed.get("invited").getAsInt());
                    list.add(0, m);
                }
            }
            return list;
        });
    }

    private JsonObject newMission(Shop.User u, JsonObject a, JsonObject t) {
        long now = System.currentTimeMillis();
        JsonObject product = product(Shop.str(t.get("spuId")));
        JsonObject m = new JsonObject();
        m.addProperty("inviterId", "INV" + (nextId++));
        m.addProperty("aafId", Shop.str(a.get("aafId")));
        m.addProperty("missionId", Shop.str(t.get("missionId")));
        m.addProperty("spuId", Shop.str(t.get("spuId")));
        m.addProperty("skuId", Shop.str(t.get("skuId")));
        m.addProperty("spuName", Shop.str(product.get("productName")));
        m.addProperty("spuImageUrl", Shop.str(product.get("image")));
        m.addProperty("salePrice", skuPrice(product, Shop.str(t.get("skuId"))));
        m.addProperty("targetNumber", t.get("targetNumber").getAsInt());
        m.addProperty("finishedCount", 0);
        m.addProperty("missionExpiresTimestamp", now + (long) (t.get("missionHours").getAsDouble() * 3600_000L));
        m.addProperty("receiveHours", t.get("receiveHours").getAsDouble());
        m.addProperty("isHostiry", "0");
        return m;
    }

    /**
     * Brings a mission's status up to now: 0 inviting; 1 invited enough, reward to take (until
     * receiveExpiresTimestamp); 2 reward taken; 4 the time ran out short of invitees; 5 the reward
     * was not taken in time.
     */
    private JsonObject current(JsonObject m) {
        long now = System.currentTimeMillis();
        int target = m.get("targetNumber").getAsInt();
        int finished = m.get("finishedCount").getAsInt();
        if (!m.has("receiveOrderId")) {
            int status;
            if (finished >= target) {
                if (!m.has("receiveExpiresTimestamp")) {
                    m.addProperty("receiveExpiresTimestamp", now + (long) (m.get("receiveHours").getAsDouble() * 3600_000L));
                }
                status = now < m.get("receiveExpiresTimestamp").getAsLong() ? 1 : 5;
            } else {
                status = now < m.get("missionExpiresTimestamp").getAsLong() ? 0 : 4;
            }
            m.addProperty("status", status);
        }
        m.addProperty("noFinishedCount", Math.max(0, target - finished));
        m.addProperty("timestamp", now);
        JsonArray avatars = new JsonArray();
        for (int i = 0; i < Math.min(finished, target); i++) {
            avatars.add(Shop.str(data.get("giftInviteeAvatar")));
        }
        m.add("inviteeConAvatarList", avatars);
        return m;
    }

    /** The activity's missions as this user sees them: a mission running first, the rest to take (-1) or as they ended. */
    private Object missionList(Shop.User u, String aafId) {
        JsonObject a = assist(aafId);
        long end = openAssist(a);
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject m : missionsOf(u)) {
            if (Shop.str(m.get("aafId")).equals(aafId)) {
                latest.putIfAbsent(Shop.str(m.get("missionId")), current(m));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("missions")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject mine = latest.get(Shop.str(t.get("missionId")));
            JsonObject row;
            if (mine != null && mine.get("status").getAsInt() == 0) {
                row = mine.deepCopy();
            } else {
                row = current(newMission(u, a, t));
                row.remove("inviterId");
                // A mission not taken yet shows -1; one taken before shows how it ended (1, 2, 4 or 5).
                row.addProperty("status", mine == null ? -1 : mine.get("status").getAsInt());
            }
            if (row.get("status").getAsInt() == 0) {
                JsonArray reordered = new JsonArray();
                reordered.add(row);
                reordered.addAll(list);
                list = reordered;
            } else {
                list.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("aafId", aafId);
        out.addProperty("aafImgUrl", Shop.str(a.get("aafImgUrl")));
        out.addProperty("aafEndTimestamp", end);
        out.addProperty("timestamp", System.currentTimeMillis());
        out.add("missionsDetailVOList", list);
        return out;
    }

    private Object receiveMission(Req r) {
        String aafId = r.param("aafId");
        String missionId = r.param("missionId");
        if (aafId == null || aafId.isEmpty() || missionId == null || missionId.isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        JsonObject a = assist(aafId);
        openAssist(a);
        JsonObject t = missionTemplate(a, missionId);
        List<JsonObject> mine = missionsOf(r.user);
        for (JsonObject m : mine) {
            int status = current(m).get("status").getAsInt();
            if (status == 0 || status == 1) {
                throw new ApiError(MISSION_STATE_CHANGED, "同时只能领取一个任务哦！");
            }
        }
        JsonObject m = newMission(r.user, a, t);
        current(m);
        mine.add(0, m);
        ShopServer.log("mission " + missionId + " taken by " + r.user.mobile + " (" + Shop.str(m.get("inviterId")) + ")");
        return JsonNull.INSTANCE;
    }

    private Object missionHistory(Req r) {
        List<JsonObject> all = missionsOf(r.user);
        return PersonRoutes.page(all, r, 20, this::current);
    }

    /** The free order of a mission whose friends all came: inviterId names the mission. */
    private Object takeMissionReward(Req r) {
        JsonObject body = r.bodyObject();
        String inviterId = Shop.str(body.get("inviterId"));
        JsonObject m = null;
        for (JsonObject x : missionsOf(r.user)) {
            if (Shop.str(x.get("inviterId")).equals(inviterId)) {
                m = current(x);
            }
        }
        if (m == null) {
            throw new ApiError(Shop.NOT_FOUND, "任务不存在");
        }
        int status = m.get("status").getAsInt();
        if (status == 5) {
            throw new ApiError(RECEIVE_EXPIRED, "任务已过期");
        }
        if (status != 1) {
            throw new ApiError(MISSION_STATE_CHANGED, status == 2 ? "奖励已领取" : "任务还未完成");
        }
        JsonObject addr = shop.address(r.user, Shop.str(body.get("memberAddressId")));
        JsonArray items = new JsonArray();
        JsonObject it = new JsonObject();
        it.addProperty("productId", Shop.str(m.get("spuId")));
        it.addProperty("skuId", Shop.str(m.get("skuId")));
        it.addProperty("quantity", 1);
        items.add(it);
        JsonObject order = freeOrder(r.user, addr, items, "assist", Shop.str(body.get("remark")), body);
        m.addProperty("status", 2);
        m.addProperty("receiveOrderId", Shop.str(order.get("orderId")));
        m.addProperty("receiveOrderNo", Shop.str(order.get("orderNo")));
        return commitBean(order);
    }

    /** The share text of a running mission (type 1 mini program, 2 web page). */
    private Object assistShareDoc(Req r) {
        for (JsonObject m : missionsOf(r.user)) {
            if (Shop.str(m.get("inviterId")).equals(r.group(1))) {
                JsonObject doc = data.getAsJsonObject("giftAssistShareDoc").deepCopy();
                doc.addProperty("description", Shop.str(doc.get("description")).replace("{spuName}", Shop.str(m.get("spuName"))));
                doc.addProperty("type", r.group(2));
                return doc;
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "任务不存在");
    }

    // ---------------------------------------------------------------- full gift

    private JsonObject gift(String giftId) {
        for (JsonElement e : data.getAsJsonArray("giftFulls")) {
            if (Shop.str(e.getAsJsonObject().get("id")).equals(giftId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "活动不存在");
    }

    /** The share doc of a full-gift activity: data-gift.json's giftShareDoc with the activity's name. */
    private JsonObject giftShare(String giftId) {
        JsonObject g = gift(giftId);
        JsonObject doc = data.getAsJsonObject("giftShareDoc").deepCopy();
        doc.addProperty("id", giftId);
        doc.addProperty("description", Shop.str(doc.get("description")).replace("{giftName}", Shop.str(g.get("giftName"))));
        doc.addProperty("remark", Shop.str(g.get("giftContent")));
        return doc;
    }

    private Object giftShareDoc(Req r) {
        if ("live_info_share".equals(r.group(2))) {
            return LiveRoutes.shareDoc(data, r.group(1));
        }
        if ("column_info_share".equals(r.group(2))) {
            return HomeRoutes.columnShareDoc(data, r.group(1));
        }
        if (!"full_present_share".equals(r.group(2))) {
            throw new ApiError(Shop.NOT_FOUND, "分享文案不存在");
        }
        return giftShare(r.group(1));
    }

    /** The user's own orders that count as consumption: not cancelled, not free. */
    private List<JsonObject> consumptionOrders(Shop.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : u.orders) {
            if (o.get("orderStatusId").getAsInt() != 4 && !o.has("freeFor")) {
                out.add(o);
            }
        }
        return out;
    }

    private BigDecimal consumption(Shop.User u) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject o : consumptionOrders(u)) {
            sum = sum.add(new BigDecimal(Shop.str(o.get("orderTotal"))));
        }
        return sum;
    }

    private JsonObject giftProduct(JsonObject g, String spuId) {
        for (JsonElement e : g.getAsJsonArray("products")) {
            if (Shop.str(e.getAsJsonObject().get("spuId")).equals(spuId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.BAD_PARAM, "该商品不在赠品范围内");
    }

    private JsonObject giftProductVo(JsonObject g, JsonObject gp, int num) {
        JsonObject p = product(Shop.str(gp.get("spuId")));
        JsonObject vo = new JsonObject();
        vo.addProperty("spuId", Shop.str(gp.get("spuId")));
        vo.addProperty("skuId", Shop.str(gp.get("skuId")));
        vo.addProperty("spuName", Shop.str(p.get("productName")));
        vo.addProperty("spuAbbName", Shop.str(p.get("productName")));
        vo.addProperty("spuThumbnailUrl", Shop.str(p.get("image")));
        vo.addProperty("salePrice", skuPrice(p, Shop.str(gp.get("skuId"))));
        vo.addProperty("conditionWorth", Shop.str(gp.get("conditionWorth")));
        vo.addProperty("giftId", Shop.str(g.get("id")));
        vo.addProperty("num", num);
        return vo;
    }

    /** Sums num x conditionWorth of the chosen lines; each line must be one of the gift's products. */
    private BigDecimal worth(JsonObject g, JsonArray chosen, String numKey) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : chosen) {
            JsonObject c = e.getAsJsonObject();
            int num = Shop.parseIntOr(Shop.str(c.get(numKey)), 0);
            if (num < 1) {
                throw new ApiError(Shop.BAD_PARAM, "数量至少为1");
            }
            sum = sum.add(new BigDecimal(Shop.str(giftProduct(g, Shop.str(c.get("productId"))).get("conditionWorth")))
                    .multiply(BigDecimal.valueOf(num)));
        }
        return sum;
    }

    private Object giftHome(Shop.User u, String giftId) {
        JsonObject g = gift(giftId);
        BigDecimal sale = consumption(u);
        JsonArray chosen = chosenGifts.getOrDefault(u.conId + giftId, new JsonArray());
        JsonArray primary = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : chosen) {
            JsonObject c = e.getAsJsonObject();
            JsonObject vo = giftProductVo(g, giftProduct(g, Shop.str(c.get("productId"))), c.get("num").getAsInt());
            amount = amount.add(new BigDecimal(Shop.str(vo.get("salePrice"))).multiply(BigDecimal.valueOf(c.get("num").getAsInt())));
            primary.add(vo);
        }
        JsonArray choosable = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("products")) {
            choosable.add(giftProductVo(g, e.getAsJsonObject(), 0));
        }
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "giftName", "giftContent", "giftCode", "giftPageUrl"}) {
            out.addProperty(k, Shop.str(g.get(k)));
        }
        out.addProperty("status", g.get("status").getAsInt());
        out.addProperty("saleAmount", sale.toPlainString());
        out.addProperty("productAmount", amount.toPlainString());
        out.addProperty("surplusAmount", sale.subtract(worth(g, chosen, "num")).toPlainString());
        out.addProperty("giftaboveTotal", "活动期间累计消费" + sale.toPlainString() + "元");
        out.addProperty("sysTime", now());
        out.add("productVoList", choosable);
        out.add("primaryProductVoList", primary);
        return out;
    }

    private Object checkGiftProducts(Req r) {
        JsonObject g = gift(r.group(1));
        JsonObject body = r.bodyObject();
        JsonArray chosen = body.has("freightProductParamList") && body.get("freightProductParamList").isJsonArray()
                ? body.getAsJsonArray("freightProductParamList") : new JsonArray();
        if (chosen.size() == 0) {
            throw new ApiError(Shop.BAD_PARAM, "您还没有选赠品哦");
        }
        if (worth(g, chosen, "num").compareTo(consumption(r.user)) > 0) {
            throw new ApiError(Shop.BAD_PARAM, "所选赠品超出可选消费额");
        }
        chosenGifts.put(r.user.conId + r.group(1), chosen.deepCopy());
        return JsonNull.INSTANCE;
    }

    private Object takeGift(Req r) {
        JsonObject body = r.bodyObject();
        String giftId = Shop.str(body.get("giftId"));
        JsonObject g = gift(giftId);
        int status = g.get("status").getAsInt();
        if (status != 2 && status != 3) {
            throw new ApiError(Shop.BAD_PARAM, "活动还未到领取时间");
        }
        if (!giftOrder(r.user, giftId).isJsonNull()) {
            throw new ApiError(Shop.BAD_PARAM, "赠品已领取");
        }
        JsonObject addr = shop.address(r.user, Shop.str(body.get("memberAddressId")));
        JsonArray items = body.has("itemsList") && body.get("itemsList").isJsonArray() ? body.getAsJsonArray("itemsList") : new JsonArray();
        if (items.size() == 0) {
            throw new ApiError(Shop.BAD_PARAM, "您还没有选赠品哦");
        }
        if (worth(g, items, "quantity").compareTo(consumption(r.user)) > 0) {
            throw new ApiError(Shop.BAD_PARAM, "所选赠品超出可选消费额");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : items) {
            JsonObject gp = giftProduct(g, Shop.str(e.getAsJsonObject().get("productId")));
            JsonObject it = new JsonObject();
            it.addProperty("productId", Shop.str(gp.get("spuId")));
            it.addProperty("skuId", Shop.str(gp.get("skuId")));
            it.addProperty("quantity", Shop.parseIntOr(Shop.str(e.getAsJsonObject().get("quantity")), 1));
            lines.add(it);
        }
        JsonObject order = freeOrder(r.user, addr, lines, "gift:" + giftId, Shop.str(body.get("remark")), body);
        chosenGifts.remove(r.user.conId + giftId);
        return commitBean(order);
    }

    private JsonElement giftOrder(Shop.User u, String giftId) {
        for (JsonObject o : u.orders) {
            if (("gift:" + giftId).equals(Shop.str(o.get("freeFor")))) {
                return shop.findOrder(u, Shop.str(o.get("orderId")));
            }
        }
        return JsonNull.INSTANCE;
    }

    private Object giftOrderList(Shop.User u, String giftId) {
        gift(giftId);
        JsonArray out = new JsonArray();
        for (JsonObject o : consumptionOrders(u)) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"orderId", "orderNo", "orderTotal"}) {
                row.addProperty(k, Shop.str(o.get(k)));
            }
            out.add(row);
        }
        return out;
    }

    // ---------------------------------------------------------------- cross-order bonus

    private JsonObject crossOrder() {
        return data.getAsJsonObject("giftCrossOrder");
    }

    /** selectType 0: all the activity's goods; 1 and 2: the goods of the first or second condition. */
    private Object crossOrderProducts(Req r) {
        JsonObject c = crossOrder();
        String selectType = r.param("selectType") == null ? "0" : r.param("selectType");
        int pageNum = Math.max(1, Shop.parseIntOr(r.param("pageNum"), 1));
        int pageSize = Math.max(1, Shop.parseIntOr(r.param("pageSize"), 10));
        List<String> ids = new ArrayList<>();
        JsonArray conditions = c.getAsJsonArray("conditions");
        int type = Shop.parseIntOr(selectType, -1);
        if (type < 0 || type > conditions.size()) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (type == 0 || type == i + 1) {
                for (JsonElement e : conditions.get(i).getAsJsonObject().getAsJsonArray("spuIds")) {
                    if (!ids.contains(e.getAsString())) {
                        ids.add(e.getAsString());
                    }
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(ids.size(), pageNum * pageSize); i++) {
            JsonObject item = shop.productSummary(product(ids.get(i)));
            item.addProperty("activityIds", Shop.str(c.get("id")));
            page.add(item);
        }
        JsonObject pageData = new JsonObject();
        pageData.addProperty("total", String.valueOf(ids.size()));
        pageData.addProperty("pageNum", pageNum);
        pageData.addProperty("pageSize", pageSize);
        pageData.add("resultData", page);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "bonusName", "bonusDescription"}) {
            out.addProperty(k, Shop.str(c.get(k)));
        }
        out.addProperty("startTime", time(at(c, "startHours")));
        out.addProperty("endTime", time(at(c, "endHours")));
        out.addProperty("status", 1);
        out.add("pageData", pageData);
        return out;
    }

    private JsonObject crossOrderActivity(String id) {
        if (!Shop.str(crossOrder().get("id")).equals(id)) {
            throw new ApiError(Shop.NOT_FOUND, "活动不存在");
        }
        return crossOrder();
    }

    /** diffPrice: what the member (a guest: nothing spent) still has to spend for each condition. */
    private Object crossOrderGiftDetail(Shop.User u, String id) {
        JsonObject c = crossOrderActivity(id);
        BigDecimal amount = u == null ? BigDecimal.ZERO.setScale(2) : consumption(u);
        JsonObject out = new JsonObject();
        out.addProperty("amount", amount.toPlainString());
        out.addProperty("id", id);
        out.addProperty("bonusName", Shop.str(c.get("bonusName")));
        out.addProperty("bonusDescription", Shop.str(c.get("bonusDescription")));
        out.addProperty("startTime", time(at(c, "startHours")));
        out.addProperty("endTime", time(at(c, "endHours")));
        out.addProperty("status", 1);
        JsonArray conditions = new JsonArray();
        JsonArray goods = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("conditions")) {
            JsonObject k = e.getAsJsonObject();
            JsonObject dto = new JsonObject();
            dto.addProperty("id", Shop.str(k.get("id")));
            dto.addProperty("bonusId", id);
            dto.addProperty("conditionLimit", Shop.str(k.get("conditionLimit")));
            dto.addProperty("remark", Shop.str(k.get("giftName")));
            BigDecimal diff = new BigDecimal(Shop.str(k.get("conditionLimit"))).subtract(amount);
            dto.addProperty("diffPrice", diff.max(BigDecimal.ZERO).setScale(2).toPlainString());
            JsonArray list = new JsonArray();
            JsonObject gift = product(Shop.str(k.get("giftSpuId")));
            JsonObject item = new JsonObject();
            item.addProperty("spuId", Shop.str(k.get("giftSpuId")));
            item.addProperty("spuName", Shop.str(gift.get("productName")));
            item.addProperty("skuName", shop.skuNames(gift, sku(gift, null)));
            item.addProperty("skuImage", Shop.str(gift.get("image")));
            item.addProperty("quantity", 1);
            list.add(item);
            dto.add("bonusConditionGoodsList", list);
            conditions.add(dto);
            JsonObject g = new JsonObject();
            g.addProperty("bonusId", id);
            g.addProperty("spuId", Shop.str(k.get("giftSpuId")));
            goods.add(g);
        }
        out.add("bonusConditionDTOList", conditions);
        out.add("bonusGoodsList", goods);
        return out;
    }

    /** The user's orders placed since the activity began (not cancelled, not free) with their items. */
    private Object crossOrderOrders(Shop.User u, String activityId) {
        JsonObject c = crossOrderActivity(activityId);
        JsonArray dtos = new JsonArray();
        for (JsonObject o : consumptionOrders(u)) {
            JsonObject dto = new JsonObject();
            dto.addProperty("id", Shop.str(o.get("orderId")));
            dto.addProperty("orderId", Shop.str(o.get("orderId")));
            dto.addProperty("orderNo", Shop.str(o.get("orderNo")));
            dto.addProperty("orderTotal", Shop.str(o.get("orderTotal")));
            dto.addProperty("bonusId", activityId);
            dto.addProperty("bonusAmount", Shop.str(o.get("orderTotal")));
            dto.addProperty("conId", u.conId);
            dto.addProperty("createTime", Shop.str(o.get("createDt")));
            dto.addProperty("status", o.get("orderStatusId").getAsInt());
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("itemsList")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("orderId", Shop.str(o.get("orderId")));
                row.addProperty("orderNo", Shop.str(o.get("orderNo")));
                row.addProperty("spuId", Shop.str(it.get("productId")));
                row.addProperty("spuName", Shop.str(it.get("productName")));
                row.addProperty("skuId", Shop.str(it.get("skuId")));
                row.addProperty("skuName", Shop.str(it.get("skuValueNames")));
                row.addProperty("skuImage", Shop.str(it.get("skuImageUrl")));
                row.addProperty("salePrice", Shop.str(it.get("salePrice")));
                row.addProperty("quantity", it.get("quantity").getAsInt());
                row.addProperty("orderStatusId", o.get("orderStatusId").getAsInt());
                items.add(row);
            }
            dto.add("itemList", items);
            dtos.add(dto);
        }
        JsonObject out = new JsonObject();
        out.addProperty("amount", consumption(u).toPlainString());
        out.addProperty("startTime", time(at(c, "startHours")));
        out.addProperty("endTime", time(at(c, "endHours")));
        out.add("orderDTOList", dtos);
        return out;
    }

    /** One record per condition the user's consumption has reached; nextPrice tells what the next one lacks. */
    private Object crossOrderRecords(Req r) {
        JsonObject c = crossOrder();
        BigDecimal amount = consumption(r.user);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("conditions")) {
            JsonObject k = e.getAsJsonObject();
            BigDecimal limit = new BigDecimal(Shop.str(k.get("conditionLimit")));
            if (amount.compareTo(limit) < 0) {
                continue;
            }
            String key = r.user.conId + Shop.str(k.get("id"));
            JsonObject rec = new JsonObject();
            rec.addProperty("id", key);
            rec.addProperty("bonusId", Shop.str(c.get("id")));
            rec.addProperty("bonusConditionId", Shop.str(k.get("id")));
            rec.addProperty("bonusName", Shop.str(k.get("giftName")));
            rec.addProperty("conId", r.user.conId);
            rec.addProperty("conName", r.user.conName);
            rec.addProperty("payTotal", amount.toPlainString());
            // 0: to be sent (the user gives the address), the gift goes out after the activity.
            rec.addProperty("status", 0);
            rec.addProperty("complianceStatus", "1");
            JsonObject addr = recordAddresses.get(key);
            if (addr != null) {
                for (String f : new String[]{"consignee", "phone", "province", "provinceId", "city", "cityId", "district", "districtId", "address"}) {
                    rec.addProperty(f, Shop.str(addr.get(f)));
                }
            }
            JsonArray goods = new JsonArray();
            JsonObject gift = product(Shop.str(k.get("giftSpuId")));
            JsonObject item = new JsonObject();
            item.addProperty("spuId", Shop.str(k.get("giftSpuId")));
            item.addProperty("spuName", Shop.str(gift.get("productName")));
            item.addProperty("skuImage", Shop.str(gift.get("image")));
            item.addProperty("quantity", 1);
            goods.add(item);
            rec.add("bonusConditionGoodsList", goods);
            all.add(rec);
        }
        return PersonRoutes.page(all, r, 10);
    }

    private Object crossOrderRecordAddress(Req r) {
        JsonObject body = r.bodyObject();
        String id = Shop.str(body.get("id"));
        if (id == null || !id.startsWith(r.user.conId)) {
            throw new ApiError(Shop.NOT_FOUND, "记录不存在");
        }
        for (String f : new String[]{"consignee", "phone", "address"}) {
            if (Shop.str(body.get(f)) == null || Shop.str(body.get(f)).isEmpty()) {
                throw new ApiError(Shop.BAD_PARAM, "请填写完整的收货地址");
            }
        }
        recordAddresses.put(id, body.deepCopy());
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- group purchase

    private JsonObject groupActivityData(String id) {
        for (JsonElement e : data.getAsJsonArray("giftGroupPurchases")) {
            if (Shop.str(e.getAsJsonObject().get("groupId")).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "活动不存在");
    }

    private Object groupActivity(Shop.User u, String id) {
        JsonObject a = groupActivityData(id);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"groupId", "groupName", "groupImage", "ruleDesc", "discounts", "linkInfo", "pageInfo", "shareContent"}) {
            out.addProperty(k, Shop.str(a.get(k)));
        }
        out.addProperty("status", 1);
        out.addProperty("groupType", 1);
        out.addProperty("quotaBuy", 0);
        out.addProperty("startTime", time(at(a, "startHours")));
        out.addProperty("endTime", time(at(a, "endHours")));
        out.addProperty("startTimeRubbing", time(at(a, "startHours")));
        out.addProperty("endTimeRubbing", time(at(a, "endHours")));
        List<String> mine = u == null ? new ArrayList<>() : subscriptions.getOrDefault(u.conId, new ArrayList<>());
        JsonArray goods = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject item = shop.productSummary(product(Shop.str(g.get("spuId"))));
            item.addProperty("id", Shop.str(g.get("id")));
            item.addProperty("couponPrice", Shop.str(g.get("groupPrice")));
            item.addProperty("memberLimit", g.get("memberLimit").getAsInt());
            item.addProperty("saleLimit", 0);
            item.addProperty("isReservation", mine.contains(Shop.str(g.get("id"))));
            item.addProperty("bookingCount", count(Shop.str(g.get("id"))));
            goods.add(item);
        }
        out.addProperty("isSubscribe", mine.isEmpty() ? 0 : 1);
        out.addProperty("canUsers", subscriptions.size());
        out.add("goodsVOList", goods);
        return out;
    }

    private int count(String goodsId) {
        int n = 0;
        for (List<String> l : subscriptions.values()) {
            n += l.contains(goodsId) ? 1 : 0;
        }
        return n;
    }

    private Object groupDetail(String id) {
        for (JsonElement e : data.getAsJsonArray("giftGroupPurchases")) {
            JsonObject a = e.getAsJsonObject();
            for (JsonElement ge : a.getAsJsonArray("goods")) {
                JsonObject g = ge.getAsJsonObject();
                if (!Shop.str(g.get("id")).equals(id)) {
                    continue;
                }
                JsonObject p = product(Shop.str(g.get("spuId")));
                JsonObject s = shop.productSummary(p);
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                out.addProperty("purchaseName", Shop.str(a.get("groupName")));
                out.addProperty("productId", Shop.str(p.get("productId")));
                out.addProperty("productName", Shop.str(p.get("productName")));
                out.addProperty("pimageUrl", Shop.str(p.get("image")));
                for (String k : new String[]{"minSkuFirstPrice", "maxSkuFirstPrice", "markingPriceMin", "markingPriceMax"}) {
                    out.addProperty(k, Shop.str(s.get(k)));
                }
                out.addProperty("minSkuRePrice", Shop.str(s.get("minSkuFirstPrice")));
                out.addProperty("maxSkuRePrice", Shop.str(s.get("maxSkuFirstPrice")));
                out.addProperty("couponPrice", Shop.str(g.get("groupPrice")));
                out.addProperty("memberLimit", g.get("memberLimit").getAsInt());
                out.addProperty("purchaseDiff", String.valueOf(g.get("memberLimit").getAsInt()));
                out.addProperty("status", 1);
                out.addProperty("purchasestatus", 0);
                out.addProperty("ruleDesc", Shop.str(a.get("ruleDesc")));
                out.add("ordersDTOS", new JsonArray());
                out.add("allOrdersDTOS", new JsonArray());
                return out;
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "拼团不存在");
    }

    private Object groupSubscribe(Req r) {
        String activityId = r.param("activityId");
        String goodsId = r.param("groupBuySpuId");
        JsonObject a = groupActivityData(activityId);
        boolean found = false;
        for (JsonElement e : a.getAsJsonArray("goods")) {
            found |= Shop.str(e.getAsJsonObject().get("id")).equals(goodsId);
        }
        if (!found) {
            throw new ApiError(Shop.NOT_FOUND, "商品不在该活动中");
        }
        List<String> mine = subscriptions.computeIfAbsent(r.user.conId, k -> new ArrayList<>());
        if (mine.contains(goodsId)) {
            throw new ApiError(Shop.BAD_PARAM, "您已预约过该商品");
        }
        mine.add(goodsId);
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject product(String id) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (Shop.str(e.getAsJsonObject().get("productId")).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "商品不存在或已下架");
    }

    private static JsonObject sku(JsonObject p, String skuId) {
        JsonArray skus = p.getAsJsonArray("skus");
        for (JsonElement s : skus) {
            if (Shop.str(s.getAsJsonObject().get("id")).equals(skuId)) {
                return s.getAsJsonObject();
            }
        }
        return skus.get(0).getAsJsonObject();
    }

    private static String skuPrice(JsonObject p, String skuId) {
        return new BigDecimal(Shop.str(sku(p, skuId).get("salesPrice"))).setScale(2).toPlainString();
    }

    /** A free order (mission reward or gift) in the user's orders: to be shipped, nothing to pay. */
    private JsonObject freeOrder(Shop.User u, JsonObject addr, JsonArray items, String freeFor, String remark, JsonObject body) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            JsonObject l = shop.line(Shop.str(in.get("productId")), Shop.str(in.get("skuId")), in.get("quantity").getAsInt(), null);
            l.addProperty("actualPrice", "0.00");
            lines.add(l);
        }
        BigDecimal none = new BigDecimal("0.00");
        JsonObject order = shop.order(u, "F", 2, addr, lines, none, none, none);
        order.addProperty("freeFor", freeFor);
        order.addProperty("orderSource", Shop.parseIntOr(Shop.str(body.get("orderSource")), 6));
        order.addProperty("remark", remark);
        ShopServer.log("free order " + Shop.str(order.get("orderNo")) + " (" + freeFor + ") created for " + u.mobile);
        return order;
    }

    private static JsonObject commitBean(JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("orderId", Shop.str(order.get("orderId")));
        out.addProperty("orderNo", Shop.str(order.get("orderNo")));
        out.addProperty("orderTotal", Shop.str(order.get("orderTotal")));
        return out;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }
}
