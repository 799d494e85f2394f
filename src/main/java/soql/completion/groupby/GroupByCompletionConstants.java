/*
 * Holds the keyword completion lists for GROUP BY. One list holds the clauses that may follow a
 * finished GROUP BY. The other holds the CUBE and ROLLUP continuations. Each list is built once
 * from plain strings through CompletionItemTransformer.transformKeyword.
 */
package soql.completion.groupby;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.CompletionItemTransformer;

public class GroupByCompletionConstants {
    /**
     * Offered after a complete group-by clause, and also by HavingClauseCompletionProvider when
     * the HAVING clause is missing or ends at the text end.
     */
    static final List<CompletionItem> GROUP_BY_CLAUSE_COMPLETION_KEYWORDS =
            ImmutableList.of("HAVING", "ORDER BY", "LIMIT", "OFFSET")
                    .stream().map(CompletionItemTransformer::transformKeyword)
                    .collect(Collectors.toList());
    /**
     * Offered where a grouping type may still follow the GROUP BY expressions.
     */
    static final List<CompletionItem> GROUP_BY_CLAUSE_CONTINUATION_KEYWORDS =
            ImmutableList.of("CUBE", "ROLLUP")
                    .stream().map(CompletionItemTransformer::transformKeyword)
                    .collect(Collectors.toList());
}
