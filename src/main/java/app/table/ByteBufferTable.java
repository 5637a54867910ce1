/*
 * Base for reading a table from a ByteBuffer through its vtable, in the manner of FlatBuffers
 * tables. init records the table position and finds the vtable by subtracting the signed int
 * stored at that position. getVtableEntry then reads 16-bit entries from the vtable and returns 0
 * for any offset at or beyond its length.
 */
package app.table;

import com.google.flatbuffers.Utf8;

import java.nio.ByteBuffer;

public class ByteBufferTable {
    public ByteBuffer buffer;
    public int rootOffset;
    public int vtableOffset;
    public int vtableLength;

    public ByteBufferTable() {
        // Make sure the shared default instance exists before any table is read.
        Utf8.getDefault();
    }

    public final int getVtableEntry(int offset) {
        // offset is a byte offset into the vtable; for example, with vtableLength 8, any offset of
        // 8 or more returns 0.
        if (offset < this.vtableLength) {
            return this.buffer.getShort(this.vtableOffset + offset);
        }
        return 0;
    }

    public final void init(int position, ByteBuffer byteBuffer) {
        int length;
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.rootOffset = position;
            // For example, a table at position 100 holding the int 12 puts the vtable at 88, and
            // the short at 88 gives the vtable's byte length.
            position -= byteBuffer.getInt(position);
            this.vtableOffset = position;
            length = this.buffer.getShort(position);
        } else {
            // A null buffer resets every offset to 0, so getVtableEntry returns 0 for any
            // non-negative offset without touching the buffer.
            length = 0;
            this.rootOffset = 0;
            this.vtableOffset = 0;
        }
        this.vtableLength = length;
    }

}
