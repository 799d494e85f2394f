package apex.jorje.data.soql;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: the value compared in a
 * condition, a literal or an Apex bind.
 */
public abstract class QueryExpr {
    private QueryExpr() {
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(LiteralExpr x);
        T _case(ApexExpr x);
    }

    public static final class LiteralExpr extends QueryExpr {
        public final QueryLiteral literal;

        public LiteralExpr(QueryLiteral literal) { this.literal = literal; }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class ApexExpr extends QueryExpr {
        public final BindExpr expr;

        public ApexExpr(BindExpr expr) { this.expr = expr; }
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
