package apex.jorje.lsp.api.workspace;

/**
 * Bound by name only, for tracking dependent compilation, which rests on the Apex compiler that is
 * not part of this build.
 */
public interface DependentCompilationTracker {
}
