package apex.jorje.data;

/**
 * Stand-in for the outside Apex compiler library: a span of the parsed text, as character
 * offsets, the end exclusive.
 */
public class Location {
    private final int startIndex;
    private final int endIndex;

    public Location(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
