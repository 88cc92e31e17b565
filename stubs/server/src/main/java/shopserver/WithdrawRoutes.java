// Stands in for the shop backend's bank card and withdrawal-record services (ms-member memberbankcard,
// bankcard, customer-request history, commission deduction): each user's bank cards and real-name
// auth in memory per run, card BINs and deduction records from data-team.json, and the withdrawals
// that PersonRoutes took applications for.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class WithdrawRoutes {

    private final JsonObject data;
    /** conId -> the user's bank cards, in the order bound. */
    private final Map<String, List<JsonObject>> cards = new HashMap<>();
    /** conId -> the real name and id number of the first card bound (the account's auth). */
    private final Map<String, JsonObject> auths = new HashMap<>();
    private int nextId = 1;

    private WithdrawRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        WithdrawRoutes w = new WithdrawRoutes(data);
        s.route("GET", "ms-member/memberbankcard/usebank", true, r -> w.usableCard(r.user));
        s.route("GET", "ms-member/bankcard/auth/info", true, r -> w.authInfo(shop, r.user));
        // the profile's bank card entry: the signing agreement (contract link and template) with the usable card
        s.route("GET", "ms-member/memberbankcard/agreement", true, r -> w.agreement(r.user));
        s.route("GET", "ms-member/memberbankcard/list", true, r -> w.cardsOf(r.user));
        s.route("GET", "ms-member/memberbankcard/bankmeta/{cardNo}", true, r -> w.bankMeta(r.group(1)));
        s.route("POST", "ms-member/bankcard/bind", true, w::bind);
        s.route("POST", "ms-member/memberbankcard/del/{id}", true, w::delete);
        s.route("GET", "ms-member/customer-request/list/history", true,
                r -> PersonRoutes.page(PersonRoutes.withdrawals(shop, r.user), r, 10));
        s.route("GET", "ms-member/commission/deduction/list", true, r -> w.deductions(r));
    }

    private List<JsonObject> cardsOf(Shop.User u) {
        return cards.computeIfAbsent(u.conId, k -> new ArrayList<>());
    }

    /** The card withdrawals go to (the first bound) and whether the account has signed (bound one). */
    private JsonObject usableCard(Shop.User u) {
        List<JsonObject> mine = cardsOf(u);
        JsonObject out = new JsonObject();
        out.addProperty("payChannel", Shop.str(data.get("withdrawPayChannel")));
        out.addProperty("templateId", Shop.str(data.get("withdrawTemplateId")));
        out.addProperty("signStatus", mine.isEmpty() ? 0 : 1);
        out.addProperty("signBankStatus", mine.isEmpty() ? "0" : "2");
        out.add("memberBankCard", mine.isEmpty() ? JsonNull.INSTANCE : mine.get(0));
        return out;
    }

    /** The card signing agreement the profile stores before it opens the card list: the usable card's answer and the contract link. */
    private JsonObject agreement(Shop.User u) {
        JsonObject out = usableCard(u);
        out.addProperty("contractUrl", Shop.str(data.get("withdrawContractUrl")));
        return out;
    }

    /** Signed for bank card auth; verified (authStatus 1, name and id) once a card is bound or the member verified the real name. */
    private JsonObject authInfo(Shop shop, Shop.User u) {
        JsonObject auth = auths.get(u.conId);
        JsonObject verified = PersonRoutes.verifiedRealName(shop, u);
        JsonObject out = new JsonObject();
        out.addProperty("conId", u.conId);
        out.addProperty("conNo", u.conNo);
        out.addProperty("conMobile", u.mobile);
        out.addProperty("authType", data.get("withdrawAuthType").getAsInt());
        out.addProperty("signStatus", 1);
        out.addProperty("authStatus", auth == null && verified == null ? 0 : 1);
        if (auth != null) {
            out.addProperty("realName", Shop.str(auth.get("realName")));
            out.addProperty("idCard", Shop.str(auth.get("identity")));
        } else if (verified != null) {
            out.addProperty("realName", Shop.str(verified.get("realName")));
            out.addProperty("idCard", Shop.str(verified.get("idCard")));
        }
        return out;
    }

    /** The bank a card number belongs to, by its leading digits (withdrawBanks in data-team.json). */
    private JsonObject bankMeta(String cardNo) {
        for (JsonElement e : data.getAsJsonArray("withdrawBanks")) {
            JsonObject bank = e.getAsJsonObject();
            if (cardNo.startsWith(Shop.str(bank.get("bin")))) {
                JsonObject out = new JsonObject();
                out.addProperty("bankName", Shop.str(bank.get("bankName")));
                out.addProperty("bankCode", Shop.str(bank.get("bankCode")));
                out.addProperty("bankLogo", Shop.str(bank.get("bankLogo")));
                out.addProperty("cardType", "DC");
                out.addProperty("cardNo", cardNo);
                return out;
            }
        }
        throw new ApiError(Shop.BAD_PARAM, "暂不支持该银行卡，请更换");
    }

    /** Binds a card (or, with an id, changes one): a 16-21 digit number of a known bank, not bound twice. */
    private Object bind(Req r) {
        JsonObject body = r.bodyObject();
        String cardNo = Shop.str(body.get("cardNo"));
        String realName = Shop.str(body.get("realName"));
        String identity = Shop.str(body.get("identity"));
        if (cardNo == null || !cardNo.matches("\\d{16,21}")) {
            throw new ApiError(Shop.BAD_PARAM, "请输入正确的银行卡号");
        }
        if (realName == null || realName.isEmpty() || identity == null || identity.isEmpty()) {
            throw new ApiError(Shop.BAD_PARAM, "请填写持卡人姓名和证件号码");
        }
        JsonObject auth = auths.get(r.user.conId);
        if (auth != null && !realName.equals(Shop.str(auth.get("realName")))) {
            throw new ApiError(Shop.BAD_PARAM, "持卡人须与实名认证信息一致");
        }
        JsonObject bank = bankMeta(cardNo);
        String id = Shop.str(body.get("id"));
        List<JsonObject> mine = cardsOf(r.user);
        JsonObject card = null;
        for (JsonObject c : mine) {
            if (cardNo.equals(Shop.str(c.get("cardNo"))) && !Shop.str(c.get("id")).equals(id)) {
                throw new ApiError(Shop.BAD_PARAM, "该银行卡已绑定");
            }
            if (Shop.str(c.get("id")).equals(id)) {
                card = c;
            }
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", "BC" + (nextId++));
            card.addProperty("createTime", now());
            mine.add(card);
        }
        card.addProperty("cardNo", cardNo);
        card.addProperty("bankName", Shop.str(bank.get("bankName")));
        card.addProperty("bankCode", Shop.str(bank.get("bankCode")));
        card.addProperty("realName", realName);
        card.addProperty("identity", identity);
        card.addProperty("mobile", r.user.mobile);
        card.addProperty("conNo", r.user.conNo);
        card.addProperty("status", "1");
        card.addProperty("authStatus", "0");
        card.addProperty("updateTime", now());
        if (auth == null) {
            auths.put(r.user.conId, card.deepCopy());
        }
        ShopServer.log("bank card " + cardNo + " bound by " + r.user.mobile);
        return JsonNull.INSTANCE;
    }

    private Object delete(Req r) {
        if (!cardsOf(r.user).removeIf(c -> Shop.str(c.get("id")).equals(r.group(1)))) {
            throw new ApiError(Shop.NOT_FOUND, "银行卡不存在");
        }
        return JsonNull.INSTANCE;
    }

    /** The promotion-fee deduction records of data-team.json, pageSize at a time. */
    private Object deductions(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("withdrawDeductions")) {
            all.add(e.getAsJsonObject());
        }
        return PersonRoutes.page(all, r, 30).get("resultData");
    }


    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
