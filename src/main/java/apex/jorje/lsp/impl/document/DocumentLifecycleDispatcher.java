package apex.jorje.lsp.impl.document;

import apex.jorje.lsp.api.document.DocumentLifecycleHandler;

/**
 * Bound by name only, for handling document events, which rests on the Apex compiler that is not
 * part of this build.
 */
public class DocumentLifecycleDispatcher implements DocumentLifecycleHandler {
}
