package com.zenlavik.common.model;

import com.zenlavik.common.model.bean.AddressBean;

import java.util.Map;

/**
 * <pre>
 *     desc   : 数据获取Model
 * </pre>
 */
public interface IAddressListModel {

    /**
     * 获取地址列表
     */
    void getAddressListData(Map params, IOperationCallBack callBack);

    /**
     * 添加
     */
    void addressAdd(AddressBean addressBean, boolean isFormatAddress, IOperationCallBack callBack);

    /**
     * 设置默认地址
     */
    void addressSetDefault(String addressId, IOperationCallBack callBack);

    /**
     * 删除
     */
    void addressDelete(String addressId, IOperationCallBack callBack);

}
