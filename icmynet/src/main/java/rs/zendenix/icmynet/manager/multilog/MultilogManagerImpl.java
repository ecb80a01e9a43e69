/*
 * Serves the multilog data layer: syslog messages, SNMP traps, performance samples and eventlog
 * alarms. Syslog counts, sizes, statistics and listings come from Elasticsearch, through cluster
 * client 0 or a SyslogElasticReader. Traps, performance rows, alarms and the regex and exporter
 * checks go through the JPA EntityManager, partly as native PostgreSQL SQL. The EntityManager is
 * shared state set by setEm, which returns this for chaining and must be called before any method
 * that uses em. A free-text syslog filter becomes a JPQL WHERE clause through preProcess,
 * generateQuery and getNext, with each search term bound as a numbered parameter.
 */
package rs.zendenix.icmynet.manager.multilog;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.elasticsearch._types.query_dsl.MatchAllQuery;
import co.elastic.clients.elasticsearch.core.CountRequest;
import co.elastic.clients.elasticsearch.core.CountResponse;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.time.StopWatch;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.PostgreSQLUtils;
import rs.zendenix.icmynet.manager.elastic.ElasticIndexManager;
import rs.zendenix.icmynet.manager.errors.SyslogFilterParseException;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;
import rs.zendenix.icmynet.model.multilog.EventlogAlarmType;
import rs.zendenix.icmynet.model.multilog.SnmpTrapMessage;
import rs.zendenix.icmynet.model.multilog.SyslogMessage;
import rs.zendenix.icmynet.model.multilog.SyslogPerformance;
import rs.zendenix.icmynet.model.multilog.SyslogStatistic;
import rs.zendenix.icmynet.model.multilog.TrapPerformance;
import rs.zendenix.icmynet.utility.server.DefaultDurationFormat;

public class MultilogManagerImpl implements MultilogManager {

    private static Logger logger = LogManager.getLogger(MultilogManagerImpl.class);
    /**
     * Set only through setEm; every JPA-based method dereferences it, so calling one before setEm
     * throws NullPointerException.
     */
    private EntityManager em;

    @Override
    public MultilogManager setEm(EntityManager em) {
        this.em = em;
        return this;
    }

    @Override
    public boolean syslogMessageExists() {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<SyslogMessage> query = builder.createQuery(SyslogMessage.class);
        Root<SyslogMessage> entity = query.from(SyslogMessage.class);
        query.select(entity);
        // setMaxResults(1) fetches at most one row, so the existence test never loads the whole
        // table.
        return em.createQuery(query).setMaxResults(1).getResultList().size() > 0;
    }

    @Override
    public boolean trapMessageExists() {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<SnmpTrapMessage> query = builder.createQuery(SnmpTrapMessage.class);
        Root<SnmpTrapMessage> entity = query.from(SnmpTrapMessage.class);
        query.select(entity);
        return em.createQuery(query).setMaxResults(1).getResultList().size() > 0;
    }

    /**
     * Counts every document in indices matching syslog_message* on cluster 0; any exception is
     * logged and 0 is returned, so 0 means either no messages or a failed request.
     */
    @Override
    public Long getSyslogMessageCount() {
        long count = 0;
        try {
            ElasticsearchClient client = MultilogElasticConnectionProvider.getInstance().getClusterClient(0);

            CountRequest.Builder countRequestBuilder = new CountRequest.Builder();
            countRequestBuilder.index("syslog_message*");
            // MatchAllQuery.of with an identity builder yields a bare match_all, so no document is
            // excluded from the count.
            countRequestBuilder.query(MatchAllQuery.of(_1 -> _1)._toQuery());

            CountResponse countResponse = client.count(countRequestBuilder.build());
            count = countResponse.count();
        } catch (Exception e) {
            logger.error("Error getting syslog message count", e);
        }

        return count;
    }

