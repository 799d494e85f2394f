package apex.jorje.lsp.api.services;

/**
 * Bound by name only, for compiling, which rests on the Apex compiler that is not part of this
 * build.
 */
public interface ApexCompilerService {
}
