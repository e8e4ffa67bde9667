/*
 * Wraps a remote IBinder as an ObjectWrapper, tagged with the same descriptor the stub uses.
 */
package app.dynamic;

import android.os.IBinder;

import binder.AidlProxy;

/**
 Remote proxy for {@link ObjectWrapper}
 */
public final class ObjectWrapperProxy extends AidlProxy implements ObjectWrapper {
    ObjectWrapperProxy(IBinder wrapper) {
        super(wrapper, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
