/*
 * Draws a weather chart for one WeatherInfoBean: a column for yesterday, then one column per
 * forecast entry, each with a high label, a low label, a day-type icon and a day label, plus two
 * smooth curves through the highs and the lows. setBean stores the bean and invalidates, and
 * onDraw rebuilds everything from the stored bean on each pass. onDraw lays out rows and columns,
 * draws text and icons, then calls drawChartLine twice; that maps values to y positions in
 * computePoints and passes them to drawCurve, which joins them with cubic Bézier segments whose
 * handles come from computeControlPoints.
 */
package com.talreren.weatherlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.talreren.weatherlib.R;
import com.talreren.weatherlib.bean.WeatherInfoBean;
import com.talreren.weatherlib.util.BitmapLoader;

import java.util.ArrayList;

public class ChartView extends View {

    private Context context;
    private WeatherInfoBean bean;
    private String numberPattern = "0.#";
    //曲线控制点的张力系数
    private float curveTension = 0.4f;

    public ChartView(Context context) {
        super(context);
        this.context = context;
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Centres the bitmap horizontally on x and puts its top edge at y.
     */
    private void drawIcon(Canvas canvas, Paint paint, Bitmap bitmap, int x, int y) {
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setBean supplies a bean; after that the bean's yesterday, its
        // day1 and forecast.weather are read without null checks.
        if (bean == null) return;
        int paddingHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int paddingWidth = getWidth() - getPaddingLeft() - getPaddingRight();


        int yRef;
        int yItem1;
        int yItem2;
        int yItem3;
        int yItem4;

        // Rows from the top: high labels at yRef, the upper curve band from yItem1, the lower band
        // from yItem2, each paddingHeight / 7 tall, low labels at yItem3 after a further 10dp gap,
        // and icon tops at yItem4; day labels sit 15dp above paddingHeight. Example: paddingHeight
        // 700 with 1dp = 1px gives yRef 10, yItem1 20, yItem2 120, yItem3 230 and yItem4 330.
        yRef = BitmapLoader.dp2px(getContext(), 10.0F);
        yItem1 = yRef + BitmapLoader.dp2px(getContext(), 10.0F);
        yItem2 = yItem1 + (paddingHeight / 7);
        yItem3 = yItem2 + (paddingHeight / 7) + BitmapLoader.dp2px(getContext(), 10.0F);
        yItem4 = yItem3 + (paddingHeight / 7);

        int xItemStart;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStrokeWidth(4);


        // Centre alignment makes the x passed to every drawLabel the middle of its column.
        paint.setTextAlign(Paint.Align.CENTER);

        ArrayList<Integer> xMap;

        //子项宽度,比数据多一个
        int itemWidth = paddingWidth / (bean.getForecast().getWeather().size() + 1);
        //起始位置
        xItemStart = itemWidth / 2;
        // Column centres in drawing order, yesterday first, so xMap.get(k) pairs with the k-th
        // point built in computePoints.
        xMap = new ArrayList<>();

        paint.setColor(context.getResources().getColor(R.color.white));
        // Yesterday's column is drawn at alpha 150 of 255; alpha goes back to 255 before the
        // forecast columns.
        paint.setAlpha(150);
        xMap.add(xItemStart);
        //绘制文字
        drawLabel(stripTemperatureLabels(bean.getYesterday().getHigh1()), xItemStart, yRef, canvas, paint);
        drawLabel(stripTemperatureLabels(bean.getYesterday().getLow1()), xItemStart, yItem3, canvas, paint);
        //天气
        int bitmap1 = weatherIconRes(bean.getYesterday().getDay1().getType1());
        drawIcon(canvas, paint, BitmapLoader.loadBitmap(context, bitmap1), xItemStart, yItem4);
        //昨天
        drawLabel("昨", xItemStart, paddingHeight - BitmapLoader.dp2px(getContext(), 15.0F), canvas, paint);

        paint.setAlpha(255);
        for (int i = 0; i < bean.getForecast().getWeather().size(); i++) {
            // Forecast entry i sits in column i + 1 because column 0 belongs to yesterday.
            int itemX = xItemStart + itemWidth * (i + 1);

            xMap.add(itemX);
            //绘制最高气温
            drawLabel(stripTemperatureLabels(bean.getForecast().getWeather().get(i).getHigh()), itemX, yRef, canvas, paint);
            //绘制最低气温
            drawLabel(stripTemperatureLabels(bean.getForecast().getWeather().get(i).getLow()), itemX, yItem3, canvas, paint);
            //天气
            int bitmapId = weatherIconRes(bean.getForecast().getWeather().get(i).getDay().getType());
            drawIcon(canvas, paint, BitmapLoader.loadBitmap(this.context,bitmapId), itemX, yItem4);
            String day;
            // Entries 0 and 1 get fixed one-character labels; later entries use formatDateLabel on
            // their date, which is read only here.
            if(i == 0)
                day = "今";
            else if(i == 1)
                day = "明";
            else
                day = formatDateLabel(bean.getForecast().getWeather().get(i).getDate());
            drawLabel(day, itemX, paddingHeight - BitmapLoader.dp2px(context, 15.0F), canvas, paint);
        }

        // setColor replaces the whole colour, alpha included, so the curves are drawn with the
        // resource colour's own alpha.
        paint.setColor(context.getResources().getColor(R.color.white));


        // Labels and icons are drawn first because drawChartLine switches the shared paint to
        // STROKE with width 5, which would outline any text drawn after it. The upper curve plots
        // highs in the band starting at yItem1, the lower plots lows in the band starting at
        // yItem2.
        drawChartLine(canvas, paint, xMap, paddingHeight / 7, yItem1, true);
        drawChartLine(canvas, paint, xMap, paddingHeight / 7, yItem2, false);
    }

    /**
     * Stores the bean and redraws the chart with it.
     */
    public void setBean(WeatherInfoBean bean) {
        this.bean = bean;
        invalidate();
    }

    /**
     * Computes the points for one curve and strokes them, leaving the shared paint in STROKE style
     * for any later drawing.
     */
    private void drawChartLine(Canvas canvas, Paint paint, ArrayList<Integer> x, int oneHeight, int yStart, boolean isMax) {
        Point[] points;
        Point[] drawPoints;

        //首先计算所有点的坐标
        points = computePoints(x, oneHeight, yStart, isMax);
        //正式绘制线条
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        drawPoints = points;
        drawCurve(drawPoints, canvas, paint);
    }

    /**
     * 绘制曲线
     *
     * @param points 点阵坐标
     * @param canvas 画布
     * @param paint  画笔
     */
    private void drawCurve(Point[] points, Canvas canvas, Paint paint) {
        ArrayList<PointF> controlPoints;
        Path path;
        PointF pointa;
        PointF pointb;
        Point point;
        // With n points computeControlPoints returns 2n - 2 handles, taken in pairs so that
        // handles 2j and 2j + 1 lead to points[j + 1], giving n - 1 segments. A single point
        // yields no handles and a path with only moveTo, so nothing visible is drawn.
        controlPoints = computeControlPoints(points);
        path = new Path();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 0; i < controlPoints.size(); i += 2) {
            pointa = controlPoints.get(i);
            pointb = controlPoints.get(i + 1);
            point = points[i / 2 + 1];
            path.cubicTo(pointa.x, pointa.y, pointb.x, pointb.y, point.x, point.y);
        }
        canvas.drawPath(path, paint);
    }


