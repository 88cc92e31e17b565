/*
 * Wraps the Retrofit service for the personal-center screens in a lazily created singleton. Each
 * request method builds arguments for at most one PersonCenterApiService call, enqueues it and
 * returns at once, so the outcome reaches the caller only through the given ApiCallback. Arguments
 * reach the service in four forms: passed straight through as strings, ints or maps; serialized to
 * a JSON request body with the shared Gson; run through EncodeUtils.encode, either as Gson output
 * or as a stored string; or wrapped as a multipart file part. The Gson and the service proxy are
 * built once in the private constructor, so every method is reached through getInstance.
 */
package com.zenlavik.personcenter.api2;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.config.PictureMimeType;
import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckActivityOrderBean;
import com.zenlavik.common.model.bean.FileUploadBean;
import com.zenlavik.common.model.bean.MyPromotionExpensesBean;
import com.zenlavik.personcenter.model.bean.AwardParamsBean;
import com.zenlavik.personcenter.model.bean.CommentTagBean;
import com.zenlavik.personcenter.model.bean.ConfirmGainBean;
import com.zenlavik.personcenter.model.bean.GetLevelInfoBean;
import com.zenlavik.personcenter.model.bean.GetUserCurrLevelBean;
import com.zenlavik.personcenter.model.bean.GetUserNewestDataBean;
import com.zenlavik.personcenter.model.bean.GiftOrderBean;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.zenlavik.personcenter.model.bean.MonthRankBean;
import com.zenlavik.personcenter.model.bean.MonthRankPersonalBean;
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.zenlavik.personcenter.model.bean.OrderAfterListBean;
import com.zenlavik.personcenter.model.bean.OrderListBean;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.model.bean.OrderShopAwardBean;
import com.zenlavik.personcenter.model.bean.PromotionNewAppBeanZfAllowance;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.BitmapUtil;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Describe：个人中心api请求类
 */
public class PersonCenterApi {

    private Gson gson;
    /**
     * Retrofit proxy created once in the constructor. Every request method asks it for a fresh
     * Call and enqueues that Call exactly once, so no Call object is reused between requests.
     */
    private PersonCenterApiService service;
    /**
     * The single shared object; it is assigned only inside getInstance while holding the class
     * lock.
     */
    private static PersonCenterApi instance;
    private HttpManager apiManager;

    //构造方法-私有
    private PersonCenterApi() {
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        // The service proxy comes from HttpManager's shared instance, so requests use whatever
        // client and settings that manager was built with.
        apiManager = HttpManager.getInstance();
        service = apiManager.create(PersonCenterApiService.class);
    }

    /**
     * The first check skips locking once the object exists. The second check, inside the lock,
     * stops two threads that both saw null from each building their own object.
     */
    public static PersonCenterApi getInstance() {
        if (instance == null) {// 另一线程是否进入这一步
            synchronized (PersonCenterApi.class) {
                if (instance == null) {
                    instance = new PersonCenterApi();
                }
            }
        }
        return instance;
    }

    /**
     * The int status is passed to getPersonCenterInfo unchanged. The callback is a raw type, so
     * the compiler does not check what result type it expects.
     */
    public void getOrdersByType(int status, ApiCallback callback) {
        Call call = service.getPersonCenterInfo(status);
        call.enqueue(callback);
    }

    /**
     * The map goes to Retrofit as given, so its keys and values become request parameters as the
     * service method declares them; no check on the map happens here.
     */
    public void getOrderList(Map statusMap, ApiCallback<OrderListBean> callback) {
        Call call = service.getOrderList(statusMap);
        call.enqueue(callback);
    }

    public void getAfterSaleOrderList(Map map, ApiCallback<OrderAfterListBean> callback) {
        Call call = service.getAfterSaleList(map);
        call.enqueue(callback);
    }

    /**
     * Serializes the map with the shared Gson into an application/json body for
     * applyProductRefund. An empty map sends {}, and a null map sends the literal body null.
     * Because the media type has no charset, OkHttp encodes the string as UTF-8 and adds that
     * charset to the header.
     */
    public void submitJsonMap(Map<String, String> map, ApiCallback<Object> callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.applyProductRefund(body);
        call.enqueue(callback);
    }

    /**
     * Enqueues service.cancelOrderItemProduct with the order item number; no result is read here,
     * the outcome arrives only in the callback.
     */
    public void getOrderByNo(String orderItemNo, ApiCallback<Object> callback) {
        Call call = service.cancelOrderItemProduct(orderItemNo);
        call.enqueue(callback);
    }

