/*
 * Tests Markdown.toHtml in three ways. The first checks the exact HTML for a short document with a
 * heading, emphasis, strong text, inline code and a list. The second checks that null and empty
 * input throw IllegalArgumentException. The third renders a large document on eight threads for
 * two seconds while another thread keeps running garbage collection and finalization, and compares
 * every result with one render made beforehand.
 */
package fi.fentalia.markdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class MarkdownTest {

	@Test
	public void rendersDocument() {
		// Blocks in the expected output are separated by a blank line, and the non-ASCII é passes
		// through unchanged.
		assertEquals("<h1>Café</h1>\n\n"
				+ "<p>Some <em>emphasis</em>, <strong>strong</strong> and <code>code</code>.</p>\n\n"
				+ "<ul>\n<li>one</li>\n<li>two</li>\n</ul>\n",
				Markdown.toHtml("# Café\n\nSome *emphasis*, **strong** and `code`.\n\n"
						+ "* one\n* two\n"));
	}

	@Test
	public void refusesNullAndEmptyInput() {
		assertThrows(IllegalArgumentException.class, () -> Markdown.toHtml(null));
		assertThrows(IllegalArgumentException.class, () -> Markdown.toHtml(""));
	}

	@Test
	public void rendersConcurrentlyWhileTheCollectorRuns() throws InterruptedException {
		// Long renders on many threads while the collector frees whatever no thread holds.
		final StringBuilder document = new StringBuilder();
		// The block is repeated 2000 times so that each render takes long enough to overlap
		// collection cycles.
		for (int i = 0; i < 2000; i++) {
			document.append("# Title\n\nSome *text* <b>bold</b> [link](http://localhost/)\nline\n\n");
		}
		final String markdown = document.toString();
		// This reference is rendered once on the test thread before any other thread starts, so
		// every renderer compares against the same string.
		final String expected = Markdown.toHtml(markdown);
		// 2_000_000_000 ns gives all threads one shared two-second deadline.
		final long end = System.nanoTime() + 2_000_000_000L;
		final AtomicInteger wrong = new AtomicInteger();
		final Thread collector = new Thread(() -> {
			while (System.nanoTime() < end) {
				System.gc();
				System.runFinalization();
			}
		});
		final List<Thread> renderers = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			renderers.add(new Thread(() -> {
				// A renderer stops at the deadline, or as soon as any thread has counted a
				// mismatch.
				while (System.nanoTime() < end && wrong.get() == 0) {
					if (!Markdown.toHtml(markdown).equals(expected)) {
						wrong.incrementAndGet();
					}
				}
			}));
		}
		collector.start();
		renderers.forEach(Thread::start);
		for (final Thread renderer : renderers) {
			renderer.join();
		}
		collector.join();
		assertEquals("wrong renders", 0, wrong.get());
	}
}
