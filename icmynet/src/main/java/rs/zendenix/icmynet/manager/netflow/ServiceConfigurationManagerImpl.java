/*
 * Reads, creates and deletes netflow counter configurations and per-exporter sample ratios through
 * the JPA entity manager `em` inherited from AbstractManager. Most single-object lookups share one
 * shape: a null key returns null, the referenced entity is loaded with em.find, and a
 * single-result query runs. When that query finds nothing or finds duplicates, the result is null,
 * and duplicates are also logged as a warning. Pattern, subnet and subnet-set lookups throw
 * IllegalArgumentException when the referenced entity is missing, while exporter lookups pass
 * along whatever em.find returned. Writes go through the inherited storeEntity and deleteEntity
 * helpers.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;
import javax.persistence.TypedQuery;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.netflow.conf.AllEndUsersCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.ConfigurationType;
import rs.zendenix.icmynet.model.netflow.conf.CounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.DefaultConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.DomainCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.EndUserCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.ExporterCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.ExporterSampleRatio;
import rs.zendenix.icmynet.model.netflow.conf.InterfaceCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.PatternCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.SubnetCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.SubnetSetCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class ServiceConfigurationManagerImpl extends AbstractManager implements ServiceConfigurationManager {

  /**
   * Used only to warn when a lookup that expects one configuration row finds several.
   */
  private static Logger logger = LogManager.getLogger(ServiceConfigurationManagerImpl.class);
  
  @Override
  public List<DefaultConfiguration> getDefaultCounterConfiguratons() {
    // Returns every stored default, or an empty list when the table is empty.
    return em.createQuery("SELECT d FROM DefaultConfiguration d", DefaultConfiguration.class).getResultList();
  }

  @Override
  public DefaultConfiguration getDefaultCounterConfiguration(ConfigurationType type) {
    DefaultConfiguration configuration = null;
    // getSingleResult throws NoResultException when no default of this type exists, which triggers
    // the create branch. NonUniqueResultException is not caught, so two defaults of the same type
    // reach the caller as an exception.
    try {
      configuration = (DefaultConfiguration) em
          .createQuery("SELECT d FROM DefaultConfiguration d WHERE d.type = :type")
          .setParameter("type", type).getSingleResult();
      return configuration;
    }
    catch (NoResultException e) {
      // Configuration doesn't exist yet in the database. Creates it with default value.
      configuration = new DefaultConfiguration (type);
      // A newly created default tracks all counters before it is stored. The local object is
      // returned, not the value storeEntity returns.
      configuration.trackAllCounters();
      storeEntity(configuration);
      return configuration;
    }
  }
  
  @Override
  public List<CounterConfiguration> getCounterConfigurations() {
    return em.createQuery("SELECT c FROM CounterConfiguration c", CounterConfiguration.class).getResultList();
  }
  
  @Override
  public List<CounterConfiguration> getCounterConfigurations(ConfigurationType type) {
    TypedQuery<CounterConfiguration> query = 
        em.createQuery("SELECT c FROM CounterConfiguration c WHERE c.type = :type", CounterConfiguration.class);
    // Returns an empty list when no configuration has this type.
    return query.setParameter("type", type).getResultList();
  }
  
  @Override
  public ExporterCounterConfiguration getExporterCounterConfiguration(Long exporterId) {
    
    // The null check runs before em.find, which rejects a null primary key with
    // IllegalArgumentException.
    if (exporterId == null) {
      return null;
    }
    ExporterCounterConfiguration configuration;
    // Whether the device exists is not checked here. A missing device reaches the named query as a
    // null parameter.
    Device exporter = em.find(Device.class, exporterId);

    try {
      configuration = em
          .createNamedQuery("ExporterCounterConfiguration.findExporterCounterConfigurationByExporter",
              ExporterCounterConfiguration.class)
          .setParameter("exporter", exporter).getSingleResult();
    }
    catch (NoResultException e) {
      configuration = null;
    } catch (NonUniqueResultException e) {
      configuration = null;
      logger.warn("More than one CounterConfiguration found for exporter " + exporterId);
    }
      
    return configuration;
  }
  
  @Override
  public List<InterfaceCounterConfiguration> getInterfaceCounterConfigurationAll (Long exporterId) {
    
    // Returns an empty list rather than null, so callers can iterate the result without a null
    // check.
    if (exporterId == null) {
      return new ArrayList<InterfaceCounterConfiguration>();
    }
    List<InterfaceCounterConfiguration> configurations;
    Device exporter = em.find(Device.class, exporterId);

    configurations = em
          .createNamedQuery("InterfaceCounterConfiguration.findAllInterfaceCounterConfigurationByExporter",
              InterfaceCounterConfiguration.class)
          .setParameter("exporter", exporter).getResultList();
      
    return configurations;
  }
  
  @Override
  public InterfaceCounterConfiguration getInterfaceCounterConfiguration(Long exporterId, Integer interfaceNo) {
    
    // Both the exporter and the interface number are needed to identify one interface
    // configuration.
    if ((exporterId == null) || (interfaceNo == null)) {
      return null;
    }
    InterfaceCounterConfiguration configuration;
    Device exporter = em.find(Device.class, exporterId);

    try {
      // The named query matches on both the exporter device and the interface number.
      configuration = em
          .createNamedQuery("InterfaceCounterConfiguration.findInterfaceCounterConfigurationByExporter",
              InterfaceCounterConfiguration.class)
          .setParameter("exporter", exporter).setParameter("number", interfaceNo).getSingleResult();
    }
    catch (NoResultException e) {
      configuration = null;
    } catch (NonUniqueResultException e) {
      configuration = null;
      logger.warn("More than one CounterConfiguration found for interface (" + interfaceNo + ") " + exporterId);
    }
      
    return configuration;
  }
  
  @Override
  public PatternCounterConfiguration getPatternCounterConfiguration(Long patternId) {

    if (patternId == null) {
      return null;
    }
    PatternCounterConfiguration configuration;
    Pattern pattern = em.find(Pattern.class, patternId);
    // A missing pattern is treated as a caller error and throws, whereas an existing pattern
    // without a configuration gives null.
    if (pattern != null) {
      try {
        configuration = em
            .createQuery("SELECT c FROM PatternCounterConfiguration c WHERE c.pattern = :pattern",
                PatternCounterConfiguration.class)
            .setParameter("pattern", pattern).getSingleResult();
      }
      catch (NoResultException e) {
        configuration = null;
      } catch (NonUniqueResultException e) {
        configuration = null;
        logger.warn("More than one CounterConfiguration found for pattern " + pattern);
      }
    }
    else {
      throw new IllegalArgumentException("No pattern with ID " + patternId + " exists");
    }
    return configuration;
  }
  
  @Override
  public EndUserCounterConfiguration getEndUserCounterConfiguration(Long userId) {

    if (userId == null) {
      return null;
    }
    EndUserCounterConfiguration configuration;
    try {
      // Matches on the user id directly, so no entity is loaded first and an unknown user simply
      // yields null.
      configuration = em.createNamedQuery("EndUserCounterConfiguration.findCounterByUserId", EndUserCounterConfiguration.class)
          .setParameter("userId", userId).getSingleResult();
    }
    catch (NoResultException e) {
      configuration = null;
    } catch (NonUniqueResultException e) {
      configuration = null;
      logger.warn("More than one CounterConfiguration found for End User " + userId);
    }
    return configuration;
  }

  @Override
  public AllEndUsersCounterConfiguration getAllEndUsersCounterConfiguration() {
    AllEndUsersCounterConfiguration result;
    try {
      // At most one row is expected. It takes no parameter, and a missing row gives null rather
      // than being created, unlike the default configurations.
      result = em.createNamedQuery("AllEndUsersCounterConfiguration.getInstance", AllEndUsersCounterConfiguration.class)
          .getSingleResult();
    } catch (NoResultException e) {
      result = null;
    } catch (NonUniqueResultException e) {
      result = null;
      logger.warn("More than one CounterConfiguration found for \"All End Users\"");
    }
    return result;
  }

  @Override
  public DomainCounterConfiguration getDomainCounterConfiguration(String domain) {

    if (domain == null) {
      return null;
    }
    DomainCounterConfiguration configuration;
    try {
      // The domain string is passed to the query unchanged.
      configuration = em.createNamedQuery("DomainCounterConfiguration.findCounterByDomain", DomainCounterConfiguration.class)
          .setParameter("domain", domain).getSingleResult();
    }
    catch (NoResultException e) {
      configuration = null;
    } catch (NonUniqueResultException e) {
      configuration = null;
      logger.warn("More than one CounterConfiguration found for Domain " + domain);
    }
    return configuration;
  }

  @Override
  public SubnetCounterConfiguration getSubnetCounterConfiguration(Long subnetId) {

    if (subnetId == null) {
      return null;
    }
    SubnetCounterConfiguration configuration;
    Subnet subnet = em.find(Subnet.class, subnetId);
    // A missing subnet throws, while an existing subnet with no configuration returns null.
    if (subnet != null) {
      try {
        configuration = em
            .createQuery("SELECT c FROM SubnetCounterConfiguration c WHERE c.subnet = :subnet",
                SubnetCounterConfiguration.class)
            .setParameter("subnet", subnet).getSingleResult();
      }
      catch (NoResultException e) {
        configuration = null;
      } catch (NonUniqueResultException e) {
        configuration = null;
        logger.warn("More than one CounterConfiguration found for subnet " + subnet);
      }
    }
    else {
      throw new IllegalArgumentException("No subnet with ID " + subnetId + " exists");
    }
    return configuration;
  }
  
  @Override
  public SubnetSetCounterConfiguration getSubnetSetCounterConfiguration(Long setId) {

    if (setId == null) {
      return null;
    }
    SubnetSetCounterConfiguration configuration;
    SubnetSet set = em.find(SubnetSet.class, setId);
    // A missing subnet set throws. The query parameter name matches the lowercase `subnetset`
    // attribute used in the JPQL.
    if (set != null) {
      try {
        configuration = em
            .createQuery("SELECT c FROM SubnetSetCounterConfiguration c WHERE c.subnetset = :subnetset",
                SubnetSetCounterConfiguration.class)
            .setParameter("subnetset", set).getSingleResult();
      }
      catch (NoResultException e) {
        configuration = null;
      } catch (NonUniqueResultException e) {
        configuration = null;
        logger.warn("More than one CounterConfiguration found for subnet set " + set);
      }
    }
    else {
      throw new IllegalArgumentException("No subnet set with ID " + setId + " exists");
    }
    return configuration;
  }


  @Override
  public DefaultConfiguration persistDefaultConfiguration(DefaultConfiguration configuration) {
    // Delegates straight to storeEntity and returns its result.
    return storeEntity(configuration);
  }

  @Override
  public CounterConfiguration persistCounterConfiguration(CounterConfiguration configuration) {
    
    // A null id marks a configuration that has not been stored yet. Only already-stored
    // configurations get mapToString called before storeEntity.
    if (configuration.getId() == null) {
      return storeEntity(configuration);
    }
    else {
      configuration.mapToString();
      return storeEntity(configuration);
    }

  }

  @Override
  public void removeCounterConfiguration(CounterConfiguration configuration) {
    // A null configuration, or one with no id, is ignored without error.
    if (configuration != null) {
      if (configuration.getId() != null) {
        // The entity is fetched again by id, so deleteEntity receives the instance from em.find.
        // If the row is already gone, found is null and null is what gets passed on.
        CounterConfiguration found = em.find(CounterConfiguration.class, configuration.getId());
        deleteEntity(found);
      }
    }
  }

  @Override
  public ExporterSampleRatio persistSampleRatio(ExporterSampleRatio ratio) throws Exception {
    // A null ratio returns null, and a ratio without a device fails with a checked Exception
    // before anything is stored.
    if (ratio == null) {
      return null;
    }
    if (ratio.getDevice() == null) {
      throw new Exception("You have to select exporter");
    }

    // For a new ratio the value from storeEntity is discarded, and the caller gets back the object
    // it passed in.
    if (ratio.getId() == null) {
      // new
      storeEntity(ratio);
    } else {
      // update
      ExporterSampleRatio existing = storeEntity(ratio);
      existing.setDevice(ratio.getDevice());
      existing.setBytesRatio(ratio.getBytesRatio());
      existing.setPacketsRatio(ratio.getPacketsRatio());
      existing.setFlowsRatio(ratio.getFlowsRatio());
      ratio = storeEntity(existing);
    }
    return ratio;

  }

  @Override
  public void removeSampleRatio(Long id) {
    
    // An unknown id throws EntityNotFoundException. A null id fails earlier, inside em.find.
    ExporterSampleRatio ratio = em.find(ExporterSampleRatio.class, id);
    if (ratio == null) {
      throw new EntityNotFoundException("Exporter sample ratio with ID " + id + " does not exist.");
    }
    deleteEntity(ratio);
  }

  @Override
  public List<ExporterSampleRatio> getAllSampleRatios() {
    
    return em.createNamedQuery("ExporterSampleRatio.getAll", ExporterSampleRatio.class).getResultList();
  }

  @Override
  public ExporterSampleRatio getSampleRatioForExporter(Long exporterId) {

    if (exporterId == null) {
      return null;
    }
    // The device is not checked for existence.
    Device device = em.find(Device.class, exporterId);
    ExporterSampleRatio ratio = null;
    try {
      // Only NoResultException is caught here. Unlike the configuration lookups, a
      // NonUniqueResultException propagates to the caller.
      ratio = em.createNamedQuery("ExporterSampleRatio.getForExporter", ExporterSampleRatio.class)
      .setParameter("device", device).getSingleResult();
    }
    catch (NoResultException nre) {
      // this is OK, there is no ratio for this exporter
    }
    return ratio;
  }

  @Override
  public int removeSampleRatioForDevice(Device device) {
    // A null device deletes nothing and reports zero rows.
    if (device == null) {
      return 0;
    }
    Query namedQuery = em.createNamedQuery("ExporterSampleRatio.deleteSampleRatioForDevice");
    namedQuery.setParameter("device", device);

    // A JPQL bulk delete returns the number of rows removed. Under JPA it needs an active
    // transaction, and it does not update ratio entities already loaded into the persistence
    // context.
    return namedQuery.executeUpdate();
  }

}
