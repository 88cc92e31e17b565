// Stands in for the shop backend's sign-in, task, raffle and flash-sale services (ms-sign, ms-task,
// ms-event, red packets of ms-promotion, the limited-time purchase list): the activity settings,
// tasks, raffle prizes and order red packets from data-sign.json; each user's sign-ins, rewards,
// points, tasks and draws kept in memory per run, so later calls list what earlier ones did.
package shopserver;

import static shopserver.Shop.arr;
import static shopserver.Shop.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

/**
 * Registers the sign-in, task, raffle, order red-packet, flash-sale, work-WeChat check and
 * share-text routes on the given ShopServer, and answers them from the loaded JSON data together
 * with per-user state kept in memory and keyed by the user's conId. One counter shared by every
 * user supplies the generated ids. The raffle and flash-sale windows are set in hours from the
 * moment this object was built. A task must be received before it can be reported done (type 2),
 * and only then can its reward be taken (type 3).
 */
final class SignRoutes {

    /** The code the red-packet rain reads as "no draw left / prize unavailable". */
    static final int NO_CHANCE = 11;

    private static final class Member {
        final Map<String, JsonObject> signs = new HashMap<>();   // yyyy-MM-dd -> sign log
        final List<JsonObject> rewards = new ArrayList<>();       // newest first
        final Map<String, JsonObject> tasks = new HashMap<>();    // taskId -> user task
        final List<JsonObject> draws = new ArrayList<>();         // newest first
        final List<String> events = new ArrayList<>();
        boolean remind;
        int points;
    }

    private final JsonObject data;
    private final long serverStart = System.currentTimeMillis();
    private final Map<String, Member> members = new HashMap<>();
    private int nextId = 1;

