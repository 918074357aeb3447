/*
 * Orders File objects newest first by last-modified time: a later first file returns -1, equal
 * times 0, an earlier one 1, and an argument that is not a File, or null, gives -2.
 */
package com.talrovik.common.utils;

import java.io.File;
import java.util.Comparator;

import org.apache.log4j.Logger;

public class FileModifyTimeCompare implements Comparator{
	private static final Logger logger = Logger.getLogger(FileModifyTimeCompare.class);

	public int compare(Object first, Object second) {
		try{
		    File file1 = ( File )first;
			File file2 = ( File )second;
			long time1 = file1.lastModified();
			long time2 = file2.lastModified();
			if(time1 > time2)
				return -1;
			if(time1 == time2)
				return 0;
			if(time1 >= time2)
				return -2;
			else
				return 1;
		}catch(Exception ex){
			return -2;
		}
	}

}
