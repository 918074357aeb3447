/*
 * Accepts a file when the inherited extension check passes; once containDir is set, any directory
 * is accepted first, whatever its name. setArrFileExtName only forwards to the include list.
 */
package com.talrovik.common.utils;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * 按扩展名过滤文件, containDir为true时目录也接受
 */
public class CommonFileNameFilter extends FileFilter {
	private static final Logger logger = Logger.getLogger(CommonFileNameFilter.class);

	private boolean containDir = false;

	public void setArrFileExtName(String[] arrFileExtName) {
		setIncludeExtName(arrFileExtName);
	}

	public void setContainDir(boolean containDir) {
		this.containDir = containDir;
	}

	public boolean accept(File dir, String name) {
		if (containDir && new File(dir, name).isDirectory()) {
			return true;
		}
		return super.accept(dir, name);
	}
}
