/*
 * Builds one Retrofit service for the backend on the first getInstance call and keeps it for the
 * process. It uses a 15-second connect timeout and a 30-second read timeout, and Gson converts the
 * bodies.
 */
package api;

import java.util.concurrent.TimeUnit;

import app.api.PinApiService;
import app.prefs.AppConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the backend, on the base URL of the app's configuration.
 */
public class ApiClient {
    private static ApiClient instance;
    private final PinApiService service;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PinApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public PinApiService getService() {
        return service;
    }
}
