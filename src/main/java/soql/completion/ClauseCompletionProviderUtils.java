/*
 * Chooses the completion provider for a WHERE or HAVING condition by asking the condition to match
 * itself against a block with one case per kind. A new provider is built on each call. Three kinds
 * get a provider built with no arguments: calc, distance and inner conditions. The other four get
 * the whole query, the node that matched and the field names.
 */
package soql.completion;

import apex.jorje.data.soql.WhereExpr;

import java.util.List;

import soql.completion.where.WhereCalcCompletionProvider;
import soql.completion.where.WhereCompoundExprCompletionProvider;
import soql.completion.where.WhereDistanceCompletionProvider;
import soql.completion.where.WhereInnerExprCompletionProvider;
import soql.completion.where.WhereOpExprCompletionProvider;
import soql.completion.where.WhereOpExprsCompletionProvider;
import soql.completion.where.WhereUnaryExprCompletionProvider;

/**
 * Picks the completion provider for a WHERE or HAVING condition by its kind.
 */
public class ClauseCompletionProviderUtils {

    /**
     * whereExpr must not be null. match calls the single _case overload for the condition's
     * runtime kind and returns that case's provider unchanged.
     */
    public static SoqlClauseCompletionProvider getProvider(String query, WhereExpr whereExpr, List<String> fieldNames) {
        return whereExpr.match(new WhereExpr.MatchBlock<SoqlClauseCompletionProvider>() {
            // Built without the query or field names, so nothing from this call reaches the
            // provider.
            @Override public SoqlClauseCompletionProvider _case(WhereExpr.WhereCalcExpr x) { return new WhereCalcCompletionProvider(); }
            @Override public SoqlClauseCompletionProvider _case(WhereExpr.WhereDistanceExpr x) { return new WhereDistanceCompletionProvider(); }
            // The matched node is passed on, so the provider can work from its own part of the
            // parsed condition.
            @Override public SoqlClauseCompletionProvider _case(WhereExpr.WhereOpExpr x) { return new WhereOpExprCompletionProvider(query, x, fieldNames); }
            @Override public SoqlClauseCompletionProvider _case(WhereExpr.WhereOpExprs x) { return new WhereOpExprsCompletionProvider(query, x, fieldNames); }
            @Override public SoqlClauseCompletionProvider _case(WhereExpr.WhereInnerExpr x) { return new WhereInnerExprCompletionProvider(); }
            @Override public SoqlClauseCompletionProvider _case(WhereExpr.WhereCompoundExpr x) { return new WhereCompoundExprCompletionProvider(query, x, fieldNames); }
            @Override public SoqlClauseCompletionProvider _case(WhereExpr.WhereUnaryExpr x) { return new WhereUnaryExprCompletionProvider(query, x, fieldNames); }
        });
    }
}
