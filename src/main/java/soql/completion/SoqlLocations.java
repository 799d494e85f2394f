/*
 * Computes source locations for parsed SOQL syntax nodes and returns Locations.NONE instead of
 * failing when a node or a needed child is null. Each node family is resolved by a static
 * MatchBlock visitor, and the public getLoc overloads guard against null before dispatching to it.
 * Composite nodes span from their first meaningful part to their last by joining two locations
 * with Locations.from, and lists span from their first element to their last. WHERE conditions
 * recurse through getLoc and getLocWhereExprs, so nested and compound conditions resolve down to
 * field, operator and value locations.
 */
package soql.completion;

import apex.common.collect.MoreIterables;
import apex.jorje.data.Identifier;
import apex.jorje.data.Location;
import apex.jorje.data.Locations;
import apex.jorje.data.soql.Field;
import apex.jorje.data.soql.FieldIdentifier;
import apex.jorje.data.soql.GroupByExpr;
import apex.jorje.data.soql.GroupByType;
import apex.jorje.data.soql.LimitClause;
import apex.jorje.data.soql.OffsetClause;
import apex.jorje.data.soql.Order;
import apex.jorje.data.soql.OrderByExpr;
import apex.jorje.data.soql.OrderNull;
import apex.jorje.data.soql.QueryExpr;
import apex.jorje.data.soql.QueryLiteral;
import apex.jorje.data.soql.QueryOp;
import apex.jorje.data.soql.TrackingType;
import apex.jorje.data.soql.WhereCompoundOp;
import apex.jorje.data.soql.WhereExpr;
import apex.jorje.data.soql.WithClause;
import apex.jorje.data.soql.WithIdentifierClause;

import com.google.common.collect.Iterables;

import java.util.List;

/**
 * Has only static members, and every visitor constant is a stateless anonymous class, so one
 * instance of each serves every call.
 */
public class SoqlLocations {

    /**
     * Gives the location of the NULLS FIRST or NULLS LAST modifier as a whole.
     */
    private static final OrderNull.MatchBlock<Location> ORDER_NULL_LOC = new OrderNull.MatchBlock<Location>() {
        @Override public Location _case(OrderNull.OrderNullLast x) { return x.loc; }
        @Override public Location _case(OrderNull.OrderNullFirst x) { return x.loc; }
    };
    private static final Order.MatchBlock<Location> ORDER_LOC = new Order.MatchBlock<Location>() {
        @Override public Location _case(Order.OrderAsc x) { return x.loc; }
        @Override public Location _case(Order.OrderDesc x) { return x.loc; }
    };
    /**
     * Spans an ORDER BY item from the ordered value to its last trailing modifier. The null
     * ordering is checked before the direction because in SOQL it follows ASC/DESC. For example,
     * "Name DESC NULLS LAST" spans from Name to NULLS LAST, "Name ASC" spans to ASC, and a bare
     * "Name" gives only Name's location.
     */
    private static final OrderByExpr.MatchBlock<Location> ORDER_BY_EXPR_LOC = new OrderByExpr.MatchBlock<Location>() {
        @Override public Location _case(OrderByExpr.OrderByDistance x) {
            // With no distance there is nothing to anchor the span, so any order or null-order
            // modifiers are ignored.
            if (x.distance == null) {
                return Locations.NONE;
            }
            if (x.nullOrder != null) {
                return Locations.from(x.distance.loc, getLoc(x.nullOrder));
            } else if (x.order != null) {
                return Locations.from(x.distance.loc, getLoc(x.order));
            } else {
                return x.distance.loc;
            }
        }
        @Override public Location _case(OrderByExpr.OrderByValue x) {
            // A missing field gives NONE even when ASC/DESC or NULLS modifiers were parsed.
            if (x.field == null) {
                return Locations.NONE;
            }
            if (x.nullOrder != null) {
                return Locations.from(getLoc(x.field), getLoc(x.nullOrder));
            } else if (x.order != null) {
                return Locations.from(getLoc(x.field), getLoc(x.order));
            } else {
                return getLoc(x.field);
            }
        }
    };
    private static final GroupByType.MatchBlock<Location> GROUP_BY_TYPE_LOC = new GroupByType.MatchBlock<Location>() {
        @Override public Location _case(GroupByType.GroupByRollUp x) { return x.loc; }
        @Override public Location _case(GroupByType.GroupByCube x) { return x.loc; }
    };

