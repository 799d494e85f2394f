package apex.jorje.semantic.ast.visitor;

/**
 * Stand-in for the outside Apex compiler library's syntax tree visitor. The module binds
 * {@code VisitorFactory} to build one; the compiler that walks it is not part of this build.
 */
public class AstVisitor {
}
