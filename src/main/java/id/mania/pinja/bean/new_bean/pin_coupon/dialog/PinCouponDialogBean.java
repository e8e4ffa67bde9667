/*
 * Read-only model of a coupon dialog payload. The top level holds a long, an int, a list of
 * Coupon, a Summary and a Notice, and each nested type exposes a few getters over its fields. No
 * field carries @SerializedName, so under Gson each JSON key must equal the field name exactly.
 * Renaming any field here silently leaves that value at null or 0.
 */
package id.mania.pinja.bean.new_bean.pin_coupon.dialog;

import java.io.Serializable;
import java.util.List;

public class PinCouponDialogBean implements Serializable {
    private long rkbifvqo;
    private int qsikpcky;
    /**
     * Left null when the key is absent, so callers of getCoupons should check before iterating.
     */
    private List<Coupon> fkng;
    private Summary tqbmau;
    private Notice ivw;

    public List<Coupon> getCoupons() {
        return fkng;
    }

    public Summary getSummary() {
        return tqbmau;
    }

    /**
     * getExpireTime returns rkbifvqo as a raw long, with no unit conversion here. It is 0 when the
     * key is missing.
     */
    public long getExpireTime() {
        return rkbifvqo;
    }

    public int getCount() {
        return qsikpcky;
    }

    public Notice getNotice() {
        return ivw;
    }

    /**
     * Pairs a text with an optional Link. Each getter returns null when its key is absent from the
     * input.
     */
    public static class Notice implements Serializable {
        private String wbulwtg;
        private Link khlm;

        public String getText() {
            return wbulwtg;
        }

        public Link getLink() {
            return khlm;
        }

        /**
         * Title and URL both come back as Strings exactly as parsed, with no validation of the
         * URL.
         */
        public static class Link implements Serializable {
            private String aih;
            private String kxxlm;

            public String getTitle() {
                return aih;
            }

            public String getUrl() {
                return kxxlm;
            }
        }

    }

    /**
     * getTotal returns dlggdk as a String, so any arithmetic on the total needs parsing by the
     * caller.
     */
    public static class Summary implements Serializable {
        private String dlggdk;
        private String hqytyvqd;
        private String rhvldb;

        public String getTotal() {
            return dlggdk;
        }
    }

    /**
     * The start, end and expire dates are all Strings and are not parsed here, so ordering or
     * comparing them is left to callers. butwqwxd, jribvb, ljhh, lrkenp, onjgs, viisr and wvyh are
     * ints and read as 0 when absent.
     */
    public static class Coupon implements Serializable {
        private String aufkow;
        private int butwqwxd;
        private String bvmeynkn;
        private String foicnfu;
        private String gztwgfve;
        private String gzv;
        private Store idrb;
        private String iswkszpe;
        private String jhilldj;
        private int jribvb;
        private String knrhwd;
        private String ktkhd;
        private int ljhh;
        private int lrkenp;
        private String ohe;
        private int onjgs;
        private String rtaqsuss;
        private int viisr;
        private int wvyh;
        private String wzefndg;
        private String yietg;
        private String ylbho;
        private String zczrun;
        private String zhnhs;
        private String zwfggv;

        public String getName() {
            return foicnfu;
        }

        public String getStartDate() {
            return jhilldj;
        }

        public Store getStore() {
            return idrb;
        }

        public String getEndDate() {
            return yietg;
        }

        public String getRemark() {
            return ylbho;
        }

        public String getValidity() {
            return gzv;
        }

        public String getExpireDate() {
            return zczrun;
        }

        public String getDescription() {
            return gztwgfve;
        }

        /**
         * Store name and address for a coupon; getStore returns null when idrb is missing.
         */
        public static class Store implements Serializable {
            private String ooxmjawd;
            private String zwcgxll;

            public String getStoreName() {
                return ooxmjawd;
            }

            public String getStoreAddress() {
                return zwcgxll;
            }
        }

    }
}
