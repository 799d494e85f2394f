package apex.jorje.lsp.api.visitors;

/**
 * Bound by name only, for document symbols, which rests on the Apex compiler that is not part of
 * this build.
 */
public interface VisitorFactory {
}
