/*
 * Builds an input file of keyword sections holding hourly counts, runs TestAnaylse.main1, and
 * checks the per-keyword report files it writes. The input file and the reports both sit under F:\
 * paths.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TestAnaylseTest {
    static final String[] KEYWORDS = { "k粉", "鸡吧", "老虎机", "轮盘机", "嫩穴", "退党", "无界浏览", "摇头丸", "转法轮",
            "www.boxun.com", "www.dajiyuan.com" };

    /**
     * Deletes depth first; listFiles returns null for a plain file, so the loop is skipped and
     * only the file itself is removed.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /**
     * Copies into an ArrayList so the rows can be read by index.
     */
    static List rows(String file) {
        return new ArrayList(FileUtil.getFileRows(file));
    }

    @Test
    public void keywordsByHour() {
        // Where backslash is not a path separator, the F:\ paths become names in the working
        // directory, so removing such entries clears output left by earlier runs.
        File[] old = new File(".").listFiles();
        for (int i = 0; i < old.length; i++) {
            if (old[i].getName().startsWith("F:\\")) {
                delete(old[i]);
            }
        }
        MakeDir.execute("F:\\shanghai\\shanghai");
        MakeDir.execute("F:\\test/sh1.txt");
        String input = "F:\\shanghai\\shanghai/sh1.txt";
        // Each section is a keyword header, two count lines, then 24 hour lines whose value is
        // (h+1)*(k+1).
        for (int k = 0; k < KEYWORDS.length; k++) {
            FileUtil.append(input, "-关键字" + KEYWORDS[k] + "-");
            FileUtil.append(input, "20090101,0");
            FileUtil.append(input, "20090102,300");
            for (int h = 0; h < 24; h++) {
                FileUtil.append(input, h + "," + (h + 1) * (k + 1));
            }
        }

        TestAnaylse.main1(null);

        // Third keyword, k=2: the hourly values are 3, 6, ..., 72, summing to 3*300 = 900, so the
        // first hour is 3/900 = 0.3% and the last is 72/900 = 8.0%; the total line plus 24 hours
        // makes 25 rows.
        List section = rows("F:\\test\\sh1.txt\\-关键字老虎机-.txt");
        assertEquals(25, section.size());
        assertEquals("总数：900", section.get(0));
        assertEquals("3,    0.3%", section.get(1));
        assertEquals("72,    8.0%", section.get(24));

        // For the first keyword the total is 1+...+24 = 300 and the last hour is 24/300 = 8.0%; a
        // final row gives the single input file's share, 100.00%.
        List total = rows("F:\\test\\-关键字k粉-.txt");
        assertEquals(26, total.size());
        assertEquals("总数：300", total.get(0));
        assertEquals("24,    8.0%", total.get(24));
        assertEquals("sh1.txt,300,    100.00%", total.get(25));
    }
}
