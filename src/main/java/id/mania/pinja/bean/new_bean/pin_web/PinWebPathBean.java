package id.mania.pinja.bean.new_bean.pin_web;

import java.io.Serializable;

public class PinWebPathBean implements Serializable {

    // The field name doubles as the JSON key.
    private String wreuzjn;

    /**
     * Returns null until the field has been filled from JSON.
     */
    public String getPath() {
        return wreuzjn;
    }

}
