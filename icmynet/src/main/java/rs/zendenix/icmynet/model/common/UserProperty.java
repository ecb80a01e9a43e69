/*
 * Maps one named, tagged value per user onto the users.user_property table, keyed by the composite
 * id name, tag and username through UserPropertyPK. Public getters and setters never touch fields
 * directly but pass through static pcGet/pcSet accessors, which report each read and write to the
 * OpenJPA StateManager when one is attached and fall back to plain field access when it is null.
 * The StateManager also moves field values by index through pcReplaceField and pcProvideField, and
 * copies the three key fields to and from the object id. Custom serialization marks deserialized
 * copies with a detached marker.
 */
package rs.zendenix.icmynet.model.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.ObjectId;

/**
 * The unique constraint repeats the three id columns, so two rows with the same name, tag and
 * username cannot coexist in the table.
 */
@Entity
@Table(schema = "users", name = "user_property", uniqueConstraints = {
		@UniqueConstraint(name = "UQ_user_property", columnNames = { "name", "tag", "username" }) })
@IdClass(UserPropertyPK.class)
@NamedQueries({
// getProperty needs all three parameters bound and, given the unique constraint, matches at most
// one row; getPropertiesForUser returns every property of one username across all tags and names.
@NamedQuery(name = "UserProperty.getProperty", query = "SELECT p FROM UserProperty p WHERE p.name = :name AND p.tag = :tag AND p.username = :username"),
@NamedQuery(name = "UserProperty.getPropertiesForUser", query = "SELECT p FROM UserProperty p WHERE p.username = :username"),
})

public class UserProperty implements Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	// The three @Id fields must correspond to UserPropertyPK's fields, since the key copy methods
	// below read and write id.name, id.tag and id.username.
	@Id
	private String name;

	@Id
	private String tag;
	
	@Id
	private String username;

	// Stored as the enum constant's name, so renaming a PropertyType constant leaves existing rows
	// unreadable.
	@Enumerated(EnumType.STRING)
	private PropertyType type;

	private String value;

	// Package-private no-argument constructor, used by the static initializer and by pcNewInstance
	// to create blank instances.
	UserProperty() {
	}

	// The argument order is tag before name; the type defaults to PropertyType.TEXT.
	public UserProperty(String tag, String name, String username, String value) {
		this(tag, name, username, value, PropertyType.TEXT);
	}


	// Assigns fields directly rather than through the setters; no StateManager is attached yet, so
	// this matches what the pcSet methods would do.
	public UserProperty(String tag, String name, String username, String value, PropertyType type) {
		this();
		this.tag = tag;
		this.name = name;
		this.username = username;
		this.value = value;
		this.type = type;
	}


	// Every accessor delegates to the static pcGet/pcSet pair so a managed instance can load the
	// field on access and record changes; reading or writing the field directly would bypass that
	// tracking.
	public String getName() {
		return pcGetname(this);
	}
	public void setName(String name) {
		pcSetname(this, name);
	}


	public String getTag() {
		return pcGettag(this);
	}
	public void setTag(String tag) {
		pcSettag(this, tag);
	}
	
	
	public String getUsername() {
		return pcGetusername(this);
	}
	public void setUsername(String username) {
		pcSetusername(this, username);
	}


	public PropertyType getType() {
		return pcGettype(this);
	}
	public void setType(PropertyType type) {
		pcSettype(this, type);
	}


	public String getValue() {
		return pcGetvalue(this);
	}
	public void setValue(String value) {
		pcSetvalue(this, value);
	}


	// Equality rests only on the composite key (name, tag, username); type and value are ignored,
	// so two instances with the same key but different values compare equal. The other object's
	// fields are read through its getters so its own StateManager is consulted.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (obj instanceof UserProperty)
			return pcGetname(this).equals(((UserProperty) obj).getName()) &&
				pcGettag(this).equals(((UserProperty) obj).getTag()) && pcGetusername(this).equals(((UserProperty)obj).getUsername());
		else
			return false;
	}
	
	// Hashes the same three key fields that equals compares, keeping the two consistent; changing
	// a key field of an instance held in a hash-based collection changes its bucket.
	@Override
	public int hashCode() {
		return Objects.hash(pcGetname(this), pcGettag(this), pcGetusername(this));
	}
	
