package apex.jorje.parser;

import apex.jorje.data.Identifier;
import apex.jorje.data.Location;
import apex.jorje.data.Locations;
import apex.jorje.data.soql.BindExpr;
import apex.jorje.data.soql.Field;
import apex.jorje.data.soql.FieldIdentifier;
import apex.jorje.data.soql.FromClause;
import apex.jorje.data.soql.FromExpr;
import apex.jorje.data.soql.GroupByClause;
import apex.jorje.data.soql.GroupByExpr;
import apex.jorje.data.soql.GroupByType;
import apex.jorje.data.soql.HavingClause;
import apex.jorje.data.soql.LimitClause;
import apex.jorje.data.soql.OffsetClause;
import apex.jorje.data.soql.Order;
import apex.jorje.data.soql.OrderByClause;
import apex.jorje.data.soql.OrderByExpr;
import apex.jorje.data.soql.OrderNull;
import apex.jorje.data.soql.Query;
import apex.jorje.data.soql.QueryExpr;
import apex.jorje.data.soql.QueryLiteral;
import apex.jorje.data.soql.QueryOp;
import apex.jorje.data.soql.WhereClause;
import apex.jorje.data.soql.WhereCompoundOp;
import apex.jorje.data.soql.WhereExpr;
import apex.jorje.data.soql.WhereUnaryOp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.antlr.runtime.RecognitionException;

/**
 * Stand-in for the outside Apex compiler library's SOQL parser: a small hand-written reader with
 * the rules that completion calls. Each rule reads from the start of the text, keeps the parts it
 * could read and ignores what follows; a missing part is null, empty or no list. Locations are
 * character offsets into the text, end exclusive; a clause's location covers its keywords alone.
 * A rule throws only when the text holds no token, and {@link #soqlQuery()} also when the text does
 * not begin with SELECT or a beginning of it.
 */
public class SoqlParser {

    private enum Kind { DATE, NUMBER, STRING, WORD, OPERATOR, SYMBOL }

    private static final class Token {
        final Kind kind;
        final String text;
        final Location loc;

        Token(Kind kind, String text, int start) {
            this.kind = kind;
            this.text = text;
            this.loc = new Location(start, start + text.length());
        }

        boolean is(String keyword) {
            return kind == Kind.WORD && text.equalsIgnoreCase(keyword);
        }
    }

    private static final Pattern TOKEN = Pattern.compile(
            "(?<DATE>\\d{4}-\\d{2}-\\d{2}(T[\\d:.]+(Z|[+-]\\d{2}:?\\d{2})?)?)"
                    + "|(?<NUMBER>\\d+(\\.\\d+)?)"
                    + "|(?<STRING>'([^'\\\\]|\\\\.)*'?)"
                    + "|(?<WORD>[A-Za-z_][A-Za-z0-9_]*)"
                    + "|(?<OPERATOR>[=!<>]+)"
                    + "|(?<SYMBOL>\\S)");

    /**
     * Words that start a clause, a condition or a joint; never a field, an object or an alias.
     */
    private static final ImmutableSet<String> KEYWORDS = ImmutableSet.of(
            "SELECT", "FROM", "WHERE", "GROUP", "HAVING", "ORDER", "LIMIT", "OFFSET", "AND", "OR", "NOT");

    private final List<Token> tokens = new ArrayList<>();
    private int pos;

