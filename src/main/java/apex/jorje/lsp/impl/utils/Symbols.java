package apex.jorje.lsp.impl.utils;

/**
 * Bound by name only, for working with symbols, which rests on the Apex compiler that is not part
 * of this build.
 */
public class Symbols {
}
