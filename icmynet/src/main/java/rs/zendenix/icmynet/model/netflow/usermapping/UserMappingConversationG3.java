/*
 * Maps conversation rows for the G3 grain to table netflow.user_mapping_conversation_g3, with a
 * fixed duration taken from the THREE grain. All persistent state comes from
 * UserMappingConversation. The OpenJPA PersistenceCapable methods declare no managed fields here:
 * each field-level call compares the absolute index with pcInheritedFieldCount and hands lower
 * indices to the superclass. The static initializer computes that offset and registers the class
 * with PCRegistry before any instance is managed.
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

/**
 * Entity for keeping data about user's conversations
 */
@Entity
@Table(schema = "netflow", name = "user_mapping_conversation_g3")
public class UserMappingConversationG3 extends UserMappingConversation implements PersistenceCapable {

	private static final long serialVersionUID = 1L;


	/**
	 * Returns the period of the THREE grain on every call, independent of any configuration.
	 */
	@Override
	public int getDuration() {
		return TrafficGrain.THREE.periodInMinutes();
	}


	public int pcGetEnhancementContractVersion()
    {
        return 1674154;
    }

    /**
     * Resolves a class by name and rethrows ClassNotFoundException as the unchecked
     * NoClassDefFoundError, so the static initializer can call it without a throws clause.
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
     * Creates an instance owned by the given state manager; flag true resets its fields first, and
     * its key fields are then copied from the object id obj.
     */
    public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean flag)
    {
        UserMappingConversationG3 userMappingConversationG3 = new UserMappingConversationG3();
        if(flag)
        {
            userMappingConversationG3.pcClearFields();
        }
        userMappingConversationG3.pcStateManager = statemanager;
        userMappingConversationG3.pcCopyKeyFieldsFromObjectId(obj);
        return userMappingConversationG3;
    }

    public PersistenceCapable pcNewInstance(StateManager statemanager, boolean flag)
    {
        UserMappingConversationG3 userMappingConversationG3 = new UserMappingConversationG3();
        if(flag)
        {
            userMappingConversationG3.pcClearFields();
        }
        userMappingConversationG3.pcStateManager = statemanager;
        return userMappingConversationG3;
    }

    /**
     * This class adds no managed fields, so the count equals the superclass count.
     */
    protected static int pcGetManagedFieldCount()
    {
        return 0 + UserMappingConversation.pcGetManagedFieldCount();
    }

    public void pcReplaceField(int i)
    {
        // An absolute index at or above the inherited count would name a field of this class,
        // which declares none, so it throws. For example, with 14 inherited fields, index 13 is
        // delegated and index 14 is rejected.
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

    protected void pcCopyField(UserMappingConversationG3 userMappingConversationG3, int i)
    {
        if(i - pcInheritedFieldCount >= 0)
        {
            throw new IllegalArgumentException();
        } else
        {
            super.pcCopyField(userMappingConversationG3, i);
            return;
        }
    }

    public void pcCopyFields(Object obj, int ai[])
    {
        UserMappingConversationG3 userMappingConversationG3 = (UserMappingConversationG3)obj;
        // The source must share this instance's state manager; if both are null, the identity
        // check passes and the null check below throws IllegalStateException.
        if(userMappingConversationG3.pcStateManager != pcStateManager)
        {
            throw new IllegalArgumentException();
        }
        if(pcStateManager == null)
        {
            throw new IllegalStateException();
        }
        for(int i = 0; i < ai.length; i++)
        {
            pcCopyField(userMappingConversationG3, ai[i]);
        }

    }

    public Class pcGetIDOwningClass()
    {
        return userMappingConversationG3Class != null ? userMappingConversationG3Class : (userMappingConversationG3Class = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingConversationG3"));
    }

    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        // The flag is captured before writing, and the detached state is reset to null after the
        // write only when that flag is true.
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
        // Sets the deserialized marker before the default field read.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectinputstream.defaultReadObject();
    }

    private static int pcInheritedFieldCount;
    private static String pcFieldNames[];
    private static Class pcFieldTypes[];
    private static byte pcFieldFlags[];
    private static Class pcPCSuperclass;
    static Class userMappingConversationClass;
    static Class userMappingConversationG3Class;

    static 
    {
        pcInheritedFieldCount = UserMappingConversation.pcGetManagedFieldCount();
        pcPCSuperclass = userMappingConversationClass != null ? userMappingConversationClass : (userMappingConversationClass = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingConversation"));
        pcFieldNames = new String[0];
        pcFieldTypes = new Class[0];
        pcFieldFlags = new byte[0];
        // Registers the empty field metadata, the superclass, the alias
        // "UserMappingConversationG3" and a template instance with PCRegistry.
        PCRegistry.register(userMappingConversationG3Class != null ? userMappingConversationG3Class : (userMappingConversationG3Class = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingConversationG3")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "UserMappingConversationG3", new UserMappingConversationG3());
    }
}
