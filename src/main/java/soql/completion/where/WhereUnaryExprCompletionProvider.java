/*
 * Completes a NOT condition. NOT itself is offered while the operator is missing or the query is a
 * single token. With no inner condition, a word count picks the list. With an inner condition,
 * completion passes to that condition's provider only when it ends at the query end; otherwise
 * nothing is offered.
 */
package soql.completion.where;

import apex.jorje.data.soql.WhereExpr;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.ClauseCompletionProviderUtils;
import soql.completion.SoqlClauseCompletionProvider;
import soql.completion.SoqlCompletionConstants;
import soql.completion.SoqlCompletionUtils;
import soql.completion.SoqlLocations;

public class WhereUnaryExprCompletionProvider implements SoqlClauseCompletionProvider {

    private final String query;
    private final WhereExpr.WhereUnaryExpr whereUnaryExpr;
    private final List<String> fieldNames;

    public WhereUnaryExprCompletionProvider(String query, WhereExpr.WhereUnaryExpr whereUnaryExpr, List<String> fieldNames) {
        this.query = query;
        this.whereUnaryExpr = whereUnaryExpr;
        this.fieldNames = fieldNames;
    }

    @Override
    public List<CompletionItem> provideCompletions() {
        // Splitting the trimmed query on whitespace turns "NOT" into one token, so NOT is offered
        // again, while "NOT Name" gives two and moves on. A blank query trims to "" and also
        // counts as one token.
        if (whereUnaryExpr.op == null || query.trim().split("\\s+").length == 1) {
            return WhereClauseCompletionConstants.WHERE_UNARY_OPERATOR_COMPLETION_ITEMS;
        } else if (whereUnaryExpr.expr == null) {
            return getCompletionForIncompleteWhereExpr(query, fieldNames);
        } else {
            // Delegate when the inner expression ends at the end of the query
            if (SoqlLocations.getLoc(whereUnaryExpr.expr).getEndIndex() == query.length()) {
                SoqlClauseCompletionProvider provider = ClauseCompletionProviderUtils.getProvider(query, whereUnaryExpr.expr, fieldNames);
                if (provider != null)
                    return provider.provideCompletions();
            }
            // Reached when the inner condition ends before the query end, or when it has no
            // provider.
            return ImmutableList.of();
        }
    }


    /**
     * The word count comes from SoqlCompletionUtils. Counts of 0 or above 3 give an empty list.
     */
    private static List<CompletionItem> getCompletionForIncompleteWhereExpr(String query, List<String> fieldNames) {
        switch (SoqlCompletionUtils.getWordCount(query)) {
            // after where clause
            case 1:
                return SoqlCompletionConstants.FROM_CLAUSE_COMPLETION_KEYWORDS;
            // where expr unary position
            case 2:
                return WhereClauseCompletionConstants.WHERE_UNARY_OPERATOR_COMPLETION_ITEMS;
            // expr field position
            case 3:
                return Stream.concat(SoqlCompletionUtils.getFieldCompletionItems(fieldNames).stream(), WhereClauseCompletionConstants.WHERE_UNARY_OPERATOR_COMPLETION_ITEMS.stream()).collect(Collectors.toList());
            default:
                return ImmutableList.of();
        }
    }
}