    private SignRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        SignRoutes g = new SignRoutes(data);
        // daily sign-in
        s.route("POST", "ms-sign/api/sign/nouser/landing", false, g::landing);
        s.route("PUT", "ms-sign/api/sign/clock/in", true, g::clockIn);
        s.route("PUT", "ms-sign/api/sign/remind/{isOpen}", true, g::remind);
        s.route("GET", "ms-sign/api/sign/reward/list", true, g::rewardList);
        s.route("GET", "ms-promotion/points/exchange/member/available", true, g::points);
        // browse tasks
        s.route("GET", "ms-task/api/task/list", true, g::taskList);
        s.route("GET", "ms-task/api/task/receive/{taskId}/{type}", true, g::receiveTask);
        s.route("GET", "ms-task/api/task/receive/{taskId}/{type}/{userTaskId}", true, g::taskAction);
        s.route("GET", "ms-task/api/task/history/list", true, g::taskHistory);
        s.route("PUT", "ms-event/event/task/push", true, g::pushEvent);
        // red-packet rain and order red packets
        s.route("POST", "ms-sign/api/raffle/nouser/red/rain/pop/ups/{raffleActivityId}", false, g::rainPopup);
        s.route("POST", "ms-sign/api/raffle/draw/{raffleActivityId}", true, g::draw);
        s.route("POST", "ms-sign/api/raffle/red/rain/winning/record/{raffleActivityId}", true, g::rainRecords);
        s.route("POST", "ms-sign/api/raffle/personal/center/winning/record", true, g::personalRecords);
        s.route("GET", "ms-promotion/activity/red-packet/get-popup/{orderId}", true, r -> g.orderPopup(r, shop));
        s.route("GET", "ms-promotion/activity/red-packet/get-icon/{orderId}/{orderStatusId}", true, r -> g.orderIcon(r, shop));
        s.route("POST", "ms-promotion/activity/red-packet/put-share", true, r -> g.putShare(r, shop));
        // flash sale list; its check and reminder are HomeRoutes' seckill endpoints
        s.route("GET", "ms-promotion/seckill/limited/time/purchase", false, r -> g.flashSale(shop));
        // before a reminder the app asks whether the goods are sold through the work WeChat: none are here
        s.route("POST", "ms-goods/product/work/wx/product/check", true, g::workWxCheck);
        // share texts: the home page's (productId 0) and a product's, for the mini program (1) or H5 (2)
        s.route("GET", "ms-sys/sharedoc/all/get/{productId}/{type}", false, g::shareDoc);
    }



    private JsonObject product(String id) {
        for (JsonElement e : arr(data, "products")) {
            if (Shop.str(e.getAsJsonObject().get("productId")).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "商品不存在或已下架");
    }

    private Member member(Shop.User u) {
        return members.computeIfAbsent(u.conId, k -> new Member());
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private JsonObject cfg() {
        return obj(data, "signActivity");
    }

    // ---------------------------------------------------------------- daily sign-in

    /** The activity's settings and, for a signed-in user, the month's sign-ins (yearMouth or this month). */
    private Object landing(Req r) {
        JsonObject c = cfg();
        JsonObject out = new JsonObject();
        out.addProperty("prizeValue", Shop.str(c.get("dailyPoints")));
        JsonObject config = new JsonObject();
        config.addProperty("id", Shop.str(c.get("id")));
        for (String f : new String[]{"signPopup", "activityRules", "shareConfig"}) {
            config.addProperty(f, Shop.str(c.get(f)));
        }
        config.addProperty("activityPage", c.get("activityPage").toString());
        config.addProperty("enabled", 1);
        config.addProperty("status", 1);
        config.addProperty("enabledActivity", c.get("enabledActivity").getAsInt());
        out.add("signSignConfig", config);
        if (r.user == null) {
            return out;
        }
        Member m = member(r.user);
        String month = r.param("yearMouth");
        if (month == null || month.isEmpty()) {
            month = day(System.currentTimeMillis()).substring(0, 7);
        } else if (month.matches("\\d{6}")) {
            month = month.substring(0, 4) + "-" + month.substring(4);
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("conId", r.user.conId);
        vo.addProperty("conNo", r.user.conNo);
        vo.addProperty("totalSignDays", m.signs.size());
        vo.addProperty("actContinuitySignDays", continuity(m, System.currentTimeMillis()));
        vo.addProperty("enabledRemind", m.remind ? 1 : 0);
        JsonObject signs = new JsonObject();
        for (Map.Entry<String, JsonObject> e : m.signs.entrySet()) {
            if (e.getKey().startsWith(month)) {
                JsonObject s = new JsonObject();
                s.addProperty("signStatus", 1);
                s.addProperty("signType", 1);
                s.addProperty("isEgg", 0);
                signs.add(e.getKey(), s);
            }
        }
        vo.add("userSigns", signs);
        out.add("signUserSignVO", vo);
        return out;
    }

    private static int continuity(Member m, long now) {
        int n = 0;
        while (m.signs.containsKey(day(now - n * 86_400_000L))) {
            n++;
        }
        return n;
    }

    /** Signs today in: the day's points, plus the bonus reward on the configured streak day. Once a day. */
    private Object clockIn(Req r) {
        Member m = member(r.user);
        long now = System.currentTimeMillis();
        String today = day(now);
        if (cfg().get("enabledActivity").getAsInt() != 1) {
            throw new ApiError(Shop.BAD_PARAM, "签到活动已结束");
        }
        if (m.signs.containsKey(today)) {
            throw new ApiError(Shop.BAD_PARAM, "今天已签到");
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", "SL" + nextId++);
        log.addProperty("signTime", time(now));
        m.signs.put(today, log);
        int streak = continuity(m, now);
        JsonArray out = new JsonArray();
        out.add(reward(m, log, streak, Shop.str(cfg().get("dailyPoints")), "积分", 1, 1, null));
        for (JsonElement e : arr(cfg(), "streakRewards")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("days").getAsInt() == streak) {
                out.add(reward(m, log, streak, Shop.str(b.get("prizeValue")), Shop.str(b.get("prizeName")),
                        b.get("prizeType").getAsInt(), b.get("rewardType").getAsInt(), Shop.str(b.get("prizeImg"))));
            }
        }
        return out;
    }

    private JsonObject reward(Member m, JsonObject log, int streak, String value, String name, int prizeType,
                              int rewardType, String img) {
        long now = System.currentTimeMillis();
        JsonObject w = new JsonObject();
        w.addProperty("id", "SR" + nextId++);
        w.addProperty("rewardId", w.get("id").getAsString());
        w.addProperty("userSignLogId", Shop.str(log.get("id")));
        w.addProperty("prizeValue", value);
        w.addProperty("prizeName", name);
        w.addProperty("rewardName", value + name);
        w.addProperty("prizeImg", img == null ? "" : img);
        w.addProperty("prizeType", prizeType);
        w.addProperty("rewardType", rewardType);
        w.addProperty("rewardSource", 1);
        w.addProperty("actContinuitySignDays", streak);
        w.addProperty("signTime", Shop.str(log.get("signTime")));
        w.addProperty("userSignRewardMonth", day(now).substring(0, 7).replace("-", ""));
        w.addProperty("startTime", time(now));
        w.addProperty("endTime", time(now + 30L * 86_400_000L));
        if (prizeType == 1) {
            m.points += Integer.parseInt(value);
        }
        m.rewards.add(0, w);
        return w;
    }

    private Object remind(Req r) {
        String open = r.group(1);
        if (!"0".equals(open) && !"1".equals(open)) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        member(r.user).remind = "1".equals(open);
        return JsonNull.INSTANCE;
    }

    /** The user's sign-in rewards of one type (params.rewardType, 0 all) and month (params.userSignRewardMonth, yyyyMM). */
    private Object rewardList(Req r) {
        String type = r.param("rewardType");
        String month = r.param("userSignRewardMonth");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : member(r.user).rewards) {
            boolean typeOk = type == null || type.isEmpty() || "0".equals(type) || Shop.str(w.get("rewardType")).equals(type);
            boolean monthOk = month == null || month.isEmpty() || Shop.str(w.get("userSignRewardMonth")).equals(month.replaceAll("\\D", ""));
            if (typeOk && monthOk) {
                found.add(w);
            }
        }
        return PersonRoutes.page(found, r, 10);
    }


    /** The points the sign-ins and tasks of this run gave. */
    private Object points(Req r) {
        JsonObject out = new JsonObject();
        out.addProperty("pointsAvailable", String.valueOf(member(r.user).points));
        return out;
    }

    // ---------------------------------------------------------------- tasks

    /** The tasks of data-sign.json with this user's state: 5 to start, 1 doing, 2 done (reward to take), 3 taken. */
    private Object taskList(Req r) {
        Member m = member(r.user);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "signTasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject ut = m.tasks.get(Shop.str(t.get("id")));
            if (ut != null && ut.get("status").getAsInt() == 3) {
                continue;
            }
            out.add(taskView(t, ut));
        }
        return out;
    }

    private static JsonObject taskView(JsonObject t, JsonObject ut) {
        JsonObject o = t.deepCopy();
        o.addProperty("taskStatus", 4);
        o.addProperty("status", ut == null ? 5 : ut.get("status").getAsInt());
        o.addProperty("userTaskId", ut == null ? "" : Shop.str(ut.get("userTaskId")));
        o.addProperty("taskCount", 1);
        o.addProperty("userTaskCount", ut != null && ut.get("status").getAsInt() >= 2 ? 1 : 0);
        if (ut != null && ut.has("finishTime")) {
            o.addProperty("finishTime", Shop.str(ut.get("finishTime")));
        }
        if (o.has("taskParam") && !o.get("taskParam").isJsonPrimitive()) {
            o.addProperty("taskParam", o.get("taskParam").toString());
        }
        return o;
    }

    private JsonObject task(String id) {
        for (JsonElement e : arr(data, "signTasks")) {
            if (Shop.str(e.getAsJsonObject().get("id")).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "任务不存在");
    }

    /** Takes a task on (type 1): the user task the browse timer later reports on. */
    private Object receiveTask(Req r) {
        JsonObject t = task(r.group(1));
        if (!"1".equals(r.group(2))) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        Member m = member(r.user);
        JsonObject ut = m.tasks.get(r.group(1));
        if (ut == null) {
            ut = new JsonObject();
            ut.addProperty("userTaskId", "UT" + nextId++);
            ut.addProperty("status", 1);
            m.tasks.put(r.group(1), ut);
        } else if (ut.get("status").getAsInt() != 1) {
            throw new ApiError(Shop.BAD_PARAM, "任务已完成");
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", r.group(1));
        out.addProperty("taskType", t.get("taskType").getAsInt());
        out.addProperty("userTaskId", Shop.str(ut.get("userTaskId")));
        out.addProperty("taskParam", t.has("taskParam") ? t.get("taskParam").toString() : "");
        return out;
    }

    /** type 2 reports the task done (the browse timer ran out); type 3 takes its reward, answering the reward value. */
    private Object taskAction(Req r) {
        JsonObject t = task(r.group(1));
        Member m = member(r.user);
        JsonObject ut = m.tasks.get(r.group(1));
        if (ut == null || !Shop.str(ut.get("userTaskId")).equals(r.group(3))) {
            throw new ApiError(Shop.NOT_FOUND, "任务未领取");
        }
        int status = ut.get("status").getAsInt();
        if ("2".equals(r.group(2))) {
            if (status != 1) {
                throw new ApiError(Shop.BAD_PARAM, "任务已完成");
            }
            ut.addProperty("status", 2);
            ut.addProperty("finishTime", time(System.currentTimeMillis()));
            return JsonNull.INSTANCE;
        }
        if ("3".equals(r.group(2))) {
            if (status != 2) {
                throw new ApiError(Shop.BAD_PARAM, status == 3 ? "奖励已领取" : "任务未完成");
            }
            ut.addProperty("status", 3);
            String value = Shop.str(t.get("rewardValue"));
            if (t.get("rewardType").getAsInt() == 1) {
                m.points += Integer.parseInt(value);
            }
            return new JsonPrimitive(value);
        }
        throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
    }

    /** The tasks whose reward the user took, newest first. */
    private Object taskHistory(Req r) {
        Member m = member(r.user);
        List<JsonObject> done = new ArrayList<>();
        for (JsonElement e : arr(data, "signTasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject ut = m.tasks.get(Shop.str(t.get("id")));
            if (ut != null && ut.get("status").getAsInt() == 3) {
                done.add(0, taskView(t, ut));
            }
        }
        return PersonRoutes.page(done, r, 10);
    }

    /** An app event (eventCode with its duration and jump) counted for the user. */
    private Object pushEvent(Req r) {
        String code = r.param("eventCode");
        if (code == null || code.isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        member(r.user).events.add(code);
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- red-packet rain

    private JsonObject raffle(String id) {
        JsonObject all = obj(data, "raffleActivities");
        if (id == null || !all.has(id)) {
            throw new ApiError(Shop.NOT_FOUND, "活动不存在");
        }
        return all.getAsJsonObject(id);
    }

    private int drawsLeft(Shop.User u, String id) {
        int used = 0;
        for (JsonObject d : member(u).draws) {
            used += Shop.str(d.get("raffleActivityId")).equals(id) ? 1 : 0;
        }
        return raffle(id).get("raffleNum").getAsInt() - used;
    }

    /** Whether the rain is on (status 1) and, while the user still has draws (outcome), its pictures. */
    private Object rainPopup(Req r) {
        JsonObject a = raffle(r.group(1));
        long now = System.currentTimeMillis();
        long start = serverStart + (long) (a.get("startHours").getAsDouble() * 3600_000L);
        long end = serverStart + (long) (a.get("endHours").getAsDouble() * 3600_000L);
        JsonObject out = new JsonObject();
        out.addProperty("status", now < start ? 0 : now < end ? 1 : 2);
        out.addProperty("outcome", r.user == null || drawsLeft(r.user, r.group(1)) > 0);
        out.addProperty("raffleActivityName", Shop.str(a.get("raffleActivityName")));
        out.addProperty("activityPopup", a.get("activityPopup").toString());
        return out;
    }

    /** One draw: the prizes are given in turn (the user's n-th draw wins prize n); none once the draws are used. */
    private Object draw(Req r) {
        String id = r.group(1);
        JsonObject a = raffle(id);
        if (drawsLeft(r.user, id) <= 0) {
            throw new ApiError(NO_CHANCE, "您的抽奖次数已用完");
        }
        Member m = member(r.user);
        JsonArray prizes = arr(a, "prizes");
        int n = (int) m.draws.stream().filter(d -> Shop.str(d.get("raffleActivityId")).equals(id)).count();
        JsonObject p = prizes.get(n % prizes.size()).getAsJsonObject();
        JsonObject dto = p.deepCopy();
        dto.addProperty("raffleActivityName", Shop.str(a.get("raffleActivityName")));
        dto.addProperty("raffleNum", drawsLeft(r.user, id) - 1);
        dto.addProperty("raffleChance", drawsLeft(r.user, id) - 1 > 0);
        dto.addProperty("createTime", time(System.currentTimeMillis()));
        if (dto.has("prizeInfo") && !dto.get("prizeInfo").isJsonPrimitive()) {
            dto.addProperty("prizeInfo", dto.get("prizeInfo").toString());
        }
        JsonObject record = dto.deepCopy();
        record.addProperty("raffleActivityId", id);
        record.addProperty("raffleActivityType", a.get("raffleActivityType").getAsInt());
        record.addProperty("status", 1);
        m.draws.add(0, record);
        if (dto.get("prizeType").getAsInt() == 1) {
            m.points += Integer.parseInt(Shop.str(dto.get("prizeValue")));
        }
        JsonObject out = new JsonObject();
        out.add("rafflePrizeDTO", dto);
        out.addProperty("prizeVoucher", "V" + nextId++);
        return out;
    }

    /** The user's wins in this activity, newest first. */
    private Object rainRecords(Req r) {
        raffle(r.group(1));
        JsonArray out = new JsonArray();
        for (JsonObject d : member(r.user).draws) {
            if (Shop.str(d.get("raffleActivityId")).equals(r.group(1))) {
                out.add(d);
            }
        }
        return out;
    }

    /** The user's wins of all activities (raffleActivityType 0 all), in the month "date" (yyyyMM) when given. */
    private Object personalRecords(Req r) {
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.bodyObject() : new JsonObject();
        String type = body.has("raffleActivityType") ? Shop.str(body.get("raffleActivityType")) : r.param("raffleActivityType");
        String date = body.has("date") ? Shop.str(body.get("date")) : r.param("date");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : member(r.user).draws) {
            boolean typeOk = type == null || type.isEmpty() || "0".equals(type) || Shop.str(d.get("raffleActivityType")).equals(type);
            boolean dateOk = date == null || date.isEmpty()
                    || Shop.str(d.get("createTime")).substring(0, 7).replace("-", "").equals(date.replaceAll("\\D", ""));
            if (typeOk && dateOk) {
                found.add(d);
            }
        }
        Req q = new Req();
        q.params = body;
        q.query.putAll(r.query);
        return PersonRoutes.page(found, q, 10);
    }

    // ---------------------------------------------------------------- order red packets

    /** An order's red packet: offered for a paid order (any status but 1 unpaid, 4 cancelled) not shared yet. */
    private Object orderIcon(Req r, Shop shop) {
        JsonObject order = shop.findOrder(r.user, r.group(1));
        int status = order.get("orderStatusId").getAsInt();
        boolean shared = member(r.user).events.contains("red-packet-share:" + r.group(1));
        return new JsonPrimitive(status != 1 && status != 4 && !shared ? 1 : 0);
    }

    private Object orderPopup(Req r, Shop shop) {
        shop.findOrder(r.user, r.group(1));
        return obj(data, "orderRedPacket");
    }

    private Object putShare(Req r, Shop shop) {
        String orderId = r.param("orderId");
        shop.findOrder(r.user, orderId);
        member(r.user).events.add("red-packet-share:" + orderId);
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- flash sale

    /** HomeRoutes' seckills (data-home.json) split into running (currentTab) and coming (comingSoonTab). */
    private Object flashSale(Shop shop) {
        JsonObject out = obj(data, "flashSalePage").deepCopy();
        JsonArray current = new JsonArray();
        JsonArray coming = new JsonArray();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : obj(data, "homeSeckills").entrySet()) {
            JsonObject k = e.getValue().getAsJsonObject();
            long start = serverStart + (long) (k.get("startHours").getAsDouble() * 3600_000L);
            long end = serverStart + (long) (k.get("endHours").getAsDouble() * 3600_000L);
            if (now >= end) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getKey());
            for (String f : new String[]{"seckillName", "seckillDesc", "seckillImage", "shareContent"}) {
                o.addProperty(f, Shop.str(k.get(f)));
            }
            o.add("seckillImageW", k.get("seckillImageW"));
            o.add("seckillImageH", k.get("seckillImageH"));
            o.addProperty("startTime", time(start));
            o.addProperty("endTime", time(end));
            o.addProperty("status", now >= start ? 2 : 1);
            o.addProperty("isSubscribe", 1);
            o.addProperty("subscribeTime", k.get("subscribeTime").getAsInt());
            o.addProperty("isQuota", 1);
            o.addProperty("quotaBuy", k.get("quotaBuy").getAsInt());
            JsonArray goods = new JsonArray();
            for (JsonElement ge : arr(k, "goods")) {
                JsonObject g = ge.getAsJsonObject();
                JsonObject p = product(Shop.str(g.get("spuId")));
                JsonObject s = shop.productSummary(p);
                s.addProperty("seckillId", e.getKey());
                s.addProperty("spuName", Shop.str(p.get("productName")));
                s.addProperty("pimageUrl", Shop.str(p.get("image")));
                s.addProperty("minSkuFirstPrice", Shop.str(g.get("seckillPrice")));
                s.addProperty("maxSkuFirstPrice", Shop.str(g.get("seckillPrice")));
                s.addProperty("saleLimit", k.get("quotaBuy").getAsInt());
                s.addProperty("status", 1);
                s.addProperty("enabled", 1);
                goods.add(s);
            }
            o.add("goodsList", goods);
            (now >= start ? current : coming).add(o);
        }
        out.add("currentTab", current);
        out.add("comingSoonTab", coming);
        return out;
    }

    // ---------------------------------------------------------------- share texts

    private Object shareDoc(Req r) {
        String type = r.group(2);
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        JsonObject doc = obj(obj(data, "shareDocs"), type).deepCopy();
        if (!"0".equals(r.group(1))) {
            JsonObject p = product(r.group(1));
            doc.addProperty("description", Shop.str(p.get("productName")));
            doc.addProperty("dataUrl", Shop.str(p.get("image")));
            doc.addProperty("thumbnail", Shop.str(p.get("image")));
        }
        doc.addProperty("id", r.group(1) + "-" + type);
        return doc;
    }

    private Object workWxCheck(Req r) {
        if (r.body == null || !r.body.isJsonArray()) {
            throw new ApiError(Shop.BAD_PARAM, "请求参数错误");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : r.body.getAsJsonArray()) {
            product(Shop.str(e.getAsJsonObject().get("productId")));
            items.add(e);
        }
        JsonObject out = new JsonObject();
        out.addProperty("workWxStatus", 1);
        out.addProperty("communityWorkWxStatus", 1);
        out.add("items", items);
        return out;
    }
}
