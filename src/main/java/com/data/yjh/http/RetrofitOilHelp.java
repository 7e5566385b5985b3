package com.data.yjh.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the outside oil-payment service (droplet balance, payment orders). Its
 * calls are signed by the callers (X-U/X-T/X-R/X-S headers) and answer without the backend's
 * envelope.
 */
public class RetrofitOilHelp {
    /**
     * The oil service's base URL, ending in "/". The system property yjh.oilUrl points it
     * elsewhere; without it the service is looked for under the backend's base URL.
     */
    public static final String baseUrl = System.getProperty("yjh.oilUrl", ApiConfig.baseUrl + "oil/");

    private static volatile RetrofitOilHelp ins;

    private final ApiService service;

    private RetrofitOilHelp() {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static RetrofitOilHelp getIns() {
        if (ins == null) {
            synchronized (RetrofitOilHelp.class) {
                if (ins == null) {
                    ins = new RetrofitOilHelp();
                }
            }
        }
        return ins;
    }

    public ApiService getService() {
        return service;
    }
}
