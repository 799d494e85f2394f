/*
 * Two WITH forms, each holding only its location and reached through match.
 */
package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: a WITH clause.
 */
public abstract class WithClause {
    public final Location loc;

    private WithClause(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(WithValue x);
        T _case(WithDataCategories x);
    }

    public static final class WithValue extends WithClause {
        public WithValue(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class WithDataCategories extends WithClause {
        public WithDataCategories(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
