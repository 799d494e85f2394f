package apex.jorje.data.soql;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: a field, alone or inside an
 * aggregate call such as COUNT(Id).
 */
public class Field {
    public final FieldIdentifier field;

    public Field(FieldIdentifier field) {
        this.field = field;
    }
}
