/*
 * Suggests completions for an OFFSET fragment. It parses the text as an offset clause and checks
 * whether the last character is whitespace. The query must be non-empty, because its last
 * character is read without a length check.
 */
package soql.completion.offset;

import apex.jorje.data.soql.OffsetClause;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.eclipse.lsp4j.CompletionItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import soql.completion.CompletionItemTransformer;
import soql.completion.ParseUtil;
import soql.completion.SoqlClauseCompletionProvider;

public class OffsetClauseCompletionProvider implements SoqlClauseCompletionProvider {
    private static final Logger logger = LoggerFactory.getLogger(OffsetClauseCompletionProvider.class);
    private final String query;

    public OffsetClauseCompletionProvider(String query) {
        this.query = query;
    }

    @Override
    public List<CompletionItem> provideCompletions() {
        try {
            OffsetClause offsetClause = ParseUtil.getParser(query).soqlOffsetClause();
            // "LIMIT 123 OFFSET|"
            if (offsetClause == null && !Character.isWhitespace(query.charAt(query.length() - 1))) {
                // No clause and no trailing whitespace means the keyword is still being typed, so
                // only OFFSET is offered.
                return ImmutableList.of(CompletionItemTransformer.transformKeyword("OFFSET"));
            } else if (offsetClause != null && Character.isWhitespace(query.charAt(query.length() - 1))) {
                // "LIMIT 123 OFFSET |"
                return ImmutableList.of();
            }
        } catch (RecognitionException e) {
            logger.error("Exception when parsing OffsetClause", e);
        }
        // All other cases return nothing, since OFFSET is the last clause these providers handle.
        return ImmutableList.of();
    }
}
