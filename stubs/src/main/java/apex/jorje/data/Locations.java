package apex.jorje.data;

import java.util.List;

/**
 * Stand-in for the outside Apex compiler library: builds {@link Location}s.
 */
public class Locations {
    /**
     * Matches no text: its end is never the length of a text.
     */
    public static final Location NONE = new Location(-1, -1);

    /**
     * From the start of the first to the end of the second. With one side NONE it is the other.
     */
    public static Location from(Location first, Location last) {
        if (first == NONE) {
            return last;
        }
        return last == NONE ? first : new Location(first.getStartIndex(), last.getEndIndex());
    }

    /**
     * From the first identifier to the last; NONE for null or an empty list.
     */
    public static Location from(List<Identifier> identifiers) {
        return identifiers == null || identifiers.isEmpty() ? NONE
                : from(identifiers.get(0).getLoc(), identifiers.get(identifiers.size() - 1).getLoc());
    }
}
