/*
 * Each public method forwards one ProfileModel request to either the ApiManager or the
 * PersonCenterApi instance, pairing the arguments with a freshly built anonymous ApiCallback that
 * captures the caller's IOperationCallBack. Control then leaves this class: when the request layer
 * invokes onCallSuccess or onCallFail on that object, the body, or the errorType and msg, goes on
 * to getDataSuccess or getDataFail. Methods declared with a bean or list type route success
 * through a local handleSuccess helper, while the Object-typed and raw ones relay inline, and both
 * routes end in the same two callback methods. sendSilentMap alone relays failure from a
 * three-argument onCallFail after calling super. Nothing shared links the methods, so no call
 * order is required.
 */
package com.zenlavik.personcenter.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.FileUploadBean;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.model.bean.MyPromotionExpensesBean;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.zenlavik.common.model.bean.PushMaterielUrlBean;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.model.bean.AwardParamsBean;
import com.zenlavik.personcenter.model.bean.GetLevelInfoBean;
import com.zenlavik.personcenter.model.bean.GetUserCurrLevelBean;
import com.zenlavik.personcenter.model.bean.GetUserNewestDataBean;
import com.zenlavik.personcenter.model.bean.MonthRankBean;
import com.zenlavik.personcenter.model.bean.MonthRankPersonalBean;
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.model.bean.OrderShopAwardBean;
import com.zenlavik.personcenter.model.bean.PersonCenterInfoBean;
import com.zenlavik.personcenter.model.bean.PromotionNewAppBeanZfAllowance;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter from ProfileModel to the two request singletons, ApiManager and PersonCenterApi. Each
 * method sends exactly one request and hands its outcome to the given IOperationCallBack. Results
 * come only through the callback, never as a return value. The class has no fields and keeps no
 * state, so calls do not affect each other and may overlap. Arguments are passed on unchanged and
 * unchecked: a null or empty map, string or file reaches the request layer exactly as given. A
 * null callback is accepted by every method; the request is still sent, and its result or failure
 * is dropped.
 */
