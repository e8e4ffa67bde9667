/*
 * Maps a JSON response with Gson into a list of RedItem entries and a RedHeader. Of the top-level
 * data, only the item list has a getter. Each item's stats are reachable through getStats, and
 * only the score inside them has a getter. RedContent and RedHeader are filled by deserialization
 * but have no accessors here.
 */
package id.mania.pinja.bean.new_bean.pin_red;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PinRedBean implements Serializable {
    @SerializedName("ktalmtr")
    private List<RedItem> items;
    @SerializedName("cnpdtx")
    private RedHeader header;

    /**
     * Null when the key is absent, so check it before iterating.
     */
    public List<RedItem> getItems() {
        return items;
    }

    /**
     * A single-string wrapper nested inside RedHeader. It has no getter.
     */
    public static class RedContent implements Serializable {
        @SerializedName("yicocmt")
        private String content;
    }

    /**
     * A header block of display strings, the nested RedContent, and start and end times kept as
     * raw strings. Any string whose key is missing is null.
     */
    public static class RedHeader implements Serializable {
        @SerializedName("rxmmw")
        private String title;
        @SerializedName("ltnskkk")
        private String subtitle;
        @SerializedName("fdi")
        private String description;
        @SerializedName("jctfukgv")
        private String imageUrl;
        @SerializedName("mgqwx")
        private String linkUrl;
        @SerializedName("pgoek")
        private String buttonText;
        @SerializedName("refql")
        private RedContent content;
        @SerializedName("vouqn")
        private String startTime;
        @SerializedName("ijkar")
        private String extra;
        @SerializedName("owtalbc")
        private String endTime;
        @SerializedName("ygohdjh")
        private String rule;
    }

    /**
     * score and pointCount are ints that default to 0. rank is an Integer, so it stays null when
     * absent, and auto-unboxing it without a check would throw NullPointerException.
     */
    public static class RedStats implements Serializable {
        @SerializedName("wya")
        private int score;
        @SerializedName("pcp")
        private int pointCount;
        @SerializedName("zlsoasy")
        private Integer rank;

        public int getScore() {
            return score;
        }
    }

    /**
     * weight is an Integer, so a missing key gives null rather than 0. getStats returns null when
     * the stats object is missing, so chaining getStats().getScore() needs a null check first.
     */
    public static class RedItem implements Serializable {
        @SerializedName("aqn")
        private String id;
        @SerializedName("crjmilgl")
        private RedStats stats;
        @SerializedName("gvsd")
        private String title;
        @SerializedName("smeegzs")
        private Integer weight;

        public RedStats getStats() {
            return stats;
        }
    }
}
