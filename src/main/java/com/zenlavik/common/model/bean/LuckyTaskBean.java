/*
 * Models a three-level task tree: a held ticket count, then a list of groups. Each group holds
 * tasks, and each task holds the events it tracks. Unset lists are null, so each level must be
 * checked before it is iterated.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class LuckyTaskBean {

    public int holdTicketQty;
    public List<StimulateInfoBean> stimulateInfoVOList;

    public static class StimulateInfoBean {

        /**
         * The explicit false values match the boolean default, so an absent flag reads false
         * either way.
         */
        public boolean canExtended = false;
        public boolean isOpen = false;
        public String stimulateId;
        public String stimulateName;
        public List<TaskInfoBean> stimulateTaskInfoVOList;

        public static class TaskInfoBean {
            public int awardQty;
            public int awardType;
            public String cid;
            public String displayChannel;
            public String explainImage;
            public int jumpAction;
            public String jumpType;
            public String jumpValue;
            public String shareDesc;
            public String shareImg;
            public String shareTitle;
            public String stimulateTaskId;
            public String stimulateTaskMemberId;
            public String taskDesc;
            public String taskDisplayChannel;
            /**
             * taskStatus holds the current count and taskFrequencyRestrict the rule's limit, per
             * their notes. For example, a task done twice out of three allowed has taskStatus 2
             * and taskFrequencyRestrict 3.
             */
            public int taskFrequency;//分天周月
            public int taskFrequencyRestrict;//规则次数
            public String taskName;
            public int taskProccessOrder;
            public int taskProccessTotal;
            public int taskStatus;//当前次数
            public int taskType;
            /**
             * needAnim starts false and stays false unless something sets it.
             */
            public boolean needAnim = false;
            public List<EventInfoBean> stimulateEventInfoVOList;

            public static class EventInfoBean {
                public String eventCode;
                public int ruleOccurDuration;
                public int ruleOccurTimes;
                public String stimulateEventId;
            }
        }
    }
}
