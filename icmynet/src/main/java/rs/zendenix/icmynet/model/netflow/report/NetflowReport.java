/*
 * Holds the saved settings of one netflow report as an OpenJPA-managed JPA entity: its period,
 * email subject, body and recipients, chart and view options, and the device, interface, pattern,
 * subnet, subnet set or end user it covers. The public getters and setters do not touch fields
 * themselves. They call static pcGet/pcSet helpers, which use the field directly when no state
 * manager is attached and otherwise notify the StateManager first. The StateManager moves values
 * in and out through pcReplaceField and pcProvideField, which address the 21 persistent fields by
 * their position in the alphabetical pcFieldNames table. The database-assigned id drives equals,
 * hashCode, clone and the LongId object-id methods.
 */
package rs.zendenix.icmynet.model.netflow.report;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.common.ReportPeriod;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.netflow.params.ChartRenderer;
import rs.zendenix.icmynet.model.netflow.params.ChartType;
import rs.zendenix.icmynet.model.netflow.params.Element;
import rs.zendenix.icmynet.model.netflow.params.Type;
import rs.zendenix.icmynet.model.netflow.params.ViewInfo;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.netflow.usermapping.EndUser;

@Entity
@Table(schema = "netflow_conf", name = "report")
@NamedQueries({
        // getAllReports returns every report in ascending id order. getByPeriods needs a
        // collection bound to :periods. getByName and getByDevice match one value each, and
        // getByDevice compares whole Device entities, which in JPQL compares their identities.
        @NamedQuery(name = "NetflowReport.getAllReports", query = "SELECT r FROM NetflowReport r ORDER BY r.id ASC"),
        @NamedQuery(name = "NetflowReport.getByPeriods", query = "SELECT r FROM NetflowReport r WHERE r.period IN :periods"),
        @NamedQuery(name = "NetflowReport.getByName", query = "SELECT r FROM NetflowReport r WHERE r.name = :name"),
        @NamedQuery(name = "NetflowReport.getByDevice", query = "SELECT r FROM NetflowReport r WHERE r.device = :device"),
})
public class NetflowReport implements CoreEntity, Serializable, PersistenceCapable {

    // Fixed at 1, so serialized instances stay readable only while the field layout stays
    // compatible.
    private static final long serialVersionUID = 1L;
    // The database fills this value on insert (IDENTITY), so it stays null on a new report until
    // it is flushed. equals and hashCode treat a null id as "not yet identified".
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_report")
    private Long id;
    
    // The getByName query and toString read this field; clone copies it as a new String.
    private String name;
    
    // Stored as the enum constant's name, so renaming a ReportPeriod constant leaves existing rows
    // unreadable. The getByPeriods query filters on it, and toString calls getDisplayText on it.
    @Enumerated(EnumType.STRING)
    private ReportPeriod period;
    
    @Column(name = "email_subject")
    private String emailSubject;
    
    @Column(name = "email_body")
    private String emailBody;
    
    // All recipients are held in one string column; nothing in this class splits or validates it.
    private String recipients;
    
    @Enumerated(EnumType.STRING)
    private Element element;
    
    @Enumerated(EnumType.STRING)
    @Column(name = "view_type")
    private ViewInfo viewType;
    
    @Enumerated(EnumType.STRING)
    @Column(name = "object_type")
    private Type objectType;
    
    @Enumerated(EnumType.STRING)
    @Column(name = "chart_type")
    private ChartType chartType;
    
    @Enumerated(EnumType.STRING)
    @Column(name = "chart_renderer")
    private ChartRenderer chartRenderer;
    
    // A nullable Integer. clone keeps a null value as null instead of unboxing it.
    @Column(name = "sample_count")
    private Integer sampleCount;
    
    @Column(name = "field_selector")
    private String fieldSelector;
    
    // Joins column device to Device.id_device. The getByDevice named query matches on this
    // association.
    @OneToOne()
    @JoinColumn(name = "device", referencedColumnName = "id_device")
    private Device device;
    
    // The Java field is named index, but the column is interface.
    @Column(name = "interface")
    private Integer index;
    
    @OneToOne
    @JoinColumn(name = "pattern", referencedColumnName = "id")
    private Pattern pattern;
    
    @OneToOne
    @JoinColumn(name = "subnet", referencedColumnName = "id")
    private Subnet subnet;
    
    @OneToOne
    @JoinColumn(name = "end_user", referencedColumnName = "id")
    private EndUser endUser;
    
    @Column(name = "end_user_domain")
    private String endUserDomain;
    
    // Unlike the other associations, this one is many-to-one, so several reports may point at the
    // same SubnetSet row.
    @ManyToOne
    @JoinColumn(name = "subnet_set", referencedColumnName = "id")
    private SubnetSet subnetSet;
    
    // A Boolean, so there are three states: true, false and unset (null).
    @Column(name = "show_others")
    private Boolean showOthers;

    // Reads go through pcGetid rather than the field, so a managed instance reports the access to
    // its StateManager. The same holds for every public getter below.
    @Override
    public Long getId() {
        return this.pcGetid(this);
    }

