/*
 * JPA entity for a row of mapping.service: a named, coloured service owning a list of ServicePort
 * rows loaded eagerly with it. setServicePorts keeps each port's back-reference in step with the
 * list. The display methods read ports in list order, and several fall back to the first port's
 * number when no usable name is set.
 */
package rs.zendenix.icmynet.model.mapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(schema = "mapping", name = "service")
@NamedQueries({
    // findByName lower-cases only the stored name, so callers pass an already lower-cased name;
    // findByPort reaches the service through ServicePort.service.
    @NamedQuery(name = "ServiceInfo.findAll", query = "select o from ServiceInfo o order by o.serviceName")
    ,
    @NamedQuery(name = "ServiceInfo.findByPort", query = "select o from ServiceInfo o, ServicePort p where o = p.service AND p.port = :servicePort")
    ,
    @NamedQuery(name = "ServiceInfo.findByName", query = "select o from ServiceInfo o where lower(o.serviceName) = :serviceName")})
public class ServiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_NAME = "Port";

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "servicename")
	private String serviceName;

	@Column(name = "servicecolor")
	private String serviceColor;

	@Column(name = "description")
	private String serviceDescription;

	// ServicePort.service is the owning side, so those back-references decide the stored link.
	@OneToMany(mappedBy = "service", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	private List<ServicePort> servicePorts;

	@Transient
	private Integer cachedHashCode = null;

	public ServiceInfo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getServiceColor() {
		return serviceColor;
	}

	public String getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setServiceColor(String serviceColor) {
		this.serviceColor = serviceColor;
	}

	public void setServiceDescription(String serviceDescription) {
		this.serviceDescription = serviceDescription;
	}

	public List<ServicePort> getServicePorts() {
		return servicePorts;
	}

	public void setServicePorts(List<ServicePort> servicePorts) {
		// Clears the service on each old port before pointing each new port here, so dropped ports
		// stop referring to this service.
		if (this.servicePorts != null)
			for (ServicePort servicePort : this.servicePorts)
				servicePort.setService(null);

		this.servicePorts = servicePorts;

		if (this.servicePorts != null)
			for (ServicePort servicePort : this.servicePorts)
				servicePort.setService(this);
	}

	/**
	 * Lists the ports, collapsing runs of consecutive port numbers into ranges.
	 */
	public String getServicePortsAsString() {
		// Ports are not sorted first. Example: 80, 81, 82, 443 prints 80 and holds 81 and 82 in
		// list; at 443 the run is flushed as " - 82", giving "80 - 82, 443".
		if (servicePorts.isEmpty())
			return "";
		StringBuilder sb = new StringBuilder();
		Integer prev = servicePorts.get(0).getPort();
		sb.append(prev.toString());
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 1; i < servicePorts.size(); i++) {
			Integer current = servicePorts.get(i).getPort();
			// prev + 1 unboxes, so this compares numbers, not Integer references.
			if (current == prev + 1) {
				list.add(current);
			} else {
				writeTempPorts(sb, list);
				sb.append(", ").append(current);
			}
			prev = current;
		}
		writeTempPorts(sb, list);
		return sb.toString();
	}

	private void writeTempPorts(StringBuilder sb, ArrayList<Integer> list) {
		// One follower is listed, not ranged: 80, 81 gives "80, 81"; two or more print only the
		// last as the range end.
		if (list.size() == 1) {
			sb.append(", ").append(list.get(0));
			list.clear();
		} else if (list.size() > 1) {
			sb.append(" - ").append(list.get(list.size() - 1));
			list.clear();
		}
	}

	@Override
	public int hashCode() {
		// equals matches on the id alone or on the first port alone, so equal services may differ in
		// name, id or ports. Every service therefore shares one hash code.
		if (cachedHashCode == null) {
			cachedHashCode = 1;
		}
		return cachedHashCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj instanceof ServiceInfo) {
			ServiceInfo si = (ServiceInfo) obj;
			// Matches on equal non-null ids, or otherwise on equal first-port numbers.
			if ((id != null && si.getId() != null && id.equals(si.getId())) || servicePorts.get(0).getPort().intValue() == si.getServicePorts().get(0).getPort().intValue())
				return true;
		}
		return false;
	}

	public String getDescriptiveName() {
		// Only a null name falls back to the first port; toNameOrPortNumber also treats "Port" as
		// unset.
		return serviceName == null ? servicePorts.get(0).getPort().toString() : serviceName;
	}

	public String toNameOrPortNumber() {
		if (serviceName != null && !DEFAULT_NAME.equals(serviceName))
			return serviceName;
		else
			return servicePorts.get(0).getPort().toString();
	}

	// Makes toNameOrPortNumber report the first port number instead of a name.
	public void setDefaultServiceName() {
		serviceName = DEFAULT_NAME;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// With no name and ports 22, 23, 24 this yields "Port [22 - 24]".
		if (serviceName != null)
			sb.append(serviceName);
		else
			sb.append(DEFAULT_NAME);
		sb.append(" [");
		sb.append(getServicePortsAsString());
		sb.append("]");
		return sb.toString();
	}
}
