package soql.completion;

import apex.jorje.lsp.impl.index.ApexIndex;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.inject.Provider;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;

/**
 * Utils class for all soql completion logic
 */
public class SoqlCompletionUtils {

    /**
     * Function for determining if a clause is completed by specifying the raw query and the offset
     * @param rawQuery original SOQL query
     * @param offset offset for where the user is typing
     * @return boolean for if it is a complete clause
     */
    static boolean isClauseComplete(String rawQuery, int offset) {

        // An empty query, or an offset outside 1..length, is never complete.
        if (offset < 1 || Strings.isNullOrEmpty(rawQuery) || offset > rawQuery.length()) {
            return false;
        }

        String soqlPrefix = rawQuery.substring(0, offset);
        String[] splitString = soqlPrefix.trim().split("\\s+");
        int wordCount = splitString.length;

        // A single word, such as "FROM", is never complete.
        if (wordCount < 2) {
            return false;
        }

        // if the space directly after the object name is deleted, no longer counts as a clause complete
        if (!Character.isWhitespace(rawQuery.charAt(offset - 1))) {
            // The cursor sits right after a word. "FROM Acc" is still being typed. In "SELECT Id,
            // Name", a comma before the last word means the list is still open.
            if (wordCount == 2 || splitString[wordCount - 2].endsWith(",")) {
                return false;
            }
            return true;
        }

        // After whitespace, a trailing comma means another item is expected. "SELECT Id, " gives
        // false, while "FROM Account " gives true.
        if (splitString[wordCount - 1].endsWith(",")) {
            return false;
        }
        return true;
    }

    /**
     * Method for taking a string and determining the word count;
     * essentially, it is the number of whitespace-separated words in the query (increased by one if it
     *  ends with whitespace)
     * @param query query to determine the word count of
     * @return integer representing the word count
     */
    public static int getWordCount(String query) {
        // Null or blank input counts as one word, the first word being typed.
        if (query == null || Strings.isNullOrEmpty(query.trim())) {
            return 1;
        }

        final String[] wordSplit = query.trim().split("\\s+");

        // Trailing whitespace counts as the start of the next word. For example, "SELECT " gives
        // 2.
        if (Character.isWhitespace(query.charAt(query.length() - 1))) {
            return wordSplit.length + 1;
        }

        return wordSplit.length;
    }

    public static List<CompletionItem> getFieldCompletionItems(List<String> fieldNames) {
        return fieldNames == null ? ImmutableList.of() :
                fieldNames.stream().map(CompletionItemTransformer::transformField)
                        .collect(Collectors.toList());
    }


    /**
     * "SELECT Id FROM " becomes "SELECT Id FROM _". An empty query or one not ending in whitespace
     * is returned unchanged.
     */
    public static String modifyQuery(String query) {
        return query.length() > 0 && Character.isWhitespace(query.charAt(query.length() - 1)) ? query + "_" : query;
    }

    /**
     * The SObject names that the workspace's index holds.
     */
    public static List<String> getSObjectTypeNames(Provider<ApexIndex> apexIndexProvider) {
        return apexIndexProvider.get().getSObjectTypeNames();
    }

    /**
     * The field names of an SObject in the workspace's index; empty for an unknown name.
     */
    public static List<String> getSObjectFieldNames(Provider<ApexIndex> apexIndexProvider, String sobjectName) {
        return apexIndexProvider.get().getSObjectFieldNames(sobjectName);
    }
}
