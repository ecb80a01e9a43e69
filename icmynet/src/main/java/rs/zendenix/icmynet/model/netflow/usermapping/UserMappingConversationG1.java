/*
 * Maps conversation rows for the G1 grain to table netflow.user_mapping_conversation_g1. It reuses
 * all persistent state declared in UserMappingConversation and adds only getDuration, whose period
 * depends on the configured aggregation interval. The OpenJPA PersistenceCapable methods declare
 * no managed fields of their own: each field-level call checks the absolute field index against
 * pcInheritedFieldCount and passes lower indices to the superclass. The static initializer must
 * run before any instance is managed, because it computes that offset and registers the class with
 * PCRegistry.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

/**
 * Entity for keeping data about user's conversations
 */
@Entity
@Table(schema = "netflow", name="user_mapping_conversation_g1")
public class UserMappingConversationG1 extends UserMappingConversation implements PersistenceCapable {
    
	private static final long serialVersionUID = 1L;


	/**
	 * Reads the global aggregation interval on every call, so a configuration change affects later
	 * calls: an interval of 5 selects the ONE_FIVE grain and any other value selects ONE_ONE.
	 */
	@Override
	public int getDuration() {
		if(AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		}
		return TrafficGrain.ONE_ONE.periodInMinutes();
	}


	public int pcGetEnhancementContractVersion()
    {
        return 1674154;
    }

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into a
     * NoClassDefFoundError, so callers such as the static initializer need no throws clause.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    protected void pcClearFields()
    {
        super.pcClearFields();
    }

    /**
     * Builds a fresh instance bound to the given state manager; when flag is true its fields are
     * reset first, and its key fields are then filled from the object id obj.
     */
    public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean flag)
    {
        UserMappingConversationG1 userMappingConversationG1 = new UserMappingConversationG1();
        if(flag)
        {
            userMappingConversationG1.pcClearFields();
        }
        userMappingConversationG1.pcStateManager = statemanager;
        userMappingConversationG1.pcCopyKeyFieldsFromObjectId(obj);
        return userMappingConversationG1;
    }

    public PersistenceCapable pcNewInstance(StateManager statemanager, boolean flag)
    {
        UserMappingConversationG1 userMappingConversationG1 = new UserMappingConversationG1();
        if(flag)
        {
            userMappingConversationG1.pcClearFields();
        }
        userMappingConversationG1.pcStateManager = statemanager;
        return userMappingConversationG1;
    }

    /**
     * Adds zero because this class declares no managed fields, so the total equals the superclass
     * count.
     */
    protected static int pcGetManagedFieldCount()
    {
        return 0 + UserMappingConversation.pcGetManagedFieldCount();
    }

    public void pcReplaceField(int i)
    {
        // Field indices are absolute across the hierarchy, and an index at or above the inherited
        // count would belong to this class, which owns none, so it is rejected. For example, with
        // 14 inherited fields, index 13 goes to the superclass and index 14 throws.
        if(i - pcInheritedFieldCount >= 0)
        {
            throw new IllegalArgumentException();
        } else
        {
            super.pcReplaceField(i);
            return;
        }
    }

    public void pcReplaceFields(int ai[])
    {
        for(int i = 0; i < ai.length; i++)
        {
            pcReplaceField(ai[i]);
        }

    }

    public void pcProvideField(int i)
    {
        if(i - pcInheritedFieldCount >= 0)
        {
            throw new IllegalArgumentException();
        } else
        {
            super.pcProvideField(i);
            return;
        }
    }

    public void pcProvideFields(int ai[])
    {
        for(int i = 0; i < ai.length; i++)
        {
            pcProvideField(ai[i]);
        }

    }

    protected void pcCopyField(UserMappingConversationG1 userMappingConversationG1, int i)
    {
        if(i - pcInheritedFieldCount >= 0)
        {
            throw new IllegalArgumentException();
        } else
        {
            super.pcCopyField(userMappingConversationG1, i);
            return;
        }
    }

    public void pcCopyFields(Object obj, int ai[])
    {
        UserMappingConversationG1 userMappingConversationG1 = (UserMappingConversationG1)obj;
        // Both instances must share the same state manager; two null managers pass this identity
        // check and are then rejected by the null check below.
        if(userMappingConversationG1.pcStateManager != pcStateManager)
        {
            throw new IllegalArgumentException();
        }
        if(pcStateManager == null)
        {
            throw new IllegalStateException();
        }
        for(int i = 0; i < ai.length; i++)
        {
            pcCopyField(userMappingConversationG1, ai[i]);
        }

    }

    public Class pcGetIDOwningClass()
    {
        return userMappingConversationG1Class != null ? userMappingConversationG1Class : (userMappingConversationG1Class = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingConversationG1"));
    }

    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        // The serializing flag is read before the fields are written, and the detached state is
        // cleared afterwards only when that flag is true.
        boolean flag = pcSerializing();
        objectoutputstream.defaultWriteObject();
        if(flag)
        {
            pcSetDetachedState(null);
        }
    }

    private void readObject(ObjectInputStream objectinputstream)
        throws IOException, ClassNotFoundException
    {
        // Marks the instance as deserialized before the default field read runs.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectinputstream.defaultReadObject();
    }

    private static int pcInheritedFieldCount;
    private static String pcFieldNames[];
    private static Class pcFieldTypes[];
    private static byte pcFieldFlags[];
    private static Class pcPCSuperclass;
    static Class userMappingConversationClass;
    static Class userMappingConversationG1Class;

    static 
    {
        pcInheritedFieldCount = UserMappingConversation.pcGetManagedFieldCount();
        pcPCSuperclass = userMappingConversationClass != null ? userMappingConversationClass : (userMappingConversationClass = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingConversation"));
        pcFieldNames = new String[0];
        pcFieldTypes = new Class[0];
        pcFieldFlags = new byte[0];
        // Registration passes the empty name, type and flag arrays, the superclass, the alias
        // "UserMappingConversationG1" and a template instance of this class.
        PCRegistry.register(userMappingConversationG1Class != null ? userMappingConversationG1Class : (userMappingConversationG1Class = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingConversationG1")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "UserMappingConversationG1", new UserMappingConversationG1());
    }
}
