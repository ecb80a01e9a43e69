/*
 * Holds the LDAP connection and directory-lookup settings stored as one row of
 * users.ldap_configuration, and derives a provider URL and a user@domain principal name from them.
 * The public getters and setters send every persistent field through static pcGet/pcSet accessors.
 * With no OpenJPA StateManager attached, these read or assign the field directly; otherwise they
 * notify the state manager so it can load the field or record the change. The PersistenceCapable
 * methods let OpenJPA move values in and out by field index, using positions from the alphabetical
 * pcFieldNames table that the static block registers with PCRegistry. kopiraj and kopirajZaUnos
 * copy settings from another instance through the public setters, so a managed target tracks each
 * change.
 */
package rs.zendenix.icmynet.model.login;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * The persistent class for the ldap_configuration database table.
 */
@Entity
@Table(name = "ldap_configuration", schema = "users")
@NamedQueries(@NamedQuery(name = "LdapConfiguration.findById",
        query = "select o from LdapConfiguration o where o.idLdapConfiguration = :idLdapConfiguration"))
public class LdapConfiguration implements Serializable, CoreEntity, PersistenceCapable {
    private static final long serialVersionUID = -2856649652485886940L;

    public static final Long ID_LDAP_CONFIGURATION = 1L;

    /**
     * Primary key; as a single-field identity it is wrapped in a LongId by pcNewObjectIdInstance
     * and restored from one by pcCopyKeyFieldsFromObjectId.
     */
    @Id
    @Column(name = "id_ldap_configuration")
    private Long idLdapConfiguration;

    @Column(name = "authentication_type")
    private AuthenticationType authenticationType = AuthenticationType.SIMPLE;

    /**
     * Mapped to the authentication_method column, not to a column named after the field.
     */
    @Column(name = "authentication_method")
    private String authenticationSaslNames;

    @Column(name = "server_address")
    private String serverAddress;

    /**
     * Nullable; when null, getProviderUrl leaves the port out of the URL entirely.
     */
    @Column(name = "port", nullable = true)
    private Integer port;

    /**
     * Selects between the ldap and ldaps schemes in getProviderUrl.
     */
    @Column(name = "ssl")
    private boolean ssl = false;

    @Column(name = "domain_name")
    private String domainName;

    /**
     * Also stored by ordinal under JPA's default enum mapping, so the order of the
     * LdapDefaultConfig constants is part of the stored data.
     */
    @Column(name = "default_config")
    private LdapDefaultConfig defaultConfig;

    /**
     * Read through getUserNameAttribute, which substitutes "cn" when this is null.
     */
    @Column(name = "user_name_attr")
    private String userNameAttribute;

    @Column(name = "user_object_class")
    private String userObjectClass;

    /**
     * Defaults to "ou" for constructed instances; pcClearFields sets it to null.
     */
    @Column(name = "organization_unit_attr")
    private String organizationUnitAttr = "ou";

    @Column(name = "organization_unit_value")
    private String organizationUnitValue;

    @Column(name = "group_name")
    private String groupName;

    @Column(name = "user_in_group")
    private boolean userInGroup;

    /**
     * Read through getGroupNameAttribute, which substitutes "cn" when this is null.
     */
    @Column(name = "group_name_attr")
    private String groupNameAttribute;

    @Column(name = "group_object_class")
    private String groupObjectClass;

    @Column(name = "group_member_attr")
    private String groupMemberAttribute;

    @Transient
    private String usernameTest;

    @Transient
    private String passwordTest;

    public enum AuthenticationType {
        SIMPLE("simple"), SASL("SASL");

        private String type;

        AuthenticationType(String type) {
            this.type = type;
        }
    }

    public enum LdapDefaultConfig {
        ACTIVE_DIRECTORY, OPEN_LDAP, CUSTOM
    }

    /**
     * The no-arg constructor is also used by pcNewInstance and by the static registration block,
     * so field initializers (SIMPLE, false, "ou") run before any clearing.
     */
    public LdapConfiguration() {
    }

    /**
     * Assigns fields directly rather than through the pc accessors; a just-built object has no
     * state manager, so this has the same effect. memberGroup becomes groupName, and every other
     * field keeps its initializer.
     */
    public LdapConfiguration(String serverAddress, String domainName, String memberGroup) {
        this.serverAddress = serverAddress;
        this.domainName = domainName;
        this.groupName = memberGroup;
    }

    /**
     * Implements CoreEntity's id through the managed accessor for idLdapConfiguration, so on a
     * managed object the read can trigger a load.
     */
    @Override
    public Long getId() {
        return pcGetidLdapConfiguration(this);
    }

