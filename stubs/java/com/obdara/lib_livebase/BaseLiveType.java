/*
 * Stand-in for the liveness SDK's check types (com.obdara.lib_livebase, served by no registry):
 * PIN_PHOTO is the in-app selfie photo, PIN_ADV the SDK's own liveness check.
 */
package com.obdara.lib_livebase;

public enum BaseLiveType {
    PIN_PHOTO("pin_photo"),
    PIN_ADV("pin_adv");

    private final String value;

    BaseLiveType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
