package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of a proxy for a remote binder. The descriptor is that of the interface it stands for;
 * interfaces without methods make no transactions, so it is not kept.
 */
public abstract class AidlProxy implements IInterface {
    private final IBinder remote;

    protected AidlProxy(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
