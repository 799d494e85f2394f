package apex.jorje.lsp.impl.index.converter;

/**
 * Bound by name only, for indexing Apex types, which rests on the Apex compiler that is not part of
 * this build.
 */
public class TypeInfoConverter {
}
