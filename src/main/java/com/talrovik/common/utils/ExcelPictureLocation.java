/*
 * Holds a cell rectangle as four ints: the row and column of its top-left corner and the row and
 * column of its bottom-right corner, each read and written through a getter and a setter.
 */
package com.talrovik.common.utils;

import org.apache.log4j.Logger;

public class ExcelPictureLocation {
	private static final Logger logger = Logger.getLogger(ExcelPictureLocation.class);

	// 左上角列
	private int lefttopcol;
	// 左上角行
	private int lefttoprow;
	// 右下角列
	private int rightbottomcol;
	// 右下角行
	private int rightbottomrow;

	/**
	 * Each corner takes its row before its column, so new ExcelPictureLocation(2, 1, 5, 4) spans
	 * rows 2 to 5 and columns 1 to 4; the values are stored as given.
	 */
	public ExcelPictureLocation(int row1, int col1, int row2, int col2)
	 {
	  setLefttoprow(row1);
	  setLefttopcol(col1);
	
	  setRightbottomrow(row2);
	  setRightbottomcol(col2);
	
	 }

	public int getLefttopcol() {
		return lefttopcol;
	}

	public void setLefttopcol(int lefttopcol) {
		this.lefttopcol = lefttopcol;
	}

	public int getLefttoprow() {
		return lefttoprow;
	}

	public void setLefttoprow(int lefttoprow) {
		this.lefttoprow = lefttoprow;
	}

	public int getRightbottomcol() {
		return rightbottomcol;
	}

	public void setRightbottomcol(int rightbottomcol) {
		this.rightbottomcol = rightbottomcol;
	}

	public int getRightbottomrow() {
		return rightbottomrow;
	}

	public void setRightbottomrow(int rightbottomrow) {
		this.rightbottomrow = rightbottomrow;
	}

	

}