    /**
     * The map is forwarded unchanged to getSplitTraces.
     */
    public void getLogisticsByMap(Map orderNo, ApiCallback<LogisticsBean> callback) {
        Call call = service.getSplitTraces(orderNo);
        call.enqueue(callback);
    }

    /**
     * Forwards the number to getSplitOrderTraces; this callback is typed to the nested traces
     * bean, not to the whole LogisticsBean.
     */
    public void getLogisticsTraces(String afterSaleNo, ApiCallback<LogisticsBean.ResultDataBean.TracesListBean> callback) {
        Call call = service.getSplitOrderTraces(afterSaleNo);
        call.enqueue(callback);
    }

    /**
     * Forwards the number to getReissuedSaleTraces, with a callback typed to the whole
     * LogisticsBean.
     */
    public void getLogisticsByNo(String afterSaleNo, ApiCallback<LogisticsBean> callback) {
        Call call = service.getReissuedSaleTraces(afterSaleNo);
        call.enqueue(callback);
    }


    /**
     * Forwards the order number to confirmTakeDelivery, with a ConfirmGainBean callback.
     */
    public void getConfirmGain(String orderNo, ApiCallback<ConfirmGainBean> callback) {
        Call call = service.confirmTakeDelivery(orderNo);
        call.enqueue(callback);
    }


    /**
     * Forwards the order number to service.delayDelivery.
     */
    public void confirmReceipt(String orderNo, ApiCallback<Object> callback) {
        Call call = service.delayDelivery(orderNo);
        call.enqueue(callback);
    }


    /**
     * Forwards the item id to service.applyOrderRefund.
     */
    public void cancelAfterSale(String itemId, ApiCallback<Object> callback) {
        Call call = service.applyOrderRefund(itemId);
        call.enqueue(callback);
    }


    /**
     * Both strings are passed in order to checkActivityOrderItem.
     */
    public void checkActivityOrder(String orderNo, String code, ApiCallback<CheckActivityOrderBean> callback) {
        Call call = service.checkActivityOrderItem(orderNo, code);
        call.enqueue(callback);
    }


    /**
     * Forwards the order item number to service.applyOrderItemRefund.
     */
    public void deleteMemberItem(String orderItemNo, ApiCallback<Object> callback) {
        Call call = service.applyOrderItemRefund(orderItemNo);
        call.enqueue(callback);
    }


    /**
     * Sends one selected media item to service.uploadFile: videos go up as the original file,
     * everything else is re-encoded to a JPEG copy first. When media is null, or when the file to
     * send does not exist, nothing is enqueued and the callback is never invoked, so callers must
     * not wait on it in those cases.
     */
    public void uploadCertificateFile(com.luck.picture.lib.entity.LocalMedia media, String category, ApiCallback<FileUploadBean> callback) {
        if (media != null) {
            //图片压缩
            String fileStr = AppConfig.getInstance().getFileDir().getAbsolutePath() + "/" + System.currentTimeMillis();
            // The string from getRealPath() is used as the local path for the existence check, the size logs
            // and the decode.
            String sfile = media.getRealPath();
            LogUtils2.logError("uploadCertificateFile: getAbsolutePath = " + sfile);
            // Both File objects point at the same source path. The video branch uploads one of
            // them, and the image branch only logs the size of the other.
            File compressFile = new File(sfile);
            File file = new File(sfile);
            LogUtils2.logError("uploadCertificateFileNew: 压缩前大小：file before size = " + FileUtils.getFileSize(file));
            // Only this branch skips compression. When PictureMimeType.isHasVideo(media.getMimeType()) is true, the file at the
            // source path is uploaded unchanged, and the server gets a millisecond timestamp
            // ending in .mp4 as its name, whatever the source extension.
            if (PictureMimeType.isHasVideo(media.getMimeType())) { //视频
                // A missing source file ends the method silently, with no request and no callback.
                if (compressFile.exists()) {
                    RequestBody fileBody = MultipartBody.create(MediaType.parse("multipart/form-data"), compressFile);
                    // Uses a fresh timestamp, independent of the one in fileStr.
                    String filename = System.currentTimeMillis() + ".mp4";
                    MultipartBody.Part part = MultipartBody
                            .Part
                            .createFormData("file", filename, fileBody);
                    Call call = service.uploadFile(part, category);
                    call.enqueue(callback);
                }
            } else {
                File compressFile2 = new File(fileStr + ".jpg");
                // BitmapFactory.decodeFile with no options loads the whole image at full
                // resolution before it is compressed, and it returns null when the path cannot be
                // decoded as an image.
                BitmapUtil.saveCompressed(BitmapFactory.decodeFile(sfile), compressFile2, 2048);
                // The first log prints the source file's size again; only the second shows the
                // compressed copy, so it is the one to compare with the earlier before-size log.
                LogUtils2.logError("图片压缩：uploadCertificateFileNew: after size = " + FileUtils.getFileSize(file));
                LogUtils2.logError("图片压缩：uploadCertificateFileNew: after size = " + FileUtils.getFileSize(compressFile2));
                // The upload goes ahead only if the compressed copy now exists on disk; otherwise
                // nothing is sent and the callback stays silent.
                if (compressFile2.exists()) {
                    RequestBody fileBody = MultipartBody.create(MediaType.parse("multipart/form-data"), compressFile2);
                    // The server-side name is a new timestamp and can differ by a few milliseconds
                    // from the local copy's name.
                    String filename = System.currentTimeMillis() + ".jpg";
                    MultipartBody.Part part = MultipartBody
                            .Part
                            .createFormData("file", filename, fileBody);
                    Call call = service.uploadFile(part, category);
                    call.enqueue(callback);
                }
            }
        }
    }


