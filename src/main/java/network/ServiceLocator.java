/*
 * Lazily builds one Retrofit ApiService and hands the same instance to every caller. getInstance
 * is synchronized, so two first calls cannot build two services.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import api.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one ApiService; the server's base URL is the system property wallpaper.server.url.
 * Callbacks run on the main thread, as Retrofit does on a device.
 */
public final class ServiceLocator {
    private static ServiceLocator instance;
    private final ApiService apiService;

    private ServiceLocator() {
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("wallpaper.server.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
