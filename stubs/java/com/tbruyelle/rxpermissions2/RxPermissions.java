/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves. It asks the
 * framework for the permissions that are not granted yet, through a headless fragment that
 * receives onRequestPermissionsResult, and emits the results as RxJava 2 Observables:
 * request gives one Boolean for all, requestEach one Permission each.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.SingleSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            List<Permission> granted = new ArrayList<>();
            for (String permission : permissions) {
                granted.add(new Permission(permission, true, false));
            }
            return Observable.fromIterable(granted);
        }
        RequestFragment fragment = new RequestFragment();
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitNow();
        // The permission request starts as soon as requestEach is called, even if nothing
        // subscribes, unlike RxPermissions, which starts the request only when the returned
        // Observable is subscribed.
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return fragment.result.flatMapObservable(results -> {
            List<Permission> all = new ArrayList<>();
            for (String permission : permissions) {
                Permission asked = results.get(permission);
                all.add(asked != null ? asked : new Permission(permission, true, false));
            }
            return Observable.fromIterable(all);
        });
    }

    /** Receives the framework's answer and hands it to the waiting Observable. */
    public static class RequestFragment extends Fragment {
        final SingleSubject<java.util.Map<String, Permission>> result = SingleSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            java.util.Map<String, Permission> answers = new java.util.HashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answers.put(permissions[i], new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onSuccess(answers);
        }
    }
}
