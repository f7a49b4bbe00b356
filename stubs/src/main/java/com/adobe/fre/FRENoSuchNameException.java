// Stands in for the AIR runtime's class of this name (FlashRuntimeExtensions.jar), which no registry serves.
package com.adobe.fre;

public class FRENoSuchNameException extends Exception {
}
