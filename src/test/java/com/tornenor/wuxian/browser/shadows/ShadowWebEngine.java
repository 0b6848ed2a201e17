package com.tornenor.wuxian.browser.shadows;

import android.os.Handler;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain stand-in for the web engine, which the host (Robolectric) does not have: a page is fetched through the JVM's
 * proxy (the stand-in server), kept in a back/forward list, and the WebView's clients are called back as a browser
 * does (started, visited, title, progress, finished); a response that is not a page goes to the DownloadListener.
 * No rendering and no JavaScript: evaluateJavascript and javascript: urls do nothing. {@link #followLink} and
 * {@link #callScript} play a finger on a link and the page's own script for the launcher and the tests.
 */
@Implements(WebView.class)
public class ShadowWebEngine extends ShadowWebView {
    private static final String ASSETS = "file:///android_asset/";
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    /** Pages being fetched, not yet shown: the device waits for them. */
    private static final AtomicInteger LOADING = new AtomicInteger();

    @RealObject
    private WebView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The back/forward list: url, title and page of each entry. */
    private final List<String[]> entries = new ArrayList<>();
    private int index = -1;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        if (url != null && !url.startsWith("javascript:")) {
            fetch(url, additionalHttpHeaders, -1, false);
        }
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, final String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        final String url = historyUrl == null || historyUrl.isEmpty() ? "about:blank" : historyUrl;
        main.post(new Runnable() {
            @Override
            public void run() {
                show(url, data, -1, false);
            }
        });
    }

    /** The page area takes the frame its parent lays it out in, as the system's engine does (the host's sets none). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return view.new PrivateAccess().super_setFrame(left, top, right, bottom);
    }

    @Implementation
    @Override
    protected void reload() {
        super.reload();
        if (index >= 0) {
            fetch(entries.get(index)[0], null, index, true);
        }
    }

    @Implementation
    @Override
    protected boolean canGoBack() {
        return index > 0;
    }

    @Implementation
    @Override
    protected boolean canGoForward() {
        return index < entries.size() - 1;
    }

    @Implementation
    @Override
    protected void goBack() {
        if (canGoBack()) {
            fetch(entries.get(--index)[0], null, index, false);
        }
    }

    @Implementation
    @Override
    protected void goForward() {
        if (canGoForward()) {
            fetch(entries.get(++index)[0], null, index, false);
        }
    }

    @Implementation
    @Override
    protected String getUrl() {
        return index >= 0 ? entries.get(index)[0] : super.getUrl();
    }

    @Implementation
    @Override
    protected String getOriginalUrl() {
        return getUrl();
    }

    @Implementation
    @Override
    protected String getTitle() {
        return index >= 0 ? entries.get(index)[1] : null;
    }

    @Implementation
    @Override
    protected void clearHistory() {
        super.clearHistory();
        if (index >= 0) {
            String[] current = entries.get(index);
            entries.clear();
            entries.add(current);
            index = 0;
        }
    }

    @Implementation
    @Override
    protected WebBackForwardList copyBackForwardList() {
        final List<WebHistoryItem> items = new ArrayList<>();
        for (final String[] e : entries) {
            items.add(new WebHistoryItem() {
                @Override
                public int getId() {
                    return entries.indexOf(e);
                }

                @Override
                public String getUrl() {
                    return e[0];
                }

                @Override
                public String getOriginalUrl() {
                    return e[0];
                }

                @Override
                public String getTitle() {
                    return e[1];
                }

                @Override
                public Bitmap getFavicon() {
                    return null;
                }

                @Override
                protected WebHistoryItem clone() {
                    return this;
                }
            });
        }
        final int current = index;
        return new WebBackForwardList() {
            @Override
            public WebHistoryItem getCurrentItem() {
                return current >= 0 ? items.get(current) : null;
            }

            @Override
            public int getCurrentIndex() {
                return current;
            }

            @Override
            public WebHistoryItem getItemAtIndex(int i) {
                return items.get(i);
            }

            @Override
            public int getSize() {
                return items.size();
            }

            @Override
            protected WebBackForwardList clone() {
                return this;
            }
        };
    }

    /**
     * Fetches url on a thread of its own, then on the main thread shows it as the entry at {@code at} (a reload or a
     * step back or forward), or as a new entry after the current one (-1).
     */
    private void fetch(final String url, final Map<String, String> headers, final int at, final boolean reload) {
        LOADING.incrementAndGet();
        if (at >= 0 && url.startsWith("about:")) {
            // a page the app gave as data: shown again from the list
            final String html = entries.get(at)[2];
            whenFetched(new Runnable() {
                @Override
                public void run() {
                    show(url, html, at, reload);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in;
                    if (url.startsWith(ASSETS)) {
                        // the app's own page, from its assets
                        in = view.getContext().getAssets().open(url.substring(ASSETS.length()));
                    } else {
                        in = open(url, headers);
                        if (in == null) {
                            return;
                        }
                    }
                    ByteArrayOutputStream page = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) {
                        page.write(buf, 0, n);
                    }
                    final String html = new String(page.toByteArray(), StandardCharsets.UTF_8);
                    whenFetched(new Runnable() {
                        @Override
                        public void run() {
                            show(url, html, at, reload);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    System.out.println("=== page not loaded " + url + ": " + e);
                    whenFetched(new Runnable() {
                        @Override
                        public void run() {
                            WebViewClient client = getWebViewClient();
                            if (client != null) {
                                client.onReceivedError(view, WebViewClient.ERROR_CONNECT, String.valueOf(e), url);
                            }
                        }
                    });
                }
            }
        }, "web-engine").start();
    }

    /** Fetches an http(s) url: its page, or null when the response is handed to the DownloadListener. */
    private InputStream open(final String url, Map<String, String> headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(ascii(url)).openConnection();
        c.setRequestProperty("User-Agent", getSettings().getUserAgentString());
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        c.getResponseCode();
        final String type = c.getContentType() == null ? "text/html" : c.getContentType();
        if (!type.startsWith("text/html")) {
            final String disposition = c.getHeaderField("Content-Disposition");
            final long length = c.getContentLengthLong();
            c.disconnect();
            whenFetched(new Runnable() {
                @Override
                public void run() {
                    DownloadListener listener = getDownloadListener();
                    if (listener != null) {
                        listener.onDownloadStart(url, getSettings().getUserAgentString(), disposition,
                                type.replaceAll(";.*", ""), length);
                    }
                }
            });
            return null;
        }
        return c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
    }

    /** Runs on the main thread once the fetch is done. */
    private void whenFetched(final Runnable r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                LOADING.decrementAndGet();
                r.run();
            }
        });
    }

    public static boolean loading() {
        return LOADING.get() > 0;
    }

    @Resetter
    public static void reset() {
        LOADING.set(0);
        ShadowWebView.reset();
    }

    private void show(String url, String html, int at, boolean reload) {
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        Matcher m = TITLE.matcher(html);
        String title = m.find() ? unescape(m.group(1).trim()) : url;
        if (chrome != null) {
            chrome.onProgressChanged(view, 10);
        }
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        if (at < 0) {
            entries.subList(index + 1, entries.size()).clear();
            entries.add(new String[]{url, url, html});
            index = entries.size() - 1;
        } else if (at < entries.size()) {
            entries.get(at)[2] = html;
        }
        if (client != null) {
            client.doUpdateVisitedHistory(view, url, reload);
        }
        entries.get(index)[1] = title;
        if (chrome != null) {
            chrome.onReceivedTitle(view, title);
            chrome.onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    /**
     * Follows the link with this text on the shown page, as a finger on it would: the WebViewClient may take the
     * url, else it loads.
     */
    public static void followLink(WebView webView, String text) {
        ShadowWebEngine engine = (ShadowWebEngine) org.robolectric.shadow.api.Shadow.extract(webView);
        String url = engine.getUrl();
        Matcher m = LINK.matcher(engine.index >= 0 ? engine.entries.get(engine.index)[2] : "");
        while (m.find()) {
            if (unescape(m.group(2).replaceAll("<[^>]*>", "").trim()).equals(text)) {
                String target = URI.create(url).resolve(unescape(m.group(1))).toString();
                WebViewClient client = engine.getWebViewClient();
                if (client == null || !client.shouldOverrideUrlLoading(webView, target)) {
                    webView.loadUrl(target);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no link " + text + " on " + url);
    }

    /**
     * Calls the JavaScript interface that the app added, as the page's script would ("nativeHandler.openImage(url)"):
     * on a thread of its own, as the engine's bridge does; a method of one parameter takes all that is inside the
     * brackets, else the arguments are split at commas.
     */
    public static void callScript(WebView webView, String call) throws Exception {
        int dot = call.indexOf('.'), open = call.indexOf('(');
        final Object target = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(webView))
                .getJavascriptInterface(call.substring(0, dot));
        String name = call.substring(dot + 1, open);
        String inside = call.substring(open + 1, call.lastIndexOf(')'));
        for (final Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)) {
                Class<?>[] types = method.getParameterTypes();
                String[] parts = types.length == 1 ? new String[]{inside} : inside.isEmpty() ? new String[0] : inside.split(",");
                final Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String a = parts[i].trim().replaceAll("^'(.*)'$", "$1");
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(a) : types[i] == long.class ? (Object) Long.parseLong(a)
                            : types[i] == boolean.class ? (Object) Boolean.parseBoolean(a) : a;
                }
                final Exception[] failed = new Exception[1];
                Thread bridge = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(target, args);
                        } catch (Exception e) {
                            failed[0] = e;
                        }
                    }
                }, "JavaBridge");
                bridge.start();
                bridge.join();
                if (failed[0] != null) {
                    throw failed[0];
                }
                return;
            }
        }
        throw new IllegalArgumentException("no method " + call);
    }

    /** The url as a browser sends it: bytes outside printable ASCII percent-encoded as UTF-8. */
    private static String ascii(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            sb.append(c <= 0x20 || c >= 0x7f ? String.format("%%%02X", c) : String.valueOf((char) c));
        }
        return sb.toString();
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    /** A picture of the page as shown (the view drawn, as nothing renders the page itself), for the screenshot. */
    @Implementation
    protected android.graphics.Picture capturePicture() {
        android.graphics.Picture picture = new android.graphics.Picture();
        view.draw(picture.beginRecording(Math.max(1, view.getWidth()), Math.max(1, view.getHeight())));
        picture.endRecording();
        return picture;
    }
}
