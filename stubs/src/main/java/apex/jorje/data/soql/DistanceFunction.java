package apex.jorje.data.soql;

import apex.jorje.data.Location;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: a DISTANCE(...) call.
 */
public class DistanceFunction {
    public final Location loc;

    public DistanceFunction(Location loc) {
        this.loc = loc;
    }
}
