/*
 * Expands an alarm scope into source descriptor prefixes covering the scope and everything nested
 * under it; EventStatisticsManager.getEventsStatistics accepts such arrays and appends % to each.
 * createSourceDescriptorsFor dispatches on NetflowAlarmScopeType. Exporter, interface and user
 * scopes are formatted directly by SqlLikeSourceDescBuilder, while pattern, subnet and subnet-set
 * scopes read the structure tree from StructureManager, walk it with
 * StreamUtil.recursiveFlattening and emit one descriptor per node. Only prefixes are built here;
 * no events are queried.
 */
package rs.zendenix.icmynet.manager.event.descriptor;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.netflow.StructureManager;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnet;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnetSet;
import rs.zendenix.icmynet.utility.server.StreamUtil;

public class DeepSourceDescriptorGenerator {

    private StructureManager structureManager;

    /**
     * Direct-child accessors handed to recursiveFlattening so it can descend through subnet and
     * subnet-set trees.
     */
    private static final Function<StructureSubnet, Stream<StructureSubnet>> SUBNET_GET_DIRECT_DESCENDANTS = s -> s.getChildren().stream();
    private static final Function<StructureSubnetSet, Stream<StructureSubnetSet>> SET_GET_DIRECT_DESCENDANTS = s -> s.getChildren().stream();

    /**
     * Calls setEm on the passed StructureManager, so that shared instance is configured as a side
     * effect of construction.
     */
    public DeepSourceDescriptorGenerator(StructureManager structureManager, EntityManager em) {
        this.structureManager = structureManager;
        this.structureManager.setEm(em);
    }

    /**
     * childId is read per scope: interface narrows it to an int interface index, subnet and set
     * read it as a long id, and exporter, pattern and user ignore it. A null type throws
     * NullPointerException at the switch, and a type without a case throws
     * IllegalArgumentException.
     */
    public String[] createSourceDescriptorsFor(NetflowAlarmScopeType type, Number parentId, Number childId) {
        switch (type) {
        case EXPORTER:
            return createDescriptorsForExporter(parentId.longValue());
        case INTERFACE:
            return createDescriptorsForInterface(parentId.longValue(), childId.intValue());
        case PATTERN:
            return createDescriptorsForPattern(parentId.longValue());
        case SUBNET:
            return createDescriptorsForSubnet(parentId.longValue(), childId.longValue());
        case SET:
            return createDescriptorsForSubnetSet(parentId.longValue(), childId.longValue());
        case USER:
            return createDescriptorsForEndUser(parentId.longValue());
        default:
            throw new IllegalArgumentException("Type " + type.name() + " is not supported");
        }
    }

    /**
     * Only for scopes without a child: interface, subnet and set are rejected, and the others
     * delegate with 0 as childId, which those scopes never read.
     */
    public String[] createSourceDescriptorsFor(NetflowAlarmScopeType type, Number nodeId) {
        boolean requiresChildId = type == NetflowAlarmScopeType.INTERFACE || 
                                  type == NetflowAlarmScopeType.SUBNET || 
                                  type == NetflowAlarmScopeType.SET;

        if (requiresChildId) {
            throw new IllegalArgumentException("For " + type.name() + " childId is necessary.");
        } else {
            return createSourceDescriptorsFor(type, nodeId, 0);
        }
    }
    
    /**
     * Matches a single interface, e.g. exporter 7 with interface 3 gives INTERFACE(7-3)-.
     */
    private String[] createDescriptorsForInterface(Long exporterId, int interfaceIndex) {
        String interfaceDescr = SqlLikeSourceDescBuilder.of(NetflowAlarmScopeType.INTERFACE, exporterId, interfaceIndex);
        return new String[]{interfaceDescr};
    }
    
    /**
     * Creates two descriptors so that both Exporter and Interface alarms are found
     */
    private String[] createDescriptorsForExporter(Long exporterId) {
        // For exporter 7 this gives EXPORTER(7)- and INTERFACE(7-, which prefix-matches
        // INTERFACE(7-3)- for any interface; the ')' or '-' after the id keeps exporter 70 from
        // matching.
        String exporterSourceDescriptor = SqlLikeSourceDescBuilder.of(NetflowAlarmScopeType.EXPORTER, exporterId);
        String interfaceSourceDescriptor = SqlLikeSourceDescBuilder.stub(NetflowAlarmScopeType.INTERFACE, exporterId);
        return new String[]{exporterSourceDescriptor, interfaceSourceDescriptor};
    }

