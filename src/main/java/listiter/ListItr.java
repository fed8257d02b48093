package listiter;

import java.util.NoSuchElementException;

/**
 * Walks an IndexedList by index. size is read once here, and hasNext uses it. The cursor stays
 * between 0 and that size.
 */
public final class ListItr<E> extends GameState<Object> {

	public int cursor; 
	 
	public final IndexedList<E> list;
	
	public final int size; 

	public ListItr(final IndexedList<E> list, final int index) {
		
		final int size = list.size();
		
		// index == size is allowed. The cursor then starts past the last element, so only
		// previous() yields.
		if (index >= 0 && index <= size) {
			
			this.size = size;
			this.cursor = index;
			this.list = list;
			
		} else {
			throw new IndexOutOfBoundsException(Checks.checkIndex(index, size, "index"));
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
		// Gives -1 when the cursor is at the start.
		return cursor - 1;
	}
}
