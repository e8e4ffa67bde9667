/*
 * Maps a response to a successful OTP step with Gson. Getters cover message, token, expireTime,
 * userId and phone. expireTime is kept as a raw string, so any parsing into a time belongs to the
 * caller.
 */
package id.mania.pinja.bean.new_bean.pin_otp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinOtpSuccessBean implements Serializable {
    @SerializedName("sffi")
    private String message;
    @SerializedName("hlio")
    private String token;
    @SerializedName("xcnlzfr")
    private String expireTime;
    /**
     * retryCount is deserialized, but no getter exposes it. It defaults to 0 when the key is
     * missing.
     */
    @SerializedName("ktcqrws")
    private int retryCount;
    @SerializedName("uid")
    private String userId;
    @SerializedName("mobile")
    private String phone;

    public String getToken() {
        return token;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }
}
