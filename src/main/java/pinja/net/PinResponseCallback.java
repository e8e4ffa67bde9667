package pinja.net;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;

import id.mania.pinja.bean.new_bean.bus.PinHttpCheckBean;
import id.mania.pinja.bean.new_bean.pin_base.PinBaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the backend's answer: its data on the success code, else the code and message. A call
 * that fails on the way reports CODE_NETWORK; an HTTP error also posts the PinHttpCheckBean event,
 * which offers a restart.
 */
public abstract class PinResponseCallback<T> implements Callback<PinBaseBean<T>> {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NETWORK = 2;

    public PinResponseCallback() {
    }

    public PinResponseCallback(Context context) {
    }

    @Override
    public void onResponse(Call<PinBaseBean<T>> call, Response<PinBaseBean<T>> response) {
        PinBaseBean<T> body = response.body();
        if (!response.isSuccessful() || body == null) {
            LiveEventBus.get("PinHttpCheckBean").post(new PinHttpCheckBean());
            onError(response.code(), response.message());
        } else if (body.getPinBaseCode() == CODE_SUCCESS) {
            onSuccess(body.getPinBaseData());
        } else {
            onError(body.getPinBaseCode(), body.getPinBaseMessage());
        }
    }

    @Override
    public void onFailure(Call<PinBaseBean<T>> call, Throwable t) {
        onError(CODE_NETWORK, t.getMessage());
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(int code, String msg);
}
