/*
 * Hands out one shared Retrofit instance with Gson conversion. It rebuilds that instance whenever
 * its base URL no longer equals Urls.ENDPOINT, so a changed endpoint takes effect on the next
 * call.
 */
package com.daldetia.clean.cleaningapp.Network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit client on Urls.ENDPOINT, built again when ENDPOINT changes. */
public class RetroWeb {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Urls.ENDPOINT)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Urls.ENDPOINT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
