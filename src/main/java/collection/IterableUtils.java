/*
 * Builds an insertion-ordered map from varargs pairs.
 */
package collection;

import java.util.LinkedHashMap;
import java.util.Map;

import util.Pair;

/** Maps built from pairs, in their order. */
public final class IterableUtils {
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<K, V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        // A repeated key keeps its first position but takes the later value: (a,1),(b,2),(a,3)
        // gives {a=3, b=2}.
        for (Pair<K, V> p : pairs) map.put(p.first, p.second);
        return map;
    }
}
