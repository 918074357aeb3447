package com.talrovik.common.utils;

import org.apache.log4j.Logger;

/**
 * Sequence.java 序列对象
 * 只能序列步长大于0, 当步长小于0时, 那么采用default步长
 */
public class Sequence {
    /** 日志记录 */
	private static final Logger logger = Logger.getLogger(Sequence.class);

    /** 步长(默认步进: 10) */
    private int step = 10;

    /** Sequence名称 */
    private String name;

    /** Sequence当前值 */
    private int currentId;

    /** Sequence最大值 */
    private int maxId;

    /**
     * 构造函数
     */
    public Sequence(String name, int step) {
        if (step > 0) {
            this.step = step;
        }
        
        // this.step is passed, so a step of 0 or below gives maxId 10 from the default step.
        init(name, 0, this.step);
    }

    /**
     * 初始化函数
     * 
     * @param name Sequence名称
     * @param currentId Sequence当前值
     * @param maxId Sequence最大值
     */
    protected void init(String name, int currentId, int maxId) {
        this.name = name;
        setCurrentId(currentId);
        setMaxId(maxId);
    }

    /**
     * 获取Sequence的最大值
     * 
     * @return Sequence最大值
     */
    public int getMaxId() {
        return maxId;
    }

    /**
     * 获取Sequence的名称
     * 
     * @return Sequence名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取下一个Sequence值
     * 
     * @return Sequence值
     */
    public synchronized int getNextId() {
        // With currentId 0 and maxId 10, this returns 1 through 10 and then -1.
        if (currentId < maxId) {
            currentId = currentId + 1;
            return currentId;
        } else {
            return -1;
        }
    }

    /**
     * 获取Sequence的步长
     * 
     * @return 步长
     */
    public int getStep() {
        return step;
    }
    
    /**
     * 获取Sequence当前值
     * 
     * @return Sequence当前值
     */
    public int getCurrentId() {
        return currentId;
    }
    
    /**
     * 设置Sequence当前值
     * 
     * @param currentId Sequence当前值
     */
    public void setCurrentId(int currentId) {
        // Negative values are stored as 0.
        if (currentId >=0) {
            this.currentId = currentId;
        } else {
            this.currentId = 0;
        }
    }
    
    /** 
     * 设置Sequence最大值
     * 
     * @param maxId Sequence最大值
     */
    public void setMaxId(int maxId) {
        // A maxId below currentId is replaced by currentId + step. For example, current 30 with
        // step 10 gives 40.
        if (maxId >= currentId) {
            this.maxId = maxId;
        } else {
            // 使用默认步长
            this.maxId = currentId + step;
        }
    }
}
