package apex.jorje.lsp.api.search;

/**
 * Bound by name only, for finding member definitions, which rests on the Apex compiler that is not
 * part of this build.
 */
public interface MemberDefinitionLocator {
}
