/*
 * JNA mirror of sundown's buffer struct. Its fields must follow the native layout order given in
 * initFieldOrder.
 */
package fi.fentalia.markdown.sundown;

import com.ochafik.lang.jnaerator.runtime.NativeSize;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

public class buf extends Structure {
	/*< the buffer */
	public Pointer data;
	/*< size of the string */
	public NativeSize size;

	public static class ByReference extends buf implements Structure.ByReference 
	{};
	public static class ByValue extends buf implements Structure.ByValue 
	{};
	public NativeSize asize;

	public NativeSize unit;
	public buf() {
		super();
		initFieldOrder();
	}
	/**
	 * Both constructors call this so that JNA lays out the fields as data, size, asize, unit;
	 * reordering them would misread native memory.
	 */
	protected void initFieldOrder() {
		setFieldOrder(new java.lang.String[] { "data", "size", "asize", "unit" });
	}
	public buf(Pointer data, NativeSize size, NativeSize asize, NativeSize unit) {
		super();
		this.data = data;
		this.size = size;
		this.asize = asize;
		this.unit = unit;
		initFieldOrder();
	}

};
