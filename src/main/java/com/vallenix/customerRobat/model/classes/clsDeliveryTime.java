/*
 * Plain holder for one delivery slot: an int id, three strings for day, time and date, and an int
 * selected flag. Each field has a getter and a setter, and none of them checks its value.
 */
package com.vallenix.customerRobat.model.classes;

/**
 * A delivery slot parsed from the order's "id&day&time&date;" string; selected is 1 for the
 * slot the customer picked.
 */
public class clsDeliveryTime {
    private int id;
    private String day;
    private String time;
    private String date;
    /**
     * This is an int rather than a boolean, so it reads 0 until setSelected is called. Nothing in
     * this class keeps only one slot at 1.
     */
    private int selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
