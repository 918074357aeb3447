/*
 * Checks ExcelFileUtil's row reading and typed cell access against workbooks built in memory with
 * POI. The xls helper writes each workbook to bytes and reopens them as a stream, so the code
 * under test reads real file content. One sheet mixes numeric, text, blank, boolean and formula
 * cells and has a gap at row 1. A second sheet holds only a header row and must be rejected.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ExcelFileUtilTest {

    static ByteArrayInputStream xls(HSSFWorkbook wb) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Test
    public void readsRowsAndCells() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("s");
        sheet.createRow(0).createCell((short) 0).setCellValue("head");
        // Row 1 is never created, so the sheet holds rows 0, 2 and 3 only.
        HSSFRow row = sheet.createRow(2);
        row.createCell((short) 0).setCellValue(3.9);
        row.createCell((short) 1).setCellValue("  ab ");
        row.createCell((short) 2);
        row.createCell((short) 3).setCellValue("12");
        row.createCell((short) 4).setCellValue("1.5");
        row.createCell((short) 5).setCellValue(true);
        // Evaluating here stores the result 3 in the formula cell before the workbook is written;
        // the evaluator is pointed at the row first.
        row.createCell((short) 6).setCellFormula("1+2");
        HSSFFormulaEvaluator evaluator = new HSSFFormulaEvaluator(sheet, wb);
        evaluator.setCurrentRow(row);
        evaluator.evaluateFormulaCell(row.getCell((short) 6));
        // Row 3 holds a single cell at column 6, which the isEmpty checks use.
        sheet.createRow(3).createCell((short) 6).setCellValue("far");

        List rows = new ArrayList(ExcelFileUtil.getAllExcelRows(xls(wb)));

        // Three rows for the three that exist: the missing row 1 is not returned, while the header
        // row 0 is.
        assertEquals(3, rows.size());
        // Index 1 is therefore sheet row 2.
        HSSFRow read = (HSSFRow) rows.get(1);
        // Numbers are truncated, not rounded: 3.9 reads as "3" and as 3.
        assertEquals("3", ExcelFileUtil.getStringCellValue(read, 0));
        // Text is trimmed.
        assertEquals("ab", ExcelFileUtil.getStringCellValue(read, 1));
        // A blank cell reads as the empty string.
        assertEquals("", ExcelFileUtil.getStringCellValue(read, 2));
        assertEquals(3, ExcelFileUtil.getIntCellValue(read, 0));
        // Text cells are parsed as integers: "12" gives 12, while "1.5" does not parse as an int
        // and gives 0.
        assertEquals(12, ExcelFileUtil.getIntCellValue(read, 3));
        assertEquals(0, ExcelFileUtil.getIntCellValue(read, 4));
        assertEquals("true", ExcelFileUtil.getStringCellValue(read, 5));
        // The formula cell yields its stored result 3, both as text and as an int.
        assertEquals("3", ExcelFileUtil.getStringCellValue(read, 6));
        assertEquals(3, ExcelFileUtil.getIntCellValue(read, 6));
        assertFalse(ExcelFileUtil.isEmpty(read, 5));
        // Column 5 of row 3 has no cell and counts as empty; column 7 lies past the only cell and
        // is expected to be not empty.
        assertTrue(ExcelFileUtil.isEmpty((HSSFRow) rows.get(2), 5));
        assertFalse(ExcelFileUtil.isEmpty((HSSFRow) rows.get(2), 7));
    }

    @Test(expected = IOException.class)
    public void sheetWithOnlyTheFirstRowIsEmpty() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        wb.createSheet("s").createRow(0).createCell((short) 0).setCellValue("head");
        ExcelFileUtil.getAllExcelRows(xls(wb));
    }
}
