/*
 * Picks WHERE completions for a text fragment in which no full condition was parsed. It decides
 * only from where the parsed identifiers end relative to the fragment. Blank text, no identifiers,
 * or identifiers running to the very end give field names plus NOT. Text after them that is blank,
 * or that holds both parentheses, gives comparison operators. Anything else gives field names.
 */
package soql.completion.where;

import apex.jorje.data.Identifier;
import apex.jorje.data.Locations;

import com.google.common.collect.ImmutableList;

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

public class IncompleteWhereExprCompletionProvider implements SoqlClauseCompletionProvider {

    private static final Logger logger = LoggerFactory.getLogger(IncompleteWhereExprCompletionProvider.class);

    /**
     * WhereClauseCompletionProvider passes only the text after the WHERE clause's parsed end, so
     * every offset here is relative to that fragment.
     */
    private final String query;
    private List<String> fieldNames;

    public IncompleteWhereExprCompletionProvider(String query, List<String> fieldNames) {
        this.query = query;
        this.fieldNames = fieldNames;
    }

    /**
     * When there is no opexpr
     */
    @Override
    public List<CompletionItem> provideCompletions() {

        try {
            List<Identifier> identifiers = ParseUtil.getParser(query).listIdentifiers();
            // Built once because two different branches return it.
            List<CompletionItem> fieldCompletions = SoqlCompletionUtils.getFieldCompletionItems(fieldNames);
            // Offset just past the last identifier. For example, identifiers ending at 4 in "Name
            // " leave "  ", which trims to empty, so operators are offered.
            int identifiersEndOffset = Locations.from(identifiers).getEndIndex();
            if (query.trim().isEmpty() || identifiers == null || identifiers.isEmpty() || Locations.from(identifiers).getEndIndex() == query.length()) {
                return Stream.concat(fieldCompletions.stream(), WhereClauseCompletionConstants.WHERE_UNARY_OPERATOR_COMPLETION_ITEMS.stream()).collect(Collectors.toList());
            } else if (query.substring(identifiersEndOffset).trim().isEmpty()) {
                return WhereClauseCompletionConstants.WHERE_OPERATOR_COMPLETION_ITEMS;
            } else if (query.substring(identifiersEndOffset).contains("(") && query.substring(identifiersEndOffset).contains(")")) {
                return WhereClauseCompletionConstants.WHERE_OPERATOR_COMPLETION_ITEMS;
            } else {
                // return field names
                return fieldCompletions;
            }
        } catch (RecognitionException e) {
            // A parse failure is logged and becomes an empty list, so the caller never sees the
            // exception.
            logger.error("Exception when parsing IncompleteWhereExpr", e);
            return ImmutableList.of();
        }
    }
}
