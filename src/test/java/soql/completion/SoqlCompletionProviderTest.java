/*
 * Tests SoqlCompletionProvider on its own, without the server. Each row gives the text before the
 * cursor, and the cursor always stands at the end of that text. The provider gets the fixed
 * sobject list, and its labels for the fixed field list are compared in order. The rows go clause
 * by clause: SELECT, FROM, WHERE with operators and AND/OR/NOT, GROUP BY with ROLLUP/CUBE and
 * HAVING, ORDER BY with direction and nulls, then LIMIT and OFFSET. A second test checks when the
 * FROM object's name is reported.
 */
package soql.completion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SoqlCompletionProviderTest {
    /**
     * Passed to the constructor; the rows expect these after FROM in this order.
     */
    private static final List<String> SOBJECT_NAMES = List.of("Account", "Contact");
    /**
     * Passed to provideCompletions. Every row that expects fields gets all three in this order,
     * even after a typed prefix such as "Na", so no row shows the list narrowed.
     */
    private static final List<String> FIELD_NAMES = List.of("Id", "Name", "Industry");

    /**
     * The text before the cursor, which stands at its end, and the labels completion gives.
     */
    @ParameterizedTest(name = "[{0}]")
    @CsvSource(delimiter = '|', quoteCharacter = '"', nullValues = "none", textBlock = """
            ""                                                                    | none
            "SELECT"                                                              | SELECT
            " SELECT Id"                                                          | Id, Name, Industry
            "SELECT "                                                             | Id, Name, Industry
            "SELECT Id, "                                                         | Id, Name, Industry
            "SELECT Id "                                                          | FROM
            "SELECT Id FROM"                                                      | FROM
            "SELECT Id FROM "                                                     | Account, Contact
            "SELECT Id FROM Acc"                                                  | Account, Contact
            "SELECT Id FROM Account "                                             | WHERE, GROUP BY, ORDER BY, LIMIT, OFFSET
            "SELECT Id FROM Account WHERE"                                        | WHERE, GROUP BY, ORDER BY, LIMIT, OFFSET
            "SELECT Id FROM Account WHERE "                                       | Id, Name, Industry, NOT
            "SELECT Id FROM Account WHERE Na"                                     | Id, Name, Industry
            "SELECT Id FROM Account WHERE Name "                                  | =, !=, <, >, <=, >=, LIKE, IN, NOT IN, INCLUDES, EXCLUDES
            "SELECT Id FROM Account WHERE Name = "                                | none
            "SELECT Id FROM Account WHERE Name = 'Acme' "                         | AND, OR, GROUP BY, ORDER BY, LIMIT, OFFSET
            "SELECT Id FROM Account WHERE Name ="                                 | =, !=, <, >, <=, >=, LIKE, IN, NOT IN, INCLUDES, EXCLUDES
            "SELECT Id FROM Account WHERE Name = 'Acme'"                          | none
            "SELECT Id FROM Account WHERE Name = :name "                          | AND, OR, GROUP BY, ORDER BY, LIMIT, OFFSET
            "SELECT Id FROM Account WHERE Name = 'Acme' AND "                     | Id, Name, Industry
            "SELECT Id FROM Account WHERE Name = 'Acme' AND Industry "            | =, !=, <, >, <=, >=, LIKE, IN, NOT IN, INCLUDES, EXCLUDES
            "SELECT Id FROM Account WHERE NOT "                                   | Id, Name, Industry, NOT
            "SELECT Id FROM Account WHERE Name = 'Acme' AND NOT "                 | =, !=, <, >, <=, >=, LIKE, IN, NOT IN, INCLUDES, EXCLUDES
            "SELECT Id FROM Account WHERE Id IN ('001', '002') "                  | AND, OR, GROUP BY, ORDER BY, LIMIT, OFFSET
            "SELECT Id FROM Account WHERE Name = 'Acme' ORDER BY "                | Id, Name, Industry
            "SELECT Industry FROM Account GROUP BY "                              | Id, Name, Industry, CUBE, ROLLUP
            "SELECT Industry FROM Account GROUP BY Industry "                     | HAVING, ORDER BY, LIMIT, OFFSET
            "SELECT Industry FROM Account GROUP BY Industry, Na"                  | Id, Name, Industry
            "SELECT Industry FROM Account GROUP BY Industry, "                    | Id, Name, Industry
            "SELECT Industry FROM Account GROUP BY ROLLUP(Industry) "             | HAVING, ORDER BY, LIMIT, OFFSET
            "SELECT Industry FROM Account GROUP BY Industry HAVING "              | Id, Name, Industry, NOT
            "SELECT Industry FROM Account GROUP BY Industry HAVING COUNT(Id) > 1 " | AND, OR, GROUP BY, ORDER BY, LIMIT, OFFSET
            "SELECT Id FROM Account ORDER BY"                                     | ORDER BY, LIMIT, OFFSET
            "SELECT Id FROM Account ORDER BY "                                    | Id, Name, Industry
            "SELECT Id FROM Account ORDER BY Na"                                  | Id, Name, Industry
            "SELECT Id FROM Account ORDER BY Name "                               | ASC, DESC, NULLS FIRST, NULLS LAST, LIMIT, OFFSET
            "SELECT Id FROM Account ORDER BY Name DESC "                          | NULLS FIRST, NULLS LAST, LIMIT, OFFSET
            "SELECT Id FROM Account ORDER BY Name DESC NULLS LAST "               | LIMIT, OFFSET
            "SELECT Id FROM Account ORDER BY Name NULLS LAST "                    | LIMIT, OFFSET
            "SELECT Id FROM Account ORDER BY Name, "                              | Id, Name, Industry
            "SELECT Id FROM Account LIMIT"                                        | LIMIT, OFFSET
            "SELECT Id FROM Account LIMIT "                                       | none
            "SELECT Id FROM Account LIMIT 10 "                                    | OFFSET
            "SELECT Id FROM Account LIMIT 10 OFFSET"                              | OFFSET
            """)
    void completesEachClause(String text, String labels) {
        // A space before the cursor decides the clause. "SELECT Id " offers FROM, while "SELECT Id
        // FROM" offers FROM again because that keyword is still being typed. "SELECT Id FROM "
        // (cursor 15) offers the sobjects. A value position, as in "Name = " or "LIMIT ", offers
        // nothing. After a finished condition such as "Name = 'Acme' ", the rows expect AND and OR
        // followed by the clauses that may come next.
        List<CompletionItem> items = new SoqlCompletionProvider(text, text.length(), SOBJECT_NAMES).provideCompletions(FIELD_NAMES);

        // nullValues turns the word none into null, so a row expecting no labels is compared
        // against the empty string that an empty join gives. Labels are joined with ", ", matching
        // how the table writes them.
        assertEquals(labels == null ? "" : labels, items.stream().map(CompletionItem::getLabel).collect(Collectors.joining(", ")));
    }

    @Test
    void findsTheSObjectOnlyWhenItsNameIsKnown() {
        String query = "SELECT Id FROM Account WHERE ";
        // "Account" is followed by WHERE and is one of the names, so it is reported.
        assertEquals(Optional.of("Account"), new SoqlCompletionProvider(query, query.length(), SOBJECT_NAMES).getSObjectName());

        String partial = "SELECT Id FROM Acc";
        // The partial "Acc" at the cursor is not one of the names, so nothing is reported.
        assertEquals(Optional.empty(), new SoqlCompletionProvider(partial, partial.length(), SOBJECT_NAMES).getSObjectName());
    }
}
