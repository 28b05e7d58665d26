// Stand-in for Firebase's common component registrar: its user-agent value cleaner.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    /** The value with spaces and slashes, which separate user-agent entries, made underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
