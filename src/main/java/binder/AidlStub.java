package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of a local binder object: registers itself under the interface descriptor, so
 * queryLocalInterface in the same process returns it.
 */
public abstract class AidlStub extends Binder implements IInterface {

    protected AidlStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
