package apex.jorje.lsp.api.codeActions;

/**
 * Bound by name only, for code actions, which rests on the Apex compiler that is not part of this
 * build.
 */
public interface CodeActionsProvider {
}
