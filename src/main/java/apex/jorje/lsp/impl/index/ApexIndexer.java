package apex.jorje.lsp.impl.index;

import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.workspace.WorkspaceChangeListener;

/**
 * Bound by name only, for indexing Apex types, which rests on the Apex compiler that is not part of
 * this build.
 */
public class ApexIndexer implements DocumentLifecycleHandler, WorkspaceChangeListener {
}
