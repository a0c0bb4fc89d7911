/*
 * Collects everything a downstream servlet writes, through either the writer or the output stream,
 * into one in-memory byte buffer instead of the wrapped response. MarkdownFilter passes this
 * wrapper down the chain and then calls getBody, which flushes the writer and decodes the bytes
 * with the encoding given at construction. The writer encodes text with that same encoding, so
 * text survives the round trip.
 */
package fi.fentalia.markdown.servlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Accumulates response content to a memory buffer.
 */
final class BodySavingHttpResponseWrapper extends HttpServletResponseWrapper {

    private final String encoding;
    private final ByteArrayOutputStream buffer;
    private PrintWriter writer;

    public BodySavingHttpResponseWrapper(final HttpServletResponse response,
            final String encoding) {
        super(response);
        this.encoding = encoding;
        this.buffer = new ByteArrayOutputStream();
    }

    @Override
    public PrintWriter getWriter() throws IOException {
        // The writer is created on first use and then reused, so there is a single writer whose
        // pending text getBody can flush.
        if (writer == null) {
            writer = new PrintWriter(new OutputStreamWriter(buffer, encoding));
        }
        return writer;
    }

    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        return new ServletOutputStream() {

            // Raw bytes go straight into the shared buffer without any encoding.
            public void write(final int b) throws IOException {
                buffer.write(b);
            }
        };
    }

    public String getBody() throws UnsupportedEncodingException {
        // Push any text still held by the writer into the buffer
        if (writer != null) {
            writer.flush();
        }
        return buffer.toString(encoding);
    }
}
