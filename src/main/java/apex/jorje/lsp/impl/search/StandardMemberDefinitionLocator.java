package apex.jorje.lsp.impl.search;

import apex.jorje.lsp.api.search.MemberDefinitionLocator;

/**
 * Bound by name only, for finding member definitions, which rests on the Apex compiler that is not
 * part of this build.
 */
public class StandardMemberDefinitionLocator implements MemberDefinitionLocator {
}
