package id.mania.pinja.ui;

import android.view.View;

import org.robolectric.shadows.ShadowDialog;

/** The content of the dialog shown last. */
final class ShadowDialogs {
    static View latest() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