    @Override
    public void setId(Long id) {
        pcSetidLdapConfiguration(this, id);
    }

    public AuthenticationType getAuthenticationType() {
        return pcGetauthenticationType(this);
    }

    public void setAuthenticationType(AuthenticationType authenticationType) {
        pcSetauthenticationType(this, authenticationType);
    }

    public String getAuthenticationSaslNames() {
        return pcGetauthenticationSaslNames(this);
    }

    public void setAuthenticationSaslNames(String authenticationSaslNames) {
        pcSetauthenticationSaslNames(this, authenticationSaslNames);
    }

    public String getServerAddress() {
        return pcGetserverAddress(this);
    }

    public void setServerAddress(String serverAddress) {
        pcSetserverAddress(this, serverAddress);
    }

    /**
     * Joins the given name, '@' and the domain: "user" with domain "dom" gives "user@dom". By Java
     * string concatenation, a null domain yields the text "user@null".
     */
    public String getPrincipalName(String username) {
        return username + '@' + pcGetdomainName(this);
    }

    public String getDomainName() {
        return pcGetdomainName(this);
    }

    public void setDomainName(String domainName) {
        pcSetdomainName(this, domainName);
    }

    public Integer getPort() {
        return pcGetport(this);
    }

    public void setPort(Integer port) {
        pcSetport(this, port);
    }

    public boolean isSsl() {
        return pcGetssl(this);
    }

    public void setSsl(boolean ssl) {
        pcSetssl(this, ssl);
    }

    /**
     * Falls back to "cn" when no attribute is stored, so this never returns null; when the value
     * is non-null the managed getter runs twice.
     */
    public String getUserNameAttribute() {
        return pcGetuserNameAttribute(this) != null ? pcGetuserNameAttribute(this) : "cn";
    }

    public void setUserNameAttribute(String userNameAttribute) {
        pcSetuserNameAttribute(this, userNameAttribute);
    }

    public String getOrganizationUnitAttr() {
        return pcGetorganizationUnitAttr(this);
    }

    public void setOrganizationUnitAttr(String organizationUnitAttr) {
        pcSetorganizationUnitAttr(this, organizationUnitAttr);
    }

    public String getOrganizationUnitValue() {
        return pcGetorganizationUnitValue(this);
    }

    public void setOrganizationUnitValue(String organizationUnitValue) {
        pcSetorganizationUnitValue(this, organizationUnitValue);
    }

    public LdapDefaultConfig getDefaultConfig() {
        return pcGetdefaultConfig(this);
    }

    public void setDefaultConfig(LdapDefaultConfig defaultConfig) {
        pcSetdefaultConfig(this, defaultConfig);
    }

    public String getGroupName() {
        return pcGetgroupName(this);
    }

    public void setGroupName(String groupName) {
        pcSetgroupName(this, groupName);
    }

    public boolean isUserInGroup() {
        return pcGetuserInGroup(this);
    }

    public void setUserInGroup(boolean userInGroup) {
        pcSetuserInGroup(this, userInGroup);
    }

    public String getGroupObjectClass() {
        return pcGetgroupObjectClass(this);
    }

    public void setGroupObjectClass(String groupObjectClass) {
        pcSetgroupObjectClass(this, groupObjectClass);
    }

    public String getGroupMemberAttribute() {
        return pcGetgroupMemberAttribute(this);
    }

    public void setGroupMemberAttribute(String groupMemberAttribute) {
        pcSetgroupMemberAttribute(this, groupMemberAttribute);
    }

    public String getUserObjectClass() {
        return pcGetuserObjectClass(this);
    }

    public void setUserObjectClass(String userObjectClass) {
        pcSetuserObjectClass(this, userObjectClass);
    }

    /**
     * Same "cn" fallback as getUserNameAttribute, applied to the group name attribute.
     */
    public String getGroupNameAttribute() {
        return pcGetgroupNameAttribute(this) != null ? pcGetgroupNameAttribute(this) : "cn";
    }

    public void setGroupNameAttribute(String groupNameAttribute) {
        pcSetgroupNameAttribute(this, groupNameAttribute);
    }

    public String getProviderUrl() {
        return "ldap" + (pcGetssl(this) ? "s" : "") + "://" + pcGetserverAddress(this) +
                (pcGetport(this) != null ? ":" + pcGetport(this) : "" ) + "/";
    }

