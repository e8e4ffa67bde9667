/*
 * Maps a tips dialog's text from JSON with Gson: title, subtitle, hint, content, footer, button
 * label and link, plus an integer duration, each exposed through a getter. Any missing string is
 * null.
 */
package id.mania.pinja.bean.new_bean.pin_sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinSignTipsBean implements Serializable {
    @SerializedName("pdzlekk")
    private String footer;
    @SerializedName("pntsqfl")
    private String link;
    @SerializedName("boi")
    private String title;
    /**
     * A primitive int, so a missing key gives 0. The unit is not stated in this class.
     */
    @SerializedName("yxb")
    private int duration;
    @SerializedName("cvbpfvpt")
    private String content;
    @SerializedName("fzl")
    private String button;
    @SerializedName("jkjuo")
    private String subtitle;
    @SerializedName("jselz")
    private String hint;

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFooter() {
        return footer;
    }

    public String getLink() {
        return link;
    }

    public String getButton() {
        return button;
    }

    public int getDuration() {
        return duration;
    }

    public String getContent() {
        return content;
    }
}
