package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: NULLS FIRST or NULLS LAST
 * after an ORDER BY item.
 */
public abstract class OrderNull {
    public final Location loc;

    private OrderNull(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(OrderNullFirst x);
        T _case(OrderNullLast x);
    }

    public static final class OrderNullFirst extends OrderNull {
        public OrderNullFirst(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class OrderNullLast extends OrderNull {
        public OrderNullLast(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
