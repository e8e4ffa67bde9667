/*
 * Maps a login response from JSON with Gson: username, password, token, user id and phone, each
 * exposed through a getter. userId and phone use the keys uid and mobile. loginCount is
 * deserialized, but this class has no getter for it.
 */
package id.mania.pinja.bean.new_bean.pin_login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinUserLoginBean implements Serializable {
    @SerializedName("cfy")
    private String username;
    @SerializedName("suev")
    private String password;
    @SerializedName("utmj")
    private String token;
    @SerializedName("trvgndtx")
    private int loginCount;
    @SerializedName("uid")
    private String userId;
    /**
     * The JSON key here is mobile, while the Java name is phone. Renaming the field does not
     * change the key, because the annotation sets it.
     */
    @SerializedName("mobile")
    private String phone;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }
}
