package apex.jorje.data.soql;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: one GROUP BY item.
 */
public class GroupByExpr {
    public final Field field;

    public GroupByExpr(Field field) {
        this.field = field;
    }
}
