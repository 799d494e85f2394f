package apex.jorje.lsp.impl.services;

import apex.jorje.lsp.api.services.ApexCompilerService;

/**
 * Bound by name only, for compiling, which rests on the Apex compiler that is not part of this
 * build.
 */
public class StandardCompilerService implements ApexCompilerService {
}
