/*
 * Stores a counter configuration as a JPA entity in one table, where subclasses are told apart by
 * the string in the type column. Which counters are tracked, and how many values to keep for each,
 * lives in a transient map that the trackCounter methods fill. The map reaches the database only
 * through value, which getValue rebuilds by calling mapToString. Equality and hashing rest on the
 * generated id.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import java.util.HashMap;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "counter_config", schema = "netflow_conf")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "type", discriminatorType = DiscriminatorType.STRING)
@EntityListeners(ConfigurationSerializer.class)
public abstract class CounterConfiguration implements Configuration {

    private static final long serialVersionUID = 1L;
    
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    protected Long id;
    protected String name;
    @Enumerated(EnumType.STRING)
    @Column(name = "type")
    protected ConfigurationType type;
    protected String value;
    
    /**
     * Maps each tracked counter to the number of values to keep; it is null until the first
     * trackCounter call and is not persisted directly.
     */
    @Transient
    private HashMap<CounterType, Integer> tracking;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public ConfigurationType getType() {
        return type;
    }

    @Override
    public void setType(ConfigurationType type) {
        this.type = type;
    }

    public String getValue() {
        // Rebuilding here makes the returned string follow the current map, so it is null whenever
        // the map is unset or empty.
        mapToString();
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HashMap<CounterType, Integer> getTracking() {
        return tracking;
    }

    public void setTracking(HashMap<CounterType, Integer> tracking) {
        this.tracking = tracking;
    }
    
    /* <editor-fold defaultstate="collapsed" desc="Convenient Methods"> */
    public void trackCounter(CounterType counterType) {
        // Keeps ten values by default.
        trackCounter(counterType, 10);
    }

    public void trackCounter(CounterType counterType, Integer valuesToKeep) {
        if (this.tracking == null) {
            this.tracking = new HashMap<>();
        }
        // A repeated call for the same counter replaces its earlier count.
        this.tracking.put(counterType, valuesToKeep);
    }

    public void trackAllCounters() {
        for (CounterType counterType : CounterType.values()) {
            trackCounter(counterType);
        }
    }

    public boolean isTracked(CounterType counterType) {
        if (tracking == null) {
            return false;
        }
        // An entry of zero or less counts as not tracked, so trackCounter(HOST, 0) leaves HOST
        // untracked.
        return tracking.get(counterType) != null && tracking.get(counterType) > 0;
    }

    public Integer getValuesToKeep(CounterType counterType) {
        if (tracking == null) {
            return null;
        }
        // Null means either that no map exists yet or that this counter has no entry.
        return tracking.get(counterType);
    }
    
    public void mapToString() {
        if(tracking != null && tracking.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            // Each entry becomes NAME(count); so AS kept at 10 and HOST at 5 give AS(10);HOST(5);
            // in HashMap iteration order, which is not fixed.
            for(CounterType counter : tracking.keySet()) {
                buffer.append(counter.name());
                buffer.append("(");
                buffer.append(tracking.get(counter));
                buffer.append(")");
                buffer.append(";");
            }
            setValue(buffer.toString());
        } else {
            // Without this branch an earlier string would remain after the map is emptied.
            setValue(null);
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CounterConfiguration) {
            // Equality depends on id alone; an unsaved configuration equals only itself.
            return id != null && id.equals(((CounterConfiguration) obj).getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Unsaved objects fall back to the identity hash, which matches equals treating them as
        // equal only to themselves.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
    /* </editor-fold> */
    
    @Override
    public boolean isApplicable(CounterType type) {
        // Every counter type applies to this configuration.
        return true;
    }

    @Override
    public String getChildrenDisplayName() {
        return "";
    }
}
