/*
 * Declares the binder interface for the IObjectWrapper descriptor. Its Stub registers that
 * descriptor and turns a raw IBinder into an ObjectWrapper.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import binder.AidlStub;

/**
 Binder interface for the com.google.android.gms.dynamic.IObjectWrapper descriptor
 */
public interface ObjectWrapper extends IInterface {

    abstract class Stub extends AidlStub implements ObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @NonNull
        public static ObjectWrapper asInterface(@NonNull IBinder wrapper) {
            // A null binder yields null.
            if (wrapper == null) {
                return null;
            }
            IInterface iInterface = wrapper.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");

            // A binder in the same process returns its local implementation; any other binder is
            // wrapped in a proxy that sends calls across it.
            if (iInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) iInterface;
            }
            return new ObjectWrapperProxy(wrapper);
        }
    }
}
