/*
 * Builds .xls reports with Apache POI HSSF: a workbook of sheets into which a Table is laid out as
 * a merged caption row, a bold column-caption row and styled body rows, then written to a file or
 * stream. The Table's first Tr holds Th column definitions, and the rows after it hold Td data
 * cells. The sheet-indexed methods share currentSheet, currentRowNum, cols, colWidth and border,
 * so call order matters: insetTable (or setCols, then the caption and body methods) sets them, and
 * mergeColumnCaption and createStat then append at currentRowNum. Column widths grow with the
 * longest value seen and are kept in colWidth. Per-sheet page headers, footers, page breaks and
 * JPEG pictures can be added, and a CSV file can be converted in one call.
 */
package com.talrovik.common.utils;

import com.talrovik.common.utils.table.Table;
import com.talrovik.common.utils.table.Td;
import com.talrovik.common.utils.table.Th;
import com.talrovik.common.utils.table.Tr;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFFooter;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ExcelReport{
	private static final Logger logger = Logger.getLogger(ExcelReport.class);
	private HSSFWorkbook wb;
	/**
	 * Sheet the last sheet-indexed call worked on; each such method reassigns it from sheets
	 * before writing.
	 */
	private HSSFSheet currentSheet;
	/**
	 * Sheets in creation order; every sheetIndex parameter indexes into this array.
	 */
	private HSSFSheet[] sheets;
	private String excelFile = "";
	/**
	 * Row the next row is written to; caption, column-caption and body set it from their rowIndex
	 * and leave it one past their last row, while mergeColumnCaption and createStat write at it
	 * and advance it.
	 */
	private int currentRowNum = 0;
	private int startRowNum = 0;
	/**
	 * Column offset of the table, added to each column index when widths are set during layout.
	 */
	private int startColNum = 0;
	/**
	 * Number of table columns, taken from the header Tr's Th count in insetTable; caption and stat
	 * rows merge this many cells.
	 */
	private int cols = 0;
	/**
	 * Width per table column in character units, scaled by 2*200 for setColumnWidth, so 20 becomes
	 * 8000.
	 */
	private int[] colWidth;
	private boolean colWidthCreated = false;
	/**
	 * Border style applied to all four sides of every style made here, copied from the table's
	 * isHaveBorder.
	 */
	private int border = 0;
	/**
	 * Body cell styles keyed by align, font color, boldweight and border, reused by createBody
	 * across tables.
	 */
	private Map bodyStyles = new HashMap();

	public void setExcelFile(String excelFile) {
		this.excelFile = excelFile;
	}
	/**
	 * Grows colWidth to at least cols entries and keeps the widths already recorded; a smaller
	 * cols keeps the longer array. For example, a 3-entry array and cols 5 give 5 entries, with
	 * the first 3 copied and the rest 0.
	 */
	public void setCols(int cols) {
		this.cols = cols;
		if(colWidthCreated){
			if(colWidth.length<cols)
				colWidth = extendToCols(colWidth);
		}else{
			colWidth = new int[cols];
		}
		colWidthCreated = true;
	}
	/**
	 * The break goes after the sheet's last row in use, so content added later starts on a new
	 * printed page.
	 */
	public void insertBreakPage(int sheetIndex)throws Exception{//在sheetIndex号sheet后加一个换页符
		currentSheet = sheets[sheetIndex];
		int lastRowNum = currentSheet.getLastRowNum();
		currentSheet.setRowBreak(lastRowNum);
	}
	public void insertBreakPage(int sheetIndex , int row)throws Exception{//在sheetIndex号sheet的row行后加一个换页符
		currentSheet = sheets[sheetIndex];
		currentSheet.setRowBreak(row);
	}
	/**
	 * Places the caption at rowIndex, the column captions at rowIndex+1 and the body from
	 * rowIndex+2 whether or not the first two are shown, so a hidden one leaves an empty row. The
	 * header Tr at index 0 sets column count, widths, types and alignment and must exist. Example:
	 * rowIndex 3 with 10 data rows puts the body in rows 5 to 14 and leaves currentRowNum at 15.
	 */
	public void insetTable(Table table , int sheetIndex , int rowIndex , int colIndex)throws Exception{
		startRowNum = rowIndex;
		startColNum = colIndex;
		currentSheet = sheets[sheetIndex];
		border = table.getIsHaveBorder();
		//1: 有边框 0 无边框
		
		//设置列
		setCols(table.getTr()[0].getThCount()); 
		//创建标题
		if(table.getIsShowCaption()==1){ //如果显示标题
			createCaption(sheetIndex ,table.getCaption() , rowIndex , colIndex);
		}
		//创建列标题
		if(table.getTr()[0].getIsVisible() == 1){
			createColumnCaption(sheetIndex ,table.getTr()[0].getTh() , rowIndex+1 , colIndex);
		}
		//创建表体
		createBody(sheetIndex ,table , rowIndex+2 , colIndex);
	}
	/**
	 * Copies arr into a new array of length cols; arr must not be longer than cols.
	 */
	private int[] extendToCols(int[] arr){
		int[] temp = new int[cols];
		for(int i = 0 ; i < arr.length ; i++){
			temp[i] = arr[i];
		}
		return temp;
	}
	public ExcelReport(){//默认生成一张名为sheet1得表单
		wb = new HSSFWorkbook();
		sheets = new HSSFSheet[1];
		currentSheet = wb.createSheet("sheet1");
		sheets[0] = currentSheet;
	}
	/**
	 * A null array leaves wb and sheets unset.
	 */
	public ExcelReport(String[] sheetNames){//根据sheet名生成相应的表单
		if(sheetNames!=null){
			wb = new HSSFWorkbook();
			sheets = new HSSFSheet[sheetNames.length];
			for(int i=0 ; i<sheetNames.length ; i++){
				sheets[i] = wb.createSheet(sheetNames[i]);
			}
		}
	}
	/**
	 * The stream is parsed into wb, and a stream that is not a workbook throws; sheets is never set
	 * here, so methods indexing sheets cannot be used on this instance.
	 */
	public ExcelReport(FileInputStream fis) throws IOException {
		POIFSFileSystem fs = new POIFSFileSystem(fis);
		wb = new HSSFWorkbook(fs);
	}
	/**
	 * Writes caption at colIndex and merges it over cols cells; the padding cells get the same
	 * style so the border covers the whole merged area. With colIndex 4 and cols 3 the merge spans
	 * columns 4 to 6. Relies on cols and border having been set, e.g. by insetTable.
	 */
	public void createCaption(int sheetIndex , String caption , int rowIndex , int colIndex){
		currentRowNum = rowIndex;
		currentSheet	 = sheets[sheetIndex];
		HSSFRow row = currentSheet.createRow((short)currentRowNum);
		HSSFCell cell = row.createCell((short)colIndex);
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontHeightInPoints( (short) 14 );
		font.setFontName("新宋体");
		font.setColor(HSSFColor.BLACK.index);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		style.setFont(font);
		style.setBorderBottom(( short ) border);
		style.setBottomBorderColor(HSSFColor.BLACK.index);
		style.setBorderLeft(( short ) border);
		style.setLeftBorderColor(HSSFColor.BLACK.index);
		style.setBorderRight(( short ) border);
		style.setRightBorderColor(HSSFColor.BLACK.index);
		style.setBorderTop(( short ) border);
		style.setTopBorderColor(HSSFColor.BLACK.index);
		style.setAlignment( HSSFCellStyle.ALIGN_CENTER );
		style.setVerticalAlignment( HSSFCellStyle.VERTICAL_CENTER );
		// UTF-16 encoding lets the cell hold non-Latin text.
		cell.setEncoding(HSSFCell.ENCODING_UTF_16);
		cell.setCellValue(caption); 
		cell.setCellStyle(style);
		int currentColIndex = 0;
		for(int i = 1 ; i < cols ; i++){
			currentColIndex = colIndex+i;
			cell = row.createCell((short)currentColIndex);
			cell.setCellStyle(style);
			cell.setCellValue("");
		}
		currentSheet.addMergedRegion(new Region(currentRowNum,(short)colIndex,currentRowNum,(short)(colIndex + cols -1)));
		currentRowNum++;
	}
	/**
	 * Writes one bold, centered caption per Th from colIndex on and records each non-null Th's
	 * width in colWidth[i], applied at column startColNum+i; a null Th gives an empty cell and
	 * keeps the previous width. ths must not be longer than colWidth.
	 */
	public void createColumnCaption(int sheetIndex , Th[] ths , int rowIndex , int colIndex){
		currentRowNum = rowIndex;
		currentSheet	 = sheets[sheetIndex];
		HSSFRow row = currentSheet.createRow((short)currentRowNum);
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontHeightInPoints( (short) 10 );
		font.setFontName("新宋体");
		font.setColor(HSSFColor.BLACK.index);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		style.setFont(font);
		style.setBorderBottom(( short ) border);
		style.setBottomBorderColor(HSSFColor.BLACK.index);
		style.setBorderLeft(( short ) border);
		style.setLeftBorderColor(HSSFColor.BLACK.index);
		style.setBorderRight(( short ) border);
		style.setRightBorderColor(HSSFColor.BLACK.index);
		style.setBorderTop(( short ) border);
		style.setTopBorderColor(HSSFColor.BLACK.index);
		style.setAlignment( HSSFCellStyle.ALIGN_CENTER );
		style.setVerticalAlignment( HSSFCellStyle.VERTICAL_CENTER );
		for(int i = 0 ; i < ths.length ; i++){
			int currentColIndex = colIndex+i;
			HSSFCell cell = row.createCell((short)currentColIndex);
			cell.setEncoding(HSSFCell.ENCODING_UTF_16);
			if(ths[i]!=null){
				cell.setCellValue(ths[i].getValue()); 
				colWidth[i] = ths[i].getWidth();
				currentSheet.setColumnWidth((short)(startColNum + i),(short)(colWidth[i]*2*200));
			}else{
				cell.setCellValue(""); 
			}
			cell.setCellStyle(style);
		}
		currentRowNum++;
	}
	/*合并列标头
	* vc 存放要合并的列标头 colnum存放相应列别头所占的列数
	*/
	public void mergeColumnCaption(int sheetIndex ,Vector vc , int[] colnum){
		// Writes a new row at currentRowNum starting at column 0, not at the table offset; colnum
		// needs at least vc.size() entries.
		currentSheet = sheets[sheetIndex];
		HSSFRow row = currentSheet.createRow((short)currentRowNum);
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontHeightInPoints( (short) 10 );
		font.setFontName("新宋体");
		font.setColor(HSSFColor.BLACK.index);
		style.setFont(font);
		style.setBorderBottom(( short ) border);
		style.setBottomBorderColor(HSSFColor.BLACK.index);
		style.setBorderLeft(( short ) border);
		style.setLeftBorderColor(HSSFColor.BLACK.index);
		style.setBorderRight(( short ) border);
		style.setRightBorderColor(HSSFColor.BLACK.index);
		style.setBorderTop(( short ) border);
		style.setTopBorderColor(HSSFColor.BLACK.index);
		style.setAlignment( HSSFCellStyle.ALIGN_CENTER );
		style.setVerticalAlignment( HSSFCellStyle.VERTICAL_CENTER );
		// With colnum {2,3} the first label goes in column 0 merged over 0 to 1, and the second in
		// column 2 merged over 2 to 4.
		int pos = 0;
		for(int i = 0 ; i < vc.size() ; i++){
			// pos is the exclusive end of the current group, so pos-colnum[i] is its first column.
			pos += colnum[i];
			HSSFCell cell = row.createCell((short)(pos-colnum[i]));
			cell.setEncoding(HSSFCell.ENCODING_UTF_16);
			cell.setCellStyle(style);
			//设置单元格值
			if(vc.get(i) == null)
				cell.setCellValue(""); 
			else
				cell.setCellValue(vc.get(i).toString());
			for(int j = 1 ; j < colnum[i] ; j ++){ //设置被合并单元格的值
				cell = row.createCell((short)(pos-colnum[i]+j));
				cell.setCellStyle(style);
				cell.setCellValue("");
			}
			currentSheet.addMergedRegion(new Region(currentRowNum,(short)(pos-colnum[i]),currentRowNum,(short)(pos-1)));
		}
		currentRowNum++;
	}
	//合并行
	public void mergeRowCaption(int sheetIndex ,int startrow , int endrow , int column){
		currentSheet = sheets[sheetIndex];
		currentSheet.addMergedRegion(new Region(startrow,(short)column,endrow,(short)column)); 
	}
	/**
	 * Writes getTrCount()-1 rows, skipping the header Tr at index 0; each row gets as many cells
	 * as the header has Th, so each data Tr needs that many Td. Type and alignment come from the
	 * column's header Th, and color and boldweight from the Td.
	 */
	public void createBody(int sheetIndex ,Table table , int rowIndex , int colIndex){
		currentRowNum = rowIndex;
		int currentColNum = colIndex;
		currentSheet	 = sheets[sheetIndex];
		HSSFDataFormat df = wb.createDataFormat();
		int rows = table.getTrCount() - 1;
		for(int i = 0 ; i < rows ; i++){
			HSSFRow row = currentSheet.createRow((short)currentRowNum);
			for(int j = 0 ; j < table.getTr()[0].getThCount() ; j++){
				int cellColIndex = currentColNum+j;
				HSSFCell cell = row.createCell((short)cellColIndex);
				cell.setEncoding(HSSFCell.ENCODING_UTF_16);
				String currentCellValue = null;
				int currentvalueType = 0;
				int currentCellAlign = 0;
				currentCellValue = table.getTr(i+1).getTd(j).getValue();
				currentvalueType = table.getTr()[0].getTh()[j].getType();
				currentCellAlign = table.getTr()[0].getTh()[j].getAlign();
				if(currentCellValue == null){
					cell.setCellValue(""); 
				}else{
					// Type 0 stores text; any other type parses the value as a double, so
					// non-numeric text there throws NumberFormatException.
					if(currentvalueType == 0){
						cell.setCellValue(currentCellValue);
					}else{
						cell.setCellValue(Double.parseDouble(currentCellValue));
					}
					// The column widens to the value's byte length in the platform default
					// charset, so multi-byte characters count more than once; widths only grow.
					if(currentCellValue.getBytes().length>colWidth[j]){
						colWidth[j] = currentCellValue.getBytes().length;
						currentSheet.setColumnWidth((short)(startColNum + j),(short)(colWidth[j]*2*200));
					}
				}
				// Cells with the same align, color, boldweight and border share one style, so a
				// large body stays within the 4000 styles an .xls file can hold.
				String styleKey = currentCellAlign + "," + table.getTr(i+1).getTd(j).getColor() + ","
						+ table.getTr(i+1).getTd(j).getBoldweight() + "," + border;
				if(bodyStyles.containsKey(styleKey)){
					cell.setCellStyle((HSSFCellStyle)bodyStyles.get(styleKey));
					continue;
				}
				HSSFFont font = wb.createFont();
					font.setFontHeightInPoints( (short) 10 );
					font.setFontName("新宋体");
					font.setColor(table.getTr(i+1).getTd(j).getColor());
					// Normal weight unless the Td asks for another boldweight.
					font.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
					if(table.getTr(i+1).getTd(j).getBoldweight() != HSSFFont.BOLDWEIGHT_NORMAL)
						font.setBoldweight(table.getTr(i+1).getTd(j).getBoldweight());
					if(table.getTr(i+1).getTd(j).getColor() != HSSFColor.BLACK.index)
						font.setColor(table.getTr(i+1).getTd(j).getColor());
				// Align values are 1 left, 2 center, 3 right; any other value leaves the cell
				// without style.
				if(currentCellAlign == 1){
					HSSFCellStyle styleLeft = wb.createCellStyle();
					styleLeft.setFont(font);
					styleLeft.setBorderBottom(( short ) border);
					styleLeft.setBottomBorderColor(HSSFColor.BLACK.index);
					styleLeft.setBorderLeft(( short ) border);
					styleLeft.setLeftBorderColor(HSSFColor.BLACK.index);
					styleLeft.setBorderRight(( short ) border);
					styleLeft.setRightBorderColor(HSSFColor.BLACK.index);
					styleLeft.setBorderTop(( short ) border);
					styleLeft.setTopBorderColor(HSSFColor.BLACK.index);
					styleLeft.setVerticalAlignment( HSSFCellStyle.VERTICAL_CENTER );
					styleLeft.setAlignment(HSSFCellStyle.ALIGN_LEFT);
					// The .00 format shows numbers with two decimals, e.g. 3.5 as 3.50; text cells
					// are unaffected.
					styleLeft.setDataFormat(df.getFormat("##################.00")); 
					cell.setCellStyle(styleLeft);
				}
				if(currentCellAlign == 2){
					HSSFCellStyle styleCenter = wb.createCellStyle();
					styleCenter.setFont(font);
					styleCenter.setBorderBottom(( short ) border);
					styleCenter.setBottomBorderColor(HSSFColor.BLACK.index);
					styleCenter.setBorderLeft(( short ) border);
					styleCenter.setLeftBorderColor(HSSFColor.BLACK.index);
					styleCenter.setBorderRight(( short ) border);
					styleCenter.setRightBorderColor(HSSFColor.BLACK.index);
					styleCenter.setBorderTop(( short ) border);
					styleCenter.setTopBorderColor(HSSFColor.BLACK.index);
					styleCenter.setVerticalAlignment( HSSFCellStyle.VERTICAL_CENTER );
					styleCenter.setAlignment(HSSFCellStyle.ALIGN_CENTER);
					styleCenter.setDataFormat(df.getFormat("##################.00")); 
					cell.setCellStyle(styleCenter);
				}
				if(currentCellAlign == 3){
					HSSFCellStyle styleRight = wb.createCellStyle();
					styleRight.setFont(font);
					styleRight.setBorderBottom(( short ) border);
					styleRight.setBottomBorderColor(HSSFColor.BLACK.index);
					styleRight.setBorderLeft(( short ) border);
					styleRight.setLeftBorderColor(HSSFColor.BLACK.index);
					styleRight.setBorderRight(( short ) border);
					styleRight.setRightBorderColor(HSSFColor.BLACK.index);
					styleRight.setBorderTop(( short ) border);
					styleRight.setTopBorderColor(HSSFColor.BLACK.index);
					styleRight.setVerticalAlignment( HSSFCellStyle.VERTICAL_CENTER );
					styleRight.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
					styleRight.setDataFormat(df.getFormat("##################.00")); 
					cell.setCellStyle(styleRight);
				}
				// Caches the style just applied so later cells with the same key skip creating a
				// font and style.
				bodyStyles.put(styleKey, cell.getCellStyle());
			}
			currentRowNum++;
		}
	}
	/**
	 * Writes stat at currentRowNum merged over columns 0 to cols-1, from column 0 rather than the
	 * table offset; called after the body it lands below the table. align 1, 2 and 3 give left,
	 * center and right; other values keep the default alignment.
	 */
	public void createStat(int sheetIndex ,String stat , int align){
		currentSheet	 = sheets[sheetIndex];
		HSSFRow row = currentSheet.createRow((short)currentRowNum);
		HSSFCell cell = row.createCell((short)0);
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontHeightInPoints( (short) 10 );
		font.setFontName("新宋体");
		font.setColor(HSSFColor.BLACK.index);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		style.setFont(font);
		style.setBorderBottom(( short ) border);
		style.setBottomBorderColor(HSSFColor.BLACK.index);
		style.setBorderLeft(( short ) border);
		style.setLeftBorderColor(HSSFColor.BLACK.index);
		style.setBorderRight(( short ) border);
		style.setRightBorderColor(HSSFColor.BLACK.index);
		style.setBorderTop(( short ) border);
		style.setTopBorderColor(HSSFColor.BLACK.index);
		if(align == 1)
			style.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		if(align == 2)
			style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		if(align == 3)
			style.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
		cell.setEncoding(HSSFCell.ENCODING_UTF_16);
		cell.setCellValue(stat);
		cell.setCellStyle(style);
		for(int i = 1 ; i < cols ; i++){
			cell = row.createCell((short)i);
			cell.setCellStyle(style);
			cell.setCellValue("");
		}
		currentSheet.addMergedRegion(new Region(currentRowNum,(short)0,currentRowNum,(short)(cols-1)));
		currentRowNum++;
	}
	/**
	 * align 1, 2 and 3 set the left, center or right header part; any other value changes nothing.
	 */
	public void createHeader(int sheetIndex , String header , int align){
		currentSheet = sheets[sheetIndex];
		HSSFHeader head = currentSheet.getHeader();
		if(align == 1)
			head.setLeft(header);
		if(align == 2)
			head.setCenter(header);
		if(align == 3)
			head.setRight(header);
	}
	/**
	 * Same alignment rule as createHeader, applied to the printed footer.
	 */
	public void createFooter(int sheetIndex , String footer , int align){
		currentSheet = sheets[sheetIndex];
		HSSFFooter foot = currentSheet.getFooter();
		if(align == 1)
			foot.setLeft(footer);
		if(align == 2)
			foot.setCenter(footer);
		if(align == 3)
			foot.setRight(footer);
	}
	/**
	 * Puts a page counter in the chosen footer part using POI's page and page-count fields,
	 * printed as e.g. Page:2/5.
	 */
	public void setPageFooterAlign(int sheetIndex , int align){
		currentSheet = sheets[sheetIndex];
		HSSFFooter foot = currentSheet.getFooter();
		if(align == 1)
			foot.setLeft(new StringBuffer("Page:").append(HSSFFooter.page()).append("/").append(HSSFFooter.numPages()).toString());
		if(align == 2)
			foot.setCenter(new StringBuffer("Page:").append(HSSFFooter.page()).append("/").append(HSSFFooter.numPages()).toString());
		if(align == 3)
			foot.setRight(new StringBuffer("Page:").append(HSSFFooter.page()).append("/").append(HSSFFooter.numPages()).toString());
	}
	/**
	 * Errors during writing reach the caller; the file is closed either way.
	 */
	public void createFile() throws IOException{
		FileOutputStream fileOut = new FileOutputStream(excelFile);
		try {
			wb.write(fileOut);
		} finally {
			fileOut.close();
		}
	}
	/**
	 * Reapplies colWidth to sheet 0 from column 0, ignoring startColNum; closes the given stream,
	 * also when the write fails.
	 */
	public void createFile(OutputStream out) throws IOException{
		currentSheet = sheets[0];
		try {
			if(colWidth!=null){
				for(int i=0;i<colWidth.length;i++){
					currentSheet.setColumnWidth((short)i,(short)(colWidth[i]*2*200));
				}
			}
			wb.write(out);
		} finally {
			out.close();
		}
	}
	/**
	 * Returns 2*rows strings, two fixed entries per row; rows 3 gives 6 entries.
	 */
	public static Vector getTestExcelBody(int rows){
		Vector vc = new Vector();
		for(int i=0;i<rows;i++){
			vc.add("someone@mail.example");
			vc.add("exceed");
		}
		return vc;
	}
	/**
	 * The first line gives column names; each following line is split on commas with no quoting,
	 * and every line needs as many values as there are headers. The table goes on sheet 0 at row
	 * 3, column 4. A missing file, a short row or an empty file throws, and no report is written.
	 */
	public static void createExcelFileFromCSV(String fromFileName , String toFileName) throws Exception{	//从csv文件 ,生成excel文件(仅是把原来的内容添加到excel 面样式统一) 
		ExcelReport excel = new ExcelReport();
		File fromFile = new File(fromFileName);
		Table table = new Table();
		BufferedReader bfr  = new BufferedReader(new FileReader(fromFile));
		try{
			String columnName = null;
			columnName = bfr.readLine();
			// An empty file makes readLine return null and the split throw NullPointerException.
			String[] title = columnName.split(",");
			Tr tr = new Tr();
			for(int i = 0 ; i<title.length ; i++){
				Th th = new Th();
				// Each CSV column is centered text of width 20, i.e. 8000 width units until longer
				// values widen it.
				th.setAlign(2);
				th.setType(0);
				th.setWidth(20);
				th.setValue(title[i]);
				tr.addTh(th);
			}
			table.addTr(tr);
			String line = null;
			while((line = bfr.readLine()) != null){
				tr = new Tr();
				// String.split drops trailing empty fields, so a line ending in a comma yields
				// fewer values than there are headers.
				String[] data = line.split(",");
				Td td = null;
				for(int i = 0 ; i < data.length ; i++){
					td = new Td();
					td.setValue(data[i]);
					tr.addTd(td);
				}
				table.addTr(tr);
			}
			excel.setExcelFile(toFileName);
			excel.insetTable(table, 0, 3, 4);
			// The page counter goes in the left part of the footer.
			excel.setPageFooterAlign(0 , 1);
			excel.createFile();
		}finally{
			bfr.close();
		}
	}
	public String getExcelFile(){
		return excelFile ;
	}
	/**
	 * inss and locations are paired by index, so locations needs at least inss.length entries;
	 * every image is re-encoded as JPEG. A stream that is not a picture throws.
	 */
	public void insertPicIntoExcel(InputStream[] inss , int sheetIndex,ExcelPictureLocation[] locations ) throws IOException{
		try {
			// Uses wb.getSheetAt rather than sheets, so this also works on a workbook read from a
			// stream.
			HSSFSheet sheet = wb.getSheetAt(sheetIndex);
			HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
			for(int i=0;i<inss.length;i++){
				ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
				BufferedImage bufferImg = ImageIO.read(inss[i]);
				ImageIO.write(bufferImg,"jpg",byteArrayOut);
				// The anchor runs from the top-left cell's corner to the right edge of the
				// right-bottom column (dx 1023 of 0-1023) and part way into the bottom row (dy 155
				// of 0-255).
				HSSFClientAnchor anchor = new HSSFClientAnchor(0,0,1023,155,(short)locations[i].getLefttopcol(),locations[i].getLefttoprow(),(short)locations[i].getRightbottomcol(),locations[i].getRightbottomrow());
				patriarch.createPicture(anchor,wb.addPicture(byteArrayOut.toByteArray(),HSSFWorkbook.PICTURE_TYPE_JPEG));
			}
		}catch(IllegalArgumentException e) {
			// ImageIO.read gives null for a stream it cannot decode, which ImageIO.write rejects.
			throw new IOException("图片无法读取", e);
		}
	}
}