    /**
     * Adds the on-disk size of two index patterns. A failure is logged and the sum so far is
     * returned: if the first pattern gives 500 bytes and the second call throws, the result is
     * 500.
     */
    @Override
    public Long getSyslogTableSize() {
        long size = 0;
        try {
            ElasticIndexManager eim = new ElasticIndexManager(MultilogElasticConnectionProvider.getInstance().getClusterClient(0), MultilogElasticConnectionProvider.getInstance().getClusterRestClient(0));

            size += eim.getTotalSizeOnDisk("syslog_message_*");

            //include severity exporter counter index
            size += eim.getTotalSizeOnDisk("severity_exporter_counter_*");
        } catch (Exception e) {
            logger.error("Error getting syslog table size", e);
        }

        return size;
    }
    
    
    /**
     * Converts the window to epoch milliseconds and each non-empty filter collection to a
     * comma-joined string, e.g. severities [3, 5] become "3,5"; null or empty collections are
     * passed as null. start and end must not be null, since getTime is called on both.
     */
    @Override
    public List<SyslogStatistic> getSyslogStatistic(Date start, Date end, long sampleInMillis,
            Collection<IPAddress> exp, Collection<Integer> sev, Collection<Integer> fac, String message) {
        long t1 = start.getTime();
        long t2 = end.getTime();
        long sample = sampleInMillis;
        
        String e = null;
        if (null != exp && exp.size() > 0) {
            e = getAsString(exp);
        }
        
        String s = null;
        if (null != sev && sev.size() > 0) {
            s = getAsString(sev);
        }
        
        String f = null;
        if (null != fac && fac.size() > 0) {
            f = getAsString(fac);
        }
        
        String m = message;
        // An empty message is passed on as null, the same as no message at all.
        if(null != m && ((m.length() == 0) || (m.isEmpty()))) {
        	m = null;
        }
        
        return new SyslogElasticReader().syslogStatistic(t1, t2, sample, e, s, f, m);
    }

    /**
     * Delegates to a new SyslogElasticReader with pageSize before offset, the reverse of the SNMP
     * paged method's order. An IOException is logged and turned into an empty list.
     */
    @Override
    public List<SyslogMessage> getSyslogMessages(Date start, Date end, Collection<IPAddress> exp, Collection<Integer> sev, Collection<Integer> fac, String text, int pageSize, int offset) {
        try {
            return new SyslogElasticReader().getSyslogMessages(start, end, exp, sev, fac, text, pageSize, offset, false);
        } catch (IOException e) {
            logger.error("Error getting syslog messages", e);
        }

        return new LinkedList<SyslogMessage>();
    }

    /**
     * Skips null values so the parameter stays unbound; the exp, sev and fac clauses are only
     * written into the JPQL when their collections are non-null, so this keeps binding in step
     * with the text.
     */
    private void setParameter(TypedQuery<SyslogMessage> query, String name, Object value) {
        if (value != null) {
            query.setParameter(name, value);
        }
    }

    /**
     * Runs the named query for the time window; its bounds semantics are set in that query, not
     * here.
     */
    @Override
    public List<SyslogPerformance> getSyslogPerformance(Date start, Date end) {
        return em.createNamedQuery("SyslogPerformance.getPerformanceForTW", SyslogPerformance.class)
                .setParameter("start", start)
                .setParameter("end", end)
                .getResultList();
    }

