// Stand-in for Ogury's error.
package com.ogury.core;

public class OguryError extends Exception {
    public final int errorCode;
    public OguryError(int errorCode, String message) { super(message); this.errorCode = errorCode; }
}
