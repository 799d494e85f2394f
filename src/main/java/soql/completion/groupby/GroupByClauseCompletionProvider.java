/*
 * Suggests completion items for a SOQL GROUP BY fragment by parsing it and checking which parsed
 * element ends exactly at the end of the query text. The checks run from the whole clause, to the
 * first expression, to all expressions, to the CUBE or ROLLUP type. Text from HAVING onward is
 * passed to HavingClauseCompletionProvider, which works on that substring alone. When the parser
 * yields no clause, the word count picks the suggestions instead. A parse error is logged, and
 * field names are offered.
 */
package soql.completion.groupby;

import apex.jorje.data.soql.GroupByClause;
import apex.jorje.data.soql.GroupByExpr;
import apex.jorje.data.soql.GroupByType;
import apex.jorje.data.soql.HavingClause;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.antlr.runtime.RecognitionException;
import org.eclipse.lsp4j.CompletionItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import soql.completion.ParseUtil;
import soql.completion.SoqlClauseCompletionProvider;
import soql.completion.SoqlCompletionConstants;
import soql.completion.SoqlCompletionUtils;
import soql.completion.SoqlLocations;

public class GroupByClauseCompletionProvider implements SoqlClauseCompletionProvider {
    private static final Logger logger = LoggerFactory.getLogger(GroupByClauseCompletionProvider.class);
    private final String query;
    private final List<String> fieldNames;

    public GroupByClauseCompletionProvider(String query, List<String> fieldNames) {
        this.query = query;
        this.fieldNames = fieldNames;
    }

    @Override
    public List<CompletionItem> provideCompletions() {
        try {
            // The whole query string is parsed as a group-by clause, so every location index below
            // is an offset into query.
            GroupByClause groupByClause = ParseUtil.getParser(query).soqlGroupByClause();

            if (groupByClause == null) {
                return getCompletionForNullClause(query, fieldNames);
            }

            // A clause that ends exactly at the text end means nothing follows it, so only the
            // keyword list from SoqlCompletionConstants is offered.
            if (groupByClause.loc.getEndIndex() == query.length()) {
                return SoqlCompletionConstants.WITH_CLAUSE_COMPLETION_KEYWORDS;
            }
            // No expressions yet, or the query ends right after the first expression
            if (groupByClause.exprs == null || groupByClause.exprs.isEmpty() || SoqlLocations.getLoc(groupByClause.exprs.get(0)).getEndIndex() == query.length()) {
                // Fields are offered because another expression may follow, and CUBE and ROLLUP
                // because the grouping type may still be written.
                return Stream.concat(SoqlCompletionUtils.getFieldCompletionItems(fieldNames).stream(), GroupByCompletionConstants.GROUP_BY_CLAUSE_CONTINUATION_KEYWORDS.stream()).collect(Collectors.toList());
            }
            // The query ends right after the group by expressions
            if (SoqlLocations.getLocGroupByExprs(groupByClause.exprs).getEndIndex() == query.length()) {
                // The first expression ends earlier, but the full expression list reaches the text
                // end, so only another field name fits there.
                return SoqlCompletionUtils.getFieldCompletionItems(fieldNames);
            }
            // Suggest keywords if the query is written up to the group by clause type (i.e. GROUP BY CUBE | ROLLUP)
            if (groupByClause.type.isPresent() && SoqlLocations.getLoc(groupByClause.type.get()).getEndIndex() == query.length()) {
                return GroupByCompletionConstants.GROUP_BY_CLAUSE_COMPLETION_KEYWORDS;
            }
            // The HAVING substring starts at the HAVING keyword, so the nested provider's offsets
            // are relative to that substring and not to this query.
            if (groupByClause.having.isPresent()) {
                HavingClauseCompletionProvider havingClauseCompletionProvider = new HavingClauseCompletionProvider
                        (query.substring(groupByClause.having.get().loc.getStartIndex()), fieldNames);
                return havingClauseCompletionProvider.provideCompletions();
            }
            // Suggest keywords if the group by clause is complete
            if (isClauseComplete(groupByClause)) {
                return GroupByCompletionConstants.GROUP_BY_CLAUSE_COMPLETION_KEYWORDS;
            }
        } catch (RecognitionException e) {
            logger.error("Exception when parsing GroupByClause", e);
        }
        // Reached when no earlier check matched or parsing threw; field names are the default.
        return SoqlCompletionUtils.getFieldCompletionItems(fieldNames);
    }

    /**
     * The parameters shadow the fields of the same names. Word counts of 1 or 2 return the keyword
     * list from SoqlCompletionConstants, 3 returns fields plus CUBE and ROLLUP, 4 returns fields
     * only, and any other count returns an empty list.
     */
    private List<CompletionItem> getCompletionForNullClause(String query, List<String> fieldNames) {
        switch (SoqlCompletionUtils.getWordCount(query)) {
            case 1:
            case 2:
                return SoqlCompletionConstants.WITH_CLAUSE_COMPLETION_KEYWORDS;
            case 3:
                return Stream.concat(SoqlCompletionUtils.getFieldCompletionItems(fieldNames).stream(), GroupByCompletionConstants.GROUP_BY_CLAUSE_CONTINUATION_KEYWORDS.stream()).collect(Collectors.toList());
            case 4:
                return SoqlCompletionUtils.getFieldCompletionItems(fieldNames);
            default:
                return ImmutableList.of();
        }
    }

    /**
     * Returns true only when the last expression carries a field and the end of the expression
     * list lies at or before the query length. A null clause, null or empty expressions, or a last
     * expression without a field gives false.
     */
    private boolean isClauseComplete(GroupByClause groupByClause) {
        if (groupByClause == null) {
            return false;
        }
        // The last expression must have a field
        if (groupByClause.exprs != null && !groupByClause.exprs.isEmpty() && Iterables.getLast(groupByClause.exprs).field != null) {
            return SoqlLocations.getLocGroupByExprs(groupByClause.exprs).getEndIndex() <= query.length();
        }
        return false;
    }
}
