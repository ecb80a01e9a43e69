/*
 * Fixed report periods, each holding the label that getDisplayText returns, for example QUATERLY
 * gives "Quaterly".
 */
package rs.zendenix.icmynet.model.common;

public enum ReportPeriod {
    DAILY("Daily"),
    WEEKLY("Weekly"),
    MONTHLY("Monthly"),
    QUATERLY("Quaterly");

    private String display;

    ReportPeriod(String display) {
        this.display = display;
    }

    public String getDisplayText() {
        return display;
    }
}
