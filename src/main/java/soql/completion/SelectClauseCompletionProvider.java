/*
 * Offers completions while the cursor is in the SELECT list: FROM after a finished list, SELECT
 * while the first word is typed, and field names otherwise.
 */
package soql.completion;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;

/**
 * Completion Provider for select clause
 */
public class SelectClauseCompletionProvider implements SoqlClauseCompletionProvider {

    static final List<String> KEYWORDS_IN_CONTEXT = ImmutableList.of("FROM");

    private final String query;
    private final int offset;
    private final List<String> fieldNames;

    public SelectClauseCompletionProvider (String query, int offset, List<String> fieldNames) {
        this.query = query;
        this.offset = offset;
        this.fieldNames = fieldNames;
    }

    @Override
    public List<CompletionItem> provideCompletions() {
        List<CompletionItem> items = new ArrayList<>();

        // logic for a completed select list, suggesting the next keyword
        if (SoqlCompletionUtils.isClauseComplete(query, offset)) {
            // For example, "SELECT Id " has two words, ends in a space and its last word has no
            // comma, so the list counts as complete and FROM is offered.
            items.addAll(KEYWORDS_IN_CONTEXT.stream().map(CompletionItemTransformer::transformKeyword)
                    .collect(Collectors.toList()));

            // logic for user typing in the select keyword
        } else if (!Character.isWhitespace(query.charAt(offset - 1)) &&
                SoqlCompletionUtils.getWordCount(query) == 1){
            items.add(CompletionItemTransformer.transformKeyword("SELECT"));
        } else {
            // Reached for "SELECT " or "SELECT Id, Na", where a comma on the word before the last
            // keeps the list open; a null field list gives no items.
            items.addAll(SoqlCompletionUtils.getFieldCompletionItems(fieldNames));
        }

        return items;
    }
}
