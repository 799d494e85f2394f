/*
 * Suggests completions for a HAVING fragment by parsing it as a having clause. A missing clause,
 * or one that ends at the text end, yields the GROUP BY follow-up keywords. A clause with no
 * expression hands the text after HAVING to IncompleteWhereExprCompletionProvider. Otherwise
 * ClauseCompletionProviderUtils chooses a provider for the parsed expression.
 */
package soql.completion.groupby;

import apex.jorje.data.soql.HavingClause;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.eclipse.lsp4j.CompletionItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import soql.completion.ClauseCompletionProviderUtils;
import soql.completion.ParseUtil;
import soql.completion.SoqlClauseCompletionProvider;
import soql.completion.where.IncompleteWhereExprCompletionProvider;

public class HavingClauseCompletionProvider implements SoqlClauseCompletionProvider {
    private static final Logger logger = LoggerFactory.getLogger(HavingClauseCompletionProvider.class);
    private final String query;
    private final List<String> fieldNames;

    public HavingClauseCompletionProvider(String query, List<String> fieldNames) {
        this.query = query;
        this.fieldNames = fieldNames;
    }

    @Override
    public List<CompletionItem> provideCompletions() {
        try {
            // The query given here starts at the HAVING keyword, as cut by
            // GroupByClauseCompletionProvider.
            HavingClause havingClause = ParseUtil.getParser(query).soqlHavingClause();
            if (havingClause == null || havingClause.loc.getEndIndex() == query.length()) {
                return GroupByCompletionConstants.GROUP_BY_CLAUSE_COMPLETION_KEYWORDS;
            } else if (havingClause.expr == null) {
                // Only the "HAVING" literal was parsed; complete the incomplete expression that follows it.
                SoqlClauseCompletionProvider provider = new IncompleteWhereExprCompletionProvider(query.substring(havingClause.loc.getEndIndex()), fieldNames);
                return provider.provideCompletions();
            } else {
                // getProvider may return null, and the next line turns that into an empty list
                // instead of a call on null.
                SoqlClauseCompletionProvider provider =
                        ClauseCompletionProviderUtils.getProvider(query, havingClause.expr, fieldNames);
                return provider != null ? provider.provideCompletions() : ImmutableList.of();
            }
        } catch (RecognitionException e) {
            logger.error("Exception when parsing GroupByClause", e);
        }
        // Reached only after a RecognitionException, because every branch above returns.
        return ImmutableList.of();
    }
}
