package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: an Apex bind such as :name.
 */
public class BindExpr {
    public final Location loc;

    public BindExpr(Location loc) {
        this.loc = loc;
    }
}
