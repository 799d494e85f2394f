package apex.jorje.lsp.api.definition;

/**
 * Bound by name only, for go to definition, which rests on the Apex compiler that is not part of
 * this build.
 */
public interface DefinitionStrategy {
}
