/*
 * FOR VIEW and FOR REFERENCE, each holding only its location and reached through match.
 */
package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: FOR VIEW or FOR REFERENCE.
 */
public abstract class TrackingType {
    public final Location loc;

    private TrackingType(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(ForView x);
        T _case(ForReference x);
    }

    public static final class ForView extends TrackingType {
        public ForView(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class ForReference extends TrackingType {
        public ForReference(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