    /**
     * Returns the provider URL, so printing this object shows only scheme, host and port.
     */
    @Override
    public String toString() {
        return getProviderUrl();
    }

    public String getUsernameTest() {
        return usernameTest;
    }

    public void setUsernameTest(String usernameTest) {
        this.usernameTest = usernameTest;
    }

    public String getPasswordTest() {
        return passwordTest;
    }

    public void setPasswordTest(String passwordTest) {
        this.passwordTest = passwordTest;
    }

    /**
     * Full copy including the id: the id is set first, and all other persistent fields are then
     * handled by kopirajZaUnos. A null source resets this instance, id included, to nulls and
     * false.
     */
    public void kopiraj(LdapConfiguration ldapConfiguration) {
        this.setId(ldapConfiguration != null ? ldapConfiguration.getId() : null);
        this.kopirajZaUnos(ldapConfiguration);
    }

    /**
     * Copies every persistent field except the id, through the public setters so a managed target
     * records each change. Values are read through the source's getters, so a null
     * userNameAttribute or groupNameAttribute in the source arrives here as "cn". A null source
     * clears every field, including authenticationType, and sets ssl and userInGroup to false.
     */
    public void kopirajZaUnos(LdapConfiguration ldapConfiguration) {
        this.setServerAddress(ldapConfiguration != null ? ldapConfiguration.getServerAddress() : null);
        this.setPort(ldapConfiguration != null ? ldapConfiguration.getPort() : null);
        this.setSsl(ldapConfiguration != null && ldapConfiguration.isSsl());
        this.setAuthenticationType(ldapConfiguration != null ? ldapConfiguration.getAuthenticationType() : null);
        this.setAuthenticationSaslNames(ldapConfiguration != null ? ldapConfiguration.getAuthenticationSaslNames() : null);
        this.setDomainName(ldapConfiguration != null ? ldapConfiguration.getDomainName() : null);
        this.setDefaultConfig(ldapConfiguration != null ? ldapConfiguration.getDefaultConfig() : null);
        this.setOrganizationUnitAttr(ldapConfiguration != null ? ldapConfiguration.getOrganizationUnitAttr() : null);
        this.setOrganizationUnitValue(ldapConfiguration != null ? ldapConfiguration.getOrganizationUnitValue() : null);
        this.setUserNameAttribute(ldapConfiguration != null ? ldapConfiguration.getUserNameAttribute() : null);
        this.setUserObjectClass(ldapConfiguration != null ? ldapConfiguration.getUserObjectClass() : null);
        this.setGroupNameAttribute(ldapConfiguration != null ? ldapConfiguration.getGroupNameAttribute() : null);
        this.setGroupObjectClass(ldapConfiguration != null ? ldapConfiguration.getGroupObjectClass() : null);
        this.setUserInGroup(ldapConfiguration != null && ldapConfiguration.isUserInGroup());
        this.setGroupMemberAttribute(ldapConfiguration != null ? ldapConfiguration.getGroupMemberAttribute() : null);
        this.setGroupName(ldapConfiguration != null ? ldapConfiguration.getGroupName() : null);
    }

    /**
     * Detached-state marker consulted by pcIsDetached; it is transient, so default serialization
     * skips it and readObject sets it explicitly.
     */
    private transient Object pcDetachedState;

    /**
     * Nothing in this class assigns it, so it stays 0 and absolute field indexes equal local ones;
     * pcPCSuperclass likewise stays null when passed to PCRegistry.register.
     */
    private static int pcInheritedFieldCount;

    private static Class pcPCSuperclass;

    /**
     * Persistent field names in alphabetical order. A name's position is its field index in every
     * switch and pcGet/pcSet accessor, e.g. 8 is idLdapConfiguration and 11 is port. pcFieldTypes
     * and pcFieldFlags must line up element by element, and pcGetManagedFieldCount must return the
     * length, 17, so adding a field means updating all of them.
     */
    private static String[] pcFieldNames = { "authenticationSaslNames",
            "authenticationType", "defaultConfig", "domainName",
            "groupMemberAttribute", "groupName", "groupNameAttribute",
            "groupObjectClass", "idLdapConfiguration",
            "organizationUnitAttr", "organizationUnitValue", "port",
            "serverAddress", "ssl", "userInGroup", "userNameAttribute",
            "userObjectClass" };

    /**
     * Types matching pcFieldNames position by position; Boolean.TYPE marks the primitive boolean
     * fields ssl (13) and userInGroup (14).
     */
    private static Class[] pcFieldTypes = { String.class, AuthenticationType.class,
            LdapDefaultConfig.class, String.class, String.class, String.class,
            String.class, String.class, Long.class, String.class, String.class,
            Integer.class, String.class, Boolean.TYPE, Boolean.TYPE,
            String.class, String.class };