    @Override
    public List<SnmpTrapMessage> getSnmpTrapMessages(Date start, Date end, IPAddress[] exp, String trap, String bind, int offset, int pageSize) {

        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<SnmpTrapMessage> query = builder.createQuery(SnmpTrapMessage.class);
        Root<SnmpTrapMessage> entity = query.from(SnmpTrapMessage.class);

        ArrayList<javax.persistence.criteria.Predicate> predicateList = new ArrayList<>();
        // The time window is applied only when both bounds are given; here start is exclusive and
        // end inclusive.
        if (start != null && end != null) {
            Path<Date> time = entity.get("time");
            predicateList.add(builder.greaterThan(time, start));
            predicateList.add(builder.lessThanOrEqualTo(time, end));
        }

        if (exp != null) {
            Path<IPAddress> exporter = entity.get("exporterAddress");
            // The exporter array becomes an IN list over exporterAddress.
            predicateList.add(exporter.in(java.util.Arrays.asList(exp)));
        }

        if (trap != null) {
            // Lower-casing both the filter and the column makes this a case-insensitive substring
            // match; any % or _ inside trap still acts as a LIKE wildcard.
            String filter = "%" + trap.toLowerCase() + "%";
            Path<String> trapOids = entity.get("trapOid");
            predicateList.add(builder.like(builder.lower(trapOids), filter));
        }

        if (bind != null) {
            String filter = "%" + bind.toLowerCase() + "%";
            Path<String> bindings = entity.get("message");
            predicateList.add(builder.like(builder.lower(bindings), filter));
        }

        // With no filters the array is empty, and and() over zero predicates is true, so every
        // trap is selected.
        javax.persistence.criteria.Predicate[] predicates = new javax.persistence.criteria.Predicate[predicateList.size()];
        predicates = predicateList.toArray(predicates);

        query.select(entity);
        query.where(builder.and(predicates));
        // Results are sorted newest first before paging, so page windows follow time order.
        query.orderBy(builder.desc(entity.get("time")));

        logger.debug("SnmpTrapMessages_Query: " + query.toString());

        // offset is the number of rows skipped and pageSize the most returned, e.g. offset 40 and
        // pageSize 20 give rows 41 to 60 of the sorted result.
        TypedQuery<SnmpTrapMessage> q = em.createQuery(query)
                .setFirstResult(offset)
                .setMaxResults(pageSize);
        List<SnmpTrapMessage> messages = q.getResultList();
        return messages;
    }

    /**
     * Same filters and ordering as getSnmpTrapMessages but returns every match in one list.
     */
    @Override
    public List<SnmpTrapMessage> getSnmpTrapMessagesNoPaging(Date start, Date end, IPAddress[] exp, String trap, String bind) {

        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<SnmpTrapMessage> query = builder.createQuery(SnmpTrapMessage.class);
        Root<SnmpTrapMessage> entity = query.from(SnmpTrapMessage.class);

        ArrayList<javax.persistence.criteria.Predicate> predicateList = new ArrayList<>();
        if (start != null && end != null) {
            Path<Date> time = entity.get("time");
            // Unlike the paged method, start is inclusive here, so a trap stamped exactly at start
            // appears in this list but not in the paged one.
            predicateList.add(builder.greaterThanOrEqualTo(time, start));
            predicateList.add(builder.lessThanOrEqualTo(time, end));
        }

        if (exp != null) {
            Path<IPAddress> exporter = entity.get("exporterAddress");
            predicateList.add(exporter.in(java.util.Arrays.asList(exp)));
        }

        if (trap != null) {
            String filter = "%" + trap.toLowerCase() + "%";
            Path<String> trapOids = entity.get("trapOid");
            predicateList.add(builder.like(builder.lower(trapOids), filter));
        }

        if (bind != null) {
            String filter = "%" + bind.toLowerCase() + "%";
            Path<String> bindings = entity.get("message");
            predicateList.add(builder.like(builder.lower(bindings), filter));
        }

        javax.persistence.criteria.Predicate[] predicates = new javax.persistence.criteria.Predicate[predicateList.size()];
        predicates = predicateList.toArray(predicates);

        query.select(entity);
        query.where(builder.and(predicates));
        query.orderBy(builder.desc(entity.get("time")));

        logger.debug("SnmpTrapMessages_Query: " + query.toString());

        TypedQuery<SnmpTrapMessage> q = em.createQuery(query);
        List<SnmpTrapMessage> messages = q.getResultList();
        return messages;
    }

    @Override
    public Long getSnmpTrapMessageCount() {
        // Estimated row count from the pg_class statistics
        return ((Double) em.createNativeQuery("SELECT reltuples FROM pg_class WHERE relname = 'trap_message'", Double.class)
                .getSingleResult())
                .longValue();
    }

    /**
     * Sums the sizes of the trap table and its variable table as reported by PostgreSQLUtils.
     */
    @Override
    public Long getSnmpTrapMessageSize() {
        long size = 0;

        size += PostgreSQLUtils.getTableSize("multilog.trap_message");
        size += PostgreSQLUtils.getTableSize("multilog.trap_variable");

        return size;
    }

    @Override
    public List<TrapPerformance> getSnmpTrapPerformance(Date start, Date end) {
        return em.createNamedQuery("TrapPerformance.getPerformanceForTW", TrapPerformance.class)
                .setParameter("start", start)
                .setParameter("end", end)
                .getResultList();
    }

