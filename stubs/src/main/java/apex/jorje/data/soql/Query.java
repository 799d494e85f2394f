package apex.jorje.data.soql;

import java.util.Optional;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: a whole query; a clause that
 * is not there is null or empty.
 */
public class Query {
    public final FromClause from;
    public final Optional<WhereClause> where;
    public final Optional<GroupByClause> groupBy;
    public final Optional<OrderByClause> orderBy;
    public final Optional<LimitClause> limit;
    public final Optional<OffsetClause> offset;

    public Query(FromClause from, Optional<WhereClause> where, Optional<GroupByClause> groupBy, Optional<OrderByClause> orderBy, Optional<LimitClause> limit, Optional<OffsetClause> offset) {
        this.from = from;
        this.where = where;
        this.groupBy = groupBy;
        this.orderBy = orderBy;
        this.limit = limit;
        this.offset = offset;
    }
}
