/*
 * Holds one table row for Castor XML binding. A row has an ordered list of Th header cells, a
 * separate ordered list of Td data cells, and an optional int visibility setting. Callers build
 * the row with the add, set and remove methods, which keep the two lists independent, and read it
 * back by index, as a copied array or as an enumeration. The marshal and unmarshal methods hand
 * the row to Castor's Marshaller and Unmarshaller, while validate and isValid check it with
 * Castor's Validator. The visibility value defaults to 1 but only counts as set after setIsVisible
 * is called.
 */
package com.talrovik.common.utils.table;

/**
 * Klasse Tr.
 */
public class Tr implements java.io.Serializable  {
	
	/** Member. */
	private static final org.apache.log4j.Logger logger =
			org.apache.log4j.Logger.getLogger(Tr.class);

	/** Datafeld. */
    private java.util.Vector _thList;

    /** Datafeld. */
    private java.util.Vector _tdList;

    /** Datafeld. */
    private int _isVisible = 1;

    /** Datafeld. */
    private boolean _has_isVisible;

    /** Datafeld. */
    private java.lang.Object _choiceValue;

    /**
     * Both lists start empty rather than null, so the count, get and enumerate methods work on a
     * new row.
     */
    public Tr() {
        super();
        this._thList = new java.util.Vector();
        this._tdList = new java.util.Vector();
    }

    /**
     * Parameter.
     * @param vTd
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addTd(
            final com.talrovik.common.utils.table.Td vTd)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Vector accepts null, so a null Td is stored as it is.
        this._tdList.addElement(vTd);
    }

    /**
     * Parameter.
     * @param index
     * @param vTd
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addTd(
            int index,
            final com.talrovik.common.utils.table.Td vTd)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts before the element now at index and shifts later ones up. The index may equal
        // the count to append: with 2 cells, index 2 appends, while index 3 fails with Vector's
        // index exception.
        this._tdList.insertElementAt(vTd, index);
    }

    /**
     * Parameter.
     * @param vTh
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addTh(
            final com.talrovik.common.utils.table.Th vTh)
    throws java.lang.IndexOutOfBoundsException {
        // Header cells go into their own list, so adding a Th never changes the positions of the
        // Td cells.
        this._thList.addElement(vTh);
    }

    /**
     * Parameter.
     * @param index
     * @param vTh
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addTh(
            int index,
            final com.talrovik.common.utils.table.Th vTh)
    throws java.lang.IndexOutOfBoundsException {
        // Uses the same insertion rule as addTd(int, Td), applied to the header list.
        this._thList.insertElementAt(vTh, index);
    }

    /**
     * Clears only the flag. getIsVisible keeps returning the last value, or 1 if none was ever
     * set.
     */
    public void deleteIsVisible() {
        this._has_isVisible= false;
    }

    /**
     * Methode enumerateTd.
     */
    public java.util.Enumeration enumerateTd() {
        // Enumerates the row's own list rather than a copy, in index order.
        return this._tdList.elements();
    }

    /**
     * Methode enumerateTh.
     */
    public java.util.Enumeration enumerateTh() {
        return this._thList.elements();
    }

    /**
     * Returnwert.
     */
    public java.lang.Object getChoiceValue() {
        return this._choiceValue;
    }

    /**
     * Returnwert.
     */
    public int getIsVisible() {
        // Returns 1 on a new row even though hasIsVisible is false, so check hasIsVisible to tell
        // the default from an explicitly set value.
        return this._isVisible;
    }

    /**
     * Parameter.
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     */
    public com.talrovik.common.utils.table.Td getTd(
            int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._tdList.size()) {
            // For an empty list the message reads "[0..-1]", because size minus one is -1.
            throw new IndexOutOfBoundsException("getTd: Index value '"
            		+ index + "' not in range [0.." + (this._tdList.size() - 1) + "]");
        }

