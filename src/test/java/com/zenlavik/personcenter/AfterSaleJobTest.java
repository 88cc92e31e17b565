/*
 * Robolectric tests of after-sale work: returning a shipped item with a reason, remark and photo,
 * then checking and cancelling the return on its detail screen, and checking refund amounts
 * through PersonCenterApi directly. pastOrder finds an order in a given state among the logged-in
 * member's orders. pickPhotos and pickPhoto imitate the gallery by writing real PNG files and
 * broadcasting the JSON the return form listens for. call, start, waitFor, rowShowing, shows,
 * texts and pastThrottle come from the static import of PersonTestSupport.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.renbeto.core.util.GsonUtils;
import com.zenlavik.common.Screens;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.model.bean.OrderAfterSaleDetailNewBean;
import com.zenlavik.personcenter.model.bean.OrderListBean;
import com.zenlavik.personcenter.ui.activity.GoodsReturnActivity;
import com.zenlavik.personcenter.ui.activity.OrderAfterDetailActivity;
import com.zenlavik.personcenter.ui.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import apphost.HostLogin;

/** Applying for a return (reason, remark, photo) or a refund, and the after-sale detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class AfterSaleJobTest {

    /** The logged-in shopper's first order in this state (the stand-in's shoppers 138000001xx have paid, shipped and received ones). */
    public static OrderDetailBean pastOrder(int orderStatusId) throws InterruptedException {
        // The order-list request takes its filter as JSON encoded into the "params" entry. Only
        // page 1 with 20 orders is searched, so an order further down is never found.
        Map<String, Object> query = new HashMap<>();
        query.put("orderTable", "");
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 20);
        page.put("params", com.renbeto.core.util.EncodeUtils.encode(GsonUtils.toJson(query)));
        // call blocks until the API callback delivers the list.
        OrderListBean list = call(cb -> PersonCenterApi.getInstance().getOrderList(page, cb));
        // The first order in the state asked for wins, in the order the server lists them.
        for (OrderDetailBean o : list.resultData) {
            if (o.orderStatusId == orderStatusId) {
                return o;
            }
        }
        // Throwing AssertionError fails the test with the missing state in its message, not a
        // NullPointerException later.
        throw new AssertionError("no order in state " + orderStatusId);
    }

    static Intent detailOf(OrderDetailBean order) {
        // The order detail screen reads its order from the "ORDER_ID" extra.
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER_ID", order.orderId);
    }

    /** The gallery's answer, as AppOpenGalleyActivity broadcasts it: that many photos picked on the screen. */
    static void pickPhotos(Activity screen, int count) throws Exception {
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file is named by its index, so several picks in one call don't overwrite each
            // other.
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "box" + i + ".png");
            // javax.imageio runs on the test JVM, so every path handed to the screen points at a
            // real 40x40 PNG that can be decoded and uploaded.
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
            LocalMedia media = new LocalMedia();
            // Ids start at 1 and grow by one per photo, so every picked item has its own id.
            media.setId(i + 1);
            media.setPath(photo.getAbsolutePath());
            media.setRealPath(photo.getAbsolutePath());
            media.setMimeType("image/png");
            media.setWidth(40);
            media.setHeight(40);
            picked.add(media);
        }
        // Only receivers registered with this LocalBroadcastManager for the "select_photo_finish"
        // action get the list, which travels as JSON under "RESULT_PHOTO".
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("select_photo_finish").putExtra("RESULT_PHOTO", GsonUtils.toJson(picked)));
    }

    /** The gallery's answer, as AppOpenGalleyActivity broadcasts it: a photo picked on the screen (its imageUrls), and its upload. */
    static void pickPhoto(Activity screen) throws Exception {
        pickPhotos(screen, 1);
        // The screen's private imageUrls field is read by reflection. This works only on screens
        // that declare that field; any other screen throws NoSuchFieldException.
        java.lang.reflect.Field uploaded = screen.getClass().getDeclaredField("imageUrls");
        uploaded.setAccessible(true);
        // Waits until the upload has put at least one address into imageUrls.
        waitFor(() -> {
            try {
                return !((List<?>) uploaded.get(screen)).isEmpty();
            } catch (IllegalAccessException e) {
                // The lambda can't throw a checked exception, so the access failure is rethrown as
                // an AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void shippedItemIsReturnedWithReasonAndPhoto() throws Exception {
        HostLogin.login("13800000110");
        // The test treats the order in state 6 as shipped; its first item is the towel set used
        // below.
        OrderDetailBean shipped = pastOrder(6);
        Activity detail = start(OrderDetailActivity.class, detailOf(shipped));
        View root = detail.getWindow().getDecorView();
        waitFor(() -> rowShowing(root, "竹纤维毛巾 三条装") != null && Screens.text(rowShowing(root, "竹纤维毛巾 三条装"), "申请售后") != null);
        // The row's texts are the assertion message, so a failure shows what the row offered
        // instead of the after-sale button.
        assertNotNull(texts(rowShowing(root, "竹纤维毛巾 三条装")).toString(), Screens.text(rowShowing(root, "竹纤维毛巾 三条装"), "申请售后"));
        Screens.text(rowShowing(root, "竹纤维毛巾 三条装"), "申请售后").performClick();
        // The return form is built from the intent the button click started, so it receives the
        // order item that the click chose.
        GoodsReturnActivity ret = Robolectric.buildActivity(GoodsReturnActivity.class, Screens.started(detail)).setup().get();

        ret.findViewById(R.id.ll_return_reason_root_click).performClick();
        waitFor(() -> ret.getSupportFragmentManager().findFragmentByTag("return_reason_") != null);
        // The reason picker is a DialogFragment found by its "return_reason_" tag. Its first
        // option shows up later on the detail screen as the quality reason.
        DialogFragment reasons = (DialogFragment) ret.getSupportFragmentManager().findFragmentByTag("return_reason_");
        reasons.getView().findViewById(com.zenlavik.common.R.id.tv_reason_1_click).performClick();
        ((EditText) ret.findViewById(R.id.et_suggest_content)).setText("毛巾有破洞");
        // The photo is uploaded before confirming; otherwise the form refuses with the "请上传退货凭证"
        // toast.
        pickPhoto(ret);
        ret.findViewById(R.id.tv_confirm_click).performClick();
        // Either the refusal toast or the success dialog ends the wait, so a refusal fails fast on
        // the assertion below.
        waitFor(() -> Screens.toasted("请上传退货凭证") || ret.getSupportFragmentManager().findFragmentByTag("GoodsReturnActivity") != null);
        assertNotNull("no success dialog", ret.getSupportFragmentManager().findFragmentByTag("GoodsReturnActivity"));

        // The after-sale detail is opened by the order item's id, not the order's id.
        String itemId = shipped.itemsList.get(0).orderItemid;
        Activity after = start(OrderAfterDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderAfterDetailActivity.class).putExtra("ORDER_ITEM_ID", itemId));
        waitFor(() -> shows(after, "申请退货正在处理中"));
        // The detail must show the pending state, the chosen reason, the remark typed above and
        // the goods' price, ¥59.80.
        assertTrue(texts(after.getWindow().getDecorView()).toString(),
                shows(after, "申请退货正在处理中") && shows(after, "质量原因") && shows(after, "毛巾有破洞") && shows(after, "¥59.80"));
        // The voucher section shows because a photo was attached to the return.
        assertEquals(View.VISIBLE, after.findViewById(R.id.ll_return_pingzheng).getVisibility());
        pastThrottle();
        after.findViewById(R.id.tv_cancel_return_click).performClick();
        waitFor(() -> shows(after, "用户已主动取消"));
        // Cancelling gives a thank-you toast and moves the detail to the user-cancelled state.
        assertTrue(Screens.toasted("感谢您的信任") && shows(after, "用户已主动取消"));
    }

    /** Refund of an unshipped order's only item gives back the freight too; a return gives back the goods' price only and needs a reason. */
    @Test
    public void refundAmountAndReturnReason() throws Exception {
        HostLogin.login("13800000111");
        // The test uses the order in state 2 for the refund and the order in state 6 for the
        // return.
        OrderDetailBean paid = pastOrder(2);
        OrderDetailBean shipped = pastOrder(6);
        ProItemsBean cup = paid.itemsList.get(0);
        // The refund is asked for on the paid order's first item directly through the API, with no
        // screen in between.
        call(cb -> PersonCenterApi.getInstance().deleteMemberItem(cup.orderItemid, cb));
        OrderAfterSaleDetailNewBean refund = call(cb -> PersonCenterApi.getInstance().getByCodeH(cup.orderItemid, cb));
        // 69.00 is the whole refund for the paid order's item, freight included; the return
        // checked below gives back 59.80, the goods' price alone.
        assertEquals("69.00", refund.amount);
        assertEquals(3, refund.orderStatusId);

        ProItemsBean towels = shipped.itemsList.get(0);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", shipped.orderId);
        params.put("orderItemid", towels.orderItemid);
        params.put("remark", "不想要了");
        // An explicit callback is used instead of call so that the failure message can be kept and
        // compared.
        String[] refused = new String[1];
        PersonCenterApi.getInstance().submitJsonMap(params, new com.zenlavik.common.callback.ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object data) {
                refused[0] = "accepted";
            }

            @Override
            protected void onCallFail(int code, String message) {
                refused[0] = message;
            }
        });
        waitFor(() -> refused[0] != null);
        // The return is refused without a returnReason, and the server's message is what the test
        // compares.
        assertEquals("请选择退货原因", refused[0]);
        params.put("returnReason", "非质量原因");
        // The same params with a reason added now go through.
        call(cb -> PersonCenterApi.getInstance().submitJsonMap(params, cb));
        OrderAfterSaleDetailNewBean ret = call(cb -> PersonCenterApi.getInstance().getByCodeH(towels.orderItemid, cb));
        // The return pays back only the goods' price, 59.80, with no freight, and the after-sale
        // moves to state 8.
        assertEquals("59.80", ret.amount);
        assertEquals(8, ret.orderStatusId);
    }
}
