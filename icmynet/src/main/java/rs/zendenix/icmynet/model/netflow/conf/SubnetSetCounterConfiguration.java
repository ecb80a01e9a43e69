/*
 * JPA entity that ties a counter configuration to a SubnetSet, stored under discriminator
 * "SUBNET_SET" with the set's id in the "subnet_set" column. The mapping is many-to-one, so
 * several configurations may point at the same set. Both constructors set the type to SUBNET_SET.
 * toString reads the set's name, so it expects a set to be assigned.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

@Entity
@DiscriminatorValue("SUBNET_SET")
public class SubnetSetCounterConfiguration extends CounterConfiguration
{
	private static final long serialVersionUID = 1L;
	
	@ManyToOne
	@JoinColumn(name="subnet_set", referencedColumnName="id")
	private SubnetSet subnetset;

	public SubnetSetCounterConfiguration()
	{
		super();
		this.setType(ConfigurationType.SUBNET_SET);
	}

	public SubnetSetCounterConfiguration(SubnetSet subnetset)
	{
		super();
		// Keeps the type field matching the "SUBNET_SET" discriminator.
		this.setType(ConfigurationType.SUBNET_SET);
		this.subnetset = subnetset;
	}

	public SubnetSet getSubnetSet()
	{
		return subnetset;
	}

	public void setSubnetSet(SubnetSet subnetset)
	{
		this.subnetset = subnetset;
	}

	@Override
	public String toString()
	{
		return "SUBNET SET '"+subnetset.getSetName()+"' cfg: "+getValue();
	}

	@Override
	public boolean doesTrackChildren()
	{
		return true;
	}
	
	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.model.netflow.conf.CounterConfiguration#getChildrenDisplayName()
	 */
	@Override
	public String getChildrenDisplayName()
	{
		// Children of a subnet set are labelled as subnets, the same label the single-subnet
		// configuration uses.
		return "Subnets";
	}
}
