/*
 * Checks FileFilter's extension rules: an include list accepts only the listed extensions and an
 * except list rejects only those, matching without regard to case.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FileFilterTest {

    @Test
    public void includeListAcceptsOnlyThose() {
        FileFilter filter = new FileFilter();
        filter.setIncludeExtName(new String[] { "xls", "CSV" });
        // dir can be null because only the name is judged; "xls" matches "XLS" and "CSV" matches
        // "csv".
        assertTrue(filter.accept(null, "a.XLS"));
        assertTrue(filter.accept(null, "b.csv"));
        assertFalse(filter.accept(null, "c.txt"));
    }

    @Test
    public void exceptListRejectsOnlyThose() {
        FileFilter filter = new FileFilter();
        filter.setExceptExtName(new String[] { "tmp" });
        assertFalse(filter.accept(null, "a.tmp"));
        assertTrue(filter.accept(null, "b.txt"));
    }
}
