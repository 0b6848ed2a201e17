/*
 * Models a nested result in four levels. The outer object holds code, message, total and data. A
 * DataBean holds the video's ids, status, poster, duration and flags, a VideoListBean holds one
 * entry, and a Video1Bean holds that entry's format, size, preload settings and urls. To reach the
 * main url, call getData, getVideoList, getVideo1 and getMainUrl in that order. Each step returns
 * null if that level was never set.
 */
package com.tornenor.wuxian.browser.model.bean;

public class VideoResBean {
    /**
     * code and total are ints that default to 0, so an unset value cannot be told apart from an
     * explicit zero.
     */
    private int code;
    /**
     * Null until setData is called, so callers must check it before reading nested fields.
     */
    private DataBean data;
    private String message;
    private int total;

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Every field has both a getter and a setter named in camelCase (poster_url through
     * getPosterUrl and setPosterUrl). Code that reads fields by name through reflection sees the
     * snake_case spelling, not the accessor name.
     */
    public static class DataBean {
        private int status;
        private String media_type;
        private String poster_url;
        private String user_id;
        private String validate;
        /**
         * This is the only double in the tree, so a duration such as 12.5 keeps its fraction,
         * while the sizes and bitrates below are ints.
         */
        private double video_duration;
        private String video_id;
        /**
         * Null until setVideoList is called, and getVideoList().getVideo1() throws
         * NullPointerException when this level is missing.
         */
        private VideoListBean video_list;
        private boolean enable_ssl;
        /**
         * Typed as Object, so it can hold any value, and callers must cast or inspect it before
         * use.
         */
        private Object dynamic_video;
        private String auto_definition;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMediaType(String media_type) {
            this.media_type = media_type;
        }

        public void setPosterUrl(String poster_url) {
            this.poster_url = poster_url;
        }

        public void setUserId(String user_id) {
            this.user_id = user_id;
        }

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return user_id;
        }

        public String getValidate() {
            return validate;
        }

        public double getVideoDuration() {
            return video_duration;
        }

        public String getVideoId() {
            return video_id;
        }

        public VideoListBean getVideoList() {
            return video_list;
        }

        /**
         * Named getEnableSsl rather than isEnableSsl; returns false when never set.
         */
        public boolean getEnableSsl() {
            return enable_ssl;
        }

        public void setEnableSsl(boolean enable_ssl) {
            this.enable_ssl = enable_ssl;
        }

        public Object getDynamicVideo() {
            return dynamic_video;
        }

        public String getMediaType() {
            return media_type;
        }

