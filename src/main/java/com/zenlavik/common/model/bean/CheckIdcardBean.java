package com.zenlavik.common.model.bean;

public class CheckIdcardBean {

    public int check; //check 身份证是否校验通过：1通过 0未通过	是
    /**
     * A long with no unit stated in this class.
     */
    public long diffTime; //diffTime	差异时间	是
    public int failCount; //failCount	失败次数	是

}
