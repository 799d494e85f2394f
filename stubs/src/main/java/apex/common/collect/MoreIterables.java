package apex.common.collect;

import com.google.common.collect.Iterables;

/**
 * Stand-in for the outside Apex compiler library's iterable helpers.
 */
public class MoreIterables {
    public static <T> T getFirst(Iterable<? extends T> iterable, T defaultValue) {
        return Iterables.getFirst(iterable, defaultValue);
    }
}
