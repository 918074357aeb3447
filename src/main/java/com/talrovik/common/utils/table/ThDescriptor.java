/*
 * Describes to Castor how a Th maps to XML. A Th becomes a "th" element whose style, align, type
 * and width are attributes and whose value is a required child element, in sequence order. The
 * constructor builds one field descriptor per field, and each one pairs an XML name and node type
 * with two things: an anonymous handler that reads and writes the Th through its accessors, and a
 * validator that Castor's Validator runs when Th.validate is called. The three int attributes use
 * their has-flags, so an unset attribute reaches Castor as null and is left out of the output.
 */
package com.talrovik.common.utils.table;

/**
 * Class ThDescriptor.
 */
public class ThDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	
	/** Member. */
	private static final org.apache.log4j.Logger logger =
			org.apache.log4j.Logger.getLogger(ThDescriptor.class);

	/** Datafeld. */
	private java.lang.String nsPrefix;

	/** Datafeld. */
	private java.lang.String nsURI;

	/** Datafeld. */
	private java.lang.String xmlName;

	/** Datafeld. */
	private boolean elementDefinition;

	/** Datafeld. */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * All setup happens here, once per descriptor. The locals desc, handler and fieldValidator are
     * reused for each field in turn, so each must be fully configured and passed to
     * addFieldDescriptor before the next field reassigns it.
     */
    public ThDescriptor() {
        super();
        this.xmlName = "th";
        this.elementDefinition = true;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc   = null;
        org.exolab.castor.mapping.FieldHandler handler  = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- set grouping compositor
        setCompositorAsSequence();
        //-- initialize attribute descriptors
        //-- _style
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class,
        		"_style", "style", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // Castor reads and writes style through this handler, which calls getStyle and setStyle,
        // so any logic added to those accessors also runs during marshalling and unmarshalling.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue(final Object object)
            throws IllegalStateException {
                Th target = (Th) object;
                return target.getStyle();
            }

            @Override
			public void setValue(Object object, final Object value)
            throws IllegalStateException, IllegalArgumentException {
                try {
                    Th target = (Th) object;
                    target.setStyle((java.lang.String) value);
                } catch (Exception ex) {
                    // Any failure in the cast or the setter, such as a value that is not a String,
                    // becomes an IllegalStateException carrying only the original exception's
                    // text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            @SuppressWarnings("synthetic-access")
			@Override
			public Object newInstance(final Object parent) {
                // No object is created for this field, since style is a String set directly from
                // the attribute text.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _style
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        org.exolab.castor.xml.validators.StringValidator styleValidator = new org.exolab.castor.xml.validators.StringValidator();
        // "preserve" keeps spaces, tabs and line breaks in the style text as they are, without
        // replacing or collapsing them.
        styleValidator.setWhiteSpace("preserve");
        fieldValidator.setValidator(styleValidator);
        desc.setValidator(fieldValidator);
        //-- _align
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class,
        		"_align", "align", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue(final Object object)
            throws IllegalStateException {
                // This returns null when align was never set or was deleted, so Castor leaves the
                // attribute out. For example, after setAlign(3) then deleteAlign(), getAlign()
                // still returns 3 but hasAlign() is false, so no align attribute is written.
                Th target = (Th) object;
                // if null, use delete method for optional primitives
                if (!target.hasAlign()) { return null; }
                return new Integer(target.getAlign());
            }

            @Override
			public void setValue(Object object, final Object value)
            throws IllegalStateException, IllegalArgumentException {
                try {
                    Th target = (Th) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // A null value clears the has-flag instead of storing a number, so the int
                        // field keeps its old value but align counts as absent.
                        target.deleteAlign();
                        return;
                    }
                    // A non-null value must be an Integer; any other type throws
                    // ClassCastException, which is wrapped below. The unboxed int is stored and
                    // the flag is set, so a later marshal writes it back.
                    target.setAlign(((Integer) value).intValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @SuppressWarnings("synthetic-access")
			@Override
			public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _align
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        org.exolab.castor.xml.validators.IntValidator alignValidator =
        		new org.exolab.castor.xml.validators.IntValidator();
        // IntValidator has no bounds set here, so any int is accepted for align.
        fieldValidator.setValidator(alignValidator);
        desc.setValidator(fieldValidator);
        //-- _type
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class,
        		"_type", "type", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue(final Object object)
            throws IllegalStateException {
                Th target = (Th) object;
                // if null, use delete method for optional primitives
                if (!target.hasType()) { return null; }
                // Follows the same rule as align: an Integer is returned only while hasType is
                // true.
                return new Integer(target.getType());
            }

            @Override
			public void setValue(Object object, final Object value)
            throws IllegalStateException, IllegalArgumentException {
                try {
                    Th target = (Th) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteType();
                        return;
                    }
                    // Storing through setType also sets hasType, so a type read from XML is
                    // written out again on the next marshal.
                    target.setType(((Integer) value).intValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @SuppressWarnings("synthetic-access")
			@Override
			public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _type
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No bounds are given, so any int passes validation for type.
        org.exolab.castor.xml.validators.IntValidator typeValidator
                = new org.exolab.castor.xml.validators.IntValidator();
        fieldValidator.setValidator(typeValidator);
        desc.setValidator(fieldValidator);
        //-- _width
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class,
        		"_width", "width", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue(final Object object)
            throws IllegalStateException {
                Th target = (Th) object;
                // if null, use delete method for optional primitives
                if (!target.hasWidth()) { return null; }
                // An unset width is returned as null and omitted on write, just like align and
                // type.
                return new Integer(target.getWidth());
            }

            @Override
			public void setValue(Object object, final Object value)
            throws IllegalStateException, IllegalArgumentException {
                try {
                    Th target = (Th) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteWidth();
                        return;
                    }
                    // Storing through setWidth also sets hasWidth, so a width read from XML
                    // appears again on the next marshal.
                    target.setWidth(((Integer) value).intValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @SuppressWarnings("synthetic-access")
			@Override
			public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _width
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        org.exolab.castor.xml.validators.IntValidator widthValidator
                = new org.exolab.castor.xml.validators.IntValidator();
        fieldValidator.setValidator(widthValidator);
        desc.setValidator(fieldValidator);
        //-- _value
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class,
                "_value", "value", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // Unlike the four attributes, value is mapped as a child element named "value", and this
        // handler passes the String through unchanged.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue(final Object object)
            throws IllegalStateException {
                Th target = (Th) object;
                return target.getValue();
            }

            @Override
			public void setValue(Object object, final Object value)
            throws IllegalStateException, IllegalArgumentException {
                try {
                    Th target = (Th) object;
                    target.setValue((java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @SuppressWarnings("synthetic-access")
			@Override
			public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Marking value as required means a Th whose value is null fails validation. Th.isValid
        // then returns false, and Th.marshal(Writer) throws before anything is written.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _value
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minOccurs of 1 requires the value element to appear, and setMultivalued(false) above
        // keeps it to a single occurrence.
        fieldValidator.setMinOccurs(1);
        org.exolab.castor.xml.validators.StringValidator valueValidator =
        		new org.exolab.castor.xml.validators.StringValidator();
        valueValidator.setWhiteSpace("preserve");
        fieldValidator.setValidator(valueValidator);
        desc.setValidator(fieldValidator);

    }

    /**
     * Methode getAccessMode.
     */
    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Returns null, so no access mode is declared for Th.
        return null;
    }

    /**
     * Methode getExtends.
     */
    @Override
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Th is described without a parent descriptor, so no inherited fields are added to the
        // five defined in the constructor.
        return null;
    }

    /**
     * Methode getIdentity.
     */
    @Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // The identity field is never assigned in this class, so this always returns null and Th
        // has no identity field.
        return this.identity;
    }

    /**
     * Methode getJavaClass.
     */
    @Override
	public java.lang.Class getJavaClass() {
        // Ties this descriptor to Th. Castor uses this pairing when Th.unmarshal asks it to build
        // a Th from XML.
        return com.talrovik.common.utils.table.Th.class;
    }

    /**
     * Methode getNameSpacePrefix.
     */
    @Override
	public java.lang.String getNameSpacePrefix() {
        // The nsPrefix field is never assigned in this class, so this returns null.
        return this.nsPrefix;
    }

    /**
     * Methode getNameSpaceURI.
     */
    @Override
	public java.lang.String getNameSpaceURI() {
        // The nsURI field is never assigned either, so the th element carries no namespace URI.
        return this.nsURI;
    }

    /**
     * Methode getValidator.
     */
    @Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor acts as its own TypeValidator, checking a Th field by field with the
        // validators attached in the constructor.
        return this;
    }

    /**
     * Methode getXMLName.
     */
    @Override
	public java.lang.String getXMLName() {
        // Returns "th", the element name set in the constructor.
        return this.xmlName;
    }

    /**
     * Methode isElementDefinition.
     */
    @Override
	public boolean isElementDefinition() {
        return this.elementDefinition;
    }

}
