/*
 * Reads and writes Word .doc files through WordFile using the hello.doc test resource, and checks
 * the results by parsing them with Apache POI HWPF.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hwpf.HWPFDocument;
import org.junit.Test;

public class WordFileTest {
    /**
     * Resolves the folder holding hello.doc on the classpath, so WordFile can be given a directory
     * and a file name.
     */
    String dir() throws Exception {
        return new File(getClass().getResource("/hello.doc").toURI()).getParent();
    }

    @Test
    public void getTextPrependsName() throws Exception {
        // The returned text is a fixed name followed by the document's range text, which ends its
        // paragraph with \r.
        String text = new WordFile(dir(), "hello.doc").getText();
        assertEquals("赵大伟Hello Word\r", text);
    }

    @Test
    public void addTextThenCreateDoc() throws Exception {
        WordFile word = new WordFile(dir(), "hello.doc");
        word.addText("王小明");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        word.createDoc(out);

        String text = new HWPFDocument(new ByteArrayInputStream(out.toByteArray())).getRange().text();
        assertTrue(text, text.contains("王小明") && text.contains("Hello Word"));

        // Prepares the "d:" folder with a copy named tree.doc and deletes old output, so the later
        // check sees only a file that mainss has just written.
        new File("d:").mkdir();
        FileUtil.saveFile("d:", new FileInputStream(new File(dir(), "hello.doc")), "tree.doc");
        File written = new File("d:\\王小明.doc");
        written.delete();
        WordFile.mainss(null);
        assertTrue(new HWPFDocument(new FileInputStream(written)).getRange().text().startsWith("王小明"));
    }
}
