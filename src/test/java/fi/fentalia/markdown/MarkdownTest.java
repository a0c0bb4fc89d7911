package fi.fentalia.markdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MarkdownTest {

	@Test
	public void rendersDocument() {
		assertEquals("<h1>Title</h1>\n\n"
				+ "<p>Some <em>emphasis</em>, <strong>strong</strong> and <code>code</code>.</p>\n\n"
				+ "<ul>\n<li>one</li>\n<li>two</li>\n</ul>\n",
				Markdown.toHtml("# Title\n\nSome *emphasis*, **strong** and `code`.\n\n"
						+ "* one\n* two\n"));
	}

	@Test
	public void refusesNullAndEmptyInput() {
		assertThrows(IllegalArgumentException.class, () -> Markdown.toHtml(null));
		assertThrows(IllegalArgumentException.class, () -> Markdown.toHtml(""));
	}
}