    /**
     * Uploads the given file unchanged through uploadSecureFile, not uploadFile, and names it
     * <millis>.jpg whatever its real type. The body reads the file when the request is written, so
     * the file must still exist when the queued call runs.
     */
    public void uploadFile(File file, String category, ApiCallback<FileUploadBean> callback) {
        RequestBody fileBody = MultipartBody.create(MediaType.parse("multipart/form-data"), file);
        String filename = System.currentTimeMillis() + ".jpg";
        MultipartBody.Part part = MultipartBody
                .Part
                .createFormData("file", filename, fileBody);
        Call call = service.uploadSecureFile(part, category);
        call.enqueue(callback);
    }


    /**
     * The map goes to getOrderPushList as given.
     */
    public void getOrderPush(Map<String, String> map, ApiCallback<OrderPushBean> callback) {
        Call call = service.getOrderPushList(map);
        call.enqueue(callback);
    }


    /**
     * Same JSON-body path as the refund submit, posted to postZfAllowance; its callback expects a
     * PromotionNewAppBeanZfAllowance.
     */
    public void submitPromotionJson(Map<String, String> map, ApiCallback<PromotionNewAppBeanZfAllowance> callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.postZfAllowance(body);
        call.enqueue(callback);
    }

    /**
     * Takes no arguments and calls getPromotionCommissionApp.
     */
    public void getMyPromotionExpenses(ApiCallback<MyPromotionExpensesBean> callback) {
        Call call = service.getPromotionCommissionApp();
        call.enqueue(callback);
    }

    /**
     * Serializes the map to JSON, passes that text through EncodeUtils.encode and sends the result
     * as one string argument. A map {"year":"2"} therefore reaches getMonthRankList only in
     * encoded form.
     */
    public void getMonthRank(Map map, ApiCallback<List<MonthRankBean>> callback) {
        String data = gson.toJson(map);
        String base64Data = EncodeUtils.encode(data);
        Call call = service.getMonthRankList(base64Data);
        call.enqueue(callback);
    }

    /**
     * Year and month are passed as strings in that order.
     */
    public void getMonthRankPersonal(String year, String month, ApiCallback<MonthRankPersonalBean> callback) {
        Call call = service.getMonthRankPersonal(year, month);
        call.enqueue(callback);
    }

    public void getAwardParams(ApiCallback<List<AwardParamsBean>> callback) {
        Call call = service.getAwardParamsList();
        call.enqueue(callback);
    }


    /**
     * Forwards the map to service.getWithdrawRecords.
     */
    public void getOrderEvaluate(Map map, ApiCallback callback) {
        Call call = service.getWithdrawRecords(map);
        call.enqueue(callback);
    }

    /**
     * JSON body from the map, posted to checkCustomerRequestCode.
     */
    public void submitJsonRaw(Map map, ApiCallback callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.checkCustomerRequestCode(body);
        call.enqueue(callback);
    }

