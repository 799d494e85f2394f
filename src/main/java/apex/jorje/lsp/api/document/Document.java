package apex.jorje.lsp.api.document;

/**
 * An open document.
 */
public interface Document {
    /**
     * The document's whole text as the client last sent it.
     */
    String getSource();
}
