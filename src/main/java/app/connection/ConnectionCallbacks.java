/*
 * Callbacks through which a client reports a connection that came up, with a hint bundle, or one
 * that was suspended, with a cause code.
 */
package app.connection;

import android.os.Bundle;

public interface ConnectionCallbacks {

    void onConnectionSuspended(int cause);

    void onConnected(Bundle connectionHint);
}
