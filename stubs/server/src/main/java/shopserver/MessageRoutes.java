// Stands in for the shop backend's station messages (ms-message/station): the notices a member
// receives (data-message.json's, plus an order notice for each order the member placed), one
// session row per message type, a type's pages (reading them marks them read), deleting one,
// and the total unread count. Read and deleted marks are kept in memory per member. Also the member
// chat (ms-message/message): sending a message to another member, the member's conversations, the
// pages of a conversation and marking the chats received as read, the messages kept in memory.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class MessageRoutes {

    /** clientMsgType of an order notice. */
    private static final int ORDER = 2;

    private final JsonObject data;
    private final Map<String, Set<String>> read = new HashMap<>();
    private final Map<String, Set<String>> deleted = new HashMap<>();
    /** Member chat messages in the order sent. */
    private final List<JsonObject> chats = new ArrayList<>();
    /** conId -> name of the members who have chatted (the sendee's name once known). */
    private final Map<String, String> names = new HashMap<>();
    /** conId -> member number of the members who have chatted. */
    private final Map<String, String> nos = new HashMap<>();

    private MessageRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        MessageRoutes m = new MessageRoutes(data);
        s.route("GET", "ms-message/station/notread/count", true, r -> m.unread(r.user, 0));
        s.route("GET", "ms-message/station/session/list", true, m::sessions);
        s.route("GET", "ms-message/station/page", true, m::page);
        s.route("DELETE", "ms-message/station/delete/{id}", true, m::delete);
        s.route("POST", "ms-message/message/member_chat", true, m::sendChat);
        s.route("GET", "ms-message/message/search_pages", true, m::chatPage);
        s.route("GET", "ms-message/message/member_chat/list", true, m::chatList);
        s.route("POST", "ms-message/message/update/message_statue", true, m::chatRead);
    }

    /** The member's messages, newest first, without the deleted ones. */
    private List<JsonObject> messages(Shop.User u) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> gone = deleted.getOrDefault(u.conId, new HashSet<>());
        Set<String> seen = read.getOrDefault(u.conId, new HashSet<>());
        for (JsonElement e : data.has("stationMessages") ? data.getAsJsonArray("stationMessages") : new JsonArray()) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonObject o : u.orders) {
            JsonObject n = new JsonObject();
            n.addProperty("id", "ORD-" + Shop.str(o.get("orderId")));
            n.addProperty("clientMsgType", ORDER);
            n.addProperty("title", "订单通知");
            n.addProperty("content", "您的订单" + Shop.str(o.get("orderNo")) + "已提交，应付" + Shop.str(o.get("orderTotal"))
                    + "元，当前状态：" + Shop.str(o.get("orderStatusName")) + "。");
            n.addProperty("sendTime", Shop.str(o.get("createDt")));
            n.addProperty("linkType", -1);
            n.addProperty("linkUrl", "");
            out.add(n);
        }
        out.removeIf(m -> gone.contains(Shop.str(m.get("id"))));
        for (JsonObject m : out) {
            m.addProperty("conId", u.conId);
            m.addProperty("conNo", u.conNo);
            m.addProperty("sendee", u.conName);
            m.addProperty("createTime", Shop.str(m.get("sendTime")));
            m.addProperty("status", 1);
            m.addProperty("isRead", seen.contains(Shop.str(m.get("id"))) ? 1 : 0);
        }
        out.sort((a, b) -> Shop.str(b.get("sendTime")).compareTo(Shop.str(a.get("sendTime"))));
        return out;
    }

    /** Unread messages of one type, or of all types for type 0. */
    private int unread(Shop.User u, int type) {
        int n = 0;
        for (JsonObject m : messages(u)) {
            if ((type == 0 || m.get("clientMsgType").getAsInt() == type) && m.get("isRead").getAsInt() == 0) {
                n++;
            }
        }
        return n;
    }

    /** One row per message type: its unread count and its latest message. */
    private Object sessions(Req r) {
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject m : messages(r.user)) {
            int type = m.get("clientMsgType").getAsInt();
            if (!rows.containsKey(type)) {
                JsonObject s = new JsonObject();
                s.addProperty("type", type);
                s.addProperty("clientMsgType", type);
                s.addProperty("unreadCount", unread(r.user, type));
                s.addProperty("content", Shop.str(m.get("content")));
                s.addProperty("sendTime", Shop.str(m.get("sendTime")));
                s.addProperty("createTime", Shop.str(m.get("sendTime")));
                rows.put(type, s);
            }
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return out;
    }

    /** params clientMsgType; pageNum, pageSize. The page is answered as it was, then marked read. */
    private Object page(Req r) {
        int type = Shop.parseIntOr(r.param("clientMsgType"), -1);
        if (type < 1) {
            throw new ApiError(Shop.BAD_PARAM, "消息类型错误");
        }
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject m : messages(r.user)) {
            if (m.get("clientMsgType").getAsInt() == type) {
                match.add(m);
            }
        }
        Set<String> seen = read.computeIfAbsent(r.user.conId, k -> new HashSet<>());
        return PersonRoutes.page(match, r, 10, m -> {
            seen.add(Shop.str(m.get("id")));
            return m;
        });
    }

    private Object delete(Req r) {
        String id = r.group(1);
        for (JsonObject m : messages(r.user)) {
            if (Shop.str(m.get("id")).equals(id)) {
                deleted.computeIfAbsent(r.user.conId, k -> new HashSet<>()).add(id);
                return true;
            }
        }
        throw new ApiError(Shop.NOT_FOUND, "消息不存在");
    }

    /** body sendeeConId, content: from the logged-in member to another one. */
    private Object sendChat(Req r) {
        JsonObject body = r.bodyObject();
        String to = Shop.str(body.get("sendeeConId"));
        String content = Shop.str(body.get("content"));
        content = content == null ? "" : content.trim();
        if (to == null || to.isEmpty() || to.equals(r.user.conId)) {
            throw new ApiError(Shop.BAD_PARAM, "接收人不存在");
        }
        if (content.isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "不能发送空白消息");
        }
        names.put(r.user.conId, r.user.conName);
        nos.put(r.user.conId, r.user.conNo);
        JsonObject m = new JsonObject();
        m.addProperty("id", chats.size() + 1);
        m.addProperty("senderConId", r.user.conId);
        m.addProperty("sender", r.user.conName);
        m.addProperty("sendeeConId", to);
        m.addProperty("sendee", names.getOrDefault(to, ""));
        m.addProperty("content", content);
        m.addProperty("status", 0);
        m.addProperty("unread", 1);
        m.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        chats.add(m);
        return JsonNull.INSTANCE;
    }

    /** params {senderConId: the other member, level}; pageNum, pageSize. Newest first. */
    private Object chatPage(Req r) {
        String other = r.param("senderConId");
        if (other == null || other.isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "会话成员不能为空");
        }
        names.put(r.user.conId, r.user.conName);
        nos.put(r.user.conId, r.user.conNo);
        List<JsonObject> match = new ArrayList<>();
        for (int i = chats.size() - 1; i >= 0; i--) {
            JsonObject m = chats.get(i);
            String from = Shop.str(m.get("senderConId"));
            String to = Shop.str(m.get("sendeeConId"));
            if (from.equals(r.user.conId) && to.equals(other) || from.equals(other) && to.equals(r.user.conId)) {
                match.add(m);
            }
        }
        int pageNum = Math.max(1, Shop.parseIntOr(r.param("pageNum"), 1));
        int pageSize = Math.max(1, Shop.parseIntOr(r.param("pageSize"), 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(match.size(), pageNum * pageSize); i++) {
            list.add(match.get(i).deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageNum", pageNum);
        out.addProperty("pageSize", pageSize);
        out.addProperty("total", match.size());
        out.addProperty("pages", Math.max(1, (match.size() + pageSize - 1) / pageSize));
        out.add("resultData", list);
        return out;
    }

    /** The member's conversations: the latest message of each, the other member's name and number, unread received. */
    private Object chatList(Req r) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (int i = chats.size() - 1; i >= 0; i--) {
            JsonObject m = chats.get(i);
            String from = Shop.str(m.get("senderConId"));
            String to = Shop.str(m.get("sendeeConId"));
            if (!from.equals(r.user.conId) && !to.equals(r.user.conId)) {
                continue;
            }
            String other = from.equals(r.user.conId) ? to : from;
            latest.putIfAbsent(other, m);
            if (to.equals(r.user.conId) && m.get("unread").getAsInt() == 1) {
                unread.merge(other, 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> e : latest.entrySet()) {
            JsonObject row = e.getValue().deepCopy();
            row.addProperty("conName", names.getOrDefault(e.getKey(), ""));
            row.addProperty("conNo", nos.getOrDefault(e.getKey(), ""));
            row.addProperty("unread", unread.getOrDefault(e.getKey(), 0));
            out.add(row);
        }
        return out;
    }

    /** Marks every chat message the member received as read. */
    private Object chatRead(Req r) {
        for (JsonObject m : chats) {
            if (Shop.str(m.get("sendeeConId")).equals(r.user.conId)) {
                m.addProperty("unread", 0);
                m.addProperty("status", 1);
            }
        }
        return JsonNull.INSTANCE;
    }
}
