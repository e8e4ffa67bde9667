/*
 * Stand-in for the liveness SDK's entry point (served by no registry): dispatchResult starts a
 * check under a licence key, getResult holds the last check's result.
 */
package app.livebase;

import android.app.Activity;

import com.obdara.lib_livebase.BaseLiveResult;

public interface LiveResultHandler {
    BaseLiveResult getResult();

    void dispatchResult(String licenseKey, Activity activity, int requestCode);
}
