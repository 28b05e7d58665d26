// Stand-in for datatransport's Encoding (renamed): a payload encoding by name.
package format;

public final class DbQuery {
    public final String name;

    public DbQuery(String name) {
        this.name = name;
    }
}
