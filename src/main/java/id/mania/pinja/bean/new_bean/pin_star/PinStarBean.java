/*
 * Wraps one integer read from JSON by Gson. getCanRemark returns it as an int, not as a boolean.
 */
package id.mania.pinja.bean.new_bean.pin_star;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinStarBean implements Serializable {
    @SerializedName("kvz")
    private int pinCanRemark;

    public int getCanRemark() {
        return pinCanRemark;
    }
}
