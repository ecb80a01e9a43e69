/*
 * Checked exception for failures reading Elasticsearch data; it carries a default message, a
 * custom message or a wrapped cause.
 */
package rs.zendenix.icmynet.model.elastic.exception;

public class ElasticDatabaseGenericException extends Exception{

	private static final long serialVersionUID = 1L;

	public ElasticDatabaseGenericException() {
		super("Error getting Elastic data!");
	}
	
	public ElasticDatabaseGenericException(String string) {
		super(string);
	}
	
	public ElasticDatabaseGenericException(Exception exp) {
		super(exp);
	}
}
