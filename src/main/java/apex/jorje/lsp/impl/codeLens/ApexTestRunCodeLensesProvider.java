package apex.jorje.lsp.impl.codeLens;

import apex.jorje.lsp.api.codeLenses.CodeLensProvider;

/**
 * Bound by name only, for code lenses, which rests on the Apex compiler that is not part of this
 * build.
 */
public class ApexTestRunCodeLensesProvider implements CodeLensProvider {
}
