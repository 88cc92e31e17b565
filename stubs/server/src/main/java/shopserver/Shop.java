// Stands in for the shop backend's services (auth, sys config, goods, cart, address, order): the
// catalogue and configuration from data.json, and the run's state (SMS codes, sessions, stock,
// carts, addresses, orders) in memory. Each answer is computed from the request and that state.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class Shop {

    // Business error codes (the app shows msg for any code other than 0).
    static final int BAD_PARAM = 400;
    static final int NOT_FOUND = 404;
    static final int WRONG_CODE = 101006;
    static final int NO_STOCK = 20001;
    /** A cart line's number over what can be bought: the data holds the number that can (the cart resets the line to it). */
    static final int OVER_LIMIT = 207014;
    static final int UNAVAILABLE = 10020;

    static final class User {
        String conId;
        String mobile;
        String conName;
        String conNo;
        String createDt = now();
        boolean isNew;
        final List<CartItem> cart = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
    }

    static final class CartItem {
        String spuId;
        String skuId;
        int quantity;
        boolean selected = true;
    }

    private static final class SmsCode {
        String code;
        long expires;
    }

    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Shop(JsonObject data) {
        this.data = data;
        for (JsonElement e : arr(data, "products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(str(p.get("productId")), p);
            for (JsonElement s : arr(p, "skus")) {
                JsonObject sku = s.getAsJsonObject();
                stock.put(str(sku.get("id")), sku.get("stock").getAsInt());
            }
        }
        for (JsonElement e : arr(data, "users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.conId = str(u.get("conId"));
            user.mobile = str(u.get("mobile"));
            user.conName = str(u.get("conName"));
            user.conNo = str(u.get("conNo"));
            for (JsonElement a : arr(u, "addresses")) {
                JsonObject addr = a.getAsJsonObject().deepCopy();
                addr.addProperty("id", newId("A"));
                addr.addProperty("conId", user.conId);
                user.addresses.add(addr);
            }
            usersByMobile.put(user.mobile, user);
        }
        AfterSaleRoutes.shoppers(this, data).forEach(u -> usersByMobile.put(u.mobile, u));
    }

    void register(ShopServer s) {
        // boot / config / upgrade
        s.route("GET", "ms-sys/api-config-cache/list", false, r -> data.get("apiConfigs"));
        s.route("GET", "ms-sys/api-config-cache/nouser/certificate", false, r -> data.get("certificate"));
        s.route("GET", "ms-sys/dict/get/sysparams/{key}", false, this::sysParam);
        s.route("GET", "ms-sys/app/upgrade", false, this::upgrade);
        s.route("GET", "ms-sys/operation-navigation/navigation/list", false, r -> data.get("navigation"));
        s.route("GET", "ms-sys/dict/nouser/category/search/prompt", false, r -> data.get("searchPrompt"));
        s.route("GET", "ms-sys/app/nouser/obtain/icon", false, r -> data.get("appIcon"));
        s.route("GET", "ms-sys/app/nouser/share/mode", false, r -> data.get("shareMode"));
        s.route("GET", "ms-sys/dict/info/sys_params/service_set_up", false, r -> data.get("serviceSetUp"));
        // login
        s.route("POST", "ms-message/captcha/index/sendsms", false, this::sendSms);
        s.route("POST", "ms-auth/auth/app/login", false, this::login);
        s.route("POST", "ms-auth/auth/verify/mobile/login", false, r -> {
            throw new ApiError(UNAVAILABLE, "一键登录不可用，请使用验证码登录");
        });
        s.route("POST", "ms-auth/auth/app/login/wechat", false, r -> {
            throw new ApiError(UNAVAILABLE, "微信登录不可用，请使用验证码登录");
        });
        s.route("GET", "ms-member/app-loginfo/refush", true, r -> loginInfo(r.user, r.token));
        s.route("GET", "ms-auth/auth/app/loginout", true, this::logout);
        // home
        s.route("PUT", "ms-promotion/home/page/nouser/index", false, r -> components(arr(data, "home")));
        s.route("PUT", "ms-promotion/home/page/nouser/landing/page/{id}", false, this::landingPage);
        // categories and products
        s.route("GET", "ms-goods/goods/category/nouser/all/category", false, r -> categories());
        s.route("GET", "ms-goods/goods/category/nouser/product", false, this::categoryProducts);
        s.route("GET", "ms-goods/product/index/detail/new/{productId}", false, r -> productDetail(r.group(1)));
        s.route("GET", "ms-goods/product/index/sku/{productId}", false, r -> skuTags(r.group(1)));
        s.route("POST", "ms-goods/product/nouser/search", false, this::search);
        // cart
        s.route("POST", "ms-order/shopcart/insert", true, this::cartInsert);
        s.route("GET", "ms-order/shopcart/new/list", true, r -> CartRoutes.withPromotions(r.user, cartList(r.user)));
        s.route("GET", "ms-order/shopcart/sum", true, r -> cartSum(r.user));
        s.route("PUT", "ms-order/shopcart/update/num", true, this::cartUpdateNum);
        s.route("POST", "ms-order/shopcart/delete", true, this::cartDelete);
        s.route("PUT", "ms-order/shopcart/operation", true, this::cartSelect);
        s.route("PUT", "ms-order/shopcart/change/all/{isSelected}", true, this::cartSelectAll);
        // addresses
        s.route("GET", "ms-order/member-address/list", true, this::addressList);
        s.route("GET", "ms-order/member-address/address/isdefault", true, r -> defaultAddress(r.user));
        s.route("POST", "ms-order/member-address/put", true, r -> saveAddress(r, false));
        s.route("PUT", "ms-order/member-address/update", true, r -> saveAddress(r, true));
        s.route("PUT", "ms-order/member-address/isdefault/{id}", true, this::setDefaultAddress);
        s.route("PUT", "ms-order/member-address/delete/{id}", true, this::deleteAddress);
        // checkout and orders
        s.route("POST", "ms-goods/product/index/confirm/query/shopcart", true, this::confirmFromCart);
        s.route("POST", "ms-goods/product/index/confirm/product/new", true, this::confirmProducts);
        s.route("POST", "ms-order/order-put/customer/create/new", true, this::createOrder);
        s.route("GET", "ms-order/order/orderlist", true, this::orderList);
        s.route("GET", "ms-order/order/info/{orderId}", true, r -> findOrder(r.user, r.group(1)));
        s.route("PUT", "ms-order/order/cancel/{orderId}", true, this::cancelOrder);
        s.route("GET", "ms-order/order/cherk/add", true, this::firstOrderCheck);
        MaterialRoutes.register(s, this, data);
        HomeRoutes.register(s, this, data);
        MarketRoutes.register(s, this, data);
        CartRoutes.register(s, this, data);
        PersonRoutes.register(s, this, data);
        WithdrawRoutes.register(s, this, data);
        TeamRoutes.register(s, this, data);
        InvoiceRoutes.register(s, this, data);
        AgencyRoutes.register(s, this, data);
        StartRoutes.register(s, this, data);
        CommonRoutes.register(s, this, data);
        LiveRoutes.register(s, this, data);
        MessageRoutes.register(s, this, data);
        GiftRoutes.register(s, this, data);
        SignRoutes.register(s, this, data);
        LuckyRoutes.register(s, this, data);
        LinkRoutes.register(s, this, data);
        AfterSaleRoutes.register(s, this, data);
        EquityRoutes.register(s, this, data);
        OrderCheckRoutes.register(s, this, data);
        CouponRoutes.register(s, this, data);
    }

    User userForToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The stock of a SKU now (the live part's goods and stock query read it). */
    int stockOf(String skuId) {
        return stock.getOrDefault(skuId, 0);
    }

    /** The SMS code last issued to this mobile and not yet used (read in-process by the host's login). */
    synchronized String issuedSmsCode(String mobile) {
        SmsCode c = smsCodes.get(mobile);
        return c == null ? null : c.code;
    }

    /** The user who holds this mobile, or null (the phone binding reads it). */
    synchronized User userByMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    /** Binds the user to a mobile that no user holds (the phone binding's update). */
    synchronized void rebind(User user, String mobile) {
        usersByMobile.remove(user.mobile);
        user.mobile = mobile;
        usersByMobile.put(mobile, user);
    }

    // ---------------------------------------------------------------- config

    private Object sysParam(Req r) {
        JsonObject params = obj(data, "sysParams");
        if (!params.has(r.group(1))) {
            throw new ApiError(NOT_FOUND, "参数不存在");
        }
        return params.get(r.group(1));
    }

    private Object upgrade(Req r) {
        JsonObject latest = obj(data, "upgrade").deepCopy();
        // shop.server.latestVersion (optional) stands for a newer release published on the server.
        String published = System.getProperty("shop.server.latestVersion");
        if (published != null && !published.isEmpty()) {
            latest.addProperty("versionCode", published);
            latest.addProperty("name", published);
        }
        String current = r.param("versionCode");
        if (current == null || current.isEmpty()) {
            throw new ApiError(BAD_PARAM, "缺少版本号");
        }
        if (compareVersions(current, str(latest.get("versionCode"))) >= 0) {
            return JsonNull.INSTANCE;
        }
        return latest;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i], 0) : 0;
            int q = i < y.length ? parseIntOr(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- login

    private Object sendSms(Req r) {
        JsonObject body = r.bodyObject();
        String mobile = str(body.get("mobile"));
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(BAD_PARAM, "请输入正确的手机号");
        }
        // A code still valid is not sent again: the answer tells the minutes it stays valid.
        SmsCode code = smsCodes.get(mobile);
        long left = code == null ? 0 : code.expires - System.currentTimeMillis();
        if (left <= 0) {
            code = new SmsCode();
            code.code = String.format("%06d", random.nextInt(1000000));
            code.expires = System.currentTimeMillis() + 5 * 60 * 1000;
            smsCodes.put(mobile, code);
            left = 0;
        }
        ShopServer.log("SMS code for " + mobile + " (operType " + str(body.get("operType")) + "): " + code.code);
        int waitMinutes = (int) ((left + 59999) / 60000);
        JsonObject out = new JsonObject();
        out.addProperty("expire", "5");
        out.addProperty("onlyTime", waitMinutes);
        out.addProperty("onlyTimeApp", waitMinutes);
        out.addProperty("isExit", usersByMobile.containsKey(mobile) ? 1 : 0);
        return out;
    }

    private Object login(Req r) {
        JsonObject body = r.bodyObject();
        String mobile = str(body.get("mobile"));
        String captcha = str(body.get("captcha"));
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(BAD_PARAM, "请输入正确的手机号");
        }
        SmsCode sent = smsCodes.get(mobile);
        if (sent == null || captcha == null || !sent.code.equals(captcha.trim())) {
            throw new ApiError(WRONG_CODE, "验证码和手机不匹配");
        }
        if (sent.expires < System.currentTimeMillis()) {
            smsCodes.remove(mobile);
            throw new ApiError(WRONG_CODE, "验证码已过期");
        }
        smsCodes.remove(mobile);
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.conId = newId("U");
            user.mobile = mobile;
            user.conName = "用户" + mobile.substring(7);
            user.conNo = "NO" + mobile.substring(5);
            user.isNew = true;
            usersByMobile.put(mobile, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        ShopServer.log("login " + mobile + " -> token " + token);
        return loginInfo(user, token);
    }

    private JsonObject loginInfo(User user, String token) {
        JsonObject out = new JsonObject();
        out.addProperty("conId", user.conId);
        out.addProperty("conNo", user.conNo);
        out.addProperty("conName", user.conName);
        out.addProperty("conType", conType(data, user));
        out.addProperty("refCode", user.conNo);
        out.addProperty("conNoEncrypt", Integer.toHexString(user.conNo.hashCode()));
        out.addProperty("isLockout", 0);
        out.addProperty("createDt", user.createDt);
        out.addProperty("lastLoginDt", now());
        out.addProperty("mobile", user.mobile);
        out.addProperty("sysAccount", user.conNo);
        out.addProperty("token", token);
        out.addProperty("isNew", user.isNew ? "1" : "0");
        out.addProperty("enabled", 1);
        out.addProperty("orderNumber", user.orders.size());
        int unpaid = 0;
        for (JsonObject o : user.orders) {
            if (o.get("orderStatusId").getAsInt() == 1) {
                unpaid++;
            }
        }
        out.addProperty("orderToBePaid", String.valueOf(unpaid));
        out.addProperty("unReadMessage", "0");
        return out;
    }

    private Object logout(Req r) {
        sessions.remove(r.token);
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- home, categories, products

    private Object landingPage(Req r) {
        JsonObject pages = obj(data, "landingPages");
        if (!pages.has(r.group(1))) {
            throw new ApiError(NOT_FOUND, "页面不存在");
        }
        return components(pages.getAsJsonArray(r.group(1)));
    }

    /** Copies the page's components, filling each "productIds" into spuList with live stock. */
    private JsonArray components(JsonArray source) {
        JsonArray out = new JsonArray();
        for (JsonElement e : source) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (c.has("productIds")) {
                JsonArray spuList = new JsonArray();
                JsonArray content = c.has("content") ? c.getAsJsonArray("content") : new JsonArray();
                boolean fillContent = !c.has("content");
                for (JsonElement id : c.remove("productIds").getAsJsonArray()) {
                    JsonObject p = products.get(id.getAsString());
                    if (p == null) {
                        continue;
                    }
                    JsonObject item = productSummary(p);
                    spuList.add(item);
                    if (fillContent) {
                        JsonObject ci = item.deepCopy();
                        ci.addProperty("spuId", str(p.get("productId")));
                        ci.addProperty("spuName", str(p.get("productName")));
                        ci.addProperty("pimageUrl", str(p.get("image")));
                        ci.addProperty("image", str(p.get("image")));
                        ci.addProperty("minSalesPrice", minPrice(p).toPlainString());
                        ci.addProperty("maxSalesPrice", maxPrice(p).toPlainString());
                        ci.addProperty("proStatus", totalStock(p) > 0 ? 0 : 1);
                        ci.addProperty("linkType", 3);
                        ci.addProperty("linkValue", str(p.get("productId")));
                        content.add(ci);
                    }
                }
                c.add("spuList", spuList);
                c.add("content", content);
            }
            out.add(c);
        }
        return out;
    }

    JsonObject productSummary(JsonObject p) {
        JsonObject item = new JsonObject();
        String id = str(p.get("productId"));
        item.addProperty("id", id);
        item.addProperty("productId", id);
        item.addProperty("spuId", id);
        item.addProperty("productName", str(p.get("productName")));
        item.addProperty("imageUrl", str(p.get("image")));
        item.addProperty("briefDescription", str(p.get("briefDescription")));
        item.addProperty("retailPrice", minPrice(p).toPlainString());
        item.addProperty("firstPrice", minPrice(p).toPlainString());
        item.addProperty("minSkuFirstPrice", minPrice(p).toPlainString());
        item.addProperty("maxSkuFirstPrice", maxPrice(p).toPlainString());
        item.addProperty("rePrice", minPrice(p).toPlainString());
        item.addProperty("minSkuRePrice", minPrice(p).toPlainString());
        item.addProperty("maxSkuRePrice", maxPrice(p).toPlainString());
        item.addProperty("markingPriceMin", str(p.get("markingPrice")));
        item.addProperty("markingPriceMax", str(p.get("markingPrice")));
        item.addProperty("hasSku", hasSku(p) ? 1 : 0);
        item.addProperty("curStock", totalStock(p));
        item.addProperty("proStatus", 0);
        item.addProperty("productType", 0);
        return item;
    }

    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c.get("id")));
            o.addProperty("categoryName", str(c.get("categoryName")));
            o.addProperty("categorySort", c.get("categorySort").getAsInt());
            o.addProperty("categoryCode", str(c.get("categoryCode")));
            o.addProperty("md5Code", str(c.get("id")));
            JsonArray rel = new JsonArray();
            for (JsonElement pid : arr(c, "productIds")) {
                JsonObject x = new JsonObject();
                x.addProperty("goodsCategoryId", str(c.get("id")));
                x.addProperty("spuId", pid.getAsString());
                rel.add(x);
            }
            o.add("categorySpuRelVOList", rel);
            out.add(o);
        }
        return out;
    }

    private Object categoryProducts(Req r) {
        String id = r.param("id");
        for (JsonElement e : arr(data, "categories")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c.get("id")).equals(id)) {
                JsonObject out = new JsonObject();
                out.addProperty("md5Code", id);
                JsonArray list = new JsonArray();
                for (JsonElement pid : arr(c, "productIds")) {
                    JsonObject p = products.get(pid.getAsString());
                    if (p != null) {
                        JsonObject item = productSummary(p);
                        item.addProperty("pimageUrl", str(p.get("image")));
                        item.addProperty("maxSkuRePrice", maxPrice(p).toPlainString());
                        item.addProperty("minSkuRePrice", minPrice(p).toPlainString());
                        list.add(item);
                    }
                }
                out.add("productIndexVOList", list);
                out.add("categoryAdvertisementVOList", c.has("ads") ? c.get("ads") : new JsonArray());
                return out;
            }
        }
        throw new ApiError(NOT_FOUND, "分类不存在");
    }

    /** productName: the words typed; every product whose name or description holds it. */
    private Object search(Req r) {
        String word = r.param("productName");
        if (word == null || word.trim().isEmpty()) {
            throw new ApiError(BAD_PARAM, "请输入搜索内容");
        }
        word = word.trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject p : products.values()) {
            String text = (str(p.get("productName")) + " " + str(p.get("briefDescription"))).toLowerCase();
            if (text.contains(word)) {
                // highlightName: the name with the words found in it marked <##...##> (the suggestion rows show it, the words bold)
                JsonObject item = productSummary(p);
                String name = str(p.get("productName"));
                int at = name.toLowerCase().indexOf(word);
                item.addProperty("highlightName", at < 0 ? name
                        : name.substring(0, at) + "<##" + name.substring(at, at + word.length()) + "##>" + name.substring(at + word.length()));
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject product(String id) {
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) {
            throw new ApiError(NOT_FOUND, "商品不存在或已下架");
        }
        return p;
    }

    private Object productDetail(String id) {
        JsonObject p = product(id);
        JsonObject out = productSummary(p);
        out.addProperty("pointsReward", str(p.get("pointsReward")));
        out.addProperty("shopName", str(data.get("shopName")));
        out.addProperty("isSeckillGoods", 0);
        out.addProperty("proStatus", p.has("proStatus") ? p.get("proStatus").getAsInt() : 0);
        JsonArray slides = new JsonArray();
        JsonArray details = new JsonArray();
        int n = 0;
        for (JsonElement img : p.has("images") ? p.getAsJsonArray("images") : single(p.get("image"))) {
            JsonObject s = new JsonObject();
            s.addProperty("spuId", id);
            s.addProperty("url", img.getAsString());
            s.addProperty("w", 750);
            s.addProperty("h", 750);
            s.addProperty("type", 1);
            slides.add(s);
            JsonObject d = new JsonObject();
            d.addProperty("id", id + "-d" + (++n));
            d.addProperty("resourceUrl", img.getAsString());
            d.addProperty("w", 750);
            d.addProperty("h", 750);
            d.addProperty("resourceType", 1);
            details.add(d);
        }
        out.add("slideshowList", slides);
        out.add("slideVideoList", new JsonArray());
        out.add("videList", new JsonArray());
        JsonObject group = new JsonObject();
        group.addProperty("groupName", "商品详情");
        group.add("details", details);
        JsonArray detailList = new JsonArray();
        detailList.add(group);
        out.add("detailList", detailList);
        return out;
    }

    private Object skuTags(String id) {
        JsonObject p = product(id);
        JsonObject out = new JsonObject();
        out.addProperty("minSalePrice", minPrice(p).toPlainString());
        out.addProperty("maxSalePrice", maxPrice(p).toPlainString());
        JsonArray attrs = new JsonArray();
        Map<String, String> valueNames = new HashMap<>();
        for (JsonElement a : arr(p, "attrs")) {
            JsonObject attr = a.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("attrId", str(attr.get("attrId")));
            o.addProperty("attrName", str(attr.get("attrName")));
            JsonArray values = new JsonArray();
            for (JsonElement v : arr(attr, "values")) {
                JsonObject val = v.getAsJsonObject();
                JsonObject vo = new JsonObject();
                vo.addProperty("attrValueId", str(val.get("attrValueId")));
                vo.addProperty("attrValueName", str(val.get("attrValueName")));
                vo.addProperty("attrValueNameOnly", str(val.get("attrValueName")));
                values.add(vo);
                valueNames.put(str(val.get("attrValueId")), str(val.get("attrValueName")));
            }
            o.add("attrValueList", values);
            attrs.add(o);
        }
        out.add("attrList", attrs);
        JsonArray skus = new JsonArray();
        for (JsonElement s : arr(p, "skus")) {
            skus.add(skuBean(p, s.getAsJsonObject(), valueNames));
        }
        out.add("skuList", skus);
        return out;
    }

    private JsonObject skuBean(JsonObject p, JsonObject sku, Map<String, String> valueNames) {
        String skuId = str(sku.get("id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", skuId);
        o.addProperty("wid", skuId);
        o.addProperty("productId", str(p.get("productId")));
        o.addProperty("skuValueIds", join(arr(sku, "valueIds"), ","));
        List<String> names = new ArrayList<>();
        for (JsonElement v : arr(sku, "valueIds")) {
            names.add(valueNames.getOrDefault(v.getAsString(), v.getAsString()));
        }
        o.addProperty("skuValueNames", String.join(" ", names));
        o.addProperty("salesPrice", price(sku).toPlainString());
        o.addProperty("firstPrice", price(sku).toPlainString());
        o.addProperty("preBuyPrice", price(sku).toPlainString());
        o.addProperty("skuImage", sku.has("image") ? str(sku.get("image")) : str(p.get("image")));
        int n = stock.getOrDefault(skuId, 0);
        o.addProperty("stockNum", n);
        o.addProperty("stockDoc", n > 0 ? "有货" : "无货");
        o.addProperty("skuStatus", 1);
        o.addProperty("pointsReward", str(p.get("pointsReward")));
        return o;
    }

    String skuNames(JsonObject p, JsonObject sku) {
        Map<String, String> names = new HashMap<>();
        for (JsonElement a : arr(p, "attrs")) {
            for (JsonElement v : arr(a.getAsJsonObject(), "values")) {
                names.put(str(v.getAsJsonObject().get("attrValueId")), str(v.getAsJsonObject().get("attrValueName")));
            }
        }
        List<String> out = new ArrayList<>();
        for (JsonElement v : arr(sku, "valueIds")) {
            out.add(names.getOrDefault(v.getAsString(), v.getAsString()));
        }
        return String.join(" ", out);
    }

    /** The SKU named, or the only SKU of a product without choices; an error otherwise. */
    private JsonObject sku(JsonObject p, String skuId) {
        JsonArray skus = arr(p, "skus");
        if (skuId == null || skuId.isEmpty() || "0".equals(skuId)) {
            if (skus.size() == 1) {
                return skus.get(0).getAsJsonObject();
            }
            throw new ApiError(BAD_PARAM, "请选择商品规格");
        }
        for (JsonElement s : skus) {
            if (str(s.getAsJsonObject().get("id")).equals(skuId)) {
                return s.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, "商品规格不存在");
    }

    private static boolean hasSku(JsonObject p) {
        return arr(p, "attrs").size() > 0;
    }

    private int totalStock(JsonObject p) {
        int n = 0;
        for (JsonElement s : arr(p, "skus")) {
            n += stock.getOrDefault(str(s.getAsJsonObject().get("id")), 0);
        }
        return n;
    }

    private static BigDecimal price(JsonObject sku) {
        return new BigDecimal(str(sku.get("salesPrice"))).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal minPrice(JsonObject p) {
        BigDecimal min = null;
        for (JsonElement s : arr(p, "skus")) {
            BigDecimal v = price(s.getAsJsonObject());
            min = min == null || v.compareTo(min) < 0 ? v : min;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    private static BigDecimal maxPrice(JsonObject p) {
        BigDecimal max = null;
        for (JsonElement s : arr(p, "skus")) {
            BigDecimal v = price(s.getAsJsonObject());
            max = max == null || v.compareTo(max) > 0 ? v : max;
        }
        return max == null ? BigDecimal.ZERO : max;
    }

    // ---------------------------------------------------------------- cart

    private CartItem findCart(User u, String spuId, String skuId) {
        for (CartItem c : u.cart) {
            if (c.spuId.equals(spuId) && c.skuId.equals(skuId)) {
                return c;
            }
        }
        return null;
    }

    private Object cartInsert(Req r) {
        JsonObject body = r.bodyObject();
        String spuId = firstStr(body, "spuId", "productId");
        JsonObject p = product(spuId);
        JsonObject sku = sku(p, firstStr(body, "skuId"));
        String skuId = str(sku.get("id"));
        int num = parseIntOr(firstStr(body, "num", "productNum", "quantity"), 1);
        if (num < 1) {
            throw new ApiError(BAD_PARAM, "数量至少为1");
        }
        CartItem item = findCart(r.user, spuId, skuId);
        int want = num + (item == null ? 0 : item.quantity);
        if (want > stock.getOrDefault(skuId, 0)) {
            throw new ApiError(NO_STOCK, "库存不足");
        }
        if (item == null) {
            item = new CartItem();
            item.spuId = spuId;
            item.skuId = skuId;
            r.user.cart.add(item);
        }
        item.quantity = want;
        item.selected = true;
        return cartSum(r.user);
    }

    private int cartSum(User u) {
        int n = 0;
        for (CartItem c : u.cart) {
            n += c.quantity;
        }
        return n;
    }

    private JsonArray cartList(User u) {
        JsonArray out = new JsonArray();
        if (u.cart.isEmpty()) {
            return out;
        }
        JsonObject group = new JsonObject();
        group.addProperty("activityType", 0);
        group.addProperty("activityId", "0");
        group.addProperty("title", "");
        JsonArray items = new JsonArray();
        for (CartItem c : u.cart) {
            JsonObject p = products.get(c.spuId);
            JsonObject sku = sku(p, c.skuId);
            JsonObject o = new JsonObject();
            o.addProperty("spuId", c.spuId);
            o.addProperty("spuName", str(p.get("productName")));
            o.addProperty("productImage", sku.has("image") ? str(sku.get("image")) : str(p.get("image")));
            o.addProperty("skuId", c.skuId);
            o.addProperty("skuName", skuNames(p, sku));
            o.addProperty("price", price(sku).toPlainString());
            o.addProperty("firstPrice", price(sku).toPlainString());
            o.addProperty("rePrice", price(sku).toPlainString());
            o.addProperty("pointsReward", str(p.get("pointsReward")));
            o.addProperty("quantity", c.quantity);
            o.addProperty("curStock", stock.getOrDefault(c.skuId, 0));
            o.addProperty("productType", 0);
            o.addProperty("selectedTag", c.selected ? 1 : 0);
            o.addProperty("salePromotionId", "0");
            o.addProperty("proStatus", stock.getOrDefault(c.skuId, 0) > 0 ? 3 : 5);
            items.add(o);
        }
        group.add("productInfoVOList", items);
        out.add(group);
        return out;
    }

    private Object cartUpdateNum(Req r) {
        JsonObject body = r.bodyObject();
        CartItem item = cartItemOf(r.user, body);
        int num = parseIntOr(firstStr(body, "num", "productNum", "quantity"), -1);
        if (num < 1) {
            throw new ApiError(BAD_PARAM, "数量至少为1");
        }
        if (num > stock.getOrDefault(item.skuId, 0)) {
            throw new ApiError(OVER_LIMIT, "库存不足", new JsonPrimitive(String.valueOf(stock.getOrDefault(item.skuId, 0))));
        }
        item.quantity = num;
        return cartSum(r.user);
    }

    private CartItem cartItemOf(User u, JsonObject body) {
        String spuId = firstStr(body, "spuId", "productId");
        String skuId = firstStr(body, "skuId");
        JsonObject p = product(spuId);
        CartItem item = findCart(u, spuId, str(sku(p, skuId).get("id")));
        if (item == null) {
            throw new ApiError(NOT_FOUND, "购物车中没有该商品");
        }
        return item;
    }

    private Object cartDelete(Req r) {
        JsonArray list;
        if (r.body != null && r.body.isJsonArray()) {
            list = r.body.getAsJsonArray();
        } else {
            list = new JsonArray();
            list.add(r.bodyObject());
        }
        List<CartItem> remove = new ArrayList<>();
        for (JsonElement e : list) {
            remove.add(cartItemOf(r.user, e.getAsJsonObject()));
        }
        r.user.cart.removeAll(remove);
        return cartSum(r.user);
    }

    private Object cartSelect(Req r) {
        JsonObject body = r.bodyObject();
        CartItem item = cartItemOf(r.user, body);
        String flag = firstStr(body, "operation", "selectedTag", "isSelected", "selected");
        if (flag == null) {
            throw new ApiError(BAD_PARAM, "缺少选中状态");
        }
        item.selected = "1".equals(flag) || "true".equals(flag);
        return cartSum(r.user);
    }

    private Object cartSelectAll(Req r) {
        String flag = r.group(1);
        if (!"0".equals(flag) && !"1".equals(flag)) {
            throw new ApiError(BAD_PARAM, "选中状态错误");
        }
        for (CartItem c : r.user.cart) {
            c.selected = "1".equals(flag);
        }
        return cartSum(r.user);
    }

    // ---------------------------------------------------------------- addresses

    private Object addressList(Req r) {
        JsonObject out = PersonRoutes.page(r.user.addresses, r, 20);
        // the most addresses one may keep
        out.addProperty("resultDataExt", addressLimit());
        return out;
    }

    private int addressLimit() {
        return data.has("addressLimit") ? data.get("addressLimit").getAsInt() : 20;
    }

    private JsonElement defaultAddress(User u) {
        for (JsonObject a : u.addresses) {
            if ("1".equals(str(a.get("isDefault")))) {
                return a;
            }
        }
        // none: an address without an id, which every caller checks for
        return u.addresses.isEmpty() ? new JsonObject() : u.addresses.get(0);
    }

    JsonObject address(User u, String id) {
        for (JsonObject a : u.addresses) {
            if (str(a.get("id")).equals(id)) {
                return a;
            }
        }
        throw new ApiError(NOT_FOUND, "地址不存在");
    }

    private Object saveAddress(Req r, boolean update) {
        JsonObject body = r.bodyObject();
        for (String key : new String[]{"consignee", "phone", "address"}) {
            String v = str(body.get(key));
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(BAD_PARAM, "请填写完整的收货信息");
            }
        }
        if (!str(body.get("phone")).matches("1\\d{10}")) {
            throw new ApiError(BAD_PARAM, "请输入正确的手机号");
        }
        JsonObject a;
        String now = now();
        if (update) {
            a = address(r.user, str(body.get("id")));
        } else {
            if (r.user.addresses.size() >= addressLimit()) {
                throw new ApiError(BAD_PARAM, "最多可保存" + addressLimit() + "条地址");
            }
            a = new JsonObject();
            a.addProperty("id", newId("A"));
            a.addProperty("conId", r.user.conId);
            a.addProperty("conNo", r.user.conNo);
            a.addProperty("createTime", now);
            a.addProperty("status", "1");
            r.user.addresses.add(a);
        }
        for (String key : new String[]{"consignee", "phone", "address", "province", "provinceId", "city",
                "cityId", "district", "districtId", "path"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                a.addProperty(key, str(body.get(key)));
            }
        }
        a.addProperty("updateTime", now);
        boolean makeDefault = "1".equals(str(body.get("isDefault"))) || r.user.addresses.size() == 1;
        if (makeDefault) {
            markDefault(r.user, a);
        } else if (!a.has("isDefault")) {
            a.addProperty("isDefault", "0");
        }
        return a;
    }

    private void markDefault(User u, JsonObject a) {
        for (JsonObject x : u.addresses) {
            x.addProperty("isDefault", x == a ? "1" : "0");
        }
    }

    private Object setDefaultAddress(Req r) {
        markDefault(r.user, address(r.user, r.group(1)));
        return r.group(1);
    }

    private Object deleteAddress(Req r) {
        JsonObject a = address(r.user, r.group(1));
        r.user.addresses.remove(a);
        if ("1".equals(str(a.get("isDefault"))) && !r.user.addresses.isEmpty()) {
            markDefault(r.user, r.user.addresses.get(0));
        }
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- checkout and orders

    /** One order line checked against the catalogue and stock. */
    JsonObject line(String productId, String skuId, int quantity, String cartId) {
        JsonObject p = product(productId);
        JsonObject sku = sku(p, skuId);
        String id = str(sku.get("id"));
        if (quantity < 1) {
            throw new ApiError(BAD_PARAM, "数量至少为1");
        }
        if (quantity > stock.getOrDefault(id, 0)) {
            throw new ApiError(NO_STOCK, str(p.get("productName")) + " 库存不足");
        }
        JsonObject o = new JsonObject();
        if (cartId != null) {
            o.addProperty("cartId", cartId);
        }
        o.addProperty("productId", productId);
        o.addProperty("productName", str(p.get("productName")));
        o.addProperty("productImage", str(p.get("image")));
        o.addProperty("productPrice", price(sku).toPlainString());
        o.addProperty("skuPrice", price(sku).toPlainString());
        o.addProperty("firstPrice", price(sku).toPlainString());
        o.addProperty("rePrice", price(sku).toPlainString());
        o.addProperty("pointsReward", str(p.get("pointsReward")));
        o.addProperty("productNum", quantity);
        o.addProperty("productType", 0);
        o.addProperty("activityId", "0");
        o.addProperty("skuId", id);
        o.addProperty("skuValueNames", skuNames(p, sku));
        o.addProperty("skuImageUrl", sku.has("image") ? str(sku.get("image")) : str(p.get("image")));
        return o;
    }

    BigDecimal freightFor(BigDecimal total) {
        JsonObject f = obj(data, "freight");
        BigDecimal freeOver = new BigDecimal(str(f.get("freeOver")));
        return total.compareTo(freeOver) >= 0 ? new BigDecimal("0.00") : new BigDecimal(str(f.get("fee"))).setScale(2);
    }

    private JsonObject confirmation(User u, JsonArray lines) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        int num = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            total = total.add(amount(l));
            num += l.get("productNum").getAsInt();
        }
        BigDecimal freight = freightFor(total);
        JsonObject out = new JsonObject();
        JsonElement addr = defaultAddress(u);
        if (!addr.isJsonNull()) {
            out.add("address", addr);
        }
        out.addProperty("freight", freight.toPlainString());
        out.addProperty("freightJd", freight.toPlainString());
        out.addProperty("couponAmount", "0.00");
        out.addProperty("sumDiscount", "0.00");
        out.addProperty("orderReduceAmount", "0.00");
        out.addProperty("sumProductTotal", total.toPlainString());
        out.addProperty("sumSubAmount", total.toPlainString());
        out.addProperty("sumTotalAmount", total.add(freight).toPlainString());
        out.addProperty("totalNum", num);
        // false: the app applies only the coupons the member picks at checkout, not self/list's pitchOn.
        out.addProperty("ifUseCoupon", false);
        out.add("couponBeanUseList", new JsonArray());
        out.add("confirmQueryProductVOList", lines);
        return out;
    }

    private Object confirmFromCart(Req r) {
        JsonArray lines = new JsonArray();
        for (CartItem c : r.user.cart) {
            if (c.selected) {
                lines.add(line(c.spuId, c.skuId, c.quantity, c.spuId + ":" + c.skuId));
            }
        }
        if (lines.size() == 0) {
            throw new ApiError(BAD_PARAM, "请选择要结算的商品");
        }
        return confirmation(r.user, lines);
    }

    /** A request's product lines (productId or spuId, skuId, productNum, num or quantity) checked against catalogue and stock. */
    JsonArray lines(JsonArray items) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            lines.add(line(firstStr(o, "productId", "spuId"), firstStr(o, "skuId"),
                    parseIntOr(firstStr(o, "productNum", "num", "quantity"), 0), null));
        }
        return lines;
    }

    /** A line's amount: its price times its quantity. */
    static BigDecimal amount(JsonObject line) {
        return new BigDecimal(str(line.get("skuPrice"))).multiply(BigDecimal.valueOf(line.get("productNum").getAsInt()));
    }

    private Object confirmProducts(Req r) {
        if (r.body == null || !r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) {
            throw new ApiError(BAD_PARAM, "请选择要购买的商品");
        }
        JsonArray lines = lines(r.body.getAsJsonArray());
        return confirmation(r.user, OrderCheckRoutes.addOnPrices(r.body.getAsJsonArray(), lines));
    }

    private Object createOrder(Req r) {
        JsonObject body = r.bodyObject();
        JsonObject addr = address(r.user, firstStr(body, "memberAddressId"));
        JsonArray items = arr(body, "itemsList");
        if (items.size() == 0) {
            throw new ApiError(BAD_PARAM, "请选择要购买的商品");
        }
        // Check every line first (several lines may draw on one SKU), then take the stock.
        Map<String, Integer> need = new LinkedHashMap<>();
        JsonArray lines = lines(items);
        for (JsonElement e : lines) {
            need.merge(str(e.getAsJsonObject().get("skuId")), e.getAsJsonObject().get("productNum").getAsInt(), Integer::sum);
        }
        OrderCheckRoutes.addOnPrices(items, lines);
        for (Map.Entry<String, Integer> n : need.entrySet()) {
            if (n.getValue() > stock.getOrDefault(n.getKey(), 0)) {
                throw new ApiError(NO_STOCK, "库存不足");
            }
        }
        // The coupons couponCode names, checked before anything is taken (a used or unfitting one is refused).
        BigDecimal coupon = CouponRoutes.discount(this, r.user, firstStr(body, "couponCode"), lines, null);
        for (Map.Entry<String, Integer> n : need.entrySet()) {
            stock.put(n.getKey(), stock.get(n.getKey()) - n.getValue());
        }
        JsonObject conf = confirmation(r.user, lines);
        JsonObject order = order(r.user, "O", 1, addr, lines, new BigDecimal(str(conf.get("sumProductTotal"))).subtract(coupon),
                new BigDecimal(str(conf.get("freight"))), coupon);
        order.addProperty("couponAmount", coupon.toPlainString());
        order.addProperty("couponCode", firstStr(body, "couponCode"));
        CouponRoutes.discount(this, r.user, firstStr(body, "couponCode"), lines, str(order.get("orderNo")));
        order.addProperty("orderType", firstStr(body, "orderType") == null ? "1" : firstStr(body, "orderType"));
        order.addProperty("paymentTypeid", firstStr(body, "paymentTypeid"));
        order.addProperty("orderSource", parseIntOr(firstStr(body, "orderSource"), 6));
        order.addProperty("remark", firstStr(body, "remark"));
        String orderId = str(order.get("orderId"));
        String orderNo = str(order.get("orderNo"));
        // Lines bought from the cart leave it (putType 0: the cart's checkout).
        if ("0".equals(firstStr(body, "putType"))) {
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                CartItem c = findCart(r.user, str(l.get("productId")), str(l.get("skuId")));
                if (c != null) {
                    r.user.cart.remove(c);
                }
            }
        }
        ShopServer.log("order " + orderNo + " created for " + r.user.mobile + ", total " + str(order.get("orderTotal")) + ", unpaid");
        JsonObject out = new JsonObject();
        out.addProperty("orderId", orderId);
        out.addProperty("orderNo", orderNo);
        out.addProperty("orderTotal", str(order.get("orderTotal")));
        return out;
    }

    /**
     * A new order at the head of the user's orders, in the form the order screens read: its head from
     * the address and the amounts (total = product + freight), one item per line (productId,
     * productName, skuId, skuValueNames, skuImageUrl, productNum, skuPrice, and actualPrice and
     * activityId where the line is sold below its price). Status 1 waits for payment, 2 for delivery.
     */
    JsonObject order(User u, String prefix, int status, JsonObject addr, JsonArray lines,
                     BigDecimal product, BigDecimal freight, BigDecimal discount) {
        String orderId = newId(prefix);
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderId.substring(prefix.length());
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", orderNo);
        order.addProperty("status", status);
        order.addProperty("orderStatusId", status);
        order.addProperty("orderStatusName", status == 1 ? "待付款" : "待发货");
        order.addProperty("orderType", "1");
        order.addProperty("productAmount", product.toPlainString());
        order.addProperty("adjustedFreight", freight.toPlainString());
        order.addProperty("discountAmount", discount.toPlainString());
        order.addProperty("couponAmount", "0.00");
        order.addProperty("amount", product.add(freight).toPlainString());
        order.addProperty("orderTotal", product.add(freight).toPlainString());
        order.addProperty("address", str(addr.get("address")));
        order.addProperty("shipTo", str(addr.get("consignee")));
        order.addProperty("cellPhone", str(addr.get("phone")));
        // The order keeps the region's names in its *Id fields: the order screens show provinceId + cityId + distinctId + address.
        order.addProperty("provinceId", str(addr.get("province")));
        order.addProperty("cityId", str(addr.get("city")));
        order.addProperty("distinctId", str(addr.get("district")));
        order.addProperty("conId", u.conId);
        order.addProperty("conName", u.conName);
        order.addProperty("conNo", u.conNo);
        order.addProperty("orderSource", 6);
        order.addProperty("createDt", now());
        order.addProperty("isReorder", 0);
        order.addProperty("isCommented", 0);
        order.addProperty("hasAfterSale", 0);
        JsonArray orderItems = new JsonArray();
        int n = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String actual = l.has("actualPrice") ? str(l.get("actualPrice")) : str(l.get("skuPrice"));
            JsonObject it = new JsonObject();
            it.addProperty("orderItemid", orderId + "-" + (++n));
            it.addProperty("orderId", orderId);
            it.addProperty("orderNo", orderNo);
            for (String k : new String[]{"productId", "productName", "skuId", "skuValueNames", "skuImageUrl"}) {
                it.addProperty(k, str(l.get(k)));
            }
            it.addProperty("quantity", l.get("productNum").getAsInt());
            it.addProperty("salePrice", str(l.get("skuPrice")));
            it.addProperty("actualPrice", actual);
            it.addProperty("actualAmount", new BigDecimal(actual).multiply(BigDecimal.valueOf(l.get("productNum").getAsInt())).toPlainString());
            it.addProperty("activityId", l.has("activityId") ? str(l.get("activityId")) : "0");
            it.addProperty("orderStatusId", status);
            it.addProperty("isCommented", 0);
            orderItems.add(it);
        }
        order.add("itemsList", orderItems);
        u.orders.add(0, order);
        return order;
    }

    /** A received order not yet reviewed (待评价). */
    static boolean toReview(JsonObject o) {
        return o.get("orderStatusId").getAsInt() == 7 && o.has("isCommented") && o.get("isCommented").getAsInt() == 0;
    }

    /** orderTable: "" or 10000 = all; 1 = unpaid; 2 = to receive (paid/printed/in delivery); 3 = to review (received, not reviewed); else that status. */
    private Object orderList(Req r) {
        String table = r.param("orderTable");
        int pageNum = Math.max(1, parseIntOr(r.param("pageNum"), 1));
        int pageSize = Math.max(1, parseIntOr(r.param("pageSize"), 10));
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject o : r.user.orders) {
            withTimeLeft(o);
            int s = o.get("orderStatusId").getAsInt();
            boolean ok;
            if (table == null || table.isEmpty() || "10000".equals(table)) {
                ok = true;
            } else if ("2".equals(table)) {
                ok = s == 2 || s == 5 || s == 6;
            } else if ("3".equals(table)) {
                ok = toReview(o);
            } else {
                ok = String.valueOf(s).equals(table);
            }
            if (ok) {
                match.add(o);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(match.size(), pageNum * pageSize); i++) {
            page.add(match.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageNum", pageNum);
        out.addProperty("pageSize", pageSize);
        out.addProperty("total", match.size());
        out.add("resultData", page);
        return out;
    }

    JsonObject findOrder(User u, String orderId) {
        for (JsonObject o : u.orders) {
            if (str(o.get("orderId")).equals(orderId) || str(o.get("orderNo")).equals(orderId)) {
                // paymentType: the name of the way paymentTypeid names (PayWayEnum's 1 and 4)
                String pay = str(o.get("paymentTypeid"));
                o.addProperty("paymentType", "1".equals(pay) ? "支付宝支付" : "4".equals(pay) ? "微信支付" : null);
                return withTimeLeft(o);
            }
        }
        throw new ApiError(NOT_FOUND, "订单不存在");
    }

    /** cancleOverDt: the seconds an unpaid order has left before sysParams' order_cancel_minutes cancel it. */
    private JsonObject withTimeLeft(JsonObject o) {
        if (o.get("orderStatusId").getAsInt() == 1) {
            long left = 0;
            try {
                long created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o.get("createDt"))).getTime();
                long minutes = parseIntOr(str(obj(data, "sysParams").get("order_cancel_minutes")), 15);
                left = Math.max(0, (created + minutes * 60000 - System.currentTimeMillis()) / 1000);
            } catch (java.text.ParseException ignored) {
            }
            o.addProperty("cancleOverDt", left);
        }
        return o;
    }

    /** An unpaid first order: the member's first order not cancelled (4), when it still waits for payment (1); none otherwise. */
    private Object firstOrderCheck(Req r) {
        JsonObject out = new JsonObject();
        for (int i = r.user.orders.size() - 1; i >= 0; i--) {
            int s = r.user.orders.get(i).get("orderStatusId").getAsInt();
            if (s != 4) {
                if (s == 1) {
                    out.addProperty("orderId", str(r.user.orders.get(i).get("orderId")));
                }
                break;
            }
        }
        return out;
    }

    private Object cancelOrder(Req r) {
        JsonObject o = findOrder(r.user, r.group(1));
        if (o.get("orderStatusId").getAsInt() != 1) {
            throw new ApiError(BAD_PARAM, "订单当前状态不能取消");
        }
        for (JsonElement e : o.getAsJsonArray("itemsList")) {
            JsonObject it = e.getAsJsonObject();
            stock.merge(str(it.get("skuId")), it.get("quantity").getAsInt(), Integer::sum);
            it.addProperty("orderStatusId", 4);
        }
        o.addProperty("status", 4);
        o.addProperty("orderStatusId", 4);
        o.addProperty("orderStatusName", "已取消");
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- helpers

    private String newId(String prefix) {
        return prefix + (++nextId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String firstStr(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                String v = str(o.get(k));
                // Gson writes whole numbers held in a Map<String, Object> as 2.0 at times.
                return v.matches("-?\\d+\\.0") ? v.substring(0, v.length() - 2) : v;
            }
        }
        return null;
    }

    static int parseIntOr(String s, int fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return new BigDecimal(s.trim()).intValueExact();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A member's type as the data says: 1 for a promoter (equityPromoterMobiles), else 0, an ordinary member. */
    static int conType(JsonObject data, User user) {
        return arr(data, "equityPromoterMobiles").contains(new JsonPrimitive(user.mobile)) ? 1 : 0;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e != null && !e.isJsonNull()) {
            a.add(e);
        }
        return a;
    }

    private static String join(JsonArray a, String sep) {
        List<String> parts = new ArrayList<>();
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            parts.add(it.next().getAsString());
        }
        return String.join(sep, parts);
    }
}
