/*
 * Contract for profile, account, order, team and settings requests. Every method takes an
 * IOperationCallBack as its last parameter to report the outcome. Inputs come as no arguments,
 * single strings or ints, string pairs, files with a JSON string, or maps of several declared
 * types.
 */
package com.zenlavik.personcenter.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public interface ProfileModel {

    void fetchPersonInfo(IOperationCallBack callBack);

    void fetchPayAccount(IOperationCallBack callBack);

    void fetchPushMaterielUrl(IOperationCallBack callBack);

    void fetchDataNoParams(IOperationCallBack callBack);

    void fetchUserCurrLevel(IOperationCallBack callBack);

    void fetchUserNewestData(IOperationCallBack callBack);

    void fetchPromotionExpenses(IOperationCallBack callBack);

    /**
     * The isTel parameter is an int rather than a boolean, so the meaning of each value is up to
     * the implementation.
     */
    void fetchPersonCenterInfo(int isTel, IOperationCallBack callBack);

    void fetchAwardParams(IOperationCallBack callBack);

    /**
     * uploadFile and uploadImage share the same signature: a File plus a JSON string.
     */
    void uploadFile(File file, String json, IOperationCallBack callBack);

    void fetchByName(String code, IOperationCallBack callBack);

    void fetchMonthRankPersonal(String phone, String type, IOperationCallBack callBack);

    /**
     * Takes a concrete HashMap<String,String>, so callers cannot pass other Map types. fetchByMap
     * just below accepts any raw Map.
     */
    void fetchByHashMap(HashMap<String, String> map, IOperationCallBack callBack);

    void fetchByMap(Map stringStringMap, IOperationCallBack callBack);

    void fetchById(int commissionWorks, IOperationCallBack callBack);

    void fetchCardInfo(IOperationCallBack callBack);

    void uploadImage(File file, String json, IOperationCallBack callBack);

    void fetchLevelInfo(String enable, IOperationCallBack callBack);

    /**
     * The image travels as a string parameter, imgBase64, alongside the order code, rather than as
     * a File.
     */
    void fetchInvitationCode(String orderCode, String imgBase64, IOperationCallBack callBack);

    /**
     * postMap and putMap both take a raw Map with no key or value types.
     */
    void postMap(Map map, IOperationCallBack callBack);

    void fetchBaiduPanUrl(IOperationCallBack callBack);

    void fetchByCode(String orderCode, IOperationCallBack callBack);

    /**
     * fetchByPair and fetchPairAlt each take two strings; the order of the two parameters is part
     * of the contract.
     */
    void fetchByPair(String categoryKey, String reasonKey, IOperationCallBack callBack);

    void putMap(Map map, IOperationCallBack callBack);

    void fetchAccountInfo(IOperationCallBack callBack);

    void fetchDetailById(String orderCode, IOperationCallBack callBack);

    void fetchPairAlt(String renterKey, String viewCode, IOperationCallBack callBack);

    /**
     * Typed Map<String,String> is used here and in sendSilentMap, submitBankSign and
     * submitWithdraw, while many other map methods use raw Map.
     */
    void submitOrderPush(Map<String, String> map, IOperationCallBack callBack);

    void fetchPendingTasks(IOperationCallBack callBack);

    void fetchCouponDetail(String mobile, IOperationCallBack callBack);

    void fetchPromotionAllowance(Map<String, String> map, IOperationCallBack callBack);

    void fetchUserStatus(IOperationCallBack callBack);

    void fetchFeedback(String phone, IOperationCallBack callBack);

    void sendSilentMap(Map<String, String> map, IOperationCallBack callBack);

    void fetchSignInStatus(IOperationCallBack callBack);

    void fetchAddressDetail(String key, IOperationCallBack callBack);

    void fetchMapRaw(Map map, IOperationCallBack callBack);

    void fetchSettings(IOperationCallBack callBack);

    void fetchWithdrawRecord(String key, IOperationCallBack callBack);

    void fetchOrderShopAward(Map map, IOperationCallBack callBack);

    void fetchShareInfo(IOperationCallBack callBack);

    /**
     * Some methods take a url string as their only input, such as fetchBankInfo, fetchAgreement
     * and fetchTransferInfo.
     */
    void fetchBankInfo(String url, IOperationCallBack callBack);

    void fetchMonthRank(Map map, IOperationCallBack callBack);

    void fetchCouponList(IOperationCallBack callBack);

    void fetchRewardDetail(String orderCode, IOperationCallBack callBack);

    void queryStatusMap(Map map, IOperationCallBack callBack);

    void fetchMessageList(IOperationCallBack callBack);

    void fetchOrderDetail(String orderCode, IOperationCallBack callBack);

    void fetchHistory(Map<String, String> map, IOperationCallBack callBack);

    void fetchBanner(IOperationCallBack callBack);

    void fetchProductDetail(String code, IOperationCallBack callBack);

    /**
     * Bank signing and withdrawal submissions take only string-valued maps.
     */
    void submitBankSign(Map<String, String> map, IOperationCallBack callBack);

    void fetchCartCount(IOperationCallBack callBack);

    void fetchTeamMember(String orderCode, IOperationCallBack callBack);

    void fetchMySubMembers(Map map, IOperationCallBack callBack);

    void fetchWalletInfo(IOperationCallBack callBack);

    void fetchAgreement(String url, IOperationCallBack callBack);

    void fetchRecordsByMap(Map map, IOperationCallBack callBack);

    void fetchVipInfo(IOperationCallBack callBack);

    void fetchTransferInfo(String url, IOperationCallBack callBack);

    void submitRecords(Map map, IOperationCallBack callBack);

    void fetchTeamSummary(IOperationCallBack callBack);

    void fetchOrderStatus(String activityOn, IOperationCallBack callBack);

    void submitSettings(Map map, IOperationCallBack callBack);

    void fetchMemberLevels(IOperationCallBack callBack);

    void fetchRedeemInfo(String orderCode, IOperationCallBack callBack);

    void submitAddress(Map map, IOperationCallBack callBack);

    void fetchGroupBuy(IOperationCallBack callBack);

    void fetchCompanyInfo(String orderCode, IOperationCallBack callBack);

    void submitOrderRemark(Map map, IOperationCallBack callBack);

    void fetchHomeData(IOperationCallBack callBack);

    void fetchCommissionDetail(String orderCode, IOperationCallBack callBack);

    void submitAddressBook(Map map, IOperationCallBack callBack);

    void fetchRecommendList(IOperationCallBack callBack);

    void fetchShopDetail(String key, IOperationCallBack callBack);

    void submitVerification(Map map, IOperationCallBack callBack);

    void fetchFavorites(IOperationCallBack callBack);

    void fetchLogisticsInfo(String url, IOperationCallBack callBack);

    /**
     * submitWithdraw and submitComment take Map<String,String>, while submitPayment and
     * submitMissionReceive below take raw Map.
     */
    void submitWithdraw(Map<String, String> map, IOperationCallBack callBack);

    void fetchMessageCount(IOperationCallBack callBack);

    void fetchWishDetail(String url, IOperationCallBack callBack);

    void submitComment(Map<String, String> map, IOperationCallBack callBack);

    void fetchTaskList(IOperationCallBack callBack);

    void fetchExtraInfo(String orderCode, IOperationCallBack callBack);

    void submitPayment(Map map, IOperationCallBack callBack);

    void fetchNotices(IOperationCallBack callBack);

    void fetchVoucherDetail(String orderCode, IOperationCallBack callBack);

    void submitMissionReceive(Map map, IOperationCallBack callBack);

    void fetchSystemConfig(IOperationCallBack callBack);

    /**
     * Like the other no-argument fetches, it gets no parameters from the caller and reports its
     * outcome only through the callback.
     */
    void fetchOrderItemAfter(IOperationCallBack callBack);
}
