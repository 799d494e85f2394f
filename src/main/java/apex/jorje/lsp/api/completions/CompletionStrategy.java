package apex.jorje.lsp.api.completions;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.TextDocumentPositionParams;

/**
 * One source of completion items for a position in a document.
 */
public interface CompletionStrategy {
    List<CompletionItem> provideCompletions(TextDocumentPositionParams params);
}