    /**
     * Joins each element's toString with commas and no trailing separator, e.g. [1, 4, 7] gives
     * "1,4,7" and an empty collection gives ""; a null element throws NullPointerException.
     */
    private String getAsString(Collection<? extends Object> input) {
        StringBuffer buff = new StringBuffer();
        Iterator<? extends Object> iter = input.iterator();
        while (iter.hasNext()) {
            buff.append(iter.next().toString());
            if (iter.hasNext()) {
                buff.append(",");
            }
        }
        return buff.toString();
    }

    @Override
    public List<EventlogAlarm> findAllEventlogAlarms() {
        List<EventlogAlarm> result = em.createNamedQuery("EventlogAlarm.findAll", EventlogAlarm.class).getResultList();
        return result;
    }

    /**
     * Loads every alarm and slices the page in memory. With 25 alarms, offset 20 and pageSize 10,
     * the upper bound is min(30, 25) = 25, so alarms 20 to 24 are returned; an offset at or past
     * the size gives an empty list, a negative offset throws IndexOutOfBoundsException.
     */
    @Override
    public List<EventlogAlarm> findAllEventlogAlarmsPaged(int offset, int pageSize) {
        List<EventlogAlarm> allAlarmsList = em.createNamedQuery("EventlogAlarm.findAll", EventlogAlarm.class).getResultList();
        List<EventlogAlarm> result = new ArrayList<>();
        for (int i = offset; i < Math.min(offset + pageSize, allAlarmsList.size()); i++) {
            result.add(allAlarmsList.get(i));
        }
        return result;
    }
    
    @Override
    public List<EventlogAlarm> findEventlogAlarmsForType(EventlogAlarmType alarmType) {
        List<EventlogAlarm> result = em.createNamedQuery("EventlogAlarm.findForAlarmType", EventlogAlarm.class).setParameter("alarmType", alarmType).getResultList();
        return result;
    }

    /**
     * A null alarm returns null. With no id the argument is persisted and becomes managed itself;
     * otherwise the returned value is the managed copy from merge, not the argument.
     */
    @Override
    public EventlogAlarm saveOrUpdateAlarm(EventlogAlarm alarm) {
        if (alarm == null) {
            return null;
        }

        if (alarm.getId() == null) {
            em.persist(alarm);
        } else {
            EventlogAlarm existing = em.merge(alarm);
            // The user collection of the passed alarm is set on the managed copy and merged again,
            // so the managed entity ends up holding exactly the caller's users.
            existing.setUsers(alarm.getUsers());
            alarm = em.merge(existing);
        }
        // flush sends the SQL now, so constraint or mapping errors surface inside this call rather
        // than at commit.
        em.flush();

        return alarm;
    }

    @Override
    public void removeAlarm(Long id) {
        // A null id makes em.find throw IllegalArgumentException; an unknown id makes this method
        // throw EntityNotFoundException.
        final EventlogAlarm alarm = em.find(EventlogAlarm.class, id);
        if (null == alarm) {
            throw new EntityNotFoundException("EventlogAlarm with ID " + id + " does not exist.");
        }
        em.remove(alarm);
        em.flush();
    }

    @Override
    public List<SyslogMessage> getSyslogMessagesNoPaging(Date start, Date end, Collection<IPAddress> exp, Collection<Integer> sev, Collection<Integer> fac, String text) {
        try {
            // Passes 0 for both page size and offset, and false for the last flag, to the same
            // reader call as the paged variant.
            return new SyslogElasticReader().getSyslogMessages(start, end, exp, sev, fac, text, 0, 0, false);
        } catch (IOException e) {
            logger.error("Error getting syslog messages", e);
        }

        return new LinkedList<SyslogMessage>();
    }

