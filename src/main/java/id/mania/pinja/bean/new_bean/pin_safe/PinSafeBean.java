/*
 * Holds one tips string read from JSON with Gson. The getter is named getTips, not after the
 * pinSafeTips field.
 */
package id.mania.pinja.bean.new_bean.pin_safe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinSafeBean implements Serializable {
    @SerializedName("zbpwrdi")
    private String pinSafeTips;

    public String getTips() {
        return pinSafeTips;
    }
}
