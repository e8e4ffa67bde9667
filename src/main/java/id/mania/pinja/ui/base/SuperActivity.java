/*
 * Base activity that registers itself with ActivityStack on create and unregisters on destroy,
 * tells ActivityTracker about resumes and destroys, and keeps DisplayState.orientation matched to
 * the current configuration. It copies four fixed intent extras into protected fields on create
 * and on each new intent, tracks resumed and started flags for subclasses, and restarts itself
 * when a new intent carries the restart action.
 */
package id.mania.pinja.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import appstate.ActivityTracker;
import appstate.DisplayState;
import app.prefs.AppConfig;
import app.util.ActivityStack;

/**
 * Activity的基类，编写子activity的一些默认逻辑
 */
public abstract class SuperActivity extends AppCompatActivity {


    /**
     * Both ints are -1 when their extra is absent; the strings are then null.
     */
    protected int extraInt, extraInt2;
    protected String extraString, extraString2;
    protected boolean resumed, started, clearStateOnSave;
    protected Intent currentIntent;
    protected AppConfig guidHelper;
    protected Handler handler;

    protected LayoutInflater layoutInflater;
    private boolean pendingStart;

    private void readIntentExtras(Intent intent) {
        if (intent == null)
            return;
        this.extraInt = intent.getIntExtra("gkcpdqanv", -1);
        this.extraString = intent.getStringExtra("tkaymkvrh");
        this.extraInt2 = intent.getIntExtra("bhkpkjkqk", -1);
        this.extraString2 = intent.getStringExtra("kqifukjvp");
    }


    /**
     * Hook run from onStart when pendingStart is set; the flag is cleared first so it runs once.
     * Empty by default.
     */
    protected void onDeferredStart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DisplayState.orientation != newConfig.orientation) {
            DisplayState.orientation = newConfig.orientation;
        }
    }

    private void syncOrientation() {
        if (getResources() != null)
            DisplayState.orientation = getResources().getConfiguration().orientation;
    }

    /**
     * finish comes before the new instance of the same concrete class is started, and
     * overridePendingTransition(0, 0) drops both animations so the swap does not show.
     */
    private void restartActivity() {
        finish();
        Intent intent = new Intent(this, this.getClass());
        intent.setAction("id.mania.pinja.ACTION_ACTIVITY_RESTARTED");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so DisplayState already holds this activity's orientation
        // during the rest of creation.
        syncOrientation();
        super.onCreate(bundle);
        ActivityStack.register(this);
        this.layoutInflater = getLayoutInflater();
        this.handler = new Handler();
        readIntentExtras(getIntent());
        this.guidHelper = AppConfig.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
        ActivityTracker.onActivityDestroyed(this);
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.currentIntent = intent;
        if ("id.mania.pinja.ACTION_RESTART_ACTIVITY".equals(intent.getAction())) {
            restartActivity();
            // Returns before reading extras, so a restart intent never overwrites the current
            // extra fields; currentIntent is still updated.
            return;
        }
        readIntentExtras(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        ActivityTracker.onActivityResumed(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // When clearStateOnSave is true, the bundle is emptied after super has filled it, so
        // nothing is restored on re-creation.
        if (clearStateOnSave)
            bundle.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (pendingStart) {
            pendingStart = false;
            onDeferredStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }




    public interface ResultListener {
        void onResult(boolean successful);
    }


}
