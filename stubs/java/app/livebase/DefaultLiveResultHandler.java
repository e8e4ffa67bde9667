/*
 * Stand-in for the liveness SDK's handler (served by no registry). Its licence check stays in
 * force and this stand-in holds no valid licence: every key is refused, no check starts, and the
 * result is the refusal.
 */
package app.livebase;

import android.app.Activity;

import com.obdara.lib_livebase.BaseLiveResult;

public class DefaultLiveResultHandler implements LiveResultHandler {
    private BaseLiveResult result;

    @Override
    public BaseLiveResult getResult() {
        return result;
    }

    @Override
    public void dispatchResult(String licenseKey, Activity activity, int requestCode) {
        result = new BaseLiveResult(false, "", null, "license", "The liveness licence was refused.");
    }
}
