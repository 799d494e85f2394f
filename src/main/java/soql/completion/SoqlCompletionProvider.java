/*
 * Works out SOQL completions for the text before the cursor, and finds the main SObject named in
 * the query's FROM clause. The constructor normalizes and parses the whole query once to find that
 * name. provideCompletions then parses only the prefix up to the offset and hands it to the
 * provider of the last clause present in it. Parse failures are logged, not thrown: a failed full
 * parse leaves no SObject name, and a failed prefix parse yields no completions.
 */
package soql.completion;

import apex.jorje.data.soql.FromExpr;
import apex.jorje.data.soql.GroupByClause;
import apex.jorje.data.soql.LimitClause;
import apex.jorje.data.soql.OffsetClause;
import apex.jorje.data.soql.OrderByClause;
import apex.jorje.data.soql.Query;
import apex.jorje.data.soql.WhereClause;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Optional;

import org.antlr.runtime.RecognitionException;
import org.eclipse.lsp4j.CompletionItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import soql.completion.groupby.GroupByClauseCompletionProvider;
import soql.completion.limit.LimitClauseCompletionProvider;
import soql.completion.offset.OffsetClauseCompletionProvider;
import soql.completion.orderby.OrderByClauseCompletionProvider;
import soql.completion.where.WhereClauseCompletionProvider;

/**
 * Class for determining and creating all soql completions related to a document
 */
public class SoqlCompletionProvider implements SoqlCompletionService {

    private static final Logger logger = LoggerFactory.getLogger(SoqlCompletionProvider.class);

    private final String fullQuery;
    private final int offset;
    private final Query soqlQuery;
    /**
     * Present only when the first FROM expression names a table that is found in sobjectNames.
     */
    private final Optional<String> sobjectName;
    private final List<String> sobjectNames;


    /**
     * Main constructor for a document, takes in an entire query for a document
     * @param fullQuery Full SOQL query
     * @param offset offset of where the user is currently typing
     * @param sobjectNames known sobject names
     */
    public SoqlCompletionProvider(String fullQuery, int offset, List<String> sobjectNames) {
        // modifyQuery appends "_" when the query ends in whitespace, so "SELECT Id FROM " is
        // parsed as "SELECT Id FROM _" and the parser gets a word where the user has yet to type
        // one; offset indexes into this modified text.
        this.fullQuery = SoqlCompletionUtils.modifyQuery(fullQuery);
        this.offset = offset;
        this.sobjectNames = sobjectNames;
        this.soqlQuery = parseSoqlQuery(this.fullQuery);
        this.sobjectName = computeSObjectName(soqlQuery);

    }

    @Override
    public Optional<String> getSObjectName() {
        return this.sobjectName;
    }

    private Optional<String> computeSObjectName(Query soqlQuery) {
        Optional <String> sobjectNameInQuery  = (soqlQuery != null && soqlQuery.from != null && soqlQuery.from.exprs != null && !soqlQuery.from.exprs.isEmpty()
                && soqlQuery.from.exprs.get(0).table != null && soqlQuery.from.exprs.get(0).table.field != null) ?
                Optional.of(soqlQuery.from.exprs.get(0).table.field.getValue()) : Optional.empty();

        // A name missing from sobjectNames, such as a typo, yields empty even though the query
        // names it.
        return (sobjectNameInQuery.isPresent() && sobjectNames.contains(sobjectNameInQuery.get())) ?
                sobjectNameInQuery : Optional.empty();
    }

    private Query parseSoqlQuery(String query) {
        Query soqlQuery = null;
        try {
            soqlQuery = ParseUtil.getParser(query).soqlQuery();
        } catch (RecognitionException e) {
            logger.error("RecognitionException thrown while parsing soql query", e);
        }
        return soqlQuery;
    }

    @Override
    public List<CompletionItem> provideCompletions(List<String> fieldNames) {
        // offset must lie between 0 and the modified query's length, or substring throws; a null
        // provider from a parse failure becomes an empty list.
        SoqlClauseCompletionProvider provider = getSoqlCompletionProvider(this.fullQuery.substring(0, offset), sobjectNames, fieldNames);
        return  provider == null ? ImmutableList.of() : provider.provideCompletions();

    }

    private SoqlClauseCompletionProvider getSoqlCompletionProvider(String query, List<String> sobjectNames, List<String> fieldNames) {

        try {
            Query soqlQueryForCompletion = ParseUtil.getParser(SoqlCompletionUtils.modifyQuery(query)).soqlQuery();

            // Clauses are tested from the last in SOQL order back to FROM, so the clause furthest
            // along in the prefix wins: once "SELECT Id FROM Account WHERE Name = 'x' LIMIT 5" is
            // parsed, LIMIT is chosen even though WHERE is present too.
            if (soqlQueryForCompletion.offset.isPresent()) {
                // Start indexes come from parsing the modified prefix, but "_" is only ever
                // appended at the end, so they point at the same characters in query; each
                // provider gets the text from its clause keyword onward.
                return new OffsetClauseCompletionProvider(query.substring(SoqlLocations.getLoc(soqlQueryForCompletion.offset.get()).getStartIndex()));
            }

            if (soqlQueryForCompletion.limit.isPresent()) {
                return new LimitClauseCompletionProvider(query.substring(SoqlLocations.getLoc(soqlQueryForCompletion.limit.get()).getStartIndex()));
            }

            if (soqlQueryForCompletion.orderBy.isPresent()) {
                return new OrderByClauseCompletionProvider(query.substring(soqlQueryForCompletion.orderBy.get().loc.getStartIndex()), fieldNames);
            }

            if (soqlQueryForCompletion.groupBy.isPresent()) {
                return new GroupByClauseCompletionProvider(query.substring(soqlQueryForCompletion.groupBy.get().loc.getStartIndex()), fieldNames);
            }

            if (soqlQueryForCompletion.where.isPresent()) {
                return new WhereClauseCompletionProvider(query.substring(soqlQueryForCompletion.where.get().loc.getStartIndex()), fieldNames);
            }

            if (soqlQueryForCompletion.from != null) {
                return new FromClauseCompletionProvider(query.substring(soqlQueryForCompletion.from.loc.getStartIndex()), sobjectNames);
            }

            // With no FROM parsed, the whole prefix goes to the SELECT provider, with the cursor
            // at its end.
            return new SelectClauseCompletionProvider(query, query.length(), fieldNames);
        } catch (RecognitionException e) {
            logger.error("RecognitionException thrown while parsing soql query", e);
            return null;
        }
    }
}
