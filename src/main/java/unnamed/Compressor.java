/*
 * Inflates a whole gzip byte array in memory, copying 1024 bytes at a time until the stream ends;
 * invalid data surfaces as an IOException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/** Unpacks the gzip files of the news site. */
public final class Compressor {

	/**
	 * Only the static method is meant for use.
	 */
	private Compressor() {
	}

	public static byte[] decompress(byte[] data) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		while ((count = in.read(buffer)) != -1)
			out.write(buffer, 0, count);
		in.close();
		return out.toByteArray();
	}
}
