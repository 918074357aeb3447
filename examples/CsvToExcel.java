import com.talrovik.common.utils.ExcelFileUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFRow;

/**
 * Turns a CSV file into an .xls report, then reads the report back and prints each row's cells.
 * Usage: java -cp ... examples/CsvToExcel.java people.csv people.xls
 */
public class CsvToExcel {
    public static void main(String[] args) throws Exception {
        // Builds the .xls named by args[1] from the CSV named by args[0], then reopens that same
        // file to print it.
        ExcelFileUtil.getExcelFromCSV(args[0], args[1]);

        InputStream in = new FileInputStream(args[1]);
        Iterator rows = ExcelFileUtil.getAllExcelRows(in).iterator();
        while (rows.hasNext()) {
            HSSFRow row = (HSSFRow) rows.next();
            StringBuffer line = new StringBuffer();
            for (int i = row.getFirstCellNum(); i < row.getLastCellNum(); i++) {
                // The tab is added only when another index follows, so no line ends with a tab.
                line.append(ExcelFileUtil.getStringCellValue(row, i)).append(i + 1 < row.getLastCellNum() ? "\t" : "");
            }
            System.out.println(line);
        }
        in.close();
    }
}
