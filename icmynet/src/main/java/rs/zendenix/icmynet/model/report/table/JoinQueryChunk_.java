package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.mib.MIBElement;

/**
 * The Class JoinQueryChunk_.
 */
@StaticMetamodel(JoinQueryChunk.class)
public class JoinQueryChunk_ {

	/** The id. */
	public static volatile SingularAttribute<JoinQueryChunk, Integer> id;

	/** The join. */
	public static volatile SingularAttribute<JoinQueryChunk, JoinQueryNode> join;

	/** The side. */
	public static volatile SingularAttribute<JoinQueryChunk, JoinQueryChunk.JoinQueryChunkSide> side;

	/** The value. */
	public static volatile SingularAttribute<JoinQueryChunk, MIBElement> value;

}
