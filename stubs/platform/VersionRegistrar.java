// Stand-in for Firebase's GlobalLibraryVersionRegistrar (renamed): versions registered at run time.
package platform;

import java.util.HashSet;
import java.util.Set;

public class VersionRegistrar {
    public static VersionRegistrar instance;
    public final Set<LibraryVersion> versions = new HashSet<>();
}
