/*
 * Provides one shared instance and two static insertion-ordered maps, pending and stored; the
 * getters return the same static maps whichever instance they are called on.
 */
package app.mediation;

import java.util.LinkedHashMap;

public final class ComponentRegistry {

    public static final LinkedHashMap storedMap;

    public static final ComponentRegistry INSTANCE;
    public static final LinkedHashMap pendingMap;

    static {
        INSTANCE = new ComponentRegistry();
        pendingMap = new LinkedHashMap();
        storedMap = new LinkedHashMap();
    }

    public final LinkedHashMap getPendingMap() {
        return pendingMap;
    }

    public final LinkedHashMap getStoredMap() {
        return storedMap;
    }
}
