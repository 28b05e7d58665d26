/*
 * Holds two values that never change after construction and compares by value. equals checks both
 * parts with Objects.equals, and hashCode XORs the parts' hashes, using 0 for a null part, so
 * equal pairs always have the same hash.
 */
package util;

public final class Pair<F, S>
{
    public final F first;
    public final S second;

    public Pair(F f, S s)
    {
        first = f;
        second = s;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (!(o instanceof Pair))
            return false;
        // The raw cast ignores the type parameters, so two pairs with the same contents are equal
        // whatever their declared types.
        Pair pair = (Pair) o;
        return java.util.Objects.equals(pair.first, first) && java.util.Objects.equals(pair.second, second);
    }

    @Override
    public final String toString()
    {
        return new StringBuilder("Pair{")
                .append(first).append(" ").append(second).append("}").toString();
    }

    @Override
    public final int hashCode()
    {
        return (first == null ? 0 : first.hashCode()) ^ (second != null ? second.hashCode() : 0);
    }
}
