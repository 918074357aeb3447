/*
 * Wraps an Apache POI HWPFDocument read from a .doc file: the constructor loads it into the shared
 * doc field, addText inserts text at the start, createDoc writes it to a caller's stream, and
 * getText extracts paragraph text. getText leaves doc null, so it has to be the last call on an
 * instance. main is a standalone demo that appends formatted runs and list entries to one document
 * and writes a copy, and mainss chains the constructor, addText and createDoc.
 */
package com.talrovik.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.CharacterProperties;
import org.apache.poi.hwpf.usermodel.HWPFList;
import org.apache.poi.hwpf.usermodel.Paragraph;
import org.apache.poi.hwpf.usermodel.ParagraphProperties;
import org.apache.poi.hwpf.usermodel.Range;

/**
 * 操作word文件的类
 */
public class WordFile {
    private static final Logger log = Logger.getLogger(WordFile.class);
    HWPFDocument doc; // 写文件

    public static void main(String[] args) {
        OutputStream ostream = null;
        InputStream istream = null;
        try {
            istream = new FileInputStream("d:\\tree.doc");
            HWPFDocument doc = new HWPFDocument(istream);
            ostream = new FileOutputStream("d:\\testout.doc");

            CharacterProperties props = new CharacterProperties();
            // The range covers the whole document and each insertAfter appends at its end, so text
            // appears in call order.
            Range range = doc.getRange();
            // Fonts of different size
            for (int x = 8; x <= 64; x += 4) {
                props.setFontSize(x);
                range.insertAfter("Test write information into file", props);
                range.insertAfter("\n\r");
            }
            // Bold text
            props.setBold(true);
            // props keeps earlier settings, so this bold run is still size 64, and the italic and
            // strikethrough runs below stack on top of it.
            range.insertAfter(" Bold", props);
            range.insertAfter("\n\r");
            // Italic text
            props.setItalic(true);
            range.insertAfter(" Italic", props);
            range.insertAfter("\n\r");
            // Strikethrough text
            props.setDoubleStrikeThrough(true);
            range.insertAfter(" Double Strikethrough", props);
            range.insertAfter(new ParagraphProperties(), 0);

            // List support
            props = new CharacterProperties();
            props.setFontSize(32);
            HWPFList list = new HWPFList(true, doc.getStyleSheet());
            // registerList returns the ID that ties each list paragraph below to this list.
            int listID = doc.registerList(list); // 列表的唯一ID
            // Each such call starts a new paragraph in the registered list at level 1, and the
            // next run of text fills it.
            range.insertAfter(new ParagraphProperties(), listID, 1, 0);
            props.setIco24(0xff0000);
            range.insertAfter(" Blue list entry", props);
            range.insertAfter(new ParagraphProperties(), listID, 1, 0);
            props.setIco24(0x0000ff);
            props.setFontSize(38);
            props.setCapitalized(true);
            range.insertAfter(" larger red capitalized", props);
            range.insertAfter(new ParagraphProperties(), listID, 1, 0);
            props.setIco24(0x000000);
            props.setCapitalized(false);
            props.setCharacterSpacing(150); // 1/20th of a point
            range.insertAfter(" Large character spacing", props);

            // write modified document out
            doc.write(ostream);
            ostream.flush();
        } catch (IOException pe) {
            pe.printStackTrace();
        } finally {
            // Both streams are closed even after a failure, and an error while closing is ignored.
            try {
                if (ostream != null) {
                    ostream.close();
                }
                if (istream != null) {
                    istream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static void mainss(String[] args) {
        try {
            WordFile wordFile = new WordFile("d:", "tree.doc");
            wordFile.addText("王小明");
            OutputStream os = new FileOutputStream("d:\\王小明.doc");
            // The stream is closed even if writing the document fails.
            try {
                wordFile.createDoc(os);
            } finally {
                os.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open failures reach the caller; the file is closed once it is read.
     */
    public WordFile(String path, String file) throws IOException {
        InputStream in = new FileInputStream(path + File.separator + file);
        try {
            doc = new HWPFDocument(in);
        } finally {
            in.close();
        }
    }

    /**
     * The returned text begins with the string inserted below; afterwards the whole range is
     * deleted and doc is set to null, so addText and createDoc then throw NullPointerException.
     */
    public String getText() {
        StringBuffer sbf = new StringBuffer();
        Range    r   = doc.getRange();
        r.insertBefore("赵大伟");//添加文字
        r = doc.getRange(); // POI 3.1 does not grow r by the inserted text, so its tail would be lost
        int lenParagraph = r.numParagraphs(); 
        Paragraph p = null;
        for(int x = 0; x < lenParagraph; x++) { 
        	p = r.getParagraph(x);
        	sbf.append(p.text()); 
        }
        r.delete();//删除文字
        doc = null;
        return sbf.toString();
    }

	/**
	 * Inserts at the document start, so with repeated calls the latest text comes first.
	 */
	public void addText(String text) {
	    Range    r   = doc.getRange();
	    r.insertBefore(text);//添加文字
	}
    
    /**
     * 创建文档
     * @param os OutputStream
     */
	public void createDoc(OutputStream os) throws IOException {
		// A null stream writes nothing; the caller keeps the stream and must close it.
		if(os != null){
			doc.write(os);
		}
	}

}
