package apex.jorje.lsp.api.error;

/**
 * Bound by name only, for error reporting, which rests on the Apex compiler that is not part of
 * this build.
 */
public interface ErrorHandler {
}
