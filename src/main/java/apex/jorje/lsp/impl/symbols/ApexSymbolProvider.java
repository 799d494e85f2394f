package apex.jorje.lsp.impl.symbols;

import apex.jorje.lsp.api.symbols.CachingSymbolProvider;

/**
 * Bound by name only, for finding symbols, which rests on the Apex compiler that is not part of
 * this build.
 */
public class ApexSymbolProvider implements CachingSymbolProvider {
}
