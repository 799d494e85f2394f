/*
 * Holds the keywords that may follow a HAVING clause: ORDER BY, LIMIT and OFFSET. They are built
 * once as completion items.
 */
package soql.completion.groupby;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.CompletionItemTransformer;

public class HavingCompletionConstants {
    /**
     * OrderByClauseCompletionProvider also returns this list when its clause is missing or ends at
     * the text end.
     */
    public static final List<CompletionItem> HAVING_CLAUSE_COMPLETION_KEYWORDS = ImmutableList.of("ORDER BY",
            "LIMIT","OFFSET")
            .stream().map(CompletionItemTransformer::transformKeyword)
            .collect(Collectors.toList());
}
