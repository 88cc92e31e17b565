// Stands in for the shop backend's promoter-team services (ms-member submember): the members a user
// brought in, level by level, and the search of a member by number or mobile. The team is
// data-team.json's teamMembers: those with no parent are the logged-in user's own sub-members,
// the others hang under the member their parent names.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
        s.route("GET", "ms-member/submember/level/{conNo}", true, r -> t.search(r.user, r.group(1)));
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
            if (purchased == null || purchased.isEmpty() || purchased.equals(Shop.str(m.get("isPurchased")))) {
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
}
