package apex.jorje.lsp.impl.visitors;

import apex.jorje.semantic.ast.visitor.AstVisitor;

/**
 * Bound by name only, for document symbols, which rest on the Apex compiler that is not part of
 * this build.
 */
public class StandardDocumentSymbolVisitor extends AstVisitor {
}
