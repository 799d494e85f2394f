package soql.completion.where;

import apex.jorje.data.soql.WhereClause;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.eclipse.lsp4j.CompletionItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import soql.completion.ClauseCompletionProviderUtils;
import soql.completion.ParseUtil;
import soql.completion.SoqlClauseCompletionProvider;
import soql.completion.SoqlCompletionConstants;

/**
 * WhereExpr
 * ├── WhereOpExpr
 * ├── WhereCompoundExpr
 * └── WhereUnaryExpr
 */


public class WhereClauseCompletionProvider implements SoqlClauseCompletionProvider {


    private static final Logger logger = LoggerFactory.getLogger(WhereClauseCompletionProvider.class);

    final String query;
    final List<String> fieldNames;

    public WhereClauseCompletionProvider(String query, List<String> fieldNames) {
        this.query = query;
        this.fieldNames = fieldNames;
    }

    /**
     * Check if WhereExpr is empty and if it is, based on the cursor position we need to figure out if it is
     * for completion after 'where' and suggesting fields, or completion after a where expression like suggesting operators
     */
    @Override
    public List<CompletionItem> provideCompletions() {
        try {
            // Parse the text as a WHERE clause on its own.
            WhereClause whereClause = ParseUtil.getParser(query).soqlWhereClause();

            // No condition parsed yet.
            if (whereClause.expr == null) {
                // The query must be non-empty, since charAt(length - 1) throws on an empty string.
                // A single word with no trailing space is still being typed, so keywords for after
                // FROM are offered.
                if (Character.isWhitespace(query.charAt(query.length() - 1)) || query.trim().split("\\s+").length != 1) {
                    // Only the text after the clause's parsed end is passed on, so the identifier
                    // offsets there start at zero.
                    SoqlClauseCompletionProvider provider = new IncompleteWhereExprCompletionProvider(query.substring(whereClause.loc.getEndIndex()), fieldNames);
                    return provider.provideCompletions();
                } else
                    return SoqlCompletionConstants.FROM_CLAUSE_COMPLETION_KEYWORDS;

            } else {
                // A null provider for an expression type gives an empty list.
                SoqlClauseCompletionProvider provider = ClauseCompletionProviderUtils.getProvider(query, whereClause.expr, fieldNames);
                return (provider != null) ? provider.provideCompletions() : ImmutableList.of();
            }
        } catch (RecognitionException e) {
            logger.error("Exception when parsing WhereClause", e);
            return ImmutableList.of();
        }
    }
}