    /**
     * 计算控制点
     *
     * @param points 所有点坐标
     * @return 控制点集合
     */
    private ArrayList<PointF> computeControlPoints(Point[] points) {
        float controlX;
        float controlY;
        float k;
        float minusK;
        ArrayList<PointF> controlPoints;
        Point pontLastLast;
        Point pointLastA;
        Point pointAFirst;
        Point pointFirstLast;
        PointF pointF;
        controlPoints = new ArrayList<>();
        //有1个点及以下时，无法绘制，只能返回
        if (points.length <= 1) return controlPoints;
        // Each end point gives one handle at its own y, so the curve leaves and enters the ends
        // horizontally; each interior point gives two handles on the line through it with the
        // slope between its neighbours, which keeps the curve's direction continuous there.
        for (int i = 0; i < points.length; i++) {
            if (i == 0) { //如果已经是第一个了，则只需要取第一个的距离第二个的中间点即可
                pointFirstLast = points[i + 1];
                // The first handle lies curveTension of the way from point 0 towards point 1 in x.
                controlX = points[i].x + (pointFirstLast.x - points[i].x) * curveTension;
                controlY = points[i].y;
                pointF = new PointF(controlX, controlY);
                controlPoints.add(pointF);
            } else if (i == points.length - 1) {
                //如果是最后一个，则只需要取和最后两个之间即可
                pontLastLast = points[i - 1];
                // Equals points[i].x - (points[i].x - previous.x) * curveTension, so the last
                // handle lies that fraction of the gap before the last point.
                controlX = -((points[i].x - pontLastLast.x) * curveTension - points[i].x);
                controlY = points[i].y;
                pointF = new PointF(controlX, controlY);
                controlPoints.add(pointF);
            } else { //位于中间的点，就需要取各自和前后取点
                //前一个点
                pointLastA = points[i - 1];
                //后一个点
                pointAFirst = points[i + 1];
                // The float cast keeps slopes below 1 from truncating to 0. Example with (50,100),
                // (150,80), (250,120): k = 20 / 200 = 0.1 and minusK = 80 - 15 = 65, so the
                // interior handles are (110, 76) and (190, 84), and the end handles are (90, 100)
                // and (210, 120).
                k = (float) (pointAFirst.y - pointLastA.y) / (pointAFirst.x - pointLastA.x);
                minusK = points[i].y - k * points[i].x;
                // The incoming handle is added before the outgoing one; drawCurve relies on this
                // order when it pairs them.
                controlX = -((points[i].x - pointLastA.x) * curveTension - points[i].x);
                controlY = k * controlX + minusK;
                pointF = new PointF(controlX, controlY);
                controlPoints.add(pointF);
                controlX = points[i].x + (pointAFirst.x - points[i].x) * curveTension;
                controlY = k * controlX + minusK;
                pointF = new PointF(controlX, controlY);
                controlPoints.add(pointF);
            }
        }
        return controlPoints;
    }

