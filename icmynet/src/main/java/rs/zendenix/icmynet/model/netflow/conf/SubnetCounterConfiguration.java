/*
 * JPA entity that ties a counter configuration to one Subnet, stored in the shared hierarchy under
 * discriminator "SUBNET" with the subnet's id in the "subnet" column. Both constructors set the
 * type to SUBNET. toString reads the subnet's name, so it expects a subnet to be assigned.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import rs.zendenix.icmynet.model.netflow.structure.Subnet;

@Entity
@DiscriminatorValue("SUBNET")
public class SubnetCounterConfiguration extends CounterConfiguration
{
	private static final long serialVersionUID = 1L;
	
	@OneToOne
	@JoinColumn(name="subnet", referencedColumnName="id")
	private Subnet subnet;

	public SubnetCounterConfiguration()
	{
		super();
		// Setting the type here keeps the ConfigurationType field in line with the "SUBNET"
		// discriminator.
		setType(ConfigurationType.SUBNET);
	}

	public SubnetCounterConfiguration(Subnet subnet)
	{
		super();
		this.setType(ConfigurationType.SUBNET);
		this.subnet = subnet;
	}
	
	public Subnet getSubnet()
	{
		return subnet;
	}

	public void setSubnet(Subnet subnet)
	{
		this.subnet = subnet;
	}
	
	@Override
	public String toString()
	{
		return "SUBNET '"+subnet.getSubnetName()+"' cfg: "+getValue();
	}

	/**
	 * Reports that counters under this configuration track children, which callers label with
	 * getChildrenDisplayName.
	 */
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
		return "Subnets";
	}
}
