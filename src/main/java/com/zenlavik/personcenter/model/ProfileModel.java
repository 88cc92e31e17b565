package com.zenlavik.personcenter.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Most areas come as a load, query and submit triple. Every method returns void, so results reach
 * the caller only through callBack.
 */
public interface ProfileModel {

    /**
     * The fetch methods take nothing but the callback.
     */
    void fetchInfo(IOperationCallBack callBack);

    void fetchConfig(IOperationCallBack callBack);

    void fetchStatus(IOperationCallBack callBack);

    void fetchSummary(IOperationCallBack callBack);

    void fetchOverview(IOperationCallBack callBack);

    void fetchDetail(IOperationCallBack callBack);

    void fetchSettings(IOperationCallBack callBack);

    /**
     * loadProfileByType and loadAccountByType add an int argument alongside the plain load
     * variants.
     */
    void loadProfileByType(int isTel, IOperationCallBack callBack);

    void loadProfile(IOperationCallBack callBack);

    /**
     * uploadProfile and uploadAccount are the only methods taking a File, always paired with a
     * JSON string.
     */
    void uploadProfile(File file, String json, IOperationCallBack callBack);

    void queryProfile(String code, IOperationCallBack callBack);

    /**
     * Both keys are Strings of the same type, so a swapped argument order still compiles. The same
     * holds for every other ByKeys method.
     */
    void queryProfileByKeys(String phone, String type, IOperationCallBack callBack);

    /**
     * submitProfile alone requires a HashMap. Other submits take a Map, some typed
     * Map<String,String> and some raw, so implementations must accept each as declared.
     */
    void submitProfile(HashMap<String, String> map, IOperationCallBack callBack);

    void postProfile(Map stringStringMap, IOperationCallBack callBack);

    void loadAccountByType(int commissionWorks, IOperationCallBack callBack);

    void loadAccount(IOperationCallBack callBack);

    void uploadAccount(File file, String json, IOperationCallBack callBack);

    void queryAccount(String enable, IOperationCallBack callBack);

    /**
     * The order code comes first and the base64 image string second; swapping them is not caught
     * by the compiler.
     */
    void queryAccountByKeys(String orderCode, String imgBase64, IOperationCallBack callBack);

    void submitAccount(Map map, IOperationCallBack callBack);

    void loadOrder(IOperationCallBack callBack);

    void queryOrder(String orderCode, IOperationCallBack callBack);

    void queryOrderByKeys(String categoryKey, String reasonKey, IOperationCallBack callBack);

    void submitOrder(Map map, IOperationCallBack callBack);

    void loadRefund(IOperationCallBack callBack);

    void queryRefund(String orderCode, IOperationCallBack callBack);

    void queryRefundByKeys(String renterKey, String viewCode, IOperationCallBack callBack);

    void submitRefund(Map<String, String> map, IOperationCallBack callBack);

    void loadAddress(IOperationCallBack callBack);

    void queryAddress(String mobile, IOperationCallBack callBack);

    void submitAddress(Map<String, String> map, IOperationCallBack callBack);

    void loadContact(IOperationCallBack callBack);

    void queryContact(String phone, IOperationCallBack callBack);

    void submitContact(Map<String, String> map, IOperationCallBack callBack);

    void loadRecord(IOperationCallBack callBack);

    void queryRecord(String key, IOperationCallBack callBack);

    void submitRecord(Map map, IOperationCallBack callBack);

    void loadMessage(IOperationCallBack callBack);

    void queryMessage(String key, IOperationCallBack callBack);

    void submitMessage(Map map, IOperationCallBack callBack);

    void loadFavorite(IOperationCallBack callBack);

    void queryFavorite(String url, IOperationCallBack callBack);

    void submitFavorite(Map map, IOperationCallBack callBack);

    void loadComment(IOperationCallBack callBack);

    void queryComment(String orderCode, IOperationCallBack callBack);

    void submitComment(Map map, IOperationCallBack callBack);

    void loadCard(IOperationCallBack callBack);

    void queryCard(String orderCode, IOperationCallBack callBack);

    void submitCard(Map<String, String> map, IOperationCallBack callBack);

    void loadWithdrawal(IOperationCallBack callBack);

    void queryWithdrawal(String code, IOperationCallBack callBack);

    void submitWithdrawal(Map<String, String> map, IOperationCallBack callBack);

    void loadCommission(IOperationCallBack callBack);

    void queryCommission(String orderCode, IOperationCallBack callBack);

    void submitCommission(Map map, IOperationCallBack callBack);

    void loadTeam(IOperationCallBack callBack);

    void queryTeam(String url, IOperationCallBack callBack);

    void submitTeam(Map map, IOperationCallBack callBack);

    void loadPoints(IOperationCallBack callBack);

    void queryPoints(String url, IOperationCallBack callBack);

    void submitPoints(Map map, IOperationCallBack callBack);

    void loadActivity(IOperationCallBack callBack);

    void queryActivity(String activityOn, IOperationCallBack callBack);

    void submitActivity(Map map, IOperationCallBack callBack);

    void loadFeedback(IOperationCallBack callBack);

    void queryFeedback(String orderCode, IOperationCallBack callBack);

    void submitFeedback(Map map, IOperationCallBack callBack);

    void loadShare(IOperationCallBack callBack);

    void queryShare(String orderCode, IOperationCallBack callBack);

    void submitShare(Map map, IOperationCallBack callBack);

    void loadContract(IOperationCallBack callBack);

    void queryContract(String orderCode, IOperationCallBack callBack);

    void submitContract(Map map, IOperationCallBack callBack);

    void loadReward(IOperationCallBack callBack);

    void queryReward(String key, IOperationCallBack callBack);

    void submitReward(Map map, IOperationCallBack callBack);

    void loadRank(IOperationCallBack callBack);

    void queryRank(String url, IOperationCallBack callBack);

    void submitRank(Map<String, String> map, IOperationCallBack callBack);

    void loadMember(IOperationCallBack callBack);

    void queryMember(String url, IOperationCallBack callBack);

    void submitMember(Map<String, String> map, IOperationCallBack callBack);

    void loadCoupon(IOperationCallBack callBack);

    void queryCoupon(String orderCode, IOperationCallBack callBack);

    void submitCoupon(Map map, IOperationCallBack callBack);

    void loadInvoice(IOperationCallBack callBack);

    void queryInvoice(String orderCode, IOperationCallBack callBack);

    void submitInvoice(Map map, IOperationCallBack callBack);

    void fetchStats(IOperationCallBack callBack);

    void fetchOptions(IOperationCallBack callBack);
}
