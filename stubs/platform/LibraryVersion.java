// Stand-in for Firebase's LibraryVersion (renamed): a library name and version.
package platform;

public class LibraryVersion {
    public final String name;
    public final String version;

    public LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
