/*
 * Parses a pinyin table whose lines hold a hexadecimal code point, a space and comma-separated
 * readings, building a reading-to-characters map and a character-to-readings map. getMap returns
 * one of the two by type. getWordVoByChineseCharacters builds both again and fills a WordVo for
 * one character with its readings and, for each distinct reading, the characters that share it.
 */
package com.talrovik.common.utils;

import com.talrovik.common.vo.WordVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 对于汉字注音方法类
 * 
 *
 */
public class WordUtil {

	private static final Logger log = Logger.getLogger(WordUtil.class);
	
	/**
	 * 返回汉字拼音对应的内容格式
	 * @param path
	 * @param type 0.拼音 1：汉字
	 * @return Map
	 */
	@SuppressWarnings("unchecked")
	public static Map getMap(String path, int type) {
		// 取得文件的内容
		Collection collection = FileUtil.getFileRows(path);
		Map yin = new HashMap();
		Map zi = new HashMap();
		if (collection != null) {
			// 中文汉字拼音存放Map
			Iterator iter = collection.iterator();
			while (iter.hasNext()) {
				String el = (String) iter.next(); // 每一行内容拼音对应的数据 030C7 qǐ
				if(!StringUtils.isEmpty(el)){
					String[] str = el.split(" ");
					// The code is parsed as hexadecimal and cast to char, e.g. 030C7 becomes
					// 0x30C7; values above 0xFFFF are cut by the cast.
					int x = Integer.parseInt(str[0], 16);
					char c = (char) x;
					// A line without a second space-separated field throws here, and in getMap
					// that exception reaches the caller.
					String[] ziStr = str[1].split(",");
					for (int i = 0; i < ziStr.length; i++) {
						// 拼音对应汉字
						if (yin.containsKey(ziStr[i])) {
							// Characters sharing a reading are joined with commas, e.g. two lines
							// for characters X and Y with the same reading give "X,Y".
							yin.put(ziStr[i], new StringBuffer().append(
									yin.get(ziStr[i])).append(",")
									.append(c).toString());
						} else {
							yin.put(ziStr[i], String.valueOf(c));
						}
					}
					// 汉字对应拼音
					zi.put(String.valueOf(c), str[1]);
				}

			}
		}
		// When getFileRows returns null both maps are empty, and a type other than 0 or 1 returns
		// null.
		if(type == 0){
			System.out.println(yin.keySet());
			return yin;
		}else if(type == 1){
			return zi;
		}
			
		return null;
	}
	
	
	/**
	 * 根据汉字返回WordVo
	 * @param path
	 * @return WordVo
	 */
	public static WordVo getWordVoByChineseCharacters(String path,String ChineseCharacters) {
		// 取得文件的内容
		Collection collection = FileUtil.getFileRows(path);
		
		// Without file content this returns null rather than an empty WordVo.
		if (collection != null) {
			Map yin = new HashMap();
			Map zi = new HashMap();
			try {
				WordVo wordVo = new WordVo();
				wordVo.setChineseCharacters(ChineseCharacters);
				
				// 中文汉字拼音存放Map
				Iterator iter = collection.iterator();
				while (iter.hasNext()) {
					String el = (String) iter.next(); // 每一行内容拼音对应的数据 030C7 qǐ
					if(!StringUtils.isEmpty(el)){
						String[] str = el.split(" ");
						int x = Integer.parseInt(str[0], 16);
						char c = (char) x;
						System.out.println(new StringBuffer(String.valueOf(c)).append("==").append(str[1]).toString());
						String[] ziStr = str[1].split(",");
						for (int i = 0; i < ziStr.length; i++) {
							// 拼音对应汉字
							if (yin.containsKey(ziStr[i])) {
								yin.put(ziStr[i], new StringBuffer().append(
										yin.get(ziStr[i])).append(",")
										.append(c).toString());
							} else {
								yin.put(ziStr[i], String.valueOf(c));
							}
						}
						// 汉字对应拼音
						zi.put(String.valueOf(c), str[1]);
					}

				}
				
				//set wordVo
				if(zi.containsKey(ChineseCharacters)){
					String zistrs = (String)zi.get(ChineseCharacters);
					wordVo.setPhoneticize(zistrs);
					String [] s = zistrs.split(",");
					// The set drops repeated readings, so tmpZistr and the homophone lists follow
					// HashSet order, which is not defined.
					Set set = new HashSet();
					for (int i = 0; i < s.length; i++) {
						set.add(s[i]);
					}
					
					String [] tmpZistr = new String[set.size()];
					int i = 0;
					List homophoneList = new ArrayList();
					List homophonesList = new ArrayList();
					// 取所有不重复的拼音字符
					Iterator iter1 = set.iterator();
					while (iter1.hasNext()) {
						String element = (String) iter1.next();
						tmpZistr[i] = element;
						i++;
						
						if(yin.containsKey(element)){
							homophoneList.add(yin.get(element));
							// The same list objects are set on every pass, so the WordVo ends with
							// one entry per matched reading.
							wordVo.setHomophone(homophoneList);
							
							homophonesList.add(((String)yin.get(element)).split(","));
							wordVo.setHomophones(homophonesList);
						}
					}
					wordVo.setPhoneticizes(tmpZistr);
				}else{
					// A character missing from the table returns null.
					return null;
				}
				return wordVo;
			} catch (Exception e) {
				// Any parse failure, such as a bad hex code, becomes an IllegalArgumentException
				// naming the path.
				throw new IllegalArgumentException("拼音文件格式错误: " + path, e);
			}
			
		}
		
		return null;
	}

	public static void main(String[] args) {
		WordVo wordVo = getWordVoByChineseCharacters("f:\\unicode_to_hanyu_pinyin2.txt","单");
		if(wordVo != null){
			System.out.println(wordVo.toString());
		}
	}
}