    /**
     * Returns the first syslog message in the window whose text matches the PostgreSQL regex, or
     * null when the regex is null or empty, nothing matches or the query fails. The empty-regex
     * return happens before the try, so no debug line is logged for it.
     */
    @Override
    public SyslogMessage getSyslogMessageByRegex(Date start, Date end, IPAddress exp, String regex) {
    	StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        
        StringBuilder queryString = new StringBuilder();
        
    	if(null == regex || regex.isEmpty()) {
    		//empty regex - no sense to search
    		return null;
    	}
    	
    	//Build query depending on full or partial ip
        try {
            // Timestamp.toString renders the JDBC escape form with fractional seconds, which is
            // embedded as a quoted literal; start is exclusive and end inclusive.
            Timestamp startTime = new Timestamp(start.getTime());
            Timestamp endTime = new Timestamp(end.getTime());

            //create sql query
            queryString.append("SELECT * FROM multilog.syslog_message s WHERE s.time > '");
            queryString.append(startTime);
            queryString.append("' AND s.time <= '");
            queryString.append(endTime);
            queryString.append("'");

            if (exp != null) {
            	// A mask of 32 is treated as one address and compared for equality; any other mask
            	// becomes an inclusive range from the first to the last address.
            	if (exp.getMask() == 32) {
            		//single ip exporter
            		queryString.append(" AND s.exporter = '");
            		queryString.append(exp.toString());
            		queryString.append("'");
            	}
            	else {
            		//subnet
            		//get the first and the last ip address in the subnet
            		queryString.append(" AND s.exporter >= '");
            		queryString.append(exp.getFirst()); //first, inclusive
            		queryString.append("' AND s.exporter <= '");
            		queryString.append(exp.getLast()); //last, inclusive
            		queryString.append("'");
            	}
            } 

            //the custom regex, bound as a parameter
            queryString.append(" AND s.message ~ ?1");
            // LIMIT 1 keeps getSingleResult from ever raising NonUniqueResultException here.
            queryString.append(" LIMIT 1");
            
            Query query = em.createNativeQuery(queryString.toString(), SyslogMessage.class);
            query.setParameter(1, regex);
            return (SyslogMessage) query.getSingleResult();
        } catch (javax.persistence.NoResultException e) {
            return null; //No result is normal
        } catch (Exception e) {
            logger.error("Unable to create query with custom regex: " + regex, e);
            return null;
        } finally {
        	// Logs the built SQL and elapsed time on every path after the try starts, including
        	// failures.
        	logger.debug("Verify match-> getSyslogMessageByRegex[ " + queryString + "]  exec time " + DefaultDurationFormat.toString(stopWatch.getTime()));
        }
    }
    
    /**
     * Returns false only when the window holds no row for this exporter. One row, several rows
     * (NonUniqueResultException) and any other RuntimeException all return true, so a failed query
     * counts as received. exp must be non-null, as it is dereferenced while building the SQL
     * before the try.
     */
    @Override
    public boolean hasReceivedSyslogFromExporter(Date start, Date end, IPAddress exp) {
    	StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        
        Timestamp startTime = new Timestamp(start.getTime());
        Timestamp endTime = new Timestamp(end.getTime());

        //create sql query
        String queryString = "SELECT * FROM multilog.syslog_message s WHERE s.time > '" + startTime + "' AND s.time <= '" + endTime + "' AND s.exporter = '" + exp.toString() + "'";
    	try {
            Query query = em.createNativeQuery(queryString, SyslogMessage.class);
            query.getSingleResult();
            return true;
        } catch (javax.persistence.NoResultException e) {
        	//no match
            return false;
        } catch (javax.persistence.NonUniqueResultException e) {
            //More then one - match
            return true;
        } catch (RuntimeException e) {
            logger.error("Unable to create query", e);
            return true;
        } finally {
        	logger.debug("Verify match-> hasReceivedSyslogFromExporter[start: " + startTime + ", endtime: " + endTime + ", IPAdress: " + exp.toString() + "]  exec time " + DefaultDurationFormat.toString(stopWatch.getTime()));
        }
    }
    
