/*
 * Holds the signed-in account's id, token and profile fields. Gson maps JSON keys such as uid,
 * access_token and head_img onto them through @SerializedName. mobile and sex have no annotation,
 * so they map by their own field names.
 */
package id.mania.pinja.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountInfoBean implements Serializable {

    @SerializedName(value = "uid")
    private String userId;
    @SerializedName(value = "access_token")
    private String accessToken;
    @SerializedName(value = "nickname")
    private String nickName;
    @SerializedName(value = "head_img")
    private String headImage;
    private String mobile; //手机号
    private String sex; //性别
    @SerializedName(value = "real_name")
    private String realName;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * True only when userId is neither null nor empty, so a bean with a blank uid counts as having
     * no user.
     */
    public boolean hasUserId() {
        return !TextUtils.isEmpty(userId);
    }

    /**
     * Only userId, accessToken and mobile can be changed after parsing; the other fields have no
     * setters.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImage() {
        return headImage;
    }
}
