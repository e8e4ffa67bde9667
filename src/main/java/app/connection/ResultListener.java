/*
 * Receives an outcome: on success, an account accessor with a raw set of new scopes, and on
 * failure, a ConnectionResult.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public interface ResultListener {
    void onSuccess(com.google.android.gms.common.internal.IAccountAccessor accessor, Set newScopes);
    void onFailure(ConnectionResult result);
}
