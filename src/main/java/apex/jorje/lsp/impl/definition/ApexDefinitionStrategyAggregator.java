package apex.jorje.lsp.impl.definition;

import apex.jorje.lsp.api.definition.DefinitionStrategy;

/**
 * Bound by name only, for go to definition, which rests on the Apex compiler that is not part of
 * this build.
 */
public class ApexDefinitionStrategyAggregator implements DefinitionStrategy {
}
