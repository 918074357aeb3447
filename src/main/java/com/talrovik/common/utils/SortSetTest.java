/*
 * Builds a TreeSet ordered by a UtilCompare comparator, adds four ValueBean objects, then walks
 * the set in comparator order and logs one fixed debug line per element when debug logging is on.
 */
package com.talrovik.common.utils;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class SortSetTest {
    private static final Logger logger = Logger.getLogger(SortSetTest.class);

    public static void main(String[] args) {
        Comparator c = new UtilCompare();

        // The TreeSet uses only the comparator for ordering and equality, so any bean it ranks
        // equal to one already added is dropped.
        TreeSet ts = new TreeSet(c);
        ts.add(new ValueBean(2, "2test"));
        ts.add(new ValueBean(3, "3test"));
        ts.add(new ValueBean(5, "5test"));
        ts.add(new ValueBean(4, "4test"));

        ts.size();
        // 迭代输出
        Iterator itor = ts.iterator();
        while (itor.hasNext()) {
            itor.next();
            if (logger.isDebugEnabled()) { logger.debug("main(String[]) - zhou"); }
        }
    }
}
