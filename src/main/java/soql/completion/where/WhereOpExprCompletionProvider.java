/*
 * Completes a WHERE condition made of a field, an operator and one value expression. It checks
 * each part left to right for being missing or ending exactly at the query end, and the first such
 * part decides the result. That gives field names, then comparison operators, then nothing while
 * the value is typed. Once all three parts are finished, AND, OR and the clause keywords follow.
 */
package soql.completion.where;

import apex.jorje.data.soql.WhereExpr;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.SoqlClauseCompletionProvider;
import soql.completion.SoqlCompletionUtils;
import soql.completion.SoqlLocations;

public class WhereOpExprCompletionProvider implements SoqlClauseCompletionProvider {

    private final WhereExpr.WhereOpExpr whereOpExpr;
    private final String query;
    private final List<String> fieldNames;

    public WhereOpExprCompletionProvider(String query, WhereExpr.WhereOpExpr whereOpExpr, List<String> fieldNames) {
        this.query = query;
        this.whereOpExpr = whereOpExpr;
        this.fieldNames = fieldNames;
    }


    @Override
    public List<CompletionItem> provideCompletions() {
        // The field is nested three deep; the null checks must stay before the location check. The
        // field's own end at the query end also gives fields.
        if ((whereOpExpr.field == null || whereOpExpr.field.field == null || whereOpExpr.field.field.field == null) || (whereOpExpr.field.field.field.getLoc().getEndIndex() == query.length()))
            return SoqlCompletionUtils.getFieldCompletionItems(fieldNames);
        else if (whereOpExpr.op == null || SoqlLocations.getLoc(whereOpExpr.op).getEndIndex() == query.length())
            return WhereClauseCompletionConstants.WHERE_OPERATOR_COMPLETION_ITEMS;
        else {
            // A missing value, or one the cursor is still on, gets no suggestions, because values
            // are not completed here.
            if (whereOpExpr.expr == null || SoqlLocations.getLoc(whereOpExpr.expr).getEndIndex() == query.length())
                return ImmutableList.of();
            else
                return WhereClauseCompletionConstants.WHERE_CLAUSE_COMPLETION_ITEMS;
        }

    }
}
