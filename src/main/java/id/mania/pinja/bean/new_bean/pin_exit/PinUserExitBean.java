/*
 * Read-only model of a user-exit payload. The top level holds eleven int fields, each with its own
 * getter, plus a nested Data. Data carries strings and three small objects: Rule, Warning and
 * Guide. Every int reads 0 when its key is absent, so a 0 cannot be told apart from a missing
 * value.
 */
package id.mania.pinja.bean.new_bean.pin_exit;

import java.io.Serializable;

public class PinUserExitBean implements Serializable {
    /**
     * Null when afuajh is absent, so getData needs a null check before its getters are used.
     */
    private Data afuajh;
    private int clh;
    private int cmugp;
    private int dikedvj;
    private int ffllq;
    private int hvbczao;
    private int lekkfke;
    private int lkgrpebx;
    private int vmjblu;
    private int vpd;
    private int yucmxfmf;
    private int zyhyyu;

    public Data getData() {
        return afuajh;
    }

    public int getLimit() {
        return lkgrpebx;
    }

    public int getTotal() {
        return lekkfke;
    }

    public int getRemaining() {
        return vmjblu;
    }

    public int getScore() {
        return zyhyyu;
    }

    public int getReason() {
        return ffllq;
    }

    public int getExitCount() {
        return cmugp;
    }

    public int getGuideStatus() {
        return clh;
    }

    public int getRetryCount() {
        return dikedvj;
    }

    /**
     * Returned as a plain int with no scaling applied here.
     */
    public int getAvgSuccessRate() {
        return hvbczao;
    }

    public int getLoanStatus() {
        return vpd;
    }

    public int getPasswordStatus() {
        return yucmxfmf;
    }

    /**
     * avpbnn, iypnwj and kjj are public and have no getters, so callers reach them as fields; each
     * is null when absent.
     */
    public static class Data implements Serializable {
        public Rule avpbnn;
        private String cspbf;
        private String cxkdz;
        private String dopguku;
        private String dztj;
        private String gpvuh;
        public Warning iypnwj;
        public Guide kjj;
        private String mcuj;
        private String nvcxecnp;
        private String pvukrx;
        private String quxkwsd;
        private String rjod;

        public String getTitle() {
            return cxkdz;
        }

        public String getHint() {
            return rjod;
        }

        public String getUrl() {
            return pvukrx;
        }

        /**
         * The token, user id and phone come back as Strings exactly as parsed.
         */
        public String getToken() {
            return cspbf;
        }

        public String getUserId() {
            return dopguku;
        }

        public String getPhone() {
            return dztj;
        }

        /**
         * Rule, Warning and Guide each hold one private String and expose no accessor.
         */
        public static class Rule implements Serializable {
            private String ydwp;
        }
        public static class Warning implements Serializable {
            private String mqexz;
        }
        public static class Guide implements Serializable {
            private String btegunvc;
        }
    }
}
