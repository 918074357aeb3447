/*
 * Drives ExcelReport and ExcelFileUtil end to end and reopens the written .xls with POI to check
 * cells, styles, merged regions, headers, footers and page breaks. A report comes from a CSV file,
 * from a Table model, or from an existing workbook that pictures are added to. In a Table, the
 * first Tr holds Th header cells, and their type decides how the body values are stored. The call
 * order used is: build the report, insetTable onto a sheet, add merges, stats, header, footer and
 * breaks, then createFile to the path set by setExcelFile or to a stream. The failure cases check
 * which exception reaches the caller and that no file is left behind.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talrovik.common.utils.table.Table;
import com.talrovik.common.utils.table.Td;
import com.talrovik.common.utils.table.Th;
import com.talrovik.common.utils.table.Tr;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelReportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static HSSFWorkbook read(File file) throws Exception {
        // The stream is closed in finally, even when the bytes are not a valid workbook.
        InputStream in = new FileInputStream(file);
        try {
            return new HSSFWorkbook(in);
        } finally {
            in.close();
        }
    }

    static String text(HSSFSheet sheet, int row, int col) {
        // Throws NullPointerException if the row or cell was never written, so a missing cell
        // shows up as an error rather than as a wrong value.
        return sheet.getRow(row).getCell((short) col).getStringCellValue();
    }

    /**
     * Builds a header cell; in these tests type 1 marks a column whose body values become numeric
     * cells and type 0 a text column.
     */
    static Th th(String value, int type, int align, int width) {
        Th th = new Th();
        th.setValue(value);
        th.setType(type);
        th.setAlign(align);
        th.setWidth(width);
        return th;
    }

    static Tr tr(String[] values) {
        Tr tr = new Tr();
        for (int i = 0; i < values.length; i++) {
            // Each Td starts with a black, normal-weight font, so only cells changed later get a
            // different font.
            Td td = new Td();
            td.setValue(values[i]);
            tr.addTd(td);
        }
        return tr;
    }

    @Test
    public void csvBecomesReportWithHeadersAtRowFourColumnFour() throws Exception {
        File csv = tmp.newFile("people.csv");
        // A header line plus two data lines, written with FileUtil.
        FileUtil.write(csv.getPath(), "name,age\nann,30\nbob,41");
        File xls = new File(tmp.getRoot(), "people.xls");

        ExcelFileUtil.getExcelFromCSV(csv.getPath(), xls.getPath());

        HSSFSheet sheet = read(xls).getSheetAt(0);
        // The CSV starts at row 4, column 4: "age" is at (4,5), "ann" at (5,4), and the last data
        // line ends at row 6 = 4 + 2.
        assertEquals("name", text(sheet, 4, 4));
        assertEquals("age", text(sheet, 4, 5));
        assertEquals("ann", text(sheet, 5, 4));
        assertEquals("41", text(sheet, 6, 5));
        assertEquals(6, sheet.getLastRowNum());
        // The left footer holds POI's page-number and page-count codes after "Page:".
        assertEquals("Page:" + org.apache.poi.hssf.usermodel.HSSFFooter.page() + "/"
                + org.apache.poi.hssf.usermodel.HSSFFooter.numPages(), sheet.getFooter().getLeft());
    }

    @Test
    public void missingOrShortCsvThrowsAndWritesNoFile() throws Exception {
        File xls = new File(tmp.getRoot(), "none.xls");
        try {
            // A missing CSV fails with FileNotFoundException.
            ExcelReport.createExcelFileFromCSV(new File(tmp.getRoot(), "missing.csv").getPath(), xls.getPath());
            fail();
        } catch (FileNotFoundException ex) {
        }
        File csv = tmp.newFile("short.csv");
        // The second line has one field under two headers, so reading its second column fails with
        // IndexOutOfBoundsException.
        FileUtil.write(csv.getPath(), "name,age\nann");
        try {
            ExcelFileUtil.getExcelFromCSV(csv.getPath(), xls.getPath());
            fail();
        } catch (IndexOutOfBoundsException ex) {
        }
        // Neither failure may leave an .xls behind.
        assertFalse(xls.exists());
    }

    @Test
    public void largeBodySharesStylesAndWriteErrorsReachCaller() throws Exception {
        Table table = new Table();
        Tr head = new Tr();
        head.addTh(th("n", 1, 3, 5));
        table.addTr(head);
        // 4100 body rows go past the .xls limit of about 4000 cell styles, so the test passes only
        // if rows reuse styles rather than making one per cell.
        for (int i = 0; i < 4100; i++) {
            table.addTr(tr(new String[] { String.valueOf(i) }));
        }
        ExcelReport report = new ExcelReport();
        report.insetTable(table, 0, 0, 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        report.createFile(out);
        HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
        assertTrue(wb.getNumCellStyles() < 4000);
        // Without a shown caption the body still starts at row 2, so the last value, 4099, sits in
        // row 2 + 4099 = 4101.
        assertEquals(4099.0, wb.getSheetAt(0).getRow(4101).getCell((short) 0).getNumericCellValue(), 0);

        // A path inside a missing directory makes createFile throw FileNotFoundException to the
        // caller.
        report.setExcelFile(new File(tmp.getRoot(), "no/such/dir.xls").getPath());
        try {
            report.createFile();
            fail();
        } catch (FileNotFoundException ex) {
        }
    }

    @Test
    public void reportFromTable() throws Exception {
        Table table = new Table();
        table.setCaption("Sales");
        table.setIsShowCaption(1);
        table.setIsHaveBorder(1);
        Tr head = new Tr();
        // The name column is text (type 0); qty and price are numeric (type 1).
        head.addTh(th("name", 0, 1, 10));
        head.addTh(th("qty", 1, 2, 5));
        head.addTh(th("price", 1, 3, 8));
        table.addTr(head);
        table.addTr(tr(new String[] { "apple", "3", "1.5" }));
        Tr second = tr(new String[] { "pear", "4", "2" });
        // Only pear's first cell gets red bold; its neighbours keep the default font.
        second.getTd(0).setColor(HSSFColor.RED.index);
        second.getTd(0).setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        table.addTr(second);

        // Sheet names come from the array, and the table goes onto sheet 0.
        ExcelReport report = new ExcelReport(new String[] { "a", "b" });
        report.insetTable(table, 0, 0, 0);
        Vector groups = new Vector();
        groups.add("g1");
        groups.add("g2");
        // Group labels over the header columns: g1 spans 1 column and g2 spans 2, on row 4 just
        // below the body rows 2 and 3, giving regions 4,0-4,0 and 4,1-4,2.
        report.mergeColumnCaption(0, groups, new int[] { 1, 2 });
        // Produces one merged block over rows 2 to 3 of column 0.
        report.mergeRowCaption(0, 2, 3, 0);
        // The stat line "total" lands on row 5 and spans 3 columns, giving region 5,0-5,2.
        report.createStat(0, "total", 3);
        // "head" goes to the centre of the page header and "foot" to the right of the footer, as
        // the later asserts read back.
        report.createHeader(0, "head", 2);
        report.createFooter(0, "foot", 3);
        // The page break lands at row 5, the stat row.
        report.insertBreakPage(0);
        File xls = new File(tmp.getRoot(), "report.xls");
        report.setExcelFile(xls.getPath());
        // The same report is written first to the file and then to a stream; the streamed copy
        // must hold the same cells.
        report.createFile();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        report.createFile(out);

        HSSFWorkbook wb = read(xls);
        assertEquals("b", wb.getSheetName(1));
        HSSFSheet sheet = wb.getSheetAt(0);
        assertEquals("Sales", text(sheet, 0, 0));
        assertEquals("price", text(sheet, 1, 2));
        assertEquals("apple", text(sheet, 2, 0));
        HSSFCell qty = sheet.getRow(3).getCell((short) 1);
        // qty is stored as a numeric cell holding 4.0, not as the text "4".
        assertEquals(HSSFCell.CELL_TYPE_NUMERIC, qty.getCellType());
        assertEquals(4.0, qty.getNumericCellValue(), 0);
        assertEquals(1.5, sheet.getRow(2).getCell((short) 2).getNumericCellValue(), 0);
        assertEquals("g2", text(sheet, 4, 1));
        assertEquals("total", text(sheet, 5, 0));

        String regions = "";
        for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
            Region r = sheet.getMergedRegionAt(i);
            regions += r.getRowFrom() + "," + r.getColumnFrom() + "-" + r.getRowTo() + "," + r.getColumnTo() + " ";
        }
        // Regions are listed in creation order: the caption across 3 columns, the two group
        // labels, the row merge, then the stat line.
        assertEquals("0,0-0,2 4,0-4,0 4,1-4,2 2,0-3,0 5,0-5,2 ", regions);
        assertEquals("head", sheet.getHeader().getCenter());
        assertEquals("foot", sheet.getFooter().getRight());
        assertEquals(5, sheet.getRowBreaks()[0]);

        // The red bold font belongs to pear's cell only, while apple's cell stays black and
        // normal, so those two cells cannot share one style.
        HSSFFont red = sheet.getRow(3).getCell((short) 0).getCellStyle().getFont(wb);
        assertEquals(HSSFColor.RED.index, red.getColor());
        assertEquals(HSSFFont.BOLDWEIGHT_BOLD, red.getBoldweight());
        HSSFFont plain = sheet.getRow(2).getCell((short) 0).getCellStyle().getFont(wb);
        assertEquals(HSSFColor.BLACK.index, plain.getColor());
        assertEquals(HSSFFont.BOLDWEIGHT_NORMAL, plain.getBoldweight());

        HSSFWorkbook streamed = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("pear", text(streamed.getSheetAt(0), 3, 0));
    }

    @Test(expected = NumberFormatException.class)
    public void textInNumberColumnThrows() throws Exception {
        Table table = new Table();
        Tr head = new Tr();
        head.addTh(th("qty", 1, 1, 5));
        table.addTr(head);
        table.addTr(tr(new String[] { "many" }));
        // insetTable itself parses qty values, so "many" throws NumberFormatException with no
        // createFile call needed.
        new ExcelReport().insetTable(table, 0, 0, 0);
    }

    static InputStream picture(int rgb) throws Exception {
        // A 20x10 PNG in memory with one pixel set to rgb, so the two calls give different images.
        BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 3, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Test
    public void picturesGoIntoTheGivenWorkbook() throws Exception {
        HSSFWorkbook given = new HSSFWorkbook();
        // A sheet with a known cell shows that the report edits this workbook rather than starting
        // a new one.
        given.createSheet("data").createRow(0).createCell((short) 0).setCellValue("keep");
        File xls = new File(tmp.getRoot(), "given.xls");
        FileOutputStream fos = new FileOutputStream(xls);
        given.write(fos);
        fos.close();

        FileInputStream fis = new FileInputStream(xls);
        // The stream is closed right after construction, so ExcelReport must read the whole
        // workbook in its constructor.
        ExcelReport report = new ExcelReport(fis);
        fis.close();
        // Two pictures go onto sheet 0, each paired by index with its own location.
        report.insertPicIntoExcel(new InputStream[] { picture(0xff0000), picture(0x00ff00) }, 0,
                new ExcelPictureLocation[] { new ExcelPictureLocation(1, 1, 3, 3), new ExcelPictureLocation(5, 1, 7, 3) });
        File out = new File(tmp.getRoot(), "pictures.xls");
        report.setExcelFile(out.getPath());
        report.createFile();

        HSSFWorkbook wb = read(out);
        // Both pictures are stored, the original cell survives, and no sheet is added.
        assertEquals(2, wb.getAllPictures().size());
        assertEquals("keep", text(wb.getSheetAt(0), 0, 0));
        assertTrue(wb.getNumberOfSheets() == 1);
    }
}
