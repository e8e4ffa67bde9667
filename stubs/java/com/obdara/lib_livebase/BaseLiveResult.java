/*
 * Stand-in for the liveness SDK's result (com.obdara.lib_livebase, served by no registry): success
 * with the check's id and face image, or an error code and message.
 */
package com.obdara.lib_livebase;

import android.graphics.Bitmap;

public class BaseLiveResult {
    private final boolean success;
    private final String resultId;
    private final Bitmap bitmap;
    private final String errorCode;
    private final String errorMessage;

    public BaseLiveResult(boolean success, String resultId, Bitmap bitmap, String errorCode, String errorMessage) {
        this.success = success;
        this.resultId = resultId;
        this.bitmap = bitmap;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResultId() {
        return resultId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
