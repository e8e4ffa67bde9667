/*
 * Maps a password-reset record from JSON with Gson: token, old password, new password, user id and
 * phone, each with a getter. attempts is deserialized without a getter and defaults to 0. userId
 * and phone use the keys uid and mobile.
 */
package id.mania.pinja.bean.new_bean.pin_reset;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinResetPasswordBean implements Serializable {
    @SerializedName("mju")
    private String token;
    @SerializedName("pvuq")
    private String oldPassword;
    @SerializedName("nmw")
    private String newPassword;
    /**
     * A primitive int, so a missing key and an explicit 0 look the same.
     */
    @SerializedName("sbvvt")
    private int attempts;
    @SerializedName("uid")
    private String userId;
    @SerializedName("mobile")
    private String phone;

    public String getToken() {
        return token;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }
}
