package apex.jorje.lsp.impl.diagnostics;

import apex.jorje.lsp.api.document.DocumentLifecycleHandler;

/**
 * Bound by name only, for diagnostics, which rests on the Apex compiler that is not part of this
 * build.
 */
public class DiagnosticsReporter implements DocumentLifecycleHandler {
}
