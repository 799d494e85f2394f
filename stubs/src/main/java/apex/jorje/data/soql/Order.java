package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: ASC or DESC after an ORDER BY
 * item.
 */
public abstract class Order {
    public final Location loc;

    private Order(Location loc) {
        this.loc = loc;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(OrderAsc x);
        T _case(OrderDesc x);
    }

    public static final class OrderAsc extends Order {
        public OrderAsc(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class OrderDesc extends Order {
        public OrderDesc(Location loc) { super(loc); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
