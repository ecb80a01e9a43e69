/*
 * Static metamodel whose pattern attribute lets criteria queries name the one-to-one Pattern
 * association in a type-safe way.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;

@StaticMetamodel(PatternCounterConfiguration.class)
public class PatternCounterConfiguration_ extends CounterConfiguration_ {

	public static volatile SingularAttribute<PatternCounterConfiguration, Pattern> pattern;
}
