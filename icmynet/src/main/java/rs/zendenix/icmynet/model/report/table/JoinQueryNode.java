/*
 * Persists one join condition of a report table section as two ordered lists of chunks, left and
 * right, which are owned through each chunk's join back-reference. Chunks enter through addChunk,
 * which sets that back-reference and routes each chunk by its side. The predicate builders join
 * the chunk values with " + ", and getExpression puts the two sides around " = ". That expression
 * string also drives toString and the ordering in compareTo, while equals looks only at the chunk
 * lists.
 */
package rs.zendenix.icmynet.model.report.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import rs.zendenix.icmynet.model.report.ReportSection;
import rs.zendenix.icmynet.model.report.ReportTableSection;

@Entity
@Table(schema="report", name="report_query_join")
public class JoinQueryNode implements Serializable, Comparable<JoinQueryNode> {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	@ManyToOne
	@JoinColumn(name="id_section")
	private ReportSection section;
	
	public enum JoinType {
		INNER,
		OUTER
	}
	
	/**
	 * Cascading persist and merge with orphan removal means a chunk dropped from this list is
	 * deleted when the context flushes; eager fetch loads both sides together with the node.
	 */
	@OneToMany(targetEntity=JoinQueryLeftChunk.class, cascade={CascadeType.PERSIST, CascadeType.MERGE}, mappedBy="join", fetch=FetchType.EAGER, orphanRemoval=true)
	private List<JoinQueryLeftChunk> left_chunks = new ArrayList<JoinQueryLeftChunk>();
	
	@OneToMany(targetEntity=JoinQueryRightChunk.class, cascade={CascadeType.PERSIST, CascadeType.MERGE}, mappedBy="join", fetch=FetchType.EAGER, orphanRemoval=true)
	private List<JoinQueryRightChunk> right_chunks = new ArrayList<JoinQueryRightChunk>();
	
	/**
	 * Not mapped to a column, so a reloaded node starts as INNER whatever was set before saving.
	 */
	@Transient
	private JoinType type = JoinType.INNER;
	

	public Integer getId() {
		return id;
	}
	
	/**
	 * Assumes the stored section is a ReportTableSection; any other ReportSection subtype makes
	 * the cast throw ClassCastException.
	 */
	public ReportTableSection getSection() {
		return (ReportTableSection) section;
	}
	
	public void setSection(ReportTableSection section) {
		this.section = section;
	}
	
	/**
	 * A chunk whose side is LEFT must be a JoinQueryLeftChunk, and a chunk with any other side
	 * must be a JoinQueryRightChunk, or the cast throws; returns this so calls can chain.
	 */
	public JoinQueryNode addChunk(JoinQueryChunk chunk) {
		chunk.setJoin(this);
		
		if (chunk.getSide() == JoinQueryChunk.JoinQueryChunkSide.LEFT) {
			this.left_chunks.add((JoinQueryLeftChunk) chunk);
		} else {
			this.right_chunks.add((JoinQueryRightChunk) chunk);
		}
		
		return this;
	}
	
	/**
	 * Picks the list by the chunk's runtime class rather than by its side, and leaves the chunk's
	 * join reference unchanged.
	 */
	public JoinQueryNode removeChunk(JoinQueryChunk chunk) {
		if (chunk instanceof JoinQueryLeftChunk)
			this.left_chunks.remove(chunk);
		else if (chunk instanceof JoinQueryRightChunk)
			this.right_chunks.remove(chunk);
		return this;
	}
	
	public List<JoinQueryLeftChunk> getLeftChunks() {
		return left_chunks;
	}
	
	public List<JoinQueryRightChunk> getRightChunks() {
		return right_chunks;
	}
	
	public JoinType getType() {
		return type;
	}
	
