package com.zomato.commons.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.Request;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void handleResponse(Call<T> call, Response<T> response);

    public abstract void handleFailure(Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        if (response.code() == 401) {
            HttpManager.clearSession();
        } else if (!response.isSuccessful() || response.body() == null) {

            CustomEvent event = new CustomEvent("[APIResponseCodeFailure] " + describeCall(call));
            event.putCustomAttribute("Code", "" + response.code());
            event.putCustomAttribute("Call", call.request().url().toString());
            if (call.request().body() != null) {

                event.putCustomAttribute("Body", readRequestBody(call.request()));
            } else {
                event.putCustomAttribute("Body", "body null");
            }


            Answers.getInstance().logCustom(event);

            if(NetworkUtils.isServerError(response)){
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyFailure(call, response);
                    }
                }, 2500);
            } else {
                notifyFailure(call, response);
            }
        } else {
            handleResponse(call, response);
        }
    }

    private void notifyFailure(Call<T> call, Response<T> response) {
        handleFailure(call, new Throwable("API Failure with code " + response.code()));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        CustomEvent event = new CustomEvent("API Failures");
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            t.printStackTrace();
            event.putCustomAttribute("Throwable",t.getMessage().substring(0, Math.min(t.getMessage().length(), 100)));
        }
        if(!TextUtils.isEmpty(call.request().url().toString())){
            event.putCustomAttribute("Call", call.request().url().toString().substring(0, Math.min(call.request().url().toString().length(), 100)));
        }
        if(call.request().body() != null){
            event.putCustomAttribute("Body", readRequestBody(call.request()));
        }
        Answers.getInstance().logCustom(event);
        handleFailure(call, t);
    }

    private String describeCall(Call<T> call) {
        String callUrl = call.request().url().toString();
        Matcher matcher = Pattern.compile(HttpManager.getBaseUrl() + "[a-zA-Z_/-]*[^.0-9?]").matcher(callUrl);
        if (matcher.find() && matcher.end() <= callUrl.length() && matcher.start() == 0) {
            return callUrl.substring(HttpManager.getBaseUrl().length(), matcher.end());
        } else {
            return callUrl;
        }
    }

    private static String readRequestBody(Request request) {
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }
}
