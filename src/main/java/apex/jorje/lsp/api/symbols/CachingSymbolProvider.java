package apex.jorje.lsp.api.symbols;

/**
 * Bound by name only, for finding symbols, which rests on the Apex compiler that is not part of
 * this build.
 */
public interface CachingSymbolProvider {
}
