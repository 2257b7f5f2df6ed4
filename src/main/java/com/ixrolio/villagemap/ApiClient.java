package com.ixrolio.villagemap;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit that talks to the data server. Relative URLs from the server's data,
 * such as defaulturl and allStateurl, are resolved against BASE_URL.
 */
public class ApiClient {

    /**
     * The data server's address: the stand-in server on this machine (see README).
     */
    public static final String BASE_URL = "http://127.0.0.1:8321/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks reach the main thread, as on a phone, because they change views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
