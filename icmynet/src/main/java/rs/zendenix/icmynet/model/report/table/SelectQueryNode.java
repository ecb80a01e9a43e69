/*
 * Defines the abstract persistent base for one node of a tree of select-query parts. All node
 * kinds share a single report table, and the string "type" column picks the subclass. Each node
 * holds an arithmetic operator, a node type and a link to a composite parent, which is null at the
 * root. The public getters, setters, equals and hashCode all go through the static pc accessors.
 * Those accessors touch the field directly when no OpenJPA StateManager is attached, and otherwise
 * notify the manager first. The manager pushes values in with pcReplaceField, pulls them with
 * pcProvideField, and builds identity from the int id through IntId.
 */
package rs.zendenix.icmynet.model.report.table;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.UserException;

/**
 * 
 * Jedan deo podtabele za kreiranje raznih matematickih operacija od
 * polja ciji elementi su rezultat varbinding komande (collumna) ili
 * unose instance(row).
 * 
 * List Objekata ove klase bi trebali biti u bazi povezani i interpritirani
 * u binarno stablo.
 * 
 * Apstraktan elemment.
 *
 */
@Entity
@Table(
	schema = "report",
	name = "report_query_selects"
)
@Inheritance(
	strategy = InheritanceType.SINGLE_TABLE
)
@DiscriminatorColumn(
	name = "type",
	discriminatorType = DiscriminatorType.STRING
)
public abstract class SelectQueryNode implements Serializable, Cloneable, PersistenceCapable
{
	
	/**
	 * 
	 * Cetiri prosta matematicka operatora za kreiranje
	 * matematicke operacije nad instancama strukture.
	 *
	 */
	public enum SelectOperator
	{
		
		/** Sabiranje */
		PLUS('+'),
		/** Oduzimanje */
		MINUS('-'),
		/** Mnozenje */
		MULTIPLY('*'),
		/** Deljenje */
		DIVIDE('/');
		
		/** Vrednost */
		private char value;
		
		/**
		 * Konstruktor.
		 * 
		 * @param value Karakter operatora.
		 */
		SelectOperator( char value )
		{
			this.value = value;
		}

		/**
		 * Getter for 'value'
		 *
		 * @return the 'value'
		 */
		public char getValue() 
		{
			return this.value;
		}
		
		/**
		 * Pozavljivanje vrednosti instance enuma kao
		 * string.
		 */
		@Override
		public String toString()
		{
			// Returns the one-character symbol, so PLUS prints as "+". The "operator" column is
			// mapped with EnumType.STRING, which stores the constant name (PLUS), not this symbol.
			return Character.toString( this.value );
		}
		
	}
	
	/**
	 * 
	 * Enum koji oznacava da za koji tip podtabele se ova podtabela koristi.
	 *
	 */
	public enum SelectQueryElementType
	{
		
		/** Za deo komande koji predstavlja spajanje ostalih elemenata. */
		COMPOSITE,
		/** Za deo komande koji predstavlja rezultate varbinding komande. */
		SINGLE_MIB,
		/** Za deo komande koji predstavlja unos instance. */
		SINGLE_SCALAR;
		
	}
	
	/** Serijska oznaka. */
	private static final long serialVersionUID = 1L;
	
