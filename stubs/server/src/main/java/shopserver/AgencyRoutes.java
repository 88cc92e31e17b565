// Stands in for the shop backend's agency services (ms-asset/asset/request/distribution: the
// member's agency state and the application; ms-asset/agency/rights: an agent's page, earnings,
// history and score; ms-member/customer/my/clientele: the agent's customers; the agency rule's
// dict): agents and their commission records, customers and score changes from data-invoice.json,
// each run's applications in memory (an application waits for review).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class AgencyRoutes {

    /** Agency states: 0 waiting for review, 1 agent, 2 refused, 3 agent with earnings, 4 not applied. */
    private static final int WAITING = 0;
    private static final int REFUSED = 2;
    private static final int NOT_APPLIED = 4;

    private final JsonObject data;
    /** conId -> applications sent this run. */
    private final Map<String, JsonObject> applications = new HashMap<>();

    private AgencyRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        AgencyRoutes a = new AgencyRoutes(data);
        // agency: apply, notice, result, earnings, history, customers
        s.route("GET", "ms-asset/asset/request/distribution/condition", true, r -> a.condition(r.user));
        s.route("POST", "ms-asset/asset/request/distribution/refer", true, a::apply);
        s.route("GET", "ms-sys/dict/info/commission_params/request_distribution_rule", false, r -> data.get("agencyRuleDict"));
        s.route("GET", "ms-asset/agency/rights/homepage", true, r -> a.homepage(r.user));
        s.route("POST", "ms-asset/agency/rights/my/earnings", true, a::myEarnings);
        s.route("GET", "ms-asset/agency/rights/history/earningsn/{year}", true, r -> a.history(r.user, r.group(1)));
        s.route("POST", "ms-asset/agency/rights/history/earningsn/info", true, a::monthEarnings);
        s.route("GET", "ms-asset/agency/rights/my/score", true, r -> a.score(r.user));
        s.route("GET", "ms-member/customer/my/clientele/{type}", true, r -> a.customers(r.user, r.group(1)));
        // "1": the member may withdraw as an agent (the hub then lists 申请提现)
        s.route("GET", "ms-asset/gb/asset/leader/exist/{conNo}", true, r -> {
            if (!r.user.conNo.equals(r.group(1))) {
                throw new ApiError(Shop.BAD_PARAM, "会员编号有误");
            }
            return a.status(r.user) == 1 ? "1" : "0";
        });
    }

    private int status(Shop.User u) {
        JsonObject agents = data.getAsJsonObject("agencyAgents");
        if (agents.has(u.mobile)) {
            return agents.getAsJsonObject(u.mobile).get("status").getAsInt();
        }
        return applications.containsKey(u.conId) ? WAITING : NOT_APPLIED;
    }

    private JsonObject condition(Shop.User u) {
        JsonObject c = data.getAsJsonObject("agencyCondition");
        int status = status(u);
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("type", status == 1 || status == 3 ? 1 : 0);
        out.add("powerSwitch", c.get("powerSwitch"));
        out.add("weChatNumber", c.get("weChatNumber"));
        out.add("weChatqrCodeImg", c.get("weChatqrCodeImg"));
        out.add("copywriting", c.getAsJsonObject("copywriting").get(String.valueOf(status)));
        return out;
    }

    private static String text(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString().trim() : "";
    }

    /** An application: only a member who has not applied (or was refused) may, with name, sex and an 11-digit mobile. */
    private Object apply(Req r) {
        JsonObject b = r.bodyObject();
        int status = status(r.user);
        if (status != NOT_APPLIED && status != REFUSED) {
            throw new ApiError(Shop.BAD_PARAM, status == WAITING ? "您的申请正在审核中" : "您已是代理");
        }
        if (!r.user.conNo.equals(text(b, "conNo"))) {
            throw new ApiError(Shop.BAD_PARAM, "会员编号有误");
        }
        if (text(b, "realName").isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "请输入真实姓名");
        }
        if (!text(b, "sex").matches("[01]")) {
            throw new ApiError(Shop.BAD_PARAM, "请选择性别");
        }
        if (!text(b, "mobile").matches("1\\d{10}")) {
            throw new ApiError(Shop.BAD_PARAM, "请输入11位手机号码");
        }
        applications.put(r.user.conId, b.deepCopy());
        ShopServer.log("agency application from " + r.user.mobile + " (" + text(b, "realName") + "), waiting for review");
        return null;
    }

    private JsonObject agent(Shop.User u) {
        int status = status(u);
        if (status != 1 && status != 3) {
            throw new ApiError(Shop.BAD_PARAM, "您还不是代理");
        }
        return data.getAsJsonObject("agencyAgents").getAsJsonObject(u.mobile);
    }

    private JsonObject homepage(Shop.User u) {
        JsonObject out = agent(u).getAsJsonObject("homepage").deepCopy();
        // directPush: the customers who bought, against the assessment's assessPurchasers
        int purchasers = 0;
        for (JsonElement e : data.getAsJsonArray("agencyCustomers")) {
            if (e.getAsJsonObject().get("purchased").getAsBoolean()) {
                purchasers++;
            }
        }
        out.addProperty("directPush", purchasers);
        out.addProperty("currentScore", score(u).get("scoreTotal").getAsInt());
        out.addProperty("monthSale", sum(records(u, 0, 0)).toPlainString());
        return out;
    }

    /** The month monthsAgo months before now, as yyyy-MM. */
    private static String month(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsAgo);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    /** The agent's commission records from fromMonthsAgo to toMonthsAgo months back (inclusive), each with its month. */
    private List<JsonObject> records(Shop.User u, int fromMonthsAgo, int toMonthsAgo) {
        agent(u);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("agencyEarnings")) {
            JsonObject t = e.getAsJsonObject();
            int ago = t.get("monthsAgo").getAsInt();
            if (ago >= fromMonthsAgo && ago <= toMonthsAgo) {
                JsonObject rec = t.deepCopy();
                rec.remove("monthsAgo");
                rec.addProperty("month", month(ago));
                rec.addProperty("createDt", month(ago) + "-" + Shop.str(t.get("day")) + " 10:00:00");
                rec.addProperty("payDate", month(ago) + "-" + Shop.str(t.get("day")) + " 10:05:00");
                rec.remove("day");
                out.add(rec);
            }
        }
        return out;
    }

    private static BigDecimal sum(List<JsonObject> recs) {
        BigDecimal s = BigDecimal.ZERO.setScale(2);
        for (JsonObject r : recs) {
            s = s.add(new BigDecimal(Shop.str(r.get("commission"))));
        }
        return s;
    }

    private static JsonObject page(List<JsonObject> recs, int pageNum, int pageSize) {
        JsonArray rows = new JsonArray();
        for (int k = (pageNum - 1) * pageSize; k >= 0 && k < recs.size() && k < pageNum * pageSize; k++) {
            rows.add(recs.get(k));
        }
        JsonObject p = new JsonObject();
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("total", String.valueOf(recs.size()));
        p.addProperty("pages", (recs.size() + pageSize - 1) / pageSize);
        p.add("resultData", rows);
        return p;
    }

    /** type 1: this month's commissions; type 2: those of the months before. */
    private JsonObject earnings(List<JsonObject> recs, String month, int pageNum, int pageSize) {
        BigDecimal unconfirmed = BigDecimal.ZERO.setScale(2);
        for (JsonObject r : recs) {
            if ("0".equals(Shop.str(r.get("status")))) {
                unconfirmed = unconfirmed.add(new BigDecimal(Shop.str(r.get("commission"))));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("month", month);
        out.addProperty("monthCommissionTotal", sum(recs).toPlainString());
        out.addProperty("monthCommissionUncfmd", unconfirmed.toPlainString());
        out.addProperty("commissionAmount", sum(recs).subtract(unconfirmed).toPlainString());
        out.addProperty("subsidyAmount", "0.00");
        out.addProperty("subsidy", "0.00");
        out.add("pageInfo", page(recs, pageNum, pageSize));
        return out;
    }

    private JsonObject myEarnings(Req r) {
        String type = r.param("type");
        int pageNum = Shop.parseIntOr(r.param("pageNum"), 1);
        int pageSize = Shop.parseIntOr(r.param("pageSize"), 10);
        if ("1".equals(type)) {
            return earnings(records(r.user, 0, 0), month(0), pageNum, pageSize);
        }
        if ("2".equals(type)) {
            return earnings(records(r.user, 1, Integer.MAX_VALUE), month(1), pageNum, pageSize);
        }
        throw new ApiError(Shop.BAD_PARAM, "类型有误");
    }

    /** The months of a year with commissions, newest first, each with its sum. */
    private JsonArray history(Shop.User u, String year) {
        Map<String, List<JsonObject>> byMonth = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonObject rec : records(u, 0, Integer.MAX_VALUE)) {
            String m = Shop.str(rec.get("month"));
            if (m.startsWith(year + "-")) {
                byMonth.computeIfAbsent(m.substring(5), k -> new ArrayList<>()).add(rec);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byMonth.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("month", e.getKey());
            row.addProperty("incomeSum", sum(e.getValue()).toPlainString());
            out.add(row);
        }
        return out;
    }

    private JsonObject monthEarnings(Req r) {
        String year = r.param("year");
        String month = r.param("month");
        if (year == null || month == null || !year.matches("\\d{4}") || !month.matches("\\d{1,2}")) {
            throw new ApiError(Shop.BAD_PARAM, "年月有误");
        }
        String ym = year + "-" + (month.length() == 1 ? "0" + month : month);
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject rec : records(r.user, 0, Integer.MAX_VALUE)) {
            if (ym.equals(Shop.str(rec.get("month")))) {
                recs.add(rec);
            }
        }
        // the detail page shows it as "<month>月收益"
        return earnings(recs, month, Shop.parseIntOr(r.param("pageNum"), 1), Shop.parseIntOr(r.param("pageSize"), 10));
    }

    private JsonObject score(Shop.User u) {
        JsonObject agent = agent(u);
        int reward = 0;
        int deduct = 0;
        JsonArray changes = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("agencyScoreChanges")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int change = c.get("changeScore").getAsInt();
            if (change > 0) {
                reward += change;
            } else {
                deduct -= change;
            }
            c.addProperty("createTime", month(c.get("monthsAgo").getAsInt()) + "-01 09:00:00");
            c.remove("monthsAgo");
            changes.add(c);
        }
        int initial = agent.getAsJsonObject("homepage").get("initialScore").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("scoreTotal", String.valueOf(initial + reward - deduct));
        out.addProperty("rewardPoints", String.valueOf(reward));
        out.addProperty("deductPoints", String.valueOf(deduct));
        out.add("scoretransVos", changes);
        return out;
    }

    /** type 0: this month's new customers; type 1: all of them; with the counts of all and of this month's. */
    private JsonObject customers(Shop.User u, String type) {
        agent(u);
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new ApiError(Shop.BAD_PARAM, "类型有误");
        }
        JsonArray members = new JsonArray();
        int thisMonth = 0;
        for (JsonElement e : data.getAsJsonArray("agencyCustomers")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("monthsAgo").getAsInt() == 0) {
                thisMonth++;
            }
            if ("0".equals(type) && c.get("monthsAgo").getAsInt() != 0) {
                continue;
            }
            JsonObject m = c.deepCopy();
            m.remove("purchased");
            m.remove("monthsAgo");
            m.addProperty("createDt", month(c.get("monthsAgo").getAsInt()) + "-02 12:00:00");
            if (c.get("purchased").getAsBoolean()) {
                m.addProperty("lastPurchaseTime", month(0) + "-01 20:00:00");
            }
            members.add(m);
        }
        JsonObject out = new JsonObject();
        out.addProperty("historyAmount", String.valueOf(data.getAsJsonArray("agencyCustomers").size()));
        out.addProperty("addedThisMonth", String.valueOf(thisMonth));
        out.add("memberLists", members);
        return out;
    }
}
