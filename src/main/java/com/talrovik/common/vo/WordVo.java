/*
 * Plain value object for one piece of Chinese text and its readings: the pinyin as one
 * comma-joined string, the distinct pinyin as an array, and two lists of homophones per pinyin,
 * one holding comma-joined strings and one holding arrays. Fields are only set and read through
 * the accessors. toString renders every field on one line.
 */
package com.talrovik.common.vo;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 汉字注音值对象
 */
public class WordVo {

    private static final Logger log = Logger.getLogger(WordVo.class);
    // 汉字
    private String chineseCharacters;
    // 拼音(逗号分隔)
    private String phoneticize;
    // 不重复的拼音
    private String[] phoneticizes;
    // 每个拼音的同音字(逗号分隔)
    private List homophone;
    // 每个拼音的同音字(数组)
    private List homophones;

    public String getChineseCharacters() {
        return chineseCharacters;
    }

    public void setChineseCharacters(String chineseCharacters) {
        this.chineseCharacters = chineseCharacters;
    }

    public String getPhoneticize() {
        return phoneticize;
    }

    public void setPhoneticize(String phoneticize) {
        this.phoneticize = phoneticize;
    }

    public String[] getPhoneticizes() {
        return phoneticizes;
    }

    public void setPhoneticizes(String[] phoneticizes) {
        this.phoneticizes = phoneticizes;
    }

    public List getHomophone() {
        return homophone;
    }

    public void setHomophone(List homophone) {
        this.homophone = homophone;
    }

    public List getHomophones() {
        return homophones;
    }

    public void setHomophones(List homophones) {
        this.homophones = homophones;
    }

    public String toString() {
        // Arrays are printed through Arrays.asList so their elements show instead of an identity
        // hash; a null phoneticizes prints as null.
        StringBuffer sb = new StringBuffer("chineseCharacters=").append(chineseCharacters)
                .append(", phoneticize=").append(phoneticize)
                .append(", phoneticizes=").append(phoneticizes == null ? null : Arrays.asList(phoneticizes))
                .append(", homophone=").append(homophone)
                .append(", homophones=[");
        // A null homophones list leaves the brackets empty, giving homophones=[].
        if (homophones != null) {
            for (Iterator iter = homophones.iterator(); iter.hasNext();) {
                // Each element must be an Object[]; a String or any other non-array entry fails
                // here with ClassCastException. With two entries the output is homophones=[[a, b],
                // [c]].
                sb.append(Arrays.asList((Object[]) iter.next()));
                if (iter.hasNext()) {
                    sb.append(", ");
                }
            }
        }
        return sb.append("]").toString();
    }
}
