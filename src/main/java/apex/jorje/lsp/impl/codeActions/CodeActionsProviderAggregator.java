package apex.jorje.lsp.impl.codeActions;

import apex.jorje.lsp.api.codeActions.CodeActionsProvider;

/**
 * Bound by name only, for code actions, which rests on the Apex compiler that is not part of this
 * build.
 */
public class CodeActionsProviderAggregator implements CodeActionsProvider {
}