    /**
     * 计算所有点的坐标
     *
     * @param x        x坐标集合
     * @param oneHeight 一个数值占用多高
     * @param yStart   y起始偏移
     * @return 所有点的坐标
     */
    private Point[] computePoints(ArrayList<Integer> x, int oneHeight, int yStart, boolean isMax) {
        Point[] points;
        float currentMax;
        float currentMin;
        float currentNumber;
        float interval;
        //计算最大最小值
        int i;
        // The range starts at yesterday's value and widens over every forecast value of the same
        // kind.
        currentMax = isMax ? parseTemperature(bean.getYesterday().getHigh1()) : parseTemperature(bean.getYesterday().getLow1());
        currentMin = currentMax;

        for (i = 0; i < bean.getForecast().getWeather().size(); i++) {
            currentNumber = isMax ? parseTemperature(bean.getForecast().getWeather().get(i).getHigh()) : parseTemperature(bean.getForecast().getWeather().get(i).getLow());
            if (currentNumber > currentMax) {
                currentMax = currentNumber;
            }
            if(currentNumber < currentMin){
                currentMin = currentNumber;
            }
        }


        // Widening by the range on each side puts the values in the middle third of the band.
        // Example: highs from 20 to 26 give interval 6 and a range of 14 to 32, so 20 plots one
        // third of the band above its bottom and 26 two thirds.
        interval = currentMax - currentMin;
        if(interval == 0){
            interval = 0;
        }
        currentMax += interval;
        currentMin -= interval;



        //最终点位数量
        points = new Point[bean.getForecast().getWeather().size() + 1];
        //先获取昨天气温的位置
        float yMax = isMax ? parseTemperature(bean.getYesterday().getHigh1()) : parseTemperature(bean.getYesterday().getLow1());
        // Larger values get smaller y, so they are drawn higher. When every value is equal the
        // range is 0, the float division gives NaN, and casting NaN to int gives 0, so every point
        // sits at yStart + oneHeight, the bottom of the band.
        points[0] = new Point(x.get(0), (yStart + oneHeight) - (int) (oneHeight * ((yMax - currentMin) / (currentMax - currentMin))));
        for (i = 0; i < bean.getForecast().getWeather().size(); i++) {
            yMax = isMax ? parseTemperature(bean.getForecast().getWeather().get(i).getHigh()) : parseTemperature(bean.getForecast().getWeather().get(i).getLow());
            points[i + 1] = new Point(x.get(i + 1), (yStart + oneHeight) - (int) (oneHeight * ((yMax - currentMin) / (currentMax - currentMin))));
        }
        return points;
    }

