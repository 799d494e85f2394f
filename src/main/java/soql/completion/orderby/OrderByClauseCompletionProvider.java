/*
 * Suggests completions for an ORDER BY fragment by parsing it and comparing element end offsets
 * with the query length. The checks move through the last expression's field or distance, then its
 * ASC or DESC, then its NULLS FIRST or NULLS LAST. Each check returns the keywords that may
 * legally come next. getOrder and getOrderNull treat a modifier with no source location as absent,
 * so the later null checks mean the text lacks that modifier.
 */
package soql.completion.orderby;

import apex.jorje.data.Location;
import apex.jorje.data.Locations;
import apex.jorje.data.soql.Order;
import apex.jorje.data.soql.OrderByClause;
import apex.jorje.data.soql.OrderByExpr;
import apex.jorje.data.soql.OrderNull;

import com.google.common.collect.Iterables;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.antlr.runtime.RecognitionException;
import org.eclipse.lsp4j.CompletionItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import soql.completion.ParseUtil;
import soql.completion.SoqlClauseCompletionProvider;
import soql.completion.SoqlCompletionUtils;
import soql.completion.SoqlLocations;
import soql.completion.groupby.HavingCompletionConstants;

public class OrderByClauseCompletionProvider implements SoqlClauseCompletionProvider {
    private static final Logger logger = LoggerFactory.getLogger(OrderByClauseCompletionProvider.class);
    private final String query;
    private List<String> fieldNames;

    public OrderByClauseCompletionProvider(String query, List<String> fieldNames) {
        this.query = query;
        this.fieldNames = fieldNames;
    }

    @Override
    public List<CompletionItem> provideCompletions() {
        try {
            OrderByClause orderByClause = ParseUtil.getParser(query).soqlOrderByClause();
            // A missing clause, or one that ends at the text end, yields ORDER BY, LIMIT and
            // OFFSET.
            if (orderByClause == null || orderByClause.loc.getEndIndex() == query.length()) {
                return HavingCompletionConstants.HAVING_CLAUSE_COMPLETION_KEYWORDS;
            }
            // With no usable last expression, the next token can only be a field.
            if (orderByClause.exprs == null || orderByClause.exprs.isEmpty() || Iterables.getLast(orderByClause.exprs) == null) {
                return SoqlCompletionUtils.getFieldCompletionItems(fieldNames);
            }
            OrderByExpr orderByExpr = Iterables.getLast(orderByClause.exprs);
            // Distance expressions report the distance location and value expressions report the
            // field location, so one end offset covers both forms.
            Location exprLocation = orderByExpr.match(new OrderByExpr.MatchBlock<Location>() {
                @Override
                public Location _case(OrderByExpr.OrderByDistance x) {
                    return x.distance.loc;
                }
                @Override
                public Location _case(OrderByExpr.OrderByValue x) {
                    return SoqlLocations.getLoc(x.field);
                }
            });
            // The query ends right after the last field or distance expression
            if (exprLocation.getEndIndex() == query.length()) {
                return SoqlCompletionUtils.getFieldCompletionItems(fieldNames);
            }
            // Both are null when absent or when their location is Locations.NONE.
            Order order = getOrder(orderByExpr);
            OrderNull orderNull = getOrderNull(orderByExpr);
            // The query ends right after ASC or DESC
            if (SoqlLocations.getLoc(order).getEndIndex() == query.length()) {
                return Stream.concat(OrderByCompletionConstants.ORDER_BY_CLAUSE_CONTINUATION_KEYWORDS.stream(),
                        OrderByCompletionConstants.ORDER_BY_CLAUSE_COMPLETION_KEYWORDS.stream())
                        .collect(Collectors.toList());
            }
            // The query ends right after NULLS FIRST|LAST
            if (SoqlLocations.getLoc(orderNull).getEndIndex() == query.length()) {
                return Stream.concat(OrderByCompletionConstants.NULL_COMPLETION_KEYWORDS.stream(),
                        OrderByCompletionConstants.ORDER_BY_CLAUSE_COMPLETION_KEYWORDS.stream()).collect(Collectors.toList());
            }
            // No ASC|DESC or NULLS FIRST|LAST modifiers
            if (order == null && orderNull == null) {
                // For example, if the field ends at offset 13 and the query length is 14, then
                // with no modifiers the result is ASC, DESC, NULLS FIRST, NULLS LAST, LIMIT and
                // OFFSET.
                return Stream.concat(OrderByCompletionConstants.ORDER_BY_CLAUSE_CONTINUATION_KEYWORDS.stream(),
                        OrderByCompletionConstants.ORDER_BY_CLAUSE_COMPLETION_KEYWORDS.stream()).collect(Collectors.toList());
            }
            // ASC or DESC is present
            if (orderNull == null) {
                // Here order is present, since the previous check excluded both being null, so
                // only a NULLS modifier or LIMIT and OFFSET may follow.
                return Stream.concat(OrderByCompletionConstants.NULL_COMPLETION_KEYWORDS.stream(),
                        OrderByCompletionConstants.ORDER_BY_CLAUSE_COMPLETION_KEYWORDS.stream()).collect(Collectors.toList());
            }
        } catch (RecognitionException e) {
            logger.error("Exception when parsing OrderByClause", e);
        }
        // Reached when NULLS FIRST|LAST is present, with or without ASC|DESC (which SOQL allows only
        // before NULLS), or when parsing failed; only LIMIT and OFFSET remain possible.
        return OrderByCompletionConstants.ORDER_BY_CLAUSE_COMPLETION_KEYWORDS;
    }

    private Order getOrder(OrderByExpr orderByExpr) {
        return orderByExpr.match(new OrderByExpr.MatchBlock<Order>() {
            @Override
            public Order _case(OrderByExpr.OrderByDistance x) {
                // A parser placeholder without a source location is mapped to null, so callers can
                // test for presence with a null check.
                return x.order != null && SoqlLocations.getLoc(x.order) != Locations.NONE ? x.order : null;
            }
            @Override
            public Order _case(OrderByExpr.OrderByValue x) {
                return x.order != null && SoqlLocations.getLoc(x.order) != Locations.NONE ? x.order : null;
            }
        });
    }

    private OrderNull getOrderNull(OrderByExpr orderByExpr) {
        return orderByExpr.match(new OrderByExpr.MatchBlock<OrderNull>() {
            @Override
            public OrderNull _case(OrderByExpr.OrderByDistance x) {
                // Same rule as getOrder: a nullOrder without a location counts as absent.
                return x.nullOrder != null && SoqlLocations.getLoc(x.nullOrder) != Locations.NONE ? x.nullOrder : null;
            }
            @Override
            public OrderNull _case(OrderByExpr.OrderByValue x) {
                return x.nullOrder != null && SoqlLocations.getLoc(x.nullOrder) != Locations.NONE ? x.nullOrder : null;
            }
        });
    }
}
