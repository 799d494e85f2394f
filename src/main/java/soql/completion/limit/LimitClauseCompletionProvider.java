/*
 * Suggests completions for a LIMIT fragment. It parses the text as a limit clause and looks at the
 * last character and the word count. The query must be non-empty, since its last character is read
 * before any length check. A parse error is logged and yields an empty list.
 */
package soql.completion.limit;

import apex.jorje.data.soql.LimitClause;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.eclipse.lsp4j.CompletionItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import soql.completion.ParseUtil;
import soql.completion.SoqlClauseCompletionProvider;
import soql.completion.SoqlCompletionUtils;
import soql.completion.orderby.OrderByCompletionConstants;

public class LimitClauseCompletionProvider implements SoqlClauseCompletionProvider {
    private static final Logger logger = LoggerFactory.getLogger(LimitClauseCompletionProvider.class);
    private final String query;

    public LimitClauseCompletionProvider(String query) {
        this.query = query;
    }

    @Override
    public List<CompletionItem> provideCompletions() {
        try {
            // When no clause is parsed and the text ends without whitespace, the keyword itself is
            // still being typed, so LIMIT and OFFSET are offered to finish it.
            LimitClause limitClause = ParseUtil.getParser(query).soqlLimitClause();
            // "LIMIT|"
            if (limitClause == null && !Character.isWhitespace(query.charAt(query.length() - 1))) {
                return OrderByCompletionConstants.ORDER_BY_CLAUSE_COMPLETION_KEYWORDS;
            } else if (limitClause != null && SoqlCompletionUtils.getWordCount(query) == 3) {
                // "LIMIT 123|"
                return LimitCompletionConstants.LIMIT_COMPLETION_KEYWORDS;
            }
        } catch (RecognitionException e) {
            logger.error("Exception when parsing LimitClause", e);
        }
        // Every other case falls through to an empty list, for example a parsed clause whose word
        // count is not 3.
        return ImmutableList.of();
    }
}
