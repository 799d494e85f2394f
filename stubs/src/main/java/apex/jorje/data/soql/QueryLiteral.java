/*
 * Each SOQL literal kind is a nested subclass; the private constructor lets only classes in this
 * file extend the base, and match hands an instance to the MatchBlock method for its own class.
 * Each literal keeps only its source location, no value.
 */
package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: a literal value in a
 * condition.
 */
public abstract class QueryLiteral {
    public final Location loc;

    private QueryLiteral(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(QueryString x);
        T _case(QueryNumber x);
        T _case(QueryDate x);
        T _case(QueryDateTime x);
        T _case(QueryTime x);
        T _case(QueryTrue x);
        T _case(QueryFalse x);
        T _case(QueryNull x);
        T _case(QueryDateFormula x);
        T _case(QueryMultiCurrency x);
    }

    public static final class QueryString extends QueryLiteral {
        public QueryString(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryNumber extends QueryLiteral {
        public QueryNumber(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryDate extends QueryLiteral {
        public QueryDate(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryDateTime extends QueryLiteral {
        public QueryDateTime(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryTime extends QueryLiteral {
        public QueryTime(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryTrue extends QueryLiteral {
        public QueryTrue(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryFalse extends QueryLiteral {
        public QueryFalse(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryNull extends QueryLiteral {
        public QueryNull(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryDateFormula extends QueryLiteral {
        public QueryDateFormula(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class QueryMultiCurrency extends QueryLiteral {
        public QueryMultiCurrency(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