    /**
     * Removes 高温, 低温, spaces and ℃ and parses the rest, so 高温 26℃ gives 26; any exception,
     * including one from a null input or leftover text, gives 0, so such a value is plotted as 0.
     */
    private float parseTemperature(String s) {
        float i = 0f;
        try {
            s = s.replace("高温","").replace("低温","").replace(" ", "").replace("℃", "");
            i = Float.parseFloat(s);
        } catch (Exception e) {
            i = 0f;
        }
        return i;
    }

    /**
     * Keeps ℃, unlike parseTemperature, so 高温 26℃ becomes the label 26℃; a null value throws.
     */
    private String stripTemperatureLabels(String value) {
        return value.replace("高温", "").replace("低温", "").replace(" ", "");
    }

    /**
     * Matches the whole string exactly; cases with no return fall through, so 小雪 and 中雪 share the
     * 大雪 icon and 中雨 shares the 降雨 icon. Unlisted text falls back to the sun icon, and a null type
     * throws NullPointerException from the switch.
     */
    private int weatherIconRes(String type) {
        switch (type) {

            case "晴":
                return R.mipmap.sun;

            case "多云":
                return R.mipmap.cloudy;

            case "阴":
                return R.mipmap.crow_cloud;

            case "雨加雪":
                return R.mipmap.rain_snow;


            case "小雪":

            case "中雪":

            case "大雪":
                return R.mipmap.snow;


            case "小雨":
                return R.mipmap.drizzle;

            case "中雨":

            case "降雨":
                return R.mipmap.rain;

            case "大雨":
                return R.mipmap.heavy_rain;

            case "雾":
                return R.mipmap.fog;

            case "大雾":
                return R.mipmap.fog_heaven;

            case "冰雹":
                return R.mipmap.hail;

            case "浮尘":
            case "雾霾":
                return R.mipmap.dust;
        }
        return R.mipmap.sun;
    }

    /**
     * Sets the text size to 14sp on every call, so each label gets it however the shared paint was
     * changed before; y is the text baseline.
     */
    private void drawLabel(String label, int x, int y, Canvas canvas, Paint paint) {
        paint.setTextSize(BitmapLoader.sp2px(context, 14.0F));
        canvas.drawText(label, x, y, paint);
    }

    /**
     * Removes every digit, then the text 日星期, then turns 天 into 日; for example 12日星期三 gives 三 and
     * 5日星期天 gives 日.
     */
    private String formatDateLabel(String label) {
        return label.replace("1", "")
                .replace("2", "")
                .replace("3", "")
                .replace("4", "")
                .replace("5", "")
                .replace("6", "")
                .replace("7", "")
                .replace("8", "")
                .replace("9", "")
                .replace("0", "")
                .replace("日星期", "")
                .replace("天", "日");
    }

}
