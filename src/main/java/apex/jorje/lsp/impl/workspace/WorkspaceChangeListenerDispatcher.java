package apex.jorje.lsp.impl.workspace;

import apex.jorje.lsp.api.workspace.WorkspaceChangeListener;

/**
 * Bound by name only, for handling workspace events, which rests on the Apex compiler that is not
 * part of this build.
 */
public class WorkspaceChangeListenerDispatcher implements WorkspaceChangeListener {
}
