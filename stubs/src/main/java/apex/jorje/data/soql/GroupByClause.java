package apex.jorje.data.soql;

import apex.jorje.data.Location;

import java.util.List;
import java.util.Optional;

/**
 * Stand-in for the outside Apex compiler library's SOQL syntax tree: GROUP BY with its items and
 * HAVING; its location covers the keywords.
 */
public class GroupByClause {
    public final Location loc;
    public final List<GroupByExpr> exprs;
    public final Optional<GroupByType> type;
    public final Optional<HavingClause> having;

    public GroupByClause(Location loc, List<GroupByExpr> exprs, Optional<GroupByType> type, Optional<HavingClause> having) {
        this.loc = loc;
        this.exprs = exprs;
        this.type = type;
        this.having = having;
    }
}
