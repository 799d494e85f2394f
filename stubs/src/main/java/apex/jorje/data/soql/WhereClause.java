package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: WHERE; its location covers the
 * keyword, the condition is null until it starts.
 */
public class WhereClause {
    public final Location loc;
    public final WhereExpr expr;

    public WhereClause(Location loc, WhereExpr expr) {
        this.loc = loc;
        this.expr = expr;
    }
}
