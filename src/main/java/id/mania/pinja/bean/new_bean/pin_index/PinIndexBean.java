/*
 * Holds a record that Gson reads from JSON. Each annotated key fills a private field, and the
 * summary and info sub-objects become the nested IndexName and IndexDetail types. The class has
 * getters and no setters, so its values come only from deserialization, which sets private fields
 * by reflection.
 */
package id.mania.pinja.bean.new_bean.pin_index;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinIndexBean implements Serializable {
    @SerializedName("aiu")
    private String title;
    @SerializedName("uqfylek")
    private String url;
    @SerializedName("ywpg")
    private String label;
    /**
     * If the key is missing, count stays at 0, the int default. If the summary or info object is
     * missing, that field stays null, so callers must null-check it before calling getName, getKey
     * and the like.
     */
    @SerializedName("gcx")
    private int count;
    @SerializedName("sjl")
    private IndexName summary;
    @SerializedName("rrsq")
    private IndexDetail info;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public IndexName getSummary() {
        return summary;
    }

    public String getLabel() {
        return label;
    }

    public IndexDetail getInfo() {
        return info;
    }

    public int getCount() {
        return count;
    }

    /**
     * A name and value pair read from the summary sub-object. Either string is null when its key
     * is absent.
     */
    public static class IndexName implements Serializable {
        @SerializedName("fsplfd")
        private String name;
        @SerializedName("wiit")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A key and description pair read from the info sub-object. Its getters return whatever Gson
     * stored, null included.
     */
    public static class IndexDetail implements Serializable {
        @SerializedName("qvm")
        private String key;
        @SerializedName("rwx")
        private String description;

        public String getKey() {
            return key;
        }

        public String getDescription() {
            return description;
        }
    }
}
