package apex.jorje.data.soql;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: one ORDER BY item, a field
 * or a distance, each with its optional sort and nulls order.
 */
public abstract class OrderByExpr {
    public final Order order;
    public final OrderNull nullOrder;

    private OrderByExpr(Order order, OrderNull nullOrder) {
        this.order = order;
        this.nullOrder = nullOrder;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(OrderByDistance x);
        T _case(OrderByValue x);
    }

    public static final class OrderByDistance extends OrderByExpr {
        public final DistanceFunction distance;

        public OrderByDistance(DistanceFunction distance, Order order, OrderNull nullOrder) {
            super(order, nullOrder);
            this.distance = distance;
        }

        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class OrderByValue extends OrderByExpr {
        public final Field field;

        public OrderByValue(Field field, Order order, OrderNull nullOrder) {
            super(order, nullOrder);
            this.field = field;
        }

        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