    /**
     * Both variants report only the identifier's location, so any value or tuple after it is not
     * included in the span.
     */
    private static final WithIdentifierClause.MatchBlock<Location> WITH_IDENTIFIER_CLAUSE_LOC = new WithIdentifierClause.MatchBlock<Location>() {
        @Override public Location _case(WithIdentifierClause.WithIdentifier x) { return x.identifier == null ? Locations.NONE : x.identifier.getLoc(); }
        @Override public Location _case(WithIdentifierClause.WithIdentifierTuple x) { return x.identifier == null ? Locations.NONE : x.identifier.getLoc(); }
    };
    private static final WithClause.MatchBlock<Location> WITH_CLAUSE_LOC = new WithClause.MatchBlock<Location>() {
        @Override public Location _case(WithClause.WithValue x) { return x.loc; }
        @Override public Location _case(WithClause.WithDataCategories x) { return x.loc; }
    };
    private static final LimitClause.MatchBlock<Location> LIMIT_CLAUSE_LOC = new LimitClause.MatchBlock<Location>() {
        @Override public Location _case(LimitClause.LimitValue x) { return x.loc; }
        @Override public Location _case(LimitClause.LimitExpr x) { return x.loc; }
    };
    private static final OffsetClause.MatchBlock<Location> OFFSET_CLAUSE_LOC = new OffsetClause.MatchBlock<Location>() {
        @Override public Location _case(OffsetClause.OffsetValue x) { return x.loc; }
        @Override public Location _case(OffsetClause.OffsetExpr x) { return x.loc; }
    };
    private static final TrackingType.MatchBlock<Location> TRACKING_TYPE_LOC = new TrackingType.MatchBlock<Location>() {
        @Override public Location _case(TrackingType.ForView x) { return x.loc; }
        @Override public Location _case(TrackingType.ForReference x) { return x.loc; }
    };
    /**
     * QUERY_LITERAL_LOC is declared further down, but it is read only when a _case method runs,
     * which happens after class initialization has finished. The forward reference is therefore
     * legal and never sees null.
     */
    private static final QueryExpr.MatchBlock<Location> QUERY_EXPR_LOC = new QueryExpr.MatchBlock<Location>() {
        // Literal nodes are resolved by a second visitor, one case per literal kind.
        @Override public Location _case(QueryExpr.LiteralExpr x) { return x.literal == null ? Locations.NONE : x.literal.match(QUERY_LITERAL_LOC); }
        @Override public Location _case(QueryExpr.ApexExpr x) { return x.expr == null ? Locations.NONE : x.expr.loc; }
    };
    private static final QueryLiteral.MatchBlock<Location> QUERY_LITERAL_LOC = new QueryLiteral.MatchBlock<Location>() {
        @Override public Location _case(QueryLiteral.QueryString x) { return x.loc; }
        @Override public Location _case(QueryLiteral.QueryNumber x) { return x.loc; }
        @Override public Location _case(QueryLiteral.QueryDate x) { return x.loc; }
        @Override public Location _case(QueryLiteral.QueryDateTime x) { return x.loc; }
        @Override public Location _case(QueryLiteral.QueryTime x) { return x.loc; }
        @Override public Location _case(QueryLiteral.QueryTrue x) { return x.loc; }
        @Override public Location _case(QueryLiteral.QueryFalse x) { return x.loc; }
        @Override public Location _case(QueryLiteral.QueryNull x) { return x.loc; }
        @Override public Location _case(QueryLiteral.QueryDateFormula x) { return x.loc; }
        @Override public Location _case(QueryLiteral.QueryMultiCurrency x) { return x.loc; }
    };
    private static final QueryOp.MatchBlock<Location> QUERY_OP_LOC = new QueryOp.MatchBlock<Location>() {
        @Override public Location _case(QueryOp.QueryIncludes x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryExcludes x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryEqual x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryDoubleEqual x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryTripleEqual x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryNotEqual x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryNotTripleEqual x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryLike x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryLessThanEqual x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryGreaterThanEqual x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryLessThan x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryGreaterThan x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryIn x) { return x.loc; }
        @Override public Location _case(QueryOp.QueryNotIn x) { return x.loc; }
    };
    /**
     * Calc, distance and inner conditions return NONE, so callers get no location for them or for
     * any compound that starts or ends with one.
     */
    private static final WhereExpr.MatchBlock<Location> WHERE_EXPR_LOC = new WhereExpr.MatchBlock<Location>() {
        @Override public Location _case(WhereExpr.WhereCalcExpr x) { return Locations.NONE; }
        @Override public Location _case(WhereExpr.WhereDistanceExpr x) { return Locations.NONE; }
        @Override public Location _case(WhereExpr.WhereOpExpr x) {
            // The innermost node of the three-level field chain is required. A null at any level
            // gives NONE, whatever operator or value follows.
            if (x.field == null || x.field.field == null || x.field.field.field == null) {
                return Locations.NONE;
            }
            // The value takes priority over the operator, so the span covers the furthest part
            // typed so far. "Name = 'x'" spans to 'x', "Name =" spans to the operator, and a bare
            // "Name" gives only the field.
            if (x.expr != null) {
                return Locations.from(x.field.field.field.getLoc(),
                        x.expr.match(QUERY_EXPR_LOC));
            } else if (x.op != null) {
                return Locations.from(x.field.field.field.getLoc(),
                        x.op.match(QUERY_OP_LOC));
            } else {
                return x.field.field.field.getLoc();
            }
        }
        @Override public Location _case(WhereExpr.WhereOpExprs x) {
            if (x.field == null || x.field.field == null || x.field.field.field == null) {
                return Locations.NONE;
            }
            // An empty value list is treated like a missing one and falls back to the operator. A
            // half-typed "Id IN (" then spans to IN rather than to two NONE ends.
            if (x.expr != null && !Iterables.isEmpty(x.expr)) {
                return Locations.from(x.field.field.field.getLoc(), getLocQueryExprs(x.expr));
            } else if (x.op != null) {
                return Locations.from(x.field.field.field.getLoc(),
                        x.op.match(QUERY_OP_LOC));
            } else {
                return x.field.field.field.getLoc();
            }
        }
        @Override public Location _case(WhereExpr.WhereInnerExpr x) { return Locations.NONE; }
        // Spans from the first child condition to the last; the AND/OR operators between them are
        // not consulted.
        @Override public Location _case(WhereExpr.WhereCompoundExpr x) {
            return getLocWhereExprs(x.expr);
        }
        @Override public Location _case(WhereExpr.WhereUnaryExpr x) {
            // The operand resolves through the null-safe getLoc, so nested unary conditions
            // recurse and an operand not yet typed gives Locations.NONE.
            return Locations.from(x.op.loc,
                    getLoc(x.expr));
        }
    };
    /**
     * Used only through getLoc(WhereCompoundOp); compound WHERE spans do not read it.
     */
    private static final WhereCompoundOp.MatchBlock<Location> WHERE_COMPOUND_OP_LOC = new WhereCompoundOp.MatchBlock<Location>() {
        @Override public Location _case(WhereCompoundOp.QueryAnd x) { return x.loc; }
        @Override public Location _case(WhereCompoundOp.QueryOr x) { return x.loc; }
    };

