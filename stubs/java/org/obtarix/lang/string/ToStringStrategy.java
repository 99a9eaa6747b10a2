/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.lang.string;

/**
 * Builds the text form of an object.
 */
public interface ToStringStrategy<T>
{
	String toString(T object);
}