        return (com.talrovik.common.utils.table.Td) _tdList.elementAt(index);
    }

    /**
     * Methode getTd.
     */
    public com.talrovik.common.utils.table.Td[] getTd() {
        // Builds a new array of the current size, so changing the array leaves the row unchanged.
        // The Td objects inside are the same ones the row holds.
        int size = this._tdList.size();
        com.talrovik.common.utils.table.Td[] mArray = new com.talrovik.common.utils.table.Td[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.talrovik.common.utils.table.Td) _tdList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Returnwert.
     */
    public int getTdCount() {
        return this._tdList.size();
    }

    /**
     * Parameter.
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     */
    public com.talrovik.common.utils.table.Th getTh(
            int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._thList.size()) {
            throw new IndexOutOfBoundsException("getTh: Index value '"
            		+ index + "' not in range [0.." + (this._thList.size() - 1) + "]");
        }

        return (com.talrovik.common.utils.table.Th) _thList.elementAt(index);
    }

    /**
     * Methode getTh.
     */
    public com.talrovik.common.utils.table.Th[] getTh() {
        // Uses the same copy rule as getTd(): a new array that holds the row's own Th objects.
        int size = this._thList.size();
        com.talrovik.common.utils.table.Th[] mArray = new com.talrovik.common.utils.table.Th[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.talrovik.common.utils.table.Th) _thList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Returnwert.
     */
    public int getThCount() {
        return this._thList.size();
    }

    public boolean hasIsVisible() {
        return this._has_isVisible;
    }

    /**
     * Methode isValid.
     */
    public boolean isValid() {
        // A ValidationException becomes false. No other exception from validate is caught here.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Parameter.
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Writes the row to the writer through Castor's static Marshaller. No validate call is
        // made in this method first.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Parameter.
     * @param handler
     * @throws java.io.IOException if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Sends the row to the handler as SAX events instead of as text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Methode removeAllTd.
     */
    public void removeAllTd() {
        this._tdList.removeAllElements();
    }

    /**
     * Methode removeAllTh.
     */
    public void removeAllTh() {
        this._thList.removeAllElements();
    }

    /**
     * Parameter.
     * @param index
     */
    public com.talrovik.common.utils.table.Td removeTd(
            int index) {
        // The element is read before it is removed, because removeElementAt returns nothing. A bad
        // index fails in elementAt, so the list is left unchanged.
        java.lang.Object obj = this._tdList.elementAt(index);
        this._tdList.removeElementAt(index);
        return (com.talrovik.common.utils.table.Td) obj;
    }

    /**
     * Parameter.
     * @param index
     */
    public com.talrovik.common.utils.table.Th removeTh(
            int index) {
        java.lang.Object obj = this._thList.elementAt(index);
        this._thList.removeElementAt(index);
        return (com.talrovik.common.utils.table.Th) obj;
    }

    /**
     * Parameter.
     * @param isVisible
     */
    public void setIsVisible(
            final int isVisible) {
        // Setting the value also sets the flag, so even setIsVisible(1) makes hasIsVisible true.
        this._isVisible = isVisible;
        this._has_isVisible = true;
    }

    /**
     * Parameter.
     * @param index
     * @param vTd
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void setTd(
            final int index,
            final com.talrovik.common.utils.table.Td vTd)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._tdList.size()) {
            throw new IndexOutOfBoundsException("setTd: Index value '"
            		+ index + "' not in range [0.." + (this._tdList.size() - 1) + "]");
        }

        // Replaces the cell in place, so the count and the positions of the other cells stay the
        // same.
        this._tdList.setElementAt(vTd, index);
    }

    /**
     * Methode setTd.
     */
    public void setTd(
            final com.talrovik.common.utils.table.Td[] tdArray) {
        //-- copy array
        _tdList.removeAllElements();
        // The list is emptied first, so afterwards it holds exactly the array's entries in array
        // order, nulls included. The array itself is not kept.
        for (int i = 0; i < tdArray.length; i++) {
            this._tdList.addElement(tdArray[i]);
        }
    }

    /**
     * Parameter.
     * @param index
     * @param vTh
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void setTh(
            final int index,
            final com.talrovik.common.utils.table.Th vTh)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._thList.size()) {
            throw new IndexOutOfBoundsException("setTh: Index value '"
            		+ index + "' not in range [0.." + (this._thList.size() - 1) + "]");
        }

        this._thList.setElementAt(vTh, index);
    }

    /**
     * Methode setTh.
     */
    public void setTh(
            final com.talrovik.common.utils.table.Th[] thArray) {
        //-- copy array
        _thList.removeAllElements();
        // Uses the same replace-all rule as setTd(Td[]), applied to the header list.
        for (int i = 0; i < thArray.length; i++) {
            this._thList.addElement(thArray[i]);
        }
    }

    /**
     * Parameter.
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    public static com.talrovik.common.utils.table.Tr unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a Tr from the reader's XML, and the cast holds because Tr.class is passed
        // as the target class.
        return (com.talrovik.common.utils.table.Tr) org.exolab.castor.xml.Unmarshaller
        .unmarshal(com.talrovik.common.utils.table.Tr.class, reader);
    }

    /**
     * Methode validate.
     * @throws org.exolab.castor.xml.ValidationException
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator checks this row against Castor's rules for Tr and throws
        // ValidationException when a check fails.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
