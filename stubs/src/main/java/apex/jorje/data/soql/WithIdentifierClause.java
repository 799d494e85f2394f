/*
 * Two WITH forms, each holding only an identifier; match sends each one to its MatchBlock case.
 */
package apex.jorje.data.soql;

import apex.jorje.data.Identifier;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: a WITH clause that names an
 * identifier.
 */
public abstract class WithIdentifierClause {
    public final Identifier identifier;

    private WithIdentifierClause(Identifier identifier) {
        this.identifier = identifier;
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(WithIdentifier x);
        T _case(WithIdentifierTuple x);
    }

    public static final class WithIdentifier extends WithIdentifierClause {
        public WithIdentifier(Identifier identifier) { super(identifier); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class WithIdentifierTuple extends WithIdentifierClause {
        public WithIdentifierTuple(Identifier identifier) { super(identifier); }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
