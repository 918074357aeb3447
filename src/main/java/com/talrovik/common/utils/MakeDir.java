/*
 * Creates a directory and any missing parents when the path does not exist yet, and ignores every
 * exception, including one from a null path.
 */
package com.talrovik.common.utils;

import java.io.File;

import org.apache.log4j.Logger;

public class MakeDir {
    private final static Logger logger = Logger.getLogger(MakeDir.class);

    public static void execute(String strDir) {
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