// GENERATED METHODS (openjpa)

protected transient StateManager pcStateManager;
// Detached marker: readObject sets it to PersistenceCapable.DESERIALIZED, writeObject clears it
// when the StateManager reports serializing, and pcIsDetached reads it when no StateManager is
// attached.
private transient java.lang.Object pcDetachedState;

public int pcGetEnhancementContractVersion(){return 1674154;}

// Class references cached on first use; each ternary in the initializers below calls loadClass
// only while the cache is null.
static Class stringClass;
static Class propertyTypeClass;
static Class userPropertyClass;
private static int pcInheritedFieldCount = 0;
// Parallel arrays indexed by field number, with fields in alphabetical order: name 0, tag 1, type
// 2, username 3, value 4. Every switch and key copy below uses these same indices, so adding or
// reordering a persistent field means updating all of them together.
private static String[] pcFieldNames = new String[]{"name","tag","type","username","value"};private static Class[] pcFieldTypes = new Class[]{(stringClass != null?stringClass:(stringClass=loadClass("java.lang.String"))),(stringClass != null?stringClass:(stringClass=loadClass("java.lang.String"))),(propertyTypeClass != null?propertyTypeClass:(propertyTypeClass=loadClass("rs.zendenix.icmynet.model.common.PropertyType"))),(stringClass != null?stringClass:(stringClass=loadClass("java.lang.String"))),(stringClass != null?stringClass:(stringClass=loadClass("java.lang.String")))};private static byte[] pcFieldFlags = new byte[]{26,26,26,26,26};private static Class pcPCSuperclass;
// Turns a missing class into NoClassDefFoundError, an Error, so a failed lookup during static
// initialization aborts loading of this class.
static Class loadClass(String className){try{return Class.forName(className);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}
static {PCRegistry.register((userPropertyClass != null?userPropertyClass:(userPropertyClass=loadClass("rs.zendenix.icmynet.model.common.UserProperty"))), pcFieldNames, pcFieldTypes, pcFieldFlags,pcPCSuperclass,"UserProperty", new UserProperty());}
// The StateManager moves field values by absolute index: pcReplaceField pulls a value from it into
// the field, pcProvideField hands the current value to it. Both subtract pcInheritedFieldCount,
// which is 0 here, so pcReplaceField(3) assigns username from replaceStringField(this, 3); an
// index below 0 or above 4 throws IllegalArgumentException. pcCopyFields copies only between
// instances sharing the same non-null StateManager. The key copy methods map id.name, id.tag and
// id.username to indices 0, 1 and 3, skipping type at 2. Status queries return null or false when
// unmanaged.
protected void pcClearFields(){this.name=null;this.tag=null;this.type=null;this.username=null;this.value=null;}public PersistenceCapable pcNewInstance(StateManager stateManager,Object oid,boolean clearFields){UserProperty instance=new UserProperty();if(clearFields){instance.pcClearFields();}instance.pcStateManager=stateManager;instance.pcCopyKeyFieldsFromObjectId(oid);return instance;}public PersistenceCapable pcNewInstance(StateManager stateManager,boolean clearFields){UserProperty instance=new UserProperty();if(clearFields){instance.pcClearFields();}instance.pcStateManager=stateManager;return instance;}protected static int pcGetManagedFieldCount(){return 5;}public void pcReplaceField(int fieldIndex){fieldIndex-=pcInheritedFieldCount;if(fieldIndex < 0)throw new IllegalArgumentException();switch(fieldIndex){case 0:this.name=pcStateManager.replaceStringField(this,fieldIndex+pcInheritedFieldCount);break;case 1:this.tag=pcStateManager.replaceStringField(this,fieldIndex+pcInheritedFieldCount);break;case 2:this.type=(PropertyType)pcStateManager.replaceObjectField(this,fieldIndex+pcInheritedFieldCount);break;case 3:this.username=pcStateManager.replaceStringField(this,fieldIndex+pcInheritedFieldCount);break;case 4:this.value=pcStateManager.replaceStringField(this,fieldIndex+pcInheritedFieldCount);break;default:throw new IllegalArgumentException();}}public void pcReplaceFields(int[] fieldIndices){for(int i=0;i < fieldIndices.length;i++){pcReplaceField(fieldIndices[i]);}}public void pcProvideField(int fieldIndex){fieldIndex-=pcInheritedFieldCount;if(fieldIndex < 0)throw new IllegalArgumentException();switch(fieldIndex){case 0:pcStateManager.providedStringField(this,fieldIndex+pcInheritedFieldCount,this.name);break;case 1:pcStateManager.providedStringField(this,fieldIndex+pcInheritedFieldCount,this.tag);break;case 2:pcStateManager.providedObjectField(this,fieldIndex+pcInheritedFieldCount,this.type);break;case 3:pcStateManager.providedStringField(this,fieldIndex+pcInheritedFieldCount,this.username);break;case 4:pcStateManager.providedStringField(this,fieldIndex+pcInheritedFieldCount,this.value);break;default:throw new IllegalArgumentException();}}public void pcProvideFields(int[] fieldIndices){for(int i=0;i < fieldIndices.length;i++){pcProvideField(fieldIndices[i]);}}protected void pcCopyField(UserProperty other,int fieldIndex){fieldIndex-=pcInheritedFieldCount;if(fieldIndex < 0)throw new IllegalArgumentException();switch(fieldIndex){case 0:this.name=other.name;break;case 1:this.tag=other.tag;break;case 2:this.type=other.type;break;case 3:this.username=other.username;break;case 4:this.value=other.value;break;default:throw new IllegalArgumentException();}}public void pcCopyFields(Object other,int[] fieldIndices){if(((UserProperty)other).pcStateManager != this.pcStateManager)throw new IllegalArgumentException();if(pcStateManager == null)throw new IllegalStateException();for(int i=0;i < fieldIndices.length;i++){pcCopyField((UserProperty)other,fieldIndices[i]);}}public Object pcGetGenericContext(){if(pcStateManager == null)return null;else return pcStateManager.getGenericContext();}public Object pcFetchObjectId(){if(pcStateManager == null)return null;else return pcStateManager.fetchObjectId();}public boolean pcIsDeleted(){if(pcStateManager == null)return false;else return pcStateManager.isDeleted();}public boolean pcIsDirty(){if(pcStateManager == null)return false;StateManager stateManager=pcStateManager;RedefinitionHelper.dirtyCheck(stateManager);return pcStateManager.isDirty();}public boolean pcIsNew(){if(pcStateManager == null)return false;else return pcStateManager.isNew();}public boolean pcIsPersistent(){if(pcStateManager == null)return false;else return pcStateManager.isPersistent();}public boolean pcIsTransactional(){if(pcStateManager == null)return false;else return pcStateManager.isTransactional();}public boolean pcSerializing(){if(pcStateManager == null)return false;else return pcStateManager.serializing();}public void pcDirty(String fieldName){if(pcStateManager == null)return;else pcStateManager.dirty(fieldName);}public StateManager pcGetStateManager(){return pcStateManager;}public Object pcGetVersion(){if(pcStateManager == null)return null;else return pcStateManager.getVersion();}public void pcReplaceStateManager(StateManager stateManager) throws SecurityException{if(pcStateManager != null)pcStateManager=pcStateManager.replaceStateManager(stateManager);else pcStateManager=stateManager;}public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier,Object oid){UserPropertyPK id=(UserPropertyPK)((ObjectId)oid).getId();id.name=supplier.fetchStringField(0+pcInheritedFieldCount);id.tag=supplier.fetchStringField(1+pcInheritedFieldCount);id.username=supplier.fetchStringField(3+pcInheritedFieldCount);}public void pcCopyKeyFieldsToObjectId(Object oid){UserPropertyPK id=(UserPropertyPK)((ObjectId)oid).getId();id.name=this.name;id.tag=this.tag;id.username=this.username;}public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer,Object oid){UserPropertyPK id=(UserPropertyPK)((ObjectId)oid).getId();consumer.storeStringField(0+pcInheritedFieldCount,id.name);consumer.storeStringField(1+pcInheritedFieldCount,id.tag);consumer.storeStringField(3+pcInheritedFieldCount,id.username);}public void pcCopyKeyFieldsFromObjectId(Object oid){UserPropertyPK id=(UserPropertyPK)((ObjectId)oid).getId();this.name=id.name;this.tag=id.tag;this.username=id.username;}public Object pcNewObjectIdInstance(Object key){throw new IllegalArgumentException("The id type \"class rs.zendenix.icmynet.model.common.UserPropertyPK\" specified by persistent type \"class rs.zendenix.icmynet.model.common.UserProperty\" does not have a public class rs.zendenix.icmynet.model.common.UserPropertyPK(String) or class rs.zendenix.icmynet.model.common.UserPropertyPK(Class, String) constructor.");}public Object pcNewObjectIdInstance(){return new ObjectId((userPropertyClass != null?userPropertyClass:(userPropertyClass=loadClass("rs.zendenix.icmynet.model.common.UserProperty"))),(new UserPropertyPK()));}private static final String pcGetname(UserProperty property){if(property.pcStateManager == null)return property.name;property.pcStateManager.accessingField(0+pcInheritedFieldCount);
// A managed setter hands the old and new value to settingStringField instead of assigning, leaving
// the StateManager to store the value and record the change; an unmanaged instance assigns
// directly.
return property.name;}private static final void pcSetname(UserProperty property,String name){if(property.pcStateManager == null){property.name=name;return;}property.pcStateManager.settingStringField(property,0+pcInheritedFieldCount,property.name,name,0);}private static final String pcGettag(UserProperty property){if(property.pcStateManager == null)return property.tag;property.pcStateManager.accessingField(1+pcInheritedFieldCount);
return property.tag;}private static final void pcSettag(UserProperty property,String tag){if(property.pcStateManager == null){property.tag=tag;return;}property.pcStateManager.settingStringField(property,1+pcInheritedFieldCount,property.tag,tag,0);}private static final PropertyType pcGettype(UserProperty property){if(property.pcStateManager == null)return property.type;property.pcStateManager.accessingField(2+pcInheritedFieldCount);
// type goes through settingObjectField because it is an enum, not a String.
return property.type;}private static final void pcSettype(UserProperty property,PropertyType type){if(property.pcStateManager == null){property.type=type;return;}property.pcStateManager.settingObjectField(property,2+pcInheritedFieldCount,property.type,type,0);}private static final String pcGetusername(UserProperty property){if(property.pcStateManager == null)return property.username;property.pcStateManager.accessingField(3+pcInheritedFieldCount);
return property.username;}private static final void pcSetusername(UserProperty property,String username){if(property.pcStateManager == null){property.username=username;return;}property.pcStateManager.settingStringField(property,3+pcInheritedFieldCount,property.username,username,0);}private static final String pcGetvalue(UserProperty property){if(property.pcStateManager == null)return property.value;property.pcStateManager.accessingField(4+pcInheritedFieldCount);
// pcIsDetached answers from the StateManager when one is attached; otherwise a detached state
// other than null or DESERIALIZED gives TRUE, and because pcisDetachedStateDefinitive returns
// false, every remaining case, including a deserialized copy, returns null, meaning undetermined.
return property.value;}private static final void pcSetvalue(UserProperty property,String value){if(property.pcStateManager == null){property.value=value;return;}property.pcStateManager.settingStringField(property,4+pcInheritedFieldCount,property.value,value,0);}public Boolean pcIsDetached(){if(pcStateManager != null){if(pcStateManager.isDetached())return Boolean.TRUE;else return Boolean.FALSE;}if(pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)return Boolean.TRUE;if(!pcisDetachedStateDefinitive())return null;if(pcGetDetachedState() == null)return Boolean.FALSE;return null;}private boolean pcisDetachedStateDefinitive(){return false;}public Object pcGetDetachedState(){return pcDetachedState;}public void pcSetDetachedState(Object detachedState){pcDetachedState=detachedState;}
// The serializing flag is read before the default fields are written; when it was true, the
// detached state is cleared afterwards. Both pc fields are transient and are not written.
private void writeObject(ObjectOutputStream out)throws IOException{boolean doUnproxy;doUnproxy=pcSerializing();
out.defaultWriteObject();
// The DESERIALIZED marker is set before fields are read, so the copy, whose transient StateManager
// is null, is recognised as having come from a stream.
if(doUnproxy)pcSetDetachedState(null);}private void readObject(ObjectInputStream in)throws IOException, ClassNotFoundException{pcSetDetachedState(PersistenceCapable.DESERIALIZED);
in.defaultReadObject();
}
}
