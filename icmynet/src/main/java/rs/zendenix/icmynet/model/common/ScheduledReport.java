package rs.zendenix.icmynet.model.common;

/**
 * Read view of a report scheduled for e-mail export. The test-export flag is the only state this
 * interface lets callers change; name, period, e-mail text, day, recipients and language are
 * read-only here.
 */
public interface ScheduledReport extends CoreEntity {
    /**
     * Get name of report
     * @return name of the report
     */
    String getName();

    /**
     * Get period of report
     * @return period of the report - see {@link ReportPeriod}
     */
    ReportPeriod getPeriod();

    /**
     * Get subject of email
     * @return subject of E-mail which will be sent
     */
    String getEmailSubject();

    /**
     * Get body of email.
     * @return body of the email
     */
    String getEmailBody();

    /**
     * Get day of report.
     * @return day of the report export
     */
    String getReportDay();

    /**
     * Get recipients of E-mails.
     * @return recipients of the report
     */
    String getRecipients();

    /**
     * Get language of the report.
     * @return language of the report
     */
    String getLanguage();

    /**
     * Get information of finished test export of the report.
     * @return true if the test export is done
     */
    boolean isFinishedTestExport();

    /**
     * Set information if test export is done
     * @param finishedTestExport true if the test export is done
     */
    void setFinishedTestExport(boolean finishedTestExport);
}
