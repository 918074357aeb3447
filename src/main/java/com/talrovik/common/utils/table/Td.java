package com.talrovik.common.utils.table;

/**
 * Class Td.
 */
public class Td implements java.io.Serializable {
	
	/** Member. */
	private static final org.apache.log4j.Logger logger =
			org.apache.log4j.Logger.getLogger(Td.class);
	
    /** Datafeld. */
    private java.lang.String _value;

    /** Datafeld: POI palette index, black by default. */
    private short _color = org.apache.poi.hssf.util.HSSFColor.BLACK.index;

    /** Datafeld: font weight, normal by default. */
    private short _boldweight = org.apache.poi.hssf.usermodel.HSSFFont.BOLDWEIGHT_NORMAL;

    /**
     * A new cell is black with normal weight. Only the value starts as null.
     */
    public Td() {
        super();
    }

    /**
     * Returnwert.
     */
    public short getBoldweight() {
        return this._boldweight;
    }

    /**
     * Returnwert.
     */
    public short getColor() {
        return this._color;
    }

    /**
     * Returnwert.
     */
    public java.lang.String getValue() {
        return this._value;
    }

    /**
     * Parameter.
     * @param boldweight
     */
    public void setBoldweight(
            final short boldweight) {
        // Expects an HSSFFont BOLDWEIGHT_* constant. The value is stored without any range check.
        this._boldweight = boldweight;
    }

    /**
     * Parameter.
     * @param color
     */
    public void setColor(
            final short color) {
        // Takes an HSSFColor palette index such as HSSFColor.RED.index, not an RGB value.
        this._color = color;
    }

    /**
     * Parameter.
     * @param value
     */
    public void setValue(
            final java.lang.String value) {
        this._value = value;
    }

}
