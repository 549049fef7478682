// Stand-in for the emoji2 library's codepoint trie node: children keyed by codepoint, the glyph
// stored at the node where its codepoint sequence ends.
package emoji;

import java.util.HashMap;
import java.util.Map;

public final class GlyphNode {
    public final Map<Integer, GlyphNode> children;
    public GlyphMetadata glyph;

    public GlyphNode(int capacity) {
        children = new HashMap<>(capacity);
    }

    /** Inserts the glyph's codepoints start..end (end included). */
    public void put(GlyphMetadata glyph, int start, int end) {
        int codepoint = glyph.codepointAt(start);
        GlyphNode child = children.get(codepoint);
        if (child == null) {
            child = new GlyphNode(1);
            children.put(codepoint, child);
        }
        if (start < end) {
            child.put(glyph, start + 1, end);
        } else {
            child.glyph = glyph;
        }
    }
}
