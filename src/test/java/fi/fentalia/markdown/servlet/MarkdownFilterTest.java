package fi.fentalia.markdown.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs MarkdownFilter in Jetty, mapped as a web.xml maps it, in front of a servlet that writes a
 * Markdown body through its writer or its output stream, or writes nothing.
 */
public class MarkdownFilterTest {

	/**
	 * The ö is encoded as two bytes in UTF-8 but one byte in ISO-8859-1, so the body length shows
	 * which charset was used.
	 */
	private static final String MARKDOWN = "# Hellö\n";
	private static final String HTML = "<h1>Hellö</h1>\n";

	private static Server server;
	private static int port;

	public static class MarkdownServlet extends HttpServlet {
		@Override
		protected void doGet(final HttpServletRequest request, final HttpServletResponse response)
				throws IOException {
			// Paths are matched by substring, so /latin1/writer takes the writer branch.
			final String path = request.getRequestURI();
			if (path.contains("empty")) {
				// Sets only a content type and writes no body.
				response.setContentType("text/plain");
			} else if (path.contains("stream")) {
				// Writes UTF-8 bytes directly, whatever encoding the filter is configured with.
				response.getOutputStream().write(MARKDOWN.getBytes(StandardCharsets.UTF_8));
			} else {
				response.getWriter().print(MARKDOWN);
			}
		}
	}

	@BeforeClass
	public static void startJetty() throws Exception {
		server = new Server();
		final ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		final ServletContextHandler context = new ServletContextHandler();
		context.addFilter(MarkdownFilter.class, "*.md", EnumSet.of(DispatcherType.REQUEST));
		// /latin1/writer has no .md suffix, so only this mapping applies to it.
		context.addFilter(MarkdownFilter.class, "/latin1/*", EnumSet.of(DispatcherType.REQUEST))
				.setInitParameter("characterEncoding", "ISO-8859-1");
		context.addServlet(MarkdownServlet.class, "/");
		server.setHandler(context);
		server.start();
		// Read after start, because the connector is given no port of its own.
		port = connector.getLocalPort();
	}

	@AfterClass
	public static void stopJetty() throws Exception {
		server.stop();
	}

	@Test
	public void servesWriterAndStreamBodiesAsUtf8Html() throws IOException {
		for (final String path : new String[] { "/writer.md", "/stream.md" }) {
			final HttpURLConnection connection = get(path);
			assertEquals(path, "text/html;charset=utf-8", connection.getContentType());
			assertHtmlBody(connection, HTML.getBytes(StandardCharsets.UTF_8));
		}
	}

	@Test
	public void characterEncodingInitParamSetsTheCharset() throws IOException {
		final HttpURLConnection connection = get("/latin1/writer");
		assertEquals("text/html;charset=iso-8859-1", connection.getContentType());
		assertHtmlBody(connection, HTML.getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void emptyBodyPassesUntouched() throws IOException {
		final HttpURLConnection connection = get("/empty.md");
		assertEquals(200, connection.getResponseCode());
		assertEquals("text/plain", connection.getContentType());
		assertEquals(0, read(connection).length);
	}

	private static void assertHtmlBody(final HttpURLConnection connection, final byte[] expected)
			throws IOException {
		// HTML is 15 characters, so this expects 16 bytes in UTF-8 and 15 bytes in ISO-8859-1.
		assertEquals(expected.length, connection.getContentLengthLong());
		assertArrayEquals(expected, read(connection));
	}

	/**
	 * Only opens the connection object; the request is sent by the first getter that needs the
	 * response.
	 */
	private static HttpURLConnection get(final String path) throws IOException {
		return (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
	}

	private static byte[] read(final HttpURLConnection connection) throws IOException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			final byte[] chunk = new byte[4096];
			// Reads until read returns -1 at end of stream, then returns the collected bytes.
			for (int n; (n = in.read(chunk)) > 0;) {
				bytes.write(chunk, 0, n);
			}
		}
		return bytes.toByteArray();
	}
}
