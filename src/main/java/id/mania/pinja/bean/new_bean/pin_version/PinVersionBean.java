/*
 * Gson fills five fields, two ints and three strings, from the annotated JSON keys, and only
 * getters read them back. A missing key leaves an int at 0 and a string at null, so a caller
 * cannot tell an absent version number from a real 0.
 */
package id.mania.pinja.bean.new_bean.pin_version;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinVersionBean implements Serializable{

    @SerializedName("kfpxlz")
    private int pinVersionNum;
    @SerializedName("ahhgwgk")
    private String pinVersionName;
    @SerializedName("qrm")
    private int pinVersionMethod;
    @SerializedName("lrw")
    private String pinDownUrl;
    @SerializedName("kqaxtgoj")
    private String pinDetail;

    public String getPinDetail() {
        return pinDetail;
    }

    public int getPinVersionNum() {
        return pinVersionNum;
    }

    public String getPinVersionName() {
        return pinVersionName;
    }

    public int getPinVersionMethod() {
        return pinVersionMethod;
    }

    public String getPinDownUrl() {
        return pinDownUrl;
    }

}
