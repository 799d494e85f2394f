package apex.jorje.lsp.impl.tests;

import apex.jorje.lsp.api.tests.TestService;

/**
 * Bound by name only, for running Apex tests, which rests on the Apex compiler that is not part of
 * this build.
 */
public class StandardTestService implements TestService {
}
