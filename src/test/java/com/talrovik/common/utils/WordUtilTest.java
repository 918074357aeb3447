/*
 * Tests WordUtil against a small pinyin data file in which each line holds a hexadecimal code
 * point, a space and comma-separated readings. The assertions show that the three lines resolve to
 * 单, 丹 and 善. getMap with mode 0 maps each reading to its characters, and mode 1 maps each
 * character to its raw reading list. getWordVoByChineseCharacters combines both into a WordVo.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrovik.common.vo.WordVo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WordUtilTest {
    static final String DATA = "5355 dān,shàn,chán,dān\n4E39 dān\n5584 shàn";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes DATA as UTF-8 into the rule's temporary folder, which JUnit removes after each test.
     */
    String data() {
        String path = new File(tmp.getRoot(), "pinyin.txt").getPath();
        FileUtil.write(path, DATA, "UTF-8");
        return path;
    }

    @Test
    public void mapsReadingsAndCharacters() {
        String path = data();
        Map yin = WordUtil.getMap(path, 0);
        // Characters are joined in line order and duplicates are kept: dān occurs twice on the
        // first line and once on the second, giving three entries.
        assertEquals("单,单,丹", yin.get("dān"));
        assertEquals("单,善", yin.get("shàn"));
        assertEquals("单", yin.get("chán"));
        assertEquals("dān,shàn,chán,dān", WordUtil.getMap(path, 1).get("单"));
    }

    @Test
    public void wordVoOfCharacter() throws Exception {
        String path = data();
        WordVo vo = WordUtil.getWordVoByChineseCharacters(path, "单");
        assertEquals("单", vo.getChineseCharacters());
        assertEquals("dān,shàn,chán,dān", vo.getPhoneticize());
        String[] readings = vo.getPhoneticizes();
        // Compared as sets because the reading array holds the distinct readings, with dān once,
        // and the test does not fix their order.
        assertEquals(new HashSet(Arrays.asList(new String[] { "dān", "shàn", "chán" })), new HashSet(Arrays.asList(readings)));
        // Homophone and homophones are lists parallel to the readings: entry i is the mode-0
        // joined string for reading i and that string split on commas.
        for (int i = 0; i < readings.length; i++) {
            String joined = (String) WordUtil.getMap(path, 0).get(readings[i]);
            assertEquals(joined, vo.getHomophone().get(i));
            assertEquals(Arrays.asList(joined.split(",")), Arrays.asList((String[]) vo.getHomophones().get(i)));
        }
        // An unknown character and a missing data file both yield null rather than an exception.
        assertNull(WordUtil.getWordVoByChineseCharacters(path, "无"));
        assertNull(WordUtil.getWordVoByChineseCharacters(path + ".missing", "单"));

        // main reads this fixed path, so the data is written there first.
        FileUtil.write("f:\\unicode_to_hanyu_pinyin2.txt", DATA, "UTF-8");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures System.out so the printed WordVo can be checked; the finally block restores the
        // stream so later tests print normally.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            WordUtil.main(null);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString("UTF-8").contains("chineseCharacters=单, phoneticize=dān,shàn,chán,dān"));
    }
}
