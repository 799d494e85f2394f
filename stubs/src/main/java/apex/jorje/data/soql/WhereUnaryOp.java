package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: NOT.
 */
public class WhereUnaryOp {
    public final Location loc;

    public WhereUnaryOp(Location loc) {
        this.loc = loc;
    }
}
