package apex.jorje.lsp.api.hover;

/**
 * Bound by name only, for hover, which rests on the Apex compiler that is not part of this build.
 */
public interface HoverProvider {
}
