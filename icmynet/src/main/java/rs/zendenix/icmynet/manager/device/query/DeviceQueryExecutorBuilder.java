/*
 * Builder for query executors over Device entities, started through begin().
 */
package rs.zendenix.icmynet.manager.device.query;

import rs.zendenix.icmynet.manager.common.QueryExecutorBuilder;
import rs.zendenix.icmynet.model.device.Device;

public class DeviceQueryExecutorBuilder extends QueryExecutorBuilder<Device, Device> {

    public static DeviceQueryExecutorBuilder begin() {
        return new DeviceQueryExecutorBuilder();
    }

    /**
     * Package-private, so code outside this package starts through begin().
     */
    DeviceQueryExecutorBuilder() {
        super(Device.class, Device.class);
    }

}
