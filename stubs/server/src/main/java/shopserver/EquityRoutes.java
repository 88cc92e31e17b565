// Stands in for the shop backend's QR-poster and repurchase-equity services (ms-promotion qrcode and
// equity, the equity share copy of ms-sys): poster categories and templates from data-equity.json,
// each user's posters generated from a template and listed as theirs (in memory per run), the
// holders of the equity cards a promoter gave out, searched and filtered as the app asks, the
// equity explanation pictures and the copy the equity card is shared with.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class EquityRoutes {

    private final JsonObject data;
    /** conId -> template id -> the poster generated for the user from it. */
    private final Map<String, Map<String, JsonObject>> posters = new HashMap<>();
    private int nextId = 1;

    private EquityRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        EquityRoutes q = new EquityRoutes(data);
        // QR posters
        s.route("GET", "ms-promotion/qrcode/cate/list", true, r -> data.get("qrCates"));
        s.route("GET", "ms-promotion/qrcode/tmpl/list/{cateId}", true, r -> q.templates(r.group(1)));
        s.route("GET", "ms-promotion/qrcode/generate/{tmplId}", true, r -> q.generate(r.user, r.group(1)));
        s.route("GET", "ms-promotion/qrcode/mine/list", true, r -> q.mine(r.user));
        // equity members
        s.route("GET", "ms-promotion/equity/member/list", true, q::members);
        s.route("GET", "ms-promotion/equity/get/app/equity/explain", true, r -> data.get("equityExplain"));
        s.route("GET", "ms-sys/sharedoc/equity/get/{productId}/{type}", true, r -> q.shareDoc(r.user, r.group(2)));
    }

    // ---------------------------------------------------------------- QR posters

    private JsonObject template(String tmplId) {
        for (JsonElement e : data.getAsJsonArray("qrTemplates")) {
            if (tmplId.equals(Shop.str(e.getAsJsonObject().get("id")))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The templates of one category, in their order. */
    private List<JsonObject> templates(String cateId) {
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("qrCates")) {
            known |= cateId.equals(Shop.str(e.getAsJsonObject().get("id")));
        }
        if (!known) {
            throw new ApiError(Shop.NOT_FOUND, "分类不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("qrTemplates")) {
            if (cateId.equals(Shop.str(e.getAsJsonObject().get("tmplCateId")))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user's poster of a template: its picture carries the user's QR code (made once, then the same). */
    private synchronized JsonObject generate(Shop.User u, String tmplId) {
        JsonObject t = template(tmplId);
        if (t == null) {
            throw new ApiError(Shop.NOT_FOUND, "模板不存在");
        }
        Map<String, JsonObject> mine = posters.computeIfAbsent(u.conId, k -> new LinkedHashMap<>());
        JsonObject p = mine.get(tmplId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", "QR" + (nextId++));
            p.addProperty("tmplId", tmplId);
            p.addProperty("tmplCateId", Shop.str(t.get("tmplCateId")));
            p.add("bgImageUrl", t.get("bgImageUrl"));
            p.add("bgImageW", t.get("bgImageW"));
            p.add("bgImageH", t.get("bgImageH"));
            String base = Shop.str(data.get("qrPosterBase"));
            p.addProperty("qrcodeImageUrl", base + tmplId + "_" + u.conNo + ".png");
            p.addProperty("qrcodeContentUrl", Shop.str(data.get("qrContentBase")) + u.conNo);
            p.addProperty("orderNum", mine.size() + 1);
            mine.put(tmplId, p);
        }
        return p;
    }

    /** The posters the user generated, the latest first. */
    private synchronized List<JsonObject> mine(Shop.User u) {
        List<JsonObject> out = new ArrayList<>(posters.getOrDefault(u.conId, new LinkedHashMap<>()).values());
        java.util.Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- equity members

    /**
     * One page of the holders of the user's equity cards: by the receiver's number (params
     * receiverConNo; empty lists all), or by the three filters isActivate / isOrder / isReferee
     * ("1", "0", or "" for either).
     */
    private JsonObject members(Req r) {
        String conNo = r.params.has("receiverConNo") ? r.param("receiverConNo") : null;
        String activate = r.param("isActivate");
        String order = r.param("isOrder");
        String referee = r.param("isReferee");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("equityMembers")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            boolean mine = m.has("referredByMe") && m.remove("referredByMe").getAsBoolean();
            m.addProperty("isReferee", mine ? 1 : 0);
            m.addProperty("refereeNo", mine ? r.user.conNo : Shop.str(m.get("refereeNo")));
            int status = m.get("status").getAsInt();
            boolean activated = status == 2 || status == 3;
            boolean ordered = m.has("firstTime") && !Shop.str(m.get("firstTime")).isEmpty();
            if (conNo != null && !conNo.isEmpty() && !conNo.equals(Shop.str(m.get("receiverConNo")))) {
                continue;
            }
            if (!matches(activate, activated) || !matches(order, ordered) || !matches(referee, mine)) {
                continue;
            }
            all.add(m);
        }
        JsonObject out = PersonRoutes.page(all, r, 10);
        out.addProperty("total", all.size());
        return out;
    }

    private static boolean matches(String filter, boolean value) {
        return filter == null || filter.isEmpty() || filter.equals(value ? "1" : "0");
    }

    /** The copy an equity card is shared with: the type's picture and text, and the user's card code. */
    private JsonObject shareDoc(Shop.User u, String type) {
        JsonElement doc = data.getAsJsonObject("equityShareDocs").get(type);
        if (doc == null) {
            throw new ApiError(Shop.NOT_FOUND, "文案不存在");
        }
        JsonObject out = doc.getAsJsonObject().deepCopy();
        out.addProperty("equityCardCode", "EC" + u.conNo);
        return out;
    }
}
