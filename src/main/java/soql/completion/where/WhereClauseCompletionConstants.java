/*
 * Fixed WHERE completion lists, built once at class load. Operators are turned into items through
 * transformOperator and keywords through transformKeyword.
 */
package soql.completion.where;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.CompletionItemTransformer;

public class WhereClauseCompletionConstants {

    static final List<CompletionItem> WHERE_COMPOUND_OPERATOR_COMPLETION_ITEMS = ImmutableList.of("AND", "OR").stream()
        .map(CompletionItemTransformer::transformOperator)
        .collect(Collectors.toList());


    /**
     * Comparison operators offered after a field name. Multiword forms such as NOT IN are single
     * entries.
     */
    public static final List<CompletionItem> WHERE_OPERATOR_COMPLETION_ITEMS = ImmutableList.of("=", "!=", "<", ">", "<=", ">=", "LIKE",  "IN", "NOT IN", "INCLUDES", "EXCLUDES").stream()
        .map(CompletionItemTransformer::transformOperator)
        .collect(Collectors.toList());


    static final List<CompletionItem> WHERE_CLAUSE_COMPLETION_KEYWORDS = ImmutableList.of("GROUP BY", "ORDER BY", "LIMIT", "OFFSET").stream()
        .map(CompletionItemTransformer::transformKeyword)
        .collect(Collectors.toList());

    /**
     * Offered after a finished condition, with AND and OR first and then the clause keywords. It
     * must stay below both source lists, because static fields initialise top to bottom and an
     * earlier position would read null.
     */
    static final List<CompletionItem> WHERE_CLAUSE_COMPLETION_ITEMS = Stream.concat(WHERE_COMPOUND_OPERATOR_COMPLETION_ITEMS.stream(), WHERE_CLAUSE_COMPLETION_KEYWORDS.stream()).collect(Collectors.toList());

    /**
     * NOT is built as a keyword item, not as an operator item.
     */
    public static final List<CompletionItem> WHERE_UNARY_OPERATOR_COMPLETION_ITEMS = ImmutableList.of("NOT").stream()
        .map(CompletionItemTransformer::transformKeyword)
        .collect(Collectors.toList());
}
