/*
 * Holds a list of member entries alongside a total count, both as public fields.
 */
package com.zenlavik.common;

import com.zenlavik.common.model.bean.MemberVoListBean;

import java.util.List;

public class MemberListResult {

    public int total;

    public List<MemberVoListBean>  memberList;

}
