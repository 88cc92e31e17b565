// Stands in for the shop backend's material library service (ms-material): banners, the category
// tree, search and its counts, audio lists, and each user's favourites, up-votes and heat reports.
// Catalogue from data-material.json; favourites, up-votes and heat counts in memory per run.
package shopserver;

import static shopserver.Shop.arr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class MaterialRoutes {

    /** materialType values: 0 picture-text, 1 article/video, 2 audio, 3 short video/image. */
    private static final int AUDIO = 2;

    private final JsonObject data;
    private final Map<String, JsonObject> materials = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    /** conId -> material ids, in the order they were favourited. */
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private final Map<String, Set<String>> stars = new HashMap<>();
    /** materialId -> heat counts by type (index 1..4). */
    private final Map<String, int[]> heat = new HashMap<>();

    private MaterialRoutes(JsonObject data) {
        this.data = data;
        for (JsonElement e : arr(data, "materials")) {
            materials.put(Shop.str(e.getAsJsonObject().get("id")), e.getAsJsonObject());
        }
        for (JsonElement e : arr(data, "materialCategories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(Shop.str(c.get("id")), c);
            for (JsonElement s : arr(c, "children")) {
                categories.put(Shop.str(s.getAsJsonObject().get("id")), s.getAsJsonObject());
            }
        }
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        MaterialRoutes m = new MaterialRoutes(data);
        s.route("GET", "ms-material/material/images/nouser/{module}/{group}", false, m::banners);
        s.route("GET", "ms-material/material/categories/nouser/category/{id}", false, m::categoryDetail);
        s.route("GET", "ms-material/material/categories/nouser/list/audio", false, m::audioCategories);
        s.route("GET", "ms-material/material/categories/nouser/{parentId}", false, m::categoriesOf);
        s.route("GET", "ms-material/material/index/nouser/list", false, m::indexList);
        s.route("GET", "ms-material/material/search/nouser/tag/recommend", false, m::recommendTags);
        s.route("POST", "ms-material/material/search/nouser/list/audio", false, m::audioList);
        s.route("POST", "ms-material/material/search/nouser/list", false, m::search);
        s.route("POST", "ms-material/material/search/nouser/total", false, m::searchTotal);
        s.route("GET", "ms-material/material/favorite/list/total", true, m::favoriteTotal);
        s.route("GET", "ms-material/material/favorite/list", true, m::favoriteList);
        s.route("PUT", "ms-material/material/favorite/put/{materialId}/{status}", true, m::putFavorite);
        s.route("PUT", "ms-material/material/heat/star/{materialId}/{status}", true, m::putStar);
        s.route("PUT", "ms-material/material/heat/put/{materialId}/{type}", true, m::putHeat);
    }

    // ---------------------------------------------------------------- banners and categories

    private Object banners(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "materialBanners")) {
            JsonObject b = e.getAsJsonObject();
            if (r.group(1).equals(Shop.str(b.get("imageModule"))) && r.group(2).equals(Shop.str(b.get("imageGroup")))) {
                out.add(b);
            }
        }
        return out;
    }

    private Object categoriesOf(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "materialCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (r.group(1).equals(Shop.str(c.get("parentId")))) {
                JsonObject o = c.deepCopy();
                o.remove("children");
                out.add(o);
            }
        }
        return out;
    }

    private Object categoryDetail(Req r) {
        JsonObject c = categories.get(r.group(1));
        if (c == null || !c.has("parentId")) {
            throw new ApiError(Shop.NOT_FOUND, "分类不存在");
        }
        return c;
    }

    /** Top categories holding audio, with their audio counts; favoriteMusicNum is the user's. */
    private Object audioCategories(Req r) {
        JsonObject out = new JsonObject();
        out.addProperty("favoriteMusicNum", r.user == null ? 0 : countFavorites(r.user, AUDIO));
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(data, "materialCategories")) {
            JsonObject c = e.getAsJsonObject();
            int n = 0;
            for (JsonObject m : materials.values()) {
                if (type(m) == AUDIO && Shop.str(c.get("id")).equals(Shop.str(m.get("materialCategoryId")))) {
                    n++;
                }
            }
            if (n > 0) {
                JsonObject o = c.deepCopy();
                o.remove("children");
                o.addProperty("materialMusicNum", n);
                o.addProperty("categoryQty", n);
                list.add(o);
            }
        }
        out.add("categoryAudioListVOList", list);
        return out;
    }

    private Object recommendTags(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "materialTags")) {
            if (e.getAsJsonObject().get("commended").getAsInt() == 1) {
                out.add(e);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- lists

    /** params: commended, materialCategoryId, materialSubCategoryId; newest first. */
    private Object indexList(Req r) {
        String commended = r.param("commended");
        String cat = r.param("materialCategoryId");
        String sub = r.param("materialSubCategoryId");
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject m : newestFirst()) {
            if (!empty(commended) && !commended.equals(Shop.str(m.get("commended")))) {
                continue;
            }
            if (!empty(cat) && !cat.equals(Shop.str(m.get("materialCategoryId")))) {
                continue;
            }
            if (!empty(sub) && !sub.equals(Shop.str(m.get("materialSubCategoryId")))) {
                continue;
            }
            match.add(m);
        }
        return page(r, match);
    }

    /** content (words in title, text or tag), category, tag, materialType, isMyFavorite. */
    private List<JsonObject> searchMatches(Req r, boolean byType) {
        String content = r.param("content");
        String cat = r.param("materialCategoryId");
        String tag = r.param("materialTagId");
        String type = byType ? r.param("materialType") : null;
        boolean mine = "1".equals(r.param("isMyFavorite"));
        if (empty(content) && empty(cat) && empty(tag)) {
            throw new ApiError(Shop.BAD_PARAM, "请输入搜索内容");
        }
        Set<String> fav = mine ? favoritesOf(r.user) : null;
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject m : newestFirst()) {
            String id = Shop.str(m.get("id"));
            if (fav != null && !fav.contains(id)) {
                continue;
            }
            if (!empty(cat) && !cat.equals(Shop.str(m.get("materialCategoryId")))
                    && !cat.equals(Shop.str(m.get("materialSubCategoryId")))) {
                continue;
            }
            if (!empty(tag) && !tag.equals(Shop.str(m.get("materialTagId")))) {
                continue;
            }
            if (!empty(type) && !type.equals(String.valueOf(type(m)))) {
                continue;
            }
            if (!empty(content)) {
                String text = (Shop.str(m.get("materialTitle")) + " " + Shop.str(m.get("materialDesc")) + " "
                        + Shop.str(m.get("content")) + " " + tagName(Shop.str(m.get("materialTagId")))).toLowerCase();
                if (!text.contains(content.trim().toLowerCase())) {
                    continue;
                }
            }
            match.add(m);
        }
        return match;
    }

    private Object search(Req r) {
        if ("1".equals(r.param("isMyFavorite")) && r.user == null) {
            throw new ShopServer.Unauthorized();
        }
        return page(r, searchMatches(r, true));
    }

    /** The result counts per type, and how many of the results are the user's favourites. */
    private Object searchTotal(Req r) {
        List<JsonObject> match = searchMatches(r, false);
        JsonObject out = sizes(match);
        Set<String> fav = favoritesOf(r.user);
        int n = 0;
        for (JsonObject m : match) {
            if (fav.contains(Shop.str(m.get("id")))) {
                n++;
            }
        }
        out.addProperty("favoriteNum", n);
        return out;
    }

    /** body: materialCategoryId; every audio of that category (top or sub). */
    private Object audioList(Req r) {
        String cat = r.param("materialCategoryId");
        if (empty(cat)) {
            throw new ApiError(Shop.BAD_PARAM, "缺少分类");
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : newestFirst()) {
            if (type(m) == AUDIO && (cat.equals(Shop.str(m.get("materialCategoryId")))
                    || cat.equals(Shop.str(m.get("materialSubCategoryId"))))) {
                out.add(view(m, r.user));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- favourites, up-votes, heat

    /** params: materialType (empty: all); the latest favourite first. */
    private Object favoriteList(Req r) {
        String type = r.param("materialType");
        List<String> ids = new ArrayList<>(favoritesOf(r.user));
        List<JsonObject> match = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject m = materials.get(ids.get(i));
            if (m != null && (empty(type) || type.equals(String.valueOf(type(m))))) {
                match.add(m);
            }
        }
        return page(r, match);
    }

    private Object favoriteTotal(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : favoritesOf(r.user)) {
            list.add(materials.get(id));
        }
        JsonObject out = sizes(list);
        out.addProperty("favoriteNum", list.size());
        return out;
    }

    private Object putFavorite(Req r) {
        String id = material(r.group(1));
        String status = r.group(2);
        Set<String> fav = favorites.computeIfAbsent(r.user.conId, k -> new LinkedHashSet<>());
        if ("1".equals(status)) {
            fav.remove(id);
            fav.add(id);
        } else if ("0".equals(status)) {
            fav.remove(id);
        } else {
            throw new ApiError(Shop.BAD_PARAM, "收藏状态错误");
        }
        return JsonNull.INSTANCE;
    }

    private Object putStar(Req r) {
        String id = material(r.group(1));
        String status = r.group(2);
        Set<String> set = stars.computeIfAbsent(r.user.conId, k -> new LinkedHashSet<>());
        if ("1".equals(status)) {
            set.add(id);
        } else if ("0".equals(status)) {
            set.remove(id);
        } else {
            throw new ApiError(Shop.BAD_PARAM, "点赞状态错误");
        }
        return JsonNull.INSTANCE;
    }

    /** type: 1 view, 2 download, 3 share to chat, 4 share to moments. */
    private Object putHeat(Req r) {
        String id = material(r.group(1));
        int type = Shop.parseIntOr(r.group(2), -1);
        if (type < 1 || type > 4) {
            throw new ApiError(Shop.BAD_PARAM, "热度类型错误");
        }
        heat.computeIfAbsent(id, k -> new int[5])[type]++;
        ShopServer.log("material " + id + " heat type " + type + " -> " + heat.get(id)[type]);
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- helpers

    private String material(String id) {
        if (!materials.containsKey(id)) {
            throw new ApiError(Shop.NOT_FOUND, "素材不存在");
        }
        return id;
    }

    private Set<String> favoritesOf(Shop.User u) {
        return u == null ? new LinkedHashSet<>() : favorites.getOrDefault(u.conId, new LinkedHashSet<>());
    }

    private int countFavorites(Shop.User u, int type) {
        int n = 0;
        for (String id : favoritesOf(u)) {
            if (type(materials.get(id)) == type) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject sizes(List<JsonObject> list) {
        int[] n = new int[4];
        for (JsonObject m : list) {
            int t = type(m);
            if (t >= 0 && t < 4) {
                n[t]++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("materialPictureNum", n[0]);
        out.addProperty("materialArticleNum", n[1]);
        out.addProperty("materialMusicNum", n[2]);
        out.addProperty("materialVideoNum", n[3]);
        return out;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>(materials.values());
        list.sort(Comparator.comparing((JsonObject m) -> Shop.str(m.get("showTime"))).reversed());
        return list;
    }

    /** A material as the user sees it: names filled in, favourite and up-vote flags set. */
    private JsonObject view(JsonObject m, Shop.User u) {
        JsonObject o = m.deepCopy();
        String id = Shop.str(m.get("id"));
        o.addProperty("materialCategoryName", categoryName(Shop.str(m.get("materialCategoryId"))));
        o.addProperty("materialSubCategoryName", categoryName(Shop.str(m.get("materialSubCategoryId"))));
        o.addProperty("tagName", tagName(Shop.str(m.get("materialTagId"))));
        o.addProperty("isFavorite", favoritesOf(u).contains(id) ? 1 : 0);
        o.addProperty("isStar", u != null && stars.getOrDefault(u.conId, new LinkedHashSet<>()).contains(id) ? 1 : 0);
        return o;
    }

    private String categoryName(String id) {
        JsonObject c = id == null ? null : categories.get(id);
        return c == null ? "" : Shop.str(c.get("categoryName"));
    }

    private String tagName(String id) {
        for (JsonElement e : arr(data, "materialTags")) {
            if (Shop.str(e.getAsJsonObject().get("id")).equals(id)) {
                return Shop.str(e.getAsJsonObject().get("tagName"));
            }
        }
        return "";
    }

    private JsonObject page(Req r, List<JsonObject> all) {
        return PersonRoutes.page(all, r, 30, m -> view(m, r.user));
    }

    private static int type(JsonObject m) {
        return m == null ? -1 : m.get("materialType").getAsInt();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

}
