package soql.completion;

import apex.jorje.parser.SoqlParser;

/**
 * Gives the SOQL parser for a text.
 */
public class ParseUtil {

    public static SoqlParser getParser(String text) {
        return new SoqlParser(text);
    }
}
