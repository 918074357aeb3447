/*
 * A TreeSet built with UtilCompare orders ValueBeans from the highest sort value down. It treats a
 * second bean with an equal sort value as a duplicate, so "again" is dropped. SortSetTest.main
 * then runs as a smoke check.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;
import java.util.TreeSet;

import org.junit.Test;

public class UtilCompareTest {

    @Test
    public void highestFirstOnePerSortBy() {
        TreeSet ts = new TreeSet(new UtilCompare());
        ts.add(new ValueBean(2, "2test"));
        ts.add(new ValueBean(5, "5test"));
        ts.add(new ValueBean(4, "4test"));
        ts.add(new ValueBean(5, "again"));

        String order = "";
        for (Iterator it = ts.iterator(); it.hasNext();) {
            order += ((ValueBean) it.next()).getDesc() + " ";
        }
        assertEquals("5test 4test 2test ", order);
        SortSetTest.main(null);
    }
}
