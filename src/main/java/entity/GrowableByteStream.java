/*
 * Collects bytes in a growing array: count marks how many bytes of buffer are valid, and the array
 * is reallocated when a write would pass its end.
 */
package entity;

import java.io.OutputStream;

/** Auto-growing byte output stream. */
public final class GrowableByteStream extends OutputStream {

    public int count; 
    public byte[] buffer;

    public GrowableByteStream(final int initialSize) {
    	this.buffer = new byte[initialSize];
    }
    
    /**
     * Decodes with the platform default charset.
     */
    @Override
    public String toString() { return new String(buffer, 0, count); }
    
    @Override
	public void write(final byte[] b, final int off, final int len) {
		
    	if (len == 0) return;
		
    	final int length = count + len;

		if (length > buffer.length) {

			// Doubles the needed length: capacity 8 holding 6 bytes plus a 5-byte write gives 22.
			final byte[] newBuffer = new byte[length * 2];

			System.arraycopy(buffer, 0, newBuffer, 0, count);
			
			buffer = newBuffer;
		}
		
		System.arraycopy(b, off, buffer, count, len);
		
		count += len;
	}

	@Override
	public void write(final int b) {
		
		if (count == buffer.length) {

			final byte[] newBuffer = new byte[buffer.length * 2];

			System.arraycopy(buffer, 0, newBuffer, 0, count);

			buffer = newBuffer;
		}

		this.buffer[count++] = (byte)b;
	}
}
