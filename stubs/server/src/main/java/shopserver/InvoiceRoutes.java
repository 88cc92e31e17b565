// Stands in for the shop backend's invoice services (ms-member/inv/*: the amount open for invoicing,
// the orders an invoice may cover, applying for an ordinary e-invoice or a special paper one, the
// history, a record's detail and orders, mailing it again), the feedback service
// (ms-member/personal/add/advice) and the picture config the feedback and service pages show: the
// user's orders from Shop, the notice and process pictures from data-invoice.json, and each run's
// invoice records and advice in memory.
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class InvoiceRoutes {

    private static final String EMAIL = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";

    private final Shop shop;
    private final JsonObject data;
    /** conId -> invoice records applied for, newest first. */
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    /** conId -> advice sent. */
    private final Map<String, List<JsonObject>> advice = new HashMap<>();
    private int nextId = 1;

    private InvoiceRoutes(Shop shop, JsonObject data) {
        this.shop = shop;
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        InvoiceRoutes i = new InvoiceRoutes(shop, data);
        // invoices
        s.route("GET", "ms-member/inv/index", true, r -> i.document(r.user));
        s.route("GET", "ms-member/inv/orderop", true, r -> i.openOrders(r.user));
        s.route("GET", "ms-member/inv/membercompany", true, i::companyTitles);
        s.route("GET", "ms-member/inv/invnum", true, i::invoiceCount);
        s.route("POST", "ms-member/inv/openinv", true, r -> i.apply(r, false));
        s.route("POST", "ms-member/inv/openspecialinv", true, r -> i.apply(r, true));
        s.route("GET", "ms-member/inv/record", true, r -> i.history(r, 1));
        s.route("GET", "ms-member/inv/special-record", true, r -> i.history(r, 2));
        s.route("GET", "ms-member/inv/detail/{recordId}", true, r -> i.record(r.user, r.group(1)));
        s.route("GET", "ms-member/inv/orderlist/{recordId}", true, r -> i.recordOrders(r.user, r.group(1)));
        s.route("POST", "ms-member/inv/sendinvemail", true, i::sendEmail);
        s.route("POST", "ms-member/inv/reopeninv/{invoiceId}", true, i::reopen);
        s.route("GET", "ms-member/inv/invoiceremark", true, r -> data.get("invoiceNotice"));
        s.route("GET", "ms-member/inv/invoiceprocess", true, r -> data.get("invoiceProcessImages"));
        // feedback and the service pages
        s.route("POST", "ms-member/personal/add/advice", true, i::addAdvice);
        s.route("GET", "ms-sys/config-photo/nouser/app-install-popup/get", false, r -> {
            JsonObject photos = data.getAsJsonObject("invoiceConfigPhotos");
            String code = r.param("imageCode");
            if (code == null || !photos.has(code)) {
                throw new ApiError(Shop.NOT_FOUND, "图片不存在");
            }
            return photos.get(code);
        });
    }

    // ---------------------------------------------------------------- what may be invoiced

    private List<JsonObject> recordsOf(Shop.User u) {
        return records.computeIfAbsent(u.conId, k -> new ArrayList<>());
    }

    /** Orders already covered by an invoice record of the user. */
    private Set<String> invoicedOrders(Shop.User u) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject rec : recordsOf(u)) {
            for (JsonElement e : rec.getAsJsonArray("orderIds")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** The user's orders an invoice may still cover: any not cancelled (4) and not yet invoiced. */
    private List<JsonObject> invoiceable(Shop.User u) {
        Set<String> done = invoicedOrders(u);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : u.orders) {
            if (o.get("orderStatusId").getAsInt() != 4 && !done.contains(Shop.str(o.get("orderId")))) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject document(Shop.User u) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject o : invoiceable(u)) {
            sum = sum.add(new BigDecimal(Shop.str(o.get("orderTotal"))));
        }
        String title = "";
        String special = "";
        for (JsonObject rec : recordsOf(u)) {
            if (rec.get("invType").getAsInt() == 2 && special.isEmpty()) {
                special = Shop.str(rec.get("invTitle"));
            } else if (rec.get("invType").getAsInt() == 1 && title.isEmpty()) {
                title = Shop.str(rec.get("invTitle"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("usableInvAmount", sum.toPlainString());
        out.addProperty("invTitle", title);
        out.addProperty("specialInvTitle", special);
        out.addProperty("isOpenedHistory", recordsOf(u).isEmpty() ? "0" : "1");
        return out;
    }

    private JsonArray openOrders(Shop.User u) {
        JsonArray out = new JsonArray();
        for (JsonObject o : invoiceable(u)) {
            JsonObject row = new JsonObject();
            row.add("orderId", o.get("orderId"));
            row.add("orderNo", o.get("orderNo"));
            row.addProperty("price", Shop.str(o.get("orderTotal")));
            row.addProperty("deliveryTime", Shop.str(o.get("createDt")));
            out.add(row);
        }
        return out;
    }

    /** The company titles the user invoiced to before, newest first, one per title. */
    private JsonArray companyTitles(Req r) {
        if (!r.user.conNo.equals(r.param("conNo"))) {
            throw new ApiError(Shop.BAD_PARAM, "会员编号有误");
        }
        JsonArray out = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject rec : recordsOf(r.user)) {
            if (rec.get("type").getAsInt() != 2 || !seen.add(Shop.str(rec.get("invTitle")))) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", seen.size());
            t.addProperty("conId", r.user.conId);
            t.addProperty("conNo", r.user.conNo);
            t.addProperty("type", 2);
            t.addProperty("status", 1);
            t.add("company", rec.get("invTitle"));
            for (String k : new String[]{"identifyNo", "email", "bankName", "bankAccount", "address", "phone", "remark"}) {
                t.add(k, rec.get(k));
            }
            t.add("createTime", rec.get("applyTime"));
            out.add(t);
        }
        return out;
    }

    /** The orders named by orderIdStr, each open for invoicing; null when one is not. */
    private List<JsonObject> ordersOf(Shop.User u, String orderIdStr) {
        if (orderIdStr == null || orderIdStr.trim().isEmpty()) {
            return null;
        }
        List<JsonObject> open = invoiceable(u);
        List<JsonObject> out = new ArrayList<>();
        for (String id : orderIdStr.split(",")) {
            JsonObject found = null;
            for (JsonObject o : open) {
                if (Shop.str(o.get("orderId")).equals(id.trim())) {
                    found = o;
                }
            }
            if (found == null || out.contains(found)) {
                return null;
            }
            out.add(found);
        }
        return out;
    }

    /** One e-invoice per order: the count is that of the named orders still open for invoicing, else 0. */
    private String invoiceCount(Req r) {
        List<JsonObject> orders = ordersOf(r.user, r.param("orderIdStr"));
        return String.valueOf(orders == null ? 0 : orders.size());
    }

    private static String text(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString().trim() : "";
    }

    private Object apply(Req r, boolean special) {
        JsonObject b = r.bodyObject();
        List<JsonObject> orders = ordersOf(r.user, text(b, "orderIdStr"));
        if (orders == null) {
            throw new ApiError(Shop.BAD_PARAM, "订单不可开票");
        }
        BigDecimal money = BigDecimal.ZERO.setScale(2);
        for (JsonObject o : orders) {
            money = money.add(new BigDecimal(Shop.str(o.get("orderTotal"))));
        }
        if (text(b, "money").isEmpty() || new BigDecimal(text(b, "money")).compareTo(money) != 0) {
            throw new ApiError(Shop.BAD_PARAM, "开票金额有误");
        }
        String type = text(b, "type");
        if (!type.equals("1") && !type.equals("2") || special && !type.equals("2")) {
            throw new ApiError(Shop.BAD_PARAM, "抬头类型有误");
        }
        if (text(b, "invTitle").isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "请输入发票抬头");
        }
        if (type.equals("2") && text(b, "identifyNo").isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "请输入纳税人识别号");
        }
        if (special) {
            for (String k : new String[]{"bankName", "bankAccount", "address", "phone", "invConsignee", "invConsigneePhone", "invConsigneeAddress"}) {
                if (text(b, k).isEmpty()) {
                    throw new ApiError(Shop.BAD_PARAM, "专票信息不完整");
                }
            }
        } else if (!text(b, "email").matches(EMAIL)) {
            throw new ApiError(Shop.BAD_PARAM, "收票人邮箱有误");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String recordId = "IR" + (nextId++);
        JsonObject rec = new JsonObject();
        rec.addProperty("id", recordId);
        rec.addProperty("conNo", r.user.conNo);
        rec.addProperty("type", Integer.parseInt(type));
        rec.addProperty("invType", special ? 2 : 1);
        for (String k : new String[]{"invTitle", "identifyNo", "email", "bankName", "bankAccount", "address", "phone", "remark", "mobile",
                "invConsignee", "invConsigneePhone", "invConsigneeAddress"}) {
            rec.addProperty(k, text(b, k));
        }
        rec.addProperty("money", money.toPlainString());
        rec.addProperty("applyTime", now);
        rec.addProperty("createTime", now);
        rec.addProperty("enabled", 1);
        rec.addProperty("notifyStatus", special ? 0 : 1);
        rec.addProperty("orderNum", String.valueOf(orders.size()));
        rec.addProperty("totalNum", String.valueOf(orders.size()));
        JsonArray ids = new JsonArray();
        JsonArray invoices = new JsonArray();
        int issued = 0;
        for (JsonObject o : orders) {
            ids.add(Shop.str(o.get("orderId")));
            JsonObject inv = new JsonObject();
            inv.addProperty("id", recordId + "-" + ids.size());
            inv.addProperty("recordId", recordId);
            inv.addProperty("invType", special ? 2 : 1);
            inv.addProperty("type", type);
            inv.addProperty("invTitle", text(b, "invTitle"));
            inv.addProperty("company", data.getAsJsonObject("invoiceIssuer").get("company").getAsString());
            inv.addProperty("totalPrice", Shop.str(o.get("orderTotal")));
            inv.addProperty("amount", Shop.str(o.get("orderTotal")));
            inv.addProperty("applyTime", now);
            inv.addProperty("createTime", now);
            inv.addProperty("mcIdentifyNo", text(b, "identifyNo"));
            if (special) {
                // A paper special invoice is issued and posted by hand: it stays in progress.
                inv.addProperty("status", 1);
            } else {
                // An e-invoice is issued at once: its number and PDF are there to see and mail.
                issued++;
                String no = String.format("%08d", 10000000 + nextId * 100 + ids.size());
                inv.addProperty("status", 2);
                inv.addProperty("invNo", no);
                inv.addProperty("invCode", data.getAsJsonObject("invoiceIssuer").get("invCode").getAsString());
                inv.addProperty("pdfUrl", data.getAsJsonObject("invoiceIssuer").get("pdfBase").getAsString() + no + ".pdf");
            }
            invoices.add(inv);
        }
        rec.add("orderIds", ids);
        rec.add("invoiceList", invoices);
        rec.addProperty("succNum", String.valueOf(issued));
        rec.addProperty("status", special ? 1 : 2);
        rec.addProperty("invNo", issued > 0 ? invoices.get(0).getAsJsonObject().get("invNo").getAsString() : "");
        recordsOf(r.user).add(0, rec);
        ShopServer.log("invoice " + recordId + " for " + r.user.mobile + ": " + ids + ", " + money.toPlainString());
        return recordId;
    }

    private JsonObject history(Req r, int invType) {
        int pageNum = Shop.parseIntOr(r.param("pageNum"), 1);
        int pageSize = 10;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject rec : recordsOf(r.user)) {
            if (rec.get("invType").getAsInt() == invType) {
                mine.add(rec);
            }
        }
        JsonArray rows = new JsonArray();
        for (int k = (pageNum - 1) * pageSize; k >= 0 && k < mine.size() && k < pageNum * pageSize; k++) {
            JsonObject row = mine.get(k).deepCopy();
            row.remove("invoiceList");
            row.remove("orderIds");
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageSize", pageSize);
        out.addProperty("total", mine.size());
        out.addProperty("pages", (mine.size() + pageSize - 1) / pageSize);
        out.add("resultData", rows);
        return out;
    }

    private JsonObject find(Shop.User u, String recordId) {
        for (JsonObject rec : recordsOf(u)) {
            if (Shop.str(rec.get("id")).equals(recordId)) {
                return rec;
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "开票记录不存在");
    }

    private JsonObject record(Shop.User u, String recordId) {
        JsonObject out = find(u, recordId).deepCopy();
        out.remove("orderIds");
        return out;
    }

    private JsonArray recordOrders(Shop.User u, String recordId) {
        JsonArray out = new JsonArray();
        for (JsonElement id : find(u, recordId).getAsJsonArray("orderIds")) {
            JsonObject o = shop.findOrder(u, id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("id", recordId + "-" + id.getAsString());
            row.addProperty("recordId", recordId);
            row.add("orderId", o.get("orderId"));
            row.add("orderNo", o.get("orderNo"));
            row.addProperty("price", Shop.str(o.get("orderTotal")));
            row.addProperty("cancelPrice", "0.00");
            row.addProperty("deliveryTime", Shop.str(o.get("createDt")));
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("itemsList")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("productId", it.get("productId"));
                item.add("productName", it.get("productName"));
                item.add("productImg", it.get("skuImageUrl"));
                item.add("quantity", it.get("quantity"));
                item.add("orderStatusId", o.get("orderStatusId"));
                items.add(item);
            }
            row.add("orderItems", items);
            out.add(row);
        }
        return out;
    }

    /** Mails an issued e-invoice record again, to the address given (which becomes the record's). */
    private Object sendEmail(Req r) {
        JsonObject rec = find(r.user, r.param("recordId"));
        String email = r.param("email") == null ? "" : r.param("email").trim();
        if (!email.matches(EMAIL)) {
            throw new ApiError(Shop.BAD_PARAM, "邮箱格式有误");
        }
        if (rec.get("invType").getAsInt() != 1 || !Shop.str(rec.get("succNum")).equals(Shop.str(rec.get("totalNum")))) {
            throw new ApiError(Shop.BAD_PARAM, "发票尚未开具完成");
        }
        rec.addProperty("email", email);
        ShopServer.log("invoice " + Shop.str(rec.get("id")) + " mailed to " + email);
        return JsonNull.INSTANCE;
    }

    /** Issues again an invoice whose issuing failed (status 3); others can't be reopened. */
    private Object reopen(Req r) {
        for (JsonObject rec : recordsOf(r.user)) {
            for (JsonElement e : rec.getAsJsonArray("invoiceList")) {
                JsonObject inv = e.getAsJsonObject();
                if (Shop.str(inv.get("id")).equals(r.group(1))) {
                    if (inv.get("status").getAsInt() != 3) {
                        throw new ApiError(Shop.BAD_PARAM, "该发票无需重开");
                    }
                    inv.addProperty("status", 1);
                    inv.remove("failMsg");
                    return JsonNull.INSTANCE;
                }
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "发票不存在");
    }

    // ---------------------------------------------------------------- feedback

    private Object addAdvice(Req r) {
        JsonObject b = r.bodyObject();
        String category = text(b, "categoryId");
        if (!category.matches("[0-3]")) {
            throw new ApiError(Shop.BAD_PARAM, "请选择反馈类型");
        }
        String content = text(b, "adviceContent");
        if (content.isEmpty() || content.length() > 500) {
            throw new ApiError(Shop.BAD_PARAM, "请输入反馈内容");
        }
        if (!text(b, "mobile").matches("1\\d{10}")) {
            throw new ApiError(Shop.BAD_PARAM, "手机号码有误");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", "AD" + (nextId++));
        a.addProperty("categoryId", category);
        a.addProperty("adviceContent", content);
        a.addProperty("mobile", text(b, "mobile"));
        JsonArray urls = new JsonArray();
        for (int k = 1; k <= 5; k++) {
            if (!text(b, "url" + k).isEmpty()) {
                urls.add(text(b, "url" + k));
            }
        }
        a.add("urls", urls);
        advice.computeIfAbsent(r.user.conId, k -> new ArrayList<>()).add(a);
        ShopServer.log("advice " + Shop.str(a.get("id")) + " from " + r.user.mobile + " (" + urls.size() + " pictures)");
        return JsonNull.INSTANCE;
    }
}
