package app.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

// 定义一个监听器接口OnConnectionFailedListener。
public interface OnConnectionFailedListener {

    // 定义一个方法onConnectionFailed，它接收一个参数，表示连接失败的结果。
    void onConnectionFailed(@NonNull ConnectionResult result);
}
