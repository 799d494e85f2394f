package soql.completion;

import java.util.List;
import java.util.Optional;

import org.eclipse.lsp4j.CompletionItem;

/**
 * Completion entry point for one document. It gives the main sobject name and completions built
 * from a caller-supplied field list.
 */
public interface SoqlCompletionService {

    /**
     * Getter for the main sobject for the document
     * @return SObject name
     */
    public Optional<String> getSObjectName();

    /**
     * Method for providing completions for the specified query and offset
     * @param fieldNames field names offered as completions
     * @return list of options
     */
    public List<CompletionItem>  provideCompletions(List<String> fieldNames);
}
