// Stands in for the shop backend's member services used by the personal centre (ms-member,
// ms-interests, member coupons and points, withdrawals): the profile and counters of the logged-in
// user computed from Shop's users and orders, member levels and catalogues from data-person.json,
// and each user's coupons, points and withdrawals in memory per run.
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
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class PersonRoutes {

    private final JsonObject data;
    /** conId -> the user's coupons (copies of data-person.json's coupon templates, with a status). */
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    /** conId -> points changes, newest first (the first look adds the sign-up gift). */
    private final Map<String, List<JsonObject>> pointChanges = new HashMap<>();
    /** conId -> exchange id -> times exchanged. */
    private final Map<String, Map<String, Integer>> exchanges = new HashMap<>();
    /** conId -> withdrawals applied for, newest first. */
    private final Map<String, List<JsonObject>> withdrawals = new HashMap<>();
    private int nextId = 1;
    /** Each shop's instance, so WithdrawRoutes can list the withdrawals applied for here. */
    private static final Map<Shop, PersonRoutes> byShop = new java.util.WeakHashMap<>();

    private PersonRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        PersonRoutes p = new PersonRoutes(data);
        byShop.put(shop, p);
        // personal centre hub and member grade (job 21)
        s.route("GET", "ms-member/customer/info/get", true, r -> p.profile(r.user));
        s.route("GET", "ms-member/personal/get", true, r -> p.counters(r.user));
        s.route("GET", "ms-interests/api/member-level/personal/center/equity", true, r -> p.equity(r.user));
        s.route("GET", "ms-sys/config-image/nouser/interests/mymber_interests_group", false, r -> data.get("personGradeRules"));
        // profile (job 22)
        s.route("PUT", "ms-member/customer/miniapp/update/name", true, p::rename);
        // coupons (job 23)
        s.route("GET", "ms-promotion/coupon/member/list", true, p::memberCoupons);
        s.route("POST", "ms-promotion/coupon/receive/{couponId}", true, p::receiveCoupon);
        // points and exchange (job 24)
        s.route("GET", "ms-promotion/points-order/points", true, r -> p.myPoints(r.user));
        s.route("GET", "ms-promotion/points/exchange/heat/product/list", true, r -> data.get("personPointExchanges"));
        s.route("GET", "ms-promotion/points/exchange/heat/product/check/{id}", true, p::exchangeCount);
        s.route("PUT", "ms-promotion/points/exchange/heat/product/put", true, p::exchange);
        // withdrawing the reward balance (job 27)
        s.route("GET", "ms-member/personal/promotion/commission/app", true, r -> p.expenses(r.user));
        s.route("GET", "ms-sys/sysaccount/info/{sysAccount}", true, r -> p.withdrawLimits(r.group(1)));
        s.route("PUT", "ms-member/customer-request/deduction/tax", true, r -> p.deductionTax(r.param("amount")));
        s.route("POST", "ms-member/customer-request/apply/checkcode", true, r -> p.applyWithdraw(r, shop));
    }

    // ---------------------------------------------------------------- profile, counters, grade

    private JsonObject profile(Shop.User u) {
        JsonObject out = new JsonObject();
        out.addProperty("conId", u.conId);
        out.addProperty("conNo", u.conNo);
        out.addProperty("conName", u.conName);
        out.addProperty("mobile", u.mobile);
        out.addProperty("custAvatar", Shop.str(data.get("personAvatarBase")) + u.conNo + ".png");
        out.addProperty("conType", 0);
        out.addProperty("isLockout", 0);
        out.addProperty("enabled", 1);
        out.addProperty("isNew", u.isNew ? 1 : 0);
        out.addProperty("orderNumber", u.orders.size());
        out.addProperty("orderToBePaid", String.valueOf(countStatus(u, 1)));
        out.addProperty("couponTotal", String.valueOf(usableCoupons(u)));
        out.addProperty("totalBuyAll", spent(u).toPlainString());
        out.addProperty("conLevel", Shop.str(level(u).get("levelName")));
        return out;
    }

    private JsonObject counters(Shop.User u) {
        JsonObject out = new JsonObject();
        out.addProperty("conNo", u.conNo);
        out.addProperty("conName", u.conName);
        out.addProperty("custAvatar", Shop.str(data.get("personAvatarBase")) + u.conNo + ".png");
        out.addProperty("waitForPayNum", countStatus(u, 1));
        out.addProperty("waitForCollectGoodsNum", countStatus(u, 2) + countStatus(u, 5) + countStatus(u, 6));
        int toReview = 0;
        for (JsonObject o : u.orders) {
            if (o.get("orderStatusId").getAsInt() == 7 && o.has("isCommented") && o.get("isCommented").getAsInt() == 0) {
                toReview++;
            }
        }
        out.addProperty("waitForReviewsNum", toReview);
        out.addProperty("waitForRefundNum", countStatus(u, 3) + countStatus(u, 8));
        out.addProperty("orderNum", u.orders.size());
        out.addProperty("promotionNum", 0);
        out.addProperty("couponNum", usableCoupons(u));
        out.addProperty("pointsAvailable", String.valueOf(points(u)));
        out.addProperty("totalBuyAll", spent(u).toPlainString());
        return out;
    }

    private Object rename(Req r) {
        String name = r.param("conName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "昵称不能为空");
        }
        r.user.conName = name.trim();
        return JsonNull.INSTANCE;
    }

    /** The member level reached by what the user paid; upgradeCopy names what the next one needs. */
    private JsonObject equity(Shop.User u) {
        JsonObject level = level(u).deepCopy();
        BigDecimal spent = spent(u);
        JsonObject next = null;
        for (JsonElement e : data.getAsJsonArray("personLevels")) {
            if (new BigDecimal(Shop.str(e.getAsJsonObject().get("minSpend"))).compareTo(spent) > 0) {
                next = e.getAsJsonObject();
                break;
            }
        }
        level.addProperty("upgradeReminder", next == null ? 0 : 1);
        level.addProperty("upgradeCopy", next == null ? "" : "再消费" + new BigDecimal(Shop.str(next.get("minSpend"))).subtract(spent).toPlainString()
                + "元升级为" + Shop.str(next.get("levelName")));
        level.remove("minSpend");
        return level;
    }

    private JsonObject level(Shop.User u) {
        BigDecimal spent = spent(u);
        JsonObject reached = null;
        for (JsonElement e : data.getAsJsonArray("personLevels")) {
            if (new BigDecimal(Shop.str(e.getAsJsonObject().get("minSpend"))).compareTo(spent) <= 0) {
                reached = e.getAsJsonObject();
            }
        }
        return reached;
    }

    /** What the user paid: the totals of orders past payment and not cancelled or refunded. */
    private static BigDecimal spent(Shop.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : u.orders) {
            int s = o.get("orderStatusId").getAsInt();
            if (s == 2 || s == 5 || s == 6 || s == 7) {
                sum = sum.add(new BigDecimal(Shop.str(o.get("orderTotal"))));
            }
        }
        return sum;
    }

    private static int countStatus(Shop.User u, int status) {
        int n = 0;
        for (JsonObject o : u.orders) {
            if (o.get("orderStatusId").getAsInt() == status) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- coupons

    /** A user's coupons; on the first look the templates marked grantOnRegister are given (the sign-up gift). */
    private List<JsonObject> couponsOf(Shop.User u) {
        List<JsonObject> list = coupons.get(u.conId);
        if (list == null) {
            list = new ArrayList<>();
            coupons.put(u.conId, list);
            for (JsonElement e : data.getAsJsonArray("personCoupons")) {
                if (e.getAsJsonObject().has("grantOnRegister") && e.getAsJsonObject().get("grantOnRegister").getAsBoolean()) {
                    list.add(grant(e.getAsJsonObject()));
                }
            }
        }
        return list;
    }

    private JsonObject grant(JsonObject template) {
        JsonObject c = template.deepCopy();
        c.remove("grantOnRegister");
        c.remove("validDays");
        c.remove("releaseNum");
        c.addProperty("couponId", Shop.str(template.get("id")));
        c.addProperty("id", newId("CD"));
        c.addProperty("detailCode", Shop.str(c.get("id")));
        long now = System.currentTimeMillis();
        long end = now + template.get("validDays").getAsLong() * 24 * 3600 * 1000L;
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        c.addProperty("validityStartTimeStr", day.format(new Date(now)));
        c.addProperty("validityEndTimeStr", day.format(new Date(end)));
        c.addProperty("validityEndTime", end);
        c.addProperty("detailStatus", 1);
        c.addProperty("status", 0);
        return c;
    }

    /** The coupon's state as the lists ask for it: 1 usable, 3 used, 5 expired. */
    private static int couponState(JsonObject c) {
        if (c.get("detailStatus").getAsInt() == 2) {
            return 3;
        }
        return c.get("validityEndTime").getAsLong() < System.currentTimeMillis() ? 5 : 1;
    }

    private Object memberCoupons(Req r) {
        int state = Shop.parseIntOr(r.param("status"), 1);
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject c : couponsOf(r.user)) {
            if (couponState(c) == state) {
                match.add(c);
            }
        }
        return page(match, r, 10);
    }

    /** Receives one coupon of the template; each user may hold releaseNum of it. */
    private Object receiveCoupon(Req r) {
        JsonObject template = null;
        for (JsonElement e : data.getAsJsonArray("personCoupons")) {
            if (Shop.str(e.getAsJsonObject().get("id")).equals(r.group(1))) {
                template = e.getAsJsonObject();
            }
        }
        if (template == null) {
            throw new ApiError(Shop.NOT_FOUND, "优惠券不存在");
        }
        int held = 0;
        for (JsonObject c : couponsOf(r.user)) {
            if (Shop.str(c.get("couponId")).equals(r.group(1))) {
                held++;
            }
        }
        if (held >= template.get("releaseNum").getAsInt()) {
            throw new ApiError(Shop.BAD_PARAM, "您已领取过该优惠券");
        }
        couponsOf(r.user).add(grant(template));
        return JsonNull.INSTANCE;
    }

    private int usableCoupons(Shop.User u) {
        int n = 0;
        for (JsonObject c : couponsOf(u)) {
            if (couponState(c) == 1) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- points

    private List<JsonObject> pointChangesOf(Shop.User u) {
        List<JsonObject> list = pointChanges.get(u.conId);
        if (list == null) {
            list = new ArrayList<>();
            pointChanges.put(u.conId, list);
            list.add(pointChange(data.get("personPointsGift").getAsInt(), "注册赠送"));
        }
        return list;
    }

    private JsonObject pointChange(int points, String reason) {
        JsonObject c = new JsonObject();
        c.addProperty("id", newId("PT"));
        c.addProperty("points", points);
        c.addProperty("changeType", points >= 0 ? 1 : 2);
        c.addProperty("remark", reason);
        c.addProperty("createTime", now());
        return c;
    }

    private int points(Shop.User u) {
        int sum = 0;
        for (JsonObject c : pointChangesOf(u)) {
            sum += c.get("points").getAsInt();
        }
        return sum;
    }

    private JsonObject myPoints(Shop.User u) {
        int available = points(u);
        int used = 0;
        for (JsonObject c : pointChangesOf(u)) {
            used += Math.min(0, c.get("points").getAsInt());
        }
        JsonObject out = new JsonObject();
        out.addProperty("conId", u.conId);
        out.addProperty("pointsAvailable", String.valueOf(available));
        out.addProperty("pointsUncfmd", "0");
        out.addProperty("pointsDeduction", BigDecimal.valueOf(-used, 2).toPlainString());
        // 100 points are worth 1 yuan at checkout.
        out.addProperty("cashAvailable", BigDecimal.valueOf(available, 2).toPlainString());
        JsonArray changes = new JsonArray();
        pointChangesOf(u).forEach(changes::add);
        out.add("pmtList", changes);
        out.add("spList", new JsonArray());
        return out;
    }

    private JsonObject exchangeItem(String id) {
        for (JsonElement e : data.getAsJsonArray("personPointExchanges")) {
            if (Shop.str(e.getAsJsonObject().get("id")).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "兑换商品不存在");
    }

    private Object exchangeCount(Req r) {
        exchangeItem(r.group(1));
        JsonObject out = new JsonObject();
        out.addProperty("exchangeCount", exchanges.computeIfAbsent(r.user.conId, k -> new HashMap<>()).getOrDefault(r.group(1), 0));
        return out;
    }

    /** Exchanges points for the item's coupon: refused past the item's limit or without the points. */
    private Object exchange(Req r) {
        JsonObject item = exchangeItem(Shop.str(r.bodyObject().get("id")));
        String id = Shop.str(item.get("id"));
        Map<String, Integer> done = exchanges.computeIfAbsent(r.user.conId, k -> new HashMap<>());
        if (done.getOrDefault(id, 0) >= item.get("exchangeLimit").getAsInt()) {
            throw new ApiError(Shop.BAD_PARAM, "兑换次数用完了");
        }
        int price = new BigDecimal(Shop.str(item.get("pointsPrice"))).intValue();
        if (points(r.user) < price) {
            throw new ApiError(Shop.BAD_PARAM, "积分不足");
        }
        JsonObject template = null;
        for (JsonElement e : data.getAsJsonArray("personCoupons")) {
            if (Shop.str(e.getAsJsonObject().get("id")).equals(Shop.str(item.get("couponId")))) {
                template = e.getAsJsonObject();
            }
        }
        JsonObject coupon = grant(template);
        couponsOf(r.user).add(coupon);
        pointChangesOf(r.user).add(0, pointChange(-price, "兑换" + Shop.str(item.get("exchangeName"))));
        done.merge(id, 1, Integer::sum);
        JsonObject out = new JsonObject();
        out.addProperty("validityStartTimeStr", Shop.str(coupon.get("validityStartTimeStr")));
        out.addProperty("validityEndTimeStr", Shop.str(coupon.get("validityEndTimeStr")));
        return out;
    }

    // ---------------------------------------------------------------- withdrawals

    private List<JsonObject> withdrawalsOf(Shop.User u) {
        return withdrawals.computeIfAbsent(u.conId, k -> new ArrayList<>());
    }

    /** The withdrawals the user applied for at this shop, newest first. */
    static List<JsonObject> withdrawals(Shop shop, Shop.User u) {
        return byShop.get(shop).withdrawalsOf(u);
    }

    /** The reward balance: data-person.json's personRewardBalance less what was applied for. */
    private BigDecimal balance(Shop.User u) {
        BigDecimal b = new BigDecimal(Shop.str(data.get("personRewardBalance")));
        for (JsonObject w : withdrawalsOf(u)) {
            b = b.subtract(new BigDecimal(Shop.str(w.get("amount"))));
        }
        return b;
    }

    private JsonObject expenses(Shop.User u) {
        BigDecimal requested = BigDecimal.ZERO;
        for (JsonObject w : withdrawalsOf(u)) {
            requested = requested.add(new BigDecimal(Shop.str(w.get("amount"))));
        }
        JsonObject out = new JsonObject();
        out.addProperty("conNo", u.conNo);
        out.addProperty("requestBalance", balance(u).toPlainString());
        out.addProperty("requestAmount", requested.toPlainString());
        out.addProperty("requestedTotal", requested.toPlainString());
        out.addProperty("confirmedPromotionFee", Shop.str(data.get("personRewardBalance")));
        out.addProperty("totalPromotionFee", Shop.str(data.get("personRewardBalance")));
        out.addProperty("maxAllowCount", data.get("personWithdrawMaxCount").getAsInt());
        out.addProperty("allowCount", data.get("personWithdrawMaxCount").getAsInt() - withdrawalsOf(u).size());
        return out;
    }

    private JsonObject withdrawLimits(String sysAccount) {
        JsonObject out = new JsonObject();
        out.addProperty("sysAccount", sysAccount);
        out.addProperty("bankWithdrawLower", Shop.str(data.get("personWithdrawLower")));
        return out;
    }

    private static BigDecimal amountOf(String amount) {
        try {
            BigDecimal a = new BigDecimal(amount == null ? "" : amount.trim());
            if (a.signum() > 0) {
                return a;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the refusal
        }
        throw new ApiError(Shop.BAD_PARAM, "请输入有效提现金额");
    }

    /** The service fee on an amount: personWithdrawTaxRate of it, rounded to the cent. */
    private JsonObject deductionTax(String amount) {
        BigDecimal a = amountOf(amount);
        BigDecimal tax = a.multiply(new BigDecimal(Shop.str(data.get("personWithdrawTaxRate")))).setScale(2, java.math.RoundingMode.HALF_UP);
        JsonObject out = new JsonObject();
        out.addProperty("tax", tax.toPlainString());
        out.addProperty("taxAmount", tax.toPlainString());
        out.addProperty("actualAmount", a.subtract(tax).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return out;
    }

    /** Applies for a withdrawal: the SMS code sent to the mobile, an amount within the balance and above the floor. */
    private Object applyWithdraw(Req r, Shop shop) {
        JsonObject body = r.bodyObject();
        String mobile = Shop.str(body.get("mobile"));
        String code = shop.issuedSmsCode(mobile == null ? r.user.mobile : mobile);
        if (code == null || !code.equals(Shop.str(body.get("captcha")))) {
            throw new ApiError(Shop.WRONG_CODE, "验证码和手机不匹配");
        }
        BigDecimal a = amountOf(Shop.str(body.get("amount")));
        if (a.compareTo(new BigDecimal(Shop.str(data.get("personWithdrawLower")))) < 0) {
            throw new ApiError(Shop.BAD_PARAM, "提现金额不可小于" + Shop.str(data.get("personWithdrawLower")) + "元");
        }
        if (a.compareTo(balance(r.user)) > 0) {
            throw new ApiError(Shop.BAD_PARAM, "申请金额超出可提现总额");
        }
        if (withdrawalsOf(r.user).size() >= data.get("personWithdrawMaxCount").getAsInt()) {
            throw new ApiError(Shop.BAD_PARAM, "当月已达最大提取次数");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", newId("W"));
        w.addProperty("amount", a.toPlainString());
        w.addProperty("bankCard", Shop.str(body.get("bankCard")));
        w.addProperty("bankName", Shop.str(body.get("bankName")));
        w.addProperty("realName", Shop.str(body.get("realName")));
        w.addProperty("refundType", Shop.str(body.get("refundType")));
        JsonObject fee = deductionTax(a.toPlainString());
        w.addProperty("tax", Shop.str(fee.get("taxAmount")));
        w.addProperty("actualAmount", Shop.str(fee.get("actualAmount")));
        w.addProperty("status", "0");
        w.addProperty("createTime", now());
        w.addProperty("createDt", now());
        withdrawalsOf(r.user).add(0, w);
        ShopServer.log("withdrawal " + a.toPlainString() + " applied for by " + r.user.mobile);
        return w; // the app goes on to the result page only with a non-null answer
    }

    // ---------------------------------------------------------------- helpers

    /** One page (pageNum, pageSize from the request) of a list, in the app's paging envelope. */
    static JsonObject page(List<JsonObject> all, Req r, int defaultSize) {
        int pageNum = Math.max(1, Shop.parseIntOr(r.param("pageNum"), 1));
        int pageSize = Math.max(1, Shop.parseIntOr(r.param("pageSize"), defaultSize));
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            rows.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageNum", pageNum);
        out.addProperty("pageSize", pageSize);
        out.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        out.addProperty("total", String.valueOf(all.size()));
        out.add("resultData", rows);
        return out;
    }

    private String newId(String prefix) {
        return prefix + (nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
