/*
 * AND and OR, each keeping only its location and dispatched through match.
 */
package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: AND or OR.
 */
public abstract class WhereCompoundOp {
    public final Location loc;

    private WhereCompoundOp(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(QueryAnd x);
        T _case(QueryOr x);
    }

    public static final class QueryAnd extends WhereCompoundOp {
        public QueryAnd(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryOr extends WhereCompoundOp {
        public QueryOr(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
