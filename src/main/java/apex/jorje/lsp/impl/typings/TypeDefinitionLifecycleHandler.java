package apex.jorje.lsp.impl.typings;

import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.workspace.WorkspaceChangeListener;

/**
 * Bound by name only, for type definitions, which rests on the Apex compiler that is not part of
 * this build.
 */
public class TypeDefinitionLifecycleHandler implements DocumentLifecycleHandler, WorkspaceChangeListener {
}
