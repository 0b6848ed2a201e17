/*
 * Sends form-encoded POST requests with Apache HttpClient and reports each outcome through
 * ResponseCallback on the calling thread. get uses the base class's stripQuery and parseQuery to
 * turn a URL's query into a POST body. doPost builds a fresh client per request, and its HTTPS
 * handling depends on the host: hosts ending in the two listed domains use the standard socket
 * factory, while others use TrustingSocketFactory backed by LenientTrustManager. Response bodies
 * are gunzipped when the server says so and decoded with the platform default charset.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/** 使用HttpClient */
@SuppressWarnings("deprecation")
public class HttpClientChannel extends HttpChannel {

    /**
     * Limit for establishing a connection; SOCKET_TIMEOUT_MS bounds each wait for data once
     * connected.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private static final int SOCKET_TIMEOUT_MS = 20000;

    private static final String CHARSET = "UTF-8";

    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    private static final String BOOKS_DOMAIN = "books.example";

    private static final String NOVELS_DOMAIN = "novels.example";

    private static final String MULTIPART_FORM_DATA = "multipart/form-data";

    private static final String FORM_URLENCODED = "application/x-www-form-urlencoded";

    public class Result {
        public int statusCode;
        public String body;
    }

    //------------------------------------------------------------------------
    // error definitions
    //------------------------------------------------------------------------
    public static final int CODE_OK = 0;
    public static final int CODE_NETWORK_ERROR = 5;
    public static final int CODE_PARSE_ERROR = 11;

    /**
     * Message passed to onError whenever doPost catches an IOException, whatever its actual cause.
     */
    public static final String RECV_TIMEOUT_MESSAGE = "recv timeout";

    /** build query string */
    private String buildQueryString(Map<String, String> parames) {
        // Joins entries as "name=value&" and skips any entry whose name or value is null. Only the
        // value is encoded, with URLEncoder's platform-default encoding, and the trailing "&" is
        // cut off. For example, {a: "x y"} gives "a=x+y".
        StringBuilder sb = new StringBuilder(10);
        sb.setLength(0);
        for (Map.Entry<String, String> entry : parames.entrySet()) {
            if (entry == null) {
                continue;
            }
            String name = entry.getKey();
            String value = entry.getValue();
            if (name != null && value != null) {
                sb.append(entry.getKey() + "=" + URLEncoder.encode(entry.getValue()) + "&");
            }
        }

        String params = sb.toString();
        return params.substring(0, params.length() - 1);
    }

    /** read response body from HTTPEntity */
    private String readResponseBody(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        InputStream input = null;
        try {
            input = entity.getContent();
            ByteArrayOutputStream content = new ByteArrayOutputStream();

            //如果返回结果是gzip格式 需要gzip解压缩
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            // Wrapping replaces input, so the finally block closes the gzip stream, which in turn
            // closes the entity's stream.
            if (contentEncoding != null && contentEncoding.getValue().toLowerCase().indexOf("gzip") > -1) {
                input = new GZIPInputStream(input);
            }
            //Read response into a buffered stream
            int readCount;
            byte[] buffer = new byte[512];
            while ((readCount = input.read(buffer)) != -1) {
                content.write(buffer, 0, readCount);
            }
            // The bytes are decoded with the platform default charset, not CHARSET.
            return new String(content.toByteArray());

        } finally {
            closeQuietly(input);
        }
    }

