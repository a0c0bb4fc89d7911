package fi.fentalia.markdown.servlet;

import static org.junit.Assert.assertThrows;

import javax.servlet.ServletException;

import org.junit.Test;

/**
 * Runs in a JVM of its own (surefire's reuseForks is false), where JNA is pointed away from the
 * native library before anything loads it.
 */
public class MarkdownFilterInitTest {

	@Test
	public void initFailsWhenTheNativeLibraryCannotLoad() {
		System.setProperty("jna.library.path", System.getProperty("java.io.tmpdir"));
		assertThrows(ServletException.class, () -> new MarkdownFilter().init(null));
	}
}
