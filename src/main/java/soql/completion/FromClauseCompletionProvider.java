/*
 * Offers completions inside a FROM clause: either the next-clause keywords or SObject type names.
 */
package soql.completion;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;

/**
 * Completion Provider for from clause
 */
public class FromClauseCompletionProvider implements SoqlClauseCompletionProvider {

    private final List<String> sobjectTypeNames;
    private final String rawQuery;

    FromClauseCompletionProvider(String rawQuery, List<String> sobjectTypeNames) {
        this.rawQuery = rawQuery;
        this.sobjectTypeNames = sobjectTypeNames;
    }

    @Override
    public List<CompletionItem> provideCompletions() {
        List<CompletionItem> items = new ArrayList<>();

        // rawQuery begins at FROM, so this checks whether the object name is finished: "FROM
        // Account " (two words, trailing space) yields the shared keyword items, while "FROM Acc"
        // yields every known type name.
        if (SoqlCompletionUtils.isClauseComplete(rawQuery, rawQuery.length())) {
            items.addAll(SoqlCompletionConstants.FROM_CLAUSE_COMPLETION_KEYWORDS);
        } else {
            items.addAll(sobjectTypeNames.stream()
                    .map(CompletionItemTransformer::transformTypeName).collect(Collectors.toList()));
        }
        return items;
    }
}
