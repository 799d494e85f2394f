package apex.jorje.lsp.impl.debug;

import apex.jorje.lsp.api.debug.DebuggerService;

/**
 * Bound by name only, for debugging, which rests on the Apex compiler that is not part of this
 * build.
 */
public class ApexDebuggerService implements DebuggerService {
}
