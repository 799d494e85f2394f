package apex.jorje.data.soql;

import apex.jorje.data.Identifier;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: the dotted name of a field or
 * object.
 */
public class FieldIdentifier {
    public final Identifier field;

    public FieldIdentifier(Identifier field) {
        this.field = field;
    }
}
