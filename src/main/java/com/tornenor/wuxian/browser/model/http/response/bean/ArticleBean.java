package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 资讯文章
 */
public class ArticleBean implements Serializable {
    private String uuid;
    private String title;
    @SerializedName("abstract")
    private String abstractX;
    private String content;
    private String media_name;
    private String source_url;
    private String video_id;
    private int comment;
    private int has_video;
    private int favor;
    private long rec_time;
    private long published_at;
    private double video_duration;
    private ArticleImageBean image;
    private List<ArticleImageBean> image_list;
    private List<ArticleImageBean> webp_detail_image_list;
    private List<ArticleImageBean> webp_thumb_image_list;
    private MediaInfoBean media_info;
    private boolean readed;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getContent() {
        return content;
    }

    public String getMedia_name() {
        return media_name;
    }

    public String getSource_url() {
        return source_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public int getComment() {
        return comment;
    }

    public int getHas_video() {
        return has_video;
    }

    public int getFavor() {
        return favor;
    }

    public long getRec_time() {
        return rec_time;
    }

    public long getPublished_at() {
        return published_at;
    }

    public double getVideo_duration() {
        return video_duration;
    }

    public ArticleImageBean getImage() {
        return image;
    }

    public List<ArticleImageBean> getImage_list() {
        return image_list;
    }

    public List<ArticleImageBean> getWebp_detail_image_list() {
        return webp_detail_image_list;
    }

    public List<ArticleImageBean> getWebp_thumb_image_list() {
        return webp_thumb_image_list;
    }

    public MediaInfoBean getMedia_info() {
        return media_info;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    /**
     * 作者（媒体）信息
     */
    public static class MediaInfoBean implements Serializable {
        private String avatar;
        private String name;
        private int follow;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getFollow() {
            return follow;
        }
    }
}
