/*
 * Offers trigger-related completions, but only for trigger source files. For each request it
 * builds a prefix-based activation strategy from the injected factory. At top level it proposes a
 * single "trigger" keyword item. Elsewhere it proposes the fixed list of trigger context variable
 * names, but only when the typed prefix has the form "Trigger." followed by letters. Non-trigger
 * files and unknown documents yield an empty list.
 */
package apex.jorje.lsp.impl.completions.triggers;

import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.completions.CompletionActivationFactory;
import apex.jorje.lsp.impl.completions.PrefixCompletionActivationStrategy;
import apex.jorje.lsp.impl.document.BadLocationException;
import apex.jorje.lsp.impl.utils.SourceFiles;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionItemKind;
import org.eclipse.lsp4j.TextDocumentPositionParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import soql.completion.CompletionItemBuilder;
import soql.completion.CompletionItemTransformer;

@Singleton
public class TriggerKeywordCompletionStrategy implements CompletionStrategy {
    /**
     * Names offered after a "Trigger." prefix; the whole list is turned into items on each match.
     */
    private static final List<String> TRIGGER_VARIABLES = ImmutableList.of(
            "isExecuting", "isInsert", "isUpdate", "isDelete", "isBefore",
            "isAfter", "isUndelete", "new", "newMap", "old", "oldMap", "size"
    );

    private static final Logger logger = LoggerFactory.getLogger(TriggerKeywordCompletionStrategy.class);

    private final ApexDocumentService documentService;
    private final CompletionActivationFactory factory;

    @Inject
    public TriggerKeywordCompletionStrategy(ApexDocumentService documentService, CompletionActivationFactory factory) {
        this.documentService = documentService;
        this.factory = factory;
    }

    @Override
    public List<CompletionItem> provideCompletions(TextDocumentPositionParams params) {
        // The URI alone decides this, so non-trigger files return before the document is looked
        // up.
        if (!SourceFiles.isTrigger(params.getTextDocument().getUri())) {
            return Collections.emptyList();
        }

        Optional<Document> optDoc = documentService.retrieve(URI.create(params.getTextDocument().getUri()));

        List<CompletionItem> items = Lists.newArrayList();
        optDoc.ifPresent(doc -> {
            PrefixCompletionActivationStrategy strategy = factory.createPrefixBasedStrategy(doc, params.getPosition());

            if (strategy.shouldSuggestTopLevel()) {
                items.add(new CompletionItemBuilder("trigger")
                        .kind(CompletionItemKind.Keyword)
                        .insertText("trigger")
                        .sortText("3/trigger")
                        .build()
                );
            } else {
                try {
                    strategy.getCompletionPrefix().ifPresent(prefix -> {
                        // matches() must cover the whole prefix, case-insensitively: "trigger.",
                        // "Trigger.isIns" and "TRIGGER.new" pass, but "Trigger" (no dot) and
                        // "Trigger.new.size" do not. The typed letters do not filter the list
                        // here.
                        if (prefix.matches("(?i)trigger\\.[a-z]*")) {
                            items.addAll(CompletionItemTransformer.transformTriggerVariables(TRIGGER_VARIABLES));
                        }
                    });
                } catch (BadLocationException e) {
                    logger.error("Encountered a bad location while providing trigger keyword completion", e);
                }
            }
        });

        return items;
    }
}
