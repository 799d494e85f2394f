package apex.jorje.lsp.api.references;

/**
 * Bound by name only, for find references, which rests on the Apex compiler that is not part of
 * this build.
 */
public interface ReferenceLocationProvider {
}