    /**
     * Null-safe entry point for query values, used for both ends of getLocQueryExprs.
     */
    public static Location getLoc(QueryExpr queryExpr) {
        return queryExpr == null ? Locations.NONE : queryExpr.match(QUERY_EXPR_LOC);
    }

    /**
     * Joins the first element's location with the last element's. A one-element list joins that
     * element with itself. An empty list makes both lookups return null and therefore NONE, and
     * those two NONE values are passed to Locations.from.
     */
    public static Location getLocQueryExprs(List<QueryExpr> queryExprs) {
        return queryExprs == null ? Locations.NONE : Locations.from(getLoc(MoreIterables.getFirst(queryExprs, null)),
                getLoc(Iterables.getLast(queryExprs, null)));
    }

    public static Location getLoc(WhereExpr whereExpr) {
        return whereExpr == null ? Locations.NONE : whereExpr.match(WHERE_EXPR_LOC);
    }

    /**
     * Package-private helper used by the compound WHERE case; it follows the same first-to-last
     * rule as getLocQueryExprs.
     */
    static Location getLocWhereExprs(List<WhereExpr> whereExprs) {
        return whereExprs == null ? Locations.NONE : Locations.from(getLoc(MoreIterables.getFirst(whereExprs, null)),
                getLoc(Iterables.getLast(whereExprs, null)));
    }

