package network;

import api.ApiService;

import q6.i_2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Holds the one ApiService; the server's base URL is the system property wallpaper.server.url. */
public final class ServiceLocator {
    private static ServiceLocator instance;
    private final ApiService apiService;

    private ServiceLocator() {
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("wallpaper.server.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new i_2.Factory())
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