	/** Id podstruktrue. Isto sto i index elemnta residti tabele. */
	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY )
    @Column( name = "id" )
	protected int id;
	
	/** Operator matematicke operacije. */
	@Enumerated( EnumType.STRING )
	@Column( name = "operator" )
	protected SelectOperator operator;
	
	/** Parent objekat. Ukoliko je root onda je ovo polje NULL. */
	@ManyToOne
	@JoinColumn( name = "id_parent" )
	protected CompositeSelectQueryNode parent;
	
	/** Tip objekta. */
	@Enumerated( EnumType.STRING )
	@Column( name = "type" )
	protected SelectQueryElementType type;
	
	

	/**
	 * Default konstuktor.
	 */
	public SelectQueryNode()
	{
		// Empty
	}
	
	/**
	 * Konstuktor.
	 * 
	 * @param elementType Tip elemetna.
	 * @param operator    Operator.
	 */
	public SelectQueryNode( SelectQueryElementType elementType,
			SelectOperator operator )
	{
		super();
		
		this.operator = operator;
		this.type     = elementType;
	}

	/**
	 * Konstuktor.
	 * 
	 * @param elementType Tip elemetna.
	 */
	public SelectQueryNode( SelectQueryElementType elementType )
	{
		super();
		
		// The operator stays null here. equals treats two null operators as equal, and hashCode
		// hashes null as 0.
		this.type = elementType;
	}
	
	/**
	 * Konstruktor za kloniranje.
	 * 
	 * @param queryNode Objekat koji se kolonira.
	 */
	public SelectQueryNode( SelectQueryNode queryNode )
	{
		
		// Copies id, operator and type, but leaves parent null, so the copy is not linked to any
		// composite node.
		this.id       = queryNode.id;
		this.operator = queryNode.operator;
		this.type     = queryNode.type;
		
	}
	

	/**
	 * Getter for 'id'
	 *
	 * @return the 'id'
	 */
	public int getId()
	{
		// There is no setter for id; with GenerationType.IDENTITY the database assigns it, and
		// until then it reads as 0.
		return this.pcGetid( this ); 
	}

	/**
	 * Getter for 'operator'
	 *
	 * @return the 'operator'
	 */
	public SelectOperator getOperator()
	{
		return this.pcGetoperator( this );
	}

	/**
	 * Setter for 'operator'.
	 *
	 * @param operator the 'operator' to set.
	 */
	public void setOperator( SelectOperator operator )
	{
		// On a managed instance the StateManager receives both the old and the new value and
		// performs the write itself, so the change is tracked; an unmanaged instance is assigned
		// directly.
		this.pcSetoperator( this, operator );
	}

	/**
	 * Getter for 'parent'
	 *
	 * @return the 'parent'
	 */
	public CompositeSelectQueryNode getParent()
	{
		return this.pcGetparent( this );
	}

	/**
	 * Setter for 'parent'.
	 *
	 * @param parent the 'parent' to set.
	 */
	public void setParent( CompositeSelectQueryNode parent )
	{
		this.pcSetparent( this, parent );
	}

	/**
	 * Getter for 'type'
	 *
	 * @return the 'type'
	 */
	public SelectQueryElementType getType()
	{
		return this.pcGettype( this );
	}

	/**
	 * Setter for 'type'.
	 *
	 * @param type the 'type' to set.
	 */
	public void setType( SelectQueryElementType type )
	{
		this.pcSettype( this, type );
	}
	
	/**
	 * Vraca dublikat instance SelectQueryNode objekta.
	 * 
	 * @return Kopija instance SelectQueryNode objekta.
	 */
	@Override
	public abstract SelectQueryNode clone();

	/**
	 * Uporedjivanje instance SelectQueryNode objekta.
	 * 
	 * @param obj Objekat sa kojim se vrsi poredjenje.
	 * 
	 * @return TRUE/FALSE u zavisnosti da li je objekat isti sa nama ili ne.
	 */
	@Override
	public boolean equals( Object obj )
	{
		
		// instanceof is false for null, so equals(null) returns false without a cast.
		if ( !( obj instanceof SelectQueryNode ) )
		{
			return false;
		}
		
		SelectQueryNode other = ( SelectQueryNode )obj;
		
		// Only operator and type are compared, and == works because enum constants are singletons.
		// id and parent are ignored, so two different stored nodes with PLUS and SINGLE_SCALAR
		// count as equal. Both sides are read through pcGet accessors so a managed instance can
		// load its fields first.
		return ( ( this.pcGetoperator( this ) == this.pcGetoperator( other ) ) &&
				 ( this.pcGettype( this )     == this.pcGettype( other ) ) );
	}
	
	/**
	 * Hash kod instance, u skladu sa equals (operator i tip).
	 * 
	 * @return Hash kod.
	 */
	@Override
	public int hashCode()
	{
		SelectOperator         op = this.pcGetoperator( this );
		SelectQueryElementType t  = this.pcGettype( this );
		
		// Uses exactly the fields equals uses, so equal nodes hash alike. For example, null
		// operator and null type give 31*0+0 = 0. Enum hashCode is identity-based, so the values
		// differ between JVM runs and must not be stored.
		return ( 31 * ( ( op == null ) ? 0 : op.hashCode() ) ) + ( ( t == null ) ? 0 : t.hashCode() );
	}
	
	
	// ##################################################################
	// ##                       OpenJPA Enhancements                   ##
	// ##################################################################
	
    protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
    
    /**
     * Set to PersistenceCapable.DESERIALIZED by readObject and cleared by writeObject while the
     * manager is serializing; pcIsDetached reads it.
     */
    private transient java.lang.Object pcDetachedState;
    
    /**
     * Zero because there is no persistent superclass. Each local index 0..3 is added to this to
     * form the absolute field index used by the StateManager.
     */
    private static int pcInheritedFieldCount = 0;
    
    /**
     * This order defines the field indexes: 0 is id, 1 is operator, 2 is parent, 3 is type.
     * pcFieldTypes, pcFieldFlags and every switch and pc accessor below must keep the same order.
     */
    private static java.lang.String[] pcFieldNames = new java.lang.String[] { "id", "operator", "parent", "type" };
    
    /**
     * The types follow the order of pcFieldNames. The enum and composite classes are looked up
     * once through loadClass and cached in the static Class fields; each conditional both stores
     * the result and yields it.
     */
    private static java.lang.Class[] pcFieldTypes = new java.lang.Class[] { int.class, 
                                                                            (
                                                                              (   rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectOperatorClass != null ) 
                                                                              ? 
                                                                              rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectOperatorClass 
                                                                              : 
                                                                              (
                                                                                rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectOperatorClass = loadClass( "rs.zendenix.icmynet.model.report.table.SelectQueryNode$SelectOperator" )
                                                                              )
                                                                            ), 
                                                                            (   rs.zendenix.icmynet.model.report.table.SelectQueryNode.compositeSelectQueryNodeClass != null ) 
                                                                            ? 
                                                                            rs.zendenix.icmynet.model.report.table.SelectQueryNode.compositeSelectQueryNodeClass 
                                                                            : 
                                                                            (
                                                                              rs.zendenix.icmynet.model.report.table.SelectQueryNode.compositeSelectQueryNodeClass = loadClass( "rs.zendenix.icmynet.model.report.table.CompositeSelectQueryNode" )
                                                                            ), 
                                                                            (   rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryElementTypeClass != null ) 
                                                                            ? 
                                                                            rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryElementTypeClass
                                                                            : 
                                                                            (
                                                                              rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryElementTypeClass = loadClass( "rs.zendenix.icmynet.model.report.table.SelectQueryNode$SelectQueryElementType" )
                                                                            ) };
    
    private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26 };
    
    /**
     * Null tells PCRegistry that no persistent superclass exists, which matches
     * pcInheritedFieldCount being 0.
     */
    private static java.lang.Class pcPCSuperclass = null;
    
    static
    {
    	// Registers the field metadata with OpenJPA when the class initialises, under the alias
    	// "SelectQueryNode". No template instance is passed, which fits an abstract class;
    	// pcNewInstance throws for the same reason.
    	PCRegistry.register( 
    		( ( rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryNodeClass != null ) ? rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryNodeClass : ( rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryNodeClass = loadClass( "rs.zendenix.icmynet.model.report.table.SelectQueryNode" ) ) ),
    		pcFieldNames,
    		pcFieldTypes,
    		pcFieldFlags ,
    		pcPCSuperclass,
    		"SelectQueryNode",
    		null
    	);
    }
    
    /**
     * These caches must stay without initializers. The static initializers above fill them first
     * in textual order, and an explicit "= null" here would run afterwards and erase those values.
     */
    static Class selectOperatorClass;
    static Class compositeSelectQueryNodeClass;
    static Class selectQueryElementTypeClass;
    static Class selectQueryNodeClass;

    public int pcGetEnhancementContractVersion()
    {
        return 1674154;
    }

    static Class loadClass( String className )
    {
    	try
    	{
            return Class.forName( className );
        } 
    	catch( ClassNotFoundException cnfe )
        {
            // Turns the checked exception into an Error, keeping its message, so loadClass can be
            // called inside static initializers and expressions without declaring a throws clause.
            throw new NoClassDefFoundError( cnfe.getMessage() );
        }
    }

    /**
     * Resets every field to its Java default. An id of 0 is what pcIsDetached reads as "no key
     * set".
     */
    protected void pcClearFields()
    {
        id = 0;
        operator = null;
        parent = null;
        type = null;
    }

    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance( org.apache.openjpa.enhance.StateManager sm, 
    																	java.lang.Object oid, boolean clear )
    {
        // The class is abstract, so the StateManager cannot create an instance of it through
        // either overload; both throw UserException.
        throw new UserException();
    }

    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance( org.apache.openjpa.enhance.StateManager sm, boolean clear )
    {
        throw new UserException();
    }

    protected static int pcGetManagedFieldCount()
    {
        // Must equal the length of pcFieldNames and the number of switch cases below.
        return 4;
    }

    public void pcReplaceField( int index )
    {
        // Subtracts the inherited count to get the local index. For example, absolute index 2
        // selects parent, and anything outside 0..3 throws IllegalArgumentException.
        switch( index - pcInheritedFieldCount )
        {
	        case 0:
	        	// Assigns the raw field instead of calling pcSetid, so loading a value from the
	        	// manager is not reported back to it as a change.
	        	this.id = this.pcStateManager.replaceIntField( this, index );
	        	break;
	
	        case 1:
	        	this.operator = (rs.zendenix.icmynet.model.report.table.SelectQueryNode.SelectOperator)this.pcStateManager.replaceObjectField( this, index );
	        	break;
	
	        case 2:
	        	this.parent = (rs.zendenix.icmynet.model.report.table.CompositeSelectQueryNode)this.pcStateManager.replaceObjectField( this, index );
	        	break;
	
	        case 3:
	        	this.type = (rs.zendenix.icmynet.model.report.table.SelectQueryNode.SelectQueryElementType)this.pcStateManager.replaceObjectField( this, index );
	        	break;
        
	        default:
	        	throw new IllegalArgumentException();
        }
    }

    public void pcReplaceFields( int[] fields )
    {
        // Fields are replaced in array order; a duplicate index just asks the manager for that
        // value again.
        for( int index = 0; index < fields.length; index++ )
        {
            pcReplaceField( fields[index] );
        }
    }

    public void pcProvideField( int index )
    {
        switch( index - pcInheritedFieldCount )
        {
	        case 0:
	        	// Hands the current raw value to the manager, for example when it flushes or
	        	// compares state.
	        	this.pcStateManager.providedIntField( this, index, this.id ); 
	        	break;
	        	
	        case 1:
	        	this.pcStateManager.providedObjectField( this, index, this.operator );
	        	break;
	        	
	        case 2:
	        	this.pcStateManager.providedObjectField( this, index, this.parent );
	        	break;
	        	
	        case 3:
	        	this.pcStateManager.providedObjectField( this, index, this.type );
	        	break;
	        	
	        default:
	        	throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields( int[] fields )
    {
        for( int index = 0; index < fields.length; index++ )
        {
            pcProvideField( fields[index] );
        }
    }

    /**
     * The parameter named sm is the source instance, not a state manager. Its raw fields are
     * copied without notifying any manager.
     */
    protected void pcCopyField( rs.zendenix.icmynet.model.report.table.SelectQueryNode sm, int index )
    {
        switch( index - pcInheritedFieldCount )
        {
	        case 0:
	        	this.id = sm.id;
	        	break;
	        	
	        case 1:
	        	this.operator = sm.operator;
	        	break;
	        	
	        case 2:
	        	this.parent = sm.parent;
	        	break;
	        	
	        case 3:
	        	this.type = sm.type;
	        	break;
        
	        default:
	        	throw new IllegalArgumentException();
        }
    }

    public void pcCopyFields( Object fromObj, int[] fields )
    {
    	// A fromObj that is not a SelectQueryNode fails here with ClassCastException.
    	rs.zendenix.icmynet.model.report.table.SelectQueryNode sm = ( rs.zendenix.icmynet.model.report.table.SelectQueryNode )fromObj;
        
        // The same-manager test comes first, so two unmanaged instances (both null) pass it and
        // then fail the next test with IllegalStateException.
        if( sm.pcStateManager != this.pcStateManager ) 
        {
            throw new IllegalArgumentException();
        }
        if( this.pcStateManager == null )
        {
        	throw new IllegalStateException();
        }
        for( int i = 0; i < fields.length; i++ )
        {
            pcCopyField( sm, fields[i] );
        }
    }

    public Object pcGetGenericContext()
    {
        if( this.pcStateManager == null )
        {
        	return null;
        }
        return this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId()
    {
        if( this.pcStateManager == null )
        {
            return null;
        }
        return this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted()
    {
        // With no StateManager attached, the instance reports itself as not deleted, new,
        // persistent, transactional, dirty or serializing; the neighbouring status methods follow
        // the same pattern.
        if( this.pcStateManager == null )
        {
            return false;
        }
        return this.pcStateManager.isDeleted();
    }

    public boolean pcIsDirty()
    {
        if( this.pcStateManager == null )
        {
            return false;
        }
    	org.apache.openjpa.enhance.StateManager sm = this.pcStateManager;
    	// RedefinitionHelper.dirtyCheck is called on the manager before isDirty is read.
    	org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck( sm );
    	return sm.isDirty();
    }

    public boolean pcIsNew()
    {
        if( this.pcStateManager == null )
        {
            return false;
        }
        return this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent()
    {
        if( this.pcStateManager == null )
        {
            return false;
        }
        return this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional()
    {
        if( this.pcStateManager == null )
        {
            return false;
        }
        return this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing()
    {
        if( this.pcStateManager == null )
        {
            return false;
        }
        return this.pcStateManager.serializing();
    }

    public void pcDirty( String fieldName )
    {
        if( this.pcStateManager == null )
        {
        	// Without a manager there is nothing to mark, so the call does nothing.
        	return;
        }
        this.pcStateManager.dirty( fieldName );
    }

    public org.apache.openjpa.enhance.StateManager pcGetStateManager()
    {
        return this.pcStateManager;
    }

    public Object pcGetVersion()
    {
        if( this.pcStateManager == null )
        {
            return null;
        }
        return this.pcStateManager.getVersion();
    }

    public void pcReplaceStateManager( org.apache.openjpa.enhance.StateManager sm ) 
    	throws java.lang.SecurityException
    {
        if( this.pcStateManager != null )
        {
        	// Once a manager is attached, that manager decides what replaces it. Only the first
        	// attach assigns the new manager directly.
        	this.pcStateManager = this.pcStateManager.replaceStateManager( sm );
        }
        else
        {
        	this.pcStateManager = sm;
        }
    }

    public void pcCopyKeyFieldsToObjectId( Object obj )
    {
        // Copying key fields into an object id is not supported here; pcNewObjectIdInstance builds
        // the IntId instead.
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId( org.apache.openjpa.enhance.FieldSupplier fs, java.lang.Object oid )
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId( org.apache.openjpa.enhance.FieldConsumer fc, java.lang.Object oid )
    {
    	// The oid must be an IntId, otherwise ClassCastException. Its int key goes to the consumer
    	// at the absolute index of id (0 + pcInheritedFieldCount).
    	IntId intId = ( IntId )oid ;
	    
	    fc.storeIntField( pcInheritedFieldCount + 0, intId.getId() );
    }

    public void pcCopyKeyFieldsFromObjectId( java.lang.Object oid )
    {
    	IntId intId = ( IntId )oid;
	    
	    // Writes the raw field without notifying any manager.
	    this.id = intId.getId();
    }

    public java.lang.Object pcNewObjectIdInstance( Object oid )
    {
        // Builds an IntId for this class from the key's string form; an oid that is not a String
        // fails with ClassCastException.
        return new IntId( ( ( rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryNodeClass != null ) ? rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryNodeClass : ( rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryNodeClass = loadClass( "rs.zendenix.icmynet.model.report.table.SelectQueryNode" ) ) ), ( ( String )oid) );
    }

    public java.lang.Object pcNewObjectIdInstance()
    {
        // Uses the raw id, so before the database assigns a key this yields an IntId of 0.
        return new IntId( ( ( rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryNodeClass != null ) ? rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryNodeClass : ( rs.zendenix.icmynet.model.report.table.SelectQueryNode.selectQueryNodeClass = loadClass( "rs.zendenix.icmynet.model.report.table.SelectQueryNode" ) ) ), this.id ); 
    }

    
    // $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
    /** 'id' filed enhanced JPA access implementation. */
   
    protected static final int pcGetid( rs.zendenix.icmynet.model.report.table.SelectQueryNode sm )
        {
        // All eight pc accessors share this fast path: with no manager attached, the field is read
        // or written directly.
        if( sm.pcStateManager == null )
        {
            return sm.id;
        }
        
        int i = pcInheritedFieldCount + 0;
        // accessingField is called before the return so the manager can load the field first; the
        // field is read afterwards to get the loaded value.
        sm.pcStateManager.accessingField( i );
        return sm.id;
    }

    protected static final void pcSetid( rs.zendenix.icmynet.model.report.table.SelectQueryNode sm, int val )
        {
        if( sm.pcStateManager == null )
        {
            sm.id = val;
            return;
        }
        
        // The setter does not assign anything itself. It passes the old and the new value to the
        // manager, which writes the field back through pcReplaceField.
        sm.pcStateManager.settingIntField( sm, pcInheritedFieldCount + 0, sm.id, val, 0 );
    }
    
    /** 'id' filed enhanced JPA access implementation. */
    
    // $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
    
    
    
    // $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
    /** 'operator' filed enhanced JPA access implementation. */
    
    protected static final rs.zendenix.icmynet.model.report.table.SelectQueryNode.SelectOperator pcGetoperator( rs.zendenix.icmynet.model.report.table.SelectQueryNode sm )
    {
        if( sm.pcStateManager == null )
        {
            return sm.operator;
        }
        
        // Local index 1 corresponds to operator in pcFieldNames.
        int i = pcInheritedFieldCount + 1;
        sm.pcStateManager.accessingField( i );
        return sm.operator;
    }

    protected static final void pcSetoperator( rs.zendenix.icmynet.model.report.table.SelectQueryNode sm, rs.zendenix.icmynet.model.report.table.SelectQueryNode.SelectOperator val )
    {
        if( sm.pcStateManager == null )
        {
            sm.operator = val;
            return;
        }
        
        // The manager is given the current operator and the new one, so it can record the change.
        sm.pcStateManager.settingObjectField( sm, pcInheritedFieldCount + 1, sm.operator, val, 0 );
    }
    
    /** 'operator' filed enhanced JPA access implementation. */
    
    // $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
    
    
    
    // $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
    /** 'parent' filed enhanced JPA access implementation. */
    
    protected static final  rs.zendenix.icmynet.model.report.table.CompositeSelectQueryNode  pcGetparent( rs.zendenix.icmynet.model.report.table.SelectQueryNode sm )
    {
        if( sm.pcStateManager == null )
        {
            return sm.parent;
        }
        
        // Local index 2 is parent. Reading it through the manager lets a ManyToOne link be loaded
        // before it is returned.
        int i = pcInheritedFieldCount + 2;
        sm.pcStateManager.accessingField( i );
        return sm.parent;
    }

    protected static final void pcSetparent( rs.zendenix.icmynet.model.report.table.SelectQueryNode sm, rs.zendenix.icmynet.model.report.table.CompositeSelectQueryNode val )
    {
        if( sm.pcStateManager == null )
        {
            sm.parent = val;
            return;
        }
        
        // The parent reference is replaced only through the manager, which keeps the change
        // tracked for the id_parent column.
        sm.pcStateManager.settingObjectField( sm, pcInheritedFieldCount + 2, sm.parent, val, 0 );
    }
    
    /** 'parent' filed enhanced JPA access implementation. */
    
    // $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
    
    
    
    // $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
    /** 'type' filed enhanced JPA access implementation. */
    
    protected static final rs.zendenix.icmynet.model.report.table.SelectQueryNode.SelectQueryElementType pcGettype( rs.zendenix.icmynet.model.report.table.SelectQueryNode sm )
    {
        if( sm.pcStateManager == null )
        {
            return sm.type;
        }
        
        // Local index 3 is type, the last managed field.
        int i = pcInheritedFieldCount + 3;
        sm.pcStateManager.accessingField( i );
        return sm.type;
    }

    protected static final void pcSettype( rs.zendenix.icmynet.model.report.table.SelectQueryNode sm, rs.zendenix.icmynet.model.report.table.SelectQueryNode.SelectQueryElementType val )
    {
        if( sm.pcStateManager == null )
        {
            sm.type = val;
            return;
        }
        
        // The manager is notified with the old and the new type.
        sm.pcStateManager.settingObjectField( sm, pcInheritedFieldCount + 3, sm.type, val, 0 );
    }
    
    /** 'type' filed enhanced JPA access implementation. */
    
    // $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
    
    

    public java.lang.Boolean pcIsDetached()
    {
        // A managed instance defers to the manager's own detached flag.
        if( this.pcStateManager != null )
            if( this.pcStateManager.isDetached() )
                return java.lang.Boolean.TRUE;
            else
                return java.lang.Boolean.FALSE;
        // Any stored detached state other than the DESERIALIZED marker counts as detached.
        if( this.pcGetDetachedState() != null && this.pcGetDetachedState() != org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED )
            return java.lang.Boolean.TRUE;
        boolean pkset = true;
        // A nonzero key on an unmanaged instance counts as detached. For example, id 5 returns
        // TRUE, while id 0 falls through.
        if( this.id == 0)
            pkset = false;
        if( pkset )
            return java.lang.Boolean.TRUE;
        // pcisDetachedStateDefinitive always returns false, so this block is skipped and the
        // method reaches the null at the end.
        if( pcisDetachedStateDefinitive() )
        {
            if( this.pcGetDetachedState() == null )
                return java.lang.Boolean.FALSE;
        }
        // Null means the state cannot be decided from this instance alone.
        return null;
    }

    private boolean pcisDetachedStateDefinitive()
    {
        return false;
    }

    public java.lang.Object pcGetDetachedState()
    {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState(java.lang.Object state)
    {
        this.pcDetachedState = state;
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
    {
        // Whether the manager is serializing is checked before writing; if so, the detached state
        // is cleared only after the fields have been written.
        boolean serializing = this.pcSerializing();
        out.defaultWriteObject();
        if (serializing)
            pcSetDetachedState(null);
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
    {
        // The marker is set before the fields are read. pcDetachedState is transient, so
        // defaultReadObject does not overwrite it, and pcIsDetached can then tell that the
        // instance was deserialized.
        this.pcSetDetachedState( org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED );
        in.defaultReadObject();
    }

    // ##################################################################
	// ##                 OpenJPA Enhancements (Finished)              ##
	// ##################################################################
}
