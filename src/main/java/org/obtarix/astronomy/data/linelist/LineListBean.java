/*
 * Mutable holder behind the LineList view. Its protected setters return the bean, so same-package
 * code such as the factory can fill it after construction.
 */
package org.obtarix.astronomy.data.linelist;

public class LineListBean
	implements LineList
{
	protected LineListBean setId(String id)
	{
		this.id = id;
		return this;
	}

	protected LineListBean setName(String name)
	{
		this.name = name;
		return this;
	}

	protected LineListBean()
	{
		super();
	}

	public String getName()
	{
		return name;
	}

	public String getId()
	{
		return id;
	}

	private String name;
	private String id;
}
