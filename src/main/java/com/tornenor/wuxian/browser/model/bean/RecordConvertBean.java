/*
 * Holds one record with an int id and five strings (code, money, date, way, state), exposed both
 * as public fields and through accessors.
 */
package com.tornenor.wuxian.browser.model.bean;

/**
 * 功能: 兑换记录的实体类
 */
public class RecordConvertBean {
    /**
     * Because the fields are public, callers can bypass the setters. Nothing validates or parses
     * money or date, which stay plain strings.
     */
    public int recordId;
    public String code;
    public String money;
    public String date;
    public String way;
    public String state;

    /**
     * The id parameter is stored as recordId.
     */
    public RecordConvertBean(int id, String code, String money, String date, String way, String state) {
        this.recordId = id;
        this.code = code;
        this.money = money;
        this.date = date;
        this.way = way;
        this.state = state;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getDate() {
        return date;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getMoney() {
        return money;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getWay() {
        return way;
    }

    @Override
    public String toString() {
        // Formats as, for example, RecordConvertBeam{rId=3, rCode='A1', rMoney='5', ...}, with
        // each string in single quotes and a null shown as 'null'.
        return "RecordConvertBeam{" +
                "rId=" + recordId +
                ", rCode='" + code + '\'' +
                ", rMoney='" + money + '\'' +
                ", rDate='" + date + '\'' +
                ", rWay='" + way + '\'' +
                ", rState='" + state + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
