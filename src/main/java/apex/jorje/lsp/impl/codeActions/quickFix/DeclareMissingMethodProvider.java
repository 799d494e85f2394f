package apex.jorje.lsp.impl.codeActions.quickFix;

import apex.jorje.lsp.api.codeActions.CodeActionsProvider;
import apex.jorje.lsp.api.codeActions.QuickFixProvider;

/**
 * Bound by name only, for quick fixes, which rests on the Apex compiler that is not part of this
 * build.
 */
public class DeclareMissingMethodProvider implements CodeActionsProvider, QuickFixProvider {
}
