/*
 * Static JPA metamodel for the RIGHT chunk entity; it declares no attributes of its own.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value=JoinQueryRightChunk.class)
public class JoinQueryRightChunk_ extends JoinQueryChunk_ {
}
