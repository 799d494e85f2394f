/*
 * Completes conditions joined by AND or OR by finding which part ends at the query end. While the
 * joining operator is missing or just typed, it offers AND and OR. If a sub-condition ends at the
 * query end, completion goes to that condition's own provider. Otherwise the words typed after the
 * operator are counted, and the count picks fields, operators or follow-on items.
 */
package soql.completion.where;

import apex.jorje.data.soql.WhereExpr;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.ClauseCompletionProviderUtils;
import soql.completion.SoqlClauseCompletionProvider;
import soql.completion.SoqlCompletionUtils;
import soql.completion.SoqlLocations;

public class WhereCompoundExprCompletionProvider implements SoqlClauseCompletionProvider {

    private final String query;
    private final WhereExpr.WhereCompoundExpr compoundExpr;
    private final List<String> fieldNames;

    public WhereCompoundExprCompletionProvider(String query,  WhereExpr.WhereCompoundExpr compoundExpr, List<String> fieldNames) {
        this.query = query;
        this.compoundExpr = compoundExpr;
        this.fieldNames = fieldNames;
    }

    @Override
    public List<CompletionItem> provideCompletions() {

        // A missing operator, or one the cursor sits right after, means the joining word is still
        // being chosen.
        if (compoundExpr.op == null || SoqlLocations.getLoc(compoundExpr.op).getEndIndex() == query.length()) {
            return WhereClauseCompletionConstants.WHERE_COMPOUND_OPERATOR_COMPLETION_ITEMS;

        } else {
            for (WhereExpr whereExpr : compoundExpr.expr) {
                if (SoqlLocations.getLoc(whereExpr).getEndIndex() == query.length()) {
                    return ClauseCompletionProviderUtils.getProvider(query, whereExpr, fieldNames).provideCompletions();
                }
            }
            // Past the operator, with no sub-condition ending at the cursor, only the text after
            // the operator is counted.
            int operatorIndexLocation = SoqlLocations.getLoc(compoundExpr.op).getEndIndex();
            return getWhereExprCompletion(query.substring(operatorIndexLocation), fieldNames);
        }
    }

    /**
     * The word count comes from SoqlCompletionUtils. A count of 3, or any count other than 1, 2 or
     * 4, falls to the default and gives no suggestions.
     */
    List<CompletionItem> getWhereExprCompletion(String query, List<String> fieldNames) {
        switch (SoqlCompletionUtils.getWordCount(query)) {
            // expr field position
            case 1:
                return SoqlCompletionUtils.getFieldCompletionItems(fieldNames);
            // expr op position
            case 2:
                return WhereClauseCompletionConstants.WHERE_OPERATOR_COMPLETION_ITEMS;
            // expr compound position
            case 4:
                return WhereClauseCompletionConstants.WHERE_CLAUSE_COMPLETION_ITEMS;
            default:
                return ImmutableList.of();
        }
    }
}
