// Stand-in for Firebase's ComponentFactory (renamed).
package components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
