package apex.jorje.lsp.impl.utils;

import apex.jorje.lsp.api.utils.SymbolPrinter;

/**
 * Bound by name only, for printing symbols, which rests on the Apex compiler that is not part of
 * this build.
 */
public class StandardSymbolPrinter implements SymbolPrinter {
}
