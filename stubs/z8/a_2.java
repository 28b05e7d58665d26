// Stand-in for Firebase's Deferred (renamed): its handler for a provider once it is available.
package z8;

import provider.ValueProvider;

public interface a_2<T> {
    interface a_3<T> {
        void c(ValueProvider<T> provider);
    }
}
