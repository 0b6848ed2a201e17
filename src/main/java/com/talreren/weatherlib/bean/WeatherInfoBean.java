/*
 * Holds one weather report as a tree of mutable beans: top-level strings, an EnvironmentBean, a
 * YesterdayBean with day and night parts, a ForecastBean whose list holds WeatherBean entries with
 * day and night parts, and a ZhishusBean list of Zhishu entries. Every value is a String or a list
 * and stays null until its setter runs; nothing is parsed or checked here. WeatherView checks for
 * nulls before showing a field, while ChartView reads yesterday, its day1 and forecast.weather
 * without checks, so those must be set before a chart is drawn. Accessor names drop the underscore
 * of their field, so sunrise_1 is reached through getSunrise1 and setSunrise1.
 */
package com.talreren.weatherlib.bean;

import java.util.List;

public class WeatherInfoBean {

    private String city;
    private String updatetime;
    /**
     * WeatherView shows this text as is, with no parsing, in tvTemper; a null value leaves that
     * view's text unchanged.
     */
    private String wendu;
    /**
     * WeatherView joins this with fengxiang by one space for tvFengli, and sets that text only
     * when both are non-null.
     */
    private String fengli;
    private String shidu;
    private String fengxiang;
    /**
     * sunrise_1 and sunset_1 are single strings, while sunrise_2 and sunset_2 below are lists.
     */
    private String sunrise_1;
    private String sunset_1;
    /**
     * WeatherView shows aqi and quality from here only when this bean and both of those values are
     * non-null.
     */
    private EnvironmentBean environment;
    /**
     * Supplies the first point of both chart curves and the icon and labels of the first chart
     * column; ChartView dereferences it and its day1 without null checks.
     */
    private YesterdayBean yesterday;
    /**
     * Its weather list sets the number of chart columns, list size plus one for yesterday; entry 0
     * also feeds WeatherView's low/high text.
     */
    private ForecastBean forecast;
    private ZhishusBean zhishus;
    /**
     * The element type is left open as List<?>, so code reading these lists must cast what it
     * takes out.
     */
    private List<?> sunrise_2;
    private List<?> sunset_2;

    public String getCity() {
        return city;
    }

    public void setFengli(String fengli) {
        this.fengli = fengli;
    }

    public String getFengli() {
        return fengli;
    }

    public void setShidu(String shidu) {
        this.shidu = shidu;
    }

    public void setSunrise1(String sunrise1) {
        this.sunrise_1 = sunrise1;
    }

