package push;

import android.app.Activity;
import android.content.Intent;

import id.mania.pinja.service.InstallResultService;
import id.mania.pinja.ui.activity.details.pin.obj.s.PinJamDEService;

/**
 * Brings up the main screen's background work: counting the install's attribution results and,
 * for a logged-in user, uploading the device information.
 */
public class PushInitializer {
    private final Activity activity;

    public PushInitializer(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.startService(new Intent(activity, InstallResultService.class));
        activity.startService(new Intent(activity, PinJamDEService.class));
    }
}
