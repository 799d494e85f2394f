package apex.jorje.lsp.api.rename;

/**
 * Bound by name only, for rename, which rests on the Apex compiler that is not part of this build.
 */
public interface RenameProvider {
}
