package com.zenlavik.personcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.NewOrderCommitBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the personal centre's job tests share: settling, finding texts, an order placed as checkout does. */
public final class PersonTestSupport {

    private PersonTestSupport() {
    }

    /** Lets the main looper and the network settle until done holds (at most 10 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Buttons that ignore a tap soon after the last one take the next one after this: the looper's clock moves on, and the wall clock's guards are waited out. */
    static void pastThrottle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        com.zenlavik.common.Screens.pastTapGuards();
    }

    /** The window of the dialog fragment shown under tag, once it shows. */
    static View dialog(androidx.fragment.app.FragmentActivity screen, String tag) throws InterruptedException {
        DialogFragment[] d = new DialogFragment[1];
        waitFor(() -> (d[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null && d[0].getDialog() != null);
        return d[0].getDialog().getWindow().getDecorView();
    }

    /** Saves a default address in Hangzhou for the logged-in user, as the address screen does. */
    public static AddressBean saveAddress(String name, String mobile, String street) throws InterruptedException {
        AddressBean a = new AddressBean();
        a.consignee = name;
        a.phone = mobile;
        a.province = "浙江省";
        a.provinceId = "330000";
        a.city = "杭州市";
        a.cityId = "330100";
        a.district = "西湖区";
        a.districtId = "330106";
        a.address = street;
        a.isDefault = "1";
        return PersonTestSupport.<AddressBean>call(cb -> ApiManager.getInstance().saveAddress(a, false, cb));
    }

    /** The texts of the shown TextViews under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The list row (a child of a RecyclerView) that shows text, or null. */
    public static View rowShowing(View root, String text) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    /** The answer of one of the app's API calls, as its callback receives it. */
    public static <T> T call(Consumer<ApiCallback<T>> request) throws InterruptedException {
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new ApiCallback<T>() {
            @Override
            protected void onCallSuccess(T data) {
                result[0] = data;
                done[0] = true;
            }

            @Override
            protected void onCallFail(int code, String message) {
                done[0] = true;
                throw new AssertionError("refused: " + code + " " + message);
            }
        });
        waitFor(() -> done[0]);
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** An order of one product line to the default address, sent as the checkout sends it. */
    public static NewOrderCommitBean placeOrder(String productId, String skuId, int quantity) throws InterruptedException {
        AddressBean address = call(cb -> ApiManager.getInstance().getAddressList(cb));
        Map<String, Object> line = new HashMap<>();
        line.put("productId", productId);
        line.put("skuId", skuId);
        line.put("quantity", quantity);
        List<Object> items = new ArrayList<>();
        items.add(line);
        Map<String, Object> params = new HashMap<>();
        params.put("memberAddressId", address.id);
        params.put("itemsList", items);
        params.put("putType", "1");
        return call(cb -> ApiManager.getInstance().commitOrder(params, cb));
    }
}
