/*
 * JNA mirror of sundown's HTML renderer options struct, holding a nested table-of-contents state
 * struct and a link-attributes callback pointer. Markdown.toHtml passes a default-constructed
 * instance to sdhtml_renderer and then passes its pointer to the parser as the opaque argument.
 * Because of that, the struct's memory must stay reachable until rendering ends.
 */
package fi.fentalia.markdown.sundown;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

public class html_renderopt extends Structure {

	public interface link_attributes_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ url,
				Pointer opaque);
	};
	/**
	 * Embedded by value as the outer struct's first field and laid out as three consecutive ints.
	 */
	public static class toc_data_struct extends Structure {
		public int header_count;
		public int current_level;
		public int level_offset;

		public static class ByReference extends toc_data_struct implements 
		com.sun.jna.Structure.ByReference {}

		;
		public static class ByValue extends toc_data_struct implements 
		com.sun.jna.Structure.ByValue {}

		;
		public toc_data_struct() {
			super();
			initFieldOrder();
		}
		protected void initFieldOrder() {
			setFieldOrder(new java.lang.String[] { "header_count", "current_level", "level_offset" });
		}
		public toc_data_struct(int header_count, int current_level, int level_offset) {
			super();
			this.header_count = header_count;
			this.current_level = current_level;
			this.level_offset = level_offset;
			initFieldOrder();
		}

	};
	/*< 'toc_data' state object. */

	public toc_data_struct toc_data;

	/*< various HTML rendering options. */

	public int flags;

	/*< 'link_attributes' callback. */

	public link_attributes_callback link_attributes;

	public static class ByReference extends html_renderopt implements Structure.ByReference 
	{};
	public static class ByValue extends html_renderopt implements Structure.ByValue 
	{};
	public html_renderopt() {
		super();
		initFieldOrder();
	}
	/**
	 * These names must match the public fields in their native order, because JNA uses this list
	 * to compute the field offsets.
	 */
	protected void initFieldOrder() {
		setFieldOrder(new java.lang.String[] { "toc_data", "flags", "link_attributes" });
	}
	public html_renderopt(toc_data_struct toc_data, int flags, link_attributes_callback link_attributes) {
		super();
		this.toc_data = toc_data;
		this.flags = flags;
		this.link_attributes = link_attributes;
		initFieldOrder();
	}

};
