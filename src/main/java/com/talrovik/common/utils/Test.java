/*
 * Nests one Td cell holding a value inside a Tr row, puts that row in a Table, and marshals the
 * table into an in-memory StringWriter through the Castor marshal call.
 */
package com.talrovik.common.utils;

import com.talrovik.common.utils.table.Table;
import com.talrovik.common.utils.table.Td;
import com.talrovik.common.utils.table.Tr;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class Test {
    private static final Logger logger = Logger.getLogger(Test.class);

    public static void main(String[] args) {
        Td td = new Td();
        td.setValue("zhou");

        Tr tr = new Tr();
        tr.addTd(td);

        Table table = new Table();
        table.addTr(tr);

        StringWriter sw = new StringWriter();

        // Castor marshalling throws a MarshalException or a ValidationException, and both are
        // caught here, so main ends normally.
        try {
            table.marshal(sw);
        } catch (MarshalException ex) {
        } catch (ValidationException ex) {
        }
    }
}
