// Stands in for the AIR runtime's class of this name (FlashRuntimeExtensions.jar), which no registry serves.
package com.adobe.fre;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ActionScript value: a String, int, Number or Boolean, or an instance of a named class that
 * keeps the properties set on it. Reading a value as another type throws, as AIR does.
 */
public class FREObject {
    private final Object value;
    private final String asClass;
    private final Map<String, FREObject> properties = new LinkedHashMap<String, FREObject>();

    FREObject(Object value, String asClass) {
        this.value = value;
        this.asClass = asClass;
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value, null);
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value, null);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value, null);
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value, null);
    }

    public static FREObject newObject(String className, FREObject[] constructorArgs)
            throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException,
            FRENoSuchNameException, FREWrongThreadException {
        return new FREObject(null, className);
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return as(String.class);
    }

    public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return as(Integer.class);
    }

    /** An int is a Number in ActionScript, so it reads as a double too. */
    public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return value instanceof Integer ? (Integer) value : as(Double.class);
    }

    public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return as(Boolean.class);
    }

    public void setProperty(String name, FREObject propertyValue)
            throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException,
            FRENoSuchNameException, FREReadOnlyException, FREWrongThreadException {
        properties.put(name, propertyValue);
    }

    public FREObject getProperty(String name)
            throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException,
            FRENoSuchNameException, FREWrongThreadException {
        if (!properties.containsKey(name)) {
            throw new FRENoSuchNameException();
        }
        return properties.get(name);
    }

    private <T> T as(Class<T> type) throws FRETypeMismatchException {
        // A null String is ActionScript's null; nothing else reads as another type.
        if (asClass == null && (type.isInstance(value) || value == null && type == String.class)) {
            return type.cast(value);
        }
        throw new FRETypeMismatchException();
    }

    @Override
    public String toString() {
        return asClass == null ? String.valueOf(value) : asClass + properties;
    }
}