    /**
     * Calls getShopLevelRecord with no arguments.
     */
    public void getUserCurrLevel(ApiCallback<GetUserCurrLevelBean> callback) {
        Call call = service.getShopLevelRecord();
        call.enqueue(callback);
    }

    /**
     * Calls getCustomerLevelInfo with no arguments.
     */
    public void getUserNewestData(ApiCallback<GetUserNewestDataBean> callback) {
        Call call = service.getCustomerLevelInfo();
        call.enqueue(callback);
    }

    /**
     * The map goes unchanged to getShopAwardList.
     */
    public void getShopAward(Map map, ApiCallback<OrderShopAwardBean> callback) {
        Call call = service.getShopAwardList(map);
        call.enqueue(callback);
    }

    /**
     * JSON body from the map, posted to service.addAdvice.
     */
    public void submitJsonForShop(Map map, ApiCallback callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.addAdvice(body);
        call.enqueue(callback);
    }

    /**
     * The values are typed Object, so Gson writes numbers, booleans, lists and nested maps as
     * their JSON types and not as strings. The body goes to submitProductReviews.
     */
    public void submitJsonObject(Map<String, Object> map, ApiCallback callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.submitProductReviews(body);
        call.enqueue(callback);
    }

    /**
     * The order number goes to getLogisticsReviewStatus, and the callback expects an Integer.
     */
    public void getCommentCount(String orderNo, ApiCallback<Integer> callback) {
        Call call = service.getLogisticsReviewStatus(orderNo);
        call.enqueue(callback);
    }

    public void getCommentTags(String orderNo, ApiCallback<List<CommentTagBean>> callback) {
        Call call = service.getOrderItemCommentTags(orderNo);
        call.enqueue(callback);
    }

    /**
     * The int type goes to getLogisticSpeedTags.
     */
    public void getCommentTagsByType(int type, ApiCallback<List<CommentTagBean>> callback) {
        Call call = service.getLogisticSpeedTags(type);
        call.enqueue(callback);
    }

    /**
     * The package id goes to getPackageSpeedTags.
     */
    public void getCommentTagsById(int packageId, ApiCallback<List<CommentTagBean>> callback) {
        Call call = service.getPackageSpeedTags(packageId);
        call.enqueue(callback);
    }

    public void getLevelInfo(String memberCode, ApiCallback<GetLevelInfoBean> callback) {
        Call call = service.getSubCustomerLevelInfo(memberCode);
        call.enqueue(callback);
    }

    /**
     * The map goes unchanged to getSubMemberSummary.
     */
    public void getSubMembers(Map map, ApiCallback<MySubMemberBean> callback) {
        Call call = service.getSubMemberSummary(map);
        call.enqueue(callback);
    }

    /**
     * JSON body from the string map, posted to sendMemberChatMessage.
     */
    public void submitJsonMember(Map<String, String> map, ApiCallback<Object> callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.sendMemberChatMessage(body);
        call.enqueue(callback);
    }

    /**
     * The map goes to searchChattingMessages as given, not as a JSON body.
     */
    public void queryMembers(Map<String, String> map, ApiCallback callback) {
        Call call = service.searchChattingMessages(map);
        call.enqueue(callback);
    }

    /**
     * Calls updateMessageStatus with no arguments.
     */
    public void getGroupInfo(ApiCallback callback) {
        Call call = service.updateMessageStatus();
        call.enqueue(callback);
    }

    /**
     * The member code goes to getSubMemberLevel.
     */
    public void getByLId(String memberCode, ApiCallback callback) {
        Call call = service.getSubMemberLevel(memberCode);
        call.enqueue(callback);
    }

    /**
     * Calls getBankCardList with no arguments.
     */
    public void getCoupons(ApiCallback callback) {
        Call call = service.getBankCardList();
        call.enqueue(callback);
    }


    /**
     * The string goes to getBankCardSignUrl.
     */
    public void getCouponDetail(String param, ApiCallback callback) {
        Call call = service.getBankCardSignUrl(param);
        call.enqueue(callback);
    }

    public void getBalance(ApiCallback callback) {
        Call call = service.getUsableBankCard();
        call.enqueue(callback);
    }

    public void getFlowDetail(String withdrawNo, ApiCallback callback) {
        Call call = service.getBankCardInfo(withdrawNo);
        call.enqueue(callback);
    }

    /**
     * JSON body from the map, posted to referDistribution.
     */
    public void submitJsonPoints(Map map, ApiCallback callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.referDistribution(body);
        call.enqueue(callback);
    }

