/*
 * Builds one Retrofit instance from the given settings and hands out service proxies from it. The
 * HTTP client gets 30-second connect, read and write timeouts. When the settings ask for gzip, it
 * also gets an interceptor that compresses each outgoing body and then buffers the result, so a
 * fixed Content-Length can be sent. Responses pass through the converter factories in the order
 * they were added, and the Gson one comes last.
 */
package com.zomato.commons.logging.jumbo2.network;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.logging.jumbo2.config.Settings;
import com.zomato.commons.api.NullOnEmptyConverterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class RetrofitServiceFactory {

  private Retrofit retrofit;
  private Settings config;
  private Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create();

  public RetrofitServiceFactory(Settings config) {
    this.config = config;

    // Retrofit asks converter factories in the order they were added, so the first factory can
    // claim a response type before Gson sees it.
    retrofit = new Retrofit.Builder()
        .baseUrl(config.getUrl())
        .addConverterFactory(new NullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(
            config.shouldUseGzip()
                ? createHttpClientBuilder().addInterceptor(new GzipRequestInterceptor()).build()
                : createHttpClientBuilder().build())
        .build();
  }

  public <S> S createService(Class<S> serviceClass) {
    return retrofit.create(serviceClass);
  }

  /**
   * Gzips request bodies that do not already carry a Content-Encoding header.
   */
  private class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain)
        throws IOException {
      Request originalRequest = chain.request();
      // A request with no body has nothing to compress, and a body that already declares an
      // encoding is passed through unchanged so it is not compressed twice.
      if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
        return chain.proceed(originalRequest);
      }

      // gzipBody reports length -1, which would make OkHttp send the body chunked. Wrapping it in
      // bufferBody compresses it up front, so the real size is known. For example, JSON that
      // compresses to 2048 bytes goes out with Content-Length 2048.
      Request compressedRequest = originalRequest.newBuilder()
          .header("Content-Encoding", "gzip")
          .method(originalRequest.method(), bufferBody(gzipBody(originalRequest.body())))
          .build();
      return chain.proceed(compressedRequest);
    }

    // Writes the body into memory so that its length is known up front.
    private RequestBody bufferBody(final RequestBody body)
        throws IOException {
      final Buffer buffer = new Buffer();
      body.writeTo(buffer);
      return new RequestBody() {
        @Override
        public MediaType contentType() {
          return body.contentType();
        }

        @Override
        public long contentLength() {
          return buffer.size();
        }

        @Override
        public void writeTo(BufferedSink sink)
            throws IOException {
          // snapshot copies the bytes without draining the buffer, so writeTo can run more than
          // once, for example on a retry.
          sink.write(buffer.snapshot());
        }
      };
    }

    private RequestBody gzipBody(final RequestBody body) {
      return new RequestBody() {
        @Override
        public MediaType contentType() {
          return body.contentType();
        }

        @Override
        public long contentLength() {
          return -1;
        }

        @Override
        public void writeTo(BufferedSink sink)
            throws IOException {
          // Closing the gzip sink flushes the compressed data and writes the gzip trailer; without
          // the close the output would be truncated.
          BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
          body.writeTo(gzipSink);
          gzipSink.close();
        }
      };
    }
  }

  @Nullable
  private static OkHttpClient.Builder createHttpClientBuilder() {
    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    try {
      httpClient.connectTimeout(30, TimeUnit.SECONDS);
      httpClient.readTimeout(30, TimeUnit.SECONDS);
      httpClient.writeTimeout(30, TimeUnit.SECONDS);
    } catch (Throwable throwable) {
      CrashReporter.logThrowable(throwable);
      return null;
    }
    return httpClient;
  }
}
