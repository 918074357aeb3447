/*
 * Turns hourly count listings into hour-of-day summaries through three chained passes. main1 reads
 * each input file as sections headed by a line starting with "-", fills a 24x8 grid for each
 * section, and writes a total line plus 24 hour lines for it into a folder named after the input
 * file. main then adds those hour lines across folders for each keyword file. main2 needs the
 * totals that main stores in its map.
 */
package com.talrovik.common.utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TestAnaylse {

    public static void main1(String[] args) {
        DecimalFormat df = new DecimalFormat("#0.0%");
        File   file   =   new   File("F:\\shanghai\\shanghai");
        File[]   files   =   file.listFiles();
        for (int i1 = 0; i1 < files.length; i1++) {
            File f = files[i1];
            List<String> list = (List<String>) FileUtil.getFileRows(f.getAbsolutePath());
            String fileName = "";
            Integer [][]s = null;
            // j starts at -1 so a section's first "2009" line selects column 0; l is the hour row
            // within that column.
            int j = -1;//列
            int l = 0;//行
            int b = 0;
            int total = 0;
            for (int i = 0; i < list.size(); i++) {
                String row = list.get(i);
                total = 0;
                if(!StringUtils.isEmpty(row)){
                	// A header flushes the previous section's grid; on the first header s is still
                	// null, so nothing is written.
                	if(row.startsWith("-")){
                		b = 0;
                		if(s != null){
                			for (int x = 0; x < 24; x++) {
                                for (int y = 0; y < 8; y++) {
                                	
                                	if(s[x][y] != null){
                                		total += s[x][y];
                                	}
                                }
                            }
                			// The total line comes first: main skips it by its text, and main2
                			// parses the number after the full-width colon.
                			FileUtil.appendContent(fileName, new StringBuffer("F:\\test\\").append(f.getName()).append("\\").toString(), new StringBuffer("总数：").append(total).toString());
                			for (int x = 0; x < 24; x++) {
                                for (int y = 0; y < 8; y++) {
                                	
                                	if(s[x][y] != null){
                                		b += s[x][y];
                                	}
                                }
                                // Example: hour counts 3 and 5 in two columns with a grid total of
                                // 40 give the line "8,    20.0%"; a zero total yields NaN rather
                                // than an exception, since this is float division.
                                float c = ((float)b/total);
                                FileUtil.appendContent(fileName, new StringBuffer("F:\\test\\").append(f.getName()).append("\\").toString(), new StringBuffer(String.valueOf(b)).append(",    ").append(df.format(c)).toString());
                                b = 0;
                            }
                		}
                		
                		// The header text plus ".txt" names the output file, which is the form of
                		// main's map keys.
                		fileName = new StringBuffer(row).append(".txt").toString();
                		j = -1;//列
                		s = new Integer[24][8];
                	}
                	else if (row.startsWith("2009")) {
                		// Each "2009" row advances to the next of the 8 columns, and the hour row
                		// restarts at 0 below.
                		j++;
                		String [] ss = row.split(",");
                		// A zero count fills the whole column with 0, since hour cells are
                		// otherwise filled only by the lines that follow.
                		Integer count = new Integer(ss[1]);
                		if(count.intValue() == 0){
                			for (int x = 0; x < 24; x++) {
                        		  s[x][j] = new Integer(0);
                        	}
                		}
                		l = 0;
                	}
                	else{
                    	// Each hour line needs a preceding "2009" line, with at most 24 per column
                    	// and 8 columns per section; otherwise the index into s is out of range.
                    	String [] ss = row.split(",");
                    	Integer count = new Integer(ss[1]);
                    	s[l][j] = count;
                    	l++;
                    }
                }
			}
            //最后文件分析
            b = 0;
            // The last section has no following header, so its grid is summarized here with the
            // same steps.
            total = 0;
    		if(s != null){
    			for (int x = 0; x < 24; x++) {
                    for (int y = 0; y < 8; y++) {
                    	
                    	if(s[x][y] != null){
                    		total += s[x][y];
                    	}
                    }
                }
    			FileUtil.appendContent(fileName, new StringBuffer("F:\\test\\").append(f.getName()).append("\\").toString(), new StringBuffer("总数：").append(total).toString());
    			for (int x = 0; x < 24; x++) {
                    for (int y = 0; y < 8; y++) {
                    	
                    	if(s[x][y] != null){
                    		b += s[x][y];
                    	}
                    }
                    float c = ((float)b/total);
                    FileUtil.appendContent(fileName, new StringBuffer("F:\\test\\").append(f.getName()).append("\\").toString(), new StringBuffer(String.valueOf(b)).append(",    ").append(df.format(c)).toString());
                    b = 0;
                }
    		}
		}
        // main reads the folders written above, so it runs only after every input file is
        // processed.
        main(null);
    }
    
    
    /**
     * For each keyword file name, adds the first field of every folder's hour lines into 24 hour
     * totals, then writes a total line and 24 hour lines with shares into the root output folder.
     */
    public static void main(String[] args) {
        Map map = new HashMap();
        map.put("-关键字k粉-.txt",null);
        map.put("-关键字鸡吧-.txt",null);
        map.put("-关键字老虎机-.txt",null);
        map.put("-关键字轮盘机-.txt",null);
        map.put("-关键字嫩穴-.txt",null);
        map.put("-关键字退党-.txt",null);
        map.put("-关键字无界浏览-.txt",null);
        map.put("-关键字摇头丸-.txt",null);
        map.put("-关键字转法轮-.txt",null);
        map.put("-关键字www.boxun.com-.txt",null);
        map.put("-关键字www.dajiyuan.com-.txt",null);
        Integer[] s = new Integer[24]; 
        int count = 0;
        DecimalFormat df = new DecimalFormat("#0.0%");
        Iterator iter = map.keySet().iterator();
        while(iter.hasNext()){
        	String fileName = (String)iter.next();
        	// Files that this method writes into the root itself fail the exists check, because
        	// only subfolders hold a file at folder plus fileName.
        	File   file   =   new   File("F:\\test");
            File[]   files   =   file.listFiles();
            for(int j = 0; j < files.length; j++){
                File f = files[j];
                File f1 = new File(new StringBuffer("F:\\test\\").append(f.getName()).append("\\").append(fileName).toString());
                if(f1.exists()){
                	List<String> list = (List<String>) FileUtil.getFileRows(f1.getAbsolutePath());
            		for (int i = 0; i < list.size(); i++) {
               		  String str = list.get(i);
               		  if(str.indexOf("总数") > -1) continue;
               		  if(s[i-1] == null) s[i-1] = new Integer(0);
               		  String hourCount = str.split(",")[0];
               		  s[i-1] = new Integer(s[i-1].intValue() + new Integer(hourCount).intValue());
               		}
                }
            }
            for (int i = 0; i < s.length; i++) {
       		  count += s[i].intValue();
       		}
            // Stored as a string, which main2 trims and parses back.
            map.put(fileName,String.valueOf(count));
            FileUtil.appendContent(fileName, "F:\\test\\", new StringBuffer("总数：").append(count).toString());
            for (int i = 0; i < s.length; i++) {
            	float f = ((float)s[i].intValue()/count);
       		    FileUtil.appendContent(fileName, "F:\\test\\", new StringBuffer(String.valueOf(s[i].intValue())).append(",    ").append(df.format(f)).toString());
       		}
            count = 0;
            s = new Integer[24]; 
        }
        
        main2(map);
    }   
	
    /**
     * Appends, for each keyword and folder, the folder name, its own total and that total's share
     * of the combined keyword total to the root keyword file, after main's lines.
     */
    private static void main2(Map map) {
    	// Two decimals here, e.g. 30 out of 400 prints 7.50%.
    	DecimalFormat df = new DecimalFormat("#0.00%");
        Iterator iter = map.keySet().iterator();
        while(iter.hasNext()){
        	String fileName = (String)iter.next();
        	File   file   =   new   File("F:\\test");
            File[]   files   =   file.listFiles();
            for(int j = 0; j < files.length; j++){
                File f = files[j];
                File f1 = new File(new StringBuffer("F:\\test\\").append(f.getName()).append("\\").append(fileName).toString());
                if(f1.exists()){
                	List<String> list = (List<String>) FileUtil.getFileRows(f1.getAbsolutePath());
                	String str = list.get(0);
                    String countText = str.split("：")[1];
                    String totalText = (String)map.get(fileName);
                    Integer count = new Integer(countText.trim()); 
                    Integer total = new Integer(totalText.trim());
                    float fl = ((float)count.intValue()/total.intValue());
                    System.out.println(fl);
                    FileUtil.appendContent(fileName, "F:\\test\\",new StringBuffer(f.getName()).append(",").append(count.intValue()).append(",    ").append(df.format(fl)).toString());
                }
            }
        }
	}
}