    @Override
    public void setId(Long id) {
        // On a managed instance the StateManager receives the old and new value and does the
        // store. On an unmanaged one the field is assigned directly.
        this.pcSetid(this, id);
    }

    public String getName() {
        return this.pcGetname(this);
    }

    public void setName(String name) {
        this.pcSetname(this, name);
    }

    public ReportPeriod getPeriod() {
        return this.pcGetperiod(this);
    }

    public void setPeriod(ReportPeriod period) {
        this.pcSetperiod(this, period);
    }

    public String getEmailSubject() {
        return this.pcGetemailSubject(this);
    }

    public void setEmailSubject(String emailSubject) {
       this.pcSetemailSubject(this, emailSubject);
    }

    public String getEmailBody() {
        return this.pcGetemailBody(this);
    }

    public void setEmailBody(String emailBody) {
      this.pcSetemailBody(this, emailBody);
    }

    public String getRecipients() {
        return this.pcGetrecipients(this);
    }

    public void setRecipients(String recipients) {
        this.pcSetrecipients(this, recipients);
    }

    public Element getElement() {
        return this.pcGetelement(this);
    }

    public void setElement(Element element) {
        this.pcSetelement(this, element);
    }

    public ViewInfo getViewType() {
        return this.pcGetviewType(this);
    }

    public void setViewType(ViewInfo viewType) {
       this.pcSetviewType(this, viewType);
    }

    public Type getObjectType() {
        return this.pcGetobjectType(this);
    }

    public void setObjectType(Type objectType) {
       this.pcSetobjectType(this, objectType);
    }

    public ChartType getChartType() {
        return this.pcGetchartType(this);
    }

    public void setChartType(ChartType chartType) {
        this.pcSetchartType(this, chartType);
    }

    public ChartRenderer getChartRenderer() {
        return this.pcGetchartRenderer(this);
    }

    public void setChartRenderer(ChartRenderer chartRenderer) {
        this.pcSetchartRenderer(this, chartRenderer);
    }

    public Integer getSampleCount() {
        return this.pcGetsampleCount(this);
    }

    public void setSampleCount(Integer sampleCount) {
        this.pcSetsampleCount(this, sampleCount);
    }

    public String getFieldSelector() {
        return this.pcGetfieldSelector(this);
    }

    public void setFieldSelector(String fieldSelector) {
        this.pcSetfieldSelector(this, fieldSelector);
    }

    public Device getDevice() {
        return this.pcGetdevice(this);
    }

    public void setDevice(Device device) {
        this.pcSetdevice(this, device);
    }

    public Integer getIndex() {
        return this.pcGetindex(this);
    }

    public void setIndex(Integer index) {
        this.pcSetindex(this, index);
    }

    public Pattern getPattern() {
        return this.pcGetpattern(this);
    }

    public void setPattern(Pattern pattern) {
        this.pcSetpattern(this, pattern);
    }

    public Subnet getSubnet() {
        return this.pcGetsubnet(this);
    }

    public void setSubnet(Subnet subnet) {
        this.pcSetsubnet(this, subnet);
    }

    public SubnetSet getSubnetSet() {
        return this.pcGetsubnetSet(this);
    }

    public void setSubnetSet(SubnetSet subnetSet) {
        this.pcSetsubnetSet(this, subnetSet);
    }

    public EndUser getEndUser() {
        return this.pcGetendUser(this);
    }

    public void setEndUser(EndUser endUser) {
        this.pcSetendUser(this, endUser);
    }

    public String getEndUserDomain() {
        return this.pcGetendUserDomain(this);
    }

    public void setEndUserDomain(String endUserDomain) {
        this.pcSetendUserDomain(this, endUserDomain);
    }

    public Boolean getShowOthers() {
        return this.pcGetshowOthers(this);
    }

    public void setShowOthers(Boolean showOthers) {
        this.pcSetshowOthers(this, showOthers);
    }

    // Produces a new, unmanaged NetflowReport with the same id, so the copy compares equal to the
    // original once the id is set. Entity references and enums are shared with the original, not
    // duplicated.
    @Override
    public NetflowReport clone() {
        // A freshly constructed instance has no state manager, so each setter below writes its
        // field directly.
        NetflowReport clone = new NetflowReport();

        // Copying the id makes clone.equals(this) true and the hash codes match whenever the id is
        // non-null.
        clone.setId(pcGetid(this));
        clone.setName(new String(pcGetname(this)));
        clone.setPeriod(pcGetperiod(this));
        // The subject and body may be null; a null value is kept as null rather than passed to the
        // String constructor.
        clone.setEmailSubject(pcGetemailSubject(this) == null ? null : new String(pcGetemailSubject(this)));
        clone.setEmailBody(pcGetemailBody(this) == null ? null : new String(pcGetemailBody(this)));
        clone.setRecipients(new String(pcGetrecipients(this)));
        clone.setElement(pcGetelement(this));
        clone.setViewType(pcGetviewType(this));
        clone.setObjectType(pcGetobjectType(this));
        clone.setChartType(pcGetchartType(this));
        clone.setChartRenderer(pcGetchartRenderer(this));
        // Makes a new Integer with the same value when set, for example 10 gives a distinct
        // Integer holding 10; null stays null.
        clone.setSampleCount(pcGetsampleCount(this) == null ? null : new Integer(pcGetsampleCount(this)));
        clone.setFieldSelector(new String(pcGetfieldSelector(this)));
        clone.setIndex(pcGetindex(this) == null ? null : new Integer(pcGetindex(this)));

        // The associated Device, Pattern, Subnet, SubnetSet and EndUser objects are the same
        // instances as in the original, so changing one through the clone changes it for the
        // original too.
        clone.setDevice(pcGetdevice(this));
        clone.setPattern(pcGetpattern(this));
        clone.setSubnet(pcGetsubnet(this));
        clone.setSubnetSet(pcGetsubnetSet(this));
        clone.setEndUser(pcGetendUser(this));
        // Strings and Booleans are immutable, so sharing these references is enough for a copy.
        clone.setEndUserDomain(pcGetendUserDomain(this));
        clone.setShowOthers(pcGetshowOthers(this));

        return clone;
    }

