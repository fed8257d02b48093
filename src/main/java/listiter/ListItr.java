/*
 * Steps a cursor through a list by index in both directions; every mutating method throws
 * UnsupportedOperationException.
 */
package listiter;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Walks a List by index. size is read once here, and hasNext uses it. The cursor stays
 * between 0 and that size.
 */
public final class ListItr<E> implements ListIterator<Object> {

	public int cursor; 
	 
	public final List<E> list;
	
	/**
	 * Fixed at construction, so elements appended later are never reached, and a list that shrinks
	 * can make next call get with an index past its end.
	 */
	public final int size; 

	public ListItr(final List<E> list, final int index) {
		
		final int size = list.size();
		
		// index may equal size, which starts the iterator past the last element.
		if (index >= 0 && index <= size) {
			
			this.size = size;
			this.cursor = index;
			this.list = list;
			
		} else {
			throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
		}
	}
	
	@Override
	public final boolean hasNext() {
		return cursor < size;
	}
	
	@Override
	public final boolean hasPrevious() {
		return cursor > 0;
	}
	
	@Override
	public final Object next() {
		
		if (hasNext()) {
			
			// Returns the element at the old cursor and moves past it, so nextIndex and
			// previousIndex advance together.
			final int i = cursor;
			cursor = i + 1;
			
			return list.get(i);
		
		} else {
			throw new NoSuchElementException();
		}
	}

	@Override
	public final int nextIndex() {
		return cursor;
	}
	
	@Override
	public final Object previous() {

		if (hasPrevious()) {
			
			final int i = cursor - 1;
			cursor = i;
			
			return list.get(i);
			
		} else {
			throw new NoSuchElementException();
		}
	}
	
	@Override
	public final int previousIndex() {
		// Gives -1 at the start of the list.
		return cursor - 1;
	}

	@Override
	public final void add(final Object element) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public final void set(final Object element) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
