/*
 * Holds typed references to the single-valued persistent attributes of NetflowReport in the JPA
 * static metamodel form, so criteria queries can name attributes without string literals. The JPA
 * provider assigns these static fields when the persistence unit starts, so they are null before
 * then and should only be read after it.
 */
package rs.zendenix.icmynet.model.netflow.report;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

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

/**
 * The provider matches each field to an attribute of NetflowReport by its name, so a field must
 * keep the attribute's name and Java type for the lookup to work.
 */
@StaticMetamodel(NetflowReport.class)
public class NetflowReport_ {

    /**
     * The fields are volatile so that a value the provider sets at startup is seen by threads that
     * build queries later.
     */
    public static volatile SingularAttribute<NetflowReport, Long> id;

    public static volatile SingularAttribute<NetflowReport, String> name;
    
    public static volatile SingularAttribute<NetflowReport, String> recipients;

    public static volatile SingularAttribute<NetflowReport, String> emailSubject;

    public static volatile SingularAttribute<NetflowReport, String> emailBody;

    public static volatile SingularAttribute<NetflowReport, ReportPeriod> period;

    public static volatile SingularAttribute<NetflowReport, Integer> index;

    public static volatile SingularAttribute<NetflowReport, Integer> sampleCount;

    public static volatile SingularAttribute<NetflowReport, ChartType> chartType;

    public static volatile SingularAttribute<NetflowReport, ChartRenderer> chartRenderer;

    public static volatile SingularAttribute<NetflowReport, Element> element;

    /**
     * Named viewType but typed ViewInfo, and objectType below is typed Type; criteria code uses
     * these field names, not the type names.
     */
    public static volatile SingularAttribute<NetflowReport, ViewInfo> viewType;
    
    public static volatile SingularAttribute<NetflowReport, Type> objectType;
    
    /**
     * device, subnetSet, subnet, pattern and endUser are typed with other model classes, so paths
     * from them can be joined or compared with instances of those classes.
     */
    public static volatile SingularAttribute<NetflowReport, Device> device;
        
    public static volatile SingularAttribute<NetflowReport, SubnetSet> subnetSet;
    
    public static volatile SingularAttribute<NetflowReport, Subnet> subnet;
    
    public static volatile SingularAttribute<NetflowReport, Pattern> pattern;
    
    public static volatile SingularAttribute<NetflowReport, Boolean> showOthers;

    public static volatile SingularAttribute<NetflowReport, String> fieldSelector;

    public static volatile SingularAttribute<NetflowReport, EndUser> endUser;
    
    public static volatile SingularAttribute<NetflowReport, String> endUserDomain;
}
