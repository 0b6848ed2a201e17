// Stand-in for Baidu's mobile ad SDK (anonymised as vendor.ads.baidu), not available from Maven Central:
// the parameters of a native ad request. Mode 1 asks for native fields, mode 2 for a ready web view.
package vendor.ads.baidu.feed;

public class RequestOptions {
    public static final int MODE_NATIVE = 1;
    public static final int MODE_WEBVIEW = 2;

    private int width;
    private int height;
    private int mode = MODE_NATIVE;

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getMode() { return mode; }

    public static class Builder {
        private final RequestOptions options = new RequestOptions();

        public Builder setWidth(int width) { options.width = width; return this; }
        public Builder setHeight(int height) { options.height = height; return this; }
        public Builder setMode(int mode) { options.mode = mode; return this; }
        public RequestOptions build() { return options; }
    }
}
