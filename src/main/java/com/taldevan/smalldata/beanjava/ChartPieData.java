/*
 * Holds one pie chart's labels and slices as a mutable bean with an empty constructor and paired
 * getters and setters, so it can be built before its properties are filled in.
 */
package com.taldevan.smalldata.beanjava;

import java.util.List;

/**
 * A pie chart handed to the share screen as JSON (fastjson): title, total text, centre text and slices.
 */
public class ChartPieData {
    private String title;
    private String tips;
    private String content;
    /**
     * Slices in the order given; the reference is stored as passed, so later changes by the caller
     * show through.
     */
    private List<StatisticsData> list;

    public ChartPieData() {
    }

    public ChartPieData(String title, String tips, String content, List<StatisticsData> list) {
        this.title = title;
        this.tips = tips;
        this.content = content;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<StatisticsData> getList() {
        return list;
    }

    public void setList(List<StatisticsData> list) {
        this.list = list;
    }
}
