/*
 * Gson reads one string from the key wvh into this class; it stays null when that key is missing.
 */
package id.mania.pinja.bean.new_bean.pin_tourist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinTouristBean implements Serializable{

    @SerializedName("wvh")
    private String touristId;

    public String getTouristId() {
        return touristId;
    }

}
