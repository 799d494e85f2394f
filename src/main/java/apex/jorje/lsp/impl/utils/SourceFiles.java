package apex.jorje.lsp.impl.utils;

/**
 * Tells the kinds of Apex source files apart by their names.
 */
public class SourceFiles {

    public static boolean isTrigger(String uri) {
        return uri.endsWith(".trigger");
    }
}
