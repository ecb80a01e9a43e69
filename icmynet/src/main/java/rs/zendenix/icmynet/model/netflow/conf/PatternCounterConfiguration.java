/*
 * Maps a counter setting tied to one Pattern through a one-to-one join on the pattern's id, stored
 * with discriminator PATTERN. Unlike the interface variant, it tracks child counters and labels
 * them "Subnets".
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;

@Entity
@DiscriminatorValue("PATTERN")
public class PatternCounterConfiguration extends CounterConfiguration {
	private static final long serialVersionUID = 1L;

	public PatternCounterConfiguration() {
		setType(ConfigurationType.PATTERN);
	}
	
	public PatternCounterConfiguration(Pattern pattern) {
		// Chaining to the no-argument constructor sets the PATTERN type before the pattern is
		// assigned.
		this();
		this.pattern = pattern;
	}
	
	@OneToOne
    @JoinColumn(name = "pattern", referencedColumnName = "id")
	private Pattern pattern;

	public Pattern getPattern() {
		return pattern;
	}

	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}
	
	@Override
	public String toString() {
		// The pattern must be set, or this throws a NullPointerException.
		return "PATTERN '" + pattern.getPatternName() + "' cfg: " + getValue();
	}
	
	@Override
	public boolean doesTrackChildren() {
		return true;
	}
	
	@Override
	public String getChildrenDisplayName() {
		return "Subnets";
	}
}
