package com.zenlavik.common.model.bean;

import java.util.List;

/**
 * One remote directory listing: its entries, each a folder (type 1) or a file with a download url.
 */
public class VirtualFileBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * 1 folder, anything else a file.
         */
        private int type;

        private String path;

        private String url;

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }
}
