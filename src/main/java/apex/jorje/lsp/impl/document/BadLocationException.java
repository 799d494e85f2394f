package apex.jorje.lsp.impl.document;

/**
 * Thrown for a position that lies outside a document's text.
 */
public class BadLocationException extends Exception {
    public BadLocationException(String message) {
        super(message);
    }
}
