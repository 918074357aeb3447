package com.talrovik.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ExcelFileUtil {
	private static final Logger logger = Logger.getLogger(ExcelFileUtil.class);

	public static void main(String[] args) {
		try {
			InputStream ins = new FileInputStream(new File("d:\\excel\\question.xls"));
			Collection list = getAllExcelRows(ins);
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				HSSFRow element = (HSSFRow) iter.next();
				System.out.println(isEmpty(element, 20));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Collection getAllExcelRows(InputStream is) throws IOException {
		ArrayList rows = null;// 存放EXCEL行
		// 获得fs
		POIFSFileSystem fs = new POIFSFileSystem(is);
		// 获得work book
		HSSFWorkbook wb = new HSSFWorkbook(fs);
		// 获得第一页
		HSSFSheet sheet = wb.getSheetAt(0);
		// getLastRowNum is zero-based, so a sheet whose only row is row 0 is also rejected as
		// empty.
		if (sheet.getLastRowNum() <= 0)
			throw new IOException("Excel文件不能为空！");
		rows = new ArrayList();
		// The bound is inclusive to reach the last row; missing rows come back as null and are
		// skipped, so list positions need not match sheet row numbers.
		for (int i = 0; i <= sheet.getLastRowNum(); i++) {
			try {
				HSSFRow row = sheet.getRow(i);
				if (row != null) {
					rows.add(row);
				}
			} catch (Exception e) {
				// Any failure while reading a row is replaced by this IOException, losing the
				// cause.
				throw new IOException("解析Excel文件时出现错误！");
			}
		}
		return rows;
	}

	public static String getStringCellValue(HSSFRow row, int index) {
		// 以行订，要获得第index列的值
		HSSFCell cell = row.getCell((short) index);
		StringBuffer buffer = new StringBuffer();
		if (cell != null) {
			switch (cell.getCellType()) {
			case HSSFCell.CELL_TYPE_NUMERIC: // 数字
				// Numeric cells are truncated toward zero through long, so 3.9 gives "3" and -2.5
				// gives "-2".
				String value = String.valueOf(new Double(cell
						.getNumericCellValue()).longValue());
				buffer.append(value);
				break;
			case HSSFCell.CELL_TYPE_STRING: // 字符串
				buffer.append(cell.getStringCellValue().trim());
				break;
			case HSSFCell.CELL_TYPE_BLANK: // 空值

				break;
			case HSSFCell.CELL_TYPE_BOOLEAN: // 布尔值
				buffer.append(cell.getBooleanCellValue());
				break;
			case HSSFCell.CELL_TYPE_FORMULA: // 公式
				// A formula with no text result reads as "", so its number is read like a numeric
				// cell; a text result falls through to the string read below.
				if (cell.getStringCellValue().length() == 0) {
					buffer.append(new Double(cell.getNumericCellValue()).longValue());
					break;
				}
			default:
				// Other cell types are read as strings; an error cell holds no string and throws.
				buffer.append(cell.getStringCellValue().trim());
				break;
			}
		}
		return buffer.toString();
	}

	public static int getIntCellValue(HSSFRow row, int index) {
		// 以行订，要获得第index列的值
		int intValue = 0;
		HSSFCell cell = row.getCell((short) index);

		if (cell != null) {
			switch (cell.getCellType()) {
			case HSSFCell.CELL_TYPE_NUMERIC: // 数字
				try {
					Double doubleObjectValue = new Double(cell.getNumericCellValue());
					// intValue truncates, and values beyond the int range clamp to the int limits.
					intValue = doubleObjectValue.intValue();			
				} catch (NumberFormatException e) {
					break;
				}
				break;
			case HSSFCell.CELL_TYPE_BLANK: // 空值

				break;
			default:
				try {
					// Text that is not an integer, such as "1.5", leaves the result at 0; a formula
					// is read through getStringCellValue, so its number counts.
					intValue = Integer.parseInt(getStringCellValue(row, index));
				} catch (NumberFormatException e) {
				}
				break;				
			}
		}
		return intValue;
	}
	
	/**
	 * 
	 * ExcelFileUtil.isEmpty 判断一个excel row是不是为空
	 *
	 * @param row , maxCols 判断到第几列
	 * @return
	 */
	public static boolean isEmpty(HSSFRow row,int maxCols) {
		// Only columns 0 to maxCols-1 are checked; a row with content beyond them still counts as
		// empty.
		for(int i=0;i<maxCols;i++){
			if (!StringUtils.isEmptyString(getStringCellValue(row, i))){
			    return false;
			}
		}
		return true;
	}

	public static void getExcelFromCSV(String fromFile,String toFile) throws Exception{
		ExcelReport.createExcelFileFromCSV(fromFile, toFile);
		
	}
	

}
