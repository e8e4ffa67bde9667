/*
 * Maps a partner's name and code from JSON with Gson. Only the name has a getter.
 */
package id.mania.pinja.bean.new_bean.pin_partner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinPartnerBean implements Serializable {
    @SerializedName("snb")
    private String partnerName;
    @SerializedName("ukuxzetv")
    private String partnerCode;

    public String getPartnerName() {
        return partnerName;
    }
}
