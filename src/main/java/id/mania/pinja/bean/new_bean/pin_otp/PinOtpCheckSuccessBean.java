/*
 * Wraps one integer flag that Gson reads from JSON. It is 0 when the key is absent.
 */
package id.mania.pinja.bean.new_bean.pin_otp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinOtpCheckSuccessBean implements Serializable {
    @SerializedName("mufncwf")
    private int flag;

    public int getFlag() {
        return flag;
    }
}
