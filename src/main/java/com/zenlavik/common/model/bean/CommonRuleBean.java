/*
 * The constructor keeps the caller's list reference, so later edits to that list show here.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class CommonRuleBean {
    public List<String> activityRuleImage;

    public CommonRuleBean(List<String> activityRuleImage) {
        this.activityRuleImage = activityRuleImage;
    }
}
