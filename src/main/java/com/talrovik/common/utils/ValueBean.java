/*
 * Pairs an integer sort key with a text description; UtilCompare sorts beans by the key, largest
 * first.
 */
package com.talrovik.common.utils;

import org.apache.log4j.Logger;

/**
 * 值对象实体类
 *
 */
public class ValueBean {

    private static final Logger log = Logger.getLogger(ValueBean.class);
    /**
     * The no-argument constructor leaves sortBy at 0 and desc as an empty string.
     */
    private int sortBy = 0;
    private String desc = "";

    public ValueBean(int sortBy, String desc) {
        this.sortBy = sortBy;
        this.desc = desc;
    }

    public ValueBean(){}   
 

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public static void main(String[] args) {
    }
}
