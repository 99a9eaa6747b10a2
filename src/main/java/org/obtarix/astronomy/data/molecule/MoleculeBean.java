/*
 * Mutable Molecule implementation that MoleculeFactory fills through protected setters. Name,
 * description and splat id are stored as empty strings instead of null, while id is stored as
 * given and may be null.
 */
package org.obtarix.astronomy.data.molecule;

public class MoleculeBean
	implements Molecule
{
	public MoleculeBean()
	{
		super();
	}

	protected void setDescription(String description)
	{
		if (description == null)
			this.description = "";
		else {
			// Rewrites the named entities for lowercase alpha through zeta as numeric character
			// references, so '&alpha;-CH3' becomes '&#945;-CH3'; all other entities are left
			// unchanged.
			description = description.replaceAll("&alpha;", "&#945;");
			description = description.replaceAll("&beta;", "&#946;");
			description = description.replaceAll("&gamma;", "&#947;");
			description = description.replaceAll("&delta;", "&#948;");
			description = description.replaceAll("&epsilon;", "&#949;");
			description = description.replaceAll("&zeta;", "&#950;");

			this.description = description;
		}
	}

	protected void setId(String id)
	{
		this.id = id;
	}

	protected void setName(String name)
	{
		this.name = name == null ? "" : name;
	}

	protected void setSplatId(String splatId)
	{
		this.splatId = splatId == null ? "" : splatId;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSplatId() {
		return splatId;
	}

	private String id;
	private String name;
	private String description;
	private String splatId;
}
