/*
 * Three nested levels of the same shape each give their name to the picker through
 * getPickerViewText, so province, city and district lists can feed a three-column picker directly.
 * Only ItemsBean has a constructor. The upper levels have no setters, so their fields are only
 * filled from outside by name, as a JSON parser reading the keys ID, NAME and ITEMS would.
 */
package com.zenlavik.common.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the region data: ID, NAME and its ITEMS (cities), each city holding its own
 * ITEMS (districts). The picker shows each level by its name.
 */
public class JsonBean implements IPickerViewData {

    private String ID;
    private String NAME;
    /**
     * Null when the data has no ITEMS, and getItems returns it as it is.
     */
    private List<ITEMSBeanX> ITEMS;

    public String getId() {
        return ID;
    }

    public String getName() {
        return NAME;
    }

    public List<ITEMSBeanX> getItems() {
        return ITEMS;
    }

    @Override
    public String getPickerViewText() {
        return NAME;
    }

    public static class ITEMSBeanX implements IPickerViewData {

        private String ID;
        private String NAME;
        private List<ItemsBean> ITEMS;

        public String getId() {
            return ID;
        }

        public String getName() {
            return NAME;
        }

        public List<ItemsBean> getItems() {
            return ITEMS;
        }

        @Override
        public String getPickerViewText() {
            return NAME;
        }

        public static class ItemsBean implements IPickerViewData {

            private String ID;
            private String NAME;

            /**
             * Lets districts be built in code as well as parsed.
             */
            public ItemsBean(String ID, String NAME) {
                this.ID = ID;
                this.NAME = NAME;
            }

            public String getId() {
                return ID;
            }

            public String getName() {
                return NAME;
            }

            @Override
            public String getPickerViewText() {
                return NAME;
            }
        }
    }
}
