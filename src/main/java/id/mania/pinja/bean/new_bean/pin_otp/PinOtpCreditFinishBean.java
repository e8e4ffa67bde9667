/*
 * Maps an integer code and a nested CreditResult from JSON with Gson. Callers read the code first
 * and then the result, which is null if its key is missing.
 */
package id.mania.pinja.bean.new_bean.pin_otp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinOtpCreditFinishBean implements Serializable {

    /**
     * A primitive int, so a missing key reads as 0, the same as an explicit zero.
     */
    @SerializedName("hzgcji")
    private int code;
    @SerializedName("tyvje")
    private CreditResult result;

    public int getCode() {
        return code;
    }

    public CreditResult getResult() {
        return result;
    }

    /**
     * Holds a title, a limit and a message. The limit is 0 when absent, and the two strings are
     * null.
     */
    public static class CreditResult implements Serializable {
        @SerializedName("kizziana")
        private String title;
        @SerializedName("whgqxkcn")
        private int limit;
        @SerializedName("oaewol")
        private String message;

        public String getTitle() {
            return title;
        }

        public int getLimit() {
            return limit;
        }

        public String getMessage() {
            return message;
        }
    }
}
