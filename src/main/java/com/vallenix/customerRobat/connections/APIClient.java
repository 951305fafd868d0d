package com.vallenix.customerRobat.connections;

import com.google.gson.Gson;
import com.vallenix.customerRobat.model.classes.Global;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one Retrofit instance on Global.Url that every presenter uses through
 * getClient().create(APIInterface.class). The scalars converter comes first so Call<String>
 * routes get the raw body; a plain Gson follows, because ClsOutput.profile and a few other fields
 * carry no @Expose. Methods are validated lazily: two never-called methods of APIInterface are
 * invalid for Retrofit.
 */
public class APIClient {

    private static Retrofit retrofit = null;

    /**
     * Built again when Global.Url has changed since the last call.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Global.Url)) {
            // Base64 uploads travel inside JSON bodies, so the timeouts are generous.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Global.Url)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit;
    }
}
