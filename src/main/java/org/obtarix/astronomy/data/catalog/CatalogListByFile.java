package org.obtarix.astronomy.data.catalog;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * An iterable list of Catalog objects.
 * <p>
 * The sort order of this list is undefined.
 * </p>
 */
public class CatalogListByFile 
implements CatalogList
{
	protected int size;
	protected File file;
	protected LinkedList<CatalogIteratorByFile> iterators;
	protected DeleteThread deleteThread;
	
	/**
	 * Each instance registers its own shutdown hook, so the temp file is deleted at JVM exit even
	 * if clear() is never called.
	 */
	public CatalogListByFile(int size, File file)
	{
		this.size = size;
		this.file = file;
		this.iterators = new LinkedList<CatalogIteratorByFile>();
		this.deleteThread = new DeleteThread();
		Runtime.getRuntime().addShutdownHook(this.deleteThread);
	}

	/**
	 * Idempotent: once file is null, later calls only log and return. Iterators are closed before
	 * the delete, because a file still held open may not be deletable.
	 */
	public void clear()
	{
		if (this.file == null)
		{
			System.out.println(this.toString() + " Already cleared, no file to delete.");
			return;
		}
		
		Iterator<CatalogIteratorByFile> itr = this.iterators.iterator();
		while(itr.hasNext())
		{
			CatalogIteratorByFile item = itr.next();
			item.close();
		}
		this.iterators.clear();
		
		if (this.file.exists())
		{
			System.out.println(this.toString() + " Deleting file:" + " " + file + " (" + file.delete() + ")");
		}
		else
		{
			System.out.println(this.toString() + " File:" + " " + file + " no longer exists.");
		}

		// Clearing the field makes getIterator() return an empty iterator from now on.
		this.file = null;

		try
		{
			Runtime.getRuntime().removeShutdownHook(this.deleteThread);
		}
		catch(IllegalStateException shutdownInProgress)
		{
			// The shutdown hooks are running: this one can no longer be removed.
		}
	}
	
	public CatalogIterator getIterator() 
	{
		if (this.file == null)
		{
			return new CatalogIteratorByNothing(); 
		}
		else
		{
			// Tracked so that clear() can close it before deleting the file.
			CatalogIteratorByFile o = new CatalogIteratorByFile(this.file);
			this.iterators.add(o);
			return o;
		}
	}

	public int getSize()
	{
		// The line count fixed at construction; it is not recomputed from the file.
		return size;
	}
	
	/**
	 * Always make sure this catalog file gets removed when
	 * we are finished working with it.
	 */ 
	class DeleteThread extends Thread
	{
		@Override
		public void run()
		{
			System.out.println(CatalogListByFile.this.toString() + " Running shutdown hook.");
			CatalogListByFile.this.clear();
		}
	}
}
