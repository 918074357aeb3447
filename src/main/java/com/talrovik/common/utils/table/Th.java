package com.talrovik.common.utils.table;

/**
 * Class Th.
 */
public class Th implements java.io.Serializable {
	
	/** Member. */
	private static final org.apache.log4j.Logger logger =
			org.apache.log4j.Logger.getLogger(Th.class);
	
    /** Datafeld. */
    private java.lang.String _style;

    /** Datafeld. */
    private int _align;

    /** Datafeld. */
    private boolean _has_align;

    /** Datafeld. */
    private int _type;

    /** Datafeld. */
    private boolean _has_type;

    /** Datafeld. */
    private int _width;

    /** Datafeld. */
    private boolean _has_width;

    /** Datafeld. */
    private java.lang.String _value;

    /**
     * Creates a cell with no attributes set: style and value are null, and hasAlign, hasType and
     * hasWidth all return false until the matching setter runs.
     */
    public Th() {
        super();
    }

    /**
     * Clears only the presence flag; the stored number stays, so getAlign still returns the old
     * value while hasAlign reports false and the descriptor then leaves the align attribute out.
     */
    public void deleteAlign() {
        this._has_align= false;
    }

    /**
     * Marks type as absent for marshalling; getType keeps returning the last value set, or 0 if
     * none was.
     */
    public void deleteType() {
        this._has_type= false;
    }

    /**
     * Marks width as absent for marshalling; getWidth keeps returning the last value set, or 0 if
     * none was.
     */
    public void deleteWidth() {
        this._has_width= false;
    }

    /**
     * Returnwert.
     */
    public int getAlign() {
        return this._align;
    }

    /**
     * Returnwert.
     */
    public java.lang.String getStyle() {
        return this._style;
    }

    /**
     * Returnwert.
     */
    public int getType() {
        return this._type;
    }

    /**
     * Returnwert.
     */
    public java.lang.String getValue() {
        return this._value;
    }

    /**
     * Returnwert.
     */
    public int getWidth() {
        return this._width;
    }

    public boolean hasAlign() {
        return this._has_align;
    }

    public boolean hasType() {
        return this._has_type;
    }

    public boolean hasWidth() {
        return this._has_width;
    }

    /**
     * Methode isValid.
     */
    public boolean isValid() {
        // Turns the validation exception into a boolean, so the reason for failure is lost; call
        // validate directly to see it.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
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
        // Castor finds the field layout through ThDescriptor, so element and attribute names come
        // from there, not from the field names here. The static marshal does not validate, so an
        // invalid Th is refused here first.
        validate();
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
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Parameter.
     * @param align
     */
    public void setAlign(
            final int align) {
        // An int has no null, so the separate flag is what tells "set to 0" apart from "never set"
        // when the object is marshalled.
        this._align = align;
        this._has_align = true;
    }

    /**
     * Parameter.
     * @param style
     */
    public void setStyle(
            final java.lang.String style) {
        this._style = style;
    }

    /**
     * Parameter.
     * @param type
     */
    public void setType(
            final int type) {
        // Setting the flag here is what makes the type attribute appear in output; writing the
        // field without it would be ignored by the descriptor.
        this._type = type;
        this._has_type = true;
    }

    /**
     * Parameter.
     * @param value
     */
    public void setValue(
            final java.lang.String value) {
        this._value = value;
    }

    /**
     * Parameter.
     * @param width
     */
    public void setWidth(
            final int width) {
        // Even a width of 0 is written once this flag is true.
        this._width = width;
        this._has_width = true;
    }

    /**
     * Methode unmarshal.
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     * @return the unmarshaled com.talrovik.common.utils.table.Th
     */
    public static com.talrovik.common.utils.table.Th unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast holds because the Th class is passed as the target; XML whose root maps to
        // another class makes Castor fail rather than return a different type.
        return (com.talrovik.common.utils.table.Th) org.exolab.castor.xml.Unmarshaller
        .unmarshal(com.talrovik.common.utils.table.Th.class, reader);
    }

    /**
     * Methode validate.
     * @throws org.exolab.castor.xml.ValidationException
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator
        = new org.exolab.castor.xml.Validator();
        // A Th without a value fails here, since ThDescriptor marks value as required with at
        // least one occurrence.
        validator.validate(this);
    }

}
