/*
 * Holds keyword completion items that are built once when the class loads and reused for every
 * request.
 */
package soql.completion;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;

/**
 * Constants used in SOQL completions
 */
public class SoqlCompletionConstants {

    /**
     * The same CompletionItem instances are added to each FROM clause result, so altering one
     * returned item changes it for later requests too.
     */
    public static final List<CompletionItem> FROM_CLAUSE_COMPLETION_KEYWORDS = ImmutableList.of("WHERE", "GROUP BY",
            "ORDER BY", "LIMIT", "OFFSET").stream().map(CompletionItemTransformer::transformKeyword)
            .collect(Collectors.toList());

    public static final List<CompletionItem> WITH_CLAUSE_COMPLETION_KEYWORDS = ImmutableList.of("GROUP BY", "ORDER BY",
            "LIMIT", "OFFSET").stream().map(CompletionItemTransformer::transformKeyword).collect(Collectors.toList());
}
