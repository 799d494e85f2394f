/*
 * Gathers completion items from a set of strategies into one list, so a caller that holds one
 * CompletionStrategy gets the results of them all.
 */
package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.completions.CompletionStrategy;

import com.google.inject.Inject;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.TextDocumentPositionParams;

/**
 * Asks every registered strategy, in binding order, and puts their items one after another.
 */
public class ApexCompletionStrategyAggregator implements CompletionStrategy {
    /**
     * The injected set is kept as given and is read again on each request.
     */
    private final Set<CompletionStrategy> strategies;

    @Inject
    public ApexCompletionStrategyAggregator(Set<CompletionStrategy> strategies) {
        this.strategies = strategies;
    }

    @Override
    public List<CompletionItem> provideCompletions(TextDocumentPositionParams params) {
        // Each strategy's list is flattened in turn and duplicates are kept, so two strategies
        // giving [a] and [a, b] yield [a, a, b]; with no strategies the result is an empty list.
        return strategies.stream()
                .flatMap(strategy -> strategy.provideCompletions(params).stream())
                .collect(Collectors.toList());
    }
}
