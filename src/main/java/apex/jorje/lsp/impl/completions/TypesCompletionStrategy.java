package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.completions.CompletionStrategy;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.TextDocumentPositionParams;

/**
 * Bound by name only, for completion, which rests on the Apex compiler that is not part of this
 * build.
 * It gives no items.
 */
public class TypesCompletionStrategy implements CompletionStrategy {
    @Override
    public List<CompletionItem> provideCompletions(TextDocumentPositionParams params) {
        return ImmutableList.of();
    }
}
