/*
 * Generic response wrapper. Gson maps the JSON keys yognqz, btphked and fcddhp onto a code, a
 * message and a payload of type T.
 */
package id.mania.pinja.bean.new_bean.pin_base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinBaseBean<T> implements Serializable {
    @SerializedName("yognqz")
    private int pinBaseCode;
    @SerializedName("btphked")
    private String pinBaseMessage;
    /**
     * Gson can only build T when it is given the full generic type. Otherwise the payload comes
     * back in Gson's default map form.
     */
    @SerializedName("fcddhp")
    private T pinBaseData;

    public int getPinBaseCode() {
        return pinBaseCode;
    }

    public String getPinBaseMessage() {
        return pinBaseMessage;
    }

    public T getPinBaseData() {
        return pinBaseData;
    }
}
