/*
 * Each comparison operator is a nested subclass that only this file can add to, because the
 * constructor is private. match sends an instance to the MatchBlock method for its class, and each
 * operator keeps only its token location.
 */
package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: a comparison operator.
 */
public abstract class QueryOp {
    public final Location loc;

    private QueryOp(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    /**
     * Each new case added here must be handled by every MatchBlock implementation, or that code no
     * longer compiles.
     */
    public interface MatchBlock<T> {
        T _case(QueryIncludes x);
        T _case(QueryExcludes x);
        T _case(QueryEqual x);
        T _case(QueryDoubleEqual x);
        T _case(QueryTripleEqual x);
        T _case(QueryNotEqual x);
        T _case(QueryNotTripleEqual x);
        T _case(QueryLike x);
        T _case(QueryLessThanEqual x);
        T _case(QueryGreaterThanEqual x);
        T _case(QueryLessThan x);
        T _case(QueryGreaterThan x);
        T _case(QueryIn x);
        T _case(QueryNotIn x);
    }

    public static final class QueryIncludes extends QueryOp {
        public QueryIncludes(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryExcludes extends QueryOp {
        public QueryExcludes(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryEqual extends QueryOp {
        public QueryEqual(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryDoubleEqual extends QueryOp {
        public QueryDoubleEqual(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryTripleEqual extends QueryOp {
        public QueryTripleEqual(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryNotEqual extends QueryOp {
        public QueryNotEqual(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryNotTripleEqual extends QueryOp {
        public QueryNotTripleEqual(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryLike extends QueryOp {
        public QueryLike(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryLessThanEqual extends QueryOp {
        public QueryLessThanEqual(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryGreaterThanEqual extends QueryOp {
        public QueryGreaterThanEqual(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryLessThan extends QueryOp {
        public QueryLessThan(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryGreaterThan extends QueryOp {
        public QueryGreaterThan(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryIn extends QueryOp {
        public QueryIn(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryNotIn extends QueryOp {
        public QueryNotIn(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