    // Two distinct objects are equal only when both have non-null ids and the ids are equal, for
    // example ids 5 and 5. Two unsaved reports, or a saved and an unsaved one, are never equal
    // unless they are the same object.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof NetflowReport) {
            NetflowReport o = (NetflowReport) obj;

            if (pcGetid(this) != null && pcGetid(o) != null) {
                return pcGetid(this).equals(pcGetid(o));
            }
        }

        return false;
    }

    // Saved reports hash by id, which matches equals. An unsaved report falls back to its identity
    // hash, so its hash changes once the database assigns an id.
    @Override
    public int hashCode() {
        Long currentId = pcGetid(this);
        return currentId != null ? currentId.hashCode() : System.identityHashCode(this);
    }

    // Builds text of the form "<name> :: <period display text> report" from the name and the
    // period's getDisplayText.
    @Override
    public String toString() {
        return pcGetname(this) + " :: " + pcGetperiod(this).getDisplayText() + " report";
    }

    // Enhanced Code
    static Class chartRendererClass;
    // These Class references start as null and are filled in lazily by the ternary expressions
    // that call loadClass. After that, each is loaded once and reused by pcFieldTypes,
    // registration and object-id creation.
    static Class chartTypeClass;
    static Class deviceClass;
    static Class elementClass;
    static Class stringClass;
    static Class endUserClass;
    static Class longClass;
    static Class integerClass;
    static Class typeClass;
    static Class patternClass;
    static Class reportPeriodClass;
    static Class booleanClass;
    static Class subnetClass;
    static Class subnetSetClass;
    static Class viewInfoClass;
    static Class netflowReportClass;
    // Persistent field names in alphabetical order. A name's position is its field number, which
    // the switch statements and the pcGet/pcSet helpers use, for example 9 for id and 14 for
    // period. Adding or removing a field means updating this table, pcFieldTypes, pcFieldFlags,
    // pcGetManagedFieldCount and every switch in step.
    private static String[] pcFieldNames = {"chartRenderer", "chartType", "device", "element", "emailBody", "emailSubject", "endUser", "endUserDomain", "fieldSelector", "id", "index", "name", "objectType", "pattern", "period", "recipients", "sampleCount", "showOthers", "subnet", "subnetSet", "viewType"};
    // One type per name, in the same order. Positions 4, 5, 7, 8, 11 and 15 are String, and those
    // are the fields handled by the string-specific StateManager calls.
    private static Class[] pcFieldTypes = new Class[] {(chartRendererClass != null)?chartRendererClass:(chartRendererClass = loadClass("rs.zendenix.icmynet.model.netflow.params.ChartRenderer")), (chartTypeClass != null)?chartTypeClass:(chartTypeClass = loadClass("rs.zendenix.icmynet.model.netflow.params.ChartType")), (deviceClass != null)?deviceClass:(deviceClass = loadClass("rs.zendenix.icmynet.model.device.Device")), (elementClass != null)?elementClass:(elementClass = loadClass("rs.zendenix.icmynet.model.netflow.params.Element")), (stringClass != null)?stringClass:(stringClass = loadClass("java.lang.String")), (stringClass != null)?stringClass:(stringClass = loadClass("java.lang.String")), (endUserClass != null)?endUserClass:(endUserClass = loadClass("rs.zendenix.icmynet.model.netflow.usermapping.EndUser")), (stringClass != null)?stringClass:(stringClass = loadClass("java.lang.String")), (stringClass != null)?stringClass:(stringClass = loadClass("java.lang.String")), (longClass != null)?longClass:(longClass = loadClass("java.lang.Long")), (integerClass != null)?integerClass:(integerClass = loadClass("java.lang.Integer")), (stringClass != null)?stringClass:(stringClass = loadClass("java.lang.String")), (typeClass != null)?typeClass:(typeClass = loadClass("rs.zendenix.icmynet.model.netflow.params.Type")), (patternClass != null)?patternClass:(patternClass = loadClass("rs.zendenix.icmynet.model.netflow.structure.Pattern")), (reportPeriodClass != null)?reportPeriodClass:(reportPeriodClass = loadClass("rs.zendenix.icmynet.model.common.ReportPeriod")), (stringClass != null)?stringClass:(stringClass = loadClass("java.lang.String")), (integerClass != null)?integerClass:(integerClass = loadClass("java.lang.Integer")), (booleanClass != null)?booleanClass:(booleanClass = loadClass("java.lang.Boolean")), (subnetClass != null)?subnetClass:(subnetClass = loadClass("rs.zendenix.icmynet.model.netflow.structure.Subnet")), (subnetSetClass != null)?subnetSetClass:(subnetSetClass = loadClass("rs.zendenix.icmynet.model.netflow.structure.SubnetSet")), (viewInfoClass != null)?viewInfoClass:(viewInfoClass = loadClass("rs.zendenix.icmynet.model.netflow.params.ViewInfo"))};
    // One flag byte per field, 21 entries, all with the same value; the length must match
    // pcFieldNames.
    private static byte[] pcFieldFlags = {26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26};
    // Never assigned, so it stays null: the class registers with no persistent superclass, which
    // matches pcInheritedFieldCount being 0.
    private static Class pcPCSuperclass;

    static {
        // Runs when the class is initialised. Because the static fields above appear earlier in
        // the source, the name, type and flag tables are already filled when they are handed to
        // PCRegistry. A new NetflowReport instance is also registered.
        PCRegistry.register((netflowReportClass != null)?netflowReportClass:(netflowReportClass = loadClass("rs.zendenix.icmynet.model.netflow.report.NetflowReport")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "NetflowReport", new NetflowReport());
    }

    // Transient, so it is not serialized. While it is null the instance is unmanaged, and every
    // helper below falls back to plain field access or a false/null answer.
    protected transient StateManager pcStateManager;
    // Local field numbers are offset by this count to form absolute numbers. Here it is 0, so the
    // local and absolute numbers are the same.
    private static int pcInheritedFieldCount = 0;


    // With no state manager the instance is never transactional; otherwise the StateManager
    // decides.
    public boolean pcIsTransactional() {
        return pcStateManager == null?false:pcStateManager.isTransactional();
    }

    // The manager is copied to a local first, and RedefinitionHelper.dirtyCheck runs before
    // isDirty is asked. An unmanaged instance reports false.
    public boolean pcIsDirty() {
        if (pcStateManager == null) {
            return false;
        } else {
            StateManager pcSM = pcStateManager;
            RedefinitionHelper.dirtyCheck(pcSM);
            return pcSM.isDirty();
        }
    }

    // An unmanaged instance reports false here and in the two status checks that follow; otherwise
    // the StateManager decides.
    public boolean pcIsNew() {
        return pcStateManager == null?false:pcStateManager.isNew();
    }

    public boolean pcIsDeleted() {
        return pcStateManager == null?false:pcStateManager.isDeleted();
    }

    public boolean pcIsPersistent() {
        return pcStateManager == null?false:pcStateManager.isPersistent();
    }

    // Reports whether the StateManager is currently serializing; writeObject reads this before
    // writing.
    public boolean pcSerializing() {
        return pcStateManager == null?false:pcStateManager.serializing();
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    // Always false. This makes pcIsDetached return null, not FALSE, for an unmanaged instance with
    // no id and no detached state.
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    // Passes the dirty mark to the StateManager by field name; without a manager the call does
    // nothing.
    public void pcDirty(String fieldName) {
        if (pcStateManager != null) {
            pcStateManager.dirty(fieldName);
        }
    }

    // Turns ClassNotFoundException into NoClassDefFoundError. That is an unchecked Error, so the
    // static field initialisers and the static block that call this need no try block.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // pcDetachedState is changed only here; readObject and writeObject go through this setter.
    public void pcSetDetachedState(Object detachedState) {
        pcDetachedState = detachedState;
    }

    // Returns null when unmanaged; otherwise it asks the StateManager for the object id.
    public Object pcFetchObjectId() {
        return pcStateManager == null?null:pcStateManager.fetchObjectId();
    }

    public Object pcGetGenericContext() {
        return pcStateManager == null?null:pcStateManager.getGenericContext();
    }

    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    // Returns null when unmanaged; otherwise the StateManager supplies the version.
    public Object pcGetVersion() {
        return pcStateManager == null?null:pcStateManager.getVersion();
    }

    // When a manager is already attached, it decides the replacement through replaceStateManager,
    // and its answer is stored. A first-time attach simply stores sm.
    public void pcReplaceStateManager(StateManager sm) throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }

    // Sets all 21 persistent fields to null directly, with no StateManager notification.
    protected void pcClearFields() {
        chartRenderer = null;
        chartType = null;
        device = null;
        element = null;
        emailBody = null;
        emailSubject = null;
        endUser = null;
        endUserDomain = null;
        fieldSelector = null;
        id = null;
        index = null;
        name = null;
        objectType = null;
        pattern = null;
        period = null;
        recipients = null;
        sampleCount = null;
        showOthers = null;
        subnet = null;
        subnetSet = null;
        viewType = null;
    }

    // The new instance is cleared if requested, then gets its manager, and then has its id copied
    // straight from oid. The cast inside pcCopyKeyFieldsFromObjectId requires oid to be a LongId.
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        NetflowReport result = new NetflowReport();
        if (clear) {
            result.pcClearFields();
        }

        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    // Same as above without an object id, so id stays as the constructor left it.
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        NetflowReport result = new NetflowReport();
        if (clear) {
            result.pcClearFields();
        }

        result.pcStateManager = sm;
        return result;
    }

    // Must equal the length of pcFieldNames, which is 21.
    protected static int pcGetManagedFieldCount() {
        return 21;
    }

    // Loads one field from the StateManager. The absolute number is first made local (unchanged
    // here, since pcInheritedFieldCount is 0). A negative result or a number above 20 throws
    // IllegalArgumentException. String fields use replaceStringField; all others use
    // replaceObjectField and a cast, so a value of the wrong type fails with ClassCastException.
    public void pcReplaceField(int field) {
        field -= pcInheritedFieldCount;
        if (field < 0) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case 0:
                    // The number is made absolute again by adding the inherited count back before
                    // it goes to the StateManager. Every case below does the same.
                    chartRenderer = (ChartRenderer)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 1:
                    chartType = (ChartType)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 2:
                    device = (Device)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 3:
                    element = (Element)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 4:
                    emailBody = pcStateManager.replaceStringField(this, field + pcInheritedFieldCount);
                    break;
                case 5:
                    emailSubject = pcStateManager.replaceStringField(this, field + pcInheritedFieldCount);
                    break;
                case 6:
                    endUser = (EndUser)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 7:
                    endUserDomain = pcStateManager.replaceStringField(this, field + pcInheritedFieldCount);
                    break;
                case 8:
                    fieldSelector = pcStateManager.replaceStringField(this, field + pcInheritedFieldCount);
                    break;
                case 9:
                    // Field 9 is the id. Replacing it here writes the field directly and does not
                    // go through pcSetid.
                    id = (Long)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 10:
                    index = (Integer)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 11:
                    name = pcStateManager.replaceStringField(this, field + pcInheritedFieldCount);
                    break;
                case 12:
                    objectType = (Type)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 13:
                    pattern = (Pattern)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 14:
                    period = (ReportPeriod)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 15:
                    recipients = pcStateManager.replaceStringField(this, field + pcInheritedFieldCount);
                    break;
                case 16:
                    sampleCount = (Integer)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 17:
                    showOthers = (Boolean)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 18:
                    subnet = (Subnet)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 19:
                    subnetSet = (SubnetSet)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                case 20:
                    viewType = (ViewInfo)pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    break;
                // Any local number from 21 upward ends here.
                default:
                    throw new IllegalArgumentException();
            }

        }
    }

    // Processes the numbers in array order. An invalid number throws, and the fields before it
    // stay replaced.
    public void pcReplaceFields(int[] fields) {
        int i = 0;
        for(int length = fields.length; i < length; ++i) {
            pcReplaceField(fields[i]);
        }

    }

    // Does the opposite of pcReplaceField: it hands the raw current value of one field to the
    // StateManager. It does not call accessingField, so no load is triggered. The number checks
    // are the same as in pcReplaceField.
    public void pcProvideField(int field) {
        field -= pcInheritedFieldCount;
        if (field < 0) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case 0:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, chartRenderer);
                    break;
                case 1:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, chartType);
                    break;
                case 2:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, device);
                    break;
                case 3:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, element);
                    break;
                case 4:
                    pcStateManager.providedStringField(this, field + pcInheritedFieldCount, emailBody);
                    break;
                case 5:
                    pcStateManager.providedStringField(this, field + pcInheritedFieldCount, emailSubject);
                    break;
                case 6:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, endUser);
                    break;
                case 7:
                    pcStateManager.providedStringField(this, field + pcInheritedFieldCount, endUserDomain);
                    break;
                case 8:
                    pcStateManager.providedStringField(this, field + pcInheritedFieldCount, fieldSelector);
                    break;
                case 9:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, id);
                    break;
                case 10:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, index);
                    break;
                case 11:
                    pcStateManager.providedStringField(this, field + pcInheritedFieldCount, name);
                    break;
                case 12:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, objectType);
                    break;
                case 13:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, pattern);
                    break;
                case 14:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, period);
                    break;
                case 15:
                    pcStateManager.providedStringField(this, field + pcInheritedFieldCount, recipients);
                    break;
                case 16:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, sampleCount);
                    break;
                case 17:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, showOthers);
                    break;
                case 18:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, subnet);
                    break;
                case 19:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, subnetSet);
                    break;
                case 20:
                    pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, viewType);
                    break;
                default:
                    throw new IllegalArgumentException();
            }

        }
    }

    // Processes the numbers in array order; an invalid number throws partway through.
    public void pcProvideFields(int[] fields) {
        int i = 0;
        for(int length = fields.length; i < length; ++i) {
            pcProvideField(fields[i]);
        }

    }

    // Copies one field's raw value from other, sharing references, with no StateManager
    // notification. The number checks are the same as in pcReplaceField.
    protected void pcCopyField(NetflowReport other, int field) {
        field -= pcInheritedFieldCount;
        if (field < 0) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case 0:
                    chartRenderer = other.chartRenderer;
                    break;
                case 1:
                    chartType = other.chartType;
                    break;
                case 2:
                    device = other.device;
                    break;
                case 3:
                    element = other.element;
                    break;
                case 4:
                    emailBody = other.emailBody;
                    break;
                case 5:
                    emailSubject = other.emailSubject;
                    break;
                case 6:
                    endUser = other.endUser;
                    break;
                case 7:
                    endUserDomain = other.endUserDomain;
                    break;
                case 8:
                    fieldSelector = other.fieldSelector;
                    break;
                case 9:
                    id = other.id;
                    break;
                case 10:
                    index = other.index;
                    break;
                case 11:
                    name = other.name;
                    break;
                case 12:
                    objectType = other.objectType;
                    break;
                case 13:
                    pattern = other.pattern;
                    break;
                case 14:
                    period = other.period;
                    break;
                case 15:
                    recipients = other.recipients;
                    break;
                case 16:
                    sampleCount = other.sampleCount;
                    break;
                case 17:
                    showOthers = other.showOthers;
                    break;
                case 18:
                    subnet = other.subnet;
                    break;
                case 19:
                    subnetSet = other.subnetSet;
                    break;
                case 20:
                    viewType = other.viewType;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

        }
    }

    // The cast throws ClassCastException for a non-NetflowReport. Both instances must share the
    // same state manager, otherwise IllegalArgumentException is thrown, and that manager must not
    // be null, otherwise IllegalStateException is thrown. Only then are the listed fields copied.
    public void pcCopyFields(Object obj, int[] fields) {
        NetflowReport other = (NetflowReport)obj;
        if (other.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        } else if (pcStateManager == null) {
            throw new IllegalStateException();
        } else {
            int i = 0;
            for(int length = fields.length; i < length; ++i) {
                pcCopyField(other, fields[i]);
            }

        }
    }

    // Builds a LongId for this class from an id passed as a String.
    public Object pcNewObjectIdInstance(Object obj) {
        return new LongId((netflowReportClass != null)?netflowReportClass:(netflowReportClass = loadClass("rs.zendenix.icmynet.model.netflow.report.NetflowReport")), (String)obj);
    }

    // Always throws InternalException, so this path cannot write the key into an existing object
    // id; pcNewObjectIdInstance() builds a new one instead.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
        throw new InternalException();
    }

    @Override
    public Object pcNewObjectIdInstance() {
        // Wraps the raw id field, read without pcGetid, in a LongId for this class.
        return new LongId((netflowReportClass != null)?netflowReportClass:(netflowReportClass = loadClass("rs.zendenix.icmynet.model.netflow.report.NetflowReport")), id);
    }

    // Always throws InternalException, like the FieldSupplier version above.
    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    // Passes the id to the consumer as absolute field 9, boxing the long from LongId into a new
    // Long.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
        LongId longId = (LongId)oid;
        consumer.storeObjectField(pcInheritedFieldCount + 9, new Long(longId.getId()));
    }

    // Writes the id field directly from the LongId, bypassing the StateManager. pcNewInstance
    // relies on this.
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId longId = (LongId)oid;
        id = new Long(longId.getId());
    }

    // The pattern for every getter helper: unmanaged instances return the field at once. Managed
    // ones first call accessingField with the absolute number (0 here), which gives the
    // StateManager a chance to load the value, and only then read the field.
    private static final ChartRenderer pcGetchartRenderer(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.chartRenderer;
        }
        int field = pcInheritedFieldCount + 0;
        report.pcStateManager.accessingField(field);
        return report.chartRenderer;
    }

    // The pattern for every setter helper: unmanaged instances assign the field. Managed ones hand
    // the old and new values to settingObjectField, and the StateManager does the store and change
    // tracking, so this method never assigns the field in that case.
    private static final void pcSetchartRenderer(NetflowReport report, ChartRenderer value) {
        if (report.pcStateManager == null) {
            report.chartRenderer = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 0, report.chartRenderer, value, 0);
        }
    }

    // chartType is field 1; the access is reported before the read.
    private static final ChartType pcGetchartType(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.chartType;
        }
        int field = pcInheritedFieldCount + 1;
        report.pcStateManager.accessingField(field);
        return report.chartType;
    }

    // Reports the change as field 1 through settingObjectField.
    private static final void pcSetchartType(NetflowReport report, ChartType value) {
        if (report.pcStateManager == null) {
            report.chartType = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 1, report.chartType, value, 0);
        }
    }

    // device is field 2, so a managed instance can load the association before the field is read.
    private static final Device pcGetdevice(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.device;
        }
        int field = pcInheritedFieldCount + 2;
        report.pcStateManager.accessingField(field);
        return report.device;
    }

    // Reports the new Device as field 2. Only the reference is passed; the Device itself is not
    // copied.
    private static final void pcSetdevice(NetflowReport report, Device value) {
        if (report.pcStateManager == null) {
            report.device = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 2, report.device, value, 0);
        }
    }

    // element is field 3.
    private static final Element pcGetelement(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.element;
        }
        int field = pcInheritedFieldCount + 3;
        report.pcStateManager.accessingField(field);
        return report.element;
    }

    // Reports the change as field 3 through settingObjectField.
    private static final void pcSetelement(NetflowReport report, Element value) {
        if (report.pcStateManager == null) {
            report.element = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 3, report.element, value, 0);
        }
    }

    // emailBody is field 4, one of the String fields.
    private static final String pcGetemailBody(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.emailBody;
        }
        int field = pcInheritedFieldCount + 4;
        report.pcStateManager.accessingField(field);
        return report.emailBody;
    }

    // String fields use settingStringField instead of settingObjectField, matching
    // replaceStringField in pcReplaceField.
    private static final void pcSetemailBody(NetflowReport report, String value) {
        if (report.pcStateManager == null) {
            report.emailBody = value;
        } else {
            report.pcStateManager.settingStringField(report, pcInheritedFieldCount + 4, report.emailBody, value, 0);
        }
    }

    // emailSubject is field 5.
    private static final String pcGetemailSubject(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.emailSubject;
        }
        int field = pcInheritedFieldCount + 5;
        report.pcStateManager.accessingField(field);
        return report.emailSubject;
    }

    // Reports the change as string field 5.
    private static final void pcSetemailSubject(NetflowReport report, String value) {
        if (report.pcStateManager == null) {
            report.emailSubject = value;
        } else {
            report.pcStateManager.settingStringField(report, pcInheritedFieldCount + 5, report.emailSubject, value, 0);
        }
    }

    // endUser is field 6.
    private static final EndUser pcGetendUser(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.endUser;
        }
        int field = pcInheritedFieldCount + 6;
        report.pcStateManager.accessingField(field);
        return report.endUser;
    }

    // Reports the change as field 6 through settingObjectField.
    private static final void pcSetendUser(NetflowReport report, EndUser value) {
        if (report.pcStateManager == null) {
            report.endUser = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 6, report.endUser, value, 0);
        }
    }

    // endUserDomain is field 7.
    private static final String pcGetendUserDomain(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.endUserDomain;
        }
        int field = pcInheritedFieldCount + 7;
        report.pcStateManager.accessingField(field);
        return report.endUserDomain;
    }

    // Reports the change as string field 7.
    private static final void pcSetendUserDomain(NetflowReport report, String value) {
        if (report.pcStateManager == null) {
            report.endUserDomain = value;
        } else {
            report.pcStateManager.settingStringField(report, pcInheritedFieldCount + 7, report.endUserDomain, value, 0);
        }
    }

    // fieldSelector is field 8.
    private static final String pcGetfieldSelector(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.fieldSelector;
        }
        int field = pcInheritedFieldCount + 8;
        report.pcStateManager.accessingField(field);
        return report.fieldSelector;
    }

    // Reports the change as string field 8.
    private static final void pcSetfieldSelector(NetflowReport report, String value) {
        if (report.pcStateManager == null) {
            report.fieldSelector = value;
        } else {
            report.pcStateManager.settingStringField(report, pcInheritedFieldCount + 8, report.fieldSelector, value, 0);
        }
    }

    // id is field 9. equals, hashCode and clone read it through this helper, so on a managed
    // instance they trigger an access notification.
    private static final Long pcGetid(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.id;
        }
        int field = pcInheritedFieldCount + 9;
        report.pcStateManager.accessingField(field);
        return report.id;
    }

    // Reports the change as field 9; setId comes through here.
    private static final void pcSetid(NetflowReport report, Long value) {
        if (report.pcStateManager == null) {
            report.id = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 9, report.id, value, 0);
        }
    }

    // index (the interface column) is field 10.
    private static final Integer pcGetindex(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.index;
        }
        int field = pcInheritedFieldCount + 10;
        report.pcStateManager.accessingField(field);
        return report.index;
    }

    // Reports the change as field 10 through settingObjectField.
    private static final void pcSetindex(NetflowReport report, Integer value) {
        if (report.pcStateManager == null) {
            report.index = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 10, report.index, value, 0);
        }
    }

    // name is field 11; toString and clone read it here.
    private static final String pcGetname(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.name;
        }
        int field = pcInheritedFieldCount + 11;
        report.pcStateManager.accessingField(field);
        return report.name;
    }

    // Reports the change as string field 11.
    private static final void pcSetname(NetflowReport report, String value) {
        if (report.pcStateManager == null) {
            report.name = value;
        } else {
            report.pcStateManager.settingStringField(report, pcInheritedFieldCount + 11, report.name, value, 0);
        }
    }

    // objectType is field 12.
    private static final Type pcGetobjectType(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.objectType;
        }
        int field = pcInheritedFieldCount + 12;
        report.pcStateManager.accessingField(field);
        return report.objectType;
    }

    // Reports the change as field 12 through settingObjectField.
    private static final void pcSetobjectType(NetflowReport report, Type value) {
        if (report.pcStateManager == null) {
            report.objectType = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 12, report.objectType, value, 0);
        }
    }

    // pattern is field 13.
    private static final Pattern pcGetpattern(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.pattern;
        }
        int field = pcInheritedFieldCount + 13;
        report.pcStateManager.accessingField(field);
        return report.pattern;
    }

    // Reports the change as field 13 through settingObjectField.
    private static final void pcSetpattern(NetflowReport report, Pattern value) {
        if (report.pcStateManager == null) {
            report.pattern = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 13, report.pattern, value, 0);
        }
    }

    // period is field 14.
    private static final ReportPeriod pcGetperiod(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.period;
        }
        int field = pcInheritedFieldCount + 14;
        report.pcStateManager.accessingField(field);
        return report.period;
    }

    // Reports the change as field 14 through settingObjectField.
    private static final void pcSetperiod(NetflowReport report, ReportPeriod value) {
        if (report.pcStateManager == null) {
            report.period = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 14, report.period, value, 0);
        }
    }

    // recipients is field 15.
    private static final String pcGetrecipients(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.recipients;
        }
        int field = pcInheritedFieldCount + 15;
        report.pcStateManager.accessingField(field);
        return report.recipients;
    }

    // Reports the change as string field 15.
    private static final void pcSetrecipients(NetflowReport report, String value) {
        if (report.pcStateManager == null) {
            report.recipients = value;
        } else {
            report.pcStateManager.settingStringField(report, pcInheritedFieldCount + 15, report.recipients, value, 0);
        }
    }

    // sampleCount is field 16.
    private static final Integer pcGetsampleCount(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.sampleCount;
        }
        int field = pcInheritedFieldCount + 16;
        report.pcStateManager.accessingField(field);
        return report.sampleCount;
    }

    // Reports the change as field 16 through settingObjectField.
    private static final void pcSetsampleCount(NetflowReport report, Integer value) {
        if (report.pcStateManager == null) {
            report.sampleCount = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 16, report.sampleCount, value, 0);
        }
    }

    // showOthers is field 17.
    private static final Boolean pcGetshowOthers(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.showOthers;
        }
        int field = pcInheritedFieldCount + 17;
        report.pcStateManager.accessingField(field);
        return report.showOthers;
    }

    // Reports the change as field 17 through settingObjectField.
    private static final void pcSetshowOthers(NetflowReport report, Boolean value) {
        if (report.pcStateManager == null) {
            report.showOthers = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 17, report.showOthers, value, 0);
        }
    }

    // subnet is field 18.
    private static final Subnet pcGetsubnet(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.subnet;
        }
        int field = pcInheritedFieldCount + 18;
        report.pcStateManager.accessingField(field);
        return report.subnet;
    }

    // Reports the change as field 18 through settingObjectField.
    private static final void pcSetsubnet(NetflowReport report, Subnet value) {
        if (report.pcStateManager == null) {
            report.subnet = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 18, report.subnet, value, 0);
        }
    }

    // subnetSet is field 19.
    private static final SubnetSet pcGetsubnetSet(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.subnetSet;
        }
        int field = pcInheritedFieldCount + 19;
        report.pcStateManager.accessingField(field);
        return report.subnetSet;
    }

    // Reports the change as field 19 through settingObjectField.
    private static final void pcSetsubnetSet(NetflowReport report, SubnetSet value) {
        if (report.pcStateManager == null) {
            report.subnetSet = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 19, report.subnetSet, value, 0);
        }
    }

    // viewType is field 20, the last index; it must stay one below pcGetManagedFieldCount.
    private static final ViewInfo pcGetviewType(NetflowReport report) {
        if (report.pcStateManager == null) {
            return report.viewType;
        }
        int field = pcInheritedFieldCount + 20;
        report.pcStateManager.accessingField(field);
        return report.viewType;
    }

    // Reports the change as field 20 through settingObjectField.
    private static final void pcSetviewType(NetflowReport report, ViewInfo value) {
        if (report.pcStateManager == null) {
            report.viewType = value;
        } else {
            report.pcStateManager.settingObjectField(report, pcInheritedFieldCount + 20, report.viewType, value, 0);
        }
    }

    // Gives a three-way answer. A managed instance asks its StateManager. Otherwise, a detached
    // state other than DESERIALIZED means TRUE, and so does a non-null id (read directly, not
    // through pcGetid). Everything else yields null, meaning unknown, because
    // pcisDetachedStateDefinitive is false; the final else is therefore never reached.
    public Boolean pcIsDetached() {
        if(pcStateManager != null) {
            if(pcStateManager.isDetached()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } else if(pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        } else if(this.id != null) {
            return Boolean.TRUE;
        } else if(!this.pcisDetachedStateDefinitive()) {
            return null;
        } else {
            return pcGetDetachedState() == null? Boolean.FALSE:null;
        }
    }

    // Transient, so it is not written out. readObject sets it to DESERIALIZED on every copy read
    // back.
    private transient Object pcDetachedState;

    // Asks whether the StateManager is serializing before the fields are written. When it is, the
    // detached state is cleared afterwards on this instance. pcStateManager and pcDetachedState
    // are transient and are not part of the stream.
    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean serializing = pcSerializing();
        out.defaultWriteObject();
        if (serializing) {
            pcSetDetachedState(null);
        }
    }

    // The DESERIALIZED marker is set before the fields are read. pcIsDetached therefore skips the
    // detached-state branch for the copy and decides by whether an id came back.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }
}
