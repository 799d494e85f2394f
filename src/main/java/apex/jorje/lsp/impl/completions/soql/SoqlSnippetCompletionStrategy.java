package apex.jorje.lsp.impl.completions.soql;

import apex.jorje.lsp.impl.index.ApexIndex;

import com.google.inject.Provider;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionItemKind;
import org.eclipse.lsp4j.InsertTextFormat;

import soql.completion.CompletionItemBuilder;
import soql.completion.SoqlCompletionUtils;

/**
 * The SOQL query snippet.
 */
public class SoqlSnippetCompletionStrategy {

    /**
     * A query whose FROM offers the index's SObject names as a choice, or a plain placeholder when
     * the index holds none.
     */
    public static CompletionItem getSoqlSnippet(Provider<ApexIndex> apexIndexProvider) {
        List<String> sobjectNames = SoqlCompletionUtils.getSObjectTypeNames(apexIndexProvider);
        String from = sobjectNames.isEmpty() ? "${2:SObject}" : "${2|" + String.join(",", sobjectNames) + "|}";
        return new CompletionItemBuilder("SOQL")
                .kind(CompletionItemKind.Snippet)
                .detail("SOQL query")
                .insertText("SELECT ${1:Id} FROM " + from + "$0")
                .insertTextFormat(InsertTextFormat.Snippet)
                .build();
    }
}
