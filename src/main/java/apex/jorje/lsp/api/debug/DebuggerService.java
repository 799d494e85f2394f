package apex.jorje.lsp.api.debug;

/**
 * Bound by name only, for debugging, which rests on the Apex compiler that is not part of this
 * build.
 */
public interface DebuggerService {
}
