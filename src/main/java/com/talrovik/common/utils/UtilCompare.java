/*
 * Orders ValueBean objects by sortBy from largest to smallest: a larger first value returns -1,
 * equal values return 0 and a smaller one returns 1.
 */
package com.talrovik.common.utils;

import java.util.Comparator;

import org.apache.log4j.Logger;

public class UtilCompare implements Comparator {

    private static final Logger log = Logger.getLogger(UtilCompare.class);

    public UtilCompare() {
    }

    /**
     * Any exception, such as a ClassCastException from a non-ValueBean argument, returns -1.
     */
    public int compare(Object o1, Object o2) {
        try {
            ValueBean vo1 = (ValueBean) o1 ;
            ValueBean vo2 = (ValueBean) o2 ;
            long sortby1 = vo1.getSortBy();
            long sortby2 = vo2.getSortBy();
            if (sortby1 > sortby2) {
                return -1;
            } else if (sortby1 == sortby2) {
                return 0;
            } else if (sortby1 >= sortby2) {
                return -1;
            } else {
                return 1;
            }
        } catch (Exception ex) {
            return -1;
        }
    }
}
