/*
 * Maps many named documents to one shared type. Each public field is a SharewxSubBean named after
 * a document key, and each bean holds that document's number, title, content, status and update
 * fields. A field with no matching entry stays null, so readers must check before using it. The
 * outer toString prints only six of these fields, and the nested toString prints a document's
 * content, title and number.
 */
package com.zenlavik.common.model.bean;

public class GetOfficialDocListBean {

    /**
     * Covers only sharewx_sub, sharewx_main, order_lock, tips_repeat, tips_first and order_sales;
     * none of the other document fields appear in the output.
     */
    @Override
    public String toString() {
        return "GetOfficialDocListBean{" +
                "sharewx_sub=" + sharewx_sub +
                ", sharewx_main=" + sharewx_main +
                ", order_lock=" + order_lock +
                ", tips_repeat=" + tips_repeat +
                ", tips_first=" + tips_first +
                ", order_sales=" + order_sales +
                '}';
    }

    public SharewxSubBean sharewx_sub;
    public SharewxSubBean sharewx_main;
    public SharewxSubBean order_lock;

    public SharewxSubBean tips_repeat;
    public SharewxSubBean tips_first;
    public SharewxSubBean order_sales;



    /**
     * Every field from here down has the same type as the six above and can be null on its own.
     */
    public SharewxSubBean buy_first;
    public SharewxSubBean cart_reorder;

    /**
     * Names with a leading capital, and code-style names such as WA1007 to WA1012, are used
     * exactly as they stand.
     */
    public SharewxSubBean Repurchase_activatedtips;
    public SharewxSubBean WA1007;
    public SharewxSubBean WA1008;
    public SharewxSubBean WA1009;
    public SharewxSubBean WA1010;
    public SharewxSubBean WA1011;
    public SharewxSubBean WA1012;





    public SharewxSubBean home_coupon;
    public SharewxSubBean home_repurchase;



    public SharewxSubBean newcustom_only;


    public SharewxSubBean task_tips;


    /**
     * Six draw_ documents, each a separate field that may be null on its own.
     */
    public SharewxSubBean draw_offremind;
    public SharewxSubBean draw_before;
    public SharewxSubBean draw_confirm;
    public SharewxSubBean draw_done_tips;
    public SharewxSubBean draw_outofchance;
    public SharewxSubBean draw_remind;

    public SharewxSubBean company_introduction;

    public SharewxSubBean downloadActivity_confirm;


    public SharewxSubBean tips_cart;



    public SharewxSubBean tips_economical;





    public SharewxSubBean lottery_rules;


    public SharewxSubBean mini_regular;


    public SharewxSubBean After_sale_description;
    public SharewxSubBean after_sale_doc;
    public SharewxSubBean giftabove_saveabove;
    public SharewxSubBean giftabove_savequit;
    public SharewxSubBean giftabove_tips;
    public SharewxSubBean customer_service_number;
    public SharewxSubBean customer_service_time;
    public SharewxSubBean online_service_time;

    /**
     * Three express_pt and three express_jd documents are kept as six separate fields, not as a
     * list.
     */
    public SharewxSubBean express_pt01;
    public SharewxSubBean express_pt02;
    public SharewxSubBean express_pt03;
    public SharewxSubBean express_jd01;
    public SharewxSubBean express_jd02;
    public SharewxSubBean express_jd03;
    public SharewxSubBean invoice_text_no;
    public SharewxSubBean payment_agreement;
    public SharewxSubBean payment_tips;
    public SharewxSubBean payment_cardtips;
    public SharewxSubBean spuDetails_tips;






    public SharewxSubBean logistics_tips;
    public SharewxSubBean logistics_notification;

    public SharewxSubBean logoff_tips;
    public SharewxSubBean logoff_tips02;


    public SharewxSubBean exchange_done;
    public SharewxSubBean exchange_guide;
    public SharewxSubBean exchange_confirm;
    public SharewxSubBean inv_email_content;
    public SharewxSubBean return_first;
    public SharewxSubBean giftcard_done;
    public SharewxSubBean invoice_tips_no;
    public SharewxSubBean tips_xiaofei;
    public SharewxSubBean giftcard_errortips;

    /**
     * The order and order-list documents are separate fields; callers must refer to each one by
     * its exact name.
     */
    public SharewxSubBean order_error;
    public SharewxSubBean orerlist_refund;
    public SharewxSubBean orerlist_confirm;
    public SharewxSubBean orderlist_first;
    public SharewxSubBean orderlist_cancelfirst;
    public SharewxSubBean orderlist_cancelrepeat;
    public SharewxSubBean orderlist_return;

    public SharewxSubBean banking_tips;


    public SharewxSubBean resigning_tips;
    public SharewxSubBean resigning_duantips;

    public SharewxSubBean keep_your_order;

    /**
     * Holds one document; toString shows docContent, docTitle and docNo, and leaves id, status and
     * the update fields out.
     */
    public static class SharewxSubBean {
        @Override
        public String toString() {
            return "SharewxSubBean{" +
                    "docContent='" + docContent + '\'' +
                    ", docTitle='" + docTitle + '\'' +
                    ", docNo='" + docNo + '\'' +
                    '}';
        }

        /**
         * id is an int while status is a String here, unlike the int status fields of sibling
         * beans such as GetConfigPhotoBean.
         */
        public int id;
        public String docNo;
        public String docContent;
        public String docTitle;
        public String createBy;
        public String updateTime;
        public String remark;
        public String updateBy;
        public String status;
        public String createTime;
        public String docRemark;

    }
}
