/*
 * Connects the client's document notifications to the document store and its completion requests
 * to the injected strategy. Opening a document and each change replace the stored text for its
 * URI, and closing removes it, so the stored text is whatever the latest open or change carried.
 * Completion runs on the calling thread and returns a future that is already complete.
 */
package apex.jorje.lsp.impl.services;

import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.lsp.api.workspace.ApexDocumentService;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionList;
import org.eclipse.lsp4j.CompletionParams;
import org.eclipse.lsp4j.DidChangeTextDocumentParams;
import org.eclipse.lsp4j.DidCloseTextDocumentParams;
import org.eclipse.lsp4j.DidOpenTextDocumentParams;
import org.eclipse.lsp4j.DidSaveTextDocumentParams;
import org.eclipse.lsp4j.jsonrpc.messages.Either;
import org.eclipse.lsp4j.services.TextDocumentService;

/**
 * Keeps the open documents' text, synchronized in full, and answers completion from it.
 */
public class StandardTextDocumentService implements TextDocumentService {
    private final ApexDocumentService documentService;
    private final CompletionStrategy completionStrategy;

    @Inject
    public StandardTextDocumentService(ApexDocumentService documentService, CompletionStrategy completionStrategy) {
        this.documentService = documentService;
        this.completionStrategy = completionStrategy;
    }

    @Override
    public void didOpen(DidOpenTextDocumentParams params) {
        // didChange and didClose parse the URI string the same way, so their keys match this one.
        documentService.store(URI.create(params.getTextDocument().getUri()), params.getTextDocument().getText());
    }

    /**
     * With full sync, the last change holds the whole new text.
     */
    @Override
    public void didChange(DidChangeTextDocumentParams params) {
        // Earlier entries in the list are ignored, and an empty list makes getLast throw
        // NoSuchElementException.
        documentService.store(URI.create(params.getTextDocument().getUri()),
                Iterables.getLast(params.getContentChanges()).getText());
    }

    @Override
    public void didClose(DidCloseTextDocumentParams params) {
        documentService.remove(URI.create(params.getTextDocument().getUri()));
    }

    /**
     * The stored text already follows every change, so a save leaves it as it is.
     */
    @Override
    public void didSave(DidSaveTextDocumentParams params) {
    }

    @Override
    public CompletableFuture<Either<List<CompletionItem>, CompletionList>> completion(CompletionParams params) {
        // CompletionParams extends TextDocumentPositionParams and is passed on as is, and the
        // items go on the left of Either as a plain list, not a CompletionList.
        return CompletableFuture.completedFuture(Either.forLeft(completionStrategy.provideCompletions(params)));
    }
}
