package apex.jorje.data;

/**
 * Stand-in for the outside Apex compiler library: a name and where it stands.
 */
public class Identifier {
    private final Location loc;
    private final String value;

    public Identifier(Location loc, String value) {
        this.loc = loc;
        this.value = value;
    }

    public Location getLoc() {
        return loc;
    }

    public String getValue() {
        return value;
    }
}