    private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26, 26, 26, 26,
            26, 26, 26, 26, 26, 26, 26, 26 };

    /**
     * Null while the object is unmanaged; every pc accessor tests it to choose between direct
     * field access and going through OpenJPA.
     */
    protected transient StateManager pcStateManager;

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * pcSerializing is asked before writing, while the state manager is still attached; when it
     * reports serialization, the detached state is reset to null after the fields are written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean serialize = pcSerializing();
        out.defaultWriteObject();
        if (serialize)
            pcSetDetachedState((Object) null);
    }

    /**
     * Marks the object as DESERIALIZED before its fields are read, so pcIsDetached can tell a
     * deserialized copy from one carrying recorded detached state.
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lookup
     * can run in the static initializer and the id factories without a throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Resets every persistent field to null or false, discarding initializer defaults such as
     * SIMPLE and "ou"; the transient test fields are left as they are.
     */
    protected void pcClearFields() {
        this.authenticationSaslNames = null;
        this.authenticationType = null;
        this.defaultConfig = null;
        this.domainName = null;
        this.groupMemberAttribute = null;
        this.groupName = null;
        this.groupNameAttribute = null;
        this.groupObjectClass = null;
        this.idLdapConfiguration = null;
        this.organizationUnitAttr = null;
        this.organizationUnitValue = null;
        this.port = null;
        this.serverAddress = null;
        this.ssl = false;
        this.userInGroup = false;
        this.userNameAttribute = null;
        this.userObjectClass = null;
    }

    protected static int pcGetManagedFieldCount() {
        return 17;
    }

    /**
     * Creates an instance through the no-arg constructor, optionally clears it, attaches the given
     * state manager and fills the id from oid, which must be a LongId or the cast fails.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
            boolean clear) {
        LdapConfiguration result = new LdapConfiguration();
        if (clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    /**
     * Same as the three-argument form, but leaves the id unset.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        LdapConfiguration result = new LdapConfiguration();
        if (clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        return result;
    }

    /**
     * Lets the state manager push a value into one field. The index is shifted by
     * pcInheritedFieldCount and dispatched by position in pcFieldNames; for example, index 12
     * fetches a string and stores it in serverAddress. Negative or out-of-range indexes throw
     * IllegalArgumentException.
     */
    public void pcReplaceField(int index) {
        int fieldIndex = index - pcInheritedFieldCount;
        if (fieldIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (fieldIndex) {
        case 0:
            this.authenticationSaslNames = (pcStateManager
                    .replaceStringField(this, index));
            return;
        case 1:
            this.authenticationType = ((AuthenticationType) pcStateManager
                    .replaceObjectField(this, index));
            return;
        case 2:
            this.defaultConfig = ((LdapDefaultConfig) pcStateManager
                    .replaceObjectField(this, index));
            return;
        case 3:
            this.domainName = (pcStateManager.replaceStringField(this,
                    index));
            return;
        case 4:
            this.groupMemberAttribute = (pcStateManager
                    .replaceStringField(this, index));
            return;
        case 5:
            this.groupName = (pcStateManager.replaceStringField(this,
                    index));
            return;
        case 6:
            this.groupNameAttribute = (pcStateManager
                    .replaceStringField(this, index));
            return;
        case 7:
            this.groupObjectClass = (pcStateManager
                    .replaceStringField(this, index));
            return;
        case 8:
            this.idLdapConfiguration = ((Long) pcStateManager
                    .replaceObjectField(this, index));
            return;
        case 9:
            this.organizationUnitAttr = (pcStateManager
                    .replaceStringField(this, index));
            return;
        case 10:
            this.organizationUnitValue = (pcStateManager
                    .replaceStringField(this, index));
            return;
        case 11:
            this.port = ((Integer) pcStateManager.replaceObjectField(this,
                    index));
            return;
        case 12:
            this.serverAddress = (pcStateManager.replaceStringField(
                    this, index));
            return;
        case 13:
            this.ssl = pcStateManager.replaceBooleanField(this, index);
            return;
        case 14:
            this.userInGroup = pcStateManager.replaceBooleanField(this, index);
            return;
        case 15:
            this.userNameAttribute = (pcStateManager
                    .replaceStringField(this, index));
            return;
        case 16:
            this.userObjectClass = (pcStateManager.replaceStringField(
                    this, index));
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Applies pcReplaceField to each index in turn; an invalid index throws after the earlier
     * fields were already replaced.
     */
    public void pcReplaceFields(int[] fields) {
        for (int i = 0; i < fields.length; i++)
            pcReplaceField(fields[i]);
    }

    /**
     * Reverse of pcReplaceField: hands the raw value of the indexed field to the state manager,
     * using the string, boolean or object callback that matches the field's entry in pcFieldTypes.
     */
    public void pcProvideField(int index) {
        int fieldIndex = index - pcInheritedFieldCount;
        if (fieldIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (fieldIndex) {
        case 0:
            pcStateManager.providedStringField(this, index,
                    this.authenticationSaslNames);
            return;
        case 1:
            pcStateManager.providedObjectField(this, index,
                    this.authenticationType);
            return;
        case 2:
            pcStateManager.providedObjectField(this, index, this.defaultConfig);
            return;
        case 3:
            pcStateManager.providedStringField(this, index, this.domainName);
            return;
        case 4:
            pcStateManager.providedStringField(this, index,
                    this.groupMemberAttribute);
            return;
        case 5:
            pcStateManager.providedStringField(this, index, this.groupName);
            return;
        case 6:
            pcStateManager.providedStringField(this, index,
                    this.groupNameAttribute);
            return;
        case 7:
            pcStateManager.providedStringField(this, index,
                    this.groupObjectClass);
            return;
        case 8:
            pcStateManager.providedObjectField(this, index,
                    this.idLdapConfiguration);
            return;
        case 9:
            pcStateManager.providedStringField(this, index,
                    this.organizationUnitAttr);
            return;
        case 10:
            pcStateManager.providedStringField(this, index,
                    this.organizationUnitValue);
            return;
        case 11:
            pcStateManager.providedObjectField(this, index, this.port);
            return;
        case 12:
            pcStateManager.providedStringField(this, index, this.serverAddress);
            return;
        case 13:
            pcStateManager.providedBooleanField(this, index, this.ssl);
            return;
        case 14:
            pcStateManager.providedBooleanField(this, index, this.userInGroup);
            return;
        case 15:
            pcStateManager.providedStringField(this, index,
                    this.userNameAttribute);
            return;
        case 16:
            pcStateManager.providedStringField(this, index,
                    this.userObjectClass);
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; i++)
            pcProvideField(fields[i]);
    }

    /**
     * Copies one raw field from another instance by index, assigning directly so no change
     * notification is sent.
     */
    protected void pcCopyField(LdapConfiguration from, int index) {
        int fieldIndex = index - pcInheritedFieldCount;
        if (fieldIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (fieldIndex) {
        case 0:
            this.authenticationSaslNames = from.authenticationSaslNames;
            return;
        case 1:
            this.authenticationType = from.authenticationType;
            return;
        case 2:
            this.defaultConfig = from.defaultConfig;
            return;
        case 3:
            this.domainName = from.domainName;
            return;
        case 4:
            this.groupMemberAttribute = from.groupMemberAttribute;
            return;
        case 5:
            this.groupName = from.groupName;
            return;
        case 6:
            this.groupNameAttribute = from.groupNameAttribute;
            return;
        case 7:
            this.groupObjectClass = from.groupObjectClass;
            return;
        case 8:
            this.idLdapConfiguration = from.idLdapConfiguration;
            return;
        case 9:
            this.organizationUnitAttr = from.organizationUnitAttr;
            return;
        case 10:
            this.organizationUnitValue = from.organizationUnitValue;
            return;
        case 11:
            this.port = from.port;
            return;
        case 12:
            this.serverAddress = from.serverAddress;
            return;
        case 13:
            this.ssl = from.ssl;
            return;
        case 14:
            this.userInGroup = from.userInGroup;
            return;
        case 15:
            this.userNameAttribute = from.userNameAttribute;
            return;
        case 16:
            this.userObjectClass = from.userObjectClass;
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Both objects must share the same non-null state manager, or IllegalArgumentException or
     * IllegalStateException is thrown before anything is copied; a fromObject of another class
     * fails the cast.
     */
    public void pcCopyFields(Object fromObject, int[] fields) {
        LdapConfiguration other = (LdapConfiguration) fromObject;
        if (other.pcStateManager != this.pcStateManager)
            throw new IllegalArgumentException();
        if (this.pcStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < fields.length; i++)
            pcCopyField(other, fields[i]);
    }

    /**
     * This query and those that follow answer null or false for an unmanaged object and otherwise
     * forward to the state manager.
     */
    public Object pcGetGenericContext() {
        if (this.pcStateManager == null)
            return null;
        return this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        if (this.pcStateManager == null)
            return null;
        return this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        if (this.pcStateManager == null)
            return false;
        return this.pcStateManager.isDeleted();
    }

    /**
     * RedefinitionHelper.dirtyCheck runs first so OpenJPA can detect field changes before isDirty
     * is read.
     */
    public boolean pcIsDirty() {
        if (this.pcStateManager == null)
            return false;
        StateManager sm = this.pcStateManager;
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }

    public boolean pcIsNew() {
        if (this.pcStateManager == null)
            return false;
        return this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        if (this.pcStateManager == null)
            return false;
        return this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        if (this.pcStateManager == null)
            return false;
        return this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        if (this.pcStateManager == null)
            return false;
        return this.pcStateManager.serializing();
    }

    public void pcDirty(String fieldName) {
        if (this.pcStateManager == null) {
            return;
        }
        this.pcStateManager.dirty(fieldName);
    }

    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    public Object pcGetVersion() {
        if (this.pcStateManager == null)
            return null;
        return this.pcStateManager.getVersion();
    }

    /**
     * An attached state manager decides on its own replacement and returns it; only an unmanaged
     * object takes sm directly.
     */
    public void pcReplaceStateManager(StateManager sm)
            throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
        } else
            this.pcStateManager = sm;
    }

    /**
     * Throws InternalException on every call; the identity object is built from the field by
     * pcNewObjectIdInstance instead.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    /**
     * Position 8 in pcFieldNames is idLdapConfiguration, so the consumer receives the LongId's
     * value as the id field.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
        LongId o = (LongId) oid;
        fc.storeObjectField(8 + pcInheritedFieldCount, new Long(o.getId()));
    }

    /**
     * Writes the id field directly from the LongId, without notifying any state manager.
     */
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId o = (LongId) oid;
        this.idLdapConfiguration = new Long(o.getId());
    }

    /**
     * Cached Class object for this type, filled on first use through classForName.
     */
    static Class ldapConfigurationClass;

    /**
     * Builds an identity from a string form; o must be a String or the cast fails, and LongId
     * converts it to the numeric id.
     */
    public Object pcNewObjectIdInstance(Object o) {
        return new LongId(
                (ldapConfigurationClass != null) ? ldapConfigurationClass
                        : (ldapConfigurationClass = classForName("rs.zendenix.icmynet.model.login.LdapConfiguration")), (String) o);
    }

    /**
     * Builds the identity from the current value of the id field.
     */
    @Override
    public Object pcNewObjectIdInstance() {
        return new LongId(
                (ldapConfigurationClass != null) ? ldapConfigurationClass
                        : (ldapConfigurationClass = classForName("rs.zendenix.icmynet.model.login.LdapConfiguration")),
                        this.idLdapConfiguration);
    }

    /**
     * Every managed getter follows this pattern: with no state manager the field is read directly;
     * otherwise accessingField receives pcInheritedFieldCount plus the field's position, so
     * OpenJPA can load the field before it is returned.
     */
    private static final String pcGetauthenticationSaslNames(
            LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.authenticationSaslNames;
        }
        int i = pcInheritedFieldCount + 0;
        that.pcStateManager.accessingField(i);
        return that.authenticationSaslNames;
    }

    /**
     * Every managed setter follows this pattern: unmanaged objects assign directly, while managed
     * ones pass the old and new value to the state manager. The field is not assigned here, so the
     * new value reaches it only through the state manager.
     */
    private static final void pcSetauthenticationSaslNames(
            LdapConfiguration that, String val) {
        if (that.pcStateManager == null) {
            that.authenticationSaslNames = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 0,
                that.authenticationSaslNames, val, 0);
    }

    private static final AuthenticationType pcGetauthenticationType(
            LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.authenticationType;
        }
        int i = pcInheritedFieldCount + 1;
        that.pcStateManager.accessingField(i);
        return that.authenticationType;
    }

    private static final void pcSetauthenticationType(LdapConfiguration that,
            AuthenticationType val) {
        if (that.pcStateManager == null) {
            that.authenticationType = val;
            return;
        }
        that.pcStateManager.settingObjectField(that, pcInheritedFieldCount + 1,
                that.authenticationType, val, 0);
    }

    private static final LdapDefaultConfig pcGetdefaultConfig(
            LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.defaultConfig;
        }
        int i = pcInheritedFieldCount + 2;
        that.pcStateManager.accessingField(i);
        return that.defaultConfig;
    }

    private static final void pcSetdefaultConfig(LdapConfiguration that,
            LdapDefaultConfig val) {
        if (that.pcStateManager == null) {
            that.defaultConfig = val;
            return;
        }
        that.pcStateManager.settingObjectField(that, pcInheritedFieldCount + 2,
                that.defaultConfig, val, 0);
    }

    private static final String pcGetdomainName(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.domainName;
        }
        int i = pcInheritedFieldCount + 3;
        that.pcStateManager.accessingField(i);
        return that.domainName;
    }

    private static final void pcSetdomainName(LdapConfiguration that,
            String val) {
        if (that.pcStateManager == null) {
            that.domainName = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 3,
                that.domainName, val, 0);
    }

    private static final String pcGetgroupMemberAttribute(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.groupMemberAttribute;
        }
        int i = pcInheritedFieldCount + 4;
        that.pcStateManager.accessingField(i);
        return that.groupMemberAttribute;
    }

    private static final void pcSetgroupMemberAttribute(LdapConfiguration that,
            String val) {
        if (that.pcStateManager == null) {
            that.groupMemberAttribute = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 4,
                that.groupMemberAttribute, val, 0);
    }

    private static final String pcGetgroupName(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.groupName;
        }
        int i = pcInheritedFieldCount + 5;
        that.pcStateManager.accessingField(i);
        return that.groupName;
    }

    private static final void pcSetgroupName(LdapConfiguration that, String val) {
        if (that.pcStateManager == null) {
            that.groupName = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 5,
                that.groupName, val, 0);
    }

    private static final String pcGetgroupNameAttribute(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.groupNameAttribute;
        }
        int i = pcInheritedFieldCount + 6;
        that.pcStateManager.accessingField(i);
        return that.groupNameAttribute;
    }

    private static final void pcSetgroupNameAttribute(LdapConfiguration that,
            String val) {
        if (that.pcStateManager == null) {
            that.groupNameAttribute = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 6,
                that.groupNameAttribute, val, 0);
    }

    private static final String pcGetgroupObjectClass(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.groupObjectClass;
        }
        int i = pcInheritedFieldCount + 7;
        that.pcStateManager.accessingField(i);
        return that.groupObjectClass;
    }

    private static final void pcSetgroupObjectClass(LdapConfiguration that,
            String val) {
        if (that.pcStateManager == null) {
            that.groupObjectClass = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 7,
                that.groupObjectClass, val, 0);
    }

    /**
     * The offset 8 must stay equal to idLdapConfiguration's position in pcFieldNames, as in the
     * setter below.
     */
    private static final Long pcGetidLdapConfiguration(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.idLdapConfiguration;
        }
        int i = pcInheritedFieldCount + 8;
        that.pcStateManager.accessingField(i);
        return that.idLdapConfiguration;
    }

    private static final void pcSetidLdapConfiguration(LdapConfiguration that,
            Long val) {
        if (that.pcStateManager == null) {
            that.idLdapConfiguration = val;
            return;
        }
        that.pcStateManager.settingObjectField(that, pcInheritedFieldCount + 8,
                that.idLdapConfiguration, val, 0);
    }

    private static final String pcGetorganizationUnitAttr(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.organizationUnitAttr;
        }
        int i = pcInheritedFieldCount + 9;
        that.pcStateManager.accessingField(i);
        return that.organizationUnitAttr;
    }

    private static final void pcSetorganizationUnitAttr(LdapConfiguration that,
            String val) {
        if (that.pcStateManager == null) {
            that.organizationUnitAttr = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 9,
                that.organizationUnitAttr, val, 0);
    }

    private static final String pcGetorganizationUnitValue(
            LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.organizationUnitValue;
        }
        int i = pcInheritedFieldCount + 10;
        that.pcStateManager.accessingField(i);
        return that.organizationUnitValue;
    }

    private static final void pcSetorganizationUnitValue(LdapConfiguration that,
            String val) {
        if (that.pcStateManager == null) {
            that.organizationUnitValue = val;
            return;
        }
        that.pcStateManager
                .settingStringField(that, pcInheritedFieldCount + 10,
                        that.organizationUnitValue, val, 0);
    }

    /**
     * Offset 11 matches port's position; port is an Integer in pcFieldTypes, so its setter uses
     * settingObjectField rather than a primitive callback.
     */
    private static final Integer pcGetport(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.port;
        }
        int i = pcInheritedFieldCount + 11;
        that.pcStateManager.accessingField(i);
        return that.port;
    }

    private static final void pcSetport(LdapConfiguration that, Integer val) {
        if (that.pcStateManager == null) {
            that.port = val;
            return;
        }
        that.pcStateManager.settingObjectField(that,
                pcInheritedFieldCount + 11, that.port, val, 0);
    }

    private static final String pcGetserverAddress(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.serverAddress;
        }
        int i = pcInheritedFieldCount + 12;
        that.pcStateManager.accessingField(i);
        return that.serverAddress;
    }

    private static final void pcSetserverAddress(LdapConfiguration that,
            String val) {
        if (that.pcStateManager == null) {
            that.serverAddress = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 12,
                that.serverAddress, val, 0);
    }

    /**
     * Boolean fields read through accessingField like the others, but their setters use
     * settingBooleanField, matching Boolean.TYPE in pcFieldTypes.
     */
    private static final boolean pcGetssl(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.ssl;
        }
        int i = pcInheritedFieldCount + 13;
        that.pcStateManager.accessingField(i);
        return that.ssl;
    }

    private static final void pcSetssl(LdapConfiguration that, boolean val) {
        if (that.pcStateManager == null) {
            that.ssl = val;
            return;
        }
        that.pcStateManager.settingBooleanField(that,
                pcInheritedFieldCount + 13, that.ssl, val, 0);
    }

    private static final boolean pcGetuserInGroup(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.userInGroup;
        }
        int i = pcInheritedFieldCount + 14;
        that.pcStateManager.accessingField(i);
        return that.userInGroup;
    }

    private static final void pcSetuserInGroup(LdapConfiguration that,
            boolean val) {
        if (that.pcStateManager == null) {
            that.userInGroup = val;
            return;
        }
        that.pcStateManager.settingBooleanField(that,
                pcInheritedFieldCount + 14, that.userInGroup, val, 0);
    }

    /**
     * Raw stored value, possibly null; the "cn" fallback exists only in the public getter.
     */
    private static final String pcGetuserNameAttribute(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.userNameAttribute;
        }
        int i = pcInheritedFieldCount + 15;
        that.pcStateManager.accessingField(i);
        return that.userNameAttribute;
    }

    private static final void pcSetuserNameAttribute(LdapConfiguration that,
            String val) {
        if (that.pcStateManager == null) {
            that.userNameAttribute = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 15,
                that.userNameAttribute, val, 0);
    }

    private static final String pcGetuserObjectClass(LdapConfiguration that) {
        if (that.pcStateManager == null) {
            return that.userObjectClass;
        }
        int i = pcInheritedFieldCount + 16;
        that.pcStateManager.accessingField(i);
        return that.userObjectClass;
    }

    private static final void pcSetuserObjectClass(LdapConfiguration that,
            String val) {
        if (that.pcStateManager == null) {
            that.userObjectClass = val;
            return;
        }
        that.pcStateManager.settingStringField(that, pcInheritedFieldCount + 16,
                that.userObjectClass, val, 0);
    }

    /**
     * Three-valued answer: TRUE or FALSE from an attached state manager, TRUE when a recorded
     * detached state other than DESERIALIZED exists, and otherwise null.
     */
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null)
            if (this.pcStateManager.isDetached())
                return Boolean.TRUE;
            else
                return Boolean.FALSE;

        // recorded detached state other than the deserialization marker means detached
        if (pcGetDetachedState() != null
                && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
            return Boolean.TRUE;

        // pcisDetachedStateDefinitive returns false, so this path returns null. For example, a
        // freshly deserialized copy marked DESERIALIZED is reported as undecided.
        if (!pcisDetachedStateDefinitive()) {
            return null;
        } else {
            if (pcGetDetachedState() == null)
                return Boolean.FALSE;
            else
                return null;
        }
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    /**
     * readObject stores the DESERIALIZED marker here, and writeObject resets the value to null
     * while serializing.
     */
    public void pcSetDetachedState(Object state) {
        this.pcDetachedState = state;
    }

    static {
        // Java runs static initializers in textual order, so this runs after the field tables
        // above are filled. It registers the names, types, flags, a null superclass, the alias
        // LdapConfiguration and a template instance with PCRegistry.
        PCRegistry.register((ldapConfigurationClass != null) ? ldapConfigurationClass
                : (ldapConfigurationClass = classForName("rs.zendenix.icmynet.model.login.LdapConfiguration")),
                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
                "LdapConfiguration", new LdapConfiguration());
    }
}
