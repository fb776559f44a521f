/*
 * Holds one slice's ids, label, amount, colour text and trade count as a mutable bean with an
 * empty constructor and paired getters and setters; values are stored exactly as passed, with no
 * parsing or checks.
 */
package com.taldevan.smalldata.beanjava;

/**
 * One class's share of a pie chart; a plain bean so it can travel as JSON (fastjson).
 */
public class StatisticsData {
    /**
     * Both ids are kept as text, not numbers.
     */
    private String classifyId;
    private String classifyTypeId;
    /** e.g. 餐饮 */
    private String name;
    private double amount;
    /** colour string, e.g. 41379AC3 */
    private String color;
    /** number of trades */
    private String number;

    public StatisticsData() {
    }

    /**
     * Order is classifyId, classifyTypeId, name, amount, color, number; five of these are Strings,
     * so swapping any two of them compiles without warning.
     */
    public StatisticsData(String classifyId, String classifyTypeId, String name, double amount, String color, String number) {
        this.classifyId = classifyId;
        this.classifyTypeId = classifyTypeId;
        this.name = name;
        this.amount = amount;
        this.color = color;
        this.number = number;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyTypeId() {
        return classifyTypeId;
    }

    public void setClassifyTypeId(String classifyTypeId) {
        this.classifyTypeId = classifyTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Any double is accepted, including negative values, zero and NaN.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
