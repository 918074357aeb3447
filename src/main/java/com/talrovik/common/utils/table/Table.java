/*
 * Serializable row container for a simple table model. Tr rows are kept in insertion order in a
 * Vector, next to a caption and two int switches, one for showing the caption and one for cell
 * borders. Rows are read back either one at a time with a bounds check or as a fresh array copy.
 * marshal hands the whole object to Castor's Marshaller to write it as XML. In ExcelReportTest the
 * first Tr added holds the header cells and the later rows hold the body.
 */
package com.talrovik.common.utils.table;

/**
 * Klasse Table.
 */
public class Table implements java.io.Serializable  {
	
	/** Member. */
	private static final org.apache.log4j.Logger logger =
			org.apache.log4j.Logger.getLogger(Table.class);

	/** Datafeld. */
    private java.util.Vector _trList;

    /** Datafeld. */
    private java.lang.String _caption;

    /** Datafeld: 1 shows the caption. */
    private int _isShowCaption;

    /** Datafeld: border style of the cells. */
    private int _isHaveBorder;

    public Table() {
        super();
        // Only this constructor assigns the list, so addTr, getTr and getTrCount can use it
        // without null checks.
        this._trList = new java.util.Vector();
    }

    /**
     * Parameter.
     * @param vTr
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addTr(
            final com.talrovik.common.utils.table.Tr vTr)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end, so rows keep the order they were added in; duplicates are kept and a
        // null is stored as given.
        this._trList.addElement(vTr);
    }

    /**
     * Returnwert.
     */
    public java.lang.String getCaption() {
        return this._caption;
    }

    /**
     * Returnwert.
     */
    public int getIsHaveBorder() {
        return this._isHaveBorder;
    }

    /**
     * Returnwert.
     */
    public int getIsShowCaption() {
        return this._isShowCaption;
    }

    /**
     * Parameter.
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     */
    public com.talrovik.common.utils.table.Tr getTr(
            int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._trList.size()) {
            // The message builds the valid range from the current size; on an empty table it reads
            // [0..-1], since size - 1 is -1.
            throw new IndexOutOfBoundsException("getTr: Index value '"
            		+ index + "' not in range [0.." + (this._trList.size() - 1) + "]");
        }

        // Only addTr fills the list and it takes a Tr, so this cast holds; a row stored as null
        // comes back as null.
        return (com.talrovik.common.utils.table.Tr) _trList.elementAt(index);
    }

    /**
     * Methode getTr.
     */
    public com.talrovik.common.utils.table.Tr[] getTr() {
        int size = this._trList.size();
        // Each call fills a new array, so changing its slots leaves the table unchanged, though
        // the Tr objects themselves are shared.
        com.talrovik.common.utils.table.Tr[] mArray = new com.talrovik.common.utils.table.Tr[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.talrovik.common.utils.table.Tr) _trList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Returnwert.
     */
    public int getTrCount() {
        return this._trList.size();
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
        // Delegates to Castor's static Marshaller.marshal, which writes this object as XML onto
        // out; its MarshalException and ValidationException pass straight to the caller.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Parameter.
     * @param caption
     */
    public void setCaption(
            final java.lang.String caption) {
        this._caption = caption;
    }

    /**
     * Parameter.
     * @param isHaveBorder
     */
    public void setIsHaveBorder(
            final int isHaveBorder) {
        // Stored as is, with no range check; reportFromTable passes 1.
        this._isHaveBorder = isHaveBorder;
    }

    /**
     * Parameter.
     * @param isShowCaption
     */
    public void setIsShowCaption(
            final int isShowCaption) {
        // Stored as is; when ExcelReportTest sets it to 1, the caption fills row 0 above the
        // header row.
        this._isShowCaption = isShowCaption;
    }

}
