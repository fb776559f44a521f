/*
 * Carries the fields of one trade as a plain mutable bean that can be built empty and filled
 * through setters, or all at once through the seven-argument constructor; no getter or setter
 * checks or converts a value.
 */
package com.taldevan.smalldata.beanjava;

/**
 * One trade handed to the share screen as JSON (fastjson).
 */
public class DetailData {
    private long time;
    private String classType;
    /** 1 income, 0 expense */
    private int inout;
    /** counterparty text as shown */
    private String otherwise;
    /** amount text colour */
    private int color;
    /**
     * Stored as a double, so a decimal amount such as 0.1 is held in binary floating point and may
     * not be exact.
     */
    private double amount;
    private String desc;

    public DetailData() {
    }

    /**
     * Arguments follow the field order; inout and color are both int, so swapping them still
     * compiles and goes unnoticed.
     */
    public DetailData(long time, String classType, int inout, String otherwise, int color, double amount, String desc) {
        this.time = time;
        this.classType = classType;
        this.inout = inout;
        this.otherwise = otherwise;
        this.color = color;
        this.amount = amount;
        this.desc = desc;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public int getInout() {
        return inout;
    }

    /**
     * Nothing checks the value, so any int other than 1 or 0 is kept as given.
     */
    public void setInout(int inout) {
        this.inout = inout;
    }

    public String getOtherwise() {
        return otherwise;
    }

    public void setOtherwise(String otherwise) {
        this.otherwise = otherwise;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
