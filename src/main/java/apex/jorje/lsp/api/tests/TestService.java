package apex.jorje.lsp.api.tests;

/**
 * Bound by name only, for running Apex tests, which rests on the Apex compiler that is not part of
 * this build.
 */
public interface TestService {
}
