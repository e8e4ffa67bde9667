/*
 * Maps a signup result from JSON with Gson: email, phone, name, user id and token, each with a
 * getter. age is deserialized but has no getter.
 */
package id.mania.pinja.bean.new_bean.pin_signup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinUserSignupBean implements Serializable {
    @SerializedName("jbwm")
    private String email;
    @SerializedName("zvdq")
    private int age;
    @SerializedName("owjxb")
    private String phone;
    @SerializedName("nfk")
    private String name;
    @SerializedName("uid")
    private String userId;
    /**
     * Read from the access_token key, while the getter is getToken. The annotation, not the field
     * name, sets the JSON key.
     */
    @SerializedName("access_token")
    private String token;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
