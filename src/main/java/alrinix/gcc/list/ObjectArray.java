package alrinix.gcc.list;

/**
 * Simple class for automatic resizing array.
 * 
 */
public class ObjectArray {
	protected Object[] elements = null;
	protected int size = 0;

	/**
	 * Create initial array.
	 */
	public ObjectArray() {
		super();

		// The default capacity is 2, and each growth doubles it unless the request is larger, e.g.
		// 2 → 4 → 8.
		elements = new Object[2];
	}

	/**
	 * Create array with given initial capacity.
	 * 
	 * @param initialCapacity
	 */
	public ObjectArray(int initialCapacity) {
		super();

		// A negative capacity makes the allocation throw NegativeArraySizeException. Zero is
		// allowed and grows on the first insert.
		elements = new Object[initialCapacity];
	}
	
	/**
	 * Current size as number of objects.
	 */
	public int size() {
		return size;
	}
	
	/**
	 * Current capacity of array.
	 */
	public int capacity() {
		return elements.length;
	}
	
	/**
	 * Make sure that array has requested capacity.
	 * If this is not the case, array capacity will be adjusted.
	 * 
	 * @param requestedCapacity
	 */
	public void ensureCapacity(int requestedCapacity) {
		if (requestedCapacity > elements.length) {
			// Doubling keeps repeated inserts amortised constant time. If doubling still falls
			// short, the exact request is used, e.g. capacity 4 with request 9 gives 9, and
			// capacity 0 with request 1 gives 1.
			int newCapacity = 2 * elements.length;
			if (newCapacity < requestedCapacity) {
				newCapacity = requestedCapacity;
			}
			
			// Create new array.
			Object[] newArray = new Object[newCapacity];
			
			// Copy content from old array.
			for (int i = 0; i < size; ++i) {
				newArray[i] = elements[i];
			}
			
			// Set new array as current array.
			elements = newArray;
		}
	}
	
	/**
	 * Insert new element at position i.
	 * The array will automatically shift elements to the right.
	 * 
	 * @param obj
	 * @param i
	 */
	public void insert(Object obj, int i) {
		if ((i < 0) || (i > size)) {
			throw new IllegalArgumentException("required: (i >= 0 && i <= size) but: (i = " + i + ", size = " + size + ")");
		}
		
		// Make sure that capacity suffices.
		ensureCapacity(size + 1);
		
		// Shift all other residing elements right from insertion point.
		for (int j = size; j > i; --j) {
			// Shifting runs from the end toward i, so each element moves before its slot is
			// overwritten.
			elements[j] = elements[j - 1];
		}
		
		// Insert new element.
		elements[i] = obj;
		++size;
	}
	
	/**
	 * Get element at position i.
	 * 
	 * @param i
	 */
	public Object get(int i) {
		// Slots between size and capacity are never exposed.
		if ((i < 0) || (i >= size)) {
			throw new IllegalArgumentException("required: (i >= 0 && i < size) but: (i = " + i + ", size = " + size + ")");
		}
		
		return elements[i];
	}
}
