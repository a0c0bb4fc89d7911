/*
 * Opaque handle to a native parser, created by sd_markdown_new and released with sd_markdown_free.
 */
package fi.fentalia.markdown.sundown;

import com.sun.jna.Pointer;
import com.sun.jna.PointerType;

/**
 * Markdown document parser pointer.
 */
public class sd_markdown extends PointerType {

	public sd_markdown(){
	}

	public sd_markdown(Pointer address) {
		super(address);
	}
};
