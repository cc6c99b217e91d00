/*
 * Contract for a pool that hands out objects, tests membership and can be cleared.
 */
package app.collection;

public interface Pool {
    Object acquire();
    boolean contains(Object item);
    void clear();
    boolean isEmpty();
}
