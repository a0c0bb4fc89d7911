/*
 * Binds each native method declared here to the sundown shared library through JNA direct mapping,
 * which happens once, when the class is initialized.
 */
package fi.fentalia.markdown.sundown;

import com.ochafik.lang.jnaerator.runtime.NativeSize;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * Adapts the native sundown library.
 */
public final class LibSundown {

	static {
		// This call throws if the library cannot be loaded, so class initialization fails;
		// MarkdownFilter.init relies on that.
		Native.register("sundown");
	}

	public static native buf bufnew(NativeSize unit);
	public static native void bufputs(buf ob, String data);
	public static native void bufput(buf ob, byte[] data, NativeSize len);
	public static native void sdhtml_renderer(sd_callbacks callbacks,
			html_renderopt options, int render_flags);
	public static native sd_markdown sd_markdown_new(int extensions,
			NativeSize max_nesting, sd_callbacks callbacks, Pointer opaque);
	public static native void sd_markdown_render(buf ob, Pointer document,
			NativeSize doc_size, sd_markdown md);
	public static native void sd_markdown_free(sd_markdown md);
	public static native void bufrelease(buf buffer);
}