    /**
     * Id order is subnet first, pattern second: subnet 12 in pattern 4 gives SUBNET(12-4)-. An
     * unknown pattern and subnet pair yields an empty array.
     */
    private String[] createDescriptorsForSubnet(Long patternId, Long subnetId) {
        Optional<StructureSubnet> subnetStruct = structureManager.getStructureSubnetFor(patternId, subnetId);
        String[] allSourceDescriptors = subnetStruct.map(subnet -> StreamUtil.recursiveFlattening(subnet, SUBNET_GET_DIRECT_DESCENDANTS))
            .orElse(Stream.empty())
            .map(subnet -> subnet.getSubnetId())
            .map(innerSubnetId -> SqlLikeSourceDescBuilder.of(NetflowAlarmScopeType.SUBNET, innerSubnetId, patternId) )
            .toArray(String[]::new);
        return allSourceDescriptors;
    }

    /**
     * Emits SET descriptors for the requested set and its nested sets first. It then emits SUBNET
     * descriptors for every subnet those sets hold, each expanded via createDescriptorsForSubnet,
     * which looks the subnet up again and adds its subtree. Duplicates are not removed.
     */
    private String[] createDescriptorsForSubnetSet(Long patternId, Long subnetSetId) {
        List<String> allSourceDescriptors = new LinkedList<String>();
            
        Optional<StructureSubnetSet> subnetSetStruct = structureManager.getStructureSubnetSetFor(patternId, subnetSetId);
        
        // Collected into a list because the flattened sets are streamed twice below.
        List<StructureSubnetSet> allRelevantSubnetSets = subnetSetStruct
                .map( set -> StreamUtil.recursiveFlattening(set, SET_GET_DIRECT_DESCENDANTS) )
                .orElse( Stream.empty() )
                .collect(Collectors.toList());
        
        allRelevantSubnetSets
            .stream()
            .map( set -> set.getSubnetSetId() )
            .map( setId -> SqlLikeSourceDescBuilder.of(NetflowAlarmScopeType.SET, setId, patternId) )
            .forEach(allSourceDescriptors::add);
        
        allRelevantSubnetSets
            .stream()
            .flatMap( set -> set.getSubnets().stream() )
            .map( subnet -> subnet.getSubnetId() )
            .flatMap( subnetId -> Stream.of( createDescriptorsForSubnet(patternId, subnetId) ) )
            .forEach(allSourceDescriptors::add);
        
        return allSourceDescriptors.toArray(new String[0]);
    }


    /**
     * Begins with PATTERN(n)- and then adds descriptors from every subnet tree and set tree of the
     * matching pattern; an id with no match in getStructure leaves only that first entry.
     */
    private String[] createDescriptorsForPattern(Long patternId) {
        List<String> allSourceDescriptors = new LinkedList<String>();
        allSourceDescriptors.add(SqlLikeSourceDescBuilder.of(NetflowAlarmScopeType.PATTERN, patternId));
        

        structureManager.getStructure()
            .stream()
            .filter( pattern -> pattern.getPatternId() == patternId )
            .flatMap( pattern -> pattern.getSubnets().stream() )
            .flatMap( subnet -> StreamUtil.recursiveFlattening(subnet, SUBNET_GET_DIRECT_DESCENDANTS) )
            .map( subnet -> subnet.getSubnetId() )
            .map( subnetId -> SqlLikeSourceDescBuilder.of(NetflowAlarmScopeType.SUBNET, subnetId, patternId) )
            .forEach(allSourceDescriptors::add);

        structureManager.getStructure()
            .stream()
            .filter( pattern -> pattern.getPatternId() == patternId )
            .flatMap( pattern -> pattern.getSets().stream() )
            .flatMap( set -> StreamUtil.recursiveFlattening(set, SET_GET_DIRECT_DESCENDANTS) )
            .map( set -> set.getSubnetSetId() )
            .map( setId -> SqlLikeSourceDescBuilder.of(NetflowAlarmScopeType.SET, setId, patternId) )
            .forEach(allSourceDescriptors::add);

        return allSourceDescriptors.toArray(new String[0]);
    }
    
    /**
     * A single USER(n)- descriptor, e.g. USER(9)- for id 9.
     */
    private String[] createDescriptorsForEndUser(long endUserId) {
        String endUserDescr = SqlLikeSourceDescBuilder.of(NetflowAlarmScopeType.USER, endUserId);
        return new String[]{endUserDescr};
    }
    
}
