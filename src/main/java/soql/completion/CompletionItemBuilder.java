/*
 * Collects optional completion item properties through chained setters and copies them onto a new
 * lsp4j CompletionItem in build. Only the label is required, and it is fixed at construction;
 * every other property stays null until its setter is called, so build passes null for anything
 * not set. The builder can be reused, since each build call makes a fresh item from the current
 * values.
 */
package soql.completion;

import java.util.List;

import org.eclipse.lsp4j.Command;
import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionItemKind;
import org.eclipse.lsp4j.InsertTextFormat;
import org.eclipse.lsp4j.TextEdit;

/**
 * Builder for {@link CompletionItem}s
 */
public class CompletionItemBuilder {

    /**
     * Fixed at construction and always copied into the item; the remaining fields default to null
     * and are only written by their setters.
     */
    private final String label;
    private CompletionItemKind kind;
    private String detail;
    private String documentation;
    private String sortText;
    private String filterText;
    private String insertText;
    private TextEdit textEdit;
    private List<TextEdit> additionalTextEdits;
    private Command command;
    private Object data;
    private InsertTextFormat insertTextFormat;

    public CompletionItemBuilder(String label) {
        this.label = label;
    }

    public CompletionItemBuilder kind(CompletionItemKind kind) {
        this.kind = kind;
        return this;
    }

    public CompletionItemBuilder detail(String detail) {
        this.detail = detail;
        return this;
    }

    public CompletionItemBuilder documentation(String documentation) {
        this.documentation = documentation;
        return this;
    }

    public CompletionItemBuilder sortText(String sortText) {
        this.sortText = sortText;
        return this;
    }

    public CompletionItemBuilder filterText(String filterText) {
        this.filterText = filterText;
        return this;
    }

    public CompletionItemBuilder insertText(String insertText) {
        this.insertText = insertText;
        return this;
    }

    public CompletionItemBuilder textEdit(TextEdit textEdit) {
        this.textEdit = textEdit;
        return this;
    }

    /**
     * The list is held by reference, so changing it after this call but before build changes what
     * the item receives.
     */
    public CompletionItemBuilder additionalTextEdits(List<TextEdit> additionalTextEdits) {
        this.additionalTextEdits = additionalTextEdits;
        return this;
    }

    public CompletionItemBuilder command(Command command) {
        this.command = command;
        return this;
    }

    public CompletionItemBuilder data(Object data) {
        this.data = data;
        return this;
    }

    public CompletionItemBuilder insertTextFormat(InsertTextFormat insertTextFormat) {
        this.insertTextFormat = insertTextFormat;
        return this;
    }

    /**
     * Sets every property, including the nulls of unset ones, so calling build twice yields two
     * distinct items with equal values; a later setter call affects only items built afterwards.
     */
    public CompletionItem build() {
        CompletionItem item = new CompletionItem();
        item.setLabel(this.label);
        item.setKind(this.kind);
        item.setDetail(this.detail);
        item.setDocumentation(this.documentation);
        item.setSortText(this.sortText);
        item.setFilterText(this.filterText);
        item.setInsertText(this.insertText);
        item.setTextEdit(this.textEdit);
        item.setAdditionalTextEdits(this.additionalTextEdits);
        item.setCommand(this.command);
        item.setData(this.data);
        item.setInsertTextFormat(this.insertTextFormat);

        return item;
    }
}