    /** 关闭输入流 */
    public final static void closeQuietly(Closeable closeable) {
        // Close errors are printed and swallowed, so cleanup never throws to the caller.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * create HttpClient for the given host
     */
    private HttpClient createHttpClient(String host) {

        try {
            // A host such as "ah2.books.example" matches and keeps the standard factory; any other
            // host gets TrustingSocketFactory with strict hostname checking.
            boolean trustHost = isTrustedHost(host);
            SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
            if (!trustHost) {
                KeyStore truststore = KeyStore.getInstance(KeyStore.getDefaultType());

                // Loading with null yields an empty key store; trust decisions for this factory's
                // sockets come from LenientTrustManager instead.
                truststore.load(null, null);

                sslSocketFactory = new TrustingSocketFactory(truststore);
                sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

            }

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, CHARSET);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sslSocketFactory, 443));
            ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, registry);

            // These settings go into params before DefaultHttpClient is built from it, so every
            // request made by this client uses these timeouts and this cookie policy.
            HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT_MS);
            HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT_MS);
            HttpClientParams.setCookiePolicy(params, CookiePolicy.BROWSER_COMPATIBILITY);

            HttpClient client = new DefaultHttpClient(cm, params);
            return client;
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure falls back to a plain default client, which has none of the
            // timeouts, cookie policy or host-based HTTPS handling configured above.
            return new DefaultHttpClient();
        }
    }

    /**
     *  add other domain if need
     */
    private boolean isTrustedHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        if (host.endsWith(NOVELS_DOMAIN) || host.endsWith(BOOKS_DOMAIN)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void doPost(String targetUrl, Map<String, String> params, ResponseCallback callback) {
        String responseBody = "";
        try {
            HttpPost httpPost = new HttpPost(targetUrl);
            // A new client is built for every call, configured for the target's host.
            HttpClient httpClient = createHttpClient(httpPost.getURI().getHost());

            ByteArrayOutputStream content = new ByteArrayOutputStream();
            httpPost.setHeader(HEADER_CONTENT_TYPE, FORM_URLENCODED);
            // With null or empty params the body is sent empty but is still labelled
            // form-urlencoded.
            if (params != null && !params.isEmpty()) {
                String form = buildQueryString(params);
                content.write(form.getBytes(CHARSET));
            }
            byte[] body = content.toByteArray();
            HttpEntity entity = new ByteArrayEntity(body);
            httpPost.setEntity(entity);
            content.close();

            // execute blocks, so the network call and the callbacks both run on the caller's
            // thread.
            HttpResponse response = httpClient.execute(httpPost);

            int statusCode = response.getStatusLine().getStatusCode();

            //read response body
            responseBody = readResponseBody(response);

            // The body is read for every status, so onError receives the server's text as its
            // message. Statuses of 400 and above go to onError with the status code; all lower
            // statuses count as success.
            if (statusCode >= 400) {
                if (callback != null) {
                    callback.onError(statusCode, responseBody);
                }
            } else {
                if (callback != null) {
                    callback.onSuccess(responseBody);
                }
            }
        } catch (IOException e) {
            // Any IOException, including connect or read timeouts and body read failures, is
            // reported as code CODE_OK with RECV_TIMEOUT_MESSAGE.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(CODE_OK, RECV_TIMEOUT_MESSAGE); 
            }

        } catch (Exception e) {
            // Other failures, such as a malformed URL rejected by the HttpPost constructor, report
            // whatever body was read before the failure, usually "".
            e.printStackTrace();
            if (callback != null) {
                callback.onError(CODE_OK, responseBody);
            }
        }

    }

    @Override
    public void doGet(String url, ResponseCallback callback) {

    }

    @Override
    public void get(String url, ResponseCallback callback) {
        String targetUrl = stripQuery(url);
        Map<String,String> params = parseQuery(url);
        doPost(targetUrl, params, callback);
    }

    // ------------------------------------------------------------------------
    // Utility classes
    // ------------------------------------------------------------------------
    class TrustingSocketFactory extends SSLSocketFactory {

        /**
         * Field initializers run after super(truststore) and before the constructor body, so
         * sslContext already exists when init is called.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TrustingSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            // The superclass is built on the empty key store, but both createSocket overrides
            // bypass it and use sslContext.
            super(truststore);
            LenientTrustManager tm = new LenientTrustManager(this, HttpClientChannel.this);
            // Passing null key managers means no client certificate is offered; a null random
            // source lets the context use its default SecureRandom.
            sslContext.init(null, new TrustManager[] { tm }, null);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
                UnknownHostException {
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            // Layered sockets are checked by the hostname verifier, which createHttpClient sets to
            // strict; verify throws when the name does not match the certificate.
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }
    }

    /**
     * 自定义结果回调接口
     */
    public interface ResultCallback {
        /**
         * Receives a result code together with an untyped payload.
         */
        public void onResult(int code, Object obj);
    }

}
