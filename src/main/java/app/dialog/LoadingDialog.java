/*
 * Builds a centered loading dialog from a fixed progress layout with the transparent progress
 * style. The constructor inflates the layout into a static view, and create() then attaches that
 * view to the new instance, so the view always comes from the most recent construction.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import id.mania.pinja.R;

public class LoadingDialog extends Dialog {

    private LayoutInflater inflater;
    /**
     * Shared by every instance and replaced on each construction; create() relies on the
     * constructor having filled it just before setContentView.
     */
    private static View contentView;
    private static LoadingDialog instance;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.progress_undock_loading, null, false);
    }

    /**
     * Returns a new dialog each call and keeps it in the static instance field; outside taps do
     * not dismiss it.
     */
    public static LoadingDialog create(Activity context){
        instance = new LoadingDialog(context, R.style.TransProgressDialog);
        instance.setContentView(contentView);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }
}
