package apex.jorje.lsp.api.utils;

/**
 * Bound by name only, for printing symbols, which rests on the Apex compiler that is not part of
 * this build.
 */
public interface SymbolPrinter {
}
