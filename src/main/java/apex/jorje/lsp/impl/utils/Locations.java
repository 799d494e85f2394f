package apex.jorje.lsp.impl.utils;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.impl.document.BadLocationException;

import org.eclipse.lsp4j.Position;

/**
 * Converts protocol positions into offsets of a document's text.
 */
public class Locations {

    /**
     * The offset of a line and character; lines end at '\n'. A line past the last one, or a
     * character past its line's end, is outside the text.
     */
    public static int getOffset(Document document, Position position) throws BadLocationException {
        String source = document.getSource();
        int lineStart = 0;
        for (int line = 0; line < position.getLine(); line++) {
            lineStart = source.indexOf('\n', lineStart) + 1;
            if (lineStart == 0) {
                throw new BadLocationException("Line " + position.getLine() + " is past the end of the document");
            }
        }
        int lineEnd = source.indexOf('\n', lineStart);
        int lineLength = (lineEnd < 0 ? source.length() : lineEnd) - lineStart;
        if (position.getCharacter() < 0 || position.getCharacter() > lineLength) {
            throw new BadLocationException("Character " + position.getCharacter() + " is outside line " + position.getLine());
        }
        return lineStart + position.getCharacter();
    }
}
