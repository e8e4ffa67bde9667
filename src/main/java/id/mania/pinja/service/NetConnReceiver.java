package id.mania.pinja.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class NetConnReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() may return null. Calling equals on the constant means a null action gives
        // false instead of throwing.
        String actionName = intent.getAction();
        // The action is checked, but nothing is done with the result.
        ConnectivityManager.CONNECTIVITY_ACTION.equals(actionName);
    }
}
