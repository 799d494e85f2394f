package apex.jorje.lsp.api.workspace;

/**
 * Bound by name only, for handling workspace events, which rests on the Apex compiler that is not
 * part of this build.
 */
public interface WorkspaceChangeListener {
}
