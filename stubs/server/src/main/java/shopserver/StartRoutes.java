// Stands in for the shop backend's parts that the app's start uses beyond Shop's: the config list
// naming the bottom navigation (entries from data-start.json joined to data.json's list), and the
// push alias that the app reports for the logged-in user once a push channel has bound it (kept in
// memory per run).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class StartRoutes {

    /** conId -> the push alias last reported. */
    private final Map<String, String> aliases = new HashMap<>();

    private StartRoutes() {
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        StartRoutes r = new StartRoutes();
        JsonArray configs = data.getAsJsonArray("apiConfigs");
        configs.addAll(data.getAsJsonArray("startApiConfigs"));
        s.route("POST", "ms-member/app-loginfo/set/alias", true, r::setAlias);
    }

    private Object setAlias(Req r) {
        String alias = r.param("alias");
        if (alias == null || alias.isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "推送别名不能为空");
        }
        aliases.put(r.user.conId, alias);
        return JsonNull.INSTANCE;
    }
}
