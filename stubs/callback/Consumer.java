// Stand-in for Firebase's Consumer (renamed).
package callback;

public interface Consumer<T> {
    void accept(T value);
}
