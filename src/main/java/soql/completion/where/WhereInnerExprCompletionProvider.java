/*
 * Completion provider that always yields an empty immutable list and keeps no state.
 */
package soql.completion.where;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;

import soql.completion.SoqlClauseCompletionProvider;

public class WhereInnerExprCompletionProvider implements SoqlClauseCompletionProvider{
    @Override
    public List<CompletionItem> provideCompletions() {
        return ImmutableList.of();
    }
}