    /**
     * Same decision rules as hasReceivedSyslogFromExporter, but the exporter must lie in the
     * inclusive range from firstAddress to lastAddress. Both addresses must be non-null, since the
     * finally block calls toString on them.
     */
    @Override
    public boolean hasReceivedSyslogFromSubnet(Date start, Date end, IPAddress firstAddress, IPAddress lastAddress) {
    	StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        
        Timestamp startTime = new Timestamp(start.getTime());
        Timestamp endTime = new Timestamp(end.getTime());

        //create sql query
        String queryString = "SELECT * FROM multilog.syslog_message s WHERE s.time > '" + startTime + "' AND s.time <= '" + endTime + "' AND s.exporter >= '" + firstAddress + "' AND s.exporter <= '" + lastAddress + "'";
    	try {
            Query query = em.createNativeQuery(queryString, SyslogMessage.class);
            query.getSingleResult();
            return true;
        } catch (javax.persistence.NoResultException e) {
        	//no match
            return false;
        } catch (javax.persistence.NonUniqueResultException e) {
            //More then one - match
            return true;
        } catch (RuntimeException e) {
            logger.error("Unable to create query", e);
            return true;
        } finally {
        	logger.debug("Verify match-> hasReceivedSyslogFromSubnet[start: " + startTime + ", endtime: " + endTime + ", firstAddress: " + firstAddress.toString() + ", lastAddress: " + lastAddress.toString() + "]  exec time " + DefaultDurationFormat.toString(stopWatch.getTime()));
        }
    }
    
    /**
     * Builds a JPQL query for the window (start exclusive, end inclusive), adds an IN clause for
     * each non-null collection (an empty one still adds its clause), then appends the parsed text
     * filter and sorts newest first. Parse errors from a missing token and JPQL the provider
     * rejects are both rethrown as SyslogFilterParseException.
     */
    public TypedQuery<SyslogMessage> prepareSyslogMessagesSelectQuery(Date start, Date end, Collection<IPAddress> exp, Collection<Integer> sev, Collection<Integer> fac, String text) throws SyslogFilterParseException {
    	
        if (text == null) text = "";

        StringBuilder initQuery = new StringBuilder("SELECT o FROM SyslogMessage o WHERE (o.time > :startTime AND o.time <= :endTime");
        if (exp != null) {
            initQuery.append(" AND o.exporterAddress IN :exp");
        }

        if (sev != null) {
            initQuery.append(" AND o.severity IN :sev");
        }

        if (fac != null) {
            initQuery.append(" AND o.facility IN :fac");
        }
        initQuery.append(")");

        List<String> params = new ArrayList<>();

        try {
            // generateQuery both appends to initQuery and fills params; a trailing "!", which
            // leaves no token to read, ends up here as NoSuchElementException.
            generateQuery(params, initQuery, text);
        } catch (NoSuchElementException e) {
            throw new SyslogFilterParseException("Unable to create sql query from filter expression.", e);
        }

        initQuery.append(" ORDER BY o.time DESC");
        logger.info(initQuery);

        TypedQuery<SyslogMessage> query = null;
        try {
            // Unbalanced parentheses or terms with no operator between them produce invalid JPQL,
            // which fails here rather than in generateQuery.
            query = em.createQuery(initQuery.toString(), SyslogMessage.class);
        } catch (RuntimeException e) {
            throw new SyslogFilterParseException("Unable to create sql query from filter expression.", e);
        }

        setParameter(query, "startTime", start);
        setParameter(query, "endTime", end);
        setParameter(query, "exp", exp);
        setParameter(query, "sev", sev);
        setParameter(query, "fac", fac);

        // Entry i is bound to param(i+1), matching generateQuery, where cnt starts at 1 and rises
        // once per params.add.
        for (int i = 0; i < params.size(); i++) {
            query.setParameter("param" + (i + 1), params.get(i));
        }

        return query;
    }

    /**
     * Pads !, (, ), &&, || and double quotes with spaces so the whitespace tokenizer splits them
     * apart. For example !(a&&"b c") yields the tokens !, (, a, &&, ", b, c, ", ). A single & or |
     * is not padded and stays part of a word.
     */
    private String preProcess(String text) {
        return text.replaceAll("(!|\\(|\\)|&&|\\|\\||\")", " $1 ");  //Add spaces around operators and quotes
    }

