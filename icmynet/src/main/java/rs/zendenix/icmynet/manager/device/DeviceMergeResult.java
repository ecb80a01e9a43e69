/*
 * Holds the outcome of a device merge: the merged device and an ordered list of description lines
 * that callers append to one at a time. toString joins these lines and ends each one with a line
 * break, so the lines "a" and "b" give "a", a break, "b", then a break.
 */
package rs.zendenix.icmynet.manager.device;

import java.util.ArrayList;
import java.util.List;

import rs.zendenix.icmynet.model.device.Device;

public class DeviceMergeResult {

    private Device mergedDevice;

    private List<String> mergeDescription = new ArrayList<String>();

    public List<String> getMergeDescription() {
        return mergeDescription;
    }

    public void setMergeDescription(List<String> mergeDescription) {
        this.mergeDescription = mergeDescription;
    }

    public void addMergeDescription(String description) {
        this.mergeDescription.add(description);
    }

    public Device getMergedDevice() {
        return mergedDevice;
    }

    public void setMergedDevice(Device mergedDevice) {
        this.mergedDevice = mergedDevice;
    }

    @Override
    public String toString() {
        StringBuffer res = new StringBuffer();
        for (String s : mergeDescription) {
            res.append(s);
            res.append("\n");
        }
        return res.toString();
    }

}
