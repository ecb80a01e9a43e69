/*
 * Declares the queries over stored syslog messages, SNMP traps and eventlog alarms. These cover
 * counts and table sizes, time-windowed listings with exporter and string filters, per-interval
 * statistics and performance rows, existence checks, and storing and removing alarms. Paged and
 * unpaged variants of the same listing take the same filters.
 */
package rs.zendenix.icmynet.manager.multilog;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.errors.SyslogFilterParseException;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;
import rs.zendenix.icmynet.model.multilog.EventlogAlarmType;
import rs.zendenix.icmynet.model.multilog.SnmpTrapMessage;
import rs.zendenix.icmynet.model.multilog.SyslogMessage;
import rs.zendenix.icmynet.model.multilog.SyslogPerformance;
import rs.zendenix.icmynet.model.multilog.SyslogStatistic;
import rs.zendenix.icmynet.model.multilog.TrapPerformance;

public interface MultilogManager {
	
    /**
     * Returns the manager by its declared type, so it can be set and queried in one expression.
     */
    MultilogManager setEm(EntityManager em);

    Long getSyslogMessageCount();
    
    Long getSyslogTableSize();

    List<SyslogStatistic> getSyslogStatistic(Date from, Date to, long interval, Collection<IPAddress> exporterIPAddresses, Collection<Integer> severities, Collection<Integer> facilities, String regex);

    /**
     * Paging arguments come as maxResults then firstResult, the reverse of getSnmpTrapMessages and
     * findAllEventlogAlarmsPaged; unlike the statistic query, this one declares a filter parse
     * exception.
     */
    List<SyslogMessage> getSyslogMessages(Date from, Date to, Collection<IPAddress> exporterIPAddresses, Collection<Integer> severities, Collection<Integer> facilities, String regex, int maxResults,
            int firstResult) throws SyslogFilterParseException;

    List<SyslogPerformance> getSyslogPerformance(Date from, Date to);
    
    boolean syslogMessageExists();
    
    Long getSnmpTrapMessageCount();
    
    Long getSnmpTrapMessageSize();

    /**
     * Exporters are passed as an array here, while the syslog queries take a collection.
     */
    List<SnmpTrapMessage> getSnmpTrapMessages(Date from, Date to, IPAddress[] exporterIPAddresses, String trap, String bind, int firstResult, int maxResults);
    
    List<SnmpTrapMessage> getSnmpTrapMessagesNoPaging(Date from, Date to, IPAddress[] exporterIPAddresses, String trap, String bind);

    List<TrapPerformance> getSnmpTrapPerformance(Date from, Date to);

    boolean trapMessageExists();

    List<EventlogAlarm> findAllEventlogAlarms();
    
    List<EventlogAlarm> findAllEventlogAlarmsPaged(int firstResult, int maxResults);

    List<EventlogAlarm> findEventlogAlarmsForType(EventlogAlarmType type);

    EventlogAlarm saveOrUpdateAlarm(EventlogAlarm alarm);

    void removeAlarm(Long id);

    List<SyslogMessage> getSyslogMessagesNoPaging(Date from, Date to, Collection<IPAddress> exporterIPAddresses,
			Collection<Integer> severities, Collection<Integer> facilities, String regex) throws SyslogFilterParseException ;
    
    SyslogMessage getSyslogMessageByRegex(Date from, Date to, IPAddress exporterIP, String regex);

	boolean hasReceivedSyslogFromExporter(Date from, Date to, IPAddress exporterAddress);
	
	/**
	 * The subnet is given by its first and last address rather than a prefix.
	 */
	boolean hasReceivedSyslogFromSubnet(Date from, Date to, IPAddress firstAddress, IPAddress lastAddress);

}