    public void getStatistics(ApiCallback callback) {
        Call call = service.getDistributionCondition();
        call.enqueue(callback);
    }

    /**
     * JSON body from the map, posted to service.bindBankCard.
     */
    public void submitJsonStats(Map map, ApiCallback callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.bindBankCard(body);
        call.enqueue(callback);
    }

    /**
     * The string goes to service.deleteBankCard.
     */
    public void getDetailByStr(String param, ApiCallback callback) {
        Call call = service.deleteBankCard(param);
        call.enqueue(callback);
    }

    public void getRecords(ApiCallback callback) {
        Call call = service.getWithdrawConfig();
        call.enqueue(callback);
    }

    /**
     * The withdraw number goes to getWithdrawDeductionTax.
     */
    public void getRecordDetail(String withdrawNo, ApiCallback callback) {
        Call call = service.getWithdrawDeductionTax(withdrawNo);
        call.enqueue(callback);
    }

    public void getSummary(ApiCallback callback) {
        Call call = service.getInvoiceDocument();
        call.enqueue(callback);
    }

    public void getOverview(ApiCallback callback) {
        Call call = service.getInvoiceApplyList();
        call.enqueue(callback);
    }

    /**
     * The map goes unchanged to getInvoiceRecords.
     */
    public void getListByMap(Map params, ApiCallback callback) {
        Call call = service.getInvoiceRecords(params);
        call.enqueue(callback);
    }

    /**
     * The map goes unchanged to getSpecialInvoiceRecords.
     */
    public void getPageByMap(Map params, ApiCallback callback) {
        Call call = service.getSpecialInvoiceRecords(params);
        call.enqueue(callback);
    }

    /**
     * JSON body from the map, posted to sendInvoiceEmail.
     */
    public void submitJsonTask(Map params, ApiCallback callback) {
        String mapJson = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.sendInvoiceEmail(body);
        call.enqueue(callback);
    }

    public void getTaskStatus(String invoiceNo, ApiCallback callback) {
        Call call = service.getInvoiceDetail(invoiceNo);
        call.enqueue(callback);
    }


    public void getTaskDetail(String invoiceNo, ApiCallback callback) {
        Call call = service.getInvoiceOrderList(invoiceNo);
        call.enqueue(callback);
    }

    /**
     * Reads the stored string under key con_no, falling back to an empty string, and encodes it
     * with EncodeUtils.encode before sending. getGiftInfo reads the same key but sends it
     * unencoded.
     */
    public void getContractList(ApiCallback callback) {
        String contract = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        String base64 = EncodeUtils.encode(contract);
        Call call = service.getMemberCompanyTitles(base64);
        call.enqueue(callback);
    }


