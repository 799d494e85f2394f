package apex.jorje.lsp.api.codeActions;

/**
 * Bound by name only, for quick fixes, which rests on the Apex compiler that is not part of this
 * build.
 */
public interface QuickFixProvider {
}
