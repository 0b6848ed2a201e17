package com.tornenor.pictureviewer.config;

import java.util.ArrayList;

/**
 * 图片浏览配置。Built with {@link Builder}; build() stores the values in the static fields that
 * ImagePagerActivity.start reads, so the last built config applies to the next viewer opened.
 */
public class ImageConfig {

    /** 图片地址列表 */
    public static ArrayList<String> urls = new ArrayList<>();

    /** 打开时显示第几张 */
    public static int index;

    /** 加载中显示的占位图 */
    public static int placeholderResId;

    /** 是否可缩放 */
    public static boolean zoomEnabled = true;

    /** 是否显示 "当前/总数" 和更多菜单 */
    public static boolean showIndicator = true;

    /** 是否可保存图片 */
    public static boolean needDownload;

    /** 图片保存目录 */
    public static String savePath;

    private ImageConfig() {
    }

    public static class Builder {
        private ArrayList<String> urls = new ArrayList<>();
        private int index;
        private int placeholderResId;
        private boolean zoomEnabled = true;
        private boolean showIndicator = true;
        private boolean needDownload;
        private String savePath;

        public Builder setListData(ArrayList<String> urls) {
            this.urls = urls != null ? urls : new ArrayList<String>();
            return this;
        }

        /** A position outside the list (e.g. -1 for a url not in it) opens the first picture. */
        public Builder setPosition(int index) {
            this.index = index;
            return this;
        }

        public Builder setDownloadPath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setIsShowNumber(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setZoomEnabled(boolean zoomEnabled) {
            this.zoomEnabled = zoomEnabled;
            return this;
        }

        public ImageConfig build() {
            ImageConfig.urls = urls;
            ImageConfig.index = index >= 0 && index < urls.size() ? index : 0;
            ImageConfig.placeholderResId = placeholderResId;
            ImageConfig.zoomEnabled = zoomEnabled;
            ImageConfig.showIndicator = showIndicator;
            ImageConfig.needDownload = needDownload;
            ImageConfig.savePath = savePath;
            return new ImageConfig();
        }
    }
}
