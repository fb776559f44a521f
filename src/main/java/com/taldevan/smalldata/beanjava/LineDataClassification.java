/*
 * Holds one chart series: its id, name, color, checked state and time range. Values are kept two
 * ways: in a deprecated list whose slot 0 is a header, and in a map from formatted date strings to
 * values. fillMap seeds zero entries across a time range, and putData writes one value by
 * timestamp. Both use the same date pattern, so their keys match. Only the full constructor
 * creates the map and sets timeType, which the map-based methods rely on.
 */
package com.taldevan.smalldata.beanjava;

import android.util.Log;

import com.taldevan.smalldata.bean.TimeType;
import com.taldevan.smalldata.utils.DateUtilsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 分类数据bean
 * 
 */
public class LineDataClassification {

    private static final String TAG = "LineDataClassification";

    /**
     * 第一个元素为header，所以日期和数组角标的关系是：
     * data.index = day.index + 1;
     */
    @Deprecated
    private List<Double> list;

    //用map代替list，不用担心添加时指定index溢出的问题
    //    TreeMap 保持排序顺序
    private Map<String, Double> map;

    /**
     * classificationId
     **/
    private String classificationId;

    /**
     * name
     **/
    private String name;

    /**
     * color
     **/
    private String color;

    /**
     * 是否选中
     **/
    private boolean checked;

    /**
     * 使用的时间范围
     */
    private TimeType timeType;


    /**
     * 空构造函数
     */
    public LineDataClassification() {
    }

    /**
     * 只初始化list的构造器
     *
     * @param days 天数
     */
    public LineDataClassification(int days) {
        list = new ArrayList<>(days);
        // Allocates days + 1 zeros; with days = 7 the list has 8 entries and day 0 sits at index
        // 1.
        for (int i = 0; i < days + 1; i++) {//header占位
            list.add(0.0);
        }
    }

    /**
     * @param classificationId name_line
     * @param name             android
     * @param color            #888888
     * @param checked          true
     */
    public LineDataClassification(int days, String classificationId, String name, String color, TimeType timeType, boolean checked) {
        this.classificationId = classificationId;
        this.name = name;
        this.color = color;
        this.checked = checked;
        this.timeType = timeType;
        // Zero-padded date keys sort lexicographically in date order, so iterating the TreeMap
        // walks the dates chronologically.
        map = new TreeMap<>();
        list = new ArrayList<>(days);
        for (int i = 0; i < days + 1; i++) {//header占位
            list.add(0.0);
        }
    }

    public void fillMap(TimeType timeType, long start, long end) {
        // Rejects non-positive timestamps and reversed ranges without touching the map.
        if (start <= 0 || end <= 0 || end < start) {
            Log.e(TAG, "fillMap: time is invalid");
            return;
        }
        String format = "yyyy-MM-dd";
        int field = Calendar.DAY_OF_MONTH;
        // Only YEAR switches to month keys and monthly steps; every other TimeType uses daily
        // keys.
        switch (timeType) {
            case YEAR:
                field = Calendar.MONTH;
                format = "yyyy-MM";
                break;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        Date date = new Date();
        String dateStr = simpleDateFormat.format(date);
        // end is exclusive; start is advanced through DateUtilsKt.roll with the chosen field
        // before the key is checked, so the continue cannot stall the loop.
        while (start < end) {
            date.setTime(start);
            String key = simpleDateFormat.format(date);//yyyy-MM-dd
            start = DateUtilsKt.roll(start, field, true);
            // Existing keys keep their values, so calling fillMap after putData does not reset
            // data to zero.
            if (map.get(key) != null) {
                continue;
            }
            map.put(key, 0.0);
        }
    }

    public List<Double> getList() {
        return list;
    }

    public Map<String, Double> getMap() {
        return map;
    }

    public void setMap(Map<String, Double> map) {
        this.map = map;
    }

    /**
     * 遍历取值
     *
     * @param listener 回调
     */
    public void dataForeach(DataListener listener) {
        int size = list.size();
        // Starts at 1 to skip the header; the listener receives the list index, which is the day
        // index plus one.
        for (int i = 1; i < size; i++) {
            listener.listener(i, list.get(i));
        }
    }

    interface DataListener {
        void listener(int index, double data);
    }

    public String getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * 根据index下标填入data数据
     *
     * @param index 下标
     * @param data  数据
     */
    public void setData(int index, double data) {
        // Shifts by one past the header, so day index 0 writes list slot 1.
        list.set(index + 1, data);
    }

    /**
     * 根据时间放入数据
     *
     * @param milliseconds 时间
     * @param data         数据
     */
    public void putData(long milliseconds, double data) {
        if (milliseconds <= 0) return;
        String format = "yyyy-MM-dd";
        // Uses the same pattern choice as fillMap, so a timestamp lands on the key fillMap
        // created; an existing value is overwritten.
        switch (timeType) {
            case YEAR:
                format = "yyyy-MM";
                break;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        map.put(simpleDateFormat.format(new Date(milliseconds)), data);
    }
}
