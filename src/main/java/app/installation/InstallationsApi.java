/*
 * Declares asynchronous access to an installation's auth token, optionally forcing a refresh, and
 * to its identifier.
 */
package app.installation;

import androidx.annotation.NonNull;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

public interface InstallationsApi {
    @NonNull
    Task<InstallationTokenResult> getToken(boolean forceRefresh);

    @NonNull
    Task<String> getId();
}
