/*
 * Completes a condition whose right side is a list of values, using the same left-to-right check
 * as the single-value form. It offers field names while the field is missing or being typed, and
 * operators while the operator is. It offers nothing while the value list is being typed, and AND,
 * OR and the clause keywords once the whole condition is done.
 */
package soql.completion.where;

import apex.jorje.data.soql.WhereExpr;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.SoqlClauseCompletionProvider;
import soql.completion.SoqlCompletionUtils;
import soql.completion.SoqlLocations;

public class WhereOpExprsCompletionProvider implements SoqlClauseCompletionProvider {


    private final String query;
    private final WhereExpr.WhereOpExprs whereOpExprs;
    private final List<String> fieldNames;

    public WhereOpExprsCompletionProvider(String query, WhereExpr.WhereOpExprs whereOpExprs, List<String> fieldNames) {
        this.query = query;
        this.whereOpExprs = whereOpExprs;
        this.fieldNames = fieldNames;
    }


    @Override
    public List<CompletionItem> provideCompletions() {
        // As in the single-value form, the field's own end is compared with the query end. The
        // null checks short-circuit ahead of getLoc.
        if ((whereOpExprs.field == null || whereOpExprs.field.field == null || whereOpExprs.field.field.field == null) || (whereOpExprs.field.field.field.getLoc().getEndIndex() == query.length()))
            return SoqlCompletionUtils.getFieldCompletionItems(fieldNames);
        else if (whereOpExprs.op == null || SoqlLocations.getLoc(whereOpExprs.op).getEndIndex() == query.length())
            return WhereClauseCompletionConstants.WHERE_OPERATOR_COMPLETION_ITEMS;
        else {
            // The end of the right side is taken from the whole value list through
            // getLocQueryExprs. Follow-on items therefore appear only once the query extends past
            // that list's end.
            if (whereOpExprs.expr == null || SoqlLocations.getLocQueryExprs(whereOpExprs.expr).getEndIndex() == query.length())
                return ImmutableList.of();
            else
                return WhereClauseCompletionConstants.WHERE_CLAUSE_COMPLETION_ITEMS;
        }

    }
}
