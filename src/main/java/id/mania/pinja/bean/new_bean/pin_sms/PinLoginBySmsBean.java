/*
 * Maps an SMS login exchange from JSON with Gson: phone number, SMS code, expiry in seconds,
 * token, user id and a password status. resendCount is deserialized but has no getter.
 */
package id.mania.pinja.bean.new_bean.pin_sms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinLoginBySmsBean implements Serializable {
    @SerializedName("amvglf")
    private String phoneNumber;
    @SerializedName("cqd")
    private String smsCode;
    /**
     * A primitive int, so a missing key yields 0, which would look like a code that is already
     * expired.
     */
    @SerializedName("limrc")
    private int expireSeconds;
    @SerializedName("gfvo")
    private String token;
    @SerializedName("lwwimpcx")
    private int resendCount;
    @SerializedName("uid")
    private String userId;
    /**
     * Read from the password_status key. It is an int, so it is 0 when the key is absent.
     */
    @SerializedName("password_status")
    private int passwordStatus;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public String getToken() {
        return token;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getUserId() {
        return userId;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }
}
