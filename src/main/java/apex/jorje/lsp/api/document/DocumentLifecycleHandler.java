package apex.jorje.lsp.api.document;

/**
 * Bound by name only, for handling document events, which rests on the Apex compiler that is not
 * part of this build.
 */
public interface DocumentLifecycleHandler {
}
