/*
 * Two null-safe emptiness checks that differ only on whitespace: for " " isEmpty returns false,
 * while isEmptyString trims first and returns true.
 */
package com.talrovik.common.utils;

import org.apache.log4j.Logger;

/**
 * 字符串工具类
 */
public class StringUtils {
    private static final Logger logger = Logger.getLogger(StringUtils.class);

    /**
     * 是否为null或""（空白字符不算空）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为null或只有空白字符
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }
}
