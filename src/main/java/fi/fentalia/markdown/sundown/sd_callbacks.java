package fi.fentalia.markdown.sundown;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * Mirrors the native callback table. Each field is a function pointer that sdhtml_renderer fills
 * before the table is passed to sd_markdown_new.
 */
public class sd_callbacks extends Structure {

	/**
	 * Callback signatures must match the native ones exactly. A buf parameter arrives as a pointer
	 * to a native buffer, and opaque carries the pointer given to sd_markdown_new.
	 */
	public interface entity_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ entity,
				Pointer opaque);
	};
	public interface normal_text_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface doc_header_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, Pointer opaque);
	};
	public interface doc_footer_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, Pointer opaque);
	};
	public interface blockcode_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				buf /*const struct sd_buf **/ lang, Pointer opaque);
	};
	public interface blockquote_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface blockhtml_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface header_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				int level, Pointer opaque);
	};
	public interface hrule_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, Pointer opaque);
	};
	public interface list_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				int flags, Pointer opaque);
	};
	public interface listitem_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				int flags, Pointer opaque);
	};
	public interface paragraph_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface table_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ header,
				buf /*const struct sd_buf **/ body, Pointer opaque);
	};
	public interface table_row_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface table_cell_callback extends Callback {
		void apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				int flags, Pointer opaque);
	};
	/* span level callbacks */

	public interface autolink_callback extends Callback {
		/**
		 * Span-level callbacks return int, while block-level ones return nothing. Keep that split
		 * when adding callbacks.
		 */
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ link,
				int type, Pointer opaque);
	};
	public interface codespan_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface double_emphasis_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface emphasis_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface image_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ link,
				buf /*const struct sd_buf **/ title, buf /*const struct sd_buf **/ alt,
				Pointer opaque);
	};
	public interface linebreak_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, Pointer opaque);
	};
	public interface link_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ link,
				buf /*const struct sd_buf **/ title, buf /*const struct sd_buf **/ content,
				Pointer opaque);
	};
	public interface raw_html_tag_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ tag,
				Pointer opaque);
	};
	public interface triple_emphasis_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface strikethrough_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	public interface superscript_callback extends Callback {
		int apply(buf /*struct sd_buf **/ ob, buf /*const struct sd_buf **/ text,
				Pointer opaque);
	};
	/**
	 * JNA lays these out by setFieldOrder, not by declaration order.
	 */
	public blockcode_callback blockcode;

	public blockquote_callback blockquote;

	public blockhtml_callback blockhtml;

	public header_callback header;

	public hrule_callback hrule;

	public list_callback list;

	public listitem_callback listitem;

	public paragraph_callback paragraph;

	public table_callback table;

	public table_row_callback table_row;

	public table_cell_callback table_cell;

	public autolink_callback autolink;

	public codespan_callback codespan;

	public double_emphasis_callback double_emphasis;

	public emphasis_callback emphasis;

	public image_callback image;

	public linebreak_callback linebreak;

	public link_callback link;

	public raw_html_tag_callback raw_html_tag;

	public triple_emphasis_callback triple_emphasis;

	public strikethrough_callback strikethrough;

	public superscript_callback superscript;

	/* low level callbacks */

	public entity_callback entity;

	public normal_text_callback normal_text;

	/* header and footer */

	public doc_header_callback doc_header;

	public doc_footer_callback doc_footer;

	/**
	 * ByReference passes the table as a pointer, and ByValue copies it.
	 */
	public static class ByReference extends sd_callbacks implements Structure.ByReference 
	{};
	public static class ByValue extends sd_callbacks implements Structure.ByValue 
	{};
	/**
	 * All fields start null, and sdhtml_renderer writes the real pointers.
	 */
	public sd_callbacks() {
		super();
		initFieldOrder();
	}
	protected void initFieldOrder() {
		// Lists all 26 function pointers in native order. A missing or swapped name shifts every
		// later pointer. Each name must equal a field name, or JNA rejects the structure.
		setFieldOrder(new java.lang.String[] { "blockcode", "blockquote", "blockhtml", "header", "hrule", "list", "listitem", "paragraph", "table", "table_row", "table_cell", "autolink", "codespan", "double_emphasis", "emphasis", "image", "linebreak", "link", "raw_html_tag", "triple_emphasis", "strikethrough", "superscript", "entity", "normal_text", "doc_header", "doc_footer" });
	}

};
