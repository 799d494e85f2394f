package apex.jorje.lsp.api.codeLenses;

/**
 * Bound by name only, for code lenses, which rests on the Apex compiler that is not part of this
 * build.
 */
public interface CodeLensProvider {
}
