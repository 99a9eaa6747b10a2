/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.dom;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.w3c.dom.Node;

/**
 * Walks a DOM by the names of child elements.
 */
public class NodeAdaptor
{
	private Node node;

	public NodeAdaptor(Node node)
	{
		this.node = node;
	}

	public boolean hasNodeAdaptor(String name)
	{
		return !getNodeAdaptors(name).isEmpty();
	}

	/**
	 * @return The first child element with the name.
	 */
	public NodeAdaptor getNodeAdaptor(String name)
	{
		List<NodeAdaptor> adaptors = getNodeAdaptors(name);
		if (adaptors.isEmpty())
		{
			throw new NoSuchElementException("No element <" + name + "> in <" + node.getNodeName() + ">");
		}
		return adaptors.get(0);
	}

	/**
	 * @return The child elements with the name, in document order.
	 */
	public List<NodeAdaptor> getNodeAdaptors(String name)
	{
		List<NodeAdaptor> adaptors = new ArrayList<NodeAdaptor>();
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
			{
				adaptors.add(new NodeAdaptor(child));
			}
		}
		return adaptors;
	}

	/**
	 * @return The text of the node, or null when it has none.
	 */
	public String getValue()
	{
		String value = node.getTextContent();
		return (value == null || value.length() == 0) ? null : value;
	}
}
