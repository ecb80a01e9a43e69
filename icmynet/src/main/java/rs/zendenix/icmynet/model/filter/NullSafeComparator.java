/*
 * Wraps a CompareAction so that two nulls match, one null never matches, and only two non-null
 * values reach the action.
 */
package rs.zendenix.icmynet.model.filter;

public class NullSafeComparator{
	private CompareAction compareAction;
	
	public abstract static class CompareAction{
		public abstract boolean compare(Object param1, Object param2);
	}
	
	public NullSafeComparator(CompareAction compareAction){
		this.compareAction = compareAction;
	}
	
	public boolean compare(Object param1, Object param2){
		return (param1==null && param2==null) || ((param1!=null) && (param2!=null) && compareAction.compare(param1, param2));
	}
}
