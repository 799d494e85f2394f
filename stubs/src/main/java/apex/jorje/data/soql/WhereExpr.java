/*
 * Condition nodes are reached through match. WhereCalcExpr, WhereDistanceExpr and WhereInnerExpr
 * hold no fields here, so only the single-value, list, compound and unary forms carry any parts.
 */
package apex.jorje.data.soql;

import java.util.List;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: a condition of WHERE or
 * HAVING. A part not typed yet is null.
 */
public abstract class WhereExpr {
    private WhereExpr() {
    }

    public abstract <T> T match(MatchBlock<T> block);

    public interface MatchBlock<T> {
        T _case(WhereCalcExpr x);
        T _case(WhereDistanceExpr x);
        T _case(WhereOpExpr x);
        T _case(WhereOpExprs x);
        T _case(WhereInnerExpr x);
        T _case(WhereCompoundExpr x);
        T _case(WhereUnaryExpr x);
    }

    public static final class WhereCalcExpr extends WhereExpr {
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class WhereDistanceExpr extends WhereExpr {
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    /**
     * A field compared with one value.
     */
    public static final class WhereOpExpr extends WhereExpr {
        public final Field field;
        public final QueryOp op;
        public final QueryExpr expr;

        public WhereOpExpr(Field field, QueryOp op, QueryExpr expr) {
            this.field = field;
            this.op = op;
            this.expr = expr;
        }

        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    /**
     * A field compared with a list of values in parentheses.
     */
    public static final class WhereOpExprs extends WhereExpr {
        public final Field field;
        public final QueryOp op;
        public final List<QueryExpr> expr;

        public WhereOpExprs(Field field, QueryOp op, List<QueryExpr> expr) {
            this.field = field;
            this.op = op;
            this.expr = expr;
        }

        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class WhereInnerExpr extends WhereExpr {
        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    /**
     * One AND or OR with its operands, the right one absent until typed.
     */
    public static final class WhereCompoundExpr extends WhereExpr {
        public final WhereCompoundOp op;
        public final List<WhereExpr> expr;

        public WhereCompoundExpr(WhereCompoundOp op, List<WhereExpr> expr) {
            this.op = op;
            this.expr = expr;
        }

        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }

    public static final class WhereUnaryExpr extends WhereExpr {
        public final WhereUnaryOp op;
        public final WhereExpr expr;

        public WhereUnaryExpr(WhereUnaryOp op, WhereExpr expr) {
            this.op = op;
            this.expr = expr;
        }

        @Override public <T> T match(MatchBlock<T> block) { return block._case(this); }
    }
}
