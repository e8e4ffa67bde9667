package app.installation;

import androidx.annotation.NonNull;

import com.google.firebase.installations.YQYLXa_2;

import tasks.Task;

public interface InstallationsApi {
    /**
     * forceRefresh asks for a new token instead of a cached one.
     */
    @NonNull
    Task<YQYLXa_2> getToken(boolean forceRefresh);

    /**
     * Completes with the installation ID string.
     */
    @NonNull
    Task<String> getId();
}
