// Stand-in for Firebase's DefaultUserAgentPublisher (renamed): "name/version" of every library, space-separated.
package platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final Set<LibraryVersion> versions;
    private final VersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> versions, VersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }

    @Override
    public String getUserAgent() {
        // Both sets are read on each call, whereas Firebase's publisher joins the component
        // versions once, when it is constructed.
        List<String> parts = new ArrayList<>();
        for (Set<LibraryVersion> set : List.of(versions, registrar.versions)) {
            for (LibraryVersion v : set) {
                parts.add(v.name + "/" + v.version);
            }
        }
        return String.join(" ", parts);
    }
}
