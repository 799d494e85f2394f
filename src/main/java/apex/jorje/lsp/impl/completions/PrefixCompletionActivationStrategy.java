package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.impl.document.BadLocationException;
import apex.jorje.lsp.impl.utils.Locations;

import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import java.util.Optional;

import org.eclipse.lsp4j.Position;

/**
 * Tells what to complete from the text before a position in a document.
 */
public class PrefixCompletionActivationStrategy {
    private final Document document;
    private final Position position;

    @Inject
    public PrefixCompletionActivationStrategy(@Assisted Document document, @Assisted Position position) {
        this.document = document;
        this.position = position;
    }

    /**
     * True when the position is outside any { }, counting the braces before it. A position outside
     * the text is not at the top level.
     */
    public boolean shouldSuggestTopLevel() {
        try {
            String before = document.getSource().substring(0, Locations.getOffset(document, position));
            return before.chars().filter(c -> c == '{').count() <= before.chars().filter(c -> c == '}').count();
        } catch (BadLocationException e) {
            return false;
        }
    }

    /**
     * The letters, digits, underscores and dots right before the position; empty when there are
     * none.
     */
    public Optional<String> getCompletionPrefix() throws BadLocationException {
        String source = document.getSource();
        int end = Locations.getOffset(document, position);
        int start = end;
        while (start > 0 && (Character.isLetterOrDigit(source.charAt(start - 1)) || source.charAt(start - 1) == '_'
                || source.charAt(start - 1) == '.')) {
            start--;
        }
        return start == end ? Optional.empty() : Optional.of(source.substring(start, end));
    }
}