    public String getShidu() {
        return shidu;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setWendu(String wendu) {
        this.wendu = wendu;
    }

    public String getSunset1() {
        return sunset_1;
    }

    public List<?> getSunset2() {
        return sunset_2;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getWendu() {
        return wendu;
    }

    public YesterdayBean getYesterday() {
        return yesterday;
    }

    public ZhishusBean getZhishus() {
        return zhishus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public EnvironmentBean getEnvironment() {
        return environment;
    }

    public void setFengxiang(String fengxiang) {
        this.fengxiang = fengxiang;
    }

    public String getFengxiang() {
        return fengxiang;
    }

    public ForecastBean getForecast() {
        return forecast;
    }

    public void setSunset1(String sunset1) {
        this.sunset_1 = sunset1;
    }

    public String getSunrise1() {
        return sunrise_1;
    }

    public List<?> getSunrise2() {
        return sunrise_2;
    }

    public void setEnvironment(EnvironmentBean environment) {
        this.environment = environment;
    }

    public void setSunset2(List<?> sunset2) {
        this.sunset_2 = sunset2;
    }

    public void setYesterday(YesterdayBean yesterday) {
        this.yesterday = yesterday;
    }

    public void setForecast(ForecastBean forecast) {
        this.forecast = forecast;
    }

    public void setZhishus(ZhishusBean zhishus) {
        this.zhishus = zhishus;
    }

    public void setSunrise2(List<?> sunrise2) {
        this.sunrise_2 = sunrise2;
    }

    /**
     * Same shape as ForecastBean.WeatherBean but with suffixed names; ChartView treats it as the
     * column before forecast entry 0.
     */
    public static class YesterdayBean {

        private String date_1;
        /**
         * ChartView strips 高温, 低温, spaces and ℃ from high_1 and low_1 and parses the rest as a
         * float, high_1 for the upper curve and low_1 for the lower; text that still fails to
         * parse counts as 0.
         */
        private String high_1;
        private String low_1;
        /**
         * ChartView reads only day_1's type_1, to pick yesterday's icon; it reads no field of
         * night_1.
         */
        private Day1Bean day_1;
        private Night1Bean night_1;

        public String getDate1() {
            return date_1;
        }

        public void setHigh1(String high1) {
            this.high_1 = high1;
        }

        public String getHigh1() {
            return high_1;
        }

        public String getLow1() {
            return low_1;
        }

        public Night1Bean getNight1() {
            return night_1;
        }

        public void setDate1(String date1) {
            this.date_1 = date1;
        }

        public Day1Bean getDay1() {
            return day_1;
        }

        public void setLow1(String low1) {
            this.low_1 = low1;
        }

        public void setDay1(Day1Bean day1) {
            this.day_1 = day1;
        }

        public void setNight1(Night1Bean night1) {
            this.night_1 = night1;
        }

        /**
         * Holds three strings in the same order as DayBean's fengli, type and fengxiang.
         */
        public static class Day1Bean {

            private String fl_1;
            /**
             * Matched exactly against a fixed set of strings in ChartView.weatherIconRes; any
             * other text, even with extra spaces, falls back to the sun icon, and the value must
             * be non-null there.
             */
            private String type_1;
            private String fx_1;

            public String getFl1() {
                return fl_1;
            }

            public String getType1() {
                return type_1;
            }

            public String getFx1() {
                return fx_1;
            }

            public void setFl1(String fl1) {
                this.fl_1 = fl1;
            }

            public void setType1(String type1) {
                this.type_1 = type1;
            }

            public void setFx1(String fx1) {
                this.fx_1 = fx1;
            }
        }

        /**
         * Same three fields as Day1Bean, kept as a separate type.
         */
        public static class Night1Bean {

            private String fl_1;
            private String type_1;
            private String fx_1;

            public String getFl1() {
                return fl_1;
            }

            public String getType1() {
                return type_1;
            }

            public String getFx1() {
                return fx_1;
            }

            public void setFl1(String fl1) {
                this.fl_1 = fl1;
            }

            public void setType1(String type1) {
                this.type_1 = type1;
            }

            public void setFx1(String fx1) {
                this.fx_1 = fx1;
            }
        }
    }

    public static class ForecastBean {
        /**
         * With n entries ChartView builds n + 1 points and columns; an empty list still leaves the
         * yesterday column, but the list must be non-null for the chart.
         */
        private List<WeatherBean> weather;

        public List<WeatherBean> getWeather() {
            return weather;
        }

        public void setWeather(List<WeatherBean> weather) {
            this.weather = weather;
        }

        /**
         * List order matters: ChartView labels index 0 as 今 and index 1 as 明 and builds labels for
         * later entries from date.
         */
        public static class WeatherBean {

            /**
             * Read only for entries from index 2 on, where formatDateLabel removes every digit and
             * the text 日星期 and turns 天 into 日.
             */
            private String date;
            /**
             * high and low are parsed like YesterdayBean.high_1 for the curves; entry 0's low and
             * high, with 高温, 低温 and spaces removed, also make WeatherView's low/high text.
             */
            private String high;
            private String low;
            /**
             * ChartView reads only day.type, to pick the column icon, and reads no field of night.
             */
            private DayBean day;
            private NightBean night;

            public String getDate() {
                return date;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public String getHigh() {
                return high;
            }

            public String getLow() {
                return low;
            }

            public NightBean getNight() {
                return night;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public DayBean getDay() {
                return day;
            }

            public void setLow(String low) {
                this.low = low;
            }

            public void setDay(DayBean day) {
                this.day = day;
            }

            public void setNight(NightBean night) {
                this.night = night;
            }

            public static class DayBean {

                private String fengli;
                /**
                 * Must be non-null when the chart is drawn; it goes through the same exact-match
                 * icon lookup as Day1Bean.type_1.
                 */
                private String type;
                private String fengxiang;

                public String getFengli() {
                    return fengli;
                }

                public String getType() {
                    return type;
                }

                public String getFengxiang() {
                    return fengxiang;
                }

                public void setFengli(String fengli) {
                    this.fengli = fengli;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setFengxiang(String fengxiang) {
                    this.fengxiang = fengxiang;
                }
            }

            /**
             * Same fields as DayBean, kept as a separate type.
             */
            public static class NightBean {

                private String fengli;
                private String type;
                private String fengxiang;

                public String getFengli() {
                    return fengli;
                }

                public String getType() {
                    return type;
                }

                public String getFengxiang() {
                    return fengxiang;
                }

                public void setFengli(String fengli) {
                    this.fengli = fengli;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setFengxiang(String fengxiang) {
                    this.fengxiang = fengxiang;
                }
            }
        }
    }

    /**
     * Wraps a list of Zhishu entries; Zhishu is declared beside this class rather than inside it,
     * so its name is WeatherInfoBean.Zhishu.
     */
    public static class ZhishusBean {

        private List<Zhishu> zhishu;

        public List<Zhishu> getZhishu() {
            return zhishu;
        }

        public void setZhishu(List<Zhishu> zhishu) {
            this.zhishu = zhishu;
        }

    }

    /**
     * Three plain strings, value, name and detail, stored with no parsing.
     */
    public static class Zhishu {
        private String value;
        private String name;
        private String detail;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * All ten values are kept as strings, so numeric readings keep whatever text they were set
     * with; WeatherView joins aqi and quality with one space.
     */
    public static class EnvironmentBean {

        private String aqi;
        private String time;
        private String quality;
        private String co;
        private String no2;
        private String o3;
        private String pm10;
        private String pm25;
        private String so2;
        private String suggest;

        public String getAqi() {
            return aqi;
        }

        public String getTime() {
            return time;
        }

        public String getQuality() {
            return quality;
        }

        public String getCo() {
            return co;
        }

        public String getNo2() {
            return no2;
        }

        public String getO3() {
            return o3;
        }

        public String getPm10() {
            return pm10;
        }

        public String getPm25() {
            return pm25;
        }

        public String getSo2() {
            return so2;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }
    }
}
