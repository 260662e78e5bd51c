/*
 * Wraps one page of elements as a Collection that also carries pagination metadata: the full
 * record count, page size, page number, sort order and direction. The metadata is set once in the
 * constructor, and all collection operations go to the wrapped page. Serialization writes and
 * reads the wrapped collection by hand, after the default fields.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections.commons;

import br.com.ixvatia.lexw.importacaosini.model.cache.collections.PaginatedCollection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

import org.apache.commons.collections.collection.AbstractCollectionDecorator;

public class PaginatedCollectionDecorator extends AbstractCollectionDecorator implements PaginatedCollection, Serializable {

	private static final long serialVersionUID = 1L;
	
	private final int fullSize;
	private final int elementsPerPage;
	private final int currentPageNumber;
	private final String sortOrder;
	private boolean ascending;
	
	/**
	 * Package-private, so pages are built through CCollectionKit.getPaginatedCollection, which may
	 * first trim leading surplus items so the page agrees with fullSize.
	 */
	PaginatedCollectionDecorator(Collection collection, 
					             int fullSize, 
					             int elementsPerPage, 
					             int currentPageNumber,
					             String sortOrder, 
					             boolean isAscending) {
		super(collection);
		this.fullSize = fullSize;
		this.elementsPerPage = elementsPerPage;
		this.currentPageNumber = currentPageNumber;
		this.sortOrder = sortOrder;
		this.ascending = isAscending;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Collection getCollection() {
		return super.getCollection();
	}

	public int getFullSize() {
		return fullSize;
	}
	
	public int getElementsPerPage() {
		return elementsPerPage;
	}

	public int getCurrentPageNumber() {
		return currentPageNumber;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public boolean isAscending() {
		return ascending;
	}
	
    private void writeObject(ObjectOutputStream out) throws IOException {
        
    	out.defaultWriteObject();
        // Written after defaultWriteObject; readObject must read in this same order to restore the
        // page.
        out.writeObject(super.collection);
    }

    @SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, 
                                          ClassNotFoundException {
        
    	in.defaultReadObject();
        super.collection = (Collection)in.readObject();
    }
} // end class