    public static Location getLoc(QueryOp queryOp) {
        return queryOp == null ? Locations.NONE : queryOp.match(QUERY_OP_LOC);
    }

    public static Location getLoc(WhereCompoundOp compoundOp) {
        return compoundOp == null ? Locations.NONE : compoundOp.match(WHERE_COMPOUND_OP_LOC);
    }

    public static Location getLoc(TrackingType trackingType) {
        return trackingType == null ? Locations.NONE : trackingType.match(TRACKING_TYPE_LOC);
    }

    public static Location getLoc(OffsetClause offsetClause) {
        return offsetClause == null ? Locations.NONE : offsetClause.match(OFFSET_CLAUSE_LOC);
    }

    public static Location getLoc(LimitClause limitClause) {
        return limitClause == null ? Locations.NONE : limitClause.match(LIMIT_CLAUSE_LOC);
    }

    public static Location getLoc(WithClause withClause) {
        return withClause == null ? Locations.NONE : withClause.match(WITH_CLAUSE_LOC);
    }

    public static Location getLoc(WithIdentifierClause withIdentifierClause) {
        return withIdentifierClause == null ? Locations.NONE : withIdentifierClause.match(WITH_IDENTIFIER_CLAUSE_LOC);
    }

    /**
     * The bottom of the field chain: field, group-by and field-identifier overloads all end here.
     */
    public static Location getLoc(Identifier identifier) {
        return identifier == null ? Locations.NONE : identifier.getLoc();
    }

    /**
     * Each of these overloads unwraps one level and delegates to the overload matching the child's
     * declared type. Every level guards null, so a missing link anywhere in the chain yields NONE.
     */
    public static Location getLoc(FieldIdentifier fieldIdentifier) {
        return fieldIdentifier == null ? Locations.NONE : getLoc(fieldIdentifier.field);
    }

    public static Location getLoc(Field field) {
        return field == null ? Locations.NONE : getLoc(field.field);
    }

    public static Location getLoc(GroupByExpr groupByExpr) {
        return groupByExpr == null ? Locations.NONE : getLoc(groupByExpr.field);
    }

    /**
     * Spans a GROUP BY list from its first item to its last. An empty list gives two NONE ends, as
     * in getLocQueryExprs.
     */
    public static Location getLocGroupByExprs(List<GroupByExpr> groupByExprs) {
        return groupByExprs == null ? Locations.NONE : Locations.from(getLoc(MoreIterables.getFirst(groupByExprs, null)),
                getLoc(Iterables.getLast(groupByExprs, null)));
    }

    public static Location getLoc(GroupByType groupByType) {
        return groupByType == null ? Locations.NONE : groupByType.match(GROUP_BY_TYPE_LOC);
    }

    public static Location getLoc(OrderNull orderNull) {
        return orderNull == null ? Locations.NONE : orderNull.match(ORDER_NULL_LOC);
    }

    public static Location getLoc(Order order) {
        return order == null ? Locations.NONE : order.match(ORDER_LOC);
    }

    /**
     * Entry point for ORDER BY items, which are resolved to their value-through-modifier span by
     * ORDER_BY_EXPR_LOC.
     */
    public static Location getLoc(OrderByExpr orderByExpr) {
        return orderByExpr == null ? Locations.NONE : orderByExpr.match(ORDER_BY_EXPR_LOC);
    }
}
