/*
 * Declares storage and lookup of netflow counter configurations, one getter per scope. The scopes
 * are a default per ConfigurationType, an exporter, an exporter interface, a pattern, a subnet, a
 * subnet set, an end user, all end users and a domain. Exporter sample ratios are handled
 * alongside. setEm comes from IAbstractManager; PatternManagerImpl calls it before
 * getPatternCounterConfiguration and removeCounterConfiguration when deleting a pattern.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.List;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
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

public interface ServiceConfigurationManager extends IAbstractManager {

    List<DefaultConfiguration> getDefaultCounterConfiguratons();
    
    /**
     * Returns the default configuration for the given type only.
     */
    DefaultConfiguration getDefaultCounterConfiguration(ConfigurationType type);
    
    List<CounterConfiguration> getCounterConfigurations();
    
    List<CounterConfiguration> getCounterConfigurations(ConfigurationType confType);
    
    ExporterCounterConfiguration getExporterCounterConfiguration(Long exporterId);
    
    List<InterfaceCounterConfiguration> getInterfaceCounterConfigurationAll(Long exporterId);
    
    /**
     * An interface configuration is identified by its exporter id together with the interface's
     * ifIndex.
     */
    InterfaceCounterConfiguration getInterfaceCounterConfiguration(Long exporterId,
                                                                   Integer ifIndex);
    
    PatternCounterConfiguration getPatternCounterConfiguration(Long patternId);
    
    SubnetCounterConfiguration getSubnetCounterConfiguration(Long subnetId);
    
    SubnetSetCounterConfiguration getSubnetSetCounterConfiguration(Long subnetSetId);
    
    EndUserCounterConfiguration getEndUserCounterConfiguration(Long endUserId);
    
    /**
     * Takes no key and returns one configuration object that covers every end user.
     */
    AllEndUsersCounterConfiguration getAllEndUsersCounterConfiguration();

    /**
     * Keyed by the domain string rather than by a numeric id.
     */
    DomainCounterConfiguration getDomainCounterConfiguration(String domain);

    DefaultConfiguration persistDefaultConfiguration(DefaultConfiguration configuration);
        
    CounterConfiguration persistCounterConfiguration(CounterConfiguration configuration);
    
    void removeCounterConfiguration(CounterConfiguration configuration);
    
    /**
     * Declared with a checked Exception, so every caller must catch or propagate it.
     */
    ExporterSampleRatio persistSampleRatio(ExporterSampleRatio sampleRatio) throws Exception;
    
    void removeSampleRatio(Long sampleRatioId);
    
    /**
     * Removes sample ratios by device rather than by ratio id, and returns an int count to the
     * caller.
     */
    int removeSampleRatioForDevice(Device device);
    
    List<ExporterSampleRatio> getAllSampleRatios();
    
    ExporterSampleRatio getSampleRatioForExporter(Long exporterId);
    
}
