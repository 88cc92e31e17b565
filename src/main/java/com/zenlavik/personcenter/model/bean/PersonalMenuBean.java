/*
 * One personal-center menu entry: a jump type, an extra parameter and an image address, all set at
 * once by the constructor.
 */
package com.zenlavik.personcenter.model.bean;

public class PersonalMenuBean {
    public String typeData;//跳转类型
    public String typeName;//其他传输参数
    public String imgUrl;//图片地址

    public PersonalMenuBean(String typeData, String typeName, String imgUrl) {
        this.typeData = typeData;
        this.typeName = typeName;
        this.imgUrl = imgUrl;
    }
}
