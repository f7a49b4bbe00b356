// Stands in for the AIR runtime's class of this name (FlashRuntimeExtensions.jar), which no registry serves.
package com.adobe.fre;

import java.util.Arrays;

/** An ActionScript Vector of a named class. */
public class FREArray extends FREObject {
    private final String className;
    private final FREObject[] items;

    private FREArray(String className, int numElements) {
        super(null, className);
        this.className = className;
        items = new FREObject[numElements];
    }

    public static FREArray newArray(String className, int numElements, boolean fixed)
            throws FREASErrorException, FRENoSuchNameException, FREWrongThreadException, IllegalStateException {
        return new FREArray(className, numElements);
    }

    public void setObjectAt(long index, FREObject value)
            throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
        items[(int) index] = value;
    }

    @Override
    public String toString() {
        return "Vector.<" + className + ">" + Arrays.toString(items);
    }
}
