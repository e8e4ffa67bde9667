/*
 * Maps a paged list from JSON with Gson: a list of PinItem entries plus a PageInfo block with the
 * total, page and size. Each PinItem implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so the list can go straight into a multi-type adapter.
 * Nearly all state is write-once by deserialization. Only PinItem.selected and PinDetail.note have
 * setters, which makes them the fields a screen can change in place after loading.
 */
package id.mania.pinja.bean.new_bean.pin_list;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PinListBean implements Serializable {

    /**
     * Null, not empty, when the key is missing from the response, so iterate only after a null
     * check.
     */
    @SerializedName("jtnzb")
    private List<PinItem> items;
    @SerializedName("tkjsdpm")
    private PageInfo pageInfo;

    public List<PinItem> getItems() {
        return items;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Paging counters. Each is 0 when its key is absent, so a size of 0 means the block or key was
     * missing, not a real page size.
     */
    public static class PageInfo implements Serializable {
        @SerializedName("kidffldn")
        private int total;
        @SerializedName("pxfeje")
        private int page;
        @SerializedName("xgajo")
        private int size;

        public int getTotal() {
            return total;
        }

        public int getSize() {
            return size;
        }

        public int getPage() {
            return page;
        }
    }

    /**
     * One list row. Several getters return a field under a different name: getContent reads
     * description, getShareUrl reads url and isFull reads enabled. Look up the field behind a
     * getter before changing either one.
     */
    public static class PinItem implements Serializable, MultiItemEntity {

        @SerializedName("bfrik")
        private String title;
        @SerializedName("asywd")
        private String description;
        @SerializedName("kfutpnsx")
        private String image;
        @SerializedName("yfm")
        private String name;
        @SerializedName("clvevov")
        private String category;
        @SerializedName("dqe")
        private String subject;
        @SerializedName("uwklt")
        private String link;
        @SerializedName("czqksir")
        private String tag;
        @SerializedName("qpndc")
        private String remark;
        @SerializedName("fnnnxxy")
        private String address;
        @SerializedName("btf")
        private String code;
        @SerializedName("czwk")
        private PinDetail detail;
        @SerializedName("gsnj")
        private String nickname;
        @SerializedName("vnctsuy")
        private PinBadge shipping;
        @SerializedName("jfmi")
        private String url;
        @SerializedName("kajuwqpv")
        private String avatar;
        /**
         * The row's selection state. It defaults to false when the key is absent and can be
         * changed later through setSelected, so its value can differ from what the server sent.
         */
        @SerializedName("egsezcuy")
        private boolean selected;
        @SerializedName("nrrhh")
        private String company;
        @SerializedName("onvyrd")
        private String website;
        @SerializedName("pjsb")
        private String note;
        @SerializedName("qcsvnd")
        private String alias;
        @SerializedName("llfyui")
        private String status;
        @SerializedName("sesdd")
        private String timeslot;
        /**
         * Exposed through isFull, not through a getter named after the field.
         */
        @SerializedName("mwod")
        private boolean enabled;
        @SerializedName("snwbcx")
        private String profile;
        @SerializedName("stb")
        private String phone;
        @SerializedName("trkhf")
        private String email;
        @SerializedName("trxutz")
        private String author;
        @SerializedName("ubkepnb")
        private String color;
        @SerializedName("ucd")
        private String brand;
        @SerializedName("ueac")
        private String model;
        @SerializedName("vkgg")
        private String version;
        @SerializedName("xzvbgz")
        private String caption;
        @SerializedName("yfew")
        private String region;
        @SerializedName("zbpyupu")
        private String language;
        /**
         * rank and count are primitive ints, so an absent key reads as 0, and 0 cannot be told
         * apart from a real zero.
         */
        @SerializedName("jthawuld")
        private int rank;
        @SerializedName("wvt")
        private int count;

        /**
         * Always returns 0, so every PinItem gets the same view type in a multi-item adapter.
         * Adding a second layout means returning different values here.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public String getRemark() {
            return remark;
        }

        public String getSubject() {
            return subject;
        }

        public String getLink() {
            return link;
        }

        public PinDetail getDetail() {
            return detail;
        }

        public boolean getSelected() {
            return selected;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public PinBadge getShipping() {
            return shipping;
        }

        /**
         * Changes only this in-memory instance. Nothing here writes the change back to JSON or to
         * the server.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getImage() {
            return image;
        }

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the description field, which comes from the same JSON key as description.
         */
        public String getContent() {
            return description;
        }

        public String getShareUrl() {
            return url;
        }

        public boolean isFull() {
            return enabled;
        }

        /**
         * A nested detail object holding string attributes. note is the only field with a setter,
         * so it is the only one callers can replace after deserialization.
         */
        public static class PinDetail implements Serializable {
            @SerializedName("bhycf")
            private String code;
            @SerializedName("qtoe")
            private String type;
            @SerializedName("ocf")
            private String status;
            @SerializedName("tqli")
            private String level;
            @SerializedName("heheu")
            private String note;
            @SerializedName("xbs")
            private String extra;
            @SerializedName("zbfobrav")
            private String remark;
            @SerializedName("boipyvxw")
            private String label;

            public String getCode() {
                return code;
            }

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            public String getLevel() {
                return level;
            }

            /**
             * Overwrites whatever Gson set for note. Passing null clears it.
             */
            public void setNote(String note) {
                this.note = note;
            }

            public String getExtra() {
                return extra;
            }

            public String getNote() {
                return note;
            }

            public String getRemark() {
                return remark;
            }

            public String getLabel() {
                return label;
            }
        }

        /**
         * Read from the shipping key of a PinItem. Its three ints default to 0 when absent, and
         * its strings default to null.
         */
        public static class PinBadge implements Serializable {
            @SerializedName("awgivghx")
            private String uuid;
            @SerializedName("vtrcrkb")
            private String street;
            @SerializedName("ijmmrhe")
            private String city;
            @SerializedName("ysruh")
            private int distance;
            @SerializedName("rusj")
            private int weight;
            @SerializedName("ourpmtd")
            private int quantity;

            public String getCity() {
                return city;
            }

            public int getDistance() {
                return distance;
            }

            public String getStreet() {
                return street;
            }

            public int getWeight() {
                return weight;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
