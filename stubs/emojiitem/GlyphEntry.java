// Stand-in for the emoji2 library's flatbuffer metadata item: one glyph's table (field 4 its id,
// field 16 the vector of its codepoints).
package emojiitem;

import emojimeta.GlyphTable;
import java.nio.ByteBuffer;

public final class GlyphEntry extends GlyphTable {
    public GlyphEntry(ByteBuffer buffer, int position) {
        super(buffer, position);
    }
}
