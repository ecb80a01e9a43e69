package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * The Class JoinQueryLeftChunk_.
 */
@StaticMetamodel(JoinQueryLeftChunk.class)
public class JoinQueryLeftChunk_ extends JoinQueryChunk_ {
	
}
