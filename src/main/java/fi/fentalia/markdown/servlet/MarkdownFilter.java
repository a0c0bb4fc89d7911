/*
 * Serves servlet output as HTML converted from Markdown. doFilter runs the rest of the chain
 * against a buffering wrapper and reads back the captured body. When that body is not empty, it
 * converts it with Markdown.toHtml and writes the HTML to the real response. init must run first:
 * it loads the native binding class so that a missing library fails at startup, and it sets the
 * encoding used both to decode the captured body and to encode the HTML.
 */
package fi.fentalia.markdown.servlet;

import fi.fentalia.markdown.Markdown;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet filter for serving Markdown as HTML.
 */
public final class MarkdownFilter implements Filter {

	/**
	 * Volatile so that the value set in init is visible to the threads that call doFilter.
	 */
	private volatile String characterEncoding;

	public void init(final FilterConfig filterConfig) throws ServletException {
		try {
			// Fail fast.
			Class.forName("fi.fentalia.markdown.sundown.LibSundown");
		} catch (final Throwable t) {
			throw new ServletException(
					"Failed to load the sundown native library", t);
		}
		this.characterEncoding = getInitParameter(filterConfig, "characterEncoding", "UTF-8");
	}

    private String getInitParameter(final FilterConfig filterConfig,
            final String parameter, final String defaultValue) {
        final String parameterValue = filterConfig.getInitParameter(parameter);
        return parameterValue != null ? parameterValue : defaultValue;
    }

	public void doFilter(final ServletRequest request,
			final ServletResponse response, final FilterChain chain)
			throws IOException, ServletException {
        final HttpServletResponse httpResponse = (HttpServletResponse) response;
        final BodySavingHttpResponseWrapper wrapper = new BodySavingHttpResponseWrapper(
                httpResponse, characterEncoding);
        chain.doFilter(request, wrapper);
        final String markdown = wrapper.getBody();
        // An empty body is passed through untouched, because Markdown.toHtml rejects empty input.
        if (!markdown.isEmpty()) {
            doWriteResponse(markdown, httpResponse);
        }
	}

    private void doWriteResponse(final String markdown,
            final ServletResponse response) throws IOException {
        response.setContentType("text/html");
        final String html = Markdown.toHtml(markdown);
        response.setCharacterEncoding(characterEncoding);
        // The length counts encoded bytes, not characters: "é" is 1 character but 2 bytes in
        // UTF-8.
        response.setContentLength(html.getBytes(characterEncoding).length);
        final PrintWriter responseWriter = response.getWriter();
        responseWriter.append(html);
        responseWriter.flush();
    }

	public void destroy() { }
}
