/*
 * Sends HTTP requests through two shared Apache HttpClient instances that are built when the class
 * loads, one with longer and one with shorter timeouts. postEncrypted encrypts a UTF-8 string and
 * POSTs it through execute, which asks for gzip. download issues a GET with caller-supplied
 * headers and reports timing and size events. Bodies are read by readBody, which throws
 * HttpStatusException on non-2xx statuses and gunzips when the server says gzip; checked
 * IOExceptions leave as unchecked exceptions, some wrapped and some rethrown unchanged through
 * sneakyThrow.
 */
package in.dortarix.godel.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
    private static final String TAG = "in.dortarix.godel.d.i";

    private static DefaultHttpClient defaultClient;
    private static DefaultHttpClient quickClient;

    /**
     * Each call builds its own scheme registry and thread-safe pooled connection manager, so the
     * returned client can be shared across threads and shares no pool with other clients. HTTPS is
     * mapped to port 443 with browser-compatible hostname checks, and plain HTTP to port 80.
     */
    private static DefaultHttpClient createClient(HttpParams params) {
        SchemeRegistry sch = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        sch.register(new Scheme("https", socketFactory, 443));
        sch.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        ClientConnectionManager mgr = new ThreadSafeClientConnManager(params, sch);
        return new DefaultHttpClient(mgr, params);
    }

    /**
     * Times are in milliseconds: the default client waits 10 s to connect and 30 s between reads,
     * the quick client 5 s and 10 s. Calling this again replaces both static clients with new
     * ones.
     */
    public static void initClients() {
        GodelLogger.debugIfGodel(TAG,"Default http client");

        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 30000);

        defaultClient = createClient(params);

        HttpParams quickClientParams = new BasicHttpParams();
        HttpProtocolParams.setContentCharset(quickClientParams, "UTF-8");
        HttpConnectionParams.setConnectionTimeout(quickClientParams, 5000);
        HttpConnectionParams.setSoTimeout(quickClientParams, 10000);
        quickClient = createClient(quickClientParams);
    }

    public static class HttpStatusException extends RuntimeException {

        private final HttpResponse response;
        private final HttpRequestBase request;

        public HttpStatusException(HttpRequestBase request, HttpResponse response) {
            super(request.getURI() + " returned " + response.getStatusLine().getStatusCode());
            this.response = response;
            this.request = request;
        }
    }

    static {
        // Runs at class load, so both clients exist before any static method here can use them.
        initClients();
    }

    public static void postEncrypted(String url, String data) {
        try {
            HttpPost post = new HttpPost(url);
            post.setHeader("Content-Type", "application/x-godel-gzip-encrypted");
            // The UTF-8 bytes of the string and the label "v0" are handed to Encryptor, and its
            // output becomes the raw POST body.
            byte[] encryptedData = Encryptor.encrypt(data.getBytes("UTF-8"), "v0");
            post.setEntity(new ByteArrayEntity(encryptedData));
            // The returned body is discarded; a non-2xx reply surfaces as HttpStatusException,
            // which the catch below rethrows unchanged.
            execute(post);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static boolean isSuccessful(HttpResponse response) {
        int status = response.getStatusLine().getStatusCode();
        // The range is 200 through 299 inclusive, so 204 passes while 304 fails.
        return status >= 200 && status < 300;
    }

    public static byte[] download(String url, Map<String, String> params) {
        try {
            HttpGet get = new HttpGet();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Each map entry becomes a request header, not part of the URL; an empty map sends
                // the GET with no extra headers.
                get.setHeader(param.getKey(),param.getValue());
                GodelLogger.debugIfGodel(TAG,"Appending query parameters: " + param.getKey() + " - " + param.getValue());
            }
            get.setURI(URI.create(url));
            long startTime = System.currentTimeMillis();
            GodelLogger.debugIfGodel(TAG,"Executing Get for Url - [" + url + "] at ["+ System.currentTimeMillis()+ "]");
            HttpResponse response = defaultClient.execute(get);
            if(response != null) {
                String fileName = url.substring(url.lastIndexOf("/")+1);
                if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // The elapsed time runs from before execute to the point the status is known,
                    // so it does not include reading the body.
                    long endTime = System.currentTimeMillis();
                    GodelLogger.debugIfGodel(TAG,"Completed Get for Url - [" + url + "] at ["+ System.currentTimeMillis()+ "]");
                    GodelLogger.debugIfGodel(TAG,"Time Elapsed for Url - [" + url + "] at ["+ (endTime-startTime) + "] size - ["+response.getEntity().getContentLength()+"]");
                    PaymentTracker.getInstance().sendEvent("godel", "info", "file_download_time_" + fileName, String.valueOf(endTime-startTime));
                    PaymentTracker.getInstance().sendEvent("godel", "info", "file_download_size_" + fileName, String.valueOf(response.getEntity().getContentLength()));
                    // Only exactly 200 reaches readBody here; any other 2xx status falls to the
                    // error branch and yields null.
                    return readBody(get, response);
                } else if(response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_MODIFIED) {
                    PaymentTracker.getInstance().sendEvent("godel", "info", "file_not_modified", fileName);
                    // The body is drained so the connection returns to the pool; a 304 returns
                    // null so the caller can tell "unchanged" apart from new bytes.
                    consumeQuietly(response);
                    return null;
                } else {
                    GodelLogger.reportError(TAG, "Error While Downloading. Response Code:  " + response.getStatusLine().getStatusCode());
                    consumeQuietly(response);
                }
            }
            return null;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private static byte[] execute(HttpRequestBase request) {
        GodelLogger.debugIfGodel(TAG, "Executing " + request.getMethod() + " " + request.getURI());
        try {
            // Requesting gzip is what makes the gzip branch in readBody apply to replies from this
            // method.
            request.setHeader("Accept-Encoding", "gzip");
            HttpResponse response = defaultClient.execute(request);
            GodelLogger.debugIfGodel(TAG, "Got response for " + request.getURI() + ", response code " + response.getStatusLine().getStatusCode());
            return readBody(request, response);
        } catch (IOException e) {
            // Only the message is kept; the original IOException is not attached as the cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Any status outside 2xx drains the body, so the connection goes back to the pool, and throws
     * HttpStatusException. The body is decompressed here only when Content-Encoding is exactly
     * "gzip" (case-sensitive); otherwise the raw entity bytes are returned.
     */
    private static byte[] readBody(HttpRequestBase request, HttpResponse response) {
        try {
            if (!isSuccessful(response)) {
                consumeQuietly(response);
                throw new HttpStatusException(request, response);
            }
            Header contentEncoding = response.getEntity().getContentEncoding();
            if (contentEncoding != null && contentEncoding.getValue().equals("gzip")) {
                GodelLogger.debugIfGodel(TAG, "GZIP Header Present");
                GZIPInputStream gzipStream = new GZIPInputStream(response.getEntity().getContent());
                byte[] buffer = new byte[1024];
                int bytesRead;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    // read returns -1 only at end of stream, so the loop stops there; a read of 0
                    // just writes nothing and continues.
                    while ((bytesRead = gzipStream.read(buffer)) >= 0) {
                        out.write(buffer, 0, bytesRead);
                    }
                } finally {
                    if (gzipStream != null) {
                        GodelLogger.debugIfGodel(TAG,"CLOSING GZIP STREAM");
                        // Closing the GZIPInputStream also closes the entity's content stream
                        // underneath it.
                        gzipStream.close();
                    }
                }
                return out.toByteArray();
            }
            // Reads the whole entity into memory as-is, with no decoding.
            return EntityUtils.toByteArray(response .getEntity());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        } catch (ClientProtocolException e) {
            throw new RuntimeException(e.getMessage());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private static void consumeQuietly(HttpResponse response) {
        try {
            // A response with no entity is skipped; a failure while draining is ignored so the
            // caller's own result or exception stands.
            if (response.getEntity() != null) {
                response.getEntity().consumeContent();
            }
        } catch (IOException ignored) {
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes without a throws
        // clause; the RuntimeException return type lets callers write "throw sneakyThrow(t)" so
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }

}
