/*
 * Enumerates traffic measurement units, each carrying four labels: unit name, column name, volume
 * symbol and throughput symbol, e.g. BITS has column byte and throughput bps.
 */
package rs.zendenix.icmynet.elastic;

public enum MeasurementUnits {
    BITS("bits", "byte", "B", "bps"),
    PACKETS("packets", "pack", "P", "pps"),
    FLOWS("flows", "flow", "F", "fps");

    private String unit;
    private String columnName;
    private String volumeUnit;
    private String throughputUnit;

    MeasurementUnits(String unit, String columnName, String volumeUnit, String throughputUnit) {
        this.unit = unit;
        this.columnName = columnName;
        this.volumeUnit = volumeUnit;
        this.throughputUnit = throughputUnit;
    }


    /**
     * Matches the unit field case-sensitively: "packets" gives PACKETS, while "PACKETS" or null
     * gives null.
     */
    public static MeasurementUnits getEnumVal(String name) {
        for (MeasurementUnits units : values()) {
            if (units.unit.equals(name)) return units;
        }
        return null;
    }

    public String getUnit() {
        return unit;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getVolumeUnit() {
        return volumeUnit;
    }

    public String getThroughputUnit() {
        return throughputUnit;
    }
}
