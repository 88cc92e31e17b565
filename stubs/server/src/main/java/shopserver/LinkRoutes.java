// Stands in for the shop backend's member services behind the phone binding (its bind and
// change-number screens): a logged-in user binds another mobile with the SMS code the stand-in sent to
// it, or, when that mobile already has an account, the two accounts are merged into the mobile's one.
// Answers are computed from the request and Shop's users and SMS codes.
package shopserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

final class LinkRoutes {

    private LinkRoutes() {
    }

    static void register(ShopServer s, Shop shop, JsonObject data) {
        // bind the mobile the code was sent to (LVerifyCodeInputActivity, bind flag, isExit 0)
        s.route("PUT", "ms-member/customer/miniapp/update/mobile", true, r -> bind(shop, r, false));
        // the mobile has an account: merge this one into it (the same screen after the user agrees)
        s.route("PUT", "ms-member/customer/mini/app/gb/update", true, r -> bind(shop, r, true));
    }

    private static Object bind(Shop shop, Req r, boolean merge) {
        JsonObject body = r.bodyObject();
        String mobile = Shop.str(body.get("mobile"));
        String captcha = Shop.str(body.get("captcha"));
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(Shop.BAD_PARAM, "请输入正确的手机号");
        }
        String sent = shop.issuedSmsCode(mobile);
        if (sent == null || captcha == null || !sent.equals(captcha.trim())) {
            throw new ApiError(Shop.WRONG_CODE, "验证码和手机不匹配");
        }
        Shop.User holder = shop.userByMobile(mobile);
        if (holder == r.user) {
            throw new ApiError(Shop.BAD_PARAM, "该手机号已绑定当前账号");
        }
        if (!merge) {
            if (holder != null) {
                throw new ApiError(Shop.BAD_PARAM, "该手机号已注册");
            }
            shop.rebind(r.user, mobile);
            ShopServer.log("user " + r.user.conId + " bound to " + mobile);
            // the member's mobile now (the profile's phone change reads a non-null answer as done)
            return mobile;
        }
        if (holder == null) {
            throw new ApiError(Shop.NOT_FOUND, "该手机号未注册");
        }
        holder.cart.addAll(r.user.cart);
        holder.addresses.addAll(r.user.addresses);
        holder.orders.addAll(r.user.orders);
        r.user.cart.clear();
        r.user.addresses.clear();
        r.user.orders.clear();
        ShopServer.log("user " + r.user.conId + " merged into " + holder.conId + " (" + mobile + ")");
        return JsonNull.INSTANCE;
    }
}
