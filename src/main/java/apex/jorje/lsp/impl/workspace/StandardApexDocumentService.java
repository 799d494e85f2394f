/*
 * Holds the current text of each document by URI: store puts a new Document over any earlier one
 * for that URI, remove forgets it, and retrieve gives an empty Optional for a URI that was never
 * stored or was already removed.
 */
package apex.jorje.lsp.impl.workspace;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.api.workspace.ApexDocumentService;

import com.google.inject.Singleton;

import java.net.URI;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton, so the text service and the completion strategies see the same documents.
 */
@Singleton
public class StandardApexDocumentService implements ApexDocumentService {
    private final Map<URI, Document> documents = new ConcurrentHashMap<>();

    @Override
    public void store(URI uri, String source) {
        // The lambda captures the text as given; a null URI throws here, because ConcurrentHashMap
        // refuses null keys.
        documents.put(uri, () -> source);
    }

    @Override
    public void remove(URI uri) {
        documents.remove(uri);
    }

    @Override
    public Optional<Document> retrieve(URI uri) {
        return Optional.ofNullable(documents.get(uri));
    }
}
