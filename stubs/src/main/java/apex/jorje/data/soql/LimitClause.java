package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: LIMIT with a number or a bind.
 */
public abstract class LimitClause {
    public final Location loc;

    private LimitClause(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(LimitValue x);
        T _case(LimitExpr x);
    }

    public static final class LimitValue extends LimitClause {
        public LimitValue(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class LimitExpr extends LimitClause {
        public LimitExpr(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