    public SoqlParser(String text) {
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            for (Kind kind : Kind.values()) {
                if (matcher.group(kind.name()) != null) {
                    tokens.add(new Token(kind, matcher.group(), matcher.start()));
                    break;
                }
            }
        }
    }

    /**
     * SELECT, the select list up to FROM (not kept), FROM with its object, then the clauses in
     * their order. Once a clause's keyword is there the clause is set.
     */
    public Query soqlQuery() throws RecognitionException {
        requireToken();
        if (tokens.get(0).kind != Kind.WORD || !"SELECT".startsWith(tokens.get(0).text.toUpperCase())) {
            throw new RecognitionException();
        }
        pos = 1;
        int depth = 0;
        while (peek(0) != null && !(depth == 0 && isWord(0, "FROM"))) {
            depth += isSymbol(0, "(") ? 1 : isSymbol(0, ")") ? -1 : 0;
            pos++;
        }
        FromClause from = null;
        if (isWord(0, "FROM") && isName(1)) {
            Location keyword = next().loc;
            from = new FromClause(keyword, ImmutableList.of(new FromExpr(new FieldIdentifier(path()))));
            if (isName(0)) {
                pos++; // the alias
            }
        }
        return new Query(from,
                Optional.ofNullable(whereClause()),
                Optional.ofNullable(groupByClause()),
                Optional.ofNullable(orderByClause()),
                Optional.ofNullable(countClause("LIMIT", false, LimitClause.LimitValue::new, LimitClause.LimitExpr::new)),
                Optional.ofNullable(countClause("OFFSET", false, OffsetClause.OffsetValue::new, OffsetClause.OffsetExpr::new)));
    }

    public WhereClause soqlWhereClause() throws RecognitionException {
        requireToken();
        return whereClause();
    }

    public GroupByClause soqlGroupByClause() throws RecognitionException {
        requireToken();
        return groupByClause();
    }

    public HavingClause soqlHavingClause() throws RecognitionException {
        requireToken();
        return havingClause();
    }

    public OrderByClause soqlOrderByClause() throws RecognitionException {
        requireToken();
        return orderByClause();
    }

    /**
     * Null while the number (or bind) after LIMIT is missing.
     */
    public LimitClause soqlLimitClause() throws RecognitionException {
        requireToken();
        return countClause("LIMIT", true, LimitClause.LimitValue::new, LimitClause.LimitExpr::new);
    }

    /**
     * Null while the number (or bind) after OFFSET is missing.
     */
    public OffsetClause soqlOffsetClause() throws RecognitionException {
        requireToken();
        return countClause("OFFSET", true, OffsetClause.OffsetValue::new, OffsetClause.OffsetExpr::new);
    }

    /**
     * The parts of the dotted name at the start of the text; an empty list when there is none.
     */
    public List<Identifier> listIdentifiers() throws RecognitionException {
        return identifiers();
    }

    private List<Identifier> identifiers() {
        List<Identifier> identifiers = new ArrayList<>();
        while (identifiers.isEmpty() ? isName(0) : isKind(0, Kind.WORD)) {
            Token word = next();
            identifiers.add(new Identifier(word.loc, word.text));
            if (!isSymbol(0, ".")) {
                break;
            }
            pos++;
        }
        return identifiers;
    }

    private void requireToken() throws RecognitionException {
        if (tokens.isEmpty()) {
            throw new RecognitionException();
        }
    }

    private WhereClause whereClause() {
        return isWord(0, "WHERE") ? new WhereClause(next().loc, condition()) : null;
    }

    private HavingClause havingClause() {
        return isWord(0, "HAVING") ? new HavingClause(next().loc, condition()) : null;
    }

    private GroupByClause groupByClause() {
        if (!isWord(0, "GROUP") || !isWord(1, "BY")) {
            return null;
        }
        Location keywords = Locations.from(next().loc, next().loc);
        Token kind = (isWord(0, "ROLLUP") || isWord(0, "CUBE")) && isSymbol(1, "(") ? next() : null;
        if (kind != null) {
            pos++;
        }
        List<GroupByExpr> exprs = commaSeparated(() -> Optional.ofNullable(field()).map(GroupByExpr::new).orElse(null),
                true, new GroupByExpr(null));
        GroupByType type = null;
        if (kind != null) {
            if (isSymbol(0, ")")) {
                pos++;
            }
            // Runs to the closing parenthesis, or to what was read when it is missing.
            Location loc = Locations.from(kind.loc, tokens.get(pos - 1).loc);
            type = kind.is("ROLLUP") ? new GroupByType.GroupByRollUp(loc) : new GroupByType.GroupByCube(loc);
        }
        return new GroupByClause(keywords, exprs, Optional.ofNullable(type), Optional.ofNullable(havingClause()));
    }

    private OrderByClause orderByClause() {
        if (!isWord(0, "ORDER") || !isWord(1, "BY")) {
            return null;
        }
        return new OrderByClause(Locations.from(next().loc, next().loc), commaSeparated(this::orderByExpr, true, null));
    }

    /**
     * field [ASC|DESC] [NULLS FIRST|LAST]
     */
    private OrderByExpr orderByExpr() {
        Field field = field();
        if (field == null) {
            return null;
        }
        Order order = isWord(0, "ASC") ? new Order.OrderAsc(next().loc)
                : isWord(0, "DESC") ? new Order.OrderDesc(next().loc) : null;
        OrderNull nullOrder = null;
        if (isWord(0, "NULLS") && (isWord(1, "FIRST") || isWord(1, "LAST"))) {
            Token nulls = next();
            Token which = next();
            Location loc = Locations.from(nulls.loc, which.loc);
            nullOrder = which.is("FIRST") ? new OrderNull.OrderNullFirst(loc) : new OrderNull.OrderNullLast(loc);
        }
        return new OrderByExpr.OrderByValue(field, order, nullOrder);
    }

    /**
     * LIMIT or OFFSET with a number or a bind. Without either the clause is set only when no value
     * is required.
     */
    private <T> T countClause(String keyword, boolean valueRequired, Function<Location, T> value, Function<Location, T> bind) {
        if (!isWord(0, keyword)) {
            return null;
        }
        Location loc = next().loc;
        if (bind() != null) {
            return bind.apply(loc);
        }
        if (isKind(0, Kind.NUMBER)) {
            pos++;
            return value.apply(loc);
        }
        return valueRequired ? null : value.apply(loc);
    }

    /**
     * AND and OR, left-associative, one operator a node.
     */
    private WhereExpr condition() {
        WhereExpr left = unaryCondition();
        while (left != null && (isWord(0, "AND") || isWord(0, "OR"))) {
            Token joint = next();
            WhereCompoundOp op = joint.is("AND") ? new WhereCompoundOp.QueryAnd(joint.loc) : new WhereCompoundOp.QueryOr(joint.loc);
            WhereExpr right = unaryCondition();
            left = new WhereExpr.WhereCompoundExpr(op, right == null ? ImmutableList.of(left) : ImmutableList.of(left, right));
        }
        return left;
    }

    private WhereExpr unaryCondition() {
        if (isWord(0, "NOT")) {
            return new WhereExpr.WhereUnaryExpr(new WhereUnaryOp(next().loc), unaryCondition());
        }
        if (isSymbol(0, "(")) {
            pos++;
            WhereExpr inner = condition();
            if (isSymbol(0, ")")) {
                pos++;
            }
            return inner;
        }
        Field field = field();
        if (field == null) {
            return null;
        }
        QueryOp op = queryOp();
        boolean listOp = op instanceof QueryOp.QueryIn || op instanceof QueryOp.QueryNotIn
                || op instanceof QueryOp.QueryIncludes || op instanceof QueryOp.QueryExcludes;
        if (listOp && isSymbol(0, "(")) {
            pos++;
            List<QueryExpr> values = commaSeparated(this::value, false, null);
            if (isSymbol(0, ")")) {
                pos++;
            }
            return new WhereExpr.WhereOpExprs(field, op, values.isEmpty() ? null : values);
        }
        return new WhereExpr.WhereOpExpr(field, op, op == null ? null : value());
    }

    /**
     * A dotted name, or an aggregate call such as COUNT(Id) whose field is the one inside.
     */
    private Field field() {
        if (!isName(0)) {
            return null;
        }
        if (isSymbol(1, "(")) {
            pos += 2;
            Identifier inner = path();
            if (isSymbol(0, ")")) {
                pos++;
            }
            return new Field(inner == null ? null : new FieldIdentifier(inner));
        }
        return new Field(new FieldIdentifier(path()));
    }

    /**
     * The dotted name at the cursor as one identifier; null when there is none.
     */
    private Identifier path() {
        List<Identifier> parts = identifiers();
        return parts.isEmpty() ? null
                : new Identifier(Locations.from(parts), parts.stream().map(Identifier::getValue).collect(Collectors.joining(".")));
    }

    private QueryOp queryOp() {
        Token token = peek(0);
        if (token == null) {
            return null;
        }
        if (token.is("NOT") && isWord(1, "IN")) {
            pos += 2;
            return new QueryOp.QueryNotIn(Locations.from(token.loc, tokens.get(pos - 1).loc));
        }
        QueryOp op = token.kind == Kind.OPERATOR || token.kind == Kind.WORD ? operator(token.text.toUpperCase(), token.loc) : null;
        if (op != null) {
            pos++;
        }
        return op;
    }

    private static QueryOp operator(String text, Location loc) {
        switch (text) {
            case "=": return new QueryOp.QueryEqual(loc);
            case "==": return new QueryOp.QueryDoubleEqual(loc);
            case "===": return new QueryOp.QueryTripleEqual(loc);
            case "!=": return new QueryOp.QueryNotEqual(loc);
            case "!==": return new QueryOp.QueryNotTripleEqual(loc);
            case "<": return new QueryOp.QueryLessThan(loc);
            case ">": return new QueryOp.QueryGreaterThan(loc);
            case "<=": return new QueryOp.QueryLessThanEqual(loc);
            case ">=": return new QueryOp.QueryGreaterThanEqual(loc);
            case "LIKE": return new QueryOp.QueryLike(loc);
            case "IN": return new QueryOp.QueryIn(loc);
            case "INCLUDES": return new QueryOp.QueryIncludes(loc);
            case "EXCLUDES": return new QueryOp.QueryExcludes(loc);
            default: return null;
        }
    }

    /**
     * A string, number, TRUE, FALSE, NULL, date, date literal such as TODAY or LAST_N_DAYS:5, or a
     * bind; null when none is there.
     */
    private QueryExpr value() {
        Location bind = bind();
        if (bind != null) {
            return new QueryExpr.ApexExpr(new BindExpr(bind));
        }
        Token token = peek(0);
        if (token == null || (token.kind == Kind.WORD && KEYWORDS.contains(token.text.toUpperCase()))) {
            return null;
        }
        QueryLiteral literal;
        switch (token.kind) {
            case STRING:
                literal = new QueryLiteral.QueryString(token.loc);
                break;
            case NUMBER:
                literal = new QueryLiteral.QueryNumber(token.loc);
                break;
            case DATE:
                literal = token.text.contains("T") ? new QueryLiteral.QueryDateTime(token.loc) : new QueryLiteral.QueryDate(token.loc);
                break;
            case WORD:
                literal = token.is("TRUE") ? new QueryLiteral.QueryTrue(token.loc)
                        : token.is("FALSE") ? new QueryLiteral.QueryFalse(token.loc)
                        : token.is("NULL") ? new QueryLiteral.QueryNull(token.loc)
                        : null;
                break;
            default:
                return null;
        }
        pos++;
        if (literal == null) {
            // A date literal, with its number after a colon when it takes one.
            Location loc = token.loc;
            if (isSymbol(0, ":") && isKind(1, Kind.NUMBER)) {
                pos += 2;
                loc = Locations.from(loc, tokens.get(pos - 1).loc);
            }
            literal = new QueryLiteral.QueryDateFormula(loc);
        }
        return new QueryExpr.LiteralExpr(literal);
    }

    /**
     * A colon and the dotted name after it; the location of what was read, null without a colon.
     */
    private Location bind() {
        if (!isSymbol(0, ":")) {
            return null;
        }
        Location colon = next().loc;
        Identifier name = path();
        return name == null ? colon : Locations.from(colon, name.getLoc());
    }

    /**
     * Items between commas. After a comma with no next item, the list ends in {@code missing} when
     * {@code keepMissing} is set (GROUP BY and ORDER BY); other lists end at their last item.
     */
    private <T> List<T> commaSeparated(Supplier<T> rule, boolean keepMissing, T missing) {
        List<T> items = new ArrayList<>();
        T item = rule.get();
        while (item != null) {
            items.add(item);
            if (!isSymbol(0, ",")) {
                break;
            }
            pos++;
            item = rule.get();
            if (item == null && keepMissing) {
                items.add(missing);
            }
        }
        return items;
    }

    private Token peek(int ahead) {
        return pos + ahead < tokens.size() ? tokens.get(pos + ahead) : null;
    }

    private Token next() {
        return tokens.get(pos++);
    }

    private boolean isWord(int ahead, String keyword) {
        return peek(ahead) != null && peek(ahead).is(keyword);
    }

    private boolean isKind(int ahead, Kind kind) {
        return peek(ahead) != null && peek(ahead).kind == kind;
    }

    private boolean isSymbol(int ahead, String symbol) {
        return isKind(ahead, Kind.SYMBOL) && peek(ahead).text.equals(symbol);
    }

    /**
     * A word that can name a field, an object or an alias.
     */
    private boolean isName(int ahead) {
        return isKind(ahead, Kind.WORD) && !KEYWORDS.contains(peek(ahead).text.toUpperCase());
    }
}
