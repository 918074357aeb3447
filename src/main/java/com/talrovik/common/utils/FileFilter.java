package com.talrovik.common.utils;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.log4j.Logger;

public class FileFilter implements FilenameFilter {
	private static final Logger logger = Logger.getLogger(FileFilter.class);
	
	private String[] exceptExtName = null;
	private String[] includeExtName = null;
	public String[] getExceptExtName() {
		return exceptExtName;
	}
	public void setExceptExtName(String[] exceptExtName) {
		this.exceptExtName = exceptExtName;
	}
	public String[] getIncludeExtName() {
			return includeExtName;
	}
	public void setIncludeExtName(String[] includeExtName) {
		this.includeExtName = includeExtName;
	}
	/**
	 * An include match returns true first, so it wins over the except list; with an except list,
	 * a name matching none of its entries is accepted, otherwise a name matching no include entry
	 * is rejected.
	 */
	public boolean accept(File dir, String name) {
		if(includeExtName != null){
			for(int i = 0 ; i < includeExtName.length ; i ++ ){
				// Matching is a case-insensitive suffix test, so an entry of "xls" also matches
				// "abcxls".
				if(name.toLowerCase().endsWith((includeExtName[i]).toLowerCase())){
					return true;
				}
			}
		}
		if(exceptExtName != null){
			for(int i = 0 ; i < exceptExtName.length ; i ++ ){
				if(name.toLowerCase().endsWith((exceptExtName[i]).toLowerCase())){
					return false;
				}
			}
			return true; 
		}
		return false;
	}
	
}
