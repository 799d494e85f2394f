package apex.jorje.data.soql;

import apex.jorje.data.Location;

import java.util.List;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: FROM; its location covers the
 * keyword.
 */
public class FromClause {
    public final Location loc;
    public final List<FromExpr> exprs;

    public FromClause(Location loc, List<FromExpr> exprs) {
        this.loc = loc;
        this.exprs = exprs;
    }
}
