/*
 * Holds the one keyword, OFFSET, offered after a complete LIMIT clause. It is built once as a
 * completion item.
 */
package soql.completion.limit;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.CompletionItemTransformer;

public class LimitCompletionConstants {
    public static final List<CompletionItem> LIMIT_COMPLETION_KEYWORDS =
            ImmutableList.of("OFFSET")
                    .stream().map(CompletionItemTransformer::transformKeyword)
                    .collect(Collectors.toList());
}