public class ProfileModelImpl implements ProfileModel {
    /**
     * Sends param1 to queryUserByPhone. The callback parameter need not be declared final, because
     * it is never reassigned and so is effectively final for the anonymous class that captures it;
     * the same holds for every method here.
     */
    @Override
    public void fetchByName(String param1, IOperationCallBack callback) {
        // getInstance() is called afresh on every invocation rather than stored in a field, so
        // this class needs no setup before its first call. The string becomes the first argument
        // of queryUserByPhone and the new ApiCallback the second.
        ApiManager.getInstance().queryUserByPhone(
            param1,
            new ApiCallback<Object>() {
                // The body is typed only as Object, so the receiver of getDataSuccess must know
                // its concrete shape and cast it; nothing here checks it.
                @Override
                protected void onCallSuccess(Object body) {
                    // With a null callback the result is discarded, but the request has already
                    // been sent and is not cancelled.
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    // Only errorType and msg reach the callback; no other failure detail is passed
                    // on from this path.
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Sends the map to bindCard. The raw Map type means keys and values are not checked at compile
     * time, so any entries the caller puts in are forwarded.
     */
    @Override
    public void fetchByMap(Map param1, IOperationCallBack callback) {
        // The map goes over as the same reference the caller passed. This class takes no copy, so
        // a later change the caller makes to the map is not isolated here.
        ApiManager.getInstance().bindCard(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    // The body object is forwarded without conversion, so its runtime class is
                    // whatever the request layer handed to onCallSuccess. A receiver that casts it
                    // to the wrong type fails in its own code, not here.
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Sends the map to queryBankCardList and relays the untyped body.
     */
    @Override
    public void postMap(Map param1, IOperationCallBack callback) {
        // Same shape as fetchByMap; the only difference is that the map is given to
        // queryBankCardList instead of bindCard.
        ApiManager.getInstance().queryBankCardList(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    // errorType reaches getDataFail as the same int the request layer supplied, so
                    // any codes a receiver compares it with are defined by that layer, not by this
                    // class.
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Sends the map to queryBankRecord and relays the untyped body.
     */
    @Override
    public void putMap(Map param1, IOperationCallBack callback) {
        // Because the type argument is Object, the onCallSuccess override below must declare an
        // Object parameter; a narrower parameter type would stop @Override from matching, and the
        // class would fail to compile.
        ApiManager.getInstance().queryBankRecord(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    // The one-line if without braces behaves exactly like the braced form used by
                    // the typed methods further down; the two styles differ only in layout.
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Unlike the Object-typed methods, this one delivers a PersonInfoBean, so receivers can rely
     * on that type.
     */
    @Override
    public void fetchPersonInfo(final IOperationCallBack callback) {
        // Only the callback is supplied. The PersonInfoBean type argument fixes the parameter type
        // of onCallSuccess, so changing it here means changing that override and handleSuccess to
        // match, or the @Override stops compiling.
        ApiManager.getInstance().getCustomerService(
            new ApiCallback<PersonInfoBean>() {
                @Override
                protected void onCallSuccess(PersonInfoBean personInfo) {
                    // personInfo is passed on untouched, so a null body, if the request layer
                    // supplies one, reaches getDataSuccess as null; nothing here replaces it with
                    // an empty bean.
                    handleSuccess(personInfo);
                }
                // Called only from onCallSuccess above. It holds the same null check that the
                // shorter methods put inline, and the other typed methods in this class follow the
                // same pattern.
                protected void handleSuccess(PersonInfoBean personInfo) {
                    if (callback != null) {
                        callback.getDataSuccess(personInfo);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    // The failure path keeps its own null check because it can run without the
                    // success path ever running; a guard placed in handleSuccess alone would not
                    // cover it.
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The success value from getBankShowTag is a String and is relayed as is. An empty string is
     * passed on like any other value.
     */
    @Override
    public void fetchPayAccount(final IOperationCallBack callback) {
        // The type argument is String, so getDataSuccess receives text that the receiver must
        // parse or display itself; nothing here trims, parses or inspects it.
        ApiManager.getInstance().getBankShowTag(
            new ApiCallback<String>() {
                @Override
                protected void onCallSuccess(String s) {
                    handleSuccess(s);
                }
                protected void handleSuccess(String s) {
                    // callback is effectively final, so whether it is null cannot change between
                    // sending the request and handling the reply. This check gives the same answer
                    // that a single check at the top of the method would.
                    if (callback != null) {
                        callback.getDataSuccess(s);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Delivers a PushMaterielUrlBean from getSearchTags.
     */
    @Override
    public void fetchPushMaterielUrl(final IOperationCallBack callback) {
        // getSearchTags takes no request input here. PushMaterielUrlBean is the type the receiver
        // can cast the success object back to, and onCallSuccess and handleSuccess must both
        // declare it.
        ApiManager.getInstance().getSearchTags(
            new ApiCallback<PushMaterielUrlBean>() {
                @Override
                protected void onCallSuccess(PushMaterielUrlBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(PushMaterielUrlBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                // As in the methods above, only errorType and msg are available at this override,
                // and both are forwarded unchanged.
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The int is sent to getOrdersByType without a range check, so zero or negative values go to
     * the request unchanged.
     */
    @Override
    public void fetchPersonCenterInfo(int param1, final IOperationCallBack callback) {
        // This is the first method here that goes through PersonCenterApi rather than ApiManager.
        // The int is a primitive, so unlike the map and string inputs elsewhere it can never
        // arrive as null; a caller passing 3 sends exactly 3.
        PersonCenterApi.getInstance().getOrdersByType(
            param1,
            new ApiCallback<PersonCenterInfoBean>() {
                @Override
                protected void onCallSuccess(PersonCenterInfoBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(PersonCenterInfoBean baseResultBean) {
                    // The success object reaches the caller as the same reference the request
                    // layer gave, so a change a receiver makes to this PersonCenterInfoBean is
                    // seen by every other holder of that reference.
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The file and the name go to PersonCenterApi.uploadFile as given. Whether the file exists or
     * can be read is not checked here.
     */
    @Override
    public void uploadFile(File param1, String param2, final IOperationCallBack callback) {
        // File and String are different types, so swapping the first two arguments by mistake
        // fails to compile, unlike the two-string methods further down, where a swap compiles and
        // changes the request.
        PersonCenterApi.getInstance().uploadFile(
            param1,
            param2,
            new ApiCallback<FileUploadBean>() {
                @Override
                protected void onCallSuccess(FileUploadBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(FileUploadBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    // An upload failure is reported through the same two values as any other
                    // request; nothing about the file, such as its path, is added to what
                    // getDataFail receives.
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The String map goes to getOrderPush and an OrderPushBean comes back.
     */
    @Override
    public void submitOrderPush(Map<String, String> map, final IOperationCallBack callback) {
        // The parameter is typed Map<String, String>, so the compiler rejects non-String keys or
        // values here, unlike the raw-Map methods such as fetchByMap, which accept entries of any
        // type.
        PersonCenterApi.getInstance().getOrderPush(
            map,
            new ApiCallback<OrderPushBean>() {
                @Override
                protected void onCallSuccess(OrderPushBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(OrderPushBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                // Failure carries no OrderPushBean; a receiver that needs partial order data on
                // failure gets none from this path, only errorType and msg.
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to queryMembers and relays the untyped body.
     */
    @Override
    public void fetchMapRaw(Map param1, IOperationCallBack callback) {
        // Raw map and ApiCallback<Object>, like fetchByMap, but sent through
        // PersonCenterApi.queryMembers; the receiver gets the body as a plain Object and must know
        // its shape.
        PersonCenterApi.getInstance().queryMembers(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Delivers a GetLevelInfoBean for the given string key.
     */
    @Override
    public void fetchLevelInfo(String param1, final IOperationCallBack callback) {
        // The string key is the only request input. The success value is declared as
        // GetLevelInfoBean, so receivers can cast to that type.
        PersonCenterApi.getInstance().getLevelInfo(
            param1,
            new ApiCallback<GetLevelInfoBean>() {
                @Override
                protected void onCallSuccess(GetLevelInfoBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(GetLevelInfoBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; only the callback is supplied.
     */
    @Override
    public void fetchDataNoParams(IOperationCallBack callback) {
        // The ApiCallback below is created from the raw type, with no type argument, so its
        // onCallSuccess takes Object and the compiler checks no result type at all for
        // searchSystemAccount.
        ApiManager.getInstance().searchSystemAccount(
            new ApiCallback() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Delivers a GetUserCurrLevelBean.
     */
    @Override
    public void fetchUserCurrLevel(final IOperationCallBack callback) {
        // No request input; the success object is declared as GetUserCurrLevelBean. Failure takes
        // the same errorType and msg route as every other method in this class except
        // sendSilentMap.
        PersonCenterApi.getInstance().getUserCurrLevel(
            new ApiCallback<GetUserCurrLevelBean>() {
                @Override
                protected void onCallSuccess(GetUserCurrLevelBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(GetUserCurrLevelBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Delivers a GetUserNewestDataBean.
     */
    @Override
    public void fetchUserNewestData(final IOperationCallBack callback) {
        // Built exactly like fetchUserCurrLevel, differing only in the request method and the bean
        // type GetUserNewestDataBean; a change to the relay pattern must be made in both places.
        PersonCenterApi.getInstance().getUserNewestData(
            new ApiCallback<GetUserNewestDataBean>() {
                @Override
                protected void onCallSuccess(GetUserNewestDataBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(GetUserNewestDataBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The String map goes to submitPromotionJson, and the result is typed as
     * PromotionNewAppBeanZfAllowance.
     */
    @Override
    public void fetchPromotionAllowance(Map<String, String> map, final IOperationCallBack callback) {
        // The String map is the sole request input. PromotionNewAppBeanZfAllowance, named as it
        // stands, is the declared success type, and onCallSuccess and handleSuccess must both take
        // it.
        PersonCenterApi.getInstance().submitPromotionJson(
            map,
            new ApiCallback<PromotionNewAppBeanZfAllowance>() {
                @Override
                protected void onCallSuccess(PromotionNewAppBeanZfAllowance baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(PromotionNewAppBeanZfAllowance baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Delivers an OrderShopAwardBean for the raw map.
     */
    @Override
    public void fetchOrderShopAward(Map param1, final IOperationCallBack callback) {
        // The raw Map lets keys and values of any type through at compile time, while the result
        // is still typed as OrderShopAwardBean, so input and output are checked to different
        // degrees within this one method.
        PersonCenterApi.getInstance().getShopAward(
            param1,
            new ApiCallback<OrderShopAwardBean>() {
                @Override
                protected void onCallSuccess(OrderShopAwardBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(OrderShopAwardBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Delivers a MyPromotionExpensesBean. The bean type comes from the common model package, not
     * from the person-center one.
     */
    @Override
    public void fetchPromotionExpenses(final IOperationCallBack callback) {
        // No request input. MyPromotionExpensesBean is the declared success type, and the receiver
        // may cast the success object to it.
        PersonCenterApi.getInstance().getMyPromotionExpenses(
            new ApiCallback<MyPromotionExpensesBean>() {
                @Override
                protected void onCallSuccess(MyPromotionExpensesBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(MyPromotionExpensesBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The List<MonthRankBean> is handed on as delivered. This code neither copies nor filters it,
     * so receivers share whatever list instance the request layer produced.
     */
    @Override
    public void fetchMonthRank(Map param1, final IOperationCallBack callback) {
        // Because of erasure, the element type of List<MonthRankBean> is not checked when the list
        // is handed over. A list holding other objects would pass through here and fail only where
        // a receiver reads an element as MonthRankBean.
        PersonCenterApi.getInstance().getMonthRank(
            param1,
            new ApiCallback<List<MonthRankBean>>() {
                @Override
                protected void onCallSuccess(List<MonthRankBean> baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(List<MonthRankBean> baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The two strings are sent to getMonthRankPersonal in this order. Swapping them changes which
     * value the request treats as which.
     */
    @Override
    public void fetchMonthRankPersonal(String param1, String param2, final IOperationCallBack callback) {
        // The success type is MonthRankPersonalBean. This method and fetchInvitationCode are the
        // typed methods that take two string inputs, and each passes them on in the order
        // received.
        PersonCenterApi.getInstance().getMonthRankPersonal(
            param1,
            param2,
            new ApiCallback<MonthRankPersonalBean>() {
                @Override
                protected void onCallSuccess(MonthRankPersonalBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(MonthRankPersonalBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The List<AwardParamsBean> is passed through without copying, as with the month ranking list.
     */
    @Override
    public void fetchAwardParams(final IOperationCallBack callback) {
        // No request input; the success value is a List<AwardParamsBean>, and the same type must
        // appear in both onCallSuccess and handleSuccess for the overrides to line up.
        PersonCenterApi.getInstance().getAwardParams(
            new ApiCallback<List<AwardParamsBean>>() {
                @Override
                protected void onCallSuccess(List<AwardParamsBean> baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(List<AwardParamsBean> baseResultBean) {
                    // An empty list is still a success and goes to getDataSuccess, not
                    // getDataFail; in this class only onCallFail leads to getDataFail.
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to getOrderEvaluate and relays the untyped body.
     */
    @Override
    public void queryStatusMap(Map param1, IOperationCallBack callback) {
        // Raw map to getOrderEvaluate. The Object body is relayed inline without a handleSuccess
        // helper, as in every Object-typed method in this class.
        PersonCenterApi.getInstance().getOrderEvaluate(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Delivers a MySubMemberBean for the raw map.
     */
    @Override
    public void fetchMySubMembers(Map param1, final IOperationCallBack callback) {
        // The raw map must already carry any filtering or paging the request needs, since nothing
        // is added here. The success type is MySubMemberBean.
        PersonCenterApi.getInstance().getSubMembers(
            param1,
            new ApiCallback<MySubMemberBean>() {
                @Override
                protected void onCallSuccess(MySubMemberBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(MySubMemberBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The two strings go to sendLoginCode in this order, and a GetCodeBean comes back. Argument
     * order matters, as with the other two-string methods.
     */
    @Override
    public void fetchInvitationCode(String param1, String param2, final IOperationCallBack callback) {
        // Uses ApiManager.sendLoginCode with the two strings in the given order and a GetCodeBean
        // result. The method's return gives no sign that the reply has arrived, so receivers must
        // wait for the callback.
        ApiManager.getInstance().sendLoginCode(
            param1,
            param2,
            new ApiCallback<GetCodeBean>() {
                @Override
                protected void onCallSuccess(GetCodeBean baseResultBean) {
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(GetCodeBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Failure handling here differs from every other method in the class; see the two onCallFail
     * overrides below.
     */
    @Override
    public void sendSilentMap(Map<String, String> map, final IOperationCallBack callback) {
        // The map is passed as received to submitJsonMember. This is the one method whose
        // anonymous callback overrides onCallFail in both its two-argument and three-argument
        // forms.
        PersonCenterApi.getInstance().submitJsonMember(
            map,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    // Success delivery matches the other Object-typed methods; only failure
                    // handling is changed in this callback.
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                // For this request, failures are relayed from the three-argument form, after the
                // base class handles them with bizErrorCode. The callback receives only errorType
                // and msg, so bizErrorCode does not reach it.
                @Override
                protected void onCallFail(int errorType, String msg, String bizErrorCode) {
                    // Runs before the callback is told, so the base-class handling of this failure
                    // has finished by the time getDataFail is called.
                    super.onCallFail(errorType, msg, bizErrorCode);
                    // If super.onCallFail throws, this line is not reached and the callback hears
                    // nothing, because the super call comes first; moving that call after
                    // getDataFail would reverse this.
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
                // Empty here: in this method only the three-argument form above calls getDataFail.
                @Override
                protected void onCallFail(int errorType, String msg) {
                }
            }
        );
    }
    /**
     * Sends the String map to getPageByFormMap and relays the untyped body.
     */
    @Override
    public void fetchHistory(Map<String, String> map, final IOperationCallBack callback) {
        // String map to getPageByFormMap. Paging, if any, rides in the map, so a caller fetching
        // another page calls again with a map that holds the new page values.
        PersonCenterApi.getInstance().getPageByFormMap(
            map,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input and relays the untyped body from getGroupInfo.
     */
    @Override
    public void fetchCardInfo(final IOperationCallBack callback) {
        // No request input. The body from getGroupInfo reaches getDataSuccess as Object, so the
        // receiver must cast it to whatever shape that request returns.
        PersonCenterApi.getInstance().getGroupInfo(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getByLId unchanged.
     */
    @Override
    public void fetchByCode(String param1, final IOperationCallBack callback) {
        // Single string to getByLId, named as it stands. The anonymous callback holds the caller's
        // IOperationCallBack for as long as the request layer keeps this ApiCallback.
        PersonCenterApi.getInstance().getByLId(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to submitJsonRaw.
     */
    @Override
    public void fetchRecordsByMap(Map param1, final IOperationCallBack callback) {
        // Raw map to submitJsonRaw. Unlike the typed-map methods, entries of any type compile, so
        // a caller putting an Integer value into the map is not stopped here.
        PersonCenterApi.getInstance().submitJsonRaw(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The key is fixed here, so callers of this method cannot ask getSysParamValue for any other entry.
     * To read a different key, add a separate method rather than changing this literal.
     */
    @Override
    public void fetchBaiduPanUrl(final IOperationCallBack callback) {
        // These two literals fill the positions that fetchPairAlt takes from its parameters, so
        // fetchPairAlt called with the same two strings in the same order sends the same
        // getSysParamValue request.
        ApiManager.getInstance().getSysParamValue(
            "sys_params", "BAIDU_PAN_URL",
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; the body from getCoupons is relayed untyped.
     */
    @Override
    public void fetchAccountInfo(final IOperationCallBack callback) {
        // No request input; the body from getCoupons is relayed as Object, with the same null
        // guard on the success and failure paths.
        PersonCenterApi.getInstance().getCoupons(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getCouponDetail unchanged.
     */
    @Override
    public void fetchDetailById(String param1, final IOperationCallBack callback) {
        // The string is the only input to getCouponDetail. This method and fetchCouponDetail below
        // send different requests: getCouponDetail here, getFlowDetail there.
        PersonCenterApi.getInstance().getCouponDetail(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getBalance.
     */
    @Override
    public void fetchPendingTasks(final IOperationCallBack callback) {
        // No request input. The body from getBalance is relayed as Object, so any numeric or
        // structured content in it must be read out by the receiver.
        PersonCenterApi.getInstance().getBalance(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getFlowDetail unchanged.
     */
    @Override
    public void fetchCouponDetail(String param1, final IOperationCallBack callback) {
        // The string goes to getFlowDetail, not to getCouponDetail, which fetchDetailById above
        // uses.
        PersonCenterApi.getInstance().getFlowDetail(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to submitJsonForShop.
     */
    @Override
    public void submitRecords(Map map, final IOperationCallBack callback) {
        // Raw map to submitJsonForShop. The method returns as soon as submitJsonForShop returns,
        // and the outcome is known only when one of the two overrides below runs.
        PersonCenterApi.getInstance().submitJsonForShop(
            map,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getDetailByStr unchanged.
     */
    @Override
    public void fetchFeedback(String param1, final IOperationCallBack callback) {
        // Single string to getDetailByStr. The body is untyped, so receivers of this and the other
        // string-keyed Object methods cannot tell the results apart by type alone.
        PersonCenterApi.getInstance().getDetailByStr(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getRecords.
     */
    @Override
    public void fetchUserStatus(final IOperationCallBack callback) {
        // No request input; the body from getRecords is relayed as Object. Because the result is
        // untyped, a change in what getRecords returns does not break compilation here; it shows
        // up only where a receiver casts.
        PersonCenterApi.getInstance().getRecords(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getRecordDetail unchanged.
     */
    @Override
    public void fetchAddressDetail(String param1, final IOperationCallBack callback) {
        // The string goes to getRecordDetail. Both overrides check callback separately, because
        // either may be the one that runs for this request.
        PersonCenterApi.getInstance().getRecordDetail(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getSummary.
     */
    @Override
    public void fetchSignInStatus(final IOperationCallBack callback) {
        // No request input. The getSummary body is forwarded directly from onCallSuccess, with no
        // intermediate helper.
        PersonCenterApi.getInstance().getSummary(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getOverview.
     */
    @Override
    public void fetchSettings(final IOperationCallBack callback) {
        // No request input. The body from getOverview is relayed as Object, exactly as in the
        // neighbouring no-argument methods, so a change to the relay pattern has to be repeated in
        // each of them.
        PersonCenterApi.getInstance().getOverview(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to getListByMap.
     */
    @Override
    public void submitSettings(Map param1, final IOperationCallBack callback) {
        // Raw map to getListByMap. The Object body may be a list or any other shape the request
        // returns, and nothing here checks which.
        PersonCenterApi.getInstance().getListByMap(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to getPageByMap. Any paging keys must already be in the map, because none
     * are added here.
     */
    @Override
    public void submitAddress(Map param1, final IOperationCallBack callback) {
        // The body is relayed as Object; any page count or total inside it is read by the
        // receiver, not here.
        PersonCenterApi.getInstance().getPageByMap(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to submitJsonTask.
     */
    @Override
    public void submitOrderRemark(Map param1, final IOperationCallBack callback) {
        // Raw map to submitJsonTask. Any keys the request needs must already be in the map, and
        // missing keys are not detected in this class.
        PersonCenterApi.getInstance().submitJsonTask(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getTaskStatus unchanged.
     */
    @Override
    public void fetchWithdrawRecord(String param1, final IOperationCallBack callback) {
        // The string goes to getTaskStatus. Calling this method twice with the same string sends
        // two requests; nothing here merges or de-duplicates them.
        PersonCenterApi.getInstance().getTaskStatus(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getTaskDetail unchanged.
     */
    @Override
    public void fetchBankInfo(String param1, final IOperationCallBack callback) {
        // The string goes to getTaskDetail. Each call builds its own ApiCallback, so two
        // overlapping calls report to their own callbacks and their results do not mix.
        PersonCenterApi.getInstance().getTaskDetail(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getContractList.
     */
    @Override
    public void fetchShareInfo(final IOperationCallBack callback) {
        // No request input. The body from getContractList reaches the caller as Object, so a list
        // result must be cast by the receiver to the list type it expects.
        PersonCenterApi.getInstance().getContractList(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is passed to submitJsonText as is. Any JSON or text formatting must already be
     * done by the caller.
     */
    @Override
    public void fetchRewardDetail(String param1, final IOperationCallBack callback) {
        // The input is one String, not a map, so submitJsonText gets exactly one value; a caller
        // with several fields must combine them into this string first.
        PersonCenterApi.getInstance().submitJsonText(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is passed to submitJsonPayload as is. Any formatting must already be done by the
     * caller.
     */
    @Override
    public void fetchOrderDetail(String param1, final IOperationCallBack callback) {
        // Same pattern as fetchRewardDetail, but the string goes to submitJsonPayload; the two
        // methods differ only in that request method.
        PersonCenterApi.getInstance().submitJsonPayload(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getDetailBySn unchanged.
     */
    @Override
    public void fetchProductDetail(String param1, final IOperationCallBack callback) {
        // The string goes to getDetailBySn. A failed lookup reaches getDataFail only if the
        // request layer reports it through onCallFail; a success body that describes no match
        // still goes to getDataSuccess.
        PersonCenterApi.getInstance().getDetailBySn(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getDetailByCode unchanged.
     */
    @Override
    public void fetchTeamMember(String param1, final IOperationCallBack callback) {
        // The string goes to getDetailByCode. Neither outcome carries an identifier of the
        // request, so a receiver making several of these calls needs a separate callback per call
        // to tell the replies apart.
        PersonCenterApi.getInstance().getDetailByCode(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getSettings.
     */
    @Override
    public void fetchCouponList(final IOperationCallBack callback) {
        // No request input; the body from getSettings is relayed. The success override takes
        // Object, matching the ApiCallback<Object> type argument, so no cast happens before
        // getDataSuccess.
        PersonCenterApi.getInstance().getSettings(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getBanners.
     */
    @Override
    public void fetchMessageList(final IOperationCallBack callback) {
        // No request input; the body from getBanners is forwarded. On failure, errorType and msg
        // carry everything the caller learns about why the request failed.
        PersonCenterApi.getInstance().getBanners(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getNotices.
     */
    @Override
    public void fetchBanner(final IOperationCallBack callback) {
        // No request input; the body from getNotices is forwarded as Object, in the same form as
        // the two methods just above.
        PersonCenterApi.getInstance().getNotices(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Uses ApiManager rather than PersonCenterApi; the raw map goes to getCouponList.
     */
    @Override
    public void submitAddressBook(Map param1, final IOperationCallBack callback) {
        // Another raw ApiCallback, as in fetchDataNoParams, so nothing at compile time ties the
        // getCouponList result to a type; the raw Map argument is likewise unchecked.
        ApiManager.getInstance().getCouponList(
            param1,
            new ApiCallback() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getHelpList.
     */
    @Override
    public void fetchCartCount(final IOperationCallBack callback) {
        // No request input; the body from getHelpList is relayed as Object. If the request layer
        // never calls either override, the callback is never told anything, because this class has
        // no timeout of its own.
        PersonCenterApi.getInstance().getHelpList(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getAboutInfo.
     */
    @Override
    public void fetchWalletInfo(IOperationCallBack callback) {
        // No request input; the body from getAboutInfo goes straight through, using the compact
        // one-line guards.
        PersonCenterApi.getInstance().getAboutInfo(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Sends the raw map to getRecordsByMap.
     */
    @Override
    public void submitVerification(Map param1, final IOperationCallBack callback) {
        // Raw map to getRecordsByMap. An empty map is sent as it is, and the request layer decides
        // what that means.
        PersonCenterApi.getInstance().getRecordsByMap(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to getStatsByMap.
     */
    @Override
    public void submitPayment(Map param1, final IOperationCallBack callback) {
        // Raw map to getStatsByMap. The result, whatever figures it holds, is relayed as Object
        // without any summing or formatting here.
        PersonCenterApi.getInstance().getStatsByMap(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getCardList.
     */
    @Override
    public void fetchVipInfo(final IOperationCallBack callback) {
        // No request input. The body from getCardList is relayed as Object, so a list of entries
        // and an empty result both reach getDataSuccess.
        PersonCenterApi.getInstance().getCardList(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Uses ApiManager; the string goes to getInvoiceInfo unchanged.
     */
    @Override
    public void fetchAgreement(String param1, IOperationCallBack callback) {
        // ApiManager, not PersonCenterApi, receives this string request. Moving a request between
        // the two instances changes only this receiver line, because the callback body is the same
        // for both.
        ApiManager.getInstance().getInvoiceInfo(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The String map goes to submitJsonStats. Paging keys, if any, must already be present,
     * because none are added here.
     */
    @Override
    public void submitBankSign(Map<String, String> map, final IOperationCallBack callback) {
        // The typed String map rules out non-String values at compile time; the Object result is
        // then relayed without interpretation.
        PersonCenterApi.getInstance().submitJsonStats(
            map,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The String map goes to submitJsonY as given. No amount or field check is done here
     * before sending.
     */
    @Override
    public void submitWithdraw(Map<String, String> map, final IOperationCallBack callback) {
        // submitJsonY, named as it stands, receives the map. On failure the caller has only
        // errorType and msg to decide whether to send again.
        PersonCenterApi.getInstance().submitJsonY(
            map,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to submitJsonX.
     */
    @Override
    public void submitMissionReceive(Map param1, final IOperationCallBack callback) {
        // Raw map to submitJsonX, named as it stands. Entries of any type compile, and the Object
        // body is forwarded inline.
        PersonCenterApi.getInstance().submitJsonX(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getServiceInfo unchanged.
     */
    @Override
    public void fetchTransferInfo(String param1, final IOperationCallBack callback) {
        // The string goes to getServiceInfo. The success override names its parameter
        // baseResultBean, but its type is only Object and nothing here narrows it.
        PersonCenterApi.getInstance().getServiceInfo(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getPoints.
     */
    @Override
    public void fetchTeamSummary(final IOperationCallBack callback) {
        // No request input. The body from getPoints reaches the caller as Object, so any count
        // inside it is extracted by the receiver.
        PersonCenterApi.getInstance().getPoints(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getMemberCards.
     */
    @Override
    public void fetchMemberLevels(final IOperationCallBack callback) {
        // No request input; the body from getMemberCards is forwarded as Object using the braced
        // null-check style.
        PersonCenterApi.getInstance().getMemberCards(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getWalletInfo unchanged.
     */
    @Override
    public void fetchOrderStatus(String param1, final IOperationCallBack callback) {
        // The string goes to getWalletInfo. errorType from a failure is an int, so receivers can
        // branch on it without parsing msg.
        PersonCenterApi.getInstance().getWalletInfo(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getItemDetail unchanged.
     */
    @Override
    public void fetchRedeemInfo(String param1, final IOperationCallBack callback) {
        // The string goes to getItemDetail. Two calls with different strings build two independent
        // ApiCallback objects, and each keeps its own captured callback.
        PersonCenterApi.getInstance().getItemDetail(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Uses ApiManager; the int goes to getPagedList without a range check, so zero or negative
     * page values are sent as given.
     */
    @Override
    public void fetchById(int param1, final IOperationCallBack callback) {
        // This is one of the two methods here that take an int, so its input cannot be null;
        // passing 2 sends 2 to getPagedList unchanged.
        ApiManager.getInstance().getPagedList(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The two strings go to verifyIdentity in this order. Swapping them changes which value the
     * request treats as which.
     */
    @Override
    public void fetchByPair(String param1, String param2, final IOperationCallBack callback) {
        // Both inputs are Strings, so the compiler cannot catch a caller passing them in the wrong
        // order; the body is then relayed as Object.
        ApiManager.getInstance().verifyIdentity(
            param1,
            param2,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getUserProfile.
     */
    @Override
    public void fetchGroupBuy(final IOperationCallBack callback) {
        // No request input; the body from getUserProfile is relayed as Object. A receiver wanting
        // a typed profile must cast it, because no bean type is declared here.
        PersonCenterApi.getInstance().getUserProfile(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Uses ApiManager and takes no request input; relays the body from getBrandList.
     */
    @Override
    public void fetchHomeData(final IOperationCallBack callback) {
        // ApiManager.getBrandList with no input; the body is forwarded as Object using the braced
        // guard.
        ApiManager.getInstance().getBrandList(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Like uploadFile, this delivers a FileUploadBean, but it goes through uploadFileWithName. The
     * file and the name are not checked here.
     */
    @Override
    public void uploadImage(File param1, String param2, final IOperationCallBack callback) {
        // Compared with uploadFile, the only change is the request method, uploadFileWithName
        // instead of uploadFile; both hand the same FileUploadBean type to getDataSuccess.
        PersonCenterApi.getInstance().uploadFileWithName(
            param1,
            param2,
            new ApiCallback<FileUploadBean>() {
                @Override
                protected void onCallSuccess(FileUploadBean baseResultBean) {
                    // The FileUploadBean from uploadFileWithName is passed through untouched;
                    // whatever fields it holds are read by the receiver, not here.
                    handleSuccess(baseResultBean);
                }
                protected void handleSuccess(FileUploadBean baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The two strings go to getSysParamValue in this order, so argument order matters.
     */
    @Override
    public void fetchPairAlt(String param1, String param2, final IOperationCallBack callback) {
        // The parameters fill the two positions that the fixed-key method above supplies as
        // literals, so passing those same two literals here sends the same getSysParamValue
        // request as that method.
        ApiManager.getInstance().getSysParamValue(
            param1,
            param2,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Sends the raw map to submitJsonPoints.
     */
    @Override
    public void submitComment(Map param1, final IOperationCallBack callback) {
        // Raw map to submitJsonPoints. The Object result is forwarded with no check of its own;
        // success or failure is decided only by which override the request layer calls.
        PersonCenterApi.getInstance().submitJsonPoints(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getStatistics.
     */
    @Override
    public void fetchRecommendList(IOperationCallBack callback) {
        // No request input; the body from getStatistics goes through in the compact one-line form.
        // The callback parameter lacks final but is captured all the same.
        PersonCenterApi.getInstance().getStatistics(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getMemberGroup.
     */
    @Override
    public void fetchFavorites(IOperationCallBack callback) {
        // No request input; the body from getMemberGroup is relayed as Object. Only the choice of
        // request method separates this from fetchRecommendList above.
        PersonCenterApi.getInstance().getMemberGroup(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Uses ApiManager and takes no request input; relays the body from getCartDefault.
     */
    @Override
    public void fetchMessageCount(IOperationCallBack callback) {
        // ApiManager.getCartDefault with no input, the one-line guard style and an Object body. A
        // receiver that expects a count must read it out of this body itself.
        ApiManager.getInstance().getCartDefault(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getGiftInfo.
     */
    @Override
    public void fetchTaskList(IOperationCallBack callback) {
        // No request input; the body from getGiftInfo is forwarded unchanged to getDataSuccess.
        PersonCenterApi.getInstance().getGiftInfo(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getPromoInfo.
     */
    @Override
    public void fetchNotices(IOperationCallBack callback) {
        // No request input; the body from getPromoInfo is forwarded unchanged, and a failure
        // passes on only errorType and msg.
        PersonCenterApi.getInstance().getPromoInfo(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Uses ApiManager; the string goes to getRedeemCode unchanged.
     */
    @Override
    public void fetchCompanyInfo(String param1, IOperationCallBack callback) {
        // ApiManager.getRedeemCode gets the string as its single input, and the body is relayed as
        // Object.
        ApiManager.getInstance().getRedeemCode(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * The string is sent to getOrderStatus unchanged.
     */
    @Override
    public void fetchCommissionDetail(String param1, final IOperationCallBack callback) {
        // The string goes to getOrderStatus. If the same callback is passed to several methods
        // here, its getDataSuccess cannot tell which request a body came from.
        PersonCenterApi.getInstance().getOrderStatus(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to activateCard unchanged.
     */
    @Override
    public void fetchShopDetail(String param1, final IOperationCallBack callback) {
        // The string goes to activateCard. Calling this method twice sends the request twice,
        // because nothing here remembers earlier calls.
        PersonCenterApi.getInstance().activateCard(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to deleteItemById unchanged.
     */
    @Override
    public void fetchLogisticsInfo(String param1, final IOperationCallBack callback) {
        // The string goes to deleteItemById. A success body is forwarded as Object, so whatever it
        // reports has to be read by the receiver.
        PersonCenterApi.getInstance().deleteItemById(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The parameter type is HashMap, not Map, so a caller holding another Map implementation must
     * copy its entries into a HashMap before calling.
     */
    @Override
    public void fetchByHashMap(HashMap<String, String> map, final IOperationCallBack callback) {
        // getHashMapRecords receives the same HashMap instance. Because the declared type is
        // HashMap<String, String>, a LinkedHashMap also fits, being a subclass of HashMap, but a
        // TreeMap does not.
        PersonCenterApi.getInstance().getHashMapRecords(
            map,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getByCodeH unchanged.
     */
    @Override
    public void fetchWishDetail(String param1, final IOperationCallBack callback) {
        // The string goes to getByCodeH, named as it stands. This method and the next two differ
        // only in which of getByCodeH, getByCodeI and getByCodeG they call.
        PersonCenterApi.getInstance().getByCodeH(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getByCodeI unchanged.
     */
    @Override
    public void fetchExtraInfo(String param1, final IOperationCallBack callback) {
        // The string goes to getByCodeI; otherwise this is identical to the method above.
        PersonCenterApi.getInstance().getByCodeI(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * The string is sent to getByCodeG unchanged.
     */
    @Override
    public void fetchVoucherDetail(String param1, final IOperationCallBack callback) {
        // The string goes to getByCodeG. The three getByCode methods each hold their own copy of
        // the callback body, so an edit to the relay in one leaves the other two unchanged unless
        // they are edited too.
        PersonCenterApi.getInstance().getByCodeG(
            param1,
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object baseResultBean) {
                    if (callback != null) {
                        callback.getDataSuccess(baseResultBean);
                    }
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) {
                        callback.getDataFail(errorType, msg);
                    }
                }
            }
        );
    }
    /**
     * Uses ApiManager and takes no request input; relays the body from getIdentityStatus.
     */
    @Override
    public void fetchSystemConfig(IOperationCallBack callback) {
        // ApiManager.getIdentityStatus with no input; the Object body is relayed in the one-line
        // style.
        ApiManager.getInstance().getIdentityStatus(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
    /**
     * Takes no request input; relays the body from getRefundList.
     */
    @Override
    public void fetchOrderItemAfter(IOperationCallBack callback) {
        // No request input; the body from getRefundList is forwarded as Object in the same compact
        // form as the methods above it.
        PersonCenterApi.getInstance().getRefundList(
            new ApiCallback<Object>() {
                @Override
                protected void onCallSuccess(Object body) {
                    if (callback != null) callback.getDataSuccess(body);
                }
                @Override
                protected void onCallFail(int errorType, String msg) {
                    if (callback != null) callback.getDataFail(errorType, msg);
                }
            }
        );
    }
}
