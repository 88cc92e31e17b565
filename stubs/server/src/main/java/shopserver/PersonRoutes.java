// Stands in for the shop backend's member services used by the personal centre (ms-member,
// ms-interests, member coupons and points, withdrawals): the profile and counters of the logged-in
// user computed from Shop's users and orders (its team counts from TeamRoutes' team), member levels
// and catalogues from data-person.json, and each user's coupons, points and withdrawals in memory per run.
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
import java.util.function.Function;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class PersonRoutes {

    private final JsonObject data;
    /** conId -> the user's coupons (copies of data-person.json's coupon templates, with a status), newest first. */
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    /** conId -> points changes, newest first (the first look adds the sign-up gift). */
    private final Map<String, List<JsonObject>> pointChanges = new HashMap<>();
    /** conId -> exchange id -> times exchanged. */
    private final Map<String, Map<String, Integer>> exchanges = new HashMap<>();
    /** conId -> the profile fields the member set (sex, birthday, region, privacy switches). */
    private final Map<String, JsonObject> profiles = new HashMap<>();
    /** conId -> exchanges made (the voucher records the exchange list shows), newest first. */
    private final Map<String, List<JsonObject>> exchangeRecords = new HashMap<>();
    /** card number -> conId of the member who recharged it; conId -> wrong card passwords in a row. */
    private final Map<String, String> cardsUsed = new HashMap<>();
    private final Map<String, Integer> wrongCards = new HashMap<>();
    /** conId -> app log files uploaded. */
    private final Map<String, List<JsonObject>> logUploads = new HashMap<>();
    /** conId -> withdrawals applied for, newest first. */
    private final Map<String, List<JsonObject>> withdrawals = new HashMap<>();
    /** Mobiles that are GB members too (data-person.json personGbMobiles; a changed mobile moves). */
    private final java.util.Set<String> gbMobiles = new java.util.HashSet<>();
    private int nextId = 1;
    /** Each shop's instance, so WithdrawRoutes can list the withdrawals applied for here. */
    private static final Map<Shop, PersonRoutes> byShop = new java.util.WeakHashMap<>();

    private PersonRoutes(JsonObject data) {
        this.data = data;
        if (data.has("personGbMobiles")) {
            data.getAsJsonArray("personGbMobiles").forEach(e -> gbMobiles.add(e.getAsString()));
        }
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        PersonRoutes p = new PersonRoutes(data);
        byShop.put(shop, p);
        // personal centre hub and member grade
        s.route("GET", "ms-member/customer/info/get", true, r -> p.profile(r.user));
        s.route("GET", "ms-member/personal/get", true, r -> p.counters(r.user));
        s.route("GET", "ms-interests/api/member-level/personal/center/equity", true, r -> p.equity(r.user));
        s.route("GET", "ms-sys/config-image/nouser/interests/mymber_interests_group", false, r -> data.get("personGradeRules"));
        // the hub's "add customer service" float: "0" while the member hasn't added the shop's
        // enterprise WeChat, which nothing here can do (WeChat is not installed)
        s.route("GET", "ms-member/customer/whether/increase/enterprise/wechat", true, r -> "0");
        // profile
        s.route("PUT", "ms-member/customer/miniapp/update/name", true, p::rename);
        s.route("POST", "ms-member/customer/save/base/info", true, p::saveBaseInfo);
        s.route("PUT", "ms-member/customer/miniapp/check/update/referee", true, r -> p.checkReferee(r.user));
        s.route("PUT", "ms-member/customer/update/mobile-show", true, r -> p.setSwitches(r, "mobileShow", "mobileRefereeShow"));
        s.route("PUT", "ms-member/customer/update/logistics-referee-show", true, r -> p.setSwitches(r, "logisticsRefereeShow"));
        s.route("POST", "ms-sys/app/log/upload", true, p::uploadLog);
        s.route("POST", "ms-member/member-verify/verify", true, p::verifyRealName);
        s.route("POST", "ms-member/customer/miniapp/update/avatar", true, p::updateAvatar);
        // changing the mobile (DialogFChangePhoneNumber): is the new one taken, is the old one a GB member's
        s.route("GET", "ms-member/gb/usr/mobile/member/{mobile}/{oldMobile}", true, r -> p.gbMobile(shop, r));
        s.route("PUT", "ms-member/customer/update/mobile/to/gb", true, r -> p.changeGbMobile(shop, r));
        // coupons
        s.route("GET", "ms-promotion/coupon/member/list", true, p::memberCoupons);
        s.route("POST", "ms-promotion/coupon/receive/{couponId}", true, p::receiveCoupon);
        s.route("POST", "ms-promotion/coupon/acceptable/product/page/{couponId}", true, r -> p.couponProducts(r, shop));
        // points and exchange
        s.route("GET", "ms-promotion/points-order/points", true, r -> p.myPoints(r.user));
        s.route("GET", "ms-promotion/points/exchange/heat/product/list", true, r -> data.get("personPointExchanges"));
        s.route("GET", "ms-promotion/points/exchange/heat/product/check/{id}", true, p::exchangeCount);
        s.route("PUT", "ms-promotion/points/exchange/heat/product/put", true, p::exchange);
        s.route("GET", "ms-promotion/points-order/info", true, p::pointsDetail);
        s.route("GET", "ms-promotion/points/exchange/member/put/list", true, r -> page(p.exchangeRecordsOf(r.user), r, 10));
        s.route("GET", "ms-promotion/points/exchange/heat/put/info/{id}", true, p::exchangeRecord);
        s.route("PUT", "ms-promotion/card/detail/convert", true, p::convertCard);
        s.route("GET", "ms-sys/config-photo/nouser/photos/{moduleCode}/{status}", false, r -> p.configPhotos(r.group(1), r.group(2)));
        // withdrawing the reward balance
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
        out.addProperty("conType", Shop.conType(data, u));
        out.addProperty("isLockout", 0);
        out.addProperty("enabled", 1);
        out.addProperty("isNew", u.isNew ? 1 : 0);
        out.addProperty("orderNumber", u.orders.size());
        out.addProperty("orderToBePaid", String.valueOf(countStatus(u, 1)));
        out.addProperty("couponTotal", String.valueOf(usableCoupons(u)));
        out.addProperty("totalBuyAll", spent(u).toPlainString());
        out.addProperty("conLevel", Shop.str(level(u).get("levelName")));
        out.addProperty("createDt", u.createDt);
        out.addProperty("mobileShow", 0);
        out.addProperty("mobileRefereeShow", 0);
        out.addProperty("logisticsRefereeShow", 0);
        JsonObject team = TeamRoutes.hubCounts(data, u);
        out.add("purchasedMember", team.get("purchasedMember"));
        out.add("unpurchasedMember", team.get("unpurchasedMember"));
        profileOf(u).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    private JsonObject profileOf(Shop.User u) {
        return profiles.computeIfAbsent(u.conId, k -> new JsonObject());
    }

    /** Sex ("1" man, "0" woman), birthday (a millisecond time) and region, as the profile page sends all four. */
    private Object saveBaseInfo(Req r) {
        JsonObject b = r.bodyObject();
        String sex = Shop.str(b.get("sex"));
        if (sex != null && !sex.isEmpty() && !sex.matches("[01]")) {
            throw new ApiError(Shop.BAD_PARAM, "性别有误");
        }
        String birthday = Shop.str(b.get("conBirthday"));
        if (birthday != null && !birthday.isEmpty() && (!birthday.matches("-?\\d{1,13}") || Long.parseLong(birthday) > System.currentTimeMillis())) {
            throw new ApiError(Shop.BAD_PARAM, "生日有误");
        }
        JsonObject profile = profileOf(r.user);
        for (String key : new String[] {"sex", "conBirthday", "province", "city"}) {
            String v = Shop.str(b.get(key));
            if (v == null || v.isEmpty()) {
                profile.remove(key);
            } else {
                profile.addProperty(key, v);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** Whether the member may still name a referee: only while he has none. */
    private Object checkReferee(Shop.User u) {
        if (profileOf(u).has("refereeId")) {
            throw new ApiError(Shop.BAD_PARAM, "已有推荐人，不可修改");
        }
        return JsonNull.INSTANCE;
    }

    /** Privacy switches: each named key the request carries is set to "1" (shown) or "0". */
    private Object setSwitches(Req r, String... keys) {
        boolean any = false;
        for (String key : keys) {
            String v = r.param(key);
            if (v == null) {
                continue;
            }
            if (!v.matches("[01]")) {
                throw new ApiError(Shop.BAD_PARAM, "参数有误");
            }
            profileOf(r.user).addProperty(key, Integer.parseInt(v));
            any = true;
        }
        if (!any) {
            throw new ApiError(Shop.BAD_PARAM, "参数有误");
        }
        return JsonNull.INSTANCE;
    }

    /** Real-name check: a Chinese name and a well-formed id number (15 digits, or 17 and a digit or X) not verified by another member. */
    private Object verifyRealName(Req r) {
        JsonObject b = r.bodyObject();
        String name = Shop.str(b.get("realName"));
        String id = Shop.str(b.get("idNumber"));
        if (name == null || !name.matches("[\\u4e00-\\u9fa5\\u2022. ]{2,}") || id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw new ApiError(Shop.BAD_PARAM, "姓名和身份证号码信息错误");
        }
        for (Map.Entry<String, JsonObject> e : profiles.entrySet()) {
            if (!e.getKey().equals(r.user.conId) && id.equalsIgnoreCase(Shop.str(e.getValue().get("idCard")))) {
                throw new ApiError(Shop.BAD_PARAM, "该身份证已被其他账号认证");
            }
        }
        profileOf(r.user).addProperty("realName", name);
        profileOf(r.user).addProperty("idCard", id.toUpperCase());
        return JsonNull.INSTANCE;
    }

    /** The uploaded avatar (the multipart's "file"): a new address, which the profile shows from now on. */
    private Object updateAvatar(Req r) {
        String url = Shop.str(data.get("personAvatarBase")) + r.user.conNo + "_" + newId("") + ".png";
        ShopServer.keepUpload(url, r);
        profileOf(r.user).addProperty("custAvatar", url);
        return url;
    }

    /** isExit 1: the new mobile is a member's already; oldIsExit 1: the member's own mobile is a GB member's. */
    private synchronized Object gbMobile(Shop shop, Req r) {
        String mobile = r.group(1);
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(Shop.BAD_PARAM, "请输入正确的手机号");
        }
        if (!r.group(2).equals(r.user.mobile)) {
            throw new ApiError(Shop.BAD_PARAM, "原手机号有误");
        }
        JsonObject out = new JsonObject();
        out.addProperty("isExit", shop.userByMobile(mobile) != null ? 1 : 0);
        out.addProperty("oldIsExit", gbMobiles.contains(r.user.mobile) ? 1 : 0);
        return out;
    }

    /** A GB member's change of mobile: the SMS code sent to the new one, not a member's yet; the GB membership moves with it. */
    private synchronized Object changeGbMobile(Shop shop, Req r) {
        JsonObject b = r.bodyObject();
        String mobile = Shop.str(b.get("mobile"));
        String captcha = Shop.str(b.get("captcha"));
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(Shop.BAD_PARAM, "请输入正确的手机号");
        }
        if (!r.user.mobile.equals(Shop.str(b.get("oldMobile"))) || !gbMobiles.contains(r.user.mobile)) {
            throw new ApiError(Shop.BAD_PARAM, "原手机号有误");
        }
        String sent = shop.issuedSmsCode(mobile);
        if (sent == null || captcha == null || !sent.equals(captcha.trim())) {
            throw new ApiError(Shop.WRONG_CODE, "验证码和手机不匹配");
        }
        if (shop.userByMobile(mobile) != null) {
            throw new ApiError(Shop.BAD_PARAM, "该手机号已注册");
        }
        gbMobiles.remove(r.user.mobile);
        gbMobiles.add(mobile);
        ShopServer.log("user " + r.user.conId + " (GB) changed mobile " + r.user.mobile + " -> " + mobile);
        shop.rebind(r.user, mobile);
        return JsonNull.INSTANCE;
    }

    /** The name and id number the member verified through member-verify (null before), for the bank card auth answer. */
    static JsonObject verifiedRealName(Shop shop, Shop.User u) {
        JsonObject profile = byShop.get(shop).profileOf(u);
        return profile.has("idCard") ? profile : null;
    }

    /** The app's log file of one day (uploadDate yyyy-MM-dd): its stored address. */
    private Object uploadLog(Req r) {
        String day = r.param("uploadDate");
        if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new ApiError(Shop.BAD_PARAM, "请选择日志日期");
        }
        List<JsonObject> mine = logUploads.computeIfAbsent(r.user.conId, k -> new ArrayList<>());
        JsonObject out = new JsonObject();
        out.addProperty("url", Shop.str(data.get("personLogUploadBase")) + r.user.conNo + "_" + day + "_" + (mine.size() + 1) + ".log");
        mine.add(out);
        ShopServer.log("app log of " + day + " uploaded by " + r.user.mobile);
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
            if (Shop.toReview(o)) {
                toReview++;
            }
        }
        out.addProperty("waitForReviewsNum", toReview);
        out.addProperty("waitForRefundNum", countStatus(u, 3) + countStatus(u, 8));
        out.addProperty("orderNum", u.orders.size());
        JsonObject team = TeamRoutes.hubCounts(data, u);
        out.add("promotionNum", team.get("promotionNum"));
        out.add("promotionFee", team.get("promotionFee"));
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

    /** The user's coupons as this shop's member lists hold them, for the other routes that use or list them. */
    static List<JsonObject> coupons(Shop shop, Shop.User u) {
        return byShop.get(shop).couponsOf(u);
    }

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

    /** Gives the user one coupon of each template (a coupon package's coupons), newest first as the lists show them. */
    static void grantAll(Shop shop, Shop.User u, JsonArray templates) {
        PersonRoutes p = byShop.get(shop);
        for (JsonElement t : templates) {
            p.couponsOf(u).add(0, p.grant(t.getAsJsonObject()));
        }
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
        long end = validUntil(template, now);
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        c.addProperty("validityStartTimeStr", day.format(new Date(now)));
        c.addProperty("validityEndTimeStr", day.format(new Date(end)));
        c.addProperty("validityEndTime", end);
        c.addProperty("detailStatus", 1);
        c.addProperty("status", 0);
        return c;
    }

    /** When a coupon taken at now from the template stops being valid: its validDays later. */
    static long validUntil(JsonObject template, long now) {
        return now + template.get("validDays").getAsLong() * 24 * 3600 * 1000L;
    }

    /** The coupon's state as the lists ask for it: 1 usable, 3 used, 5 expired. */
    static int couponState(JsonObject c) {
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
                c.addProperty("status", state); // the row's state as the list shows it: 1 unused, 3 used, 5 void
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
        JsonObject coupon = grant(template);
        couponsOf(r.user).add(0, coupon); // newest first, as the lists show them
        return coupon;
    }

    /** The products a coupon of the member may be used on (its template's productIds), with the coupon's terms. */
    private Object couponProducts(Req r, Shop shop) {
        JsonObject coupon = null;
        for (JsonObject c : couponsOf(r.user)) {
            if (Shop.str(c.get("id")).equals(r.group(1))) {
                coupon = c;
            }
        }
        if (coupon == null) {
            throw new ApiError(Shop.NOT_FOUND, "优惠券不存在");
        }
        JsonObject out = new JsonObject();
        for (String key : new String[] {"couponName", "couponValue", "conditionStub", "couponCategoryName", "validityStartTimeStr"}) {
            out.add(key, coupon.get(key));
        }
        out.add("validityExpiresTime", coupon.get("validityEndTimeStr"));
        out.add("conditionType", coupon.get("conditionType"));
        JsonArray products = new JsonArray();
        if (coupon.has("productIds")) {
            for (JsonElement id : coupon.getAsJsonArray("productIds")) {
                for (JsonElement e : data.getAsJsonArray("products")) {
                    if (Shop.str(e.getAsJsonObject().get("productId")).equals(id.getAsString())) {
                        products.add(shop.productSummary(e.getAsJsonObject()));
                    }
                }
            }
        }
        out.add("productLists", products);
        return out;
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
            list.add(pointChange(data.get("personPointsGift").getAsInt(), 1, "注册赠送", ""));
        }
        return list;
    }

    /** One change of a member's points, in the fields of the app's points detail rows (transType as its labels). */
    private JsonObject pointChange(int points, int transType, String reason, String orderNo) {
        JsonObject c = new JsonObject();
        c.addProperty("id", newId("PT"));
        c.addProperty("transQuantity", String.valueOf(points));
        c.addProperty("transType", transType);
        c.addProperty("transRemark", reason);
        c.addProperty("orderNo", orderNo);
        c.addProperty("transDate", now().substring(0, 7));
        c.addProperty("createTime", now());
        return c;
    }

    private static int quantity(JsonObject change) {
        return Integer.parseInt(Shop.str(change.get("transQuantity")));
    }

    private int points(Shop.User u) {
        int sum = 0;
        for (JsonObject c : pointChangesOf(u)) {
            sum += quantity(c);
        }
        return sum;
    }

    /** The points detail page: a month's changes (transDate yyyy-MM, else this month) and the totals. */
    private Object pointsDetail(Req r) {
        String month = r.param("transDate");
        if (month == null || month.isEmpty()) {
            month = now().substring(0, 7);
        } else if (!month.matches("\\d{4}-\\d{2}")) {
            throw new ApiError(Shop.BAD_PARAM, "日期格式有误");
        }
        int got = 0;
        int used = 0;
        int gotMonth = 0;
        int usedMonth = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : pointChangesOf(r.user)) {
            int q = quantity(c);
            boolean inMonth = month.equals(Shop.str(c.get("transDate")));
            got += Math.max(q, 0);
            used -= Math.min(q, 0);
            if (inMonth) {
                gotMonth += Math.max(q, 0);
                usedMonth -= Math.min(q, 0);
                rows.add(c);
            }
        }
        JsonObject out = page(rows, r, 30);
        JsonObject ext = new JsonObject();
        ext.addProperty("conId", r.user.conId);
        ext.addProperty("pointsTotal", String.valueOf(got));
        ext.addProperty("pointsUsed", String.valueOf(used));
        ext.addProperty("pointsTotalMonth", String.valueOf(gotMonth));
        ext.addProperty("pointsUsedMonth", String.valueOf(usedMonth));
        ext.addProperty("nowDate", System.currentTimeMillis());
        ext.addProperty("transDate", month);
        out.add("resultDataExt", ext);
        return out;
    }

    /**
     * Recharges a gift card by its password (data-person.json's personPointCards): its points are added once.
     * Wrong passwords answer 605002, five in a row 605007; a card already recharged 605005, an expired one 605006.
     */
    private Object convertCard(Req r) {
        String password = Shop.str(r.bodyObject().get("cardCdkey"));
        JsonObject card = null;
        for (JsonElement e : data.getAsJsonArray("personPointCards")) {
            if (Shop.str(e.getAsJsonObject().get("cardCdkey")).equals(password)) {
                card = e.getAsJsonObject();
            }
        }
        int wrong = wrongCards.getOrDefault(r.user.conId, 0);
        if (wrong >= 5) {
            throw new ApiError(605007, "密码错误次数过多，请联系客服");
        }
        if (card == null) {
            wrongCards.put(r.user.conId, wrong + 1);
            throw new ApiError(wrong + 1 >= 5 ? 605007 : 605002, "礼品卡密码错误");
        }
        wrongCards.remove(r.user.conId);
        String cardNo = Shop.str(card.get("cardNo"));
        if (cardsUsed.containsKey(cardNo)) {
            throw new ApiError(605005, "该礼品卡已兑换");
        }
        if (Shop.str(card.get("validUntil")).compareTo(now().substring(0, 10)) < 0) {
            throw new ApiError(605006, "该礼品卡已过期");
        }
        cardsUsed.put(cardNo, r.user.conId);
        int points = card.get("points").getAsInt();
        pointChangesOf(r.user).add(0, pointChange(points, 9, "礼品卡充值", cardNo));
        ShopServer.log("card " + cardNo + " recharged " + points + " points for " + r.user.mobile);
        return JsonNull.INSTANCE;
    }

    private JsonObject myPoints(Shop.User u) {
        int available = points(u);
        int used = 0;
        for (JsonObject c : pointChangesOf(u)) {
            used += Math.min(0, quantity(c));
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
        couponsOf(r.user).add(0, coupon);
        JsonObject record = new JsonObject();
        record.addProperty("id", newId("EX"));
        record.addProperty("conId", r.user.conId);
        record.addProperty("conNo", r.user.conNo);
        record.addProperty("conName", r.user.conName);
        record.addProperty("pointsExchangeGoodsId", id);
        record.addProperty("exchangeTime", now());
        record.addProperty("pointsPrice", Shop.str(item.get("pointsPrice")));
        record.addProperty("exchangeCode", Shop.str(coupon.get("detailCode")));
        record.addProperty("exchangeGoodsInfo", item.get("goodsInfoVo").toString());
        record.addProperty("status", 1);
        record.addProperty("createTime", now());
        exchangeRecordsOf(r.user).add(0, record);
        pointChangesOf(r.user).add(0, pointChange(-price, 3, "兑换" + Shop.str(item.get("exchangeName")), Shop.str(record.get("id"))));
        done.merge(id, 1, Integer::sum);
        JsonObject out = new JsonObject();
        out.addProperty("validityStartTimeStr", Shop.str(coupon.get("validityStartTimeStr")));
        out.addProperty("validityEndTimeStr", Shop.str(coupon.get("validityEndTimeStr")));
        return out;
    }

    private List<JsonObject> exchangeRecordsOf(Shop.User u) {
        return exchangeRecords.computeIfAbsent(u.conId, k -> new ArrayList<>());
    }

    private Object exchangeRecord(Req r) {
        for (JsonObject e : exchangeRecordsOf(r.user)) {
            if (Shop.str(e.get("id")).equals(r.group(1))) {
                return e;
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "兑换记录不存在");
    }

    /** The pictures configured for a page (data-person.json's personConfigPhotos by module code) in the state asked for. */
    private JsonArray configPhotos(String moduleCode, String status) {
        JsonArray out = new JsonArray();
        JsonObject all = data.getAsJsonObject("personConfigPhotos");
        if (all.has(moduleCode)) {
            for (JsonElement e : all.getAsJsonArray(moduleCode)) {
                if (Shop.str(e.getAsJsonObject().get("status")).equals(status)) {
                    out.add(e);
                }
            }
        }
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
        return page(all, r, defaultSize, row -> row);
    }

    /** The same, each row of the page as shown(row) makes it. */
    static JsonObject page(List<JsonObject> all, Req r, int defaultSize, Function<JsonObject, JsonElement> shown) {
        int pageNum = Math.max(1, Shop.parseIntOr(r.param("pageNum"), 1));
        int pageSize = Math.max(1, Shop.parseIntOr(r.param("pageSize"), defaultSize));
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            rows.add(shown.apply(all.get(i)));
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
