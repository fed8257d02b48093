/*
 * Reads big-endian values for the renderer from an InputStream through an 8192-byte buffer.
 * hasRemaining refills at a value boundary and reports the end of the stream. The read methods
 * refill in the middle of a value and throw EOFException there, undeclared, through sneakyThrow.
 * Values split across two refills are put together byte by byte.
 */
package app.svg;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class TileReader {

    /**
     * Bytes from position up to limit are unread. limit becomes -1 once the stream has ended.
     */
    public int position = 0;
    public int limit = 0;
    public final byte[] buffer = new byte[8192];
    public InputStream input = null;

    public TileReader(InputStream input) {
        this.input = input;
    }

    public boolean hasRemaining() {
        if (this.position < this.limit) {
            return true;
        }

        int limit;

        try {
            do {
                limit = this.input.read(this.buffer, 0, this.buffer.length);
                this.limit = limit;

                // Reads of zero bytes are retried, and only -1 means the end of the stream.
                if (limit == -1) {
                    return false;
                }
            } while (limit == 0);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }

        this.position = 0;
        return true;
    }

    /**
     * Returns a signed byte, and callers mask the nibbles they need.
     */
    public byte readByte() {
        if (position < limit) {
            return buffer[position++];
        }

        refill();
        return buffer[position++];
    }

    /**
     * Reads a fixed point number: a 15 bit integer part, followed by a
     * fractional part (in ten-thousandths) when the high bit is clear.
     */
    public float readFixed() {
        short integer;

        // The fast path runs when both bytes are already buffered.
        if (this.limit - this.position >= 2) {
            integer = (short) ((buffer[this.position++] & 255) << 8 | (buffer[this.position++] & 255));
        } else {
            if (this.position >= this.limit) {
                this.refill();
            }

            short a = (short) ((buffer[this.position++] & 255) << 8);

            if (this.position >= this.limit) {
                this.refill();
            }

            integer = (short) (a | (buffer[this.position++] & 255));
        }

        // With the high bit clear, a signed short of ten-thousandths follows. For example, 00 05
        // then 2500 gives 5.25, while 80 03 gives 3 with no fraction. The shift pair sign-extends
        // 15 bits, so 7F FF is -1, and a fraction of 2500 makes it -0.75.
        if ((integer & 32768) == 0) {
            return (float) ((short) ((short) (integer << 1) >> 1) + readShort() * 0.0001);
        } else {
            return (short) ((short) (integer << 1) >> 1);
        }
    }

    public int readInt() {
        int a;
        int i;

        // Big-endian, so the bytes FF 00 00 FF give 0xFF0000FF.
        if (this.limit - this.position >= 4) {
            a = (buffer[this.position++] & 255) << 24;
            a |= (buffer[this.position++] & 255) << 16;
            a |= (buffer[this.position++] & 255) << 8;
            i = a | (buffer[this.position++] & 255);
        } else {

            if (this.position >= this.limit) {
                this.refill();
            }

            a = (buffer[this.position++] & 255) << 24;

            if (this.position >= this.limit) {
                this.refill();
            }

            a |= (buffer[this.position++] & 255) << 16;

            if (this.position >= this.limit) {
                this.refill();
            }

            a |= (buffer[this.position++] & 255) << 8;

            if (this.position >= this.limit) {
                this.refill();
            }

            i = a | (buffer[this.position++] & 255);
        }

        return i;
    }

    /**
     * The count is stored in the high nibble of the command, or in the
     * next byte when that nibble is 15.
     */
    public int readCount(int command) {
        // For example, 0x38 gives 3, and 0xF8 reads the next byte as an unsigned count from 0 to
        // 255.
        command = command >> 4 & 15;

        if (command < 15) {
            return command;
        } else {

            if (this.position < this.limit) {
                return buffer[this.position++] & 255;
            } else {
                this.refill();
                return buffer[this.position++] & 255;
            }
        }
    }

    /**
     * Signed big-endian, so FF FE gives -2.
     */
    public short readShort() {
        int integer;

        if (this.limit - this.position >= 2) {
            integer = (buffer[this.position++] & 255) << 8 | (buffer[this.position++] & 255);
        } else {

            if (this.position >= this.limit) {
                this.refill();
            }

            integer = (buffer[this.position++] & 255) << 8;
            if (this.position >= this.limit) {
                this.refill();
            }

            integer |= buffer[this.position++] & 255;
        }

        return (short) integer;
    }

    /**
     * Callers only refill once the buffer is used up, so no unread bytes are overwritten.
     */
    public final void refill() {
        int limit;

        try {
            do {
                limit = this.input.read(this.buffer, 0, this.buffer.length);
                this.limit = limit;

                if (limit == -1) {
                    throw new EOFException("Unaxpected end of tile");
                }
            } while (limit == 0);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }

        this.position = 0;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape undeclared, and the return type lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
