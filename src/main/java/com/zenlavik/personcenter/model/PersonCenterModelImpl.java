/*
 * Turns each person-center request into a call on a shared network client and sends the outcome to
 * an IOperationCallBack. Every method passes its arguments, unchanged, to a singleton
 * (PersonCenterApi or ApiManager). With them it passes an anonymous ApiCallback whose type
 * argument fixes the static type of the success result. On success, that result object goes to
 * getDataSuccess. On failure, the error code and message go to getDataFail. The class holds no
 * fields, so calls share no state and need no particular order. Results reach the caller only
 * through the callback, never as a return value.
 */
package com.zenlavik.personcenter.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.NewOrderWxPayBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.model.bean.CommentTagBean;
import com.zenlavik.personcenter.model.bean.ConfirmGainBean;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.zenlavik.personcenter.model.bean.OrderAfterListBean;
import com.zenlavik.personcenter.model.bean.OrderListBean;

import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so nothing carries over from one request to the next. Each method's behaviour
 * depends only on which client method it calls and on the result type it declares.
 */
public class PersonCenterModelImpl implements CenterRequestModel {

    /**
     * The map is neither copied nor checked here, so its keys and values must already be in the
     * form PersonCenterApi.getOrderList expects. If the callback is null, the request is still
     * sent but both outcomes are dropped.
     */
    @Override
    public void getOrderList(Map map, final IOperationCallBack callback) {
        PersonCenterApi.getInstance().getOrderList(map, new ApiCallback<OrderListBean>() {
            @Override
            protected void onCallSuccess(OrderListBean olb) {
                // This null check lets a caller fire the request without listening. The decoded
                // OrderListBean is then discarded rather than causing an exception inside the
                // network callback.
                if (callback != null) {
                    callback.getDataSuccess(olb);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                // The client's error code and message are passed through as they are, with no
                // mapping or retry, so the receiver sees exactly what ApiCallback reported.
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getAfterSaleList(Map map, final IOperationCallBack callback) {
        // This has the same wrapping as getOrderList, but it goes through getAfterSaleOrderList.
        // It declares OrderAfterListBean, so the receiver gets that type rather than
        // OrderListBean.
        PersonCenterApi.getInstance().getAfterSaleOrderList(map, new ApiCallback<OrderAfterListBean>() {
            @Override
            protected void onCallSuccess(OrderAfterListBean olb) {
                if (callback != null) {
                    callback.getDataSuccess(olb);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getProductInfo(String productId, final IOperationCallBack callback) {
        // This goes through ApiManager rather than PersonCenterApi, with productId as the key. The
        // result is declared as Object, so whatever the client produces is forwarded without any
        // type narrowing.
        ApiManager.getInstance().fetchByKey(productId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object successBean) {
                if (callback != null) {
                    callback.getDataSuccess(successBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getOrderDetail(String orderNo, final IOperationCallBack callback) {
        // The order number goes to ApiManager.getOrderDetailByNo. The success value is declared as
        // the shared OrderDetailBean, not a person-center bean.
        ApiManager.getInstance().getOrderDetailByNo(orderNo, new ApiCallback<OrderDetailBean>() {
            @Override
            protected void onCallSuccess(OrderDetailBean detailBean) {
                if (callback != null) {
                    callback.getDataSuccess(detailBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void submitComment(Map<String, String> params, final IOperationCallBack callback) {
        // The string-to-string map is handed to submitJsonMap as the whole request. Any result,
        // typed Object, is reported through getDataSuccess.
        PersonCenterApi.getInstance().submitJsonMap(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object successBean) {
                if (callback != null) {
                    callback.getDataSuccess(successBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getCommentDetail(String productId, final IOperationCallBack callback) {
        // The value named productId is passed as the single argument to getOrderByNo. Its untyped
        // result goes straight to the callback.
        PersonCenterApi.getInstance().getOrderByNo(productId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object successBean) {
                if (callback != null) {
                    callback.getDataSuccess(successBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getLogistics(Map params, final IOperationCallBack callback) {
        // The map goes to getLogisticsByMap, and the full LogisticsBean is delivered on success.
        PersonCenterApi.getInstance().getLogisticsByMap(params, new ApiCallback<LogisticsBean>() {
            @Override
            protected void onCallSuccess(LogisticsBean logisticsBean) {
                if (callback != null) {
                    callback.getDataSuccess(logisticsBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });

    }

    @Override
    public void getLogisticsTraces(String params, final IOperationCallBack callback) {
        // The success type here is the nested TracesListBean inside LogisticsBean.ResultDataBean.
        // The receiver therefore gets only that inner part, not a whole LogisticsBean as
        // getLogistics and getLogisticsInfo deliver.
        PersonCenterApi.getInstance().getLogisticsTraces(params, new ApiCallback<LogisticsBean.ResultDataBean.TracesListBean>() {
            @Override
            protected void onCallSuccess(LogisticsBean.ResultDataBean.TracesListBean logisticsBean) {
                if (callback != null) {
                    callback.getDataSuccess(logisticsBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getLogisticsInfo(String params, final IOperationCallBack callback) {
        // This takes a single string instead of a map, sends it to getLogisticsByNo, and delivers
        // a complete LogisticsBean, the same type getLogistics produces.
        PersonCenterApi.getInstance().getLogisticsByNo(params, new ApiCallback<LogisticsBean>() {
            @Override
            protected void onCallSuccess(LogisticsBean logisticsBean) {
                if (callback != null) {
                    callback.getDataSuccess(logisticsBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getConfirmGain(String params, final IOperationCallBack callback) {
        // The string argument goes to getConfirmGain, and the decoded ConfirmGainBean is forwarded
        // on success.
        PersonCenterApi.getInstance().getConfirmGain(params, new ApiCallback<ConfirmGainBean>() {
            @Override
            protected void onCallSuccess(ConfirmGainBean confirmGainBean) {
                if (callback != null) {
                    callback.getDataSuccess(confirmGainBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getRefundInfo(String params, final IOperationCallBack callback) {
        // The request issued is PersonCenterApi.confirmReceipt with the given string. Its result,
        // declared as Object, is forwarded unchanged.
        PersonCenterApi.getInstance().confirmReceipt(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object successBean) {
                if (callback != null) {
                    callback.getDataSuccess(successBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getAfterSaleDetail(String params, final IOperationCallBack callback) {
        // The request issued is PersonCenterApi.cancelAfterSale with the given string. Success and
        // failure are passed on in the same way as the other untyped calls.
        PersonCenterApi.getInstance().cancelAfterSale(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object successBean) {
                if (callback != null) {
                    callback.getDataSuccess(successBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getWxPayParams(Map<String, String> params, final IOperationCallBack callback) {
        // The parameter map goes to ApiManager.submitWxPayOrder, and the success value is declared
        // as NewOrderWxPayBean.
        ApiManager.getInstance().submitWxPayOrder(params, new ApiCallback<NewOrderWxPayBean>() {
            @Override
            protected void onCallSuccess(NewOrderWxPayBean newOrderWxPayBean) {
                callback.getDataSuccess(newOrderWxPayBean);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getPayResult(Map<String, String> params, final IOperationCallBack callback) {
        // ApiManager.submitOrderPayment is declared to yield a String. That string is what
        // getDataSuccess receives, not a bean.
        ApiManager.getInstance().submitOrderPayment(params, new ApiCallback<String>() {
            @Override
            protected void onCallSuccess(String s) {
                callback.getDataSuccess(s);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getCommentTags(int type, final IOperationCallBack callback) {
        // The int type goes to getCommentTagsById, and the whole List of CommentTagBean is
        // forwarded as a single object. The receiver gets the list itself, not its elements one at
        // a time.
        PersonCenterApi.getInstance().getCommentTagsById(type, new ApiCallback<List<CommentTagBean>>() {
            @Override
            protected void onCallSuccess(List<CommentTagBean> commentTagBeans) {
                if (callback != null) {
                    callback.getDataSuccess(commentTagBeans);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getCommentTagList(int type, final IOperationCallBack callback) {
        // This matches getCommentTags except for the client method it calls: getCommentTagsByType
        // receives the same int argument.
        PersonCenterApi.getInstance().getCommentTagsByType(type, new ApiCallback<List<CommentTagBean>>() {
            @Override
            protected void onCallSuccess(List<CommentTagBean> commentTagBeans) {
                if (callback != null) {
                    callback.getDataSuccess(commentTagBeans);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getCommentList(String param, final IOperationCallBack callback) {
        // A string argument goes to PersonCenterApi.getCommentTags. The result is again declared
        // as a List of CommentTagBean, so all three tag methods give the receiver the same type.
        PersonCenterApi.getInstance().getCommentTags(param, new ApiCallback<List<CommentTagBean>>() {
            @Override
            protected void onCallSuccess(List<CommentTagBean> commentTagBeans) {
                if (callback != null) {
                    callback.getDataSuccess(commentTagBeans);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getOrderCount(String param, final IOperationCallBack callback) {
        // The request issued is getCommentCount. The count arrives boxed as an Integer and is
        // passed on as that object.
        PersonCenterApi.getInstance().getCommentCount(param, new ApiCallback<Integer>() {
            @Override
            protected void onCallSuccess(Integer count) {
                if (callback != null) {
                    callback.getDataSuccess(count);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getOrderStatistics(Map<String, Object> param, final IOperationCallBack callback) {
        // The map's values are typed Object, and the whole map goes to submitJsonObject as the
        // request. On failure this method reports through the three-argument form of getDataFail,
        // unlike every other method here.
        PersonCenterApi.getInstance().submitJsonObject(param, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object uploadBean) {
                callback.getDataSuccess(uploadBean);
            }

            // This overload also receives errorExtra. It is the only failure path in this class
            // that passes an extra detail string to the receiver.
            @Override
            protected void onCallFail(int errorCode, String errorMessage, String errorExtra) {
                // Calling super first keeps ApiCallback's own handling of this overload in effect
                // before the receiver is notified.
                super.onCallFail(errorCode, errorMessage, errorExtra);
                if (callback != null) {
                    // All three values are forwarded, so the receiver must implement the
                    // three-argument getDataFail to see failures from this request.
                    callback.getDataFail(errorCode, errorMessage, errorExtra);
                }
            }

            // failures are reported through the three-argument overload
            @Override
            protected void onCallFail(int errorCode, String errorMessage) {}
        });
    }

    @Override
    public void getCouponInfo(String param, final IOperationCallBack callback) {
        // The string argument goes to PersonCenterApi.getAddressDetail. Its untyped result is what
        // getDataSuccess receives.
        PersonCenterApi.getInstance().getAddressDetail(param, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object successBean) {
                callback.getDataSuccess(successBean);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getAddressInfo(String param, final IOperationCallBack callback) {
        // The string argument goes to ApiManager.getMemberCard. Null checks wrap both outcomes, as
        // in the untyped PersonCenterApi calls.
        ApiManager.getInstance().getMemberCard(param, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object successBean) {
                if (callback != null) {
                    callback.getDataSuccess(successBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void updateInfo(String url, String param, final IOperationCallBack callback) {
        // The url and param strings are passed to ApiManager.getCardList in that order. This is
        // the only method here that takes two string inputs.
        ApiManager.getInstance().getCardList(url, param, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object successBean) {
                if (callback != null) {
                    callback.getDataSuccess(successBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getMessageList(String params, final IOperationCallBack callback) {
        // The string argument goes to PersonCenterApi.getOrderTrack. Its result, declared as
        // Object, is forwarded unchanged, which makes this the last of the pass-through wrappers.
        PersonCenterApi.getInstance().getOrderTrack(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object successBean) {
                if (callback != null) {
                    callback.getDataSuccess(successBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

}
