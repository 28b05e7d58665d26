// Stand-in for Firebase's ComponentContainer (renamed): components by type.
package components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import provider.ValueProvider;

public class ComponentContainer {
    private final Map<Class<?>, List<Object>> components = new HashMap<>();

    /**
     * Firebase's ComponentContainer is an interface with no add; here components are put in by
     * hand, and get gives the first one added.
     */
    public <T> ComponentContainer add(Class<T> type, T component) {
        components.computeIfAbsent(type, t -> new ArrayList<>()).add(component);
        return this;
    }

    public <T> T get(Class<T> type) {
        List<Object> all = components.get(type);
        return all == null ? null : type.cast(all.get(0));
    }

    public <T> Set<T> setOf(Class<T> type) {
        Set<T> set = new HashSet<>();
        for (Object o : components.getOrDefault(type, new ArrayList<>())) {
            set.add(type.cast(o));
        }
        return set;
    }

    public <T> ValueProvider<T> providerOf(Class<T> type) {
        return () -> get(type);
    }
}
