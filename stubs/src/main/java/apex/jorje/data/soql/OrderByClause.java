package apex.jorje.data.soql;

import apex.jorje.data.Location;

import java.util.List;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: ORDER BY with its items; its
 * location covers the keywords.
 */
public class OrderByClause {
    public final Location loc;
    public final List<OrderByExpr> exprs;

    public OrderByClause(Location loc, List<OrderByExpr> exprs) {
        this.loc = loc;
        this.exprs = exprs;
    }
}
