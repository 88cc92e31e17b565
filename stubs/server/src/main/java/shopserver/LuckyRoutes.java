// Stands in for the shop backend's lucky-draw tasks and prize claims (ms-promotion stimulate tasks,
// the lucky draw's prize order, the lucky-draw switch of ms-sys's promotion params): the task groups,
// each user's progress counted before this run and the switch from data-lucky.json; rewards received
// and the draw chances they give kept in memory per run. A claimed prize becomes an order among the
// user's orders in Shop; the draws and winning codes are data-market.json's (MarketRoutes).
package shopserver;

import static shopserver.Shop.arr;
import static shopserver.Shop.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class LuckyRoutes {

    /** The code the task list shows in a dialog (reward refused). */
    static final int CANNOT_RECEIVE = 607004;

    private final Shop shop;
    private final JsonObject data;
    /** mobile -> ids of the tasks whose reward the user received. */
    private final Map<String, Set<String>> received = new HashMap<>();
    /** mobile -> draw chances the received rewards gave. */
    private final Map<String, Integer> chances = new HashMap<>();

    private LuckyRoutes(Shop shop, JsonObject data) {
        this.shop = shop;
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        LuckyRoutes l = new LuckyRoutes(shop, data);
        s.route("GET", "ms-promotion/stimulate/nouser/list", false, l::taskList);
        s.route("POST", "ms-promotion/stimulate/task/popup", true, l::popup);
        s.route("PUT", "ms-promotion/stimulate/member/receive/{id}", true, l::receive);
        s.route("POST", "ms-promotion/lucky/draw/put/orders", true, l::prizeOrder);
        s.route("GET", "ms-sys/dict/info/promotion_params/{key}", false, l::promotionParam);
    }

    /** 0 to do, 1 under way, 2 done (reward to receive), 3 received. */
    private int status(Shop.User u, JsonObject task) {
        String id = Shop.str(task.get("stimulateTaskId"));
        if (u == null) {
            return 0;
        }
        if (received.getOrDefault(u.mobile, new HashSet<>()).contains(id)) {
            return 3;
        }
        int order = progress(u, id);
        return order >= task.get("taskProccessTotal").getAsInt() ? 2 : order > 0 ? 1 : 0;
    }

    private int progress(Shop.User u, String taskId) {
        JsonObject p = obj(obj(data, "luckyTaskProgress"), u.mobile);
        return p.has(taskId) ? p.get(taskId).getAsInt() : 0;
    }

    /** The task groups with each task's state for the signed-in user (all to do for a guest). */
    private Object taskList(Req r) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : arr(data, "luckyTaskGroups")) {
            JsonObject group = g.getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.addProperty("stimulateId", Shop.str(group.get("stimulateId")));
            vo.addProperty("stimulateName", Shop.str(group.get("stimulateName")));
            JsonArray tasks = new JsonArray();
            for (JsonElement t : arr(group, "tasks")) {
                JsonObject task = t.getAsJsonObject().deepCopy();
                String id = Shop.str(task.get("stimulateTaskId"));
                int status = status(r.user, task);
                int total = task.get("taskProccessTotal").getAsInt();
                task.addProperty("stimulateTaskMemberId", id);
                task.addProperty("taskStatus", status);
                task.addProperty("taskProccessOrder", r.user == null ? 0 : Math.min(total, progress(r.user, id)));
                tasks.add(task);
            }
            vo.add("stimulateTaskInfoVOList", tasks);
            groups.add(vo);
        }
        JsonObject out = new JsonObject();
        out.addProperty("holdTicketQty", r.user == null ? 0 : chances.getOrDefault(r.user.mobile, 0));
        out.add("stimulateInfoVOList", groups);
        return out;
    }

    /** The page's first popup of the day: how to start (flag 1) until a reward was received, then how many are left to receive. */
    private Object popup(Req r) {
        int toReceive = 0;
        for (JsonElement g : arr(data, "luckyTaskGroups")) {
            for (JsonElement t : arr(g.getAsJsonObject(), "tasks")) {
                if (status(r.user, t.getAsJsonObject()) == 2) {
                    toReceive++;
                }
            }
        }
        JsonObject out = new JsonObject();
        if (received.getOrDefault(r.user.mobile, new HashSet<>()).isEmpty()) {
            out.addProperty("flag", 1);
            out.addProperty("content", Shop.str(data.get("luckyTaskGuide")));
        } else {
            out.addProperty("flag", 0);
            out.addProperty("content", toReceive > 0 ? "还有" + toReceive + "个任务奖励待领取" : "今日奖励已领完，明天再来吧");
        }
        return out;
    }

    /** Receives a done task's reward: its awardQty draw chances. */
    private Object receive(Req r) {
        JsonObject task = null;
        for (JsonElement g : arr(data, "luckyTaskGroups")) {
            for (JsonElement t : arr(g.getAsJsonObject(), "tasks")) {
                if (Shop.str(t.getAsJsonObject().get("stimulateTaskId")).equals(r.group(1))) {
                    task = t.getAsJsonObject();
                }
            }
        }
        if (task == null) {
            throw new ApiError(Shop.NOT_FOUND, "任务不存在");
        }
        int status = status(r.user, task);
        if (status == 3) {
            throw new ApiError(CANNOT_RECEIVE, "该任务奖励已领取");
        }
        if (status < 2) {
            throw new ApiError(CANNOT_RECEIVE, "任务还未完成，完成后再来领取奖励吧");
        }
        received.computeIfAbsent(r.user.mobile, k -> new HashSet<>()).add(r.group(1));
        chances.merge(r.user.mobile, task.get("awardQty").getAsInt(), Integer::sum);
        return null;
    }

    /** Whether the user already claimed the prize of draw {luckyDrawId} (an order for it). */
    static boolean claimed(Shop.User u, String luckyDrawId) {
        for (JsonObject o : u.orders) {
            if (luckyDrawId.equals(Shop.str(o.get("luckyDrawId")))) {
                return true;
            }
        }
        return false;
    }

    /** Claims a won draw's prize as an order sent to the address given; once per draw. */
    private Object prizeOrder(Req r) {
        JsonObject body = r.bodyObject();
        String drawId = Shop.str(body.get("luckyDrawId"));
        JsonObject draw = null;
        for (JsonElement e : arr(data, "marketLuckyDraws")) {
            if (Shop.str(e.getAsJsonObject().get("id")).equals(drawId)) {
                draw = e.getAsJsonObject();
            }
        }
        if (draw == null) {
            throw new ApiError(Shop.NOT_FOUND, "抽奖活动不存在");
        }
        boolean won = false;
        for (JsonElement t : arr(obj(obj(data, "marketLuckyTickets"), r.user.mobile), drawId)) {
            won |= arr(draw, "winningTickets").contains(t);
        }
        if (!won) {
            throw new ApiError(Shop.BAD_PARAM, "您未中奖，不能领取该奖品");
        }
        if (claimed(r.user, drawId)) {
            throw new ApiError(Shop.BAD_PARAM, "奖品已领取");
        }
        JsonObject addr = shop.address(r.user, Shop.str(body.get("memberAddressId")));
        JsonObject line = new JsonObject();
        line.addProperty("productName", Shop.str(draw.get("luckyDrawName")));
        line.addProperty("skuImageUrl", Shop.str(draw.get("productImage")));
        line.addProperty("productNum", 1);
        line.addProperty("skuPrice", Shop.str(draw.get("actualAmount")));
        // a prize costs nothing: it waits for delivery
        line.addProperty("actualPrice", "0.00");
        JsonArray lines = new JsonArray();
        lines.add(line);
        BigDecimal none = new BigDecimal("0.00");
        JsonObject order = shop.order(r.user, "LO", 2, addr, lines, none, none, none);
        order.addProperty("luckyDrawId", drawId);
        String orderId = Shop.str(order.get("orderId"));
        String orderNo = Shop.str(order.get("orderNo"));
        ShopServer.log("prize order " + orderNo + " of draw " + drawId + " for " + r.user.mobile);
        return orderId;
    }

    /** A promotion switch (lucky_draw_flag, exchange_windows ...) from data-lucky.json's luckyPromotionParams. */
    private Object promotionParam(Req r) {
        JsonObject params = obj(data, "luckyPromotionParams");
        if (!params.has(r.group(1))) {
            throw new ApiError(Shop.NOT_FOUND, "参数不存在");
        }
        JsonObject dict = new JsonObject();
        dict.addProperty("type", "promotion_params");
        dict.addProperty("name", r.group(1));
        dict.addProperty("value", Shop.str(params.get(r.group(1))));
        return dict;
    }
}
