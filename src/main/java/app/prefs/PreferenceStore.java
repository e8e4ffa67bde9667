/*
 * Serves as the base for typed preference stores. It opens a named SharedPreferences file through
 * the application context and offers get and put helpers for ints, strings and booleans. A read of
 * an absent key returns the caller's default. Writes use apply, so memory updates at once and the
 * file is written asynchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceStore {
    protected SharedPreferences preferences;
    protected Context context;
    protected PreferenceStore(Context context, String name, int mode) {
        // Keeping the application context avoids holding the caller's activity for the life of the
        // store.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.preferences = applicationContext.getSharedPreferences(name, mode);
    }
    public int getInt(String key, int defVal) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return this.preferences.getInt(key, defVal);
    }
    public int getIntOrZero(String key) {
        return this.preferences.getInt(key, 0);
    }
    public String getString(String key, String defVal) {
        return this.preferences.getString(key, defVal);
    }
    public boolean getBoolean(String key, boolean defVal) {
        return this.preferences.getBoolean(key, defVal);
    }
    public void putInt(String key, int value) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            // apply does not report failure. Use commit if a write must be confirmed before
            // continuing.
            editor.apply();
        }
    }
    public void putString(String key, String value) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
    public void putBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

}
