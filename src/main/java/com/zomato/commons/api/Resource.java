package com.zomato.commons.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.zomato.commons.logging.CrashReporter;

import retrofit2.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Resource<T> {
    private static final Pattern NEXT_LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");
    private static final Pattern PAGE_PATTERN = Pattern.compile("\\bpage=(\\d+)");


    @Nullable
    public final T data;

    @NonNull
    public final Map<String, String> headers;

    @Nullable
    public final String errorMessage;

    public final int code;

    public Resource(Throwable t) {
        code = 500;
        data = null;
        errorMessage = t.getMessage();
        headers = Collections.emptyMap();
    }

    public Resource(Response<T> resp) {
        code = resp.code();
        if (resp.isSuccessful()) {
            data = resp.body();
            errorMessage = null;
        } else {
            String message = null;
            if (resp.errorBody() != null) {
                try {
                    message = resp.errorBody().string();
                } catch (IOException e) {
                    CrashReporter.logThrowable(e);
                }
            }
            if (message == null || message.trim().length() == 0) {
                message = resp.message();
            }
            errorMessage = message;
            data = null;
        }

        String linkHeader = resp.headers().get("link");
        if (linkHeader == null) {
            headers = Collections.emptyMap();
        } else {
            headers = new ArrayMap<>();
            Matcher matcher = NEXT_LINK_PATTERN.matcher(linkHeader);

            while (matcher.find()) {
                if (matcher.groupCount() == 2) {
                    headers.put(matcher.group(2), matcher.group(1));
                }
            }
        }
    }
}
