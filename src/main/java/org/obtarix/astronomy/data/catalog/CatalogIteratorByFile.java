/*
 * Reads Catalog entries from a file one line at a time, forwarding every Iterator call to a
 * swappable state object. The open state wraps a LineReaderByFile and buffers one entry read
 * ahead, so hasNext can be called repeatedly without skipping entries. At end of file, or on
 * close, the reader is released and the outer state becomes the inert closed state.
 */
package org.obtarix.astronomy.data.catalog;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.obtarix.io.LineReader;
import org.obtarix.io.LineReaderByFile;

/**
 * An iterator used to read from a CatalogList that was stored on a File.
 * <p>
 * It is very important to call the CatalogIteratorByFile.close() method 
 * once you are finished with this CatalogIteratorByFile or the file will not be released!!!
 * </p>
 */
public class CatalogIteratorByFile
implements CatalogIterator
{
	private File file;
	private State state;
	
	public CatalogIteratorByFile(File file)
	{
		this.file = file;
		// The file is opened here, so construction fails with a RuntimeException if it cannot be
		// read.
		this.state = new StateIsOpen();
	}
	
	public void close()
	{
		this.state.close();
	}
	
	public boolean hasNext()
	{
		return this.state.hasNext();
	}
	
	public Catalog next()
	{
		return this.state.next();
	}
	
	public void remove()
	{
		this.state.remove();
	}
	
	private interface State
	extends Iterator<Catalog>
	{
		void close();
	}
	
	private class StateIsClosed
	implements State
	{	
		public boolean hasNext()
		{
			return false;
		}
	
		public Catalog next()
		{
			throw new NoSuchElementException(
				"The Iterator state is now " + 
				StateIsClosed.class.getSimpleName() + 
				".");
		}
		
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		/**
		 * Nothing is held any more, so closing again does nothing.
		 */
		public void close()
		{
		}
	}
	
	private class StateIsOpen 
	implements State 
	{
		private LineReader reader;
		private Catalog next;
		
		private StateIsOpen()
		{
			try
			{
				this.reader = new LineReaderByFile(file);
			}
			catch(IOException e)
			{
				throw new RuntimeException(
						"An " + IOException.class.getSimpleName() +
						" was thrown in " + this.getClass().getName() + 
						" while trying to create a " + LineReaderByFile.class.getSimpleName() +
						" to file" + " " + file);
			}
		}
		
		public void remove() 
		{
			throw new UnsupportedOperationException();
		}
	
		public boolean hasNext() 
		{
			// A line is read only when nothing is buffered, so repeated hasNext calls return the
			// same pending entry.
			this.setNext();
			return this.next != null;
		}
	
		public Catalog next() 
		{
			this.setNext();
			// Null means end of file was hit, and setNext has already switched the outer state to
			// closed.
			if (this.next == null) 
			{
				throw new NoSuchElementException("Stream to file \"" + file + "\" has been closed and the state has been changed to " + StateIsClosed.class.getSimpleName() + ".");
			}
			else 
			{
				Catalog o = this.next;
				// Clearing the buffer makes the following call read a fresh line.
				this.next = null;
				return o;
			}
		}
	
		private void setNext()
		{
			if (this.next != null) 
			{
				return;
			}
			
			String line = null;
			try
			{
				line = this.reader.readLine();
			}
			catch(IOException e) 
			{
				throw new RuntimeException(
						this.getClass().getName() + " had a problem reading the next line.", 
						e);
			}
			
			if (line == null)
			{
				// Reaching end of file releases the file even if the caller never calls close.
				this.close();
			}
			else
			{
				// The reader's current line number is passed with the text to build the entry.
				this.next = CatalogFactory.getCatalog(this.reader.getLineNumber(), line);
			}
		}
		
		public void close()
		{
			try
			{
				this.reader.close();
			}
			catch(IOException e)
			{
				throw new RuntimeException(
						this.getClass().getName() + " had a problem closing the reader to file: " + file,
						e);
			}
			finally
			{
				// This runs even when closing throws, so the iterator always ends up closed.
				this.reader = null;
				state = new StateIsClosed();
			}
		}
	}
}
