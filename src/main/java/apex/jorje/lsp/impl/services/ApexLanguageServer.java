/*
 * Answers the protocol's life-cycle requests and hands out the document and workspace services it
 * was built with. initialize records the workspace root as a ServerSetup, which other components
 * obtain through get(); before initialize runs, get() returns null. shutdown only sets a flag, and
 * exit reads that flag to choose the process status.
 */
package apex.jorje.lsp.impl.services;

import apex.jorje.lsp.impl.workspace.ServerSetup;

import com.google.common.collect.ImmutableList;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.net.URI;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;

import org.eclipse.lsp4j.CompletionOptions;
import org.eclipse.lsp4j.InitializeParams;
import org.eclipse.lsp4j.InitializeResult;
import org.eclipse.lsp4j.ServerCapabilities;
import org.eclipse.lsp4j.TextDocumentSyncKind;
import org.eclipse.lsp4j.services.LanguageServer;
import org.eclipse.lsp4j.services.TextDocumentService;
import org.eclipse.lsp4j.services.WorkspaceService;

/**
 * The server's life cycle. Singleton, because it is both the language server and the provider of
 * the {@link ServerSetup} that initialization gives.
 */
@Singleton
public class ApexLanguageServer implements LanguageServer, Provider<ServerSetup> {
    private final TextDocumentService textDocumentService;
    private final WorkspaceService workspaceService;
    /**
     * Volatile, so a read on another thread sees the value initialize wrote.
     */
    private volatile ServerSetup serverSetup;
    private volatile boolean shutdown;

    @Inject
    public ApexLanguageServer(TextDocumentService textDocumentService, WorkspaceService workspaceService) {
        this.textDocumentService = textDocumentService;
        this.workspaceService = workspaceService;
    }

    @Override
    public CompletableFuture<InitializeResult> initialize(InitializeParams params) {
        serverSetup = new ServerSetup(params.getRootUri() == null ? null : Paths.get(URI.create(params.getRootUri())));
        ServerCapabilities capabilities = new ServerCapabilities();
        // Full sync makes every change carry the whole text, which didChange in the text document
        // service relies on.
        capabilities.setTextDocumentSync(TextDocumentSyncKind.Full);
        // false declares no resolve support, and "." makes the client ask for completion after
        // typing a dot as well as on request.
        capabilities.setCompletionProvider(new CompletionOptions(false, ImmutableList.of(".")));
        return CompletableFuture.completedFuture(new InitializeResult(capabilities));
    }

    @Override
    public CompletableFuture<Object> shutdown() {
        // Only records the request; the process keeps running until exit.
        shutdown = true;
        return CompletableFuture.completedFuture(null);
    }

    /**
     * Ends the process: with status 0 after a shutdown request, 1 without, as the protocol asks.
     */
    @Override
    public void exit() {
        System.exit(shutdown ? 0 : 1);
    }

    @Override
    public TextDocumentService getTextDocumentService() {
        return textDocumentService;
    }

    @Override
    public WorkspaceService getWorkspaceService() {
        return workspaceService;
    }

    @Override
    public ServerSetup get() {
        return serverSetup;
    }
}
