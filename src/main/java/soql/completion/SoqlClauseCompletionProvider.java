package soql.completion;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;

/**
 * Interface for a provider classes for a clause in SOQL
 */
public interface SoqlClauseCompletionProvider {

    /**
     * Interface method for providing completions for specific clause
     * @return completion items for the clause
     */
    List<CompletionItem> provideCompletions();

}
