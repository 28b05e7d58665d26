// Stand-in for FirebaseApp (renamed): an app by name and id.
package core;

import android.util.Base64;

public class AppInstance {
    public final String name;
    public final String applicationId;

    public AppInstance(String name, String applicationId) {
        this.name = name;
        this.applicationId = applicationId;
    }

    public boolean deleted;

    /** Throws once the app has been deleted. */
    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp " + name + " was deleted");
        }
    }

    /** The key the app's stored data is kept under: its name and id, each Base64 (URL-safe, no wrap). */
    public String getKey() {
        return Base64.encodeToString(name.getBytes(), 11) + "+" + Base64.encodeToString(applicationId.getBytes(), 11);
    }
}