        public String getPosterUrl() {
            return poster_url;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        public void setVideoId(String video_id) {
            this.video_id = video_id;
        }

        public void setVideoDuration(double video_duration) {
            this.video_duration = video_duration;
        }

        /**
         * auto_definition is a string kept apart from the entry's own definition field, and
         * neither is checked against the other.
         */
        public String getAutoDefinition() {
            return auto_definition;
        }

        public void setAutoDefinition(String auto_definition) {
            this.auto_definition = auto_definition;
        }

        public void setVideoList(VideoListBean video_list) {
            this.video_list = video_list;
        }

        public void setDynamicVideo(Object dynamic_video) {
            this.dynamic_video = dynamic_video;
        }

        /**
         * Holds exactly one entry, video_1. There is no list or map, so a second entry has no
         * field to go into.
         */
        public static class VideoListBean {
            private Video1Bean video_1;

            public Video1Bean getVideo1() {
                return video_1;
            }

            public void setVideo1(Video1Bean video_1) {
                this.video_1 = video_1;
            }

            /**
             * Holds the details of one entry in twenty fields: ten ints (bitrate, size,
             * user_video_proxy, vwidth, vheight, preload_size, socket_buffer and three preload
             * step or interval values), nine strings (definition, quality, vtype, logo_type,
             * spade_a, codec_type, file_hash and two urls) and one boolean, encrypt.
             */
            public static class Video1Bean {
                private int bitrate;
                private String definition;
                private String logo_type;
                /**
                 * size is an int, so values above 2147483647 cannot be held. Every int here
                 * defaults to 0 when unset.
                 */
                private int size;
                private String quality;
                /**
                 * user_video_proxy is stored as an int rather than a boolean, so any integer value
                 * is kept as given.
                 */
                private int user_video_proxy;
                private String vtype;
                private int vwidth;
                private int preload_size;
                private int socket_buffer;
                private String spade_a;
                private int vheight;
                /**
                 * Each preload value is stored as given, with no cross-check between the min step,
                 * the interval and the max step.
                 */
                private int preload_min_step;
                private int preload_interval;
                private int preload_max_step;
                /**
                 * main_url and backup_url_1 are stored and returned as given. Unlike JsVideoBean,
                 * no https: prefix is added to a value that starts with two slashes.
                 */
                private String main_url;
                private String backup_url_1;
                private String codec_type;
                /**
                 * Defaults to false and is read through getEncrypt rather than an is-prefixed
                 * getter.
                 */
                private boolean encrypt;
                private String file_hash;
                public void setBitrate(int bitrate) {
                    this.bitrate = bitrate;
                }

                public int getBitrate() {
                    return bitrate;
                }

                public void setDefinition(String definition) {
                    this.definition = definition;
                }

                public String getDefinition() {
                    return definition;
                }

                public void setLogoType(String logo_type) {
                    this.logo_type = logo_type;
                }

                public void setSize(int size) {
                    this.size = size;
                }

                public void setQuality(String quality) {
                    this.quality = quality;
                }

                public void setUserVideoProxy(int user_video_proxy) {
                    this.user_video_proxy = user_video_proxy;
                }

                public void setVtype(String vtype) {
                    this.vtype = vtype;
                }

                public void setVwidth(int vwidth) {
                    this.vwidth = vwidth;
                }

                public int getPreloadSize() {
                    return preload_size;
                }

                public String getQuality() {
                    return quality;
                }

                public int getSize() {
                    return size;
                }

                public int getSocketBuffer() {
                    return socket_buffer;
                }

                public String getSpadeA() {
                    return spade_a;
                }

                public int getUserVideoProxy() {
                    return user_video_proxy;
                }

                public int getVheight() {
                    return vheight;
                }

                public String getVtype() {
                    return vtype;
                }

                public int getVwidth() {
                    return vwidth;
                }

                public boolean getEncrypt() {
                    return encrypt;
                }

                public void setEncrypt(boolean encrypt) {
                    this.encrypt = encrypt;
                }

                public void setCodecType(String codec_type) {
                    this.codec_type = codec_type;
                }

                public String getCodecType() {
                    return codec_type;
                }

                public void setFileHash(String file_hash) {
                    this.file_hash = file_hash;
                }

                public String getFileHash() {
                    return file_hash;
                }

                public String getLogoType() {
                    return logo_type;
                }

                /**
                 * Returns null when the entry carried no main url; getBackupUrl1 is the only other
                 * url field on the entry.
                 */
                public String getMainUrl() {
                    return main_url;
                }

                public int getPreloadInterval() {
                    return preload_interval;
                }

                public void setVheight(int vheight) {
                    this.vheight = vheight;
                }

                public int getPreloadMinStep() {
                    return preload_min_step;
                }

                public String getBackupUrl1() {
                    return backup_url_1;
                }

                public void setPreloadInterval(int preload_interval) {
                    this.preload_interval = preload_interval;
                }

                public void setPreloadMaxStep(int preload_max_step) {
                    this.preload_max_step = preload_max_step;
                }

                public void setPreloadMinStep(int preload_min_step) {
                    this.preload_min_step = preload_min_step;
                }

                public void setPreloadSize(int preload_size) {
                    this.preload_size = preload_size;
                }

                public void setMainUrl(String main_url) {
                    this.main_url = main_url;
                }

                public void setSocketBuffer(int socket_buffer) {
                    this.socket_buffer = socket_buffer;
                }

                public void setSpadeA(String spade_a) {
                    this.spade_a = spade_a;
                }

                public int getPreloadMaxStep() {
                    return preload_max_step;
                }

                public void setBackupUrl1(String backup_url_1) {
                    this.backup_url_1 = backup_url_1;
                }

            }
        }
    }
}
