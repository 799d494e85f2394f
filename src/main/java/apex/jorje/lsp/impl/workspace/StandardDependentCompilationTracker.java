package apex.jorje.lsp.impl.workspace;

import apex.jorje.lsp.api.workspace.DependentCompilationTracker;

/**
 * Bound by name only, for tracking dependent compilation, which rests on the Apex compiler that is
 * not part of this build.
 */
public class StandardDependentCompilationTracker implements DependentCompilationTracker {
}
