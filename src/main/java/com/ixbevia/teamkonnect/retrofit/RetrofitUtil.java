package com.ixbevia.teamkonnect.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.ixbevia.teamkonnect.apputil.AppUtils;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the service of the current site URL, with Gson bodies. Callbacks run on the main
 * thread, as Retrofit runs them on a device.
 */
public class RetrofitUtil {

    /**
     * A new Retrofit is built on every call, so a changed G_SITE_URL takes effect on the next
     * request. The base URL ends in "/", which the relative paths need.
     */
    public static Retrofit getRetrofit() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main looper lets callbacks update views directly.
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}
