/*
 * Drives address operations for a view. Each public method may first notify the view through
 * onRequestFinished, then calls one AddressListModel operation. The model's success or failure
 * callback is routed back to the view, tagged with a RequestType. List, set-default and update
 * also send onLoadSuccess on both outcomes, while delete and the add and use variants report only
 * the data or the error. The view is checked for null in every callback, and failure codes from
 * the model are replaced by fixed values rather than passed on.
 */
package com.zenlavik.common.presenter;

import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.AddressListModel;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.AddressBean;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

public class AddressPresenter extends BasePresenter<ResultView> {
    /**
     * A single model instance serves every request this presenter issues.
     */
    private AddressListModel addressListModel = new AddressListModel();

    public AddressPresenter(WeakHolder<?> holder, ResultView view) {
        super(holder, view);
    }

    public void getAddressList(Map params) {
        if (view != null) {
            // Sent before the model call, so the view receives it ahead of any result even though
            // the name suggests the end of a request.
            view.onRequestFinished(RequestType.ADDRESS_LIST);
        }
        addressListModel.getAddressListData(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.ADDRESS_LIST);
                    view.onDataReceived(RequestType.ADDRESS_LIST, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // onLoadSuccess is also sent on failure, so the view gets this call on either
                    // outcome, followed here by the error.
                    view.onLoadSuccess(RequestType.ADDRESS_LIST);
                    // The model's own code is dropped: the view always sees -1003 for a failed
                    // list load, together with the model's message.
                    view.onLoadError(RequestType.ADDRESS_LIST, -1003, msg);
                }
            }
        });
    }

    /**
     * The id is forwarded unchanged; results arrive under ADDRESS_SET_DEFAULT with the same
     * onLoadSuccess-then-result order as the list load.
     */
    public void setDefaultAddress(String id) {
        if (view != null) {
            view.onRequestFinished(RequestType.ADDRESS_SET_DEFAULT);
        }
        addressListModel.addressSetDefault(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.ADDRESS_SET_DEFAULT);
                    view.onDataReceived(RequestType.ADDRESS_SET_DEFAULT, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.ADDRESS_SET_DEFAULT);
                    view.onLoadError(RequestType.ADDRESS_SET_DEFAULT, -1003, msg);
                }
            }
        });
    }

    /**
     * Unlike the other methods, delete sends neither onRequestFinished nor onLoadSuccess, so the
     * view only ever gets the data or the error.
     */
    public void deleteAddress(String id) {
        addressListModel.addressDelete(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.ADDRESS_DELETE, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // Delete failures use -1003, the same fixed code as the list and set-default
                    // failures.
                    view.onLoadError(RequestType.ADDRESS_DELETE, -1003, msg);
                }
            }
        });
    }

    public void updateAddress(AddressBean addressItemBean) {
        if (view != null) {
            view.onRequestFinished(RequestType.ADDRESS_UPDATE);
        }
        // Update passes true to addressAdd, while addAddress and addAddressAndUse pass false, so
        // the model chooses its behavior from this flag rather than from the bean.
        addressListModel.addressAdd(addressItemBean, true, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.ADDRESS_UPDATE);
                    view.onDataReceived(RequestType.ADDRESS_UPDATE, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.ADDRESS_UPDATE);
                    // Update failures report -1, not the -1003 used by the list, set-default and
                    // delete failures.
                    view.onLoadError(RequestType.ADDRESS_UPDATE, -1, msg);
                }
            }
        });
    }

    /**
     * Sends the same request as updateAddress, with flag true. It differs only in the
     * ADDRESS_UPDATE_USE tag and in skipping onLoadSuccess, which lets the view react to this
     * update differently.
     */
    public void updateAndUseAddress(AddressBean addressItemBean) {
        if (view != null) {
            view.onRequestFinished(RequestType.ADDRESS_UPDATE_USE);
        }
        addressListModel.addressAdd(addressItemBean, true, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null)
                    view.onDataReceived(RequestType.ADDRESS_UPDATE_USE, response);
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null)
                    view.onLoadError(RequestType.ADDRESS_UPDATE_USE, -1, msg);
            }
        });
    }

    /**
     * Sends the same request as addAddress, with flag false. Only the ADDRESS_ADD_USE tag differs,
     * so the view can tell which of the two started the call.
     */
    public void addAddressAndUse(AddressBean addressItemBean) {
        if (view != null) {
            view.onRequestFinished(RequestType.ADDRESS_ADD_USE);
        }
        addressListModel.addressAdd(addressItemBean, false, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null)
                    view.onDataReceived(RequestType.ADDRESS_ADD_USE, response);
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null)
                    view.onLoadError(RequestType.ADDRESS_ADD_USE, -1, msg);
            }
        });
    }

    public void addAddress(AddressBean addressItemBean) {
        if (view != null) {
            view.onRequestFinished(RequestType.ADDRESS_ADD);
        }
        // false selects the same model path as addAddressAndUse; the result carries the
        // ADDRESS_ADD tag.
        addressListModel.addressAdd(addressItemBean, false, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null)
                    view.onDataReceived(RequestType.ADDRESS_ADD, response);
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null)
                    view.onLoadError(RequestType.ADDRESS_ADD, -1, msg);
            }
        });
    }
}
