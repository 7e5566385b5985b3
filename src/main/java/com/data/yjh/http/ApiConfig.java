package com.data.yjh.http;

import android.text.TextUtils;

import com.data.yjh.tools.AppPreferences;
import com.zaltatia.libs.CustomAppication;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app's backend. Every call that names no Authorization header of
 * its own carries the stored session as "Bearer <session>".
 */
public class ApiConfig {
    /**
     * The backend's base URL, ending in "/". The system property yjh.baseUrl points it elsewhere
     * (tests and the start point it at the backend stand-in); it is read once, when this class
     * loads.
     */
    public static final String baseUrl = System.getProperty("yjh.baseUrl", "http://127.0.0.1:8080/");
    public static final String BASE_URL = baseUrl;

    private static volatile ApiConfig ins;

    private final ApiService service;

    private ApiConfig() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (request.header("Authorization") == null) {
                        String session = AppPreferences.getInstence(CustomAppication.appContext).SeesionId();
                        if (!TextUtils.isEmpty(session)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + session).build();
                        }
                    }
                    return chain.proceed(request);
                })
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiConfig getIns() {
        if (ins == null) {
            synchronized (ApiConfig.class) {
                if (ins == null) {
                    ins = new ApiConfig();
                }
            }
        }
        return ins;
    }

    public ApiService getService() {
        return service;
    }
}
