package com.zomato.commons.api;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.logging.DebugLogger;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

public class ServiceFactory {

    // environment URL
    private static String baseUrl = HttpManager.getBaseUrl();

    private static Retrofit debugRetrofit;

    /** Callbacks touch views, so they run on the main thread. */
    private static final java.util.concurrent.Executor MAIN_THREAD = new java.util.concurrent.Executor() {
        @Override
        public void execute(Runnable command) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(command);
        }
    };

    private static Retrofit releaseRetrofit;

    // gson object
    private static Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setLenient()
            .create();
    // Logging interceptor
    private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BODY);

    // On a failed TLS handshake retries the request; falls back to a local placeholder response
    private static final Interceptor mockInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request request = HttpManager.addDefaultHeaders(original.newBuilder())
                    .method(original.method(), original.body())
                    .build();


            Response[] response = new Response[1];

            try {
                response[0] = chain.proceed(request);
            } catch (SSLHandshakeException e) {
                if (NetworkUtils.fetchRetryClientFlag()) {
                    response[0] = NetworkUtils.saveFbToken() ? chain.proceed(request) : null;
                } else {
                    response[0] = HttpManager.executeUnretried(request);
                }
            }catch (ArrayIndexOutOfBoundsException ex){
                CrashReporter.logThrowable(ex);
            }

            if (response[0] == null) {
                return new Response
                        .Builder()
                        .request(new Request
                                .Builder()
                                .url("https://www.service.example")
                                .build())
                        .protocol(Protocol.HTTP_1_0)
                        .code(0)
                        .message("local object")
                        .body(ResponseBody.create(MediaType.parse("text/plain"), "test")).build();
            }

            return response[0];
        }
    };

    private static final Interceptor passThroughInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request request = HttpManager.addDefaultHeaders(original.newBuilder())
                    .method(original.method(), original.body())
                    .build();

            return chain.proceed(request);
        }
    };

    private static OkHttpClient.Builder debugClientBuilder = HttpManager.buildRetryClient()
            .addInterceptor(mockInterceptor);

    private static OkHttpClient.Builder releaseClientBuilder = HttpManager.buildPlainClient()
            .addInterceptor(passThroughInterceptor);

    public static <S> S createService(Class<S> serviceClass) {
        followBaseUrl();

        if (HttpManager.useRetryClient) {
            return createDebugService(serviceClass);
        } else {
            return createReleaseService(serviceClass);
        }
    }

    /**
     * Follows the server HttpManager names now: when the host sets HttpManager up again with another
     * server (the dev-options one), the clients are built anew on it.
     */
    private static synchronized void followBaseUrl() {
        String current = HttpManager.getBaseUrl();
        if (current != null && !current.equals(baseUrl)) {
            baseUrl = current;
            debugRetrofit = null;
            releaseRetrofit = null;
        }
    }

    private static <S> S createDebugService(Class<S> serviceClass) {
        synchronized (ServiceFactory.class) {
            if (debugRetrofit == null) {
                // Create a new Retrofit
                debugRetrofit = new Retrofit
                        .Builder()
                        .baseUrl(baseUrl)
                        //normal retrofit response flows... uses gson... parses response as data class
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                        .callbackExecutor(MAIN_THREAD)
                        .client((DebugLogger.debugEnabled ? debugClientBuilder.addInterceptor(loggingInterceptor) : debugClientBuilder).build())
                        .build();
            }

            return debugRetrofit.create(serviceClass);
        }
    }

    public static <S> S createReleaseService(Class<S> serviceClass) {
        synchronized (ServiceFactory.class) {
            if (releaseRetrofit == null) {
                // Create a new Retrofit
                releaseRetrofit = new Retrofit
                        .Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(new NullOnEmptyConverterFactory())
                        //normal retrofit response flows... uses gson... parses response as data class
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                        .callbackExecutor(MAIN_THREAD)
                        .client((DebugLogger.debugEnabled ? releaseClientBuilder.addInterceptor(loggingInterceptor) : releaseClientBuilder).build())
                        .build();
            }

            return releaseRetrofit.create(serviceClass);
        }
    }
}
