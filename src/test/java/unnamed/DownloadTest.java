/*
 * Checks Globals.download against a local HTTP server that the JVM uses as its HTTP proxy. The
 * server answers by path: paths under /missing get 404 with no body, paths under /chunked are sent
 * without a length, and paths ending in .gz get the fixed text gzipped, others get it raw. The
 * tests check that downloadedData holds the unpacked text, that totalBytes grows by the bytes
 * received, and that a failed download leaves downloadedData null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.GZIPOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class DownloadTest {

	private static HttpServer server;

	private static final byte[] TEXT = "<news></news>".getBytes();

	private static byte[] gzip(byte[] data) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(out);
		gz.write(data);
		gz.close();
		return out.toByteArray();
	}

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, read back when the proxy port is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				String path = exchange.getRequestURI().getPath();
				try {
					byte[] body = path.endsWith(".gz") ? gzip(TEXT) : TEXT;
					if (path.startsWith("/missing")) {
						exchange.sendResponseHeaders(404, -1);
					} else {
						// a length of 0 sends the body chunked, with no length
						exchange.sendResponseHeaders(200, path.startsWith("/chunked") ? 0 : body.length);
						OutputStream out = exchange.getResponseBody();
						out.write(body);
						out.close();
					}
				} catch (Exception e) {
					// handle may throw only IOException, so gzip's checked exception is wrapped.
					throw new java.io.IOException(e);
				}
				exchange.close();
			}
		});
		server.start();
		// The tests depend on these properties to send their requests for the example host to this
		// server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void downloadsWithAndWithoutALengthUnpacksGzipAndCountsTheBytesSent() throws Exception {
		int before = Globals.totalBytes;
		Globals.download("http://m.portal.example/News/1.gz", true);
		assertArrayEquals(TEXT, Globals.downloadedData);
		// The packed size is counted, not the size after unpacking.
		assertEquals("the packed size counts", gzip(TEXT).length, Globals.totalBytes - before);
		Globals.download("http://m.portal.example/chunked/1.gz", true);
		assertArrayEquals(TEXT, Globals.downloadedData);
		Globals.download("http://m.portal.example/chunked/plain", false);
		assertArrayEquals(TEXT, Globals.downloadedData);
		// Two gzip downloads plus one plain one: twice the packed size plus the 13 bytes of the
		// text.
		assertEquals(2 * gzip(TEXT).length + TEXT.length, Globals.totalBytes - before);
	}

	@Test
	public void aMissingFileOrABodyThatIsNoGzipLeavesNoData() throws Exception {
		// A good download comes first, so the null below shows a failure clears earlier data.
		Globals.download("http://m.portal.example/News/1.gz", true);
		Globals.download("http://m.portal.example/missing/1.gz", true);
		assertNull(Globals.downloadedData);
		// A body that is not gzip, fetched with unpacking asked for, also gives null.
		Globals.download("http://m.portal.example/News/plain", true);
		assertNull(Globals.downloadedData);
	}
}
