/*
 * Holds one address record as public string fields: consignee, phone, address text, province, city
 * and district names with their ids, a default flag and record metadata. Being Serializable, it
 * can be written whole by Java serialization.
 */
package com.zenlavik.common.model.bean;

import java.io.Serializable;

public class AddressBean implements Serializable
{
    public String id;
    public String consignee;
    public String phone;
    public String address;
    public String province;
    public String provinceId;
    public String city;
    public String cityId;
    public String district;
    public String districtId;
    public String isDefault;
    public String conNo;
    public String createTime;
    public String updateTime;
    public String status;
    public String conId;
    public String createBy;
    public String updateBy;
    public String path;
}
