/*
 * Holds one integer style id read from JSON by Gson. It is 0 when the key is missing.
 */
package id.mania.pinja.bean.new_bean.pin_style;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinStyleBean implements Serializable {
    @SerializedName("ffgfvpa")
    private int styleId;

    public int getStyleId() {
        return styleId;
    }
}
