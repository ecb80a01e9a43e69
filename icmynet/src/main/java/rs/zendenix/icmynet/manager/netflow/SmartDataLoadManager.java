/*
 * Loads NetFlow traffic samples through JPA Criteria queries for charts of exporters, interfaces,
 * users and pattern subnet structures. getSamples works in two stages: an aggregate query groups
 * rows by the element's select keys, ranks the groups by summed or peak traffic and keeps the
 * first N, and a second query then fetches the time-ordered rows of only those groups. Pattern
 * totals are handed to getTotalSamples, which runs a single filtered query and, for a user domain,
 * merges rows that share a start time. setEm must be called before either public method; each call
 * lends that EntityManager to helper managers.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.time.StopWatch;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.JpaUtils;
import rs.zendenix.icmynet.manager.device.DeviceManagerImpl;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Tag;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.params.Element;
import rs.zendenix.icmynet.model.netflow.params.OrderingDir;
import rs.zendenix.icmynet.model.netflow.params.OrderingOp;
import rs.zendenix.icmynet.model.netflow.params.SmartRequest;
import rs.zendenix.icmynet.model.netflow.params.TotalRequest;
import rs.zendenix.icmynet.model.netflow.params.TotalRequest.TotalRequestType;
import rs.zendenix.icmynet.model.netflow.params.Type;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnet;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnetSet;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotal;
import rs.zendenix.icmynet.utility.server.DefaultDurationFormat;

public class SmartDataLoadManager {
	
	/**
	 * Shared by all instances; used for debug timing of each load and for error logging when a
	 * query fails.
	 */
	private static Logger logger = LogManager.getLogger(SmartDataLoadManager.class);

	/**
	 * The EntityManager every query runs on; it stays null until setEm is called, and both public
	 * methods then fail inside their try block and return an empty list.
	 */
	private EntityManager em;

	/**
	 * Kept for the lifetime of this object; its EntityManager is set at the start of each public
	 * call and reset to null at the end.
	 */
	private TrafficGrainManager grainManager = new TrafficGrainManager();
	
	public void setEm(EntityManager em) {
		this.em = em;
	}
	
	/**
	 * Method returns samples <CommonEntity> of the top N elements within the
	 * requested <timeframe>, ordered by the request's field selectors.
	 * 
	 * @param request Smart data request
	 * @return loaded samples, empty if the request is incomplete or loading failed
	 */
	public List<CommonEntity> getSamples(SmartRequest request) {
		// Result list; it is returned empty on the early exits below and when any exception is
		// caught.
		ArrayList<CommonEntity> samples = new ArrayList<CommonEntity>();
		// Without an element, a type and field selectors there is nothing to group by or rank, so
		// no query is run.
		if(request.getElement() == null || request.getType() == null || request.getFieldSelectors() == null) {
			return samples;
		}
		// A total for a subnet opened from a set view yields no samples at all.
		if(request.getSubnetId() != null && request.isSubnetFromSetView() && Type.TOTAL.equals(request.getType())) {
			return samples;
		}
		long start = System.currentTimeMillis();
		try {
			grainManager.setEm(em);
			CriteriaBuilder builder = em.getCriteriaBuilder();
			
			// The grain depends only on the timeframe start and decides which entity class, and so
			// which table, is read.
			TrafficGrain grain = grainManager.getGrainToRead(request.getTimeframeFrom());
			
			// A class name that cannot be loaded throws here; the catch below logs it and the
			// method returns an empty list.
			@SuppressWarnings("unchecked")
			Class<CommonEntity> ce = (Class<CommonEntity>)Class.forName(request.getEntityClassName(grain));
			
			logger.debug("Using grain " + grain + " and entity " + request.getEntityClassName(grain));
			
			// Two roots over the same entity class: entitySamples feeds the row query and
			// entityTop feeds the ranking query.
			CriteriaQuery<CommonEntity> querySamples = builder.createQuery(ce);
			Root<CommonEntity> entitySamples = querySamples.from(ce);

			CriteriaQuery<Object[]> queryTop = builder.createQuery(Object[].class);
			Root<CommonEntity> entityTop = queryTop.from(ce);
			
			// Select keys are the columns that identify one element, such as exporter address plus
			// interface number.
			ArrayList<String> keys = request.getSelectKeys();
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Path<?>[] paths = new Path[keys.size()];
			for(int i = 0; i < keys.size(); i++) {
				paths[i] = entityTop.get(keys.get(i));
			}
			
			// Selecting and grouping by the same paths makes each result row one distinct key
			// tuple whose values follow the key order, which the matching step below relies on.
			queryTop.multiselect(paths);
			queryTop.groupBy(paths);
			Expression<Long> orderExpression = null;
			String[] ordering = request.getFieldSelectors().getOrderingFields();
			// Ordering fields are added per row; for fields a and b each row contributes a + b.
			for(String sel : ordering) {
				if(orderExpression == null) {
					orderExpression = entityTop.get(sel).<Long>as(Long.class);
				} else {
					orderExpression = builder.sum(orderExpression, entityTop.get(sel).<Long>as(Long.class));
				}
			}
			
			// The per-row sum is then aggregated over each group: SUM ranks by the total over the
			// timeframe, any other op by the peak row. For rows worth 10 and 30, SUM ranks the
			// group at 40 and MAX at 30.
			if(request.getFieldSelectors().getOrderingOp() == OrderingOp.SUM) {
				orderExpression = builder.sum(orderExpression);
			} else {
				orderExpression = builder.max(orderExpression);
			}
			
			// DESC puts the heaviest groups first so setMaxResults keeps the top N; any other
			// direction keeps the lightest.
			if(request.getFieldSelectors().getOrderingDir() == OrderingDir.DESC) {
				queryTop.orderBy(builder.desc(orderExpression));
			} else {
				queryTop.orderBy(builder.asc(orderExpression));
			}

			
			// Filters collected here are applied to the ranking query first and, extended with the
			// key match, to the row query afterwards.
			List<Predicate> predicateList = new ArrayList<Predicate>();
			
			// The time window includes both of its ends.
			Path<Date> time = entitySamples.<Date>get("time");
			predicateList.add(builder.greaterThanOrEqualTo(time, request.getTimeframeFrom()));
			predicateList.add(builder.lessThanOrEqualTo(time, request.getTimeframeTo()));
			
			// Exporter filter: the address list if present, combined by AND with any tag-based
			// exporter filter.
			if(request.getElement() == Element.EXPORTER) {
				Path<IPAddress> exporterAddress = entityTop.<IPAddress>get(Element.EXPORTER.getKeys()[0]);
				if(request.getExporterAddresses() != null) {
					predicateList.add(exporterAddress.in(request.getExporterAddresses()));
				}

				handleExporterByTagGrouping(request, em, predicateList, exporterAddress);
			} else if(request.getElement() == Element.INTERFACE) {
				// Interface filter: the same exporter filters plus an exact interface number when
				// one is given.
				Path<IPAddress> exporterAddress = entityTop.<IPAddress>get(Element.EXPORTER.getKeys()[0]);
				Path<Integer> interfaceNumber = entityTop.<Integer>get(Element.INTERFACE.getKeys()[0]);
				if(request.getExporterAddresses() != null) {
					predicateList.add(exporterAddress.in(request.getExporterAddresses()));
				}
				if(request.getInterfaceId() != null) {
					predicateList.add(builder.equal(interfaceNumber, request.getInterfaceId()));
				}

				handleExporterByTagGrouping(request, em, predicateList, exporterAddress);
			} else if(request.getElement() == Element.USER) {
                // A single user id wins; otherwise a TOTAL request with a domain is limited to
                // every user id mapped to that domain.
                if (request.getUserId() != null) {
                    Path<Long> userId = entityTop.<Long>get(Element.USER.getKeys()[0]);
                    predicateList.add(builder.equal(userId, request.getUserId()));
                } else if (request.getType() == Type.TOTAL && request.getDomain() != null) {
                    UserMappingManager userManager = new UserMappingManager();
                    userManager.setEm(em);
                    List<Long> allUserIdsForDomain = userManager.getAllUserIdsForDomain(request.getDomain());
                    Path<Long> userId = entityTop.<Long>get(Element.USER.getKeys()[0]);
                    predicateList.add(userId.in(allUserIdsForDomain));
                    userManager.setEm(null);
                }
			} else if(request.getElement() == Element.PATTERN_SUBNET) {

				// Pattern subnet keys are read by position: index 0 is the pattern, 1 the subnet
				// and 2 the set.
				Path<Pattern> pattern = entityTop.<Pattern>get(Element.PATTERN_SUBNET.getKeys()[0]);
				Path<Subnet> subnet = entityTop.<Subnet>get(Element.PATTERN_SUBNET.getKeys()[1]);
				Path<SubnetSet> set = entityTop.<SubnetSet>get(Element.PATTERN_SUBNET.getKeys()[2]);
				// Without a pattern id no structure filter is added, so the element's rows are
				// ranked across all patterns.
				if(request.getPatternId() != null) {
					// Built up front but only added in the non-total branches; the total branches
					// delegate to getTotalSamples instead.
					Predicate patternPredicate = builder.equal(pattern, em.find(Pattern.class, request.getPatternId())); 
					if(request.getSubnetId() != null) {
						Subnet s = em.find(Subnet.class, request.getSubnetId());
						// A subnet total skips ranking and returns the totals of the subnet's
						// direct child subnets.
						if(request.getType() == Type.TOTAL) {
							TotalRequest totalRequest = makeTotalRequest(request);
							totalRequest.setRequestType(TotalRequestType.SUBNET_CHILDREN);
							samples.addAll(getTotalSamples(totalRequest));
							return samples;
						} else {
							predicateList.add(patternPredicate);
							predicateList.add(builder.equal(subnet, s));
						}
					} else if(request.getSetId() != null) {
						SubnetSet s = em.find(SubnetSet.class, request.getSetId());
						
						// totals of a set include both its child sets and its subnets
						if(request.getType() == Type.TOTAL) {
							TotalRequest totalRequest = makeTotalRequest(request);
							totalRequest.setRequestType(TotalRequestType.SET_CHILDREN);
							samples.addAll(getTotalSamples(totalRequest));
							// The same TotalRequest is reused with only its type changed, so set
							// children come first in the result and subnet children are appended
							// after them.
							totalRequest.setRequestType(TotalRequestType.SUBNET_CHILDREN);
							samples.addAll(getTotalSamples(totalRequest));
							logger.debug("Loaded a total of " + samples.size() + " samples for both SETS and SUBNETS");
							return samples;
						}

						predicateList.add(patternPredicate);
						predicateList.add(builder.equal(set, s));
					} else {
						// Neither subnet nor set means the pattern's top level.
						if(request.getType() == Type.TOTAL) {
							TotalRequest totalRequest = makeTotalRequest(request);
							// An address-space view lists the pattern's subnets; otherwise its
							// top-level sets are listed.
							if (request.isAddressSpace()) {
								// user requests subnets in an address space
								totalRequest.setRequestType(TotalRequestType.SUBNET_CHILDREN);
							}
							else {
								totalRequest.setRequestType(TotalRequestType.SET_CHILDREN);								
							}
							
							samples.addAll(getTotalSamples(totalRequest));
							return samples;
						} else {
							// Non-total at the pattern root: only rows bound to neither a subnet
							// nor a set.
							predicateList.add(patternPredicate);
							predicateList.add(builder.isNull(subnet));
							predicateList.add(builder.isNull(set));
						}
					}
				}
			}
			
			@SuppressWarnings("unchecked")
			Predicate[] predicates = new Predicate[predicateList.size()];
			predicateList.toArray(predicates);
			
			queryTop.where(predicates);
			List<Object[]> queryResult = null;
			// A TOTAL with a domain still ranks users; any other TOTAL skips ranking and loads
			// every row that matches the filters.
			boolean domainOverview = request.getType() == Type.TOTAL && request.getDomain() != null;
			if(request.getType() != Type.TOTAL || domainOverview) {
				logger.debug("Top elements query: " + queryTop.toString());
				// Caps the ranking to N key tuples; each tuple is one element.
				Query query3 = em.createQuery(queryTop).setMaxResults(request.getN());
				queryResult = query3.getResultList();
			}
			keys = request.getPredicateKeys();
			if(keys != null && (request.getType() != Type.TOTAL || domainOverview)) {
				@SuppressWarnings("unchecked")
				Predicate[] outer = new Predicate[queryResult.size()];
				for(int i = 0; i < queryResult.size(); i++) {
					@SuppressWarnings("unchecked")
					Predicate[] inner = new Predicate[keys.size()];
					for(int j = 0; j < keys.size(); j++) {
						inner[j] = builder.equal(entitySamples.get(keys.get(j)), queryResult.get(i)[j]);
					}
					outer[i] = builder.and(inner);
				}
				// With no ranked tuples this OR has no terms, which JPA treats as false, so the
				// row query then returns nothing.
				predicateList.add(builder.or(outer));
			}
			predicates = new Predicate[predicateList.size()];
			predicateList.toArray(predicates);
			
			querySamples.select(entitySamples);
			querySamples.where(predicates);
			// Rows come back in ascending time for plotting.
			querySamples.orderBy(builder.asc(time));
			
			logger.debug("Samples query: " + querySamples.toString());
			
			samples.addAll(em.createQuery(querySamples).getResultList());
		} catch (Exception e) {
			logger.error("Error querying sample data", e);
		}
		// The returns inside the pattern branches skip this line, but the getTotalSamples call
		// they make clears the grain manager first.
		grainManager.setEm(null);
		logger.debug("Loaded " + samples.size() + " samples in " + (System.currentTimeMillis() - start) + " msec");
		
		return samples;
	}

	/**
	 * Add predicates for exporter part of NetFlow traffic.
	 */
	private void handleExporterByTagGrouping(SmartRequest request, EntityManager em, List<Predicate> predicateList,
            Path<IPAddress> exporterAddress) {
        // A tag id takes precedence over the without-tag flag; either adds one exporter-address IN
        // filter on top of the existing ones.
        if (request.getExporterTagId() != null){
            // filter exporters by tag
            Tag tag = em.find(Tag.class, request.getExporterTagId());
            DeviceManagerImpl deviceManager = acquireDeviceManager(em);
            List<Device> devices = deviceManager.findDevicesOnNetworkByTag(tag);
            
            addExporterIpPredicates(predicateList, exporterAddress, devices);
        } else if(request.isExportersWithoutTag()) {
            // filter exporters without tag
            DeviceManagerImpl deviceManager = acquireDeviceManager(em);
            List<Device> devices = deviceManager.findExportersOnNetworkWithoutTag();
            
            addExporterIpPredicates(predicateList, exporterAddress, devices);
        }
    }

    /**
     * Add to predicateList all exporter IPs from the 'devices' list.
     */
    private void addExporterIpPredicates(List<Predicate> predicateList, Path<IPAddress> exporterAddress,
            List<Device> devices) {
        // Only devices marked as exporters contribute their IP address to the filter.
        List<IPAddress> ips = devices.stream()
                .filter((device) -> device.isDeviceTypeExporter())
                .map(Device::getIpAddress)
                .collect(Collectors.toList());
        predicateList.add(exporterAddress.in(ips));
    }

    /**
     * A fresh device manager is made per call and bound to the caller's EntityManager.
     */
    private DeviceManagerImpl acquireDeviceManager(EntityManager em) {
        DeviceManagerImpl deviceManager = new DeviceManagerImpl();
        deviceManager.setEm(em);
        return deviceManager;
    }

	/**
	 * Only the element is required; there is no ranking step, so every row matching the filters
	 * within the timeframe is returned.
	 */
	public List<CommonEntity> getTotalSamples(TotalRequest request) {
		ArrayList<CommonEntity> samples = new ArrayList<CommonEntity>();
		if(request.getElement() == null) {
			return samples;
		}
		long start = System.currentTimeMillis();
		try {
			grainManager.setEm(em);
			CriteriaBuilder builder = em.getCriteriaBuilder();
			
			// The grain and entity class are chosen from the timeframe start, the same way as in
			// getSamples.
			TrafficGrain grain = grainManager.getGrainToRead(request.getTimeframeFrom());
			
			@SuppressWarnings("unchecked")
			Class<CommonEntity> ce = (Class<CommonEntity>)Class.forName(request.getEntityClassName(grain));
			
			logger.debug("Using grain " + grain + " and entity " + request.getEntityClassName(grain));
			
			CriteriaQuery<CommonEntity> querySamples = builder.createQuery(ce);
			Root<CommonEntity> entitySamples = querySamples.from(ce);
			
			List<Predicate> predicateList = new ArrayList<Predicate>();
			
			Path<Date> time = entitySamples.<Date>get("time");
			predicateList.add(builder.greaterThanOrEqualTo(time, request.getTimeframeFrom()));
			predicateList.add(builder.lessThanOrEqualTo(time, request.getTimeframeTo()));
			
            // Filters here use the sample root directly because a single query is built.
            if(request.getElement() == Element.EXPORTER) {
                if(request.getExporterAddresses() != null) {
                    Path<IPAddress> exporterAddress = entitySamples.<IPAddress>get(Element.EXPORTER.getKeys()[0]);
                    predicateList.add(exporterAddress.in(request.getExporterAddresses()));
                }				
			} else if(request.getElement() == Element.INTERFACE) {
                if (request.getExporterAddresses() != null) {
                    Path<IPAddress> exporterAddress = entitySamples.<IPAddress>get(Element.EXPORTER.getKeys()[0]);
                    predicateList.add(exporterAddress.in(request.getExporterAddresses()));
                }
                if (request.getInterfaceId() != null) {
                    Path<Integer> interfaceNumber = entitySamples.<Integer>get(Element.INTERFACE.getKeys()[0]);
                    predicateList.add(builder.equal(interfaceNumber, request.getInterfaceId()));
                }
			} else if(request.getElement() == Element.USER) {
                // One user id wins; without one, a user domain expands to all of its mapped user
                // ids, and those rows are merged by time further down.
                if (request.getUserId() != null) {
                    Path<Long> userId = entitySamples.<Long>get(Element.USER.getKeys()[0]);
                    predicateList.add(builder.equal(userId, request.getUserId()));
                } else if (request.getUserId() == null && request.getUserDomain() != null) {
                    UserMappingManager userManager = new UserMappingManager();
                    userManager.setEm(em);
                    List<Long> allUserIdsForDomain = userManager.getAllUserIdsForDomain(request.getUserDomain());
                    Path<Long> userId = entitySamples.<Long>get(Element.USER.getKeys()[0]);
                    predicateList.add(userId.in(allUserIdsForDomain));
                    userManager.setEm(null);
                }
			} else if(request.getElement() == Element.PATTERN_SUBNET) {
				Path<Pattern> pattern = entitySamples.<Pattern>get(Element.PATTERN_SUBNET.getKeys()[0]);
				Path<Subnet> subnet = entitySamples.<Subnet>get(Element.PATTERN_SUBNET.getKeys()[1]);
				Path<SubnetSet> set = entitySamples.<SubnetSet>get(Element.PATTERN_SUBNET.getKeys()[2]);
				// FOR_ELEMENT loads one element: pattern optional, subnet taking precedence over
				// set, and neither meaning rows bound to no subnet and no set.
				if(request.getRequestType() == TotalRequestType.FOR_ELEMENT) {
					if(request.getPatternId() != null) {
						predicateList.add(builder.equal(pattern, em.find(Pattern.class, request.getPatternId())));
					}
					if(request.getSubnetId() != null) {
						predicateList.add(builder.equal(subnet, em.find(Subnet.class, request.getSubnetId())));
					} else if(request.getSetId() != null) {
						predicateList.add(builder.equal(set, em.find(SubnetSet.class, request.getSetId())));
					} else {
						predicateList.add(builder.isNull(subnet));
						predicateList.add(builder.isNull(set));
					}
				} else if(request.getRequestType() == TotalRequestType.SUBNET_CHILDREN) {
					if(request.getPatternId() != null) {
						// Direct child subnets of the given subnet are loaded; if it has none, the
						// subnet's own rows are loaded instead.
						if(request.getSubnetId() != null) {
							List<Long> childIDs = getSubnets(request.getPatternId(), request.getSubnetId(), em);
							if(childIDs == null || childIDs.isEmpty()) {
								Predicate[] subnets = new Predicate[1];
								subnets[0] = builder.equal(subnet, em.find(Subnet.class, request.getSubnetId()));
								Predicate subnetPredicate = builder.or(subnets);
								predicateList.add(builder.and(builder.equal(pattern, em.find(Pattern.class, request.getPatternId())), subnetPredicate));
								
							} else {
								Predicate[] subnets = new Predicate[childIDs.size()];
								for(int i = 0; i < childIDs.size(); i++) {
									subnets[i] = builder.equal(subnet, em.find(Subnet.class, childIDs.get(i)));
								}
								Predicate subnetPredicate = builder.or(subnets);
								predicateList.add(builder.and(builder.equal(pattern, em.find(Pattern.class, request.getPatternId())), subnetPredicate));
							}
                        } else if(request.getSetId() != null) {
                            // Select all subnets inside the given set.
                            
                            SubnetSet s = em.find(SubnetSet.class, request.getSetId());
                            // A set without subnets has nothing to total, so the query is skipped
                            // and an empty list returned.
                            if (s.getSubnets() == null || s.getSubnets().isEmpty()) {
                                return samples;
                            }
                            Predicate[] subnets = new Predicate[s.getSubnets().size()];
                            for (int i = 0; i < s.getSubnets().size(); i++) {
                                Subnet child = s.getSubnets().get(i);
                                subnets[i] = builder.equal(subnet, em.find(Subnet.class, child.getId()));
                            }
                            Predicate subnetPredicate = builder.or(subnets);
                            predicateList.add(builder
                                    .and(builder.equal(pattern, em.find(Pattern.class, request.getPatternId())),
                                            subnetPredicate));
                        } else {
							// At the pattern root the top-level subnets are used; a pattern
							// without any falls back to its unbound rows.
							List<Long> childIDs = getSubnets(request.getPatternId(), null, em);
							if(childIDs == null || childIDs.isEmpty()) {
								predicateList.add(builder.isNull(subnet));
								predicateList.add(builder.isNull(set));
								predicateList.add(builder.equal(pattern, em.find(Pattern.class, request.getPatternId())));
							} else {
								Predicate[] subnets = new Predicate[childIDs.size()];
								for(int i = 0; i < childIDs.size(); i++) {
									subnets[i] = builder.equal(subnet, em.find(Subnet.class, childIDs.get(i)));
								}
								Predicate subnetPredicate = builder.or(subnets);
								predicateList.add(builder.and(builder.equal(pattern, em.find(Pattern.class, request.getPatternId())), subnetPredicate));
							}
						}
					}
				} else {
					// Set children: the child sets of a given set, or the pattern's top-level sets
					// when neither set nor subnet is given; an empty structure returns no samples.
					if(request.getPatternId() != null) {
						if(request.getSetId() != null) {
							SubnetSet s = em.find(SubnetSet.class, request.getSetId());
							if(s.getChildren() == null || s.getChildren().isEmpty()) {
								return samples;
							}
							Predicate[] sets = new Predicate[s.getChildren().size()];
							for(int i = 0; i < s.getChildren().size(); i++) {
								SubnetSet child = s.getChildren().get(i);
								sets[i] = builder.equal(set, child);
							}
							Predicate setPredicate  = builder.or(sets);
							predicateList.add(builder.and(builder.equal(pattern, em.find(Pattern.class, request.getPatternId())), setPredicate));
							
						} else if(request.getSubnetId() == null){
							List<Long> childIDs = getSubnetSets(request.getPatternId(), em);
							if(childIDs == null || childIDs.isEmpty()) {
								return samples;
							}
							Predicate[] sets = new Predicate[childIDs.size()];
							for(int i = 0; i < childIDs.size(); i++) {
								sets[i] = builder.equal(set, em.find(SubnetSet.class, childIDs.get(i)));
							}
							Predicate setPredicate  = builder.or(sets);
							predicateList.add(builder.and(builder.equal(pattern, em.find(Pattern.class, request.getPatternId())), setPredicate));
							
						}
					}
				}
			}
			
			@SuppressWarnings("unchecked")
			Predicate[] predicates = new Predicate[predicateList.size()];
			predicateList.toArray(predicates);
			
			querySamples.select(entitySamples);
			querySamples.where(predicates);
			querySamples.orderBy(builder.asc(time));
			
			logger.debug("Total samples query: " + querySamples.toString());
			
			final List<CommonEntity> resultList;
			// For a whole user domain, rows of different users that share a start time are merged
			// into one sample each.
			if (request.getElement() == Element.USER && request.getUserId() == null && request.getUserDomain() != null) {
				// Traffic for all users
				resultList = groupByTime(grain, request, em.createQuery(querySamples).getResultList());
			} else {
				resultList = em.createQuery(querySamples).getResultList();
			}
			samples.addAll(resultList);
		} catch (Exception e) {
			logger.error("Error querying total sample data", e);
		}
		grainManager.setEm(null);
		logger.debug("Loaded " + samples.size() + " total samples in " + (System.currentTimeMillis() - start) + " msec");
		
		return samples;
	}

	/**
	 * Merges rows by start time into one total per time point; the rows are expected to be
	 * UserMappingTotal entities, and any other row type throws in the cast.
	 */
	private List<CommonEntity> groupByTime(TrafficGrain grain,
			TotalRequest request, List<CommonEntity> samples) {
		logger.debug(this.getClass().getSimpleName() + "#groupByTime() invoked with grain " + grain + " and samples.count " + samples.size());
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();

		// The expected number of time points serves only as the map's initial capacity; a one-hour
		// window with a 300000 ms period gives 12.
		int numOfSamples = (int) ((request.getTimeframeTo().getTime() - request.getTimeframeFrom().getTime()) / grain.periodInMillis());
		
		// Insertion order is kept, so rows arriving in ascending time produce totals in ascending
		// time.
		Map<Date,CommonEntity> aggregated = new LinkedHashMap<Date, CommonEntity>(numOfSamples);
		for (CommonEntity row : samples) {
			UserMappingTotal castedRow = (UserMappingTotal) row;
			UserMappingTotal entity = (UserMappingTotal) aggregated.get(row.getStartTime());
			// The first row seen for a start time becomes that time's accumulator, and later rows
			// with the same start time are added into it.
			if (entity == null) {
				//remove parent object from hibernate proxy
				aggregated.put(row.getStartTime(), JpaUtils.removeProxiesFor(castedRow));
			} else {
				entity.add(castedRow);
			}
		}

		stopWatch.stop();
		logger.debug(this.getClass().getSimpleName() + "#groupByTime() exec time " + DefaultDurationFormat.toString(stopWatch.getTime()));
		return new ArrayList<CommonEntity>(aggregated.values());
	}

	/**
	 * Copies the shared filters into a total request; the request type is left unset, and each
	 * caller sets it before use.
	 */
	private TotalRequest makeTotalRequest(SmartRequest request) {
		TotalRequest total = new TotalRequest();
		total.setContent(request.getFieldSelectors().getContent());
		total.setElement(request.getElement());
		total.setExporterId(request.getExporterId());
		total.setExporterAddresses(request.getExporterAddresses());
		total.setInterfaceId(request.getInterfaceId());
		total.setPatternId(request.getPatternId());
		total.setSetId(request.getSetId());
		total.setSubnetId(request.getSubnetId());
		total.setTimeframeFrom(request.getTimeframeFrom());
		total.setTimeframeTo(request.getTimeframeTo());
		total.setUserId(request.getUserId());
		return total;
	}

	
	/**
	 * Returns the ids of the direct child subnets of a subnet in the pattern structure, or of the
	 * pattern's top-level subnets when subnetId is null; the list is empty, never null, when there
	 * are none.
	 */
	private List<Long> getSubnets(Long patternId, Long subnetId, EntityManager em) {
		List<Long> ids = new ArrayList<Long>();
		StructureManager mngr = new StructureManagerImpl();
		mngr.setEm(em);
		List<StructureSubnet> subnets = mngr.getSubnetDirectDescendantsFor(patternId, subnetId);
		if(subnets == null || subnets.isEmpty()) {
			return ids;
		}
		for(StructureSubnet subnet : subnets) {
			ids.add(Long.valueOf(subnet.getSubnetId()));
		}
		return ids;
	}

	/**
	 * Returns the ids of the pattern's top-level sets, those whose parent is null, as an empty
	 * list when there are none.
	 */
	private List<Long> getSubnetSets(Long patternId, EntityManager em) {
		List<Long> ids = new ArrayList<Long>();
		StructureManager mngr = new StructureManagerImpl();
		mngr.setEm(em);
		List<StructureSubnetSet> sets = mngr.getSetDirectDescendantsFor(patternId, null);
		if(sets == null || sets.isEmpty()) {
			return ids;
		}
		for(StructureSubnetSet set : sets) {
			ids.add(Long.valueOf(set.getSubnetSetId()));
		}
		return ids;
	}

}
