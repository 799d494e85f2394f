package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.document.Document;

import org.eclipse.lsp4j.Position;

/**
 * Assisted-inject factory for the strategies that tell what to complete at a position.
 */
public interface CompletionActivationFactory {
    PrefixCompletionActivationStrategy createPrefixBasedStrategy(Document document, Position position);
}
