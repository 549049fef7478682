// Stand-in for the emoji2 library's flatbuffer metadata table: a table view over a ByteBuffer.
package emojimeta;

import java.nio.ByteBuffer;

public class GlyphTable {
    public Object buffer;
    public int position;

    public GlyphTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Offset of field n from position, read from the table's vtable; 0 when the field is absent. */
    public int offset(int n) {
        ByteBuffer bytes = (ByteBuffer) buffer;
        int vtable = position - bytes.getInt(position);
        return n < bytes.getShort(vtable) ? bytes.getShort(vtable + n) : 0;
    }

    /** Where the elements of the vector in field n start (just after its length). */
    public int vector(int n) {
        int at = offset(n) + position;
        return at + ((ByteBuffer) buffer).getInt(at) + 4;
    }
}
