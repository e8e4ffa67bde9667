/*
 * Groups what one tab needs: the fragment it shows, the image view that acts as its button, and
 * two ints for the normal and clicked states. All four are set once in the constructor and only
 * read afterwards, since there are no setters.
 */
package id.mania.pinja.bean.new_bean.pin_tab;

import androidx.fragment.app.Fragment;

import id.mania.pinja.widget.view.NewImage2View;

import java.io.Serializable;

public class PinTabBean implements Serializable {

    private Fragment pinFragment;
    private NewImage2View pinImageView;
    private int pinNormalRaw;
    private int pinClickRaw;

    /**
     * No argument is checked, so a null fragment or view is stored as given and only fails when a
     * caller uses the getter's result.
     */
    public PinTabBean(Fragment pinFragment, NewImage2View pinImageView, int pinNormalRaw, int pinClickRaw) {
        this.pinFragment = pinFragment;
        this.pinImageView = pinImageView;
        this.pinNormalRaw = pinNormalRaw;
        this.pinClickRaw = pinClickRaw;
    }

    public int getPinClickRaw() {
        return pinClickRaw;
    }

    public int getPinNormalRaw() {
        return pinNormalRaw;
    }

    public NewImage2View getPinImageView() {
        return pinImageView;
    }

    public Fragment getPinFragment() {
        return pinFragment;
    }
}
