package apex.jorje.lsp.api.index.converter;

/**
 * Bound by name only, for indexing Apex types, which rests on the Apex compiler that is not part of
 * this build.
 */
public interface ConverterFactory {
}
