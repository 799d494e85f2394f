/*
 * Holds the keyword lists for ORDER BY completion: sort direction, null placement, the clauses
 * that may follow (LIMIT, OFFSET), and a combined continuation list. Each list is built once as
 * completion items through CompletionItemTransformer.transformKeyword.
 */
package soql.completion.orderby;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.CompletionItemTransformer;

public class OrderByCompletionConstants {
    static final List<CompletionItem> ORDER_COMPLETION_KEYWORDS =
            ImmutableList.of("ASC", "DESC")
                    .stream().map(CompletionItemTransformer::transformKeyword)
                    .collect(Collectors.toList());
    static final List<CompletionItem> NULL_COMPLETION_KEYWORDS =
            ImmutableList.of("NULLS FIRST", "NULLS LAST")
                    .stream().map(CompletionItemTransformer::transformKeyword)
                    .collect(Collectors.toList());
    /**
     * This list is public, so LimitClauseCompletionProvider can also return it when LIMIT is still
     * being typed.
     */
    public static final List<CompletionItem> ORDER_BY_CLAUSE_COMPLETION_KEYWORDS =
            ImmutableList.of("LIMIT", "OFFSET")
                    .stream().map(CompletionItemTransformer::transformKeyword)
                    .collect(Collectors.toList());
    /**
     * Static initializers run in textual order, so this concatenation must stay below both source
     * lists. Placed above them, it would read null fields and fail during class initialization.
     */
    static final List<CompletionItem> ORDER_BY_CLAUSE_CONTINUATION_KEYWORDS =
            Stream.concat(ORDER_COMPLETION_KEYWORDS.stream(), NULL_COMPLETION_KEYWORDS.stream()).collect(Collectors.toList());
}
