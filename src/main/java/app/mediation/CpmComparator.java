/*
 * Sorts mediation network results so the highest-paying one comes first.
 */
package app.mediation;

import com.fyber.fairbid.mediation.NetworkResult;

import java.util.Comparator;

// Orders network results by descending CPM.
public final class CpmComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // Passing b's CPM before a's reverses natural order; for CPMs a = 1.5 and b = 2.0 the
        // result is positive, placing 2.0 first.
        return kotlin.comparisons.ComparisonsKt.compareValues(((NetworkResult) b).getCpm(), ((NetworkResult) a).getCpm());
    }
}