    /**
     * Translates the filter into " AND (...)" over o.message. && and || map to AND and OR,
     * parentheses are copied, and every word or quoted phrase becomes a LIKE on a new numbered
     * parameter, or NOT LIKE after "!". Nothing is inserted between adjacent terms, so they must
     * be joined by && or ||. The LIKE is not lower-cased, so matching is case-sensitive. Example:
     * error && !"link down" gives (o.message LIKE :param1 AND o.message NOT LIKE :param2) with
     * "%error%" and "%link down%".
     */
    private void generateQuery(List<String> params, StringBuilder sql, String text) {
        // Blank text leaves the query unchanged rather than appending an empty "AND ()".
        if (text.trim().isEmpty()) {
            return;
        }
        StringTokenizer tokenizer = new StringTokenizer(preProcess(text));
        sql.append(" AND (");
        int cnt = 1;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();

            switch (token) {
                case "&&":
                    sql.append(" AND ");
                    break;
                case "||":
                    sql.append(" OR ");
                    break;
                case "(":
                    sql.append("(");
                    break;
                case ")":
                    sql.append(")");
                    break;
                case "!":
                    // The token after "!" is read first; if it is an opening quote, getNext
                    // collects the whole phrase.
                    params.add("%" + getNext(tokenizer.nextToken(), tokenizer) + "%");
                    sql.append("o.message NOT LIKE :param").append(cnt++);
                    break;

                case "\"":
                    // The opening quote is passed in so getNext reads tokens up to the closing
                    // quote.
                    params.add("%" + getNext(token, tokenizer) + "%");
                    sql.append("o.message LIKE :param").append(cnt++);
                    break;

                default:
                    params.add("%" + token + "%");
                    sql.append("o.message LIKE :param").append(cnt++);
                    break;
            }
        }
        sql.append(")");
    }

    //STARI QUERY
    public TypedQuery<SyslogMessage> prepareQueryOld(Date start, Date end, Collection<IPAddress> exp,
                                                  Collection<Integer> sev, Collection<Integer> fac, String text) {
        // Builds an equivalent criteria query without operator parsing: start is inclusive, and
        // the whole text is one lower-cased substring match. It returns the query with no paging
        // applied.
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<SyslogMessage> query = builder.createQuery(SyslogMessage.class);
        Root<SyslogMessage> entity = query.from(SyslogMessage.class);

        ArrayList<javax.persistence.criteria.Predicate> predicateList = new ArrayList<>();
        if (start != null && end != null) {
            Path<Date> time = entity.get("time");
            predicateList.add(builder.greaterThanOrEqualTo(time, start));
            predicateList.add(builder.lessThanOrEqualTo(time, end));
        }

        if (exp != null) {
            Path<IPAddress> exporter = entity.get("exporterAddress");
            predicateList.add(exporter.in(exp));
        }

        if (sev != null) {
            Path<Integer> severities = entity.get("severity");
            predicateList.add(severities.in(sev));
        }

        if (fac != null) {
            Path<Integer> facilities = entity.get("facility");
            predicateList.add(facilities.in(fac));
        }

        if (text != null && !text.isEmpty()) {
            String filter = "%" + text.toLowerCase() + "%";
            Path<String> messages = entity.get("message");
            predicateList.add(builder.like(builder.lower(messages), filter));
        }

        javax.persistence.criteria.Predicate[] predicates = new javax.persistence.criteria.Predicate[predicateList.size()];
        predicates = predicateList.toArray(predicates);

        query.select(entity);
        query.where(builder.and(predicates));
        query.orderBy(builder.desc(entity.get("time")));

        logger.debug("SyslogMessages_Query: " + query.toString());

        return em.createQuery(query);
    }

    /**
     * For an opening quote, joins the tokens up to the closing quote with single spaces, so "link
     * down" becomes "link down" and an empty pair "" gives "", whose pattern "%%" matches any
     * non-null message. An unterminated quote returns what was collected; any other token is
     * returned unchanged.
     */
    private String getNext(String begining, StringTokenizer tokenizer) {
        if ("\"".equals(begining)) {
            String toRet = "";
            try {
                for (String token = tokenizer.nextToken(); !"\"".equals(token); token = tokenizer.nextToken()) {
                    if ("".equals(toRet)) {
                        toRet = token;
                    } else {
                        toRet = toRet + " " + token;
                    }
                }
            } catch (NoSuchElementException e) {
                //Unterminated quote: use what was collected so far
            }
            return toRet;
        } else {
            return begining;
        }
    }
}
