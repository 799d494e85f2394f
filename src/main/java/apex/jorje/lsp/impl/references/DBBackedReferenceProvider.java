package apex.jorje.lsp.impl.references;

import apex.jorje.lsp.api.references.ReferenceLocationProvider;

/**
 * Bound by name only, for find references, which rests on the Apex compiler that is not part of
 * this build.
 */
public class DBBackedReferenceProvider implements ReferenceLocationProvider {
}
