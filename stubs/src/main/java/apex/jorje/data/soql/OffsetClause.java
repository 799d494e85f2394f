package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: OFFSET with a number or a
 * bind.
 */
public abstract class OffsetClause {
    public final Location loc;

    private OffsetClause(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(OffsetValue x);
        T _case(OffsetExpr x);
    }

    public static final class OffsetValue extends OffsetClause {
        public OffsetValue(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class OffsetExpr extends OffsetClause {
        public OffsetExpr(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
