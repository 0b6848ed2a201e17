package com.tornenor.wuxian.browser.model.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享参数，由 Builder 构建后发给 MainActivity.SHARE_TAG。
 * 两套写法：set* 按字面；with* 按调用处传的值：withUrl 传的是描述文字，withImageUrl 传的是链接，
 * withSubtitle 传的是图片地址。
 */
public class ShareParams {
    private String title;
    private String description;
    private String url;
    private String imageUrl;
    private SHARE_MEDIA platform;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public static class Builder {
        private final ShareParams params = new ShareParams();

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            params.description = description;
            return this;
        }

        public Builder setUrl(String url) {
            params.url = url;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            params.imageUrl = imageUrl;
            return this;
        }

        public Builder setPlatform(SHARE_MEDIA platform) {
            params.platform = platform;
            return this;
        }

        public Builder withTitle(String title) {
            return setTitle(title);
        }

        public Builder withUrl(String description) {
            return setDescription(description);
        }

        public Builder withImageUrl(String url) {
            return setUrl(url);
        }

        public Builder withSubtitle(String imageUrl) {
            return setImageUrl(imageUrl);
        }

        public Builder withPlatform(SHARE_MEDIA platform) {
            return setPlatform(platform);
        }

        public ShareParams build() {
            return params;
        }
    }
}
