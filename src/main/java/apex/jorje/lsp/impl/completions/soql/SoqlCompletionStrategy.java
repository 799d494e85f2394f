/*
 * Builds SOQL completion items for a cursor position in an open document. The document's source
 * text, the cursor offset and the SObject type names from the index go to a
 * SoqlCompletionProvider. When that provider reports an SObject name at the cursor, it also gets
 * that object's field names. A SOQL snippet item is appended on every call, even when the document
 * is unknown or the position cannot be resolved.
 */
package apex.jorje.lsp.impl.completions.soql;

import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.document.BadLocationException;
import apex.jorje.lsp.impl.index.ApexIndex;
import apex.jorje.lsp.impl.utils.Locations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.google.inject.Provider;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.TextDocumentPositionParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import soql.completion.SoqlCompletionProvider;
import soql.completion.SoqlCompletionService;
import soql.completion.SoqlCompletionUtils;

public class SoqlCompletionStrategy implements CompletionStrategy {
    private static final Logger logger = LoggerFactory.getLogger(SoqlCompletionStrategy.class);

    private final ApexDocumentService documentService;
    /**
     * Passed on as a Provider to the SOQL utilities rather than resolved once in the constructor.
     */
    private final Provider<ApexIndex> apexIndexProvider;

    @Inject
    public SoqlCompletionStrategy(ApexDocumentService documentService, Provider<ApexIndex> apexIndexProvider) {
        this.documentService = documentService;
        this.apexIndexProvider = apexIndexProvider;
    }

    @Override
    public List<CompletionItem> provideCompletions(TextDocumentPositionParams params) {
        // An unknown URI gives an empty Optional, so the lambda is skipped and only the snippet is
        // returned.
        Optional<Document> optDoc = documentService.retrieve(URI.create(params.getTextDocument().getUri()));

        List<CompletionItem> items = Lists.newArrayList();
        optDoc.ifPresent(doc -> {
            try {
                SoqlCompletionService service = new SoqlCompletionProvider(
                        doc.getSource(),
                        Locations.getOffset(doc, params.getPosition()),
                        SoqlCompletionUtils.getSObjectTypeNames(apexIndexProvider)
                );
                // With no SObject name detected, the provider receives an empty field list.
                List<String> fieldNames = service.getSObjectName().isPresent() ?
                        SoqlCompletionUtils.getSObjectFieldNames(apexIndexProvider, service.getSObjectName().get())
                        : ImmutableList.of();

                items.addAll(service.provideCompletions(fieldNames));
            } catch (BadLocationException exception) {
                logger.error("Encountered a bad location while providing soql completion", exception);
            }
        });

        // Added after the lambda, so the list always holds at least this one item.
        items.add(SoqlSnippetCompletionStrategy.getSoqlSnippet(apexIndexProvider));

        return items;
    }
}
