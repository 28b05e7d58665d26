// Stand-in for Firebase's Provider (renamed).
package provider;

public interface ValueProvider<T> {
    T get();
}
