// Stand-in for Firebase's LibraryVersionComponent (renamed): its version extractor.
package platform;

import android.content.Context;

public class LibraryVersionComponent {
    public interface VersionExtractor {
        String extract(Context context);
    }
}