	public void setType(JoinType type) {
		this.type = type;
	}

	
    /**
     * Chunks with a null value are skipped; oid mode takes each value's oid minus its first
     * character, otherwise its name. Example: names a and b give "a + b + ", and cutting three
     * characters leaves "a + b"; an empty or all-null list gives an empty string.
     */
    public String getLeftPredicateString(boolean oid) {
    	StringBuilder sb = new StringBuilder();
    	if (left_chunks != null && !left_chunks.isEmpty()) {
    		for (JoinQueryLeftChunk c : left_chunks) {
    			if (c.getValue() != null) {
    				sb.append(oid ? c.getValue().getOid().substring(1) : c.getValue().getName()).append(" + ");
    			}
    		}
    		// drop the trailing " + "
    		if (sb.length() > 1)
    			sb.setLength(sb.length() - 3);
    	}
    	return sb.toString();
    }
    
    /**
     * Mirrors getLeftPredicateString over the right-hand chunks.
     */
    public String getRightPredicateString(boolean oid) {
    	StringBuilder sb = new StringBuilder();
    	if (right_chunks != null && !right_chunks.isEmpty()) {
    		for (JoinQueryRightChunk c : right_chunks) {
    			if (c.getValue() != null) {
    				sb.append(oid ? c.getValue().getOid().substring(1) : c.getValue().getName()).append(" + ");
    			}
    		}
    		// drop the trailing " + "
    		if (sb.length() > 1)
    			sb.setLength(sb.length() - 3);
    	}
    	return sb.toString();
    }
    
    @Override
    public JoinQueryNode clone() {
    	// Deep copy: id and type are copied, and each chunk is cloned and re-added through
    	// addChunk so it points at the new node, but section stays null.
    	JoinQueryNode clone = new JoinQueryNode();

    	clone.id = id;
    	clone.left_chunks = new ArrayList<JoinQueryLeftChunk>();
    	clone.right_chunks = new ArrayList<JoinQueryRightChunk>();
    	clone.type = type;
    	
    	for (JoinQueryLeftChunk c : left_chunks) {
    		JoinQueryLeftChunk c_ = (JoinQueryLeftChunk) c.clone();
    		clone.addChunk(c_);
    	}
    	
    	for (JoinQueryRightChunk c : right_chunks) {
    		JoinQueryRightChunk c_ = (JoinQueryRightChunk) c.clone();
    		clone.addChunk(c_);
    	}
    	
    	return clone;
    }
    
    @Override
    public boolean equals(Object obj) {
    	// Compares only the two chunk lists, position by position, so id, section and type do not
    	// count; a size mismatch or any differing pair makes the nodes unequal.
    	if (!(obj instanceof JoinQueryNode))
    		return false;
    	
    	JoinQueryNode other = (JoinQueryNode)obj;
    	boolean equals = this.left_chunks.size() == other.left_chunks.size() && this.right_chunks.size() == other.right_chunks.size();
    	
    	if (equals) {
    		for (int i = 0; i < this.left_chunks.size() && equals; i++) {
    			JoinQueryLeftChunk c1 = this.left_chunks.get(i);
    			JoinQueryLeftChunk c2 = other.left_chunks.get(i);
    			
    			if (c1 != null && c2 != null)
    				equals = c1.equals(c2);
    			else if (c1 == null ^ c2 == null) {
    				equals = false;
    			}
    		}
    		
    		for (int i = 0; i < this.right_chunks.size() && equals; i++) {
    			JoinQueryRightChunk c1 = this.right_chunks.get(i);
    			JoinQueryRightChunk c2 = other.right_chunks.get(i);
    			
    			if (c1 != null && c2 != null)
    				equals = c1.equals(c2);
    			else if (c1 == null ^ c2 == null) {
    				equals = false;
    			}
    		}
    	}
    	
    	return equals;
    }
    
    /**
     * Uses oid form on both sides, so left parts x and y with right part z give "x + y = z".
     */
    public String getExpression() {
    	return getLeftPredicateString(true) + " = " + getRightPredicateString(true);
    }

	@Override
	public int compareTo(JoinQueryNode o) {
		// Returns 0 for equal nodes and otherwise orders by expression text, so unequal nodes with
		// identical expressions also compare as 0.
		return this.equals(o) ? 0 : getExpression().compareTo(o.getExpression());
	}

	@Override
	public String toString() {
		// Builds the same string as getExpression.
		return getLeftPredicateString(true) + " = " + getRightPredicateString(true);
	}
}
