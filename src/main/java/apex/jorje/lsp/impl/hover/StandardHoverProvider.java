package apex.jorje.lsp.impl.hover;

import apex.jorje.lsp.api.hover.HoverProvider;

/**
 * Bound by name only, for hover, which rests on the Apex compiler that is not part of this build.
 */
public class StandardHoverProvider implements HoverProvider {
}
