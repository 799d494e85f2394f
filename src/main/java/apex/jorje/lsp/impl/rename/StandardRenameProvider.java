package apex.jorje.lsp.impl.rename;

import apex.jorje.lsp.api.rename.RenameProvider;

/**
 * Bound by name only, for rename, which rests on the Apex compiler that is not part of this build.
 */
public class StandardRenameProvider implements RenameProvider {
}
