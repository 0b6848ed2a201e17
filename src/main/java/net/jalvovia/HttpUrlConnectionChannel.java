/*
 * Sends requests with HttpURLConnection. doGet, reached through get, performs a real GET and
 * reports through ResponseCallback, mapping every failure and non-200 status to
 * ERR_NETWORK_UNSTABLE. post is a separate blocking helper that returns the body as a string
 * instead of using callbacks, and doPost sends nothing. Each request opens its own connection and
 * disconnects it in a finally block.
 */
package net.jalvovia;

import app.plugin.common.AppUtils;
import app.plugin.common.Logger;
import app.plugin.download.PluginErrors;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public class HttpUrlConnectionChannel extends HttpChannel {



    /**
     * Reads to end of stream and decodes with the platform default charset. It returns null on a
     * read error so that doGet can report that as a failure.
     */
    private String readStream(InputStream inStream) {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return new String(outStream.toByteArray());

    }


    /**
     * Returns "" both for non-200 statuses and for every caught exception, so an empty string
     * covers both an empty reply and a failure. No timeouts are set here, so the connection
     * defaults apply.
     */
    public String post(String path, String content) {
        HttpURLConnection conn = null;
        String body = "";
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            /*
             * 请求方式
             */
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // The length is the byte count of content as written with getBytes() in the
            // default charset.
            conn.setRequestProperty("Content-Length", content.getBytes().length + "");
            /*
             * 向服务器端写数据
             * getOutPutStream 隐含connnect()
             */
            conn.setDoOutput(true);

            // setDoOutput(true) above must come first; without it, getOutputStream rejects the
            // request body.
            OutputStream os = conn.getOutputStream();
            os.write(content.getBytes());
            os.flush();
            os.close();

            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();

                // The body is read only for a 200 response; every other status leaves body as "".
                body = AppUtils.readStream(is);
            }

        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // disconnect runs on every path, including after exceptions, and releases the
            // connection.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return body;

    }

    /**
     * No-op: no request is sent and the callback is never invoked.
     */
    @Override
    public void doPost(String url, Map<String, String> params, ResponseCallback callback) {

    }

    @Override
    public void doGet(String url, ResponseCallback callback) {
        HttpURLConnection conn = null;
        try {
            URL uurl = new URL(url);
            conn = (HttpURLConnection) uurl.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "UTF-8");
            // Both the connect wait and the read wait are capped at 5 seconds; a timeout surfaces
            // as an IOException, caught below.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            /*
             * conn.getRespanseCode内部会执行connect()方法  
             * 开始连接服务器，获取状态码  
             */
            int code = conn.getResponseCode();
            Logger.debug("plugin2 HttpChannel onGet code: " + code);
            // For any status other than 200, onError is called.
            if (code == 200) {
                // 根据响应获取输入流  
                InputStream is = conn.getInputStream();
                // readStream returns null only on a read error, and that is reported the same way
                // as a bad status.
                String result = readStream(is);
                if (callback != null) {
                    if (result == null) {
                        callback.onError(PluginErrors.ERR_NETWORK_UNSTABLE, PluginErrors.getErrorMessage(PluginErrors.ERR_NETWORK_UNSTABLE));
                    } else {
                        callback.onSuccess(result);
                    }
                }

            } else if (callback != null) {
                callback.onError(PluginErrors.ERR_NETWORK_UNSTABLE, PluginErrors.getErrorMessage(PluginErrors.ERR_NETWORK_UNSTABLE));
            }
        } catch (ProtocolException e) {
            // Protocol, malformed-URL and I/O failures all map to the same ERR_NETWORK_UNSTABLE
            // code and message, so callers see a single error kind.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(PluginErrors.ERR_NETWORK_UNSTABLE, PluginErrors.getErrorMessage(PluginErrors.ERR_NETWORK_UNSTABLE));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(PluginErrors.ERR_NETWORK_UNSTABLE, PluginErrors.getErrorMessage(PluginErrors.ERR_NETWORK_UNSTABLE));
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(PluginErrors.ERR_NETWORK_UNSTABLE, PluginErrors.getErrorMessage(PluginErrors.ERR_NETWORK_UNSTABLE));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public void get(String url, ResponseCallback callback) {
        // Unlike HttpClientChannel.get, which turns the query into a POST body, this sends the URL
        // unchanged as a GET.
        doGet(url, callback);
    }


}
