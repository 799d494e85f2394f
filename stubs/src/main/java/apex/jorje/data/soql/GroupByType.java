package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: ROLLUP(...) or CUBE(...) in
 * GROUP BY.
 */
public abstract class GroupByType {
    public final Location loc;

    private GroupByType(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(GroupByRollUp x);
        T _case(GroupByCube x);
    }

    public static final class GroupByRollUp extends GroupByType {
        public GroupByRollUp(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class GroupByCube extends GroupByType {
        public GroupByCube(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
