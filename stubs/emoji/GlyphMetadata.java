// Stand-in for the emoji2 library's per-glyph metadata: the index-th item of the metadata list
// (field 6 of the table held in the controller's tag).
package emoji;

import app.knots.ui.ConsentController;
import emojiitem.GlyphEntry;
import emojimeta.GlyphTable;
import java.nio.ByteBuffer;

public final class GlyphMetadata {
    private final ConsentController owner;
    private final int index;

    public GlyphMetadata(ConsentController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public GlyphEntry getEntry() {
        GlyphTable list = (GlyphTable) owner.tag;
        ByteBuffer bytes = (ByteBuffer) list.buffer;
        int element = list.vector(6) + index * 4;
        return new GlyphEntry(bytes, element + bytes.getInt(element));
    }

    public int codepointAt(int i) {
        GlyphEntry entry = getEntry();
        return ((ByteBuffer) entry.buffer).getInt(entry.vector(16) + i * 4);
    }
}
