package apex.jorje.lsp.api.workspace;

import apex.jorje.lsp.api.document.Document;

import java.net.URI;
import java.util.Optional;

/**
 * Holds the documents the client has open.
 */
public interface ApexDocumentService {
    /**
     * Keeps the text of an opened or changed document.
     */
    void store(URI uri, String source);

    void remove(URI uri);

    /**
     * The open document, or empty for a document that is not open.
     */
    Optional<Document> retrieve(URI uri);
}
