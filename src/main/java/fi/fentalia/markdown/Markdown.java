package fi.fentalia.markdown;

import com.ochafik.lang.jnaerator.runtime.NativeSize;

import java.nio.charset.StandardCharsets;

import fi.fentalia.markdown.sundown.LibSundown;
import fi.fentalia.markdown.sundown.buf;
import fi.fentalia.markdown.sundown.html_renderopt;
import fi.fentalia.markdown.sundown.sd_callbacks;
import fi.fentalia.markdown.sundown.sd_markdown;

/**
 * Simple API for converting Markdown documents to HTML.
 */
public final class Markdown {

	/**
	 * Converts Markdown to HTML.
	 * @param markdown Markdown document.
	 * @return HTML document.
	 */
	public static String toHtml(final String markdown) {
		// Empty input is rejected before any native memory is allocated.
		assertNotNullOrEmpty(markdown);
		final buf in = LibSundown.bufnew(new NativeSize(1024));
		final buf out = LibSundown.bufnew(new NativeSize(1024));
		final html_renderopt options = new html_renderopt();
		final sd_markdown mkd = newMarkdownParser(options);
		try {
			// sundown reads and writes UTF-8, which holds every character of the String.
			final byte[] input = markdown.getBytes(StandardCharsets.UTF_8);
			LibSundown.bufput(in, input, new NativeSize(input.length));
			// Renders exactly the bytes bufput wrote, as described by in.data and in.size. The lock
			// keeps the options' memory, whose finalizer frees it under the same lock, reachable
			// while the parser reads it.
			synchronized (options.getPointer()) {
				LibSundown.sd_markdown_render(out, in.data, in.size, mkd);
			}
			// Copies the HTML into Java memory while the native buffer is still alive, because the
			// finally block releases it.
			final byte[] output = out.data.getByteArray(0, out.size.intValue());
			return new String(output, StandardCharsets.UTF_8);
		} finally {
			// Runs even when rendering throws, so the parser and both buffers are freed on every
			// path.
			LibSundown.sd_markdown_free(mkd);
			LibSundown.bufrelease(in);
			LibSundown.bufrelease(out);
		}
	}

	/**
	 * Asserts that Markdown source text is not null or empty.
	 * @param markdown Markdown source text.
	 */
	private static void assertNotNullOrEmpty(final String markdown) {
		if (markdown == null || markdown.isEmpty()) {
			throw new IllegalArgumentException(
					"Markdown source text must not be null or empty");
		}
	}

	/**
	 * Creates a new Markdown parser instance.
	 * @param options Renderer options, which the caller keeps alive until rendering ends.
	 * @return A new Markdown parser instance.
	 */
	private static sd_markdown newMarkdownParser(final html_renderopt options) {
		final sd_callbacks callbacks = new sd_callbacks();
		LibSundown.sdhtml_renderer(callbacks, options, 0);
		// Zero enables no extensions, and 16 is the max_nesting depth. The options pointer is
		// passed as the opaque value.
		return LibSundown.sd_markdown_new(0, new NativeSize(16), callbacks,
				options.getPointer());
	}
}
