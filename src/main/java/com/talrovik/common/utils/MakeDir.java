package com.talrovik.common.utils;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Creates a directory and any missing parents if they do not exist. Failures are ignored.
 */
public class MakeDir {
    private final static Logger logger = Logger.getLogger(MakeDir.class);

    private static String       strDir;

    public static void execute(String strDirectory) {
        // strDir is a shared static field, so concurrent calls can overwrite each other's value.
        strDir = strDirectory;

        // 如果不存在则创建
        File filePath = null;

        try {
            filePath = new File(strDir);

            if (!filePath.exists()) {
                filePath.mkdirs();
            }
        } catch (Exception e) {
        }
    }
}
