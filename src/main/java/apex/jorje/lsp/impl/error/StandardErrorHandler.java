package apex.jorje.lsp.impl.error;

import apex.jorje.lsp.api.error.ErrorHandler;

/**
 * Bound by name only, for error reporting, which rests on the Apex compiler that is not part of
 * this build.
 */
public class StandardErrorHandler implements ErrorHandler {
}
