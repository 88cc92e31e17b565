/*
 * Models a three-level tree of named places, each level holding an ID, a NAME and, except the
 * lowest, an ITEMS list of the next level. The sample in the comments shows a country whose ITEMS
 * holds an entry whose ITEMS holds leaf entries. Field names match the upper-case keys of that
 * sample JSON, and all access is through plain getters and setters.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class P_C_D {

    /**
     * ID : 1
     * NAME : Afghanistan
     * ITEMS : [{"ID":"2","NAME":"Afghanistan","ITEMS":[{"ID":"Badakhshan","NAME":"Badakhshan"},{"ID":"Badghis","NAME":"Badghis"}]}]
     */

    private String ID;
    private String NAME;
    /**
     * Children one level down; null until set, since no constructor or initializer creates the
     * list.
     */
    private List<ITEMSBeanX> ITEMS;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object.
     */
    public List<ITEMSBeanX> getITEMS() {
        return ITEMS;
    }

    public void setITEMS(List<ITEMSBeanX> ITEMS) {
        this.ITEMS = ITEMS;
    }

    /**
     * Middle level of the tree; same shape as the top level but its ITEMS holds leaf ITEMSBean
     * entries.
     */
    public static class ITEMSBeanX {
        /**
         * ID : 2
         * NAME : Afghanistan
         * ITEMS : [{"ID":"Badakhshan","NAME":"Badakhshan"},{"ID":"Badghis","NAME":"Badghis"}]
         */

        private String ID;
        private String NAME;
        private List<ITEMSBean> ITEMS;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public List<ITEMSBean> getITEMS() {
            return ITEMS;
        }

        public void setITEMS(List<ITEMSBean> ITEMS) {
            this.ITEMS = ITEMS;
        }

        /**
         * Lowest level: only ID and NAME, with no ITEMS list, so the tree ends here.
         */
        public static class ITEMSBean {
            /**
             * ID : Badakhshan
             * NAME : Badakhshan
             */

            private String ID;
            private String NAME;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }
        }
    }
}
