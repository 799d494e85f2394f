package apex.jorje.data.soql;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: one object of FROM.
 */
public class FromExpr {
    public final FieldIdentifier table;

    public FromExpr(FieldIdentifier table) {
        this.table = table;
    }
}