    /**
     * The string is wrapped as the body exactly as given, without Gson, so the caller must supply
     * valid JSON and the escaping setting does not apply.
     */
    public void submitJsonText(String orderJson, ApiCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), orderJson);
        Call call = service.openInvoice(body);
        call.enqueue(callback);
    }


    /**
     * Same raw-string body as openInvoice, posted to openSpecialInvoice.
     */
    public void submitJsonPayload(String payload, ApiCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), payload);
        Call call = service.openSpecialInvoice(body);
        call.enqueue(callback);
    }

    public void getDetailBySn(String invoiceNumber, ApiCallback callback) {
        Call call = service.getInvoiceNum(invoiceNumber);
        call.enqueue(callback);
    }

    /**
     * The invoice number goes to service.reopenInvoice.
     */
    public void getDetailByCode(String invoiceNumber, ApiCallback callback) {
        Call call = service.reopenInvoice(invoiceNumber);
        call.enqueue(callback);
    }

    public void getSettings(ApiCallback callback) {
        Call call = service.getInvoiceRemark();
        call.enqueue(callback);
    }

    public void getBanners(ApiCallback callback) {
        Call call = service.getInvoiceProcessImages();
        call.enqueue(callback);
    }

    public void getNotices(ApiCallback callback) {
        Call call = service.getBankCardAgreement();
        call.enqueue(callback);
    }

    public void getVersion(ApiCallback callback) {
        Call call = service.getCustomerMobileRef();
        call.enqueue(callback);
    }


    public void getHelpList(ApiCallback callback) {
        Call call = service.getMyPoints();
        call.enqueue(callback);
    }

    public void getAboutInfo(ApiCallback callback) {
        Call call = service.getHeatProductList();
        call.enqueue(callback);
    }

    /**
     * The map goes unchanged to getPointsOrderInfo.
     */
    public void getRecordsByMap(Map map, ApiCallback callback) {
        Call call = service.getPointsOrderInfo(map);
        call.enqueue(callback);
    }

    public void getStatsByMap(Map map, ApiCallback callback) {
        Call call = service.getEquityMemberList(map);
        call.enqueue(callback);
    }

    public void getCardList(ApiCallback callback) {
        Call call = service.getEquityExplain();
        call.enqueue(callback);
    }

    /**
     * The form map goes to getMissionHistoryList as given.
     */
    public void getPageByFormMap(Map<String, String> formMap, ApiCallback callback) {
        Call call = service.getMissionHistoryList(formMap);
        call.enqueue(callback);
    }

    /**
     * JSON body from the map, posted to receiveAssistFreeMission.
     */
    public void submitJsonX(Map<String, String> map, ApiCallback callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.receiveAssistFreeMission(body);
        call.enqueue(callback);
    }

    /**
     * JSON body from the map, posted to submitActivityOrder.
     */
    public void submitJsonY(Map map, ApiCallback callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.submitActivityOrder(body);
        call.enqueue(callback);
    }

    public void getGiftOrders(String productOrderItemCode, ApiCallback<List<GiftOrderBean>> callback) {
        Call call = service.getGiftOrderList(productOrderItemCode);
        call.enqueue(callback);
    }

    /**
     * The SPU code and the int page are passed in that order to getGiftProductList.
     */
    public void getPagedByStr(String parentProductSpuCode, int page, ApiCallback callback) {
        Call call = service.getGiftProductList(parentProductSpuCode, page);
        call.enqueue(callback);
    }

    /**
     * The order number travels as its own argument, separate from the JSON body built from the
     * map.
     */
    public void submitJsonMapWithKey(String orderNo, Map<String, String> map, ApiCallback callback) {
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.checkGiftProductSpu(orderNo, body);
        call.enqueue(callback);
    }

    /**
     * JSON body from the query map, posted to submitGiftOrder.
     */
    public void submitJsonZ(Map<String, String> query, ApiCallback callback) {
        String keys = gson.toJson(query);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), keys);
        Call call = service.submitGiftOrder(body);
        call.enqueue(callback);
    }


    /**
     * Builds a two-key JSON body. With ids 5 and 9 it sends
     * {"luckyDrawId":"5","memberAddressId":"9"} in HashMap order; a null id is left out, because
     * Gson skips null map values by default.
     */
    public void redeemLuckyDraw(String luckyDrawId, String memberAddressId, ApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("luckyDrawId", luckyDrawId);
        map.put("memberAddressId", memberAddressId);
        String keys = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), keys);
        Call call = service.submitLuckyDrawOrders(body);
        call.enqueue(callback);
    }

    /**
     * The card password is sent under the key cardCdkey.
     */
    public void activateCard(String cardPassword, ApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("cardCdkey", cardPassword);
        String keys = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), keys);
        Call call = service.convertCard(body);
        call.enqueue(callback);
    }

    public void getMemberCards(ApiCallback callback) {
        Call call = service.getQrCodeCateList();
        call.enqueue(callback);
    }

    public void getPoints(ApiCallback callback) {
        Call call = service.getMyQrCodeList();
        call.enqueue(callback);
    }

    /**
     * The template id goes to getQrCodeTemplateList.
     */
    public void getWalletInfo(String templateId, ApiCallback callback) {
        Call call = service.getQrCodeTemplateList(templateId);
        call.enqueue(callback);
    }

    /**
     * The serial number goes to service.generateQrCode.
     */
    public void getOrderStatus(String serialNo, ApiCallback callback) {
        Call call = service.generateQrCode(serialNo);
        call.enqueue(callback);
    }

    public void getAddressDetail(String afterSaleRefundNo, ApiCallback callback) {
        Call call = service.getAfterSaleDetailList(afterSaleRefundNo);
        call.enqueue(callback);
    }

    /**
     * Unlike uploadFile, this keeps the file's own name for the part and sends it to uploadAppLog.
     */
    public void uploadFileWithName(File logFile, String category, ApiCallback<FileUploadBean> callback) {
        RequestBody fileBody = MultipartBody.create(MediaType.parse("multipart/form-data"), logFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", logFile.getName(), fileBody);
        Call call = service.uploadAppLog(part, category);
        call.enqueue(callback);
    }

    public void getMemberGroup(ApiCallback callback) {
        Call call = service.getAgencyHomepage();
        call.enqueue(callback);
    }

    /**
     * Builds string values for the body. For type 2 and pageNum 3 it sends type "2", pageNum "3"
     * and pageSize "10"; the page size is fixed at 10 here. The body goes to getMyEarnings.
     */
    public void getOrdersPage(int type, int pageNum, ApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        String pNum = type + "";
        String pageNumStr = pageNum + "";
        map.put("type", pNum);
        map.put("pageNum", pageNumStr);
        map.put("pageSize", "10");
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.getMyEarnings(body);
        call.enqueue(callback);
    }

    /**
     * The page number goes to getHistoricalEarnings as a string, not as a JSON body.
     */
    public void getEvaluations(String pageNum, ApiCallback callback) {
        Call call = service.getHistoricalEarnings(pageNum);
        call.enqueue(callback);
    }

    /**
     * Same fixed page size of 10 as getOrdersPage, with year and month added as strings, posted to
     * getEarningsInfo.
     */
    public void getMonthRankPage(String year, String month, int pageNum, ApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("month", month);
        map.put("year", year);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        String mapJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mapJson);
        Call call = service.getEarningsInfo(body);
        call.enqueue(callback);
    }


    /**
     * The customer name goes to getMyCustomers.
     */
    public void getTagStatus(String customerName, ApiCallback callback) {
        Call call = service.getMyCustomers(customerName);
        call.enqueue(callback);
    }


    public void getShareInfo(ApiCallback callback) {
        Call call = service.getMyPromotionScore();
        call.enqueue(callback);
    }


    // contract number is read from shared preferences and sent as is
    public void getGiftInfo(ApiCallback callback) {
        // An empty string is sent when nothing is stored under con_no.
        String contractNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        Call call = service.checkLeaderExist(contractNo);
        call.enqueue(callback);
    }


    public void getPromoInfo(ApiCallback callback) {
        Call call = service.getLogisticsNodeRoll();
        call.enqueue(callback);
    }

    /**
     * The string parameter is passed to getAfterSaleTraces as it is.
     */
    public void getOrderTrack(String map, ApiCallback callback) {
        Call call = service.getAfterSaleTraces(map);
        call.enqueue(callback);
    }

    public void getUserProfile(ApiCallback callback) {
        Call call = service.getPersonalEquity();
        call.enqueue(callback);
    }

    public void getAccountInfo(ApiCallback callback) {
        Call call = service.getPersonalMenuRules();
        call.enqueue(callback);
    }

    /**
     * The region code goes to checkExchangeCount.
     */
    public void getItemDetail(String regionCode, ApiCallback callback) {
        Call call = service.checkExchangeCount(regionCode);
        call.enqueue(callback);
    }

    /**
     * Wraps the id as {"id": value} and sends it to putHeatExchange.
     */
    public void deleteItemById(String productExchangeId, ApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", productExchangeId);
        String parameter = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), parameter);
        Call call = service.putHeatExchange(body);
        call.enqueue(callback);
    }

    public void getServiceInfo(String productHeatId, ApiCallback callback) {
        Call call = service.getExchangePutInfo(productHeatId);
        call.enqueue(callback);
    }

    /**
     * The HashMap goes to getMemberExchangeList as given.
     */
    public void getHashMapRecords(HashMap<String, String> params, ApiCallback callback) {
        Call call = service.getMemberExchangeList(params);
        call.enqueue(callback);
    }

    public void getByCodeG(String couponCode, ApiCallback callback) {
        Call call = service.getCouponAcceptableProducts(couponCode);
        call.enqueue(callback);
    }

    public void getByCodeH(String refundCode, ApiCallback callback) {
        Call call = service.getAfterSaleDetailNew(refundCode);
        call.enqueue(callback);
    }

    /**
     * The string of ids is passed to getAfterSaleDetailInfo unsplit.
     */
    public void getByCodeI(String reminderIds, ApiCallback callback) {
        Call call = service.getAfterSaleDetailInfo(reminderIds);
        call.enqueue(callback);
    }

    /**
     * Calls getAfterSaleCount with no arguments.
     */
    public void getRefundList(ApiCallback callback) {
        Call call = service.getAfterSaleCount();
        call.enqueue(callback);
    }
}
