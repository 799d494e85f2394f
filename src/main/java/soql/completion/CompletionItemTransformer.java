/*
 * Turns plain names into completion items of one kind, each with a sort text made of a group
 * prefix followed by the name itself. The prefix keeps items of one group together when a client
 * sorts by that text, and the name after it orders items within the group. Every method here goes
 * through CompletionItemBuilder and sets only the label, kind and sort text.
 */
package soql.completion;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionItemKind;

/**
 * Transforms names into {@link CompletionItem}s,
 * adding the item kind and sort text.
 */
public class CompletionItemTransformer {
    /**
     * Public, unlike the other prefixes, and shared by trigger context variables so that they sort
     * in the same group as locals.
     */
    public static final String LOCALS_SORT_PREFIX = "3/";
    static final String FIELDS_SORT_PREFIX = "4/";
    static final String METHODS_SORT_PREFIX = "5/";
    static final String SYSTEM_FIELDS_SORT_PREFIX = "6/";
    static final String SYSTEM_METHODS_SORT_PREFIX = "7/";
    static final String SYSTEM_TYPE_SORT_PREFIX = "8/";
    static final String NAMESPACE_SORT_PREFIX = "9/";
    private static final String KEYWORD_SORT_PREFIX = "10/";
    private static final String OPERATOR_SORT_PREFIX = "11/";

    public static CompletionItem transformKeyword(String keyword) {
        return new CompletionItemBuilder(keyword).kind(CompletionItemKind.Keyword).sortText(KEYWORD_SORT_PREFIX + keyword).build();
    }


    public static CompletionItem transformTypeName(String typeName) {
        return new CompletionItemBuilder(typeName).kind(CompletionItemKind.Class).sortText(SYSTEM_TYPE_SORT_PREFIX + typeName).build();
    }

    public static CompletionItem transformOperator(String operator) {
        return new CompletionItemBuilder(operator).kind(CompletionItemKind.Operator).sortText(OPERATOR_SORT_PREFIX + operator).build();
    }

    public static CompletionItem transformField(String fieldName) {
        return new CompletionItemBuilder(fieldName).kind(CompletionItemKind.Field)
                .sortText(SYSTEM_FIELDS_SORT_PREFIX + fieldName).build();
    }

    /**
     * Trigger context variables are variables, sorted with the locals like the "trigger" keyword.
     */
    public static List<CompletionItem> transformTriggerVariables(List<String> variables) {
        // Maps each name, in order, to its own Variable item; an empty list yields an empty list.
        return variables.stream().map(variable -> new CompletionItemBuilder(variable).kind(CompletionItemKind.Variable)
                .sortText(LOCALS_SORT_PREFIX + variable).build()).collect(Collectors.toList());
    }
}
