/*
 * Exercises the Castor XML binding of a table model. A Table holds Tr rows, a Tr holds Th and Td
 * cells with a value child element, and a Th also carries a width attribute. The tests marshal a
 * small table, round-trip a row and a header cell, and check that a Th without a value fails
 * validation.
 */
package com.talrovik.common.utils.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import org.exolab.castor.xml.ValidationException;
import org.junit.Test;

public class TableTest {

    @Test
    public void tableMarshalsToXmlAndRowsReadBack() throws Exception {
        Th th = new Th();
        th.setValue("name");
        th.setWidth(20);
        Td td = new Td();
        td.setValue("zhou");
        Tr tr = new Tr();
        tr.addTh(th);
        tr.addTd(td);
        Table table = new Table();
        table.addTr(tr);

        StringWriter sw = new StringWriter();
        table.marshal(sw);
        String xml = sw.toString();
        assertTrue(xml, xml.contains("<table"));
        assertTrue(xml, xml.contains("<tr"));
        // The (?s) flag lets .* cross line breaks; the pattern requires width as an attribute and
        // value as a child element of th.
        assertTrue(xml, xml.matches("(?s).*<th [^>]*width=\"20\"[^>]*><value>name</value>.*"));
        assertTrue(xml, xml.matches("(?s).*<td[^>]*><value>zhou</value>.*"));

        sw = new StringWriter();
        tr.marshal(sw);
        // Unmarshalling the Tr's own XML must restore the nested cells, including the numeric
        // width.
        Tr back = Tr.unmarshal(new StringReader(sw.toString()));
        assertEquals("name", back.getTh(0).getValue());
        assertEquals(20, back.getTh(0).getWidth());
        assertEquals("zhou", back.getTd(0).getValue());

        sw = new StringWriter();
        th.marshal(sw);
        assertEquals("name", Th.unmarshal(new StringReader(sw.toString())).getValue());

        // Runs the Test class's main as a smoke check.
        com.talrovik.common.utils.Test.main(null);
    }

    /**
     * The test passes only if marshal throws ValidationException for a Th whose value was never
     * set.
     */
    @Test(expected = ValidationException.class)
    public void thWithoutValueIsInvalid() throws Exception {
        Th th = new Th();
        th.setWidth(3);
        assertFalse(th.isValid());
        th.marshal(new StringWriter());
    }
}
