/*
 * Read-only model of a paged coupon list. It holds a list of Item, a message string and a Page
 * with a size, a page number and a nested Meta count. Each Item exposes its strings through
 * getters, and Detail wraps one more string read by getContent. With no @SerializedName on any
 * field, each JSON key must match its field name for Gson to fill it.
 */
package id.mania.pinja.bean.new_bean.pin_coupon.list;

import java.io.Serializable;
import java.util.List;

public class PinCouponListBean implements Serializable {

    /**
     * Null when the key is absent, so getItems can return null rather than an empty list.
     */
    private List<Item> bzemtqdq;
    private String zxzxexa;
    private Page hyrb;

    public List<Item> getItems() {
        return bzemtqdq;
    }

    public String getMessage() {
        return zxzxexa;
    }

    public Page getPage() {
        return hyrb;
    }

    public static class Item implements Serializable {
        private String cceq;
        private String cgx;
        private String frorxasl;
        private String hcnukzt;
        private String kjrt;
        private String koq;
        private String ktw;
        private String liaxqmo;
        private String lsdragjp;
        private String mdp;
        private String nrbrt;
        /**
         * The only int in Item; it has no getter and reads 0 when absent.
         */
        private int okuaojk;
        private String pbvagxp;
        private String pznlhuk;
        private Detail tfeqcpla;
        private String tgyt;
        private String vracljw;
        private String xpcorny;
        private String xxxwurdh;
        private String yadapx;
        private String ycijwek;

        public static class Detail implements Serializable {
            private String nirglbr;
            private String remgi;

            public String getContent() {
                return nirglbr;
            }
        }

        public String getCouponId() {
            return cceq;
        }

        public String getUrl() {
            return ycijwek;
        }

        public String getShopName() {
            return pznlhuk;
        }

        /**
         * The price is kept as a String, so formatting or summing it is left to the caller.
         */
        public String getPrice() {
            return ktw;
        }

        /**
         * Null when tfeqcpla is missing, so getDetail().getContent() needs a null check first.
         */
        public Detail getDetail() {
            return tfeqcpla;
        }

        public String getLogo() {
            return xpcorny;
        }

        public String getStatus() {
            return tgyt;
        }

        public String getTitle() {
            return kjrt;
        }

        public String getSubtitle() {
            return vracljw;
        }

        public String getImage() {
            return hcnukzt;
        }
    }

    /**
     * alg is public, so it can be read directly as well as through getMeta. The page size and page
     * number are 0 when their keys are absent.
     */
    public static class Page implements Serializable {
        private int nqlhfq;
        public Meta alg;
        private int kqlmjd;

        /**
         * getCount returns wnq, or 0 when the key is absent.
         */
        public static class Meta implements  Serializable {
            private int wnq;

            public int getCount() {
                return wnq;
            }
        }

        public Meta getMeta() {
            return alg;
        }

        public int getPageSize() {
            return nqlhfq;
        }

        public int getPageNum() {
            return kqlmjd;
        }
    }
}
