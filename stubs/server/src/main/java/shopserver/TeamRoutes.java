// Stands in for the shop backend's promoter-team services (ms-member submember, personal rank,
// shopaward; ms-order promotion list and shop record): the members a user brought in, level by
// level, with the advanced search by turnover and bought/not-bought sub-members, the search of a
// member by number or mobile, the team's orders the promoter earns on, the monthly ranking and
// the allowance summary. The team is data-team.json's teamMembers: those with no parent are the
// logged-in user's own sub-members, the others hang under the member their parent names;
// teamOrders are the members' orders, teamRanks and teamAwardParams the published rankings.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class TeamRoutes {

    private final JsonObject data;

    private TeamRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        TeamRoutes t = new TeamRoutes(data);
        s.route("GET", "ms-member/submember/next/summary", true, t::subMembers);
        s.route("GET", "ms-member/submember/level/customer/info/{selConId}", true, r -> t.levelInfo(r.user, r.group(1)));
        s.route("GET", "ms-member/submember/level/{conNo}", true, r -> t.search(r.user, r.group(1)));
        s.route("GET", "ms-order/promotion/list", true, t::promotionOrders);
        s.route("GET", "ms-member/personal/awardparms/list", true, r -> t.data.getAsJsonArray("teamAwardParams"));
        s.route("GET", "ms-member/personal/user/rankinfo/{year}/{month}", true, r -> t.myMonth(r.user, r.group(1), r.group(2)));
        s.route("GET", "ms-member/personal/awardpank/list", true, t::monthRank);
        s.route("POST", "ms-member/shopaward/customer/level", true, r -> t.allowanceSummary(r.user));
        s.route("GET", "ms-order/order/shop/record", true, r -> t.shopRecord(r.user));
        s.route("POST", "ms-member/shopaward/list", true, t::allowanceOrders);
    }

    /**
     * The personal centre's team counts of the user, from the same lists: purchasedMember and
     * unpurchasedMember (own sub-members bought or not), promotionNum (the unconfirmed promotion
     * orders, the list's 未确认 count) and promotionFee (the commission on the orders not refunded).
     */
    static JsonObject hubCounts(JsonObject data, Shop.User u) {
        TeamRoutes t = new TeamRoutes(data);
        int bought = 0;
        for (JsonObject m : t.childrenOf(u, u.conId)) {
            bought += m.get("isPurchased").getAsInt() == 1 ? 1 : 0;
        }
        BigDecimal fee = BigDecimal.ZERO;
        for (JsonObject o : t.ordersOf(t.team(u), null)) {
            fee = confirmState(o).equals("2") ? fee : fee.add(new BigDecimal(Shop.str(o.get("levelUp1Commission"))));
        }
        JsonObject out = new JsonObject();
        out.addProperty("purchasedMember", bought);
        out.addProperty("unpurchasedMember", t.childrenOf(u, u.conId).size() - bought);
        out.addProperty("promotionNum", t.ordersOf(t.team(u), "0").size());
        out.addProperty("promotionFee", fee.toPlainString());
        return out;
    }

    /** The direct sub-members of selConId (the user's own when it is the user or empty). */
    private List<JsonObject> childrenOf(Shop.User u, String selConId) {
        String parent = selConId == null || selConId.isEmpty() || selConId.equals(u.conId) ? null : selConId;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("teamMembers")) {
            JsonObject m = e.getAsJsonObject();
            String p = m.has("parent") && !m.get("parent").isJsonNull() ? Shop.str(m.get("parent")) : null;
            if (parent == null ? p == null : parent.equals(p)) {
                out.add(m);
            }
        }
        return out;
    }

    private JsonObject find(String conId) {
        for (JsonElement e : data.getAsJsonArray("teamMembers")) {
            if (conId.equals(Shop.str(e.getAsJsonObject().get("conId")))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One page of sub-members, bought (isPurchased 1) or not (0), with the counts of the whole level. */
    private JsonObject subMembers(Req r) {
        String selConId = r.param("selConId");
        List<JsonObject> all = childrenOf(r.user, selConId);
        String purchased = r.param("isPurchased");
        List<JsonObject> shown = new ArrayList<>();
        int bought = 0;
        for (JsonObject m : all) {
            if (m.get("isPurchased").getAsInt() == 1) {
                bought++;
            }
            if ((purchased == null || purchased.isEmpty() || purchased.equals(Shop.str(m.get("isPurchased"))))
                    && atLeast(turnover(m).intValue(), r.param("totalTurnover"))
                    && atLeast(subCount(r.user, m, 1), r.param("purchasedMember"))
                    && atLeast(subCount(r.user, m, 0), r.param("unpurchasedMember"))) {
                shown.add(m);
            }
        }
        JsonObject out = PersonRoutes.page(shown, r, 30);
        JsonObject owner = find(selConId == null ? "" : selConId);
        JsonObject ext = new JsonObject();
        ext.addProperty("conName", owner == null ? r.user.conName : Shop.str(owner.get("conName")));
        ext.addProperty("conNo", owner == null ? r.user.conNo : Shop.str(owner.get("conNo")));
        ext.addProperty("custSubTotalNum", all.size());
        ext.addProperty("custPurchedSubNum", bought);
        ext.addProperty("levelSubNum", all.size());
        out.add("resultDataExt", ext);
        return out;
    }

    /** A member of the user's team by member number or mobile; none when it is not in the team. */
    private Object search(Shop.User u, String key) {
        if (key == null || key.trim().isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "请输入会员编号或手机号");
        }
        List<JsonObject> level = childrenOf(u, u.conId);
        while (!level.isEmpty()) {
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject m : level) {
                if (key.equals(Shop.str(m.get("conNo"))) || key.equals(Shop.str(m.get("mobile")))) {
                    return m;
                }
                next.addAll(childrenOf(u, Shop.str(m.get("conId"))));
            }
            level = next;
        }
        return JsonNull.INSTANCE;
    }

    /** The advanced search's lower bounds: an empty criterion lets every member through. */
    private static boolean atLeast(int value, String min) {
        return min == null || min.trim().isEmpty() || value >= Shop.parseIntOr(min.trim(), 0);
    }

    /** How many of the member's own sub-members have bought (1) or not (0). */
    private int subCount(Shop.User u, JsonObject m, int purchased) {
        int n = 0;
        for (JsonObject c : childrenOf(u, Shop.str(m.get("conId")))) {
            if (c.get("isPurchased").getAsInt() == purchased) {
                n++;
            }
        }
        return n;
    }

    private JsonObject byConNo(String conNo) {
        for (JsonElement e : data.getAsJsonArray("teamMembers")) {
            if (conNo.equals(Shop.str(e.getAsJsonObject().get("conNo")))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The whole team under the user, level after level. */
    private List<JsonObject> team(Shop.User u) {
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> level = childrenOf(u, u.conId);
        while (!level.isEmpty()) {
            all.addAll(level);
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject m : level) {
                next.addAll(childrenOf(u, Shop.str(m.get("conId"))));
            }
            level = next;
        }
        return all;
    }

    /** 0 unconfirmed (paid, on its way), 1 confirmed (received), 2 returned or refunded. */
    private static String confirmState(JsonObject o) {
        int status = o.get("orderStatusId").getAsInt();
        return status == 7 ? "1" : status == 9 || status == 10 ? "2" : "0";
    }

    /** What a member has bought, refunded orders left out. */
    private BigDecimal turnover(JsonObject m) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : data.getAsJsonArray("teamOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (Shop.str(o.get("conNo")).equals(Shop.str(m.get("conNo"))) && !confirmState(o).equals("2")) {
                sum = sum.add(new BigDecimal(Shop.str(o.get("orderTotal"))));
            }
        }
        return sum;
    }

    /** The team's orders of members in the list, newest first, in one confirm state. */
    private List<JsonObject> ordersOf(List<JsonObject> members, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("teamOrders")) {
            JsonObject o = e.getAsJsonObject();
            for (JsonObject m : members) {
                if (Shop.str(o.get("conNo")).equals(Shop.str(m.get("conNo"))) && (state == null || state.equals(confirmState(o)))) {
                    out.add(o);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> Shop.str(o.get("createDt"))).reversed());
        return out;
    }

    /**
     * The orders the promoter earns on, by confirm state: the whole team's when conNo is the user
     * (the personal centre passes its conId), else the one member's of that number.
     */
    private JsonObject promotionOrders(Req r) {
        String conNo = r.param("conNo");
        String state = r.param("status");
        List<JsonObject> members;
        if (conNo == null || conNo.isEmpty() || conNo.equals(r.user.conId) || conNo.equals(r.user.conNo)) {
            members = team(r.user);
        } else {
            JsonObject m = byConNo(conNo);
            if (m == null || !team(r.user).contains(m)) {
                throw new ApiError(Shop.BAD_PARAM, "该会员不在您的团队中");
            }
            members = List.of(m);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(members, state)) {
            JsonObject m = byConNo(Shop.str(o.get("conNo")));
            JsonObject row = o.deepCopy();
            row.remove("items");
            row.add("conId", m.get("conId"));
            row.add("conName", m.get("conName"));
            row.addProperty("isConfirmed", confirmState(o));
            row.add("itemsList", o.get("items"));
            rows.add(row);
        }
        JsonObject out = PersonRoutes.page(rows, r, 10);
        out.addProperty("resultDataExt", ordersOf(members, "0").size());
        return out;
    }

    /** The user's month: members brought in directly that month and what the team bought in it. */
    private JsonObject myMonth(Shop.User u, String year, String month) {
        String prefix = year + "-" + (month.length() == 1 ? "0" + month : month);
        int direct = 0;
        for (JsonObject m : childrenOf(u, u.conId)) {
            if (Shop.str(m.get("createDt")).startsWith(prefix)) {
                direct++;
            }
        }
        BigDecimal sale = BigDecimal.ZERO;
        for (JsonObject o : ordersOf(team(u), null)) {
            if (Shop.str(o.get("createDt")).startsWith(prefix) && !confirmState(o).equals("2")) {
                sale = sale.add(new BigDecimal(Shop.str(o.get("orderTotal"))));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("directPushNum", direct);
        out.addProperty("achievement", sale.toPlainString());
        out.addProperty("conNo", u.conNo);
        out.addProperty("conName", u.conName);
        return out;
    }

    /** The published ranking of a month: its promoters by month's sales, the first "person" of them. */
    private JsonArray monthRank(Req r) {
        String year = r.param("year");
        String month = r.param("month");
        JsonObject params = null;
        for (JsonElement e : data.getAsJsonArray("teamAwardParams")) {
            JsonObject p = e.getAsJsonObject();
            if (Shop.str(p.get("year")).equals(year) && Shop.str(p.get("month")).equals(month)) {
                params = p;
            }
        }
        if (params == null) {
            throw new ApiError(Shop.BAD_PARAM, "该月排行榜未发布");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("teamRanks")) {
            JsonObject m = e.getAsJsonObject();
            if (Shop.str(m.get("year")).equals(year) && Shop.str(m.get("month")).equals(month)) {
                rows.add(m.deepCopy());
            }
        }
        rows.sort(Comparator.comparing((JsonObject m) -> new BigDecimal(Shop.str(m.get("monthSale")))).reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(rows.size(), params.get("person").getAsInt()); i++) {
            rows.get(i).addProperty("rowNo", i + 1);
            out.add(rows.get(i));
        }
        return out;
    }

    /** The allowance post and the counts it rests on: the whole team, direct members, this month's team sales. */
    private JsonObject allowanceSummary(Shop.User u) {
        JsonObject out = new JsonObject();
        out.addProperty("postName", Shop.str(data.get("teamAllowancePost")));
        out.addProperty("status", 1);
        out.addProperty("accumTotal", team(u).size());
        out.addProperty("directPush", childrenOf(u, u.conId).size());
        String now = java.time.LocalDate.now().toString();
        out.addProperty("monthSale", Shop.str(myMonth(u, now.substring(0, 4), now.substring(5, 7)).get("achievement")));
        return out;
    }

    /** Members the user referred, members below them, and what those lower members bought. */
    private JsonObject shopRecord(Shop.User u) {
        List<JsonObject> lower = new ArrayList<>(team(u));
        lower.removeAll(childrenOf(u, u.conId));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject m : lower) {
            total = total.add(turnover(m));
        }
        JsonObject out = new JsonObject();
        out.addProperty("refereeCount", childrenOf(u, u.conId).size());
        out.addProperty("lowerCount", lower.size());
        out.addProperty("lowerTotal", total.toPlainString());
        return out;
    }

    /** The team's orders as allowance orders, by order state (the same three states as the promotion list). */
    private JsonObject allowanceOrders(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(team(r.user), r.param("orderStatus"))) {
            JsonObject m = byConNo(Shop.str(o.get("conNo")));
            JsonObject row = new JsonObject();
            for (String k : new String[]{"orderId", "orderNo", "createDt", "payDate", "shippingDate", "finishDate", "isReorder"}) {
                row.add(k, o.get(k));
            }
            row.add("orderStatsId", o.get("orderStatusId"));
            row.add("conId", m.get("conId"));
            row.add("conNo", m.get("conNo"));
            row.add("conName", m.get("conName"));
            row.addProperty("shopComm", new BigDecimal(Shop.str(o.get("levelUp1Commission"))).intValue());
            JsonArray products = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.add("orderId", o.get("orderId"));
                p.add("orderNo", o.get("orderNo"));
                p.add("productId", it.get("productId"));
                p.add("productName", it.get("productName"));
                p.add("skuImageUrl", it.get("skuImageUrl"));
                // the line's amount and its share of the order's commission
                BigDecimal amount = new BigDecimal(Shop.str(it.get("amount")));
                p.addProperty("productAmount", amount.toPlainString());
                p.addProperty("shopComm", new BigDecimal(Shop.str(o.get("levelUp1Commission"))).multiply(amount)
                        .divide(new BigDecimal(Shop.str(o.get("orderTotal"))), 2, java.math.RoundingMode.HALF_UP).toPlainString());
                products.add(p);
            }
            row.add("orderShopAwardList", products);
            rows.add(row);
        }
        return PersonRoutes.page(rows, r, 10);
    }

    /** A team member and the members above it up to the user's own, with its level. */
    private JsonObject levelInfo(Shop.User u, String conId) {
        JsonObject m = find(conId);
        if (m == null || !team(u).contains(m)) {
            throw new ApiError(Shop.BAD_PARAM, "该会员不在您的团队中");
        }
        JsonObject out = new JsonObject();
        out.add("memberLevel", m.get("memberLevel"));
        JsonArray list = new JsonArray();
        for (JsonObject c = m; c != null; c = c.has("parent") && !c.get("parent").isJsonNull() ? find(Shop.str(c.get("parent"))) : null) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"conId", "conNo", "conName", "mobile", "custAvatar"}) {
                row.add(k, c.get(k));
            }
            row.addProperty("memberLevel", Shop.str(c.get("memberLevel")));
            list.add(row);
        }
        out.add("customerList", list);
        return out;
    }
}
