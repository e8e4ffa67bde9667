package id.mania.pinja.ui.activity.details.pin.bean;

import java.io.Serializable;

/**
 * Serializable so it can be passed in an Intent or Bundle. Fields a constructor does not take stay
 * null, and the order position stays 0 until set.
 */
public class PinWebBean implements Serializable{
    private String pinWebUrl;
    private String pinWebInterestRate;
    private String pinWebTerm;
    private String pinWebProductId;
    private String pinWebSystemId;
    private int pinWebOrderPosition;
    /**
     * Defaults to true. Only the (boolean, String) constructor can make it false.
     */
    private boolean isPermission = true;

    public PinWebBean(String pinWebUrl, String pinWebProductId, String pinWebSystemId) {
        this.pinWebUrl = pinWebUrl;
        this.pinWebProductId = pinWebProductId;
        this.pinWebSystemId = pinWebSystemId;
    }

    public PinWebBean(boolean isPermission, String pinWebUrl) {
        this.isPermission = isPermission;
        this.pinWebUrl = pinWebUrl;
    }

    public PinWebBean(String pinWebUrl, String pinWebProductId) {
        this.pinWebUrl = pinWebUrl;
        this.pinWebProductId = pinWebProductId;
    }

    public PinWebBean(String pinWebUrl) {
        this.pinWebUrl = pinWebUrl;
    }

    public int getPinWebOrderPosition() {
        return pinWebOrderPosition;
    }

    public boolean isPermission() {
        return isPermission;
    }

    public String getPinWebUrl() {
        return pinWebUrl;
    }

    public void setPinWebOrderPosition(int pinWebOrderPosition) {
        this.pinWebOrderPosition = pinWebOrderPosition;
    }

    public String getPinWebSystemId() {
        return pinWebSystemId;
    }

    public String getPinWebProductId() {
        return pinWebProductId;
    }
}
